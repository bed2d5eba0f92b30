/*
 * Account-management screen that loads the user's name, mobile, email, third-party binding flags
 * and enterprise audit state, and sends each row tap to a sub-screen, a bind or unbind flow, or a
 * confirm popup. onResume calls getdata, and its response reaches handler, which fills the labels
 * and caches info. initView also starts GetCredentials (only for utype 1) and GetAllInfo. Their
 * callbacks, getCredentials and getInfo, store the audit state in tv_enterprise's hint and the
 * WeChat QR address in erwmUrl. Unbind and withdraw posts answer through handler2 and handler1.
 * The binding labels double as state: an empty label means unbound, and onClick branches on that.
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
import android.widget.Button;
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
import www.cqcsjob.com.bean.AccountManageGet;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CredentialsGet;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.http.GetCredentials;
import www.cqcsjob.com.im.JWebSocketClientService;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.qqlogin.BaseUiListener;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.AllInfo;
import www.cqcsjob.com.view.Credentials;
import www.cqcsjob.com.view.PowerSettingActivity;
import www.cqcsjob.com.view.qzactivity.FeedbackActivity;
import www.cqcsjob.com.view.qzactivity.LoginLogActivity;
import www.cqcsjob.com.view.qzactivity.MailboxAttestationActivity;
import www.cqcsjob.com.view.qzactivity.NoticeActivity;
import www.cqcsjob.com.view.qzactivity.PhoneAttestationActivity;
import www.cqcsjob.com.view.qzactivity.UpdPwdActivity;
import www.cqcsjob.com.view.qzactivity.UpdUserNameActivity;

/**
 * Implements Credentials and AllInfo so the GetCredentials and GetAllInfo requests started in
 * initView can hand their parsed results back through getCredentials and getInfo.
 */
public class AccountManageActivity extends BaseActivity implements Credentials,AllInfo {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_updusername;//修改用户名
    private RelativeLayout rl_updpwd;//修改密码
    private RelativeLayout rl_enterprise;//企业认证
    private RelativeLayout rl_phone;//手机号码
    private RelativeLayout rl_mailbox;//邮箱
    private RelativeLayout rl_weibo;//微博
    private RelativeLayout rl_tenxun;//腾讯
    private RelativeLayout rl_weixin;//微信
    private RelativeLayout rl_sysnew;//系统消息
    private RelativeLayout rl_journal;//登录日志
    private RelativeLayout rl_feedback;//意见反馈
    private RelativeLayout rl_logout;//账号注销
    private TextView btn_exit;//退出登录
    private ImageView iv_newsmage;//允许推送
    private RelativeLayout rl_power;//权限设置
    private TextView tv_username;//用户名
    private TextView tv_phone;//手机号
    private TextView tv_mailbox;//邮箱
    private TextView tv_weibo;//微博
    private TextView tv_tenxun;//腾讯
    private TextView tv_weixin;//微信
    private TextView tv_enterprise;//企业认证

    private ImageView iv_right;
    private ImageView iv_righttwo;

    /**
     * Static handle to the live instance, assigned at the end of initVariable and cleared in
     * onDestroy only while it still points at that same instance.
     */
    public static AccountManageActivity mWind;

    /**
     * Set to "sina" or "qq" just before dialog is called, and sent as the unbind type when the
     * user confirms.
     */
    private String btn_type;
    /**
     * Stays null until getInfo receives a non-null result, so a QR popup opened before then loads
     * with no address.
     */
    private String erwmUrl;//二维码地址

    /**
     * Holds only the WeChat QR popup built in weixin(). The unbind and prompt dialogs use their
     * own local windows, and createViewBitmap dismisses this field.
     */
    private PopupWindow popupWindow;

