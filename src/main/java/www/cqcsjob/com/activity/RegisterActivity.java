/*
 * Runs a phone-number sign-in screen with an image captcha, SMS code and third-party sign-in. The
 * phone path posts the number and image captcha to reg_send_sms, where handler starts the resend
 * countdown on success. It then posts the number and SMS code to login, where handler2 stores the
 * session cookies through DBHelper and opens SelectTypeActivity. registerEvent takes a ResultSet
 * from EventBus and posts it to oauth_check. registerHandler then either stores the user and
 * cookies and opens MainActivity, or sends the user to ResetRgActivity to bind a number. The
 * ResultSet kept in res links registerEvent to registerHandler.
 */
package www.cqcsjob.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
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

@ContentView(R.layout.activity_register)
public class RegisterActivity extends MyBaseActivity {
    @ViewInject(R.id.iv_bacjwhite)
    private ImageView iv_bacjwhite;
    @ViewInject(R.id.tv_save)
    private TextView tv_save;
    @ViewInject(R.id.phone_num)
    private EditText phone_num;
    @ViewInject(R.id.code)
    private EditText code;
    @ViewInject(R.id.imgcode)
    private EditText imgcode;
    @ViewInject(R.id.get_imgcode)
    private ImageView get_imgcode;

    @ViewInject(R.id.zhuce)
    private Button zhuce;
    private MyApp app;
    @ViewInject(R.id.get_code)
    private TextView get_code;
    /**
     * Static prefix for every endpoint, captcha image and web page this screen uses.
     */
    private static String BaseUrl = "https://www.jobsite.example/";
    /**
     * Resend countdown; built in onCreate, started only by handler after a successful send, and
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    private DBHelper dbHelper;
    /**
     * Last ResultSet passed to registerEvent; registerHandler reads it for the ResetRgActivity
     * extras, and registerEvent sets it before posting, so it is filled by the time that answer
     * arrives.
     */
    private ResultSet res;
    private String code_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches the view fields, such as get_imgcode in the
        // captcha load below or get_code in the timer callbacks.
        x.view().inject(this);
        ActivityCollectorUtil.addActivity(this);
        // Paired with unregister in onDestroy; without it registerEvent would never be called.
        EventBus.getDefault().register(this);
        app = (MyApp) getApplicationContext();
        dbHelper = DBHelper.getInstance();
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
        try {
            // Loads the first captcha image; any exception is only printed, so the screen still
            // opens without an image.
            new ImageViewAsyncTask().getImageCode(BaseUrl, get_imgcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single click handler for the listed ids; ids missing from this list never reach it.
     */
    @Event({R.id.zhuce, R.id.qqtupian, R.id.weixin, R.id.weibo, R.id.tv_save, R.id.get_imgcode,R.id.get_code,R.id.privacy,R.id.agreement,R.id.iv_bacjwhite})
    private void registerOnCilick(View view) {
        switch (view.getId()) {
            case R.id.zhuce:
                // Trimmed so input of only spaces counts as empty.
                String phonenum = phone_num.getText().toString().trim();
                String code_num = code.getText().toString().trim();
                if (("").equals(phonenum)) {
                    ConfigUtil.showToast(x.app(), "手机号不能为空");
                    return;
                } else {
                    /*实现登录*/
                    NetParams params = new NetParams(BaseUrl + "index.php?m=Appapi&c=Members&a=login");
                    if (!code_num.equals("")) {
                        params.addBodyParameter("mobile", phonenum);
                        params.addParameter("mobile_vcode", code_num);
                    } else {
                        Toast.makeText(x.app(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The answer comes back to handler2, which treats msg.what 1 as a received
                    // response.
                    HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);

                }

                break;
            case R.id.qqtupian:
                // Each social button starts a Umeng login for one SHARE_MEDIA value with a
                // matching type tag.
                ShareUtil.shareLoginUmeng(RegisterActivity.this, SHARE_MEDIA.QQ, "qq");
                break;
            case R.id.weixin:
                ShareUtil.shareLoginUmeng(RegisterActivity.this, SHARE_MEDIA.WEIXIN, "weixin");
                break;
            case R.id.weibo:
                ShareUtil.shareLoginUmeng(RegisterActivity.this, SHARE_MEDIA.SINA, "sina");
                break;
            // The save text and the back arrow both just close the screen.
            case R.id.tv_save:
                finish();
                break;
            /*获取短信验证码*/
            case R.id.get_code:
                phonenum = phone_num.getText().toString().trim();
                // SMS sending needs the phone, then the image captcha text; the countdown is not
                // started here, so a rejected request leaves the button usable.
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
                        params.addParameter("sms_type", "reg");
                        params.addParameter("verify", imgcode.getText().toString());
                        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
                    }
                }
                break;
            /*刷新图片*/
            case R.id.get_imgcode:

                try {
                    // Tapping the image fetches a fresh captcha, for example after a mistyped one.
                    new ImageViewAsyncTask().getImageCode(BaseUrl, get_imgcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /*跳转到网页链接地址*/
            case R.id.privacy:
                // Privacy and agreement both open TestWebActivity, passing the page address in the
                // "weburl" extra.
                Intent intent = new Intent(this,TestWebActivity.class);
                intent.putExtra("weburl",BaseUrl + "index.php?m=Appapi&c=members&a=members_conceal");
                startActivity(intent);
                break;
            case R.id.agreement:
                intent = new Intent(this,TestWebActivity.class);
                intent.putExtra("weburl",BaseUrl + "index.php?m=Appapi&c=members&a=members_agreement");
                startActivity(intent);
                break;
            case R.id.iv_bacjwhite:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 完成登录授权回调
        UMShareAPI.get(RegisterActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(ResultSet res) {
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
        // For type "sina" the uid is sent as openid; every other type sends openid itself.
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
        params.addParameter("registration_id", app.getRegistrationID());
        HttpUtil.HttpsPostX(registerHandler, params, "UTF-8", 1, -1);
    }

    /**
     * A msg.what other than 1 shows a network-busy toast. Otherwise the reply's status and msg are
     * read: status 1 starts the countdown, and msg is shown either way.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                String msgStr = JSON.parseObject(msg.obj.toString()).getString("msg");
                if (JSON.parseObject(msg.obj.toString()).getIntValue("status") == 1) {
                    mTimer.start();
                }
                Toast.makeText(x.app(), msgStr, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                // Only status 1 is acted on; any other status or a false save result ends here
                // with no message.
                if (JSON.parseObject(msg.obj.toString()).getInteger("status") == 1) {
                    LogUtils.LOGI("RegisterActivity", msg.obj.toString());
                    DBHelper dbHelper = DBHelper.getInstance();
                    //保存登录后返回的Cookie
                    List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
                    LogUtils.LOGI("PhoneLoginFragment-HttpCookie", String.valueOf(cookies.size()));
                    List<TUser> list = new ArrayList<>();
                    for (int i = 0; i < cookies.size(); i++) {
                        TUser tUser = new TUser(i + 1, cookies.get(i).getName(), cookies.get(i).getValue());
                        list.add(tUser);
                    }
                    // The move to SelectTypeActivity depends on setLoginInfo reporting success.
                    Boolean f = dbHelper.setLoginInfo(list);
                    if (f) {
                        Intent intent = new Intent(getApplication(), SelectTypeActivity.class);
                        startActivity(intent);
                    }
                }
            }
            return false;
        }
    });


    /**
     * Acts only on msg.what 1 and status 1, then branches on data.is_bind: 1 means a phone is
     * already bound and the user can be signed in directly.
     */
    private Handler registerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                LogUtils.LOGI("LoginActivity", msg.obj.toString());
                if (JSON.parseObject(msg.obj.toString()).getIntValue("status") == 1) {
                    JSONObject data = JSON.parseObject(msg.obj.toString()).getJSONObject("data");
                    int isBind = data.getIntValue("is_bind");
                    if (isBind == 1) {
                        /*说明已经绑定过手机号*/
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
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            intent.putExtra("fromLogin", true);
                            // MainActivity gets fromLogin true and the user's utype as "identity".
                            intent.putExtra("identity", user.getUtype());
                            startActivity(intent);
                            // Runs after startActivity, so the new screen is already requested
                            // when the collected activities, this one included, are closed.
                            ActivityCollectorUtil.finishAllActivity();

                        }
                    } else {
                        // With no bound phone, the user goes to ResetRgActivity with avatar, name
                        // and login type taken from the res kept by registerEvent.
                        Intent intent = new Intent(RegisterActivity.this, ResetRgActivity.class);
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

    @Override
    protected void onDestroy() {
        // Removes this screen from the collector, stops EventBus delivery and cancels the timer so
        // its ticks no longer touch views after destroy.
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
