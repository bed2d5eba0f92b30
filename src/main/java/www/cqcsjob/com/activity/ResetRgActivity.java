/*
 * Binds a phone number to a third-party account, showing the avatar, name and account type passed
 * in as extras. Its phone path mirrors the registration screen: image captcha, then reg_send_sms
 * with sms_type login (answer in handler), then login with org=bind (answer in loginHandler). When
 * the bind login returns a non-zero utype, loginHandler starts the Umeng login again for the
 * stored logintype. loginEvent posts the resulting ResultSet to oauth_check, and bindHandler then
 * either stores the user and cookies and opens MainActivity, or reopens this screen. The res and
 * logintype fields carry state between these steps.
 */
package www.cqcsjob.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import www.cqcsjob.com.MainActivity;
import www.cqcsjob.com.MyApp;
import www.cqcsjob.com.R;
import www.cqcsjob.com.beans.LUser;
import www.cqcsjob.com.beans.TUser;
import www.cqcsjob.com.listener.ResultSet;
import www.cqcsjob.com.utils.ActivityCollectorUtil;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.DBHelper;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.ImageViewAsyncTask;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.ShareUtil;
import www.cqcsjob.com.utils.ShowImageUtil;

@ContentView(R.layout.activity_two_resiger)
public class ResetRgActivity extends MyBaseActivity {
    @ViewInject(R.id.logo_url)
    private ImageView logo_url;
    @ViewInject(R.id.uname)
    private TextView uname;
    @ViewInject(R.id.login_type)
    private TextView login_type;
    @ViewInject(R.id.phone_num)
    private EditText phone_num;
    @ViewInject(R.id.code)
    private EditText code;
    @ViewInject(R.id.get_code)
    private TextView get_code;
    @ViewInject(R.id.get_imgcode)
    private ImageView get_imgcode;
    @ViewInject(R.id.imgcode)
    private EditText imgcode;
    private MyApp app;

