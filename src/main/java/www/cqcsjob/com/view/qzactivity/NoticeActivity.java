/*
 * Shows a paged list of the member's messages, fetched ten at a time, with pull-to-refresh and
 * scroll-to-load-more. A tapped message opens the screen named by its link. initView builds the
 * list and starts the first getmsg request; the response comes back through handler2, which fills
 * the shared list and then calls loadMorenEnd to set the footer state and hasMore. The refresh and
 * load-more listeners change page and hasMore before calling getmsg, so every request reads those
 * two fields as they stand at send time. The title-bar icons lead to login, the popup menu or
 * centre, depending on whether a token is stored.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import www.cqcsjob.com.adapter.NoticeAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.MeMsgGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CredentialsGet;
import www.cqcsjob.com.http.GetCredentials;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.Credentials;
import www.cqcsjob.com.view.qyactivity.AttestationResultActivity;
import www.cqcsjob.com.view.qyactivity.CouponActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qyactivity.IncrementServiceActivity;
import www.cqcsjob.com.view.qyactivity.IntellectActivity;
import www.cqcsjob.com.view.qyactivity.JobManageTwoActivity;
import www.cqcsjob.com.view.qyactivity.OrderTwoActivity;
import www.cqcsjob.com.view.qyactivity.PackageUpgradeActivity;

/**
 * Besides being a screen, the activity is its own Credentials callback: skip passes this to
 * GetCredentials, and the result comes back through getCredentials.
 */
public class NoticeActivity extends BaseActivity implements Credentials {
    private LinearLayout ll_back, ll_datanull;
    private TextView tv_menuname;
    private ImageView iv_righttwo, iv_right;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;//屏幕上下拉刷新
    private LoadMoreWrapper mLoadMoreWrapper;//recycleview  加载更多