    /**
     * Null until the first successful account fetch. The password row checks for null and sends 0
     * in that case.
     */
    private AccountManageGet info;
    private String reasontext;//审核原因显示
    //判断用QQ登陆或App登陆的标志
    boolean isServerSideLogin = false;
    /**
     * Receives the unbind response. A what other than 1 only shows the busy toast. On code 200,
     * getdata runs again so the binding labels, which drive the bind or unbind choice in onClick,
     * match the server.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                // msg.obj is read as text and parsed into the Tisp envelope, whose code, message
                // and data fields all three handlers use.
                Tisp mTisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + mTisp.getData());
                if (mTisp.getCode() == 200) {
                    shoTost(mTisp.getMessage());
                    getdata();
                } else {
                    shoTost(mTisp.getMessage());
                }

            }
            // Returning false lets the Handler's own handleMessage run as well. That does nothing
            // here because the Handler is not subclassed.
            return false;
        }
    });
    /**
     * Receives the account-index response from getdata.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Cancelled before any branch because getdata always shows the loading dialog, so a
            // failed request must not leave it on screen.
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp mTisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + mTisp.getData());
                if (mTisp.getCode() == 200) {
                     // Replaces the cached account on every success, so the password row always
                     // reads the latest is_set_password.
                     info=JSON.parseObject(mTisp.getData(), AccountManageGet.class);
                     tv_username.setText(info.getUsername());//用户名
                     tv_phone.setText(info.getMobile());//手机号
                     tv_mailbox.setText(info.getEmail());//邮箱
                     // A flag of 1 writes "已认证" and any other value writes an empty string. For
                     // example, bind_qq 0 leaves tv_tenxun empty, so the next tap on the QQ row
                     // starts a login instead of the unbind dialog.
                     if (info.getBind_sina()==1){//微博
                         tv_weibo.setText("已认证");
                     }else {
                         tv_weibo.setText("");
                     }
                     if (info.getBind_qq()==1){//腾讯
                         tv_tenxun.setText("已认证");
                     }else {
                         tv_tenxun.setText("");
                     }
                     if (info.getBind_weixin()==1){//微信
                         tv_weixin.setText("已认证");
                     }else {
                         tv_weixin.setText("");
                     }
                     // Only the display text goes into the label. The numeric audit state that the
                     // enterprise row checks is kept separately in the hint by getCredentials.
                     tv_enterprise.setText(info.getCompany_auth_text());//企业认证

                } else {
                    shoTost(mTisp.getMessage());
                }

            }
            return false;
        }
    });
    /**
     * Receives the account-withdraw response. It only toasts the server message; it changes no
     * local state or stored token.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp mTisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + mTisp.getData());
                if (mTisp.getCode() == 200) {
                    shoTost(mTisp.getMessage());
                } else {
                    shoTost(mTisp.getMessage());
                }

            }
            return false;
        }
    });

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_accountmanage);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
        mWind=this;
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("账号管理");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo=(ImageView)findViewById(R.id.iv_righttwo);
        // An empty stored token shows the logged-out icon. The same test in onClick decides
        // whether the icon opens login or the centre menu.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }

        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right=(ImageView)findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    private void initView() {
        // Created before any QQ login can start. The same listener goes to Tencent.login here and
        // to Tencent.onActivityResultData in onActivityResult.
        mIUiListener = new BaseUiListener(mContext);
        rl_updusername = (RelativeLayout) findViewById(R.id.rl_updusername);//修改用户名
        tv_username = (TextView)findViewById(R.id.tv_username);
        rl_updpwd = (RelativeLayout) findViewById(R.id.rl_updpwd);//修改密码
        rl_enterprise = (RelativeLayout) findViewById(R.id.rl_enterprise);//企业认证
        tv_enterprise = (TextView)findViewById(R.id.tv_enterprise);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);//手机号码
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        rl_mailbox = (RelativeLayout) findViewById(R.id.rl_mailbox);//邮箱
        //邮箱
        tv_mailbox = (TextView)findViewById(R.id.tv_mailbox);
        rl_weibo = (RelativeLayout) findViewById(R.id.rl_weibo);//微博
        // The Weibo row is hidden from the start, though its listener and label are still set up
        // like the other rows.
        rl_weibo.setVisibility(View.GONE);
        tv_weibo = (TextView)findViewById(R.id.tv_weibo);
        rl_tenxun = (RelativeLayout) findViewById(R.id.rl_tenxun);//腾讯
        tv_tenxun = (TextView)findViewById(R.id.tv_tenxun);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);//微信
        tv_weixin = (TextView)findViewById(R.id.tv_weixin);
        rl_sysnew = (RelativeLayout) findViewById(R.id.rl_sysnew);//系统消息
        rl_journal = (RelativeLayout) findViewById(R.id.rl_journal);//登录日志
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);//意见反馈
        rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);//账号注销
        btn_exit = (TextView) findViewById(R.id.btn_exit);//退出登录
        iv_newsmage=(ImageView)findViewById(R.id.iv_newsmage);//允许推送
        rl_power=(RelativeLayout)findViewById(R.id.rl_power);//权限设置

        rl_updusername.setOnClickListener(this);
        rl_updpwd.setOnClickListener(this);
        rl_enterprise.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_mailbox.setOnClickListener(this);
        rl_weibo.setOnClickListener(this);
        rl_tenxun.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_sysnew.setOnClickListener(this);
        rl_journal.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        iv_newsmage.setOnClickListener(this);
        rl_power.setOnClickListener(this);

        // Only utype 1 accounts fetch audit credentials. All other accounts hide the
        // enterprise-auth and deregistration rows, so those click branches cannot be reached from
        // this layout.
        if (sp.getValue("utype", 0) == 1) {
            new GetCredentials().getcredentials(this, this, BaseUrl, sp);
        }else {
            rl_enterprise.setVisibility(View.GONE);
            rl_logout.setVisibility(View.GONE);
        }

        // Runs for every account type. The only result used here is the WeChat QR address stored
        // by getInfo.
        new GetAllInfo().getcredentials(this, this, BaseUrl, sp);

        // An unset preference counts as true, so push shows as enabled until the user turns it
        // off.
        if (sp.getValue("newsmage", true)){
            iv_newsmage.setImageResource(R.mipmap.icon_open);
        }else {
            iv_newsmage.setImageResource(R.mipmap.icon_close);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_updusername://修改用户名
                startActivity(new Intent(this, UpdUserNameActivity.class));
                break;
            case R.id.rl_updpwd://修改密码
                Intent intent = new Intent(this, UpdPwdActivity.class);
                // Before the first account fetch finishes, info is null and 0 is sent as the
                // is-set-password flag.
                intent.putExtra("isshow",info != null ? info.getIs_set_password():0);
                startActivity(intent);
                break;
            case R.id.rl_phone://手机号码跳转
                Intent intent2 = new Intent(this, PhoneAttestationActivity.class);
                // Sends the label's current text, which is whatever the last successful getdata
                // wrote.
                intent2.putExtra("phone",tv_phone .getText());
                startActivity(intent2);
                break;
            case R.id.rl_mailbox:
                //邮箱
                Intent intent3 = new Intent(this, MailboxAttestationActivity.class);
                intent3.putExtra("mailbox",tv_mailbox.getText());
                startActivity(intent3);
                break;
            case R.id.rl_weibo://微博
                btn_type = "sina";
                // The unbind dialog opens only when the label is non-empty, meaning bound. An
                // unbound Weibo tap does nothing.
                if (!tv_weibo.getText().toString().isEmpty()) {
                    dialog(btn_type);
                }
                break;
            case R.id.rl_tenxun://腾讯
                btn_type = "qq";
                // An empty label means QQ is not bound. With no valid session, login starts and
                // the result comes back through onActivityResult. With a valid session and the
                // flag false, the session is only logged out, so the next tap finds it invalid and
                // logs in.
                if (tv_tenxun.getText().toString().isEmpty()) {
                    //QQ会话无效时直接登录授权
                    if (!JTApplication.getInstance().mTencent.isSessionValid()){
                        JTApplication.getInstance().mTencent.login(mContext, "all",mIUiListener);
                        isServerSideLogin = false;
                        Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                    }else {
                        if (isServerSideLogin){
                            JTApplication.getInstance().mTencent.logout(this);
                            JTApplication.getInstance().mTencent.login(this, "all",mIUiListener);
                            isServerSideLogin = false;
                            Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                        }else {
                            JTApplication.getInstance().mTencent.logout(this);
                        }
                    }

                } else {
                    dialog(btn_type);
                }
                break;
            case R.id.rl_weixin://微信
                // weixin() must run before showAtLocation, because it assigns the popupWindow
                // field being shown. A new popup is built on every unbound tap.
                if (tv_weixin.getText().toString().isEmpty()) {
                    weixin();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                } else {

                    // A bound WeChat label opens the unbind dialog with the literal type "weixin",
                    // not btn_type.
                    dialog("weixin");
                }
                break;
            case R.id.rl_sysnew://系统消息
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.rl_journal:
                startActivity(new Intent(this, LoginLogActivity.class));
                break;
            case R.id.rl_feedback://意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_logout://账号注销
                dialogthree();
                break;
            case R.id.btn_exit://退出登录
                // Logs out by stopping the IM service and clearing the token, utype and IM
                // credentials, then opens login with return=1. This activity is not finished and
                // the push preference is kept.
                stopService(new Intent(this, JWebSocketClientService.class));
                sp.setValue("token", "");
                sp.setValue("utype",0);
                sp.setValue("imuserid", "");
                sp.setValue("imuser_token", "");
                Intent intent11 = new Intent(mContext, QZphoneLoginActivity.class);
                intent11.putExtra("return", 1);
                startActivity(intent11);
                break;
            case R.id.rl_enterprise://企业认证
                // The isinfo extra comes from the intent that launched this screen; a missing
                // extra gives 0, which shows the complete-your-info prompt. Otherwise the hint is
                // checked: for example, audit 2 gives hint "2", so the result screen opens with
                // state 2. An empty hint or "0" opens the attestation form.
                int number = getIntent().getIntExtra("isinfo", 0);
                if (number == 0) {
                    dialogtwo();
                } else {
                    if (!tv_enterprise .getHint().toString().isEmpty() && !tv_enterprise .getHint().toString().equals("0")) {
                        Intent intent1 = new Intent(this, AttestationResultActivity.class);
                        intent1.putExtra("state", Integer.parseInt(tv_enterprise .getHint().toString()));
                        intent1.putExtra("reason", reason);
                        intent1.putExtra("statetext", reasontext);
                        startActivity(intent1);
                    } else {
                        startActivity(new Intent(this, EnterpriseAttestationTwoActivity.class));
                    }
                }
                break;
            case R.id.iv_newsmage://允许推送
                // Flips the stored push flag and its icon. Nothing else is notified here.
                if (sp.getValue("newsmage",true)){
                    sp.setValue("newsmage",false);
                    iv_newsmage.setImageResource(R.mipmap.icon_close);
                }else {
                    sp.setValue("newsmage",true);
                    iv_newsmage.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.rl_power:
                startActivity(new Intent(this,PowerSettingActivity.class));
                break;
            case R.id.iv_righttwo:
                // The same token test as in init, so the icon shown and its tap action stay
                // consistent.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
        }
    }

    /**
     * 解绑
     */
    private void dialog(String main) {

        View popuonwindow = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(popuonwindow);
        // This local popupWindow shadows the field, so the dismiss calls in this dialog close only
        // this instance. The field stays the WeChat popup. The window fills the screen and dims
        // everything behind it.
        final PopupWindow  popupWindow = new PopupWindow(popuonwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部让其消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View vw_map = popuonwindow.findViewById(R.id.view);
        vw_map.getBackground().setAlpha(80);
        vw_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        TextView tv_title = (TextView) popuonwindow.findViewById(R.id.tv_title);
        tv_title.setText("解绑");
        TextView tv_message = (TextView) popuonwindow.findViewById(R.id.tv_message);
        tv_message.setText("是否确认解绑");
        final Button btn_one = (Button) popuonwindow.findViewById(R.id.btn_cancel);
        btn_one.setText("取消");
        final Button btn_confirm = (Button) popuonwindow.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is posted before the popup closes. Its outcome arrives later in
                // handler2, which refreshes the labels on success.
                unBind(main);
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 企业资料不完善时提示去完善
     */
    private void dialogtwo() {
        View popuonwindow = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(popuonwindow);
        final PopupWindow  popupWindow = new PopupWindow(popuonwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部让其消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View vw_map = popuonwindow.findViewById(R.id.view);
        vw_map.getBackground().setAlpha(80);
        vw_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        TextView tv_title = (TextView) popuonwindow.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = (TextView) popuonwindow.findViewById(R.id.tv_message);
        tv_message.setText("您的企业资料不完善，请先填写企业信息哦！");
        final Button btn_one = (Button) popuonwindow.findViewById(R.id.btn_cancel);
        btn_one.setText("取消");
        final Button btn_confirm = (Button) popuonwindow.findViewById(R.id.btn_confirm);
        btn_confirm.setText("立即完善");
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 is the only extra given to the editor from this screen.
                Intent intent11 = new Intent(mContext, EnterpriseInfoActivity.class);
                intent11.putExtra("type", 1);
                startActivity(intent11);
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 账号注销
     */
    private void dialogthree() {
        View popuonwindow = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(popuonwindow);
        final PopupWindow  popupWindow = new PopupWindow(popuonwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部让其消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View vw_map = popuonwindow.findViewById(R.id.view);
        vw_map.getBackground().setAlpha(80);
        vw_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        final TextView tv_title = (TextView) popuonwindow.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        final TextView tv_message = (TextView) popuonwindow.findViewById(R.id.tv_message);
        tv_message.setText("确认注销账户么？");
        final Button btn_one = (Button) popuonwindow.findViewById(R.id.btn_cancel);
        btn_one.setText("取消");
        final Button btn_confirm = (Button) popuonwindow.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw request is sent first and the popup closed right after. Its result
                // is reported only as a toast by handler1.
                unsubscribe();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Set in initView and shared by the QQ login calls and onActivityResult.
     */
    private BaseUiListener mIUiListener;

    /**
     * Builds the WeChat QR popup and stores it in the field but does not show it; the caller shows
     * it. The save button captures rl_view, so the saved image is that container as drawn on
     * screen.
     */
    public void weixin() {
        View popuonwindow = LayoutInflater.from(this).inflate(R.layout.dialog_weixinsave, null, false);
        SupportMultipleScreensUtil.scale(popuonwindow);
        popupWindow = new PopupWindow(popuonwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部让其消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View vw_map = popuonwindow.findViewById(R.id.view);
        vw_map.getBackground().setAlpha(80);
        ImageView iv_img = (ImageView)popuonwindow.findViewById(R.id.iv_img);
        // Glide loads whatever erwmUrl holds when the popup is built. A later getInfo does not
        // update a popup that is already built.
        Glide.with(mContext).load(erwmUrl).into(iv_img);
        final LinearLayout rl_view = (LinearLayout) popuonwindow.findViewById(R.id.rl_view);

        TextView tv_save = (TextView) popuonwindow.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createViewBitmap(rl_view);
            }
        });

    }
    /**
     * 保存View为图片到本地
     */
    public void createViewBitmap(View v) {
        // The bitmap takes the view's current laid-out size. Bitmap.createBitmap throws for a
        // width or height of zero, so this needs a view that has been measured; here the save
        // button is only reachable while the popup is showing.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        // On a false result nothing is shown and the popup stays open, so the user can try again.
        boolean isok = FileSaveUtil.saveBitmaptwo(bitmap, "weixin.JPEG",mContext);

        if (isok) {
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            // Closes the field popup, which is the WeChat QR window this capture came from.
            popupWindow.dismiss();
        }
    }



    /**
     * Audit failure reason from getCredentials, passed to the result screen as "reason".
     */
    private String reason;//失败原因

    /**
     * 接口数据回调获取企业认证信息
     */
    @Override
    public void getCredentials(CredentialsGet credentialsGet) {
        reasontext = credentialsGet.getAudit_text();
        tv_enterprise .setHint(credentialsGet.getAudit() + "");
        reason = credentialsGet.getAudit_reason();

    }

    /**
     * Posts the unbind request with the stored token as the user-token header and the binding type
     * as the "type" parameter. The response goes to handler2.
     */
    private void unBind(String type) {
        String url = BaseUrl + "v1_0/member/account/unbind";
        NetParams params = new NetParams(url);
        // Only logs whether a token exists, never its value.
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("type", type);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }



    /**
     * 接口回调获取微信二维码地址
     */
    @Override
    public void getInfo(AllInfoGet allInfoGet) {
        // A null result leaves erwmUrl unchanged.
        if (allInfoGet!=null){
            erwmUrl = allInfoGet.getWechat_qrcode();
        }
    }

    /**
     * 界面重新显示需要重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * 获取账号管理接口
     */
    public void getdata() {
        // Shown here and cancelled at the top of handler's callback, which runs for both success
        // and failure messages.
        getLoadingDialog().showDialog();
        String url = BaseUrl + "v1_0/member/account/index";

        NetParams params = new NetParams(url);
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        // Sent as a GET, unlike the unbind and withdraw posts. Its response goes to handler.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * 进行账号注销
     */
    private void unsubscribe() {
        // Posts the withdraw request with only the token headers and no parameters. Nothing local
        // is cleared here; the server message is all the user sees.
        String url = BaseUrl + "v1_0/member/withdraw";

        NetParams params = new NetParams(url);
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when the field still points at this instance keeps a newer instance's
        // reference in place if an older one is destroyed later.
        if (mWind == this) {
            mWind = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only these two request codes go to the Tencent SDK, together with the listener passed to
        // login. Results with any other code are dropped here.
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, mIUiListener);
        }
    }
}
