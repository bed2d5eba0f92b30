/*
 * Shows the user's login log as a paged list of 10 items per request, with pull-to-refresh and
 * load-more on scroll. The fields page and fla are shared by the refresh listener, the scroll
 * listener and the response handler. Refresh resets both to the first page, and load-more advances
 * page only while fla is true. loadMorenEnd() clears fla once a page comes back short, empty or
 * failed. The handler replaces the list for page 1, switching between the list and the empty view,
 * and appends the items of later pages.
 */
package www.cqcsjob.com.view.qzactivity;

import android.annotation.SuppressLint;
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
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.LoginLogAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.LoginLogGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 简述: 登陆日志
 */

public class LoginLogActivity extends BaseActivity {

    private ImageView iv_righttwo,iv_right;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private LinearLayout ll_datanull;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rlv_newlist;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while more pages may exist. loadMorenEnd() sets it false, and only a refresh sets it
     * back to true.
     */
    private boolean fla=true;
    /**
     * Page number sent with each request, starting at 1; handler1 uses it to choose between
     * replacing and appending.
     */
    private int page=1;
    /**
     * The adapter holds this same list instance, so the handler fills it with clear and addAll
     * instead of assigning a new list.
     */
    private List<LoginLogGet.items> list = new ArrayList<>();
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_newremind);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname =  (TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("登录日志");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        if (sp.getValue("token","").isEmpty()) {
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
        ll_datanull =  (LinearLayout)findViewById(R.id.ll_datanull);
        rlv_newlist = (RecyclerView)findViewById(R.id.rlv_newlist);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        LoginLogAdapter adapter = new LoginLogAdapter(this,list);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        // The wrapper holds the adapter and the load state that onLoadMore and loadMorenEnd() set.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_newlist.setLayoutManager(new LinearLayoutManager(this));
        rlv_newlist.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before getdata() so the response replaces the list and paging can resume
                // after an earlier end.
                page=1;
                fla=true;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is hidden after one second, whether or not the response has arrived.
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
        rlv_newlist.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 returned 10 items and fla is still true, so state 1 is set and
                // page 2 is requested. Had page 1 returned 7 items, fla would be false and only
                // state 3 would be set.
                if (fla) {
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
     * Sets the state from the item count. A full page (10 of 10) sets 2 and keeps paging, a
     * partial page (7) sets 2 but stops paging, and an empty one (0) sets 3 and stops paging.
     * Failures pass 0, so paging stops until the next refresh.
     */
    private void loadMorenEnd(int items,int pagesize) {
        if(items >= pagesize){
            mLoadMoreWrapper.setLoadState(2);
        }else if(items>0){
            mLoadMoreWrapper.setLoadState(2);
            fla=false;
        }else{
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext,QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right://logo 点击事件
                PupUtil.logopopup(tv_menuname,mContext);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Cancels the dialog that getdata() showed, whatever the outcome.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp item = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", item.getData() + "");
                    if (item.getCode() == 200) {
                        LoginLogGet data = JSON.parseObject(item.getData(),LoginLogGet.class);
                        if (page == 1){
                            list.clear();
                            // An empty first page shows the empty view instead of the list and
                            // leaves fla unchanged.
                            if (data.getItems() != null && data.getItems().size() != 0) {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                list.addAll(data.getItems());
                                loadMorenEnd(data.getItems().size(),10);
                            } else {//无数据
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // Later pages are appended; a null items list counts as 0 items and
                            // ends paging.
                            List<LoginLogGet.items> more = data.getItems();
                            if (more != null) {
                                list.addAll(more);
                            }
                            loadMorenEnd(more == null ? 0 : more.size(),10);
                        }
                    } else {
                        shoTost(item.getMessage());
                        loadMorenEnd(0,10);
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    loadMorenEnd(0,10);
                    break;
            }
            return false;
        }
    });

    public void getdata() {
        // The pagesize of 10 must match the 10 passed to loadMorenEnd(); otherwise a full page can
        // be read as the last one.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl+"v1_0/member/account/loginlog");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("page",page);
        params.addParameter("pagesize",10);
        HttpUtil.TqGetX(handler1,params,"UTF-8",1,-1);
    }
}
