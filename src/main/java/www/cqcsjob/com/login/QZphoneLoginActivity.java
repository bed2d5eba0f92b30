/*
 * Signs in job-seeker accounts (utype 2) with a phone number and an SMS code, and also offers QQ
 * and WeChat sign-in. Tapping tv_yanzm requests an SMS code and btn_login submits it. When
 * captcha_open is enabled in sp, a captcha comes first: either a picture popup (imgyanzhen and
 * getimg) or a WebView page that reports back through vaptchaInterface.signal. The shared fla flag
 * records which request to resume once the captcha passes. SMS replies arrive in handler and login
 * replies in handler2; the codenum counter in sp links failed logins to whether btn_login asks for
 * a captcha.
 */
package www.cqcsjob.com.login;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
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
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.ToastUtil;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

public class QZphoneLoginActivity extends BaseActivity {

    private LinearLayout ll_back;
    private LinearLayout ll_qqlogin;
    private LinearLayout ll_wxlogin;
    private EditText et_phone;
    private TextView tv_yzm;
    private EditText et_yanzm;
    private TextView tv_yanzm;
    private TextView tv_phone;
    private TextView tv_pwdlogin;
    private TextView btn_login;
    private TextView btn_qylogin;
    private TextView tv_httpone, tv_httptwo;
    private CheckBox cb_agree;
    private TextView tv_right;

    private BaseUiListener mIUiListener;

