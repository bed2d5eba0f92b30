/*
 * Shows job matches for the user's job intentions: a horizontal row of intention categories on top
 * and a paged, pull-to-refresh list of matched jobs below. Each onStart fetches the categories.
 * The handler then selects the first category, stores its id and resets paging before calling
 * Interviewlist. Category taps, pull-to-refresh and bottom scrolling all set the shared fields id,
 * page and fla, then call Interviewlist. Its reply lands in handler1, which fills list and sets
 * the load-more footer through loadMorenEnd. Both requests send the stored token as the user-token
 * header.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.IntelligentmatchAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.TitleNameAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.InteligentTileGet;
import www.cqcsjob.com.bean.personal.IntelligentmatchGet;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

//职位
public class IntelligentmatchActivity extends BaseActivity {
    private LinearLayout ll_back;
    private RecyclerView rlv_title;
    private RecyclerView rlv_data;
    private ImageView iv_more;
    private ImageView iv_search;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;
    /**
     * True while more pages may exist. loadMorenEnd clears it when a page comes back short or
     * empty, and every restart at page 1 sets it back to true.
     */
    private boolean fla = true;
    /**
     * One-based page number sent with each job request; handler1 clears the list only when it is
     * 1.
     */
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;//刷新
    private LinearLayout ll_datanull;    //页面为空提示
    private LoadMoreWrapper mLoadMoreWrapper;

    private TitleNameAdapter adapter;
    /**
     * Backing list shared with TitleNameAdapter; it is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private List<InteligentTileGet.item> titlename = new ArrayList<>();
    /**
     * Shared with IntelligentmatchAdapter; item clicks read job ids from it by position.
     */
    private List<IntelligentmatchGet.list> list = new ArrayList<>();
    /**
     * Id of the selected category, sent as the id parameter of every job request.
     */
    private int id;

    /**
     * Handles the category reply: what 1 is the parse path, and any other what value only shows a
     * busy-network toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 在这里处理解析数据
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("response:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        InteligentTileGet info = JSON.parseObject(tisp.getData(), InteligentTileGet.class);
                        titlename.clear();
                        titlename.addAll(info.getItems());
                        // With an empty category list nothing is selected and no job request is
                        // sent, so the job list keeps what it already held.
                        if (titlename.size() > 0) {
                            // Marks the first category as selected; its id drives a fresh page-1
                            // request.
                            titlename.get(0).setSelect(1);
                            id = titlename.get(0).getId();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            fla = true;
                            Interviewlist();
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_intelligentmatch);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("智能匹配");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = findViewById(R.id.iv_righttwo);
        // The right-hand icon reflects login state: an empty stored token picks the logged-out
        // image.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    private void initView() {
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        rlv_title = findViewById(R.id.rlv_title);
        // A one-span grid turned horizontal lays the categories out as a single scrolling row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 1);
        gridLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        //2.设置LayoutManager
        rlv_title.setLayoutManager(gridLayoutManager1);
        //3.设置Adapter
        adapter = new TitleNameAdapter(mContext, titlename);
        rlv_title.setAdapter(adapter);
        adapter.setOnItemClickListener(new TitleNameAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rlv_title.smoothScrollToPosition(position);
                // find clears every select flag first, so only the tapped category stays marked.
                find();
                titlename.get(position).setSelect(1);
                adapter.notifyDataSetChanged();
                id = titlename.get(position).getId();
                page = 1;
                fla = true;
                Interviewlist();
            }
        });
        iv_more = findViewById(R.id.iv_more);//我的意向
        iv_search = findViewById(R.id.iv_search);//查找
        iv_more.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        //item布局
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout)
                findViewById(R.id.swipe_refresh_layout);
        // 设置进度圆圈的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        //2.设置LayoutManager
        rlv_data.setLayoutManager(new LinearLayoutManager(this));

        //3.设置Adapter
        IntelligentmatchAdapter adapter = new IntelligentmatchAdapter(this, list);
        // The wrapper adds a footer that shows the load state, so change notices go to the wrapper
        // rather than the inner adapter.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);

        adapter.setOnItemClickListener(new IntelligentmatchAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(IntelligentmatchActivity.this, PositionDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId() + "");
                startActivity(intent);

            }
        });

        /**
         * 给刷新监听
         */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at 1 for the currently selected category id.
                page = 1;
                fla = true;
                Interviewlist();
                // 加载完数据设置为不刷新状态，将下拉进度收起来
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is closed after a fixed 1000 ms rather than when the reply arrives;
                // the checks skip a view that is gone or already stopped.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });

        /**
         * 滑动监听
         */
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // When fla is false, no request is made and the footer just shows the end state.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING);
                    // page is raised before the request, so handler1 treats the reply as a later
                    // page and appends it.
                    page++;
                    Interviewlist();
                } else {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                }
            }

        });
    }

    //取消状态颜色
    public void find() {
        for (int i = 0; i < titlename.size(); i++) {
            titlename.get(i).setSelect(0);
        }
    }

    /**
     * Sets the footer from the row count of the latest page against a page size. For example, a first page of 7
     * rows with page size 10 gives COMPLETE and sets fla false, so the next bottom scroll shows
     * LOADING_END. Zero rows gives LOADING_END right away.
     */
    private void loadMorenEnd(int size, int page) {
        // The second argument is the page size (10 from every caller), not a page number; a full
        // page leaves fla true, so another bottom scroll fetches again.
        if (size >= page) {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
        } else if (size > 0) {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
            fla = false;
        }
        // The wrapper is notified here so both appended rows and the new footer state are drawn.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: // 返回
                finish();
                break;
            case R.id.iv_more: // 求职意向
                startActivity(new Intent(IntelligentmatchActivity.this, IntentionlistActivity.class));
                break;
            case R.id.iv_search: // 首页搜索
                startActivity(new Intent(mContext, SeekJobActivity.class));
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                // Without a token the button opens phone login; with one it calls centre.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, coming back to the screen (for example after editing
        // intentions) reloads the categories and resets to the first one and page 1.
        intentions();
    }

    //获取求职意向分类
    private void intentions() {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/recommend/getIntentions");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the dialog shown by Interviewlist before any branch, so it closes on success
            // and on failure.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    // 在这里处理解析数据
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("response:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        IntelligentmatchGet info = JSON.parseObject(tisp.getData(), IntelligentmatchGet.class);
                        // Page 1 replaces the list. An empty first page hides the refresh layout
                        // and shows the empty-data view instead.
                        if (page == 1) {
                            list.clear();
                            if (info.getItems() == null || info.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                list.addAll(info.getItems());
                                // For example, 10 rows keep fla true, while 4 rows mark the end of
                                // paging.
                                loadMorenEnd(info.getItems().size(), 10);
                            }
                        } else {
                            // Later pages append. A null item list counts as 0 rows, which shows
                            // the end footer and stops further paging.
                            if (info.getItems() != null) {
                                list.addAll(info.getItems());
                            }
                            loadMorenEnd(info.getItems() == null ? 0 : info.getItems().size(), 10);
                        }
                    } else {
                        // A server error or a network failure also ends paging, so scrolling down
                        // shows the end state until a refresh or a category tap resets fla.
                        loadMorenEnd(0, 10);
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    loadMorenEnd(0, 10);
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    //获取匹配职位列表
    private void Interviewlist() {
        // Every call shows the loading dialog, and handler1 cancels it when the reply arrives.
        getLoadingDialog().showDialog();
        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/recommend/job");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        netParams.addParameter("page", page);
        // pagesize must stay equal to the 10 passed to loadMorenEnd, or short-page detection will
        // misjudge the last page.
        netParams.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler1, netParams, "UTF-8", 1, -1);
    }
}
