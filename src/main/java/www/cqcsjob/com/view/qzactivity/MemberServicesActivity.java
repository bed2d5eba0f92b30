/*
 * Shows the member points screen: on each resume it requests the member's points, name, photo and
 * task list, then reveals one row per known task alias and swaps a finished task's action button
 * for a done icon. Taps on task buttons open other screens, post a sign-in or resume-refresh
 * request, start or end a QQ session through the Tencent SDK, or pop up a WeChat QR image that can
 * be saved as a JPEG. Each of the three HTTP requests made here has its own Handler, and the
 * sign-in and refresh handlers call getdata again on success so the list shows the new points. The
 * QR image URL arrives separately through the AllInfo callback and waits in erwmUrl until the
 * popup loads it.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.tauth.Tencent;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.MyIntegralGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.qqlogin.BaseUiListener;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.AllInfo;

/**
 * Implements AllInfo so the GetAllInfo request started in initView can hand its result to getInfo;
 * every clickable view registers this activity, so all taps arrive in onClick.
 */
public class MemberServicesActivity extends BaseActivity implements AllInfo {   //会员服务
    private TextView tv_getpoints;//马上获取积分
    private TextView tv_budget;//我的积分预算
    private TextView tv_qq;  //qq绑定
    private ScrollView view;
    private RelativeLayout rl_order;
    /**
     * Point labels for the eleven task rows, filled in handler with the points of the matching
     * task alias; tv_pointsone belongs to sign_in and tv_pointseleven to reg.
     */
    private TextView tv_pointsone;
    private TextView tv_pointstwo;
    private TextView tv_pointsthree;
    private TextView tv_pointsfour;
    private TextView tv_pointsfive;
    private TextView tv_pointssix;
    private TextView tv_pointsseven;
    private TextView tv_pointseight;
    private TextView tv_pointsnine;
    private TextView tv_pointsten;
    private TextView tv_pointseleven;
    private TextView tv_integral;
    private TextView tv_register;//注册or登录
    private TextView tv_deliver;//投递简历
    private TextView tv_report;//举报
    private TextView tv_sigin;//签到状态
    private TextView ll_top;//简历置顶
    private TextView ll_tisp;//重要提醒标签

    private CircleImageView civ_upic;
    private TextView tv_name;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private TextView tv_task;
    private TextView tv_signin;//签到
    private TextView tv_weixin;//微信绑定
    private TextView tv_weibo;//微博绑定
    private TextView tv_refresh;//刷新简历
    private TextView tv_userpic;//添加照片简历
    private TextView tv_addresume;//100%简历
    private TextView tv_addresumetwo;//100%简历
    private ImageView iv_signin;//签到
    private ImageView iv_weixin;//微信绑定
    private ImageView iv_qq;  //qq绑定
    private ImageView iv_weibo;//微博绑定
    private ImageView iv_refresh;//刷新简历
    private ImageView iv_userpic;//添加照片简历
    private ImageView iv_addresume;//100%简历
    private ImageView iv_addresumetwo;//100%简历
    private ImageView iv_deliver;//投递简历
    private ImageView iv_register;//注册会员
    private ImageView iv_report;//举报
    private LinearLayout ll_signin;
    private PopupWindow popupWindow;

    /**
     * Task rows, all hidden in initView and made visible in handler only when the response
     * contains their alias, so a task the server doesn't list stays hidden.
     */
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;
    private RelativeLayout rl_four;
    private RelativeLayout rl_five;
    private RelativeLayout rl_six;
    private RelativeLayout rl_seven;
    private RelativeLayout rl_eight;
    private RelativeLayout rl_nine;
    private RelativeLayout rl_ten;
    private RelativeLayout rl_eleven;
    /**
     * Chooses the QQ branch in onClick: when true and a session is valid, the tap logs out and
     * starts a new login instead of only logging out.
     */
    boolean isServerSideLogin = false;