    /**
     * Cleared only by loadMorenEnd when a page has fewer than ten items, and set again only by a
     * refresh; while false, scrolling to the end only shows the bottom-reached footer.
     */
    private boolean hasMore = true;//是否有更多数据
    /**
     * The 1-based page that the next getmsg asks for. Refresh resets it to 1, load-more adds one
     * before sending, and a failed later page subtracts one again.
     */
    private int page = 1;
    /**
     * This same list is handed to NoticeAdapter, and both handler2 and skip use it.
     */
    private List<MeMsgGet.items> list = new ArrayList<>();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_notice);
        // The activity is registered with JTApplication before any views are set up.
        JTApplication.getInstance().addActivity(this);
        //初始化标题栏
        init();
        //初始化页面
        initView();
    }

    /**
     * Picks the login-state icon from the stored "token" value once, when the screen is built;
     * onClick runs the same empty-token check again when tapped, so navigation follows the token
     * at tap time.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("最新通知");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        //判断是否登录
        if (sp.getValue("token", "").isEmpty() == true) {
            //没登录
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            //已登录
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        // The activity is the click listener for all three title-bar views, and onClick tells them
        // apart by view id.
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * 初始化消息列表
     */
    private void initView() {
        //初始化页面
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The adapter is wrapped in LoadMoreWrapper, which supplies the footer whose state the
        // code sets to 1, 2 or 3.
        NoticeAdapter oneAdapter = new NoticeAdapter(this, list);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        mLoadMoreWrapper = new LoadMoreWrapper(oneAdapter);
        //给rlv_data设置adapter
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        rlv_data.setAdapter(mLoadMoreWrapper);
        //点击事件
        oneAdapter.setOnItemClickListener(new NoticeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The adapter position indexes straight into the list, so the row that was tapped
                // must be at that index in the list.
                skip(list.get(postion));
            }
        });
        //刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and hasMore here makes the next response take the page == 1
                // branch in handler2, which clears the list before adding the new items.
                page = 1;
                hasMore = true;
                getmsg();
                // This runs right after the request is sent, before any response arrives, so it
                // redraws the rows that are already loaded.
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is turned off after a fixed 1000 ms, however long the request takes.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null and isRefreshing checks keep this delayed task from acting if
                        // the spinner has already stopped.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            //取消刷新
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        //加载更多事件
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // page goes up before the request is sent. If it fails, handler2 steps it
                    // back, so the next scroll asks for the same page again.
                    page++;
                    //正在加载
                    mLoadMoreWrapper.setLoadState(1);
                    getmsg();
                } else {
                    //加载到底
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
        //内容请求
        getmsg();
    }

    //加载完成
    private void loadMorenEnd(int size, int num) {
        // num is the page size sent in getmsg. For example, size 10 with num 10 gives state 2 and
        // keeps hasMore true; size 4 gives state 2 and clears hasMore; size 0 gives state 3 and
        // clears hasMore.
        if (size >= num) {
            //如果每页请求的数据数量等于规定的数量，说明可能还有数据 设置状态为加载完成
            mLoadMoreWrapper.setLoadState(2);
        } else if (size > 0) {
            //如果返回数据大于0，小于每页数量，说明没有更多数据了  设置状态为加载完成
            mLoadMoreWrapper.setLoadState(2);
            hasMore = false;
        } else {
            //没有数据了  设置加载状态为加载到底
            mLoadMoreWrapper.setLoadState(3);
            hasMore = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id. Any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                //判断是否登录
                if (sp.getValue("token", "").isEmpty() == true) {
                    //没登录
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    //已登录
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            default:
                break;
        }
    }

    //条目点击事件 utype为1是企业消息，其他为个人消息
    public void skip(MeMsgGet.items data) {
        // Messages with utype 1 are routed by the first switch straight to enterprise screens. All
        // others go through a two-step map: a string to an int, then the int to a screen. The same
        // inner_link can lead to different screens in each branch. For example, "interview_list"
        // opens JobManageTwoActivity with type 2 for utype 1, but JobManageActivity with type 2
        // otherwise.
        if (data.getUtype() == 1) {
            //企业跳转
            switch (data.getInner_link()) {
                case "resumeshow"://简历详情
                    Intent in = new Intent(mContext, ResumeDetailsActivity.class);
                    in.putExtra("id", data.getInner_link_params() + "");
                    startActivity(in);
                    break;
                case "job_manage"://职位管理
                    Intent in2 = new Intent(mContext, JobManageTwoActivity.class);
                    in2.putExtra("type", 0);
                    startActivity(in2);
                    break;
                case "recommend_resumelist"://推荐简历
                    startActivity(new Intent(mContext, IntellectActivity.class));
                    break;
                case "interview_list"://面试邀请
                    Intent in3 = new Intent(mContext, JobManageTwoActivity.class);
                    in3.putExtra("type", 2);
                    startActivity(in3);
                    break;
                case "interview_list_video"://视频面试邀请
                    Intent in4 = new Intent(mContext, JobManageTwoActivity.class);
                    in4.putExtra("type", 3);
                    startActivity(in4);
                    break;
                case "company_auth"://认证
                    // This reads the stored account utype, not the message's utype. The
                    // credentials request runs only when both are 1, and its result comes back
                    // through getCredentials.
                    if (sp.getValue("utype", 0) == 1) {
                        new GetCredentials().getcredentials(this, this, BaseUrl, sp);
                    } else {
                        shoTost("请查看是否登录企业账号");
                    }
                    break;
                case "ordershow"://订单
                    startActivity(new Intent(mContext, OrderTwoActivity.class));
                    break;
                case "company_index"://公司首页
                    centre();
                    break;
                case "im"://聊天
                    startActivity(new Intent(mContext, MyJobChatActivity.class));
                    break;
                case "service"://增值服务
                    startActivity(new Intent(mContext, IncrementServiceActivity.class));
                    break;
                case "coupon"://我的卡券
                    startActivity(new Intent(mContext, CouponActivity.class));
                    break;
                case "service_setmeal"://套餐升级
                    startActivity(new Intent(mContext, PackageUpgradeActivity.class));
                    break;
                default:
                    break;
            }
        } else {
            //个人跳转
            int type = -1;
            switch (data.getInner_link()) {
                case "companyshow":
                    type = 0;
                    break;
                case "joblist":
                    type = 5;
                    break;
                case "interview_list":
                    type = 1;
                    break;
                case "resumeedit":
                    type = 6;
                    break;
                case "recommend_joblist":
                    type = 8;
                    break;
                case "interview_list_video":
                    type = 2;
                    break;
                case "apply_list":
                    type = 3;
                    break;
                case "ordershow":
                    type = 4;
                    break;
                case "im":
                    type = 7;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    //企业详情页面
                    Intent chat = new Intent(mContext, CompanyDetailsActivity.class);
                    chat.putExtra("id", data.getInner_link_params() + "");
                    startActivity(chat);
                    break;
                case 1:
                    //面试邀请
                    Intent in = new Intent(mContext, JobManageActivity.class);
                    in.putExtra("type", 2);
                    startActivity(in);
                    break;
                case 2:
                    //视频面试邀请
                    Intent in2 = new Intent(mContext, JobManageActivity.class);
                    in2.putExtra("type", 3);
                    startActivity(in2);
                    break;
                case 3:
                    //我的求职
                    Intent in3 = new Intent(mContext, JobManageActivity.class);
                    in3.putExtra("type", 0);//我的求职
                    startActivity(in3);
                    break;
                case 4:
                    //我的订单
                    startActivity(new Intent(this, OrderActivity.class));
                    break;
                case 5:
                    //职位列表页面
                    startActivity(new Intent(mContext, SeekJobActivity.class));
                    break;
                case 6:
                    //编辑简历页面
                    startActivity(new Intent(mContext, EditResumeActivity.class));
                    break;
                case 7:
                    //聊天列表页面
                    startActivity(new Intent(mContext, MyJobChatActivity.class));
                    break;
                case 8:
                    //智能匹配页面
                    startActivity(new Intent(mContext, IntelligentmatchActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    //获取消息列表
    private void getmsg() {
        // The page and pagesize sent here go with the 10 that handler2 passes to loadMorenEnd, so
        // changing one means changing the other.
        NetParams params = new NetParams(BaseUrl + "v1_0/member/account/msglist");
        // The stored token goes in the user-token header. When no token is stored, the value read
        // with an empty default is sent as it is.
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        // The response is delivered to handler2, which handles it as a Message whose what value
        // picks the branch.
        HttpUtil.TqGetX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * The Handler(Callback) constructor binds handler2 to the Looper of the thread that creates
     * the activity, so the list and view updates in the callback run on that thread.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // handler2 treats message what 1 as a response body. Any other value is the failure
            // path: a failed later page is stepped back so it can be requested again, and a failed
            // first page ends loading as if an empty page had arrived.
            switch (msg.what) {
                case 1://正常
                    // The body is first read as an envelope, Tisp, with a code, a message and a
                    // data string. For code 200, that data string is then parsed a second time as
                    // MeMsgGet.
                    Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("msglist:", data.getData() + "");
                    switch (data.getCode()) {
                        case 200:
                            MeMsgGet msgList = JSON.parseObject(data.getData(), MeMsgGet.class);
                            // On the first page, an empty or null item list hides the list and
                            // shows the empty view. loadMorenEnd is not called in that case, so
                            // hasMore keeps whatever value it had.
                            if (page == 1) {
                                list.clear();
                                if (msgList.getItems() == null || msgList.getItems().size() == 0) {
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    ll_datanull.setVisibility(View.VISIBLE);
                                } else {
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    ll_datanull.setVisibility(View.GONE);
                                    list.addAll(msgList.getItems());
                                    loadMorenEnd(msgList.getItems().size(), 10);
                                }
                            } else {
                                // Later pages treat a null item list as zero items. That ends
                                // paging through loadMorenEnd with state 3.
                                if (msgList.getItems() != null) {
                                    list.addAll(msgList.getItems());
                                }
                                loadMorenEnd(msgList.getItems() == null ? 0 : msgList.getItems().size(), 10);
                            }
                            break;
                        default:
                            // A code other than 200 shows the server message and ends paging as if
                            // an empty page had arrived. Unlike the failure path, page is not
                            // stepped back here.
                            shoTost(data.getMessage());
                            loadMorenEnd(0, 10);
                            break;
                    }
                    break;
                default://异常
                    if (page > 1) {
                        page--;
                        mLoadMoreWrapper.setLoadState(2);
                    } else {
                        loadMorenEnd(0, 10);
                    }
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which handler2 does
            // not override.
            return false;
        }
    });

    @Override
    public void getCredentials(CredentialsGet data) {
        // Audit 0 opens the attestation form. Any other audit value opens the result screen with
        // the state, reason and text from the same response.
        if (data.getAudit() == 0) {
            //未提交认证，进入认证页面
            startActivity(new Intent(this, EnterpriseAttestationTwoActivity.class));
        } else {
            //进入认证结果页面
            Intent intent = new Intent(this, AttestationResultActivity.class);
            intent.putExtra("state", data.getAudit());
            intent.putExtra("reason", data.getAudit_reason());
            intent.putExtra("statetext", data.getAudit_text());
            startActivity(intent);
        }
    }

    //没填写信息弹窗
    private void dialogtwo() {
        // The dialog layout is inflated with no parent. The popup below gives it its size and
        // where it is shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        // 屏幕适配
        SupportMultipleScreensUtil.scale(view);
        // The PopupWindow fills the screen and takes focus (the last argument is true). The
        // transparent background drawable, together with setOutsideTouchable, lets touches outside
        // the content reach the popup so it can close.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchoring to the decor view with zero offsets places the popup over the whole window.
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view2 = view.findViewById(R.id.view);
        // Setting alpha 80 (on a 0–255 scale) changes the mutable background drawable of the
        // backdrop view. A tap on that backdrop closes the popup, just as cancel does.
        view2.getBackground().setAlpha(80);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) view.findViewById(R.id.tv_message)).setText("您的企业资料不完善，请先填写企业信息哦！");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("立即完善");
        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //确定
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm opens EnterpriseInfoActivity with type 1 and closes the popup right
                // after starting it.
                Intent intent = new Intent(mContext, EnterpriseInfoActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }
}
