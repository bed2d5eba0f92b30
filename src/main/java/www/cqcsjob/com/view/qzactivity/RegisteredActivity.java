/*
 * Shows the job fair list in pages of 10 fetched from the server, with pull-to-refresh and
 * load-more on scroll. getdata requests the current page. The Handler parses the reply, clears the
 * shared list on page 1 or appends to it otherwise, and calls loadMorenEnd to set the footer state
 * and the fla flag. fla blocks further load-more requests until a refresh sets it back to true
 * with page 1. The list is shared by reference with RegisteredAdapter, which LoadMoreWrapper wraps
 * to add the footer.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.RegisteredAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.RegisteredGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class RegisteredActivity extends BaseActivity {
    private LinearLayout ll_back;
    private ImageView iv_righttwo, iv_right;
    private TextView tv_menuname;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_registered);
        this.mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("招聘会");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means nobody is logged in: the logged-out icon shows, and onClick
        // opens the login screen in that case.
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

    private RecyclerView rlv_data;
    private LoadMoreWrapper mLoadMoreWrapper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_datanull;


    private void initView() {
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        //获取SwipeRefreshLayout组件
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // 设置下拉刷新的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list object that the handler clears and fills, so the data
        // is not copied.
        RegisteredAdapter adapter = new RegisteredAdapter(this, list);
        //添加Footer的使用方法，获取带满屏的recyclerAdapter，传入原始的RecyclerView的Adapter即可
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and reopens load-more; the page-1 reply then replaces
                // the whole list.
                page = 1;
                fla = true;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is hidden by a 1000 ms timer, whether or not the reply has arrived
                // by then.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            // 隐藏刷新进度
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // While fla is true, the page number advances before the request; once fla is
                // false, only the footer state changes and nothing is fetched.
                if (fla == true) {
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }

            }
        });
        getdata();
    }

    /**
     * True while more pages may exist; loadMorenEnd clears it, and only a refresh sets it again.
     */
    private boolean fla = true;
    private int page = 1;
    private List<RegisteredGet.items> list = new ArrayList<>();

    /**
     * 根据本页返回的条数设置加载状态
     */
    private void loadMorenEnd(int size, int len) {
        // A full page (size at least len) keeps fla true for another load. A short page, say 7 of
        // 10, ends paging with state 2. Zero items or an error ends paging with state 3.
        if (size >= len) {
            mLoadMoreWrapper.setLoadState(2);
        } else if (size > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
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
            default:
                break;
        }
    }

    public void getdata() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/jobfair/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", page);
        // The page size of 10 matches the len the handler passes to loadMorenEnd, which judges
        // whether a page was full.
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    //处理返回信息
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // getdata shows the loading dialog for each request, and it is cancelled on every
            // reply, success or failure.
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                // A failed request stops load-more until the next refresh.
                loadMorenEnd(0, 10);
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", data.getData() + "");
                if (data.getCode() == 200) {//成功
                    RegisteredGet resu = JSON.parseObject(data.getData(), RegisteredGet.class);
                    if (page == 1) {
                        list.clear();
                        // An empty first page hides the list and shows ll_datanull without calling
                        // loadMorenEnd, so fla keeps its value.
                        if (resu.getItems() != null && resu.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            list.addAll(resu.getItems());
                            loadMorenEnd(resu.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                    } else if (resu.getItems() == null) {
                        // Null items on a later page end paging with state 3.
                        loadMorenEnd(0, 10);
                    } else {
                        list.addAll(resu.getItems());
                        loadMorenEnd(resu.getItems().size(), 10);

                    }

                } else {
                    shoTost(data.getMessage());
                    // A server error code is toasted and also ends paging until a refresh.
                    loadMorenEnd(0, 10);
                }
            }
            return false;
        }
    });
}
