/*
 * Runs the job-seeker password login screen: it collects phone and password, requires the
 * agreement checkbox, and posts the credentials with utype 2 through login(). Once the stored
 * failure count reaches the stored captcha threshold, a login must first pass a captcha. That is
 * either a picture code typed into a popup or a web captcha whose JavaScript bridge calls back
 * with a token, and both paths end in login() with a captcha string. The shared handler parses the
 * reply; on success it stores session values in sp and opens the home screen, otherwise it
 * increments the failure counter. Other buttons switch to phone or company login, registration,
 * agreement pages, and QQ or WeChat sign-in, whose QQ result comes back through onActivityResult.
 */
package www.cqcsjob.com.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.xutils.x;

import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.qqlogin.BaseUiListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.ToastUtil;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

public class QZpwdLoginActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_right;
    private LinearLayout ll_qqlogin, ll_wxlogin;
    private TextView tv_httpone, tv_httptwo;
    private CheckBox cb_agree;
    private EditText et_phone, et_pwd;
    private TextView tv_phone, tv_pwd, logintype;
    private TextView tv_phonelogin, tv_forgetpwd, btn_login, btn_qylogin;

    private BaseUiListener mIUiListener;
    /**
     * Chooses between the two relogin branches of the QQ click handler when a session is already
     * valid; each branch that logs in resets it to false.
     */
    boolean isServerSideLogin = false;
    /**
     * Receives the password-login reply posted by HttpUtil.HttpsPostX with what == 1 on success.
     * Any other what is shown as a network error and leaves the counters untouched. It also closes
     * the loading dialog that login() opened, and the try ignores any failure while cancelling it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                getLoadingDialog().cancel();
            } catch (Exception e) {
            }
            if (message.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                //获取JSONObject
                Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                // A code of 200 resets pwdnum and codenum so the next login starts below the
                // captcha threshold. It then stores mobile, token, utype and the IM credentials
                // from data and registers uid through JTApplication.setalias.
                if (tisp.getCode() == 200) {
                    sp.setValue("islogin", true);
                    sp.setValue("pwdnum", 0);
                    sp.setValue("codenum", 0);
                    String data = tisp.getData();

                    com.alibaba.fastjson.JSONObject userData = com.alibaba.fastjson.JSONObject.parseObject(data);
                    sp.setValue("phone", userData.getString("mobile"));
                    sp.setValue("token", userData.getString("token"));
                    sp.setValue("utype", userData.getInteger("utype").intValue());
                    JTApplication.setalias(1, userData.getString("uid"));
                    // user_iminfo arrives as a JSON string inside data, so it is parsed a second
                    // time to reach userid and user_token.
                    com.alibaba.fastjson.JSONObject imInfo = com.alibaba.fastjson.JSONObject.parseObject(userData.getString("user_iminfo"));
                    sp.setValue("imuserid", imInfo.getString("userid"));
                    sp.setValue("imuser_token", imInfo.getString("user_token"));
                    // The index screen is started and this activity finished before next_code is
                    // read; a next_code of 50007 then also opens FormResumeActivity on top of the
                    // index screen.
                    startActivity(new Intent(QZpwdLoginActivity.this, IndexoneActivity.class));
                    finish();

                    //跳到完善信息页
                    if (userData.getInteger("next_code") == 50007) {
                        startActivity(new Intent(QZpwdLoginActivity.this, FormResumeActivity.class));
                    }
                } else {
                    // Each rejected login adds one to pwdnum. The btn_login branch compares pwdnum
                    // with captcha_pwd: with captcha_pwd "3", three failures bring pwdnum to 3,
                    // and since 3 <= 3 the fourth attempt asks for a captcha.
                    sp.setValue("pwdnum", sp.getValue("pwdnum", 0) + 1);
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    @Override
    public void initVariable() {
        // setVaptcha configures the webview field, which initView assigns, so it must run after
        // initView.
        setContentView(R.layout.activity_pwdlogin);
        init();
        initView();
        setVaptcha();
    }

    private WebView webview;

    /**
     * Prepares the initially hidden web view used for the web captcha. It gets a transparent
     * background, no caching so the page is fetched fresh each time, links that load in the same
     * view, and JavaScript with vaptchaInterface exposed under the same name so the page can call
     * signal.
     */
    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(1, null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");

    }

    /**
     * Sets the header title and shows the right-hand registration link; both header views route
     * their clicks to onClick.
     */
    private void init() {
        logintype = findViewById(R.id.logintype);
        logintype.setText("求职者用户登录");
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("求职者注册");
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private PopupWindow popupWindow;

    private void initView() {
        mIUiListener = new BaseUiListener(mContext);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        // Only swaps the checkbox background to match its state; the login, QQ and WeChat branches
        // of onClick read isChecked themselves.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_agree.setBackgroundResource(R.mipmap.xuanzhong);
                } else {
                    cb_agree.setBackgroundResource(R.mipmap.weixuanzhong);
                }
            }
        });

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);

        tv_pwd = (TextView) findViewById(R.id.tv_pwd);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_phonelogin = (TextView) findViewById(R.id.tv_phonelogin);
        tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_qylogin = (TextView) findViewById(R.id.btn_qylogin);
        ll_qqlogin = (LinearLayout) findViewById(R.id.ll_qqlogin);
        ll_wxlogin = (LinearLayout) findViewById(R.id.ll_wxlogin);
        tv_httpone = (TextView) findViewById(R.id.tv_httpone);
        tv_httptwo = (TextView) findViewById(R.id.tv_httptwo);
        webview = findViewById(R.id.webview);
        tv_httpone.setOnClickListener(this);
        tv_httptwo.setOnClickListener(this);

        // The small label above each field stays visible only while that field has text, and
        // becomes INVISIBLE again when it is cleared.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_phone.setVisibility(View.INVISIBLE);
                } else {
                    tv_phone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_pwd.setVisibility(View.INVISIBLE);
                } else {
                    tv_pwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_phonelogin.setOnClickListener(this);
        tv_forgetpwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_qylogin.setOnClickListener(this);
        ll_qqlogin.setOnClickListener(this);
        ll_wxlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // A "return" extra of 1 opens IndexActivity before closing; the default of 0 only
                // finishes. onBackPressed applies the same rule.
                if (getIntent().getIntExtra("return", 0) == 1) {
                    startActivity(new Intent(QZpwdLoginActivity.this, IndexActivity.class));
                }
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Registration and password recovery both receive type 2, the same value login()
                // sends as utype.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_httpone:

                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.tv_httptwo:

                intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);

                break;
            case R.id.tv_phonelogin:
                // Switching to phone login or company login forwards the "return" extra and
                // finishes this screen, so the flag carries over to the next login screen.
                intent = new Intent(this, QZphoneLoginActivity.class);
                intent.putExtra("return", getIntent().getIntExtra("return", 0));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_forgetpwd:

                intent = new Intent(this, PhoneRetrievepwdActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.btn_login:
                if (cb_agree.isChecked()) {
                    if (et_phone.getText().toString().isEmpty()) {
                        shoTost("请输入账号");
                    } else if (et_pwd.getText().toString().isEmpty()) {
                        shoTost("请输入密码");
                    } else {
                        // A captcha_open value of "0", which is also the default when it is unset,
                        // skips the captcha entirely. Otherwise the captcha_pwd threshold is
                        // compared with the failure counter.
                        if (sp.getValue("captcha_open", "0").equals("0")) {
                            login("");
                        } else {
                            if (Integer.parseInt(sp.getValue("captcha_pwd", "")) <= sp.getValue("pwdnum", 0)) {
                                // A captcha_type of "picture" builds a fresh popup on every press
                                // and shows it centered over the button. Any other type reveals
                                // the web view and loads the captcha page, whose result arrives
                                // later through vaptchaInterface.signal.
                                if (sp.getValue("captcha_type", "").equals("picture")) {
                                    imgyanzhen();
                                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                                } else {
                                    webview.setVisibility(View.VISIBLE);
                                    webview.loadUrl("https://www.recruit.example/index/captcha/index");
                                }
                            } else {
                                login("");
                            }
                        }
                    }
                } else {
                    shoTost("请先阅读并同意协议");
                }

                break;
            case R.id.btn_qylogin:
                intent = new Intent(this, QYphoneLoginActivity.class);
                intent.putExtra("return", getIntent().getIntExtra("return", 0));
                startActivity(intent);
                finish();
                break;
            case R.id.ll_qqlogin:
                if (cb_agree.isChecked()) {
                    // With no valid session, a QQ login starts. With a valid session, the session
                    // is logged out and a new login follows right away.
                    if (!JTApplication.getInstance().mTencent.isSessionValid()) {
                        JTApplication.getInstance().mTencent.login(mContext, "all", mIUiListener);
                        isServerSideLogin = false;
                        Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                    } else {
                        if (isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                            JTApplication.getInstance().mTencent.logout(this);
                            JTApplication.getInstance().mTencent.login(this, "all", mIUiListener);
                            isServerSideLogin = false;
                            Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                            return;
                        }
                        JTApplication.getInstance().mTencent.logout(this);
                        JTApplication.getInstance().mTencent.login(this, "all", mIUiListener);
                    }
                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.ll_wxlogin:
                if (cb_agree.isChecked()) {
                    // WeChat sign-in stops with a toast when the app is not installed. Otherwise
                    // it sends an auth request with the snsapi_userinfo scope and a fixed state
                    // string.
                    if (!JTApplication.getInstance().mWxApi.isWXAppInstalled()) {
                        ToastUtil.showToast(mContext, "您还未安装微信客户端", false);
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    JTApplication.getInstance().mWxApi.sendReq(req);

                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
        }
    }

    /**
     * Builds the picture-captcha popup, scaled with SupportMultipleScreensUtil and made focusable
     * so the code field can take input. Tapping the semi-transparent backdrop (alpha 80 of 255)
     * dismisses it. The empty listener on ll_context consumes taps on the panel so they do not
     * reach the backdrop and close it.
     */
    public void imgyanzhen() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);

        SupportMultipleScreensUtil.scale(contentView);

        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View view = contentView.findViewById(R.id.dialog);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        LinearLayout ll_context = contentView.findViewById(R.id.ll_context);
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        final EditText et_code = (EditText) contentView.findViewById(R.id.et_code);
        final ImageView get_imgcode = (ImageView) contentView.findViewById(R.id.get_imgcode);
        TextView btnSend = (TextView) contentView.findViewById(R.id.btn_send);
        // The first image is fetched as soon as the popup is built. Tapping the image fetches a
        // new one, which also replaces secret_str, so the typed code always pairs with the image
        // last shown.
        getimg(get_imgcode);
        get_imgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getimg(get_imgcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_code.getText().toString().isEmpty()) {
                    popupWindow.dismiss();
                    // Sends the code together with the secret_str of the current image as one JSON
                    // string. For example, code ab12 gives {"code":"ab12","secret_str":"<value
                    // from getimg>"}, which login() passes on as the captcha parameter.
                    String captchaJson = "{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}";
                    login(captchaJson);
                } else {
                    shoTost("请输入验证码");
                }
            }
        });
    }

    /**
     * Written by the getimg reply handler and read by the popup's send button; it identifies the
     * image the user is answering.
     */
    private String secret_str;

    /**
     * Requests a new picture captcha with its own local handler. On code 200, data holds
     * secret_str and src, and src is turned into a bitmap by PictureUtil.stringtoBitmap and shown
     * in the given ImageView. A failed reply only shows the server message or a network toast.
     */
    private void getimg(final ImageView get_imgcode) {

        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                if (message.what != 1) {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                } else {
                    //获取JSONObject
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devtag", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        com.alibaba.fastjson.JSONObject captchaData = com.alibaba.fastjson.JSONObject.parseObject(tisp.getData());
                        secret_str = captchaData.getString("secret_str");
                        String src = captchaData.getString("src");
                        get_imgcode.setImageBitmap(PictureUtil.stringtoBitmap(src));
                    } else {
                        shoTost(tisp.getMessage());
                    }
                }

                return false;
            }
        });
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(String value) {
            try {
                Log.d("devtag", value);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                org.json.JSONObject jsonObject = new org.json.JSONObject(value);
                if (jsonObject.getString("event").equals("pass")) {
                    final String token = jsonObject.getString("data");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login(token);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the loading dialog, which the shared handler cancels, and posts username, password and
     * utype 2. An empty captcha means no captcha parameter is sent, which is how the no-captcha
     * paths call it. The reply goes to the handler field.
     */
    private void login(String captcha) {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/member/login/password");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("username", et_phone.getText().toString());
        params.addParameter("password", et_pwd.getText().toString());
        params.addParameter("utype", 2);
        if (!captcha.isEmpty()) {
            params.addParameter("captcha", captcha);
        }
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getIntExtra("return", 0) == 1) {
            startActivity(new Intent(QZpwdLoginActivity.this, IndexActivity.class));
        }
        finish();
    }

    /**
     * when login the qq dialog back
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands QQ login results to the Tencent SDK so that mIUiListener receives them; results
        // for any other request code are ignored here.
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }
}