    /**
     * Daily labels for the first ten task rows, shown when the task's daily flag is 1 and hidden
     * otherwise; the reg row has no such label.
     */
    private TextView tvone;
    private TextView tvtwo;
    private TextView tvthree;
    private TextView tvfour;
    private TextView tvfive;
    private TextView tvsix;
    private TextView tvseven;
    private TextView tveight;
    private TextView tvnine;
    private TextView tvten;
    /**
     * Sets the layout before initView, since every findViewById there needs the inflated content
     * view, and publishes this instance through mWind afterwards.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_memberservices);
        // Registers this screen with the application object alongside its other activities.
        JTApplication.getInstance().addActivity(this);
        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_menuname= (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("会员服务");
        tv_menuname.setVisibility(View.VISIBLE);
        initView();
        mWind = this;
    }
    /**
     * URL of the WeChat QR image, set by getInfo and read by weixin when it builds the popup; it
     * stays null until getInfo receives a non-null info.
     */
    private String erwmUrl;
    /**
     * The same listener is passed to both Tencent login calls and to Tencent.onActivityResultData,
     * so login results come back to one object.
     */
    private BaseUiListener mIUiListener;
    /**
     * Static handle to the live instance, set in initVariable and cleared in onDestroy only while
     * it still points here.
     */
    public static MemberServicesActivity mWind;