    /**
     * Resend countdown; unlike the registration screen it starts as soon as a send is requested,
     * not on server success.
     */
    private CountDownTimer mTimer;
    /**
     * Set in onCreate before initView, which needs it for the first captcha load.
     */
    private String BaseUrl;
    private ResultSet res;
    /**
     * Taken from the "logintype" extra; loginHandler compares it with "sina", "qq" and "weixin" to
     * pick which login to restart.
     */
    private String logintype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ActivityCollectorUtil.addActivity(this);
        // Must precede initView, since the captcha request is built from this prefix.
        BaseUrl = "https://www.jobsite.example/";
        app = (MyApp) getApplicationContext();
        initView();
    }

    private void initView() {
        // All display data comes from the extras; the "type" extra fills the login-type label.
        Intent intent = getIntent();
        String iconurl = intent.getStringExtra("iconurl");
        String name = intent.getStringExtra("name");
        String type = intent.getStringExtra("type");
        logintype = intent.getStringExtra("logintype");
        // Loads the avatar at iconurl into logo_url.
        ShowImageUtil.displayRoundness(logo_url, iconurl);
        uname.setText(name);
        login_type.setText("您已登录" + type + "账号");
        //获取验证码倒计时
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_code.setEnabled(false);
                get_code.setText("重新获取（" + millisUntilFinished / 1000 + "）");
            }

            @Override
            public void onFinish() {
                get_code.setEnabled(true);
                get_code.setText("重新获取");
            }
        };
        // Captcha load failures are only printed, leaving the screen usable.
        try {
            new ImageViewAsyncTask().getImageCode(BaseUrl, get_imgcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single click handler for the four listed ids.
     */
    @Event({R.id.tv_buleback, R.id.get_code, R.id.lijidenglu, R.id.get_imgcode})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_buleback:
                finish();
                break;
            case R.id.get_code:
                // Phone first, then image captcha; either empty value shows a toast and returns
                // before any request is made.
                String phonenum = phone_num.getText().toString().trim();
                if (("").equals(phonenum)) {
                    ConfigUtil.showToast(x.app(), "手机号不能为空");
                    return;
                } else {
                    if (imgcode.getText().toString().isEmpty()) {
                        ConfigUtil.showToast(x.app(), "请输入图片验证码");
                        return;
                    } else {
                        NetParams params = new NetParams(BaseUrl + "index.php?m=Appapi&c=Members&a=reg_send_sms");
                        params.addBodyParameter("mobile", phonenum);
                        // sms_type is "login" here and goes as a body parameter.
                        params.addBodyParameter("sms_type", "login");
                        params.addParameter("verify", imgcode.getText().toString());
                        LogUtils.LOGI("plurl-param", params.getParams("mobile").toString());
                        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
                        // The button is disabled at once, even if the request later fails.
                        mTimer.start();
                    }
                }
                break;
            case R.id.get_imgcode:
                try {
                    new ImageViewAsyncTask().getImageCode(BaseUrl, get_imgcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lijidenglu:
                // Unlike get_code there are no empty checks here, so blank fields are posted as
                // they are and the server reply decides.
                String mobile = phone_num.getText().toString().trim();
                String mobile_vcode = code.getText().toString().trim();
                NetParams params = new NetParams(BaseUrl + "index.php?m=Appapi&c=Members&a=login");
                params.addBodyParameter("mobile", mobile);
                params.addParameter("mobile_vcode", mobile_vcode);
                // org=bind marks this login as a binding request; terminal and registration_id go
                // along as in the social check.
                params.addParameter("org","bind");
                params.addParameter("terminal", "android");
                params.addParameter("registration_id", app.getRegistrationID());
                HttpUtil.HttpsPostX(loginHandler, params, "UTF-8", 1, -1);
                // The keyboard is hidden after the request is queued.
                hintKeyBoard();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the screen from the collector and cancels the timer so no tick updates views
        // after destroy.
        ActivityCollectorUtil.removeActivity(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * msg.what -1 shows a "404" toast, 1 shows the server's msg, and anything else shows a
     * network-busy toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Toast.makeText(x.app(), "404", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    String msgStr = JSON.parseObject(msg.obj.toString()).getString("msg");
                    Toast.makeText(x.app(), msgStr, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();

                    break;
            }
            return false;
        }
    });

    //------------------------------------以下为第三方登录代码------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(ResultSet res) {
        // Kept so bindHandler can fill the extras if the account still turns out to be unbound.
        this.res = res;
        /*获取资源*/
        final String accessToken = res.getAccess_token();
        final String expires_in = res.getExpires_in();
        final String iconurl = res.getIconurl();
        final String name = res.getName();
        final String openid = res.getOpenid();
        final String type = res.getType();
        final String uid = res.getUid();
        final String unionid = res.getUnionid();
        NetParams params = new NetParams(BaseUrl + "index.php?m=Appapi&c=members&a=oauth_check");
        params.addBodyParameter("access_token", accessToken);
        params.addParameter("expires_in", expires_in);
        // For "sina" the uid is sent as openid; other types send openid.
        if (TextUtils.equals(type, "sina")) {
            params.addParameter("openid", uid);
        } else {
            params.addParameter("openid", openid);
        }
        params.addParameter("iconurl", iconurl);
        params.addParameter("name", name);
        params.addParameter("type", type);
        params.addParameter("unionid", unionid);
        params.addParameter("terminal", "android");
        // Adds tianqi=login to the same oauth_check fields the registration screen sends.
        params.addParameter("tianqi", "login");
        params.addParameter("registration_id", app.getRegistrationID());

        HttpUtil.HttpsPostX(bindHandler, params, "UTF-8", 1, -1);

    }

    /**
     * On status 1, utype is read as text under data.info and parsed, e.g. "2" gives 2. Any other
     * status shows the server msg.
     */
    private Handler loginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                        LogUtils.LOGI("LoginActivity", msg.obj.toString());

                        int status = JSON.parseObject(msg.obj.toString()).getInteger("status");
                        if (status == 1) {
                            JSONObject data = JSON.parseObject(msg.obj.toString()).getJSONObject("data");
                            int utype = Integer.parseInt(data.getJSONObject("info").getString("utype"));
                            // A utype of 0 ends the flow with no action; a non-zero utype starts
                            // the third-party login again.
                            if (utype!=0)
                            {

                                LUser user= JSON.parseObject(data.getJSONObject("info").toString(), LUser.class);
                                LogUtils.LOGD("identity",user.getUtype());
                                // A logintype matching none of the three tags starts no login.
                                if(logintype.equals("sina")){
                                    ShareUtil.shareLoginUmeng(ResetRgActivity.this, SHARE_MEDIA.SINA, "sina");
                                }
                                else if(logintype.equals("qq")){
                                    ShareUtil.shareLoginUmeng(ResetRgActivity.this, SHARE_MEDIA.QQ, "qq");
                                }
                                else if(logintype.equals("weixin")){
                                    ShareUtil.shareLoginUmeng(ResetRgActivity.this, SHARE_MEDIA.WEIXIN, "weixin");
                                }
                            }


                        } else {

                            String msgStr = JSON.parseObject(msg.obj.toString()).getString("msg");
                            Toast.makeText(x.app(), msgStr, Toast.LENGTH_SHORT).show();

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
     * Mirrors registerHandler: is_bind 1 stores the user from data.user.info plus the cookies and
     * opens MainActivity only if both saves succeed.
     */
    private Handler bindHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                LogUtils.LOGI("LoginActivity", msg.obj.toString());
                if (JSON.parseObject(msg.obj.toString()).getIntValue("status") == 1) {
                    JSONObject data = JSON.parseObject(msg.obj.toString()).getJSONObject("data");
                    int isBind = data.getIntValue("is_bind");
                    if (isBind == 1) {
                        /*说明已经绑定过手机号*/
                        DBHelper dbHelper = DBHelper.getInstance();
                        LUser user = JSON.parseObject(data.getJSONObject("user").getJSONObject("info").toString(), LUser.class);
                        Boolean flag1 = dbHelper.setUserInfo(user);
                        //保存登录后返回的Cookie
                        List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
                        LogUtils.LOGI("PasswordLoginFragment-HttpCookie", String.valueOf(cookies.size()));
                        List<TUser> list = new ArrayList<>();
                        for (int i = 0; i < cookies.size(); i++) {
                            TUser tUser = new TUser(i + 1, cookies.get(i).getName(), cookies.get(i).getValue());
                            list.add(tUser);
                        }
                        Boolean flag2 = dbHelper.setLoginInfo(list);
                        if (flag1 && flag2) {
                            LogUtils.LOGI("PasswordLoginFragment", "成功");
                            // Here the collected activities are closed before MainActivity is
                            // started.
                            ActivityCollectorUtil.finishAllActivity();
                            Intent intent = new Intent(ResetRgActivity.this, MainActivity.class);
                            intent.putExtra("fromLogin", true);
                            intent.putExtra("identity", user.getUtype());
                            startActivity(intent);


                        }
                    } else {
                        // If still not bound, this screen is opened again with the avatar, name
                        // and type from the stored res.
                        Intent intent = new Intent(ResetRgActivity.this, ResetRgActivity.class);
                        intent.putExtra("iconurl", res.getIconurl());
                        intent.putExtra("name", res.getName());
                        intent.putExtra("type", res.getName());
                        intent.putExtra("logintype", res.getType());
                        startActivity(intent);
                    }
                }
            }


            return false;
        }
    });

}
