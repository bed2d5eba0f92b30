/*
 * Lets an enterprise recruiter log in with a mobile number and an SMS code, and also offers WeChat
 * and QQ login and links to the other login, registration and agreement screens. Sending the SMS,
 * and logging in after repeated failures, can be held behind a captcha: either a picture-code
 * popup or a web page in a WebView that reports back through a JavaScript bridge. The shared flag
 * fla records which action a captcha is guarding, so every captcha result goes to either sendsms
 * or login. Server replies arrive on two main-thread Handlers. handler starts a resend countdown,
 * and handler2 stores the session in sp and navigates, or counts a failure in codenumtwo, which
 * later decides whether login needs a captcha.
 */
package www.cqcsjob.com.login;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.xutils.x;

import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.IndextwoActivity;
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
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;

/**
 * 企业手机验证登录
 */

public class QYphoneLoginActivity extends BaseActivity {
    private TextView logintype;
    private LinearLayout ll_back;
    private TextView tv_right;
    private TextView tv_phone;
    private EditText et_phone;
    private TextView tv_yzm;
    private EditText et_yanzm;
    private TextView tv_yanzm;
    private TextView tv_pwdlogin;
    private TextView btn_login;
    private TextView btn_qylogin;
    private LinearLayout ll_qqlogin;
    private LinearLayout ll_wxlogin;
    private TextView tv_httpone;
    private TextView tv_httptwo;
    private CheckBox cb_agree;

