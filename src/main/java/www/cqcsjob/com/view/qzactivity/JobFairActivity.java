/*
 * Shows a paged list of job fairs under a one-image banner, with header buttons for going back, a
 * popup menu, login or account, and registration. getdata requests the page held in the page
 * field, and the handler parses the reply, refills or extends list, and calls loadMorenEnd to set
 * the footer state. The page and fla fields are shared state for paging: pull-to-refresh resets
 * them to 1 and true, scrolling to the end bumps page only while fla is true, and loadMorenEnd
 * clears fla once a page comes back short. The adapter reads the same list object that the handler
 * changes.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.JobFairAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.JobFairGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class JobFairActivity extends BaseActivity {

    private LinearLayout ll_back;

    private ImageView iv_right;
    private ImageView iv_righttwo;
    private TextView tv_menuname;

    private Banner detailSliderLayout;
    private RecyclerView rlv_data;

    private LinearLayout ll_datanull;

    private ImageView iv_registered;

    /**
     * Whether another page may be requested; loadMorenEnd sets it false after a page with fewer
     * than 10 items, and only a refresh sets it true again.
     */
    private boolean fla = true;
    private LoadMoreWrapper mLoadMoreWrapper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page number sent with each request; the handler reads it to choose between
     * replacing and appending, so it must still match the request in flight when the reply
     * arrives.
     */
    private int page = 1;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_jobfair);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    /**
     * Backing list handed to JobFairAdapter; the handler clears and fills this same instance, so
     * it must not be reassigned.
     */
    private List<JobFairGet.items> list = new ArrayList<>();

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("招聘会");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means logged out, which selects the logged-out icon; onClick
        // repeats this check to route taps.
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


    //初始化控件
    private void initView() {
        detailSliderLayout = (Banner) findViewById(R.id.detailSliderLayout);
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);

        iv_registered = (ImageView) findViewById(R.id.iv_registered);
        iv_registered.setOnClickListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        JobFairAdapter adapter = new JobFairAdapter(JobFairActivity.this, list);
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both fields are reset before the request so that the query asks for page 1 and
                // the handler clears the old rows instead of appending.
                page = 1;
                fla = true;
                getdata();
                // This runs right after the request is sent, before any reply, and the spinner is
                // stopped after a fixed 1000 ms whether or not the reply has arrived.
                mLoadMoreWrapper.notifyDataSetChanged();
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //取消刷新
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        //上拉加载更多
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // While fla is true, the page number is raised before the request; nothing lowers
                // it again if the request fails.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING);
                    //网络访问
                    page++;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                }
            }
        });

        initSliderData(detailSliderLayout, "");
        getdata();
    }


    /**
     * Sets the footer from the count of items a reply held compared with the page size. For
     * example, 10 of 10 gives LOADING_COMPLETE and leaves fla true, 4 gives LOADING_COMPLETE and
     * sets fla false, and 0 gives LOADING_END and sets fla false.
     */
    private void loadMorenEnd(int listsize, int number) {
        if (listsize >= number) {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
        } else {
            if (listsize > 0) {
                mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
                fla = false;
            } else {
                mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                fla = false;
            }
        }
    }


    /**
     * banner
     */
    public ArrayList<String> path_list = new ArrayList<>();

    /**
     * path_list always holds the single entry Img. The loader ignores the path's value and shows
     * R.mipmap.banner for any String path, so the banner shows one fixed image whatever Img is.
     */
    public void initSliderData(Banner bannerlayout, String Img) {
        path_list.clear();
        path_list.add(Img);
        bannerlayout.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof String) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(R.mipmap.banner);
                }

            }
        });
        //设置轮播时间
        bannerlayout.setDelayTime(2000);
        //设置标题集合（当banner样式有显示title时）
        bannerlayout.setBannerTitles(null);
        bannerlayout.setIndicatorGravity(6);
        //设置图片集合
        bannerlayout.setImages(path_list)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                })
                //banner设置方法全部调用完毕时最后调用
                .start();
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
                // Logged-out users go to the phone login screen. Logged-in users get centre()
                // instead.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }

                break;
            case R.id.iv_registered://报名
                // Registration needs a token. A utype of 2 only gets a toast asking for the
                // enterprise account, and any other utype opens RegisteredActivity.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    if (sp.getValue("utype", 0) == 2) {
                        shoTost("请登录企业账号");
                    } else {
                        startActivity(new Intent(mContext, RegisteredActivity.class));
                    }

                }
                break;
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // getdata shows the dialog before every request, so the handler cancels it first,
            // whatever the message says.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    // A message with what 1 carries the reply text. It is parsed into a Tisp
                    // wrapper, whose data string is parsed again into JobFairGet.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("jobfair:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JobFairGet jobFairGet = JSON.parseObject(tisp.getData(), JobFairGet.class);
                        // On the first page, the list is cleared. An empty or null item list hides
                        // the refresh layout and shows the empty view, then returns before
                        // loadMorenEnd is called.
                        if (page == 1) {
                            list.clear();
                            if (jobFairGet.getItems() == null || jobFairGet.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                                return false;
                            }
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            list.addAll(jobFairGet.getItems());
                            loadMorenEnd(jobFairGet.getItems().size(), 10);
                        } else if (jobFairGet.getItems() == null) {
                            loadMorenEnd(0, 10);
                        } else {
                            list.addAll(jobFairGet.getItems());
                            loadMorenEnd(jobFairGet.getItems().size(), 10);
                        }
                    } else {
                        // Any code other than 200 shows the server's message and ends paging as if
                        // no items came back.
                        shoTost(tisp.getMessage());
                        loadMorenEnd(0, 10);
                    }
                    break;
                // Any other message code is treated as a network failure. It shows a busy toast
                // and stops further loading.
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    loadMorenEnd(0, 10);
                    break;
            }
            return false;
        }
    });


    /**
     * 获取招聘会列表
     */
    public void getdata() {
        getLoadingDialog().showDialog();
        // The token header is sent even when it is empty. The pagesize of 10 must stay equal to
        // the 10 that the handler passes to loadMorenEnd, or a full page would be read as the last
        // one.
        NetParams params1 = new NetParams(BaseUrl + "v1_0/home/jobfair/index");
        params1.addHeader("user-token", sp.getValue("token", ""));
        params1.addHeader("platform", "app");
        params1.addParameter("page", page);
        params1.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler, params1, "UTF-8", 1, -1);
    }
}
