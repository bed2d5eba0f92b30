/*
 * Shows an employer account's points page, with its points total and a task list, and re-fetches
 * that data from the server on every resume. Each task alias in the response reveals one of nine
 * hidden rows and, when done, swaps that row's action button for a finished marker. One onClick
 * switch routes taps to a sign-in request, QQ login through the Tencent SDK, a WeChat QR popup, or
 * other screens. Two Handlers receive the HTTP results; both check the destroyed flag, which
 * onDestroy sets before clearing their queues. The QR image URL arrives separately through
 * getInfo, from the GetAllInfo request started in initView.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.MyIntegralGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.qqlogin.BaseUiListener;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.AllInfo;
import www.cqcsjob.com.view.qzactivity.BudgetActivity;
import www.cqcsjob.com.view.qzactivity.GetPointsActivity;

/**
 * 功能：企业--我的积分
 */

public class MyIntegralActivity extends BaseActivity implements AllInfo {
    private ImageView iv_righttwo;
    private ImageView iv_right;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    /**
     * tv_signin is the sign-in row's button, while tv_sigin is bound to R.id.tv_signintwo and only
     * has its text changed, to 已签到, when the sign_in task reports done.
     */
    private TextView tv_name, tv_integral, tv_getpoints, tv_budget, tv_signin, tv_weixin, tv_qq, tv_weibo, tv_userpic, tv_license, tv_style, tv_handle, tv_reply, tv_sigin;//立即签到
    /**
     * Each iv_* image is the finished marker shown in place of the tv_* button with the same
     * suffix once the server reports that task done.
     */
    private ImageView iv_signin, iv_weixin, iv_qq, iv_weibo, iv_userpic, iv_license, iv_style, iv_handle, iv_reply;
    /**
     * Points labels for rows one to nine, filled as "积分： " plus the task's points when its alias
     * is found.
     */
    private TextView tv_pointsone, tv_pointstwo, tv_pointsthree, tv_pointsfour, tv_pointsfive, tv_pointssix, tv_pointsseven, tv_pointseight, tv_pointsnine;
    private ImageView civ_upic;
    private RelativeLayout rl_order;
    /**
     * Each tvone..tvnine label is made visible only when its task's daily flag is 1, and is hidden
     * otherwise.
     */
    private TextView tvone, tvtwo, tvthree, tvfour, tvfive, tvsix, tvseven, tveight, tvnine;
    /**
     * All nine rows start GONE in initView, and only rows whose alias appears in a server task
     * list become visible.
     */
    private RelativeLayout rl_one, rl_two, rl_three, rl_four, rl_five, rl_six, rl_seven, rl_eight, rl_nine;
    /**
     * Static handle to the live instance, set at the end of initVariable and cleared in onDestroy
     * only when it still points to this instance, so an older instance being destroyed cannot wipe
     * a newer one's reference.
     */
    public static MyIntegralActivity mWind = null;
    private LinearLayout ll_signin;
    /**
     * Stays null until getInfo receives a non-null result, and is read each time the WeChat popup
     * is built.
     */
    private String erwmUrl;

