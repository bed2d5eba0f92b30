/*
 * Shows the user's points log in two tabs, obtained records (type 1) and consumed records (type
 * 2), fetched from the server ten rows per page. getdata sends the current type and page. handler1
 * parses the reply, replaces or extends the list, and calls loadMorenEnd, which sets the
 * LoadMoreWrapper footer state and clears fla when no further page should be requested.
 * Pull-to-refresh and tab switches reset page to 1 and fla to true before fetching. Scrolling to
 * the end raises page only while fla is still true.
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

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.AcquireAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.BudgetGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class BudgetActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;//刷新
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while another page may exist. loadMorenEnd sets it false on a short, empty or failed
     * page, and only refresh or a tab switch sets it back to true.
     */
    private boolean fla = true;
    private int page = 1;
    private List<BudgetGet.items> list = new ArrayList<>();
    private int type;//1为获得记录   2为消耗记录
    private TextView tv_collect, tv_follow;
    private View v_line, v_linetwo;
    private LinearLayout ll_collect, ll_follow, ll_datanull;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_budget);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("收支明细");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // The right-hand icon reflects login state: an empty stored token shows loginstate,
        // otherwise loginstatetwo.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_collect = findViewById(R.id.ll_collect);
        ll_follow = findViewById(R.id.ll_follow);
        tv_collect = findViewById(R.id.tv_collect);
        tv_follow = findViewById(R.id.tv_follow);
        v_line = findViewById(R.id.v_line);
        v_linetwo = findViewById(R.id.v_linetwo);
        ll_datanull = findViewById(R.id.ll_datanull);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_follow.setOnClickListener(this);
        // Obtained records is the default tab. click only restyles the tab labels and underlines;
        // the first fetch comes from initView.
        type = 1;
        click();
    }

    private void click() {
        tv_collect.setText("获得记录");
        tv_follow.setText("消耗记录");
        if (type == 1) {
            tv_collect.setTextColor(Color.parseColor("#1787fb"));
            v_line.setVisibility(View.VISIBLE);
            tv_follow.setTextColor(Color.parseColor("#333333"));
            v_linetwo.setVisibility(View.INVISIBLE);
        } else {
            tv_collect.setTextColor(Color.parseColor("#333333"));
            v_line.setVisibility(View.INVISIBLE);
            tv_follow.setTextColor(Color.parseColor("#1787fb"));
            v_linetwo.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        rlv_data = findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));//设置刷新图标颜色
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the same list that handler1 fills, and LoadMoreWrapper wraps it to add
        // a footer whose state loadMorenEnd sets.
        AcquireAdapter adapter = new AcquireAdapter(this, list);
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is not cleared here. The page == 1 branch of handler1 clears it when
                // the reply arrives, so the old rows stay visible until then.
                page = 1;
                fla = true;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is hidden after one second, whether or not the reply has arrived.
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
                // Once fla is false, no request is made and the footer is set to state 3 instead.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);
                    // page is raised before the request, so the handler sees the page number it is
                    // receiving.
                    page++;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
        getdata();
    }

    /*加载更多*/
    private void loadMorenEnd(int size, int page) {
        // The page parameter here is really the page size, and it is 10 at every call. Example: 10
        // rows gives state 2 and leaves fla true. 4 rows gives state 2 but sets fla false, so the
        // next scroll only shows state 3. 0 rows gives state 3 at once.
        if (size >= page) {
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
            case R.id.iv_right:// 更多
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:// 登录
                // Without a token the icon opens phone login; with one it calls the inherited
                // centre.
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    centre();
                }
                break;
            // Switching tabs restarts from page 1 of the selected record type. The old rows are
            // cleared before that request is made.
            case R.id.ll_collect:
                type = 1;
                click();
                list.clear();
                mLoadMoreWrapper.notifyDataSetChanged();
                page = 1;
                fla = true;
                getdata();
                break;
            case R.id.ll_follow:
                type = 2;
                click();
                list.clear();
                mLoadMoreWrapper.notifyDataSetChanged();
                page = 1;
                fla = true;
                getdata();
                break;
        }
    }

    public void getdata() {
        // The dialog is cancelled at the top of handler1, whatever the outcome.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/member/info/pointsLog");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("type", type);
        params.addParameter("page", page);
        // A page size of 10 matches the threshold that handler1 passes to loadMorenEnd.
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                // A failed request ends paging with state 3 and fla false, until a refresh or a
                // tab switch resets it.
                loadMorenEnd(0, 10);
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    BudgetGet budgetGet = JSON.parseObject(tisp.getData(), BudgetGet.class);
                    // Page 1 replaces the list. An empty first page hides the list area and shows
                    // ll_datanull instead.
                    if (page == 1) {
                        list.clear();
                        if (budgetGet.getItems() == null || budgetGet.getItems().size() == 0) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            list.addAll(budgetGet.getItems());
                            loadMorenEnd(budgetGet.getItems().size(), 10);
                        }
                    } else if (budgetGet.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        list.addAll(budgetGet.getItems());
                        loadMorenEnd(budgetGet.getItems().size(), 10);
                    }
                } else {
                    // A non-200 code shows the server message and then ends paging the same way as
                    // a network failure.
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            }
            return false;
        }
    });
}