    /**
     * Created in initView and given both to the QQ login calls and to
     * Tencent.onActivityResultData, so the login result reaches the same listener.
     */
    private BaseUiListener mIUiListener;//qq登陆

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up views, and setVaptcha must come
        // after initView because webview is only assigned there.
        setContentView(R.layout.activity_phonelogin);
        init();
        initView();
        setVaptcha();
    }

    /**
     * Stays hidden until a non-picture captcha is needed, then loads the captcha page and is
     * hidden again by vaptchaInterface.signal.
     */
    private WebView webview;
    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Loads every navigation inside this WebView, so the captcha flow never leaves for an
        // external browser.
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // The page can call vaptchaInterface.signal(msg) only because JavaScript was enabled on
        // the line above.
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");
    }
    private void init() {
        logintype = (TextView) findViewById(R.id.logintype);
        logintype.setText("企业招聘者用户登录");

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("企业用户注册");
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private void initView() {
        mIUiListener = new BaseUiListener(mContext);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        // Only swaps the checked and unchecked artwork; the agreement itself is enforced by
        // isChecked tests in onClick before WeChat, QQ and code login.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb_agree.setBackgroundResource(R.mipmap.xuanzhong);
                }else {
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

        webview=(WebView)findViewById(R.id.webview);
        //添加点击事件
        tv_httpone.setOnClickListener(this);
        tv_httptwo.setOnClickListener(this);
        // Shows tv_phone only while the phone field has text; the code field below does the same
        // for tv_yzm.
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

        et_yanzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_yzm.setVisibility(View.INVISIBLE);
                } else {
                    tv_yzm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_pwdlogin.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_login.setText("企业招聘用户登录");
        btn_qylogin.setOnClickListener(this);
        btn_qylogin.setText("求职用户登录/注册");
        ll_qqlogin.setOnClickListener(this);
        ll_wxlogin.setOnClickListener(this);
        tv_yanzm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                // A "return" extra of 1 sends the user back to IndexActivity instead of just
                // closing; onBackPressed follows the same rule.
                if (getIntent().getIntExtra("return", 0) == 1) {
                    startActivity(new Intent(this, IndexActivity.class));
                }
                finish();
                break;
            case R.id.btn_qylogin:
                intent = new Intent(this, QZphoneLoginActivity.class);
                // Passes the "return" extra on so the sibling login screen keeps the same back
                // behaviour, and finishes this one so only one login screen stays on the stack.
                intent.putExtra("return", getIntent().getIntExtra("return", 0));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_right:
                intent =new Intent(this, RegisterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_wxlogin:
                if (cb_agree.isChecked()) {
                    // The auth request is only sent when the WeChat app is installed; otherwise
                    // the user gets a toast and nothing is sent.
                    if (JTApplication.getInstance().mWxApi.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "diandi_wx_login";
                        JTApplication.getInstance().mWxApi.sendReq(req);
                    } else {
                        ToastUtil.showToast(mContext,"您还未安装微信客户端", false);
                    }
                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.ll_qqlogin:
                if (cb_agree.isChecked()) {
                    // With no valid QQ session a tap starts login. With a valid one it logs out
                    // and logs in again.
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
            case R.id.btn_login:
                if (cb_agree.isChecked()) {
                    // Marks that a captcha solved from here must end in login, not sendsms.
                    fla = false;
                    if (StringUtil.isMobilephone(et_phone.getText().toString()) == false) {
                        shoTost("请输入正确的手机号");
                    } else if (et_yanzm.getText().toString().isEmpty()) {
                        shoTost("请输入验证码");
                    } else {
                        // A captcha_open value of "0" turns captchas off, so login goes straight
                        // to the server.
                        if (sp.getValue("captcha_open", "0").equals("0")) {
                            login("");
                        } else if(Integer.parseInt(sp.getValue("captcha_code", ""))<=sp.getValue("codenumtwo", 0)){
                            if (sp.getValue("captcha_type", "").equals("picture")) {
                                // imgyanzhen must run first because it builds a new popupWindow;
                                // showing it before the first build would dereference null.
                                imgyanzhen();
                                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                            } else {
                                // Any captcha_type other than "picture" uses the web captcha,
                                // whose result comes back through vaptchaInterface.signal.
                                webview.setVisibility(View.VISIBLE);
                                webview.loadUrl("https://www.jobsite.example/index/captcha/index");
                            }
                        }else {
                            login("");
                        }
                    }
                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.tv_pwdlogin:
                intent = new Intent(this, QYpwdLoginActivity.class);
                intent.putExtra("return", getIntent().getIntExtra("return", 0));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_httpone:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.tv_httptwo:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_yanzm:
                // Marks that the captcha result should send the SMS. Unlike login, sending always
                // needs a captcha while captcha_open is not "0", whatever the failure count.
                fla = true;
                if (StringUtil.isMobilephone(et_phone.getText().toString())) {
                    if (sp.getValue("captcha_open", "0").equals("0")) {
                        sendsms("");
                    } else {
                        if (sp.getValue("captcha_type", "").equals("picture")) {
                            imgyanzhen();
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        } else {
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl("https://www.jobsite.example/index/captcha/index");
                        }
                    }
                } else {
                    shoTost("请输入正确的手机号");
                }

                break;
        }
    }

    /**
     * Shared by onClick, the popup's send button and vaptchaInterface.signal. secret_str is set by
     * each getimg reply and sent back with the typed code so the server can match it to the image
     * shown.
     */
    private boolean fla = true;
    private String secret_str;
    private PopupWindow popupWindow;

    /**
     * Each call inflates a fresh popup and fetches a new picture code. It is focusable so et_code
     * can take keyboard input.
     */
    public void imgyanzhen() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);
        SupportMultipleScreensUtil.scale(view);
        // Focusable true lets et_code take keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View dview = view.findViewById(R.id.dialog);
        // Dims the backdrop to 80 of 255; a tap on the backdrop dismisses the popup.
        dview.getBackground().setAlpha(80);//0~255透明度值
        dview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = (LinearLayout) view.findViewById(R.id.ll_context);
        // Gives the content area its own no-op click handler, so taps on it are consumed there.
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        EditText et_code = (EditText) view.findViewById(R.id.et_code);
        ImageView get_imgcode = (ImageView) view.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView) view.findViewById(R.id.btn_send);
        //请求到图片验证码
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
                // Builds the captcha JSON by concatenation. Example: typed code ab12 gives
                // {"code":"ab12","secret_str":…} with the stored secret, which goes to sendsms or
                // login depending on fla. An empty code keeps the popup open.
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
     * Sends a GET with an empty user-token because the user is not logged in yet. A reply with
     * code 200 carries secret_str and an encoded image src, which PictureUtil turns into the
     * bitmap. Any msg.what other than 1 shows the "network busy" toast.
     */
    private void getimg(final ImageView get_imgcode) {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        String data = msg.obj.toString();
                        Tisp tisp = JSON.parseObject(data, Tisp.class);
                        LogUtils.LOGD("applog", tisp.getData() + "");
                        if (tisp.getCode() == 200) {
                            JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                            secret_str = jsonObject.getString("secret_str");
                            String src = jsonObject.getString("src");
                            Bitmap bitmap = PictureUtil.stringtoBitmap(src);
                            get_imgcode.setImageBitmap(bitmap);
                        } else {
                            shoTost(tisp.getMessage());
                        }
                        break;
                    default:
                        Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);
    }

    /**
     * Requests a login SMS for the typed number with utype 1. The captcha is attached only when
     * captcha_open is "1", not, as in login, when the string is non-empty. The reply goes to
     * handler.
     */
    private void sendsms(String captcha) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/sendsms/login");
        netParams.addHeader("user-token", "");
        netParams.addHeader("platform", "app");
        netParams.addParameter("mobile", et_phone.getText().toString());
        netParams.addParameter("utype", 1);
        if (sp.getValue("captcha_open", "0").equals("1")) {
            netParams.addParameter("captcha", captcha);
        }
        HttpUtil.HttpsPostX(handler, netParams, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = msg.obj.toString();
                    Tisp tisp = JSON.parseObject(data, Tisp.class);
                    LogUtils.LOGD("data:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // Turns tv_yanzm into a 60000 ms countdown ticking every 1000 ms, that is
                        // 60 one-second steps, and only when the server accepted the request; the
                        // server message is shown either way.
                        new CountDownTimerUtils(tv_yanzm, 60000, 1000).start();
                        shoTost(tisp.getMessage());
                    } else {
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
     * Shows a loading dialog that handler2 cancels on every reply. Direct calls pass "", so the
     * captcha parameter is left out of the request.
     */
    public void login(String captcha) {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/member/login/code");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("code", et_yanzm.getText().toString());
        params.addParameter("utype", 1);
        if (!captcha.isEmpty())
            params.addParameter("captcha", captcha);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The cancel is wrapped so that a failure there is only logged and the reply is
                // still processed.
                getLoadingDialog().cancel();
            } catch (Exception e) {
                Log.d("applogerro", e.toString());
            }

            switch (msg.what) {
                case 1:
                    String data = msg.obj.toString();
                    Tisp tisp = JSON.parseObject(data, Tisp.class);
                    LogUtils.LOGD("applog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // A successful login clears both failure counters, so the next login
                        // starts without a captcha.
                        sp.setValue("islogin", true);
                        sp.setValue("codenumtwo", 0);
                        sp.setValue("pwdnumtwo", 0);
                        JSONObject userinfojsonObject = JSONObject.parseObject(tisp.getData());
                        sp.setValue("phone", userinfojsonObject.getString("mobile"));
                        sp.setValue("token", userinfojsonObject.getString("token"));
                        sp.setValue("utype", userinfojsonObject.getInteger("utype").intValue());
                        // user_iminfo is itself a JSON string, so it is parsed again to read
                        // userid and user_token.
                        sp.setValue("imuserid", JSONObject.parseObject(userinfojsonObject.getString("user_iminfo")).getString("userid"));
                        sp.setValue("imuser_token", JSONObject.parseObject(userinfojsonObject.getString("user_iminfo")).getString("user_token"));
                        // The home screen is started and this one finished before next_code is
                        // read, so any follow-up screen opens on top of the home screen.
                        startActivity(new Intent(QYphoneLoginActivity.this, IndextwoActivity.class));
                        finish();
                        int next_code = userinfojsonObject.getInteger("next_code");
                        Intent intent = null;
                        // next_code 50003 opens EnterpriseInfoActivity with type 1, and 50004
                        // opens EnterpriseAttestationTwoActivity; any other value leaves the user
                        // on the home screen.
                        if (next_code == 50003) {//未填写企业信息
                            intent = new Intent(QYphoneLoginActivity.this, EnterpriseInfoActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (next_code == 50004) {//待审核
                            startActivity(new Intent(QYphoneLoginActivity.this, EnterpriseAttestationTwoActivity.class));
                        }
                    } else {
                        // Each rejected login adds one to codenumtwo. Example: from 0, three
                        // failures give 3, which the threshold test in onClick compares with
                        // captcha_code.
                        sp.setValue("codenumtwo", sp.getValue("codenumtwo", 0) + 1);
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

    @Override
    public void onBackPressed() {
        if (getIntent().getIntExtra("return", 0) == 1) {
            startActivity(new Intent(this, IndexActivity.class));
        }
        finish();
    }

    boolean isServerSideLogin = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ login and app-bar request codes are forwarded to the SDK, with the same listener
        // the login calls used; other results are ignored here.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN ||
                requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }

    /**
     * Bridge called from the captcha page. Its method runs off the UI thread, so view changes and
     * network calls are posted with runOnUiThread.
     */
    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(String msg) {
            try {
                Log.d("applog", msg);
                // Hides the WebView for every message, including one that later fails to parse.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                org.json.JSONObject json = new org.json.JSONObject(msg);
                // Only the "pass" event proceeds; its data string becomes the captcha value for
                // sendsms or login depending on fla. Malformed JSON or missing keys end in the
                // JSONException being printed, with no request sent.
                if (json.getString("event").equals("pass")) {
                    final String data = json.getString("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
}