    //qq第三方登录
    private BaseUiListener mIUiListener;
    /**
     * Replaced by a new PopupWindow on every WeChat tap, and dismissed by createViewBitmap after a
     * successful save.
     */
    private PopupWindow popupWindow;
    /**
     * Set in onDestroy so that both handlers drop any network result that arrives after the screen
     * is gone.
     */
    private boolean destroyed = false;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView, because both look up views by id and
        // findViewById would return null without it.
        setContentView(R.layout.activity_myintegral);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
        mWind = this;
    }

    /**
     * Sets up the title bar: fixed title, a login-state icon chosen from the stored token, a menu
     * icon, and the back button, all routed to onClick.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("我的积分");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);

        // An empty stored token means not logged in. The icon is chosen only here, but onClick
        // re-reads the token at tap time.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstatesfour);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatethree);
        }
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.core);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Binds the points card and the nine task rows, hides every row until data arrives, wires the
     * click targets, and starts the request whose result reaches getInfo. The points data itself
     * is loaded by onResume, not here.
     */
    private void initView() {
        mIUiListener = new BaseUiListener(mContext);
        civ_upic = (ImageView) findViewById(R.id.civ_upic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        ll_signin = (LinearLayout) findViewById(R.id.ll_signin);
        tv_sigin = (TextView) findViewById(R.id.tv_signintwo);
        tv_getpoints = (TextView) findViewById(R.id.tv_getpoints);
        tv_budget = (TextView) findViewById(R.id.tv_budget);
        rl_order = (RelativeLayout) findViewById(R.id.rl_order);

        tv_signin = (TextView) findViewById(R.id.tv_signin);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_weibo = (TextView) findViewById(R.id.tv_weibo);
        tv_userpic = (TextView) findViewById(R.id.tv_userpic);
        tv_license = (TextView) findViewById(R.id.tv_license);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_handle = (TextView) findViewById(R.id.tv_handle);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        tv_pointsone = (TextView) findViewById(R.id.tv_pointsone);
        tv_pointstwo = (TextView) findViewById(R.id.tv_pointstwo);
        tv_pointsthree = (TextView) findViewById(R.id.tv_pointsthree);
        tv_pointsfour = (TextView) findViewById(R.id.tv_pointsfour);
        tv_pointsfive = (TextView) findViewById(R.id.tv_pointsfive);
        tv_pointssix = (TextView) findViewById(R.id.tv_pointssix);
        tv_pointsseven = (TextView) findViewById(R.id.tv_pointsseven);
        tv_pointseight = (TextView) findViewById(R.id.tv_pointseight);
        tv_pointsnine = (TextView) findViewById(R.id.tv_pointsnine);
        iv_signin = (ImageView) findViewById(R.id.iv_signin);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
        iv_userpic = (ImageView) findViewById(R.id.iv_userpic);
        iv_license = (ImageView) findViewById(R.id.iv_license);
        iv_style = (ImageView) findViewById(R.id.iv_style);
        iv_handle = (ImageView) findViewById(R.id.iv_handle);
        iv_reply = (ImageView) findViewById(R.id.iv_reply);
        tvone = (TextView) findViewById(R.id.tvone);
        tvtwo = (TextView) findViewById(R.id.tvtwo);
        tvthree = (TextView) findViewById(R.id.tvthree);
        tvfour = (TextView) findViewById(R.id.tvfour);
        tvfive = (TextView) findViewById(R.id.tvfive);
        tvsix = (TextView) findViewById(R.id.tvsix);
        tvseven = (TextView) findViewById(R.id.tvseven);
        tveight = (TextView) findViewById(R.id.tveight);
        tvnine = (TextView) findViewById(R.id.tvnine);
        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        rl_one.setVisibility(View.GONE);
        rl_two = (RelativeLayout) findViewById(R.id.rl_two);
        rl_two.setVisibility(View.GONE);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);
        rl_three.setVisibility(View.GONE);
        rl_four = (RelativeLayout) findViewById(R.id.rl_four);
        rl_four.setVisibility(View.GONE);
        rl_five = (RelativeLayout) findViewById(R.id.rl_five);
        rl_five.setVisibility(View.GONE);
        rl_six = (RelativeLayout) findViewById(R.id.rl_six);
        rl_six.setVisibility(View.GONE);
        rl_seven = (RelativeLayout) findViewById(R.id.rl_seven);
        rl_seven.setVisibility(View.GONE);
        rl_eight = (RelativeLayout) findViewById(R.id.rl_eight);
        rl_eight.setVisibility(View.GONE);
        rl_nine = (RelativeLayout) findViewById(R.id.rl_nine);
        rl_nine.setVisibility(View.GONE);
        // ll_signin and tv_signin both lead to the same sigin request.
        ll_signin.setOnClickListener(this);
        tv_getpoints.setOnClickListener(this);
        tv_budget.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_userpic.setOnClickListener(this);
        tv_license.setOnClickListener(this);
        tv_style.setOnClickListener(this);
        tv_handle.setOnClickListener(this);

        GetAllInfo getAllInfo = new GetAllInfo();
        // The activity implements AllInfo, so passing it here lets the QR URL come back through
        // getInfo.
        getAllInfo.getcredentials(this, this, BaseUrl, sp);

    }

    /**
     * Dispatches each wired view by its id. Ids without a case fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // Taps with no stored token open the phone login screen. Otherwise centre,
                // inherited from BaseActivity, runs.
                if (sp.getValue("token", "").isEmpty()) {
                    Intent i = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(i);
                } else {
                    centre();
                }
                break;
            case R.id.ll_signin:
                sigin();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.tv_getpoints:
                startActivity(new Intent(this, GetPointsActivity.class));
                break;
            case R.id.tv_budget:
                startActivity(new Intent(this, BudgetActivity.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(this, OrderTwoActivity.class));
                break;
            case R.id.tv_signin:
                //签到
                sigin();
                break;
            case R.id.tv_weixin:
                //绑定微信
                weixin();
                // weixin must run first because it creates the popupWindow shown here, and each
                // tap builds a fresh one.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_qq:
                //绑定qq
                if (!JTApplication.getInstance().mTencent.isSessionValid()) {
                    JTApplication.getInstance().mTencent.login(mContext, "all", mIUiListener); // 这里采用IUiListener的实现方式监听回调事件
                    isServerSideLogin = false;
                    Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                } else {
                    if (isServerSideLogin) {
                        JTApplication.getInstance().mTencent.logout(this);
                        JTApplication.getInstance().mTencent.login(this, "all", mIUiListener);
                        isServerSideLogin = false;
                        Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());

                        // return instead of break has the same effect, since nothing follows the
                        // switch.
                        return;
                    }
                    JTApplication.getInstance().mTencent.logout(this);
                }
                break;
            case R.id.tv_userpic:
                //完善企业信息
                Intent intent = new Intent(this, EnterpriseInfoActivity.class);
                // The meaning of type 2 is decided by EnterpriseInfoActivity, which reads this
                // extra.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_license:
                //企业认证
                startActivity(new Intent(this, EnterpriseAttestationTwoActivity.class));
                break;
            case R.id.tv_style:
                startActivity(new Intent(mContext, BusinessManageActivity.class));
                break;
            case R.id.tv_handle:
                Intent i1 = new Intent(mContext, JobManageTwoActivity.class);
                // The meaning of type 0 is decided by JobManageTwoActivity, which reads this
                // extra.
                i1.putExtra("type", 0);
                startActivity(i1);
                break;
        }
    }

    /**
     * Builds a full-screen focusable popup holding the WeChat QR image, loaded from erwmUrl. Its
     * save button renders the rl_view panel to an image file.
     */
    public void weixin() {
        View weixinsave = LayoutInflater.from(this).inflate(R.layout.dialog_weixinsave, null, false);
        SupportMultipleScreensUtil.scale(weixinsave);
        popupWindow = new PopupWindow(weixinsave, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background drawable is what lets PopupWindow close on outside touches
        // together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = weixinsave.findViewById(R.id.view);
        // Alpha is on a 0–255 scale, so 80 leaves the overlay about 31% opaque.
        view.getBackground().setAlpha(80);
        ImageView iv_img = (ImageView) weixinsave.findViewById(R.id.iv_img);
        Glide.with(mContext).load(erwmUrl).into(iv_img);
        final LinearLayout rl_view = (LinearLayout) weixinsave.findViewById(R.id.rl_view);
        TextView tv_save = (TextView) weixinsave.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createViewBitmap(rl_view);
            }
        });
    }

    /**
     * Renders the view's current on-screen size into an ARGB_8888 bitmap at 4 bytes per pixel, so
     * a 600×800 panel takes 1,920,000 bytes. It then saves the bitmap as weixin.JPEG. The view
     * must already be laid out, because Bitmap.createBitmap throws IllegalArgumentException for a
     * zero width or height.
     */
    public void createViewBitmap(View v) {
        Bitmap mBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        v.draw(canvas);
        boolean b = FileSaveUtil.saveBitmaptwo(mBitmap, "weixin.JPEG", mContext);
        // Only a true result from saveBitmaptwo shows the toast and closes the popup. On false,
        // the popup stays open with no message.
        if (b) {
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume makes points and task states reflect changes made in the
        // screens launched from here, such as certification or company info.
        getdata();
    }

    /**
     * Shows the loading dialog, then sends an authenticated GET for the points summary. The reply
     * is handled by handler, which treats what 1 as success.
     */
    public void getdata() {
        getLoadingDialog().showDialog();
        NetParams request = new NetParams(BaseUrl + "v1_0/member/info/myPoints");
        // Logs only whether a token exists, never its value.
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        request.addHeader("user-token", sp.getValue("token", ""));
        request.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, request, "UTF-8", 1, -1);
    }

    /**
     * Parses the outer Tisp envelope. On code 200 it parses its data string again as MyIntegralGet
     * and fills the card and task rows; any other code shows the server message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning before cancel means the loading dialog is not touched once the activity is
            // destroyed.
            if (destroyed) {
                return false;
            }
            // Cancelled before any branching, so the dialog closes on network failure as well as
            // success.
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp p = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("debug:", "" + p.getData());
                if (p.getCode() == 200) {
                    MyIntegralGet entity = JSON.parseObject(p.getData(), MyIntegralGet.class);
                    // Passing the Activity ties the Glide load to this screen's lifecycle.
                    Glide.with(mContext).load(entity.getLogo()).placeholder(R.mipmap.logo).into(civ_upic);
                    tv_name.setText(entity.getCompanyname());
                    tv_integral.setText("我的积分： " + entity.getPoints());
                    // A null task list leaves every row hidden. Aliases with no matching case are
                    // skipped because the switch has no default.
                    if (entity.getTask() != null) {
                        for (int i = 0; i < entity.getTask().size(); i++) {
                            // Aliases map to rows in order: sign_in→one, bind_weixin→two,
                            // bind_qq→three, bind_sina→four (weibo views), upload_logo→five
                            // (userpic), auth→six (license), upload_img→seven (style),
                            // handle_resume→eight, reg→nine (reply). A null alias throws
                            // NullPointerException in a String switch.
                            switch (entity.getTask().get(i).getAlias()) {
                                case "sign_in":
                                    rl_one.setVisibility(View.VISIBLE);
                                    tv_pointsone.setText("积分： " + entity.getTask().get(i).getPoints());
                                    // is_done 1 hides the button and shows the marker. Nothing
                                    // here reverses that, so a row stays marked for the life of
                                    // the screen even if a later fetch reports it not done.
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_signin.setVisibility(View.GONE);
                                        iv_signin.setVisibility(View.VISIBLE);
                                        tv_sigin.setText("已签到");
                                    }
                                    // Unlike the done marker, the daily label is set both ways on
                                    // every fetch.
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvone.setVisibility(View.VISIBLE);
                                    } else {
                                        tvone.setVisibility(View.GONE);
                                    }
                                    break;
                                case "bind_weixin":
                                    rl_two.setVisibility(View.VISIBLE);
                                    tv_pointstwo.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_weixin.setVisibility(View.GONE);
                                        iv_weixin.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvtwo.setVisibility(View.VISIBLE);
                                    } else {
                                        tvtwo.setVisibility(View.GONE);
                                    }
                                    break;
                                case "bind_qq":
                                    rl_three.setVisibility(View.VISIBLE);
                                    tv_pointsthree.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_qq.setVisibility(View.GONE);
                                        iv_qq.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvthree.setVisibility(View.VISIBLE);
                                    } else {
                                        tvthree.setVisibility(View.GONE);
                                    }
                                    break;
                                case "bind_sina":
                                    rl_four.setVisibility(View.VISIBLE);
                                    tv_pointsfour.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_weibo.setVisibility(View.GONE);
                                        iv_weibo.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvfour.setVisibility(View.VISIBLE);
                                    } else {
                                        tvfour.setVisibility(View.GONE);
                                    }
                                    break;
                                case "upload_logo":
                                    rl_five.setVisibility(View.VISIBLE);
                                    tv_pointsfive.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_userpic.setVisibility(View.GONE);
                                        iv_userpic.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvfive.setVisibility(View.VISIBLE);
                                    } else {
                                        tvfive.setVisibility(View.GONE);
                                    }
                                    break;
                                case "auth":
                                    rl_six.setVisibility(View.VISIBLE);
                                    tv_pointssix.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_license.setVisibility(View.GONE);
                                        iv_license.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvsix.setVisibility(View.VISIBLE);
                                    } else {
                                        tvsix.setVisibility(View.GONE);
                                    }
                                    break;
                                case "upload_img":
                                    rl_seven.setVisibility(View.VISIBLE);
                                    tv_pointsseven.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_style.setVisibility(View.GONE);
                                        iv_style.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvseven.setVisibility(View.VISIBLE);
                                    } else {
                                        tvseven.setVisibility(View.GONE);
                                    }
                                    break;
                                case "handle_resume":
                                    rl_eight.setVisibility(View.VISIBLE);
                                    tv_pointseight.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_handle.setVisibility(View.GONE);
                                        iv_handle.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tveight.setVisibility(View.VISIBLE);
                                    } else {
                                        tveight.setVisibility(View.GONE);
                                    }
                                    break;
                                case "reg":
                                    rl_nine.setVisibility(View.VISIBLE);
                                    tv_pointsnine.setText("积分： " + entity.getTask().get(i).getPoints());
                                    if (entity.getTask().get(i).getIs_done() == 1) {
                                        tv_reply.setVisibility(View.GONE);
                                        iv_reply.setVisibility(View.VISIBLE);
                                    }
                                    if (entity.getTask().get(i).getDaily() == 1) {
                                        tvnine.setVisibility(View.VISIBLE);
                                    } else {
                                        tvnine.setVisibility(View.GONE);
                                    }
                                    break;
                            }

                        }

                    }
                } else {
                    // shoTost is inherited from BaseActivity and shows the server's error text.
                    shoTost(p.getMessage());
                }
            }
            return false;
        }
    });

    //签到
    private void sigin() {
        // Sends an authenticated POST for today's sign-in with the same headers as getdata. No
        // loading dialog is shown for it, and handler1 does not cancel one.
        NetParams request = new NetParams(BaseUrl + "v1_0/member/sign_in/index");
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        request.addHeader("user-token", sp.getValue("token", ""));
        request.addHeader("platform", "app");
        HttpUtil.HttpsPostX(handler1, request, "UTF-8", 1, -1);
    }

    /**
     * Handles the sign-in reply. On code 200 it prefers the server's message, falls back to a
     * default success text when the message is empty, and then refreshes the page.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (destroyed) {
                return false;
            }
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp p = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("debug:", "" + p.getData());
                if (p.getCode() == 200) {
                    if (p.getMessage().isEmpty()) {
                        shoTost("签到成功！");
                    } else {
                        shoTost(p.getMessage());
                    }
                    // The refresh shows the loading dialog again and, on success, turns the
                    // sign-in row to its done state with the new points total.
                    getdata();
                } else {
                    // A non-200 code, for example a repeat sign-in the server rejects, shows only
                    // the server's message and skips the refresh.
                    shoTost(p.getMessage());
                }
            }
            return false;
        }
    });

    @Override
    public void getInfo(AllInfoGet info) {
        if (info != null) {
            erwmUrl = info.getWechat_qrcode();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the queues are cleared, so a message already being handled also
        // bails out.
        destroyed = true;
        // A null token removes every pending message and callback posted to this handler.
        handler.removeCallbacksAndMessages(null);
        handler1.removeCallbacksAndMessages(null);
        if (mWind == this) {
            mWind = null;
        }
        super.onDestroy();
    }

    /**
     * Read and reset only by the QQ branch of onClick, where true makes a tap on a live session
     * log out and log in again.
     */
    boolean isServerSideLogin = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK login / app bar request codes
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }
}