    private void initView() {
        // Created before any view is wired, so the QQ click branch and onActivityResult always
        // find a listener.
        mIUiListener = new BaseUiListener(mContext);
        view= (ScrollView) findViewById(R.id.view);
        tv_task= (TextView) findViewById(R.id.tv_task);
        civ_upic= (CircleImageView) findViewById(R.id.civ_upic);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_integral= (TextView) findViewById(R.id.tv_integral);
        ll_signin= (LinearLayout) findViewById(R.id.ll_signin);
        tv_sigin= (TextView) findViewById(R.id.tv_sigin);
        tv_getpoints= (TextView) findViewById(R.id.tv_getpoints);
        tv_budget= (TextView) findViewById(R.id.tv_budget);
        rl_order= (RelativeLayout) findViewById(R.id.rl_order);
        ll_top= (TextView) findViewById(R.id.ll_top);
        ll_tisp= (TextView) findViewById(R.id.ll_tisp);
        tv_signin= (TextView) findViewById(R.id.tv_signin);
        tv_weixin= (TextView) findViewById(R.id.tv_weixin);
        tv_qq= (TextView) findViewById(R.id.tv_qq);
        tv_weibo= (TextView) findViewById(R.id.tv_weibo);
        tv_refresh= (TextView) findViewById(R.id.tv_refresh);
        tv_userpic= (TextView) findViewById(R.id.tv_userpic);
        tv_addresume= (TextView) findViewById(R.id.tv_addresume);
        tv_addresumetwo= (TextView) findViewById(R.id.tv_addresumetwo);
        tv_deliver= (TextView) findViewById(R.id.tv_deliver);
        tv_report= (TextView) findViewById(R.id.tv_report);
        tv_register= (TextView) findViewById(R.id.tv_register);
        tv_pointsone= (TextView) findViewById(R.id.tv_pointsone);
        tv_pointstwo= (TextView) findViewById(R.id.tv_pointstwo);
        tv_pointsthree= (TextView) findViewById(R.id.tv_pointsthree);
        tv_pointsfour= (TextView) findViewById(R.id.tv_pointsfour);
        tv_pointsfive= (TextView) findViewById(R.id.tv_pointsfive);
        tv_pointssix= (TextView) findViewById(R.id.tv_pointssix);
        tv_pointsseven= (TextView) findViewById(R.id.tv_pointsseven);
        tv_pointseight= (TextView) findViewById(R.id.tv_pointseight);
        tv_pointsnine= (TextView) findViewById(R.id.tv_pointsnine);
        tv_pointsten= (TextView) findViewById(R.id.tv_pointsten);
        tv_pointseleven= (TextView) findViewById(R.id.tv_pointseleven);
        iv_signin= (ImageView) findViewById(R.id.iv_signin);
        iv_weixin= (ImageView) findViewById(R.id.iv_weixin);
        iv_qq= (ImageView) findViewById(R.id.iv_qq);
        iv_weibo= (ImageView) findViewById(R.id.iv_weibo);
        iv_refresh= (ImageView) findViewById(R.id.iv_refresh);
        iv_userpic= (ImageView) findViewById(R.id.iv_userpic);
        iv_addresume= (ImageView) findViewById(R.id.iv_addresume);
        iv_addresumetwo= (ImageView) findViewById(R.id.iv_addresumetwo);
        iv_deliver= (ImageView) findViewById(R.id.iv_deliver);
        iv_report= (ImageView) findViewById(R.id.iv_report);
        iv_register= (ImageView) findViewById(R.id.iv_register);
        tvone= (TextView) findViewById(R.id.tvone);
        tvtwo= (TextView) findViewById(R.id.tvtwo);
        tvthree= (TextView) findViewById(R.id.tvthree);
        tvfour= (TextView) findViewById(R.id.tvfour);
        tvfive= (TextView) findViewById(R.id.tvfive);
        tvsix= (TextView) findViewById(R.id.tvsix);
        tvseven= (TextView) findViewById(R.id.tvseven);
        tveight= (TextView) findViewById(R.id.tveight);
        tvnine= (TextView) findViewById(R.id.tvnine);
        tvten= (TextView) findViewById(R.id.tvten);
        // Each task row starts hidden; handler reveals it once the server names its task.
        rl_one=(RelativeLayout) findViewById(R.id.rl_one);rl_one.setVisibility(View.GONE);
        rl_two= (RelativeLayout) findViewById(R.id.rl_two);rl_two.setVisibility(View.GONE);
        rl_three= (RelativeLayout) findViewById(R.id.rl_three);rl_three.setVisibility(View.GONE);
        rl_four= (RelativeLayout) findViewById(R.id.rl_four);rl_four.setVisibility(View.GONE);
        rl_five= (RelativeLayout) findViewById(R.id.rl_five);rl_five.setVisibility(View.GONE);
        rl_six= (RelativeLayout) findViewById(R.id.rl_six);rl_six.setVisibility(View.GONE);
        rl_seven= (RelativeLayout) findViewById(R.id.rl_seven);rl_seven.setVisibility(View.GONE);
        rl_eight= (RelativeLayout) findViewById(R.id.rl_eight);rl_eight.setVisibility(View.GONE);
        rl_nine= (RelativeLayout) findViewById(R.id.rl_nine);rl_nine.setVisibility(View.GONE);
        rl_ten= (RelativeLayout) findViewById(R.id.rl_ten);rl_ten.setVisibility(View.GONE);
        rl_eleven= (RelativeLayout) findViewById(R.id.rl_eleven);rl_eleven.setVisibility(View.GONE);
        // Every listener is this activity, so all taps route through the single onClick switch by
        // view id; ll_back was wired the same way in initVariable.
        ll_signin.setOnClickListener(this);
        tv_getpoints.setOnClickListener(this);
        tv_budget.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        ll_top.setOnClickListener(this);
        ll_tisp.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_userpic.setOnClickListener(this);
        tv_addresume.setOnClickListener(this);
        tv_addresumetwo.setOnClickListener(this);
        tv_deliver.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        // Requests general info with this activity as the AllInfo callback; the result lands in
        // getInfo and supplies the QR URL for the WeChat popup.
        new GetAllInfo().getcredentials(this,this,BaseUrl,sp);
    }

