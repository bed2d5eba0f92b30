/*
 * Shows a paged history of package usage records with pull-to-refresh and scroll-to-load-more.
 * getdata requests pages of 10, with the page number taken from the page field, and handler1
 * clears or appends to list depending on whether that page is 1. The list is shown through
 * DefiniteAdapter wrapped in LoadMoreWrapper. loadMorenEnd compares each page's size with 10 to
 * set the footer state and the fla flag. Scrolling to the end increments page only while fla is
 * true. Pulling down resets page to 1 and fla to true.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DefiniteAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.DefiniteGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 套餐明细
 */
public class DefiniteActivity extends BaseActivity{

    /**
     * Merges one page of records into list. Page 1 replaces the contents, and later pages append.
     * Every path except the empty first page ends in loadMorenEnd, which also sets fla.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("xiaoming:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        DefiniteGet get = JSON.parseObject(tisp.getData(), DefiniteGet.class);
                        if (page == 1) {
                            // The list is cleared only when the page-1 reply arrives, so during a
                            // refresh the old rows stay visible until then.
                            list.clear();
                            if (get.getItems() == null || get.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                                // Returns before loadMorenEnd, so an empty first page leaves fla
                                // and the footer state unchanged and shows only the empty-state
                                // layout.
                                return false;
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                list.addAll(get.getItems());
                                loadMorenEnd(get.getItems().size(), 10);
                            }
                        } else if (get.getItems() == null) {
                            // A later page with null items is treated like an empty page:
                            // loadMorenEnd(0, 10) sets the footer to state 3 and stops further
                            // loading.
                            loadMorenEnd(0, 10);
                        } else {
                            list.addAll(get.getItems());
                            loadMorenEnd(get.getItems().size(), 10);
                        }
                    } else {
                        shoTost(tisp.getMessage());
                        // A server error also clears fla, so scrolling stops requesting pages
                        // until a pull-to-refresh sets it to true again.
                        loadMorenEnd(0, 10);
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    loadMorenEnd(0, 10);
                    break;
            }
            return false;
        }
    });

    private LinearLayout ll_back, ll_datanull;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private RecyclerView rlv_data;
    private LoadMoreWrapper mLoadMoreWrapper;
    // 是否还可以加载更多
    private boolean fla = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts at 1, is incremented by onLoadMore before each request, and is reset to 1 by a
     * refresh. handler1 reads it to decide between replacing and appending.
     */
    private int page = 1;
    //适配器里面的list
    private List<DefiniteGet.items> list = new ArrayList<>();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_definite);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("套餐明细");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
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

        ll_datanull = findViewById(R.id.ll_datanull);
        rlv_data = findViewById(R.id.rlv_data);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));

        DefiniteAdapter adapter = new DefiniteAdapter(this, list);
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);

        //下拉刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page and fla are reset before the request is sent, so the reply goes down the
                // page-1 path and later scrolling can load more again.
                page = 1;
                fla = true;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                // Hides the spinner after 1000 ms whether or not the reply has arrived.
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

        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // While fla is true, it sets the footer to state 1, increments page and requests
                // that page. Once fla is false, it only shows state 3.
                if (fla) {
                    // 1: 加载中
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    getdata();
                } else {
                    // 3: 已到底
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });

        //初始调声请
        getdata();
    }

    /**
     * 上啦加载完成后的判断
     */
    private void loadMorenEnd(int listSize, int limit) {
        // For example, with 25 records: page 1 returns 10, giving state 2 with fla still true.
        // Page 2 returns 10, with the same result. Page 3 returns 5, giving state 2 but fla false,
        // so the next scroll to the end shows state 3 without another request. An empty page goes
        // straight to state 3.
        if (listSize >= limit) {
            mLoadMoreWrapper.setLoadState(2);
        } else if (listSize > 0 && listSize < limit) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
        }
    }

    public void getdata() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/info/setmealLog");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The page size sent here must match the 10 that handler1 passes to loadMorenEnd.
        // Otherwise full pages would be taken as the last page, or short pages as having more.
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }
}
