/*
 * Shows a paged list of notices, fetched ten at a time, in a RecyclerView wrapped by a
 * LoadMoreWrapper inside a pull-to-refresh layout. newlist sends a request for the current page.
 * handler1 receives the reply on the main thread, clears the shared list on page 1 or appends to
 * it otherwise, and calls loadMorenEnd to set the footer state and the fla flag. Pulling to
 * refresh resets page and fla, and scrolling to the bottom advances page only while fla is true.
 * Tapping an item opens NewRemindDetailsActivity with that notice's id.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.NewRemindAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.NewRemindGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 公告列表
 */
public class NewRemindActivity extends BaseActivity {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_datanull;
    private RecyclerView rlv_newlist;
    private TextView tv_menuname;
    private ImageView iv_righttwo, iv_right;
    private LinearLayout ll_back;
    /**
     * True while more pages may exist; loadMorenEnd clears it once a reply holds fewer than ten
     * items or a request fails, and only onRefresh sets it back.
     */
    private boolean fla = true;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Page number sent with the next request, starting at 1; onLoadMore increments it before
     * calling newlist, and handler1 treats page 1 as a fresh load.
     */
    private int page = 1;
    /**
     * Shared by reference with NewRemindAdapter, so handler1 changes it in place and then notifies
     * the wrapper instead of handing the adapter a new list.
     */
    private List<NewRemindGet.items> list = new ArrayList<>();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_newremind);
        mApplication.getInstance();
        mApplication.addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("公告列表");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means not logged in; onClick uses the same test to choose between
        // the login screen and centre().
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        rlv_newlist = (RecyclerView) findViewById(R.id.rlv_newlist);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        NewRemindAdapter remindAdapter = new NewRemindAdapter(this, list);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        mLoadMoreWrapper = new LoadMoreWrapper(remindAdapter);
        rlv_newlist.setLayoutManager(new LinearLayoutManager(this));
        rlv_newlist.setAdapter(mLoadMoreWrapper);
        remindAdapter.setOnItemClickListener(new NewRemindAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(NewRemindActivity.this, NewRemindDetailsActivity.class);
                // position indexes list directly because the adapter was built over this same list
                // instance; the id is passed as a string extra.
                intent.putExtra("id", list.get(position).getId() + "");
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes handler1 clear the list when the reply arrives; the
                // notifyDataSetChanged below runs before that reply.
                page = 1;
                fla = true;
                newlist();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is stopped by a 1000 ms timer, independent of when the request
                // actually finishes.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新动画
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);//刷新动画显示的时间
            }
        });
        //滚动到底部加载更多
        rlv_newlist.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 returns 10 items, so fla stays true and scrolling requests page
                // 2; if that returns 4, fla becomes false and the next scroll only sets footer
                // state 3, with no request.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    newlist();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
        newlist();
    }

    /**
     * 分类显示更多状态
     *
     * @param: count 传入查询回来的list的长度
     */
    private void loadMorenEnd(int count, int number) {
        // number is the page size. A full page (count >= number) sets state 2 and leaves fla set;
        // a short non-empty page sets state 2 but ends paging; zero items sets state 3 and ends
        // paging.
        if (count >= number) {
            mLoadMoreWrapper.setLoadState(2);
        } else {
            if (count > 0) {
                mLoadMoreWrapper.setLoadState(2);
                fla = false;
            } else {
                mLoadMoreWrapper.setLoadState(3);
                fla = false;
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
        }
    }

    /**
     * The loading dialog shown here is cancelled by handler1 on every reply; the token header is
     * sent even when it is empty.
     */
    private void newlist() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/home/notice/index");
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        // The reply goes to handler1, which treats msg.what 1 as success with the JSON body in
        // msg.obj.
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                // The body is a Tisp wrapper whose data field is itself JSON text; on code 200 it
                // is parsed a second time into NewRemindGet.
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    NewRemindGet get = JSON.parseObject(tisp.getData(), NewRemindGet.class);
                    if (page == 1) {
                        list.clear();
                        // An empty first page hides the list and shows the empty-data view
                        // instead; loadMorenEnd is not called on this branch, so fla stays true.
                        if (get.getItems() == null || get.getItems().size() == 0) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            list.addAll(get.getItems());
                            loadMorenEnd(list.size(), 10);
                        }
                    } else {
                        // Later pages append; null items count as zero, which ends paging.
                        if (get.getItems() != null) {
                            list.addAll(get.getItems());
                        }
                        loadMorenEnd(get.getItems() == null ? 0 : get.getItems().size(), 10);
                    }
                } else {
                    // On a non-200 code or a failed request, loadMorenEnd with 0 sets state 3 and
                    // clears fla; page is not rolled back, so paging resumes only after a refresh.
                    loadMorenEnd(0, 10);
                    shoTost(tisp.getMessage());
                }
            } else {
                loadMorenEnd(0, 10);
                shoTost("网络忙");
            }
            return false;
        }
    });
}