    /**
     * Dispatches taps by view id; the parameter shadows the ScrollView field of the same name,
     * which is why the points shortcut uses this.view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:    //返回
                finish();
                break;
            case R.id.ll_signin:    //签到
                sigin();
                break;
            case R.id.tv_getpoints:    //马上获取积分
                // Scrolls the page by tv_task's top offset inside its parent, bringing the task
                // list heading toward the top of the visible area.
                this.view.scrollTo(0, tv_task.getTop());
                break;
            case R.id.tv_budget:    //积分预算
                startActivity(new Intent(this,BudgetActivity.class));
                break;
            case R.id.rl_order:    //订单记录
                startActivity(new Intent(this,OrderActivity.class));
                break;
            case R.id.ll_top:    //简历置顶
                startActivity(new Intent(this,ResumetTopActivity.class));
                break;
            case R.id.ll_tisp:    //重要提醒标签
                startActivity(new Intent(this,ReminderLabelActivity.class));
                break;
            case R.id.tv_signin:    //签到
                sigin();
                break;
            case R.id.tv_weixin:    //微信绑定
                // weixin builds a fresh popup on every tap and stores it in popupWindow before the
                // show call, so that call always has a window; it is centred on screen, and the
                // tapped view only supplies the window token.
                weixin();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_qq:    //qq绑定
                // With no valid session, starts a login for scope "all"; with a valid one, it
                // either logs in again when isServerSideLogin is set or just logs out, so tapping
                // while signed in ends the session.
                if (!JTApplication.getInstance().mTencent.isSessionValid()) {
                    JTApplication.getInstance().mTencent.login(mContext, "all", mIUiListener);
                    isServerSideLogin = false;
                    // Logs the elapsed time since boot under the SDKQQAgentPref tag each time a
                    // login starts.
                    Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                }else{
                    if (isServerSideLogin) {
                        JTApplication.getInstance().mTencent.logout(this);
                        JTApplication.getInstance().mTencent.login(this, "all", mIUiListener);
                        isServerSideLogin = false;
                        Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                        // Leaves onClick right after the re-login; as the last statement of this
                        // case it has the same effect as break.
                        return;
                    }
                    JTApplication.getInstance().mTencent.logout(this);
                }
                break;
            case R.id.tv_refresh:    //刷新简历
                refresh();
                break;
            case R.id.tv_userpic:    //添加照片简历
                // The photo task and both completeness tasks all open the resume editor, while
                // delivery and report both open the job search screen.
                startActivity(new Intent(mContext,EditResumeActivity.class));
                break;
            case R.id.tv_addresume:    //100%完整简历
                startActivity(new Intent(mContext,EditResumeActivity.class));
                break;
            case R.id.tv_addresumetwo:    //100%完整简历
                startActivity(new Intent(mContext,EditResumeActivity.class));
                break;
            case R.id.tv_deliver:    //投递简历
                startActivity(new Intent(mContext,SeekJobActivity.class));
                break;
            case R.id.tv_report:    //举报
                startActivity(new Intent(mContext,SeekJobActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the WeChat popup, scales it for the screen and loads the QR image from erwmUrl; the
     * window is only stored in popupWindow, and showing it is left to the caller.
     */
    public void weixin() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_weixinsave, null, false);
        SupportMultipleScreensUtil.scale(view);
        // Full-screen and focusable (last argument true), so the popup takes key and touch input
        // until it is dismissed.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // Fully transparent background, all four colour bytes zero, so only the inflated layout is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Alpha 80 out of 255 leaves the backdrop about 31% opaque, dimming the screen behind the
        // QR card.
        view.findViewById(R.id.view).getBackground().setAlpha(80);  //0~255透明度值
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        // Glide loads the image asynchronously, so the picture can appear after the popup is
        // already on screen.
        Glide.with(mContext).load(erwmUrl).into(iv_img);

        // Only this container is drawn into the saved bitmap, not the dimmed full-screen backdrop
        // around it.
        final LinearLayout rl_view = (LinearLayout) view.findViewById(R.id.rl_view);

        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        // The save button saves the image to a file through createViewBitmap; the popup closes
        // once the save succeeds.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createViewBitmap(rl_view);
            }
        });
    }

    /**
     * Renders v into a bitmap of its current size and saves it as weixin.JPEG; the toast and
     * dismissal follow only when FileSaveUtil reports success, so a failed save leaves the popup
     * open with no message.
     */
    public void createViewBitmap(View v) {
        // Width and height come from the last layout pass, so v must already be laid out;
        // ARGB_8888 uses 4 bytes per pixel, so a 600 by 800 view takes 1,920,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints the view and its children as currently displayed, including the QR image
        // only if Glide has finished loading it.
        v.draw(canvas);
        // FileSaveUtil.saveBitmaptwo picks where the file goes; this code relies only on its
        // boolean result.
        if (FileSaveUtil.saveBitmaptwo(bitmap, "weixin.JPEG", mContext)) {
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }


    /**
     * Reloads the points on every resume, so coming back from the budget, order, resume or job
     * screens shows fresh values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }
    /**
     * Shows the loading dialog, then issues an authenticated GET for the member's points; the
     * reply goes to handler, which cancels the dialog.
     */
    public void getdata(){
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl+"v1_0/member/info/myPoints");
        // The stored token travels in the user-token header and platform is fixed to app, the same
        // pair used by all three requests in this screen.
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        // handler reads a message whose what is 1 as the response body and treats any other what
        // as a failure.
        HttpUtil.TqGetX(handler,params,"UTF-8",1,-1);
    }
    /**
     * Parses the points response in two stages: the Tisp wrapper gives code, message and a data
     * string, and data is parsed again as MyIntegralGet.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Cancelled before the switch, so the dialog closes on failure as well as on success.
            getLoadingDialog().cancel();
            switch (message.what){
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:",""+tisp.getData());
                    if (tisp.getCode() == 200){
                        // Reached only when code is 200; any other code shows the server message
                        // through shoTost and leaves the screen as it was.
                        MyIntegralGet integral=JSON.parseObject(tisp.getData(), MyIntegralGet.class);
                        // Shows the touxian placeholder until the photo has loaded.
                        Glide.with(mContext).load(integral.getPhoto()).placeholder(R.mipmap.touxian).into(civ_upic);
                        tv_name.setText(integral.getFullname());
                        tv_integral.setText("我的积分： "+integral.getPoints());
                        // A null task list leaves every row as it was, while name, photo and
                        // points still update.
                        if (integral.getTask()!=null){
                            for (int i=0;i<integral.getTask().size();i++){
                               // Each task is matched by alias, and an alias with no case here is
                               // skipped. Example: sign_in with points 5, is_done 1 and daily 1
                               // shows rl_one, sets tv_pointsone to "积分： 5", hides tv_signin,
                               // shows iv_signin, sets tv_sigin to 已签到 and shows tvone.
                               switch (integral.getTask().get(i).getAlias()){
                                   case "sign_in":  //签到
                                       rl_one.setVisibility(View.VISIBLE);
                                       tv_pointsone.setText("积分： "+integral.getTask().get(i).getPoints());
                                       // Only is_done equal to 1 swaps the button for the done
                                       // icon; no branch shows the button again, so a row marked
                                       // done stays marked while this activity lives.
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_signin.setVisibility(View.GONE);
                                           iv_signin.setVisibility(View.VISIBLE);
                                           tv_sigin.setText("已签到");
                                       }
                                       // The daily label is set both ways on every response,
                                       // unlike the done state above.
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvone.setVisibility(View.VISIBLE);
                                       }else{
                                           tvone.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "bind_weixin":  //绑定微信
                                       rl_two.setVisibility(View.VISIBLE);
                                       tv_pointstwo.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_weixin.setVisibility(View.GONE);
                                           iv_weixin.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvtwo.setVisibility(View.VISIBLE);
                                       }else{
                                           tvtwo.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "bind_qq":  //绑定qq
                                       rl_three.setVisibility(View.VISIBLE);
                                       tv_pointsthree.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_qq.setVisibility(View.GONE);
                                           iv_qq.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvthree.setVisibility(View.VISIBLE);
                                       }else{
                                           tvthree.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "bind_sina":  //绑定微博
                                       rl_four.setVisibility(View.VISIBLE);
                                       tv_pointsfour.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_weibo.setVisibility(View.GONE);
                                           iv_weibo.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvfour.setVisibility(View.VISIBLE);
                                       }else{
                                           tvfour.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "refresh_resume":  //刷新简历
                                       rl_five.setVisibility(View.VISIBLE);
                                       tv_pointsfive.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_refresh.setVisibility(View.GONE);
                                           iv_refresh.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvfive.setVisibility(View.VISIBLE);
                                       }else{
                                           tvfive.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "upload_photo":  //添加照片简历
                                       rl_six.setVisibility(View.VISIBLE);
                                       tv_pointssix.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_userpic.setVisibility(View.GONE);
                                           iv_userpic.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvsix.setVisibility(View.VISIBLE);
                                       }else{
                                           tvsix.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "percent60":  //添加更多信息
                                       rl_seven.setVisibility(View.VISIBLE);
                                       tv_pointsseven.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_addresume.setVisibility(View.GONE);
                                           iv_addresume.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvseven.setVisibility(View.VISIBLE);
                                       }else{
                                           tvseven.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "percent100":  //简历完整度达到100%
                                       rl_eight.setVisibility(View.VISIBLE);
                                       tv_pointseight.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_addresumetwo.setVisibility(View.GONE);
                                           iv_addresumetwo.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tveight.setVisibility(View.VISIBLE);
                                       }else{
                                           tveight.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "apply_job":  //投递
                                       rl_nine.setVisibility(View.VISIBLE);
                                       tv_pointsnine.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_deliver.setVisibility(View.GONE);
                                           iv_deliver.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvnine.setVisibility(View.VISIBLE);
                                       }else{
                                           tvnine.setVisibility(View.GONE);
                                       }
                                       break;
                                   case "report_job":  //职位举报
                                       rl_ten.setVisibility(View.VISIBLE);
                                       tv_pointsten.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_report.setVisibility(View.GONE);
                                           iv_report.setVisibility(View.VISIBLE);
                                       }
                                       if (integral.getTask().get(i).getDaily()==1){
                                           tvten.setVisibility(View.VISIBLE);
                                       }else{
                                           tvten.setVisibility(View.GONE);
                                       }
                                       break;
                                   // The reg row sets only its points and done state, since it has
                                   // no daily label.
                                   case "reg":  //注册会员
                                       rl_eleven.setVisibility(View.VISIBLE);
                                       tv_pointseleven.setText("积分： "+integral.getTask().get(i).getPoints());
                                       if (integral.getTask().get(i).getIs_done()==1){
                                           tv_register.setVisibility(View.GONE);
                                           iv_register.setVisibility(View.VISIBLE);
                                       }
                                       break;
                               }
                            }
                        }
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });
    /**
     * Posts a sign-in request with the same headers as getdata; both ll_signin and tv_signin call
     * this. The reply goes to handler1, and no loading dialog is shown.
     */
    private void sigin(){
        NetParams params = new NetParams(BaseUrl+"v1_0/member/sign_in/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        HttpUtil.HttpsPostX(handler1,params,"UTF-8",1,-1);
    }
    /**
     * On code 200 shows the server message, or 签到成功！ when that message is empty, then reloads the
     * points so the sign-in row and total reflect the new state.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:",""+tisp.getData());
                    if (tisp.getCode() == 200){
                        if(tisp.getMessage().isEmpty()){
                            shoTost("签到成功！");
                        }else {
                            shoTost(tisp.getMessage());
                        }
                        // getdata runs only on success; on a failure code the message is shown and
                        // the list is left as it was.
                        getdata();
                    }else {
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
    /**
     * Posts a resume refresh with the same headers, routed to handler2.
     */
    private void refresh(){
        NetParams params = new NetParams(BaseUrl+"v1_0/personal/resume/refresh");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        HttpUtil.HttpsPostX(handler2,params,"UTF-8",1,-1);
    }
    /**
     * Shows the server message as a long toast whether or not code is 200, and reloads the points
     * only on 200.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui3:",""+tisp.getData());
                    if (tisp.getCode() == 200){
                        Toast.makeText(mContext, tisp.getMessage(), Toast.LENGTH_LONG).show();
                        getdata();
                    }else {
                        Toast.makeText(mContext, tisp.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * AllInfo callback for the GetAllInfo request made in initView; a null info leaves erwmUrl
     * unchanged.
     */
    @Override
    public void getInfo(AllInfoGet info) {
        if(info!= null){
            erwmUrl = info.getWechat_qrcode();
        }
    }
    /**
     * Clears mWind only if it still refers to this instance, so a newer instance stored there by
     * its own initVariable is not dropped when an older one is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWind == this) {
            mWind = null;
        }
    }
    /**
     * Only the Tencent login and app-bar request codes are passed to Tencent.onActivityResultData,
     * which hands the result to mIUiListener; other results are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN || requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }
}