    boolean isServerSideLogin = false;//是否是服务器同步登录
    private TextView logintype;
    private PopupWindow popupWindow;
    /**
     * Token returned with the latest picture captcha. It is sent back together with the typed code
     * so the server can match the answer to the image it issued.
     */
    private String secret_str;
    private WebView webview;
    /**
     * Decides which request a passed captcha resumes: true resumes sendsms, false resumes login.
     * tv_yanzm sets it to true and btn_login sets it to false before any captcha is shown.
     */
    private boolean fla = true;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView call findViewById. initView must run
        // before setVaptcha because it is what assigns webview.
        setContentView(R.layout.activity_phonelogin);
        init();
        initView();
        setVaptcha();
    }

    @SuppressLint("JavascriptInterface")
    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT);//透明
        webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView instead of opening an external
                // browser. Returning true tells the WebView the app has handled the URL.
                view.loadUrl(url);
                return true;
            }

        });
        webview.getSettings().setJavaScriptEnabled(true);
        // The loaded captcha page calls the global name "vaptchaInterface". Only methods marked
        // @JavascriptInterface are reachable from that page.
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");//申明本地JS对像，以供H5调用
    }

    /**
     * Bridge object the captcha page calls with its result. signal runs on a WebView background
     * thread, not the UI thread, so every view change and follow-up request is posted through
     * runOnUiThread.
     */
    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(String message) {
            try {
                Log.d("devlog", message);
                // The page is hidden for every message, whether or not it is a pass, before the
                // message is parsed.
                QZphoneLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    // 隐藏验证页面
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                // Expects JSON such as {"event":"pass","data":...}. Any other event only closes
                // the page. Malformed JSON or a missing key throws JSONException, which is caught,
                // and nothing is sent.
                org.json.JSONObject js = new org.json.JSONObject(message);
                if (js.getString("event").equals("pass")) {
                    final String data = js.getString("data");
                    QZphoneLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // fla is read when the Runnable runs on the UI thread, so it reflects
                            // the last button tapped. The data string is passed unchanged as the
                            // captcha parameter.
                            if (fla) {
                                sendsms(data);
                            } else {
                                login(data);
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets up the title bar and turns tv_right into the entry point for job-seeker registration.
     */
    private void init() {
        logintype = (TextView) findViewById(R.id.logintype);
        logintype.setText("求职者用户登录");
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("求职者注册");
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }

    private void initView() {

        // The same listener is passed to every QQ login call and to onActivityResult, so all QQ
        // results end up in one place.
        mIUiListener = new BaseUiListener(mContext);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        // The checked look is drawn by swapping the background image. The checked state itself
        // gates code login, QQ login and WeChat login in onClick.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_agree.setBackgroundResource(R.mipmap.xuanzhong);
                } else {
                    cb_agree.setBackgroundResource(R.mipmap.weixuanzhong);
                }
            }
        });
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        tv_pwdlogin = (TextView) findViewById(R.id.tv_pwdlogin);
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_qylogin = (TextView) findViewById(R.id.btn_qylogin);
        ll_qqlogin = (LinearLayout) findViewById(R.id.ll_qqlogin);
        ll_wxlogin = (LinearLayout) findViewById(R.id.ll_wxlogin);
        tv_httpone = (TextView) findViewById(R.id.tv_httpone);
        tv_httptwo = (TextView) findViewById(R.id.tv_httptwo);
        webview = (WebView) findViewById(R.id.webview);
        tv_httpone.setOnClickListener(this);
        tv_httptwo.setOnClickListener(this);

        // The small labels above the inputs show only while their field has text. INVISIBLE rather
        // than GONE keeps the layout from shifting.
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_phone.setVisibility(View.INVISIBLE);
                } else {
                    tv_phone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_yanzm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_yzm.setVisibility(View.INVISIBLE);
                } else {
                    tv_yzm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_pwdlogin.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_qylogin.setOnClickListener(this);
        ll_qqlogin.setOnClickListener(this);
        ll_wxlogin.setOnClickListener(this);
        tv_yanzm.setOnClickListener(this);
    }

    /**
     * Single click dispatcher for every view registered with this activity as its listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_httpone:
                Intent intent = new Intent(this, AgreementActivity.class);
                // The type extra (1 or 2) lets AgreementActivity tell the two agreement links
                // apart.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_httptwo:
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.tv_right:
                Intent int_reg = new Intent(this, RegisterActivity.class);
                // Passes type 2, the same value sent as utype in this screen's requests.
                int_reg.putExtra("type", 2);
                startActivity(int_reg);
                break;
            case R.id.ll_back:
                // A return extra equal to 1 means the caller wants IndexActivity relaunched when
                // this screen is left. The default of 0 only finishes. onBackPressed applies the
                // same rule.
                if (getIntent().getIntExtra("return", 0) == 1) {
                    startActivity(new Intent(this, IndexActivity.class));
                }
                finish();
                break;
            case R.id.btn_login:
                if (cb_agree.isChecked()) {
                    // fla is set before validation so any captcha shown from here resumes login,
                    // not an SMS send.
                    fla = false;
                    if (!StringUtil.isMobilephone(et_phone.getText().toString())) {
                        shoTost("请输入正确的手机号");
                    } else if (et_yanzm.getText().toString().isEmpty()) {
                        shoTost("请输入验证码");
                    } else {
                        // If captcha_open is unset or "0", the login goes straight out with an
                        // empty captcha, which login then leaves off the request.
                        if (sp.getValue("captcha_open", "0").equals("0")) {
                            login("");
                        } else {
                            // A captcha is required only once the failed-login count reaches the
                            // threshold. For example, with captcha_code "3", codenum 0, 1 and 2
                            // call login(""). After three failures codenum is 3, and since 3 <= 3
                            // the captcha is shown. handler2 raises codenum on each failure and
                            // resets it to 0 on success.
                            if (Integer.parseInt(sp.getValue("captcha_code", "")) <= sp.getValue("codenum", 0)) {
                                if (sp.getValue("captcha_type", "").equals("picture")) {
                                    // imgyanzhen must run first because it creates the popupWindow
                                    // that is shown on the next line. A new popup and a new image
                                    // are built on every tap.
                                    imgyanzhen();
                                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                                } else {
                                    // Any captcha_type other than "picture" uses the web page. Its
                                    // result returns through vaptchaInterface.signal.
                                    webview.setVisibility(View.VISIBLE);
                                    webview.loadUrl("https://www.jobsite.example/index/captcha/index");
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
                Intent intent_qy = new Intent(this, QYphoneLoginActivity.class);
                // Forwards the return extra so the company login screen keeps the same back
                // behaviour. finish leaves only one login screen on the stack.
                intent_qy.putExtra("return", getIntent().getIntExtra("return", 0));
                startActivity(intent_qy);
                finish();
                break;
            case R.id.ll_qqlogin:
                if (cb_agree.isChecked()) {
                    // With no valid QQ session, login starts right away. Otherwise the session is
                    // logged out and login starts again, so a fresh authorization always reaches
                    // mIUiListener. The SDK delivers its result through onActivityResult.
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
            case R.id.tv_yanzm:
                // SMS requests ignore the codenum threshold: a captcha is shown whenever
                // captcha_open is not "0".
                fla = true;
                if (!StringUtil.isMobilephone(et_phone.getText().toString())) {
                    shoTost("请输入正确的手机号");
                } else {
                    if (sp.getValue("captcha_open", "0").equals("0")) {  //是否开启验证码
                        sendsms("");
                    } else {
                        if (sp.getValue("captcha_type", "").equals("picture")) {   // 图片验证码
                            imgyanzhen();
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        } else {
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl("https://www.jobsite.example/index/captcha/index");
                        }
                    }
                }
                break;
            case R.id.ll_wxlogin:
                if (cb_agree.isChecked()) {
                    // WeChat sign-in needs the installed client. Without it, a toast is shown and
                    // nothing is sent.
                    if (!JTApplication.getInstance().mWxApi.isWXAppInstalled()) {
                        ToastUtil.showToast(mContext, "您还未安装微信客户端", false);
                        return;
                    }
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    // sendReq only dispatches the authorization request with scope snsapi_userinfo
                    // and a fixed state string. Nothing in this class waits for the reply.
                    JTApplication.getInstance().mWxApi.sendReq(req);
                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.tv_pwdlogin:
                Intent intent_pwd = new Intent(this, QZpwdLoginActivity.class);
                intent_pwd.putExtra("return", getIntent().getIntExtra("return", 0));
                startActivity(intent_pwd);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the picture-captcha popup. It is focusable so the code field can take input. Tapping
     * the dimmed overlay dismisses it. The empty listener on ll_context consumes taps inside the
     * card so they don't reach the overlay and close it. The image loads right away and reloads
     * when tapped.
     */
    public void imgyanzhen() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View dialog = view.findViewById(R.id.dialog);
        // An alpha of 80 out of 255 makes the overlay background about 31% opaque.
        dialog.getBackground().setAlpha(80);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = view.findViewById(R.id.ll_context);
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        EditText et_code = view.findViewById(R.id.et_code);
        ImageView get_imgcode = view.findViewById(R.id.get_imgcode);
        TextView btn_send = view.findViewById(R.id.btn_send);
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
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code keeps the popup open with a prompt. Otherwise the code and
                // secret_str are wrapped into a JSON string, and fla decides whether sendsms or
                // login receives it.
                if (!et_code.getText().toString().isEmpty()) {
                    popupWindow.dismiss();
                    if (fla) {
                        sendsms("{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}");
                    } else {
                        login("{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}");
                    }
                } else {
                    shoTost("请输入验证码");
                }

            }
        });
    }

    /**
     * Fetches a picture captcha and shows it in the given ImageView. The Handler is created per
     * call so each reply updates the view it was requested for.
     */
    private void getimg(final ImageView get_imgcode) {
        final NetParams params = new NetParams(BaseUrl+"v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what != 1) {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                } else {
                    // A reply is treated as success only when what equals 1 and the parsed code is
                    // 200. data is itself a JSON string holding secret_str and src, and
                    // PictureUtil converts src to a bitmap.
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        // Overwritten on every refresh, so only the token of the image currently
                        // shown is sent with the answer.
                        secret_str = jsonObject.getString("secret_str");
                        String img = jsonObject.getString("src");
                        get_imgcode.setImageBitmap(PictureUtil.stringtoBitmap(img));
                    } else {
                        shoTost(tisp.getMessage());
                    }
                }
                return false;
            }
        });
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);

    }

    /**
     * Requests a login SMS for the typed number as utype 2. The reply goes to handler, which
     * starts the resend countdown.
     */
    private void sendsms(String captcha) {
        final NetParams params = new NetParams(BaseUrl+"v1_0/member/sendsms/login");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("utype", 2);
        // The captcha is attached only when captcha_open is exactly "1". login instead attaches it
        // whenever it is non-empty.
        if (sp.getValue("captcha_open", "0").equals("1")) {
            params.addParameter("captcha", captcha);
        }
        Log.d("devlog", captcha);
        Log.d("devlogpost", params.toString());
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Submits the phone number and SMS code. The loading dialog shown here is cancelled at the
     * start of handler2, whatever the outcome.
     */
    private void login(String captcha) {
        getLoadingDialog().showDialog();
        final NetParams params = new NetParams(BaseUrl+"v1_0/member/login/code");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("code", et_yanzm.getText().toString());
        params.addParameter("utype", 2);
        if (!captcha.isEmpty()) {
            params.addParameter("captcha", captcha);
        }
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    private Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Cancelling sits in its own try so a failure there does not stop the reply from
                // being processed.
                getLoadingDialog().cancel();
            } catch (Exception e) {
                Log.d("devlogerro", e.toString());
            }
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getCode());
                if (tisp.getCode() == 200) {
                    // On success the session is stored in sp and both failure counters are reset,
                    // so the next login starts without a captcha.
                    sp.setValue("islogin", true);
                    sp.setValue("codenum", 0);
                    sp.setValue("pwdnum", 0);
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    sp.setValue("phone", jsonObject.getString("mobile"));
                    sp.setValue("token", jsonObject.getString("token"));
                    sp.setValue("utype", jsonObject.getInteger("utype").intValue());
                    // user_iminfo arrives as a nested JSON string, so it is parsed again to read
                    // userid and user_token.
                    sp.setValue("imuserid", JSONObject.parseObject(jsonObject.getString("user_iminfo")).getString("userid"));
                    sp.setValue("imuser_token", JSONObject.parseObject(jsonObject.getString("user_iminfo")).getString("user_token"));
                    startActivity(new Intent(QZphoneLoginActivity.this, IndexoneActivity.class));
                    finish();
                    // FormResumeActivity is started after IndexoneActivity, so it opens on top of
                    // it when next_code is 50007.
                    if (jsonObject.getInteger("next_code").intValue() == 50007) {
                        startActivity(new Intent(QZphoneLoginActivity.this, FormResumeActivity.class));
                    }
                } else {
                    // Each failed login raises codenum by one. btn_login compares this count with
                    // captcha_code to decide when a captcha is needed.
                    sp.setValue("codenum", sp.getValue("codenum",0)+ 1);
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    /**
     * Receives SMS-send replies. Success starts a countdown on tv_yanzm with 60000 ms in total and
     * a 1000 ms step. Success and failure both show the server's message.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:", "" + tisp.getData());
                if (tisp.getCode() == 200) {//发送成功
                    new CountDownTimerUtils(tv_yanzm, 60000, 1000).start();
                    shoTost(tisp.getMessage());
                } else {//发送失败
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        if (getIntent().getIntExtra("return", 0) == 1) {
            startActivity(new Intent(this, IndexActivity.class));
        }
        finish();
    }

    /**
     * Only the Tencent login and app-bar request codes are forwarded, so the QQ SDK can hand its
     * result to mIUiListener. Other request codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }
}
