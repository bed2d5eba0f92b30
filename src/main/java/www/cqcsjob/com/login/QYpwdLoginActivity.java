/*
 * Runs the enterprise recruiter password login screen. initVariable sets the layout, then init
 * wires the title bar, initView wires the fields and buttons, and setVaptcha prepares the captcha
 * WebView. All taps go to onClick. The login button may call login directly, or first require a
 * captcha, either as a picture popup from imgyanzhen or as a web page that answers through
 * vaptchaInterface.signal. Every path ends in login, whose reply reaches handler, which stores the
 * session in sp. The count of failed logins is kept in sp under pwdnumtwo, and secret_str links a
 * fetched picture captcha to the code the user submits.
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
import www.cqcsjob.com.IndextwoActivity;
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
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;

/**
 * 页面：企业用户密码登录
 */
public class QYpwdLoginActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_right;
    /**
     * Token returned with the latest picture captcha by getimg. The popup's submit button sends it
     * back inside the captcha JSON, so it must belong to the image currently shown.
     */
    private String secret_str;
    private TextView logintype;

    private CheckBox cb_agree;
    //用户名
    private TextView tv_phone;
    private EditText et_phone;
    //密码
    private TextView tv_pwd;
    private EditText et_pwd;
    //找回密码
    private TextView tv_forgetpwd;
    //登录按钮
    private TextView btn_login;
    //用户登录
    private TextView btn_qylogin;
    //手机登录
    private TextView tv_phonelogin;
    //QQ登录
    private LinearLayout ll_qqlogin;
    //微信登录
    private LinearLayout ll_wxlogin;
    private TextView tv_httpone;
    private TextView tv_httptwo;

    //弹窗
    private PopupWindow popupWindow;

    //qq登录
    private BaseUiListener mIUiListener;
    //服务端登录
    boolean isServerSideLogin = false;

    /**
     * Captcha WebView, hidden until a non-picture captcha is due; vaptchaInterface.signal hides it
     * again.
     */
    private WebView webview;
    @Override
    public void initVariable() {
        // The layout must be set first because init and initView look up views in it. setVaptcha
        // must come after initView, since it configures the webview field that initView assigns.
        setContentView(R.layout.activity_pwdlogin);
        init();
        initView();

        setVaptcha();
    }

    //设置验证码
    private void setVaptcha() {
        // A transparent background lets the captcha page appear over the login form instead of on
        // an opaque block.
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存
        // Navigations inside the captcha page load into this same WebView rather than an external
        // browser; returning true after loadUrl marks the URL as handled here.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webview.getSettings();
        // The captcha page needs JavaScript. It reports its result by calling signal(json) on the
        // object registered under the name vaptchaInterface.
        webSettings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new vaptchaInterface(),"vaptchaInterface");
    }

    //初始化
    private void init() {
        logintype = (TextView) findViewById(R.id.logintype);
        logintype.setText("企业招聘者用户登录");
        // The back area and the right-hand title text both route to onClick, which handles ll_back
        // and tv_right.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("企业用户注册");
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    //初始化控件
    private void initView() {
        //初始化QQ登录
        mIUiListener = new BaseUiListener(mContext);

        cb_agree = findViewById(R.id.cb_agree);
        // Only the background image changes here. Whether the agreement is accepted is read from
        // isChecked when a login button is tapped.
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
        //用户名
        tv_phone = findViewById(R.id.tv_phone);
        et_phone = findViewById(R.id.et_phone);
        //密码
        tv_pwd = findViewById(R.id.tv_pwd);
        et_pwd = findViewById(R.id.et_pwd);

        tv_phonelogin = findViewById(R.id.tv_phonelogin);
        tv_forgetpwd = findViewById(R.id.tv_forgetpwd);
        btn_login = findViewById(R.id.btn_login);
        btn_qylogin = findViewById(R.id.btn_qylogin);
        ll_qqlogin = findViewById(R.id.ll_qqlogin);
        ll_wxlogin = findViewById(R.id.ll_wxlogin);

        tv_httpone = findViewById(R.id.tv_httpone);
        tv_httptwo = findViewById(R.id.tv_httptwo);
        webview = findViewById(R.id.webview);

        //用户协议
        //隐私政策
        tv_httpone.setOnClickListener(this);
        tv_httptwo.setOnClickListener(this);

        // Each field's label shows only while that field has text. At length 0 the label becomes
        // INVISIBLE, so it keeps its space and the layout does not jump.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0){
                    tv_phone.setVisibility(View.INVISIBLE);
                }else {
                    tv_phone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0){
                    tv_pwd.setVisibility(View.INVISIBLE);
                }else {
                    tv_pwd.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        tv_phonelogin.setOnClickListener(this);
        tv_forgetpwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // These texts are set in code, so they replace whatever the layout defines for both
        // buttons.
        btn_login.setText("企业招聘用户登录");
        btn_qylogin.setOnClickListener(this);
        btn_qylogin.setText("求职用户登录/注册");
        ll_qqlogin.setOnClickListener(this);
        ll_wxlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                // A "return" extra of 1 means IndexActivity must be opened before closing; any
                // other value, or none, just closes this screen. The extra is forwarded when
                // switching to another login screen so this choice survives.
                if (getIntent().getIntExtra("return",0) == 1){
                    startActivity(new Intent(this, IndexActivity.class));
                }
                finish();
                break;
            case R.id.tv_phonelogin: {
                Intent intent=new Intent(this, QYphoneLoginActivity.class);
                intent.putExtra("return",getIntent().getIntExtra("return",0));
                startActivity(intent);
                // Finishing makes the phone login screen replace this one instead of stacking
                // above it.
                finish();
                break;
            }
            case R.id.tv_right: {
                Intent intent1=new Intent(this,RegisterActivity.class);
                intent1.putExtra("type",1);
                startActivity(intent1);
                break;
            }
            case R.id.btn_login://登录
                // The agreement check comes before field checks, so an unchecked box blocks every
                // login path with the same toast.
                if (cb_agree.isChecked()){
                    if (et_phone.getText().toString().isEmpty()){
                        shoTost("请输入账号");
                        return;
                    }
                    if (et_pwd.getText().toString().isEmpty()){
                        shoTost("请输入密码");
                        return;
                    }
                    // A captcha_open value of "0" skips the failure counting entirely; any other
                    // value enables the threshold check below.
                    if (sp.getValue("captcha_open","0").equals("0")){
                        login(et_phone.getText().toString(),et_pwd.getText().toString(),"");
                        return;
                    }
                    // Compares the threshold captcha_pwd with pwdnumtwo, the failed-login count
                    // that handler raises on each non-200 reply and resets on success. With
                    // captcha_pwd "3", counts 0, 1 and 2 log in directly; after three failures the
                    // count is 3 and a captcha is required first.
                    if (Integer.parseInt(sp.getValue("captcha_pwd","")) <= sp.getValue("pwdnumtwo",0)){
                        // A captcha_type of "picture" uses the popup; any other value uses the web
                        // captcha.
                        if (sp.getValue("captcha_type","").equals("picture")){
                            //图片验证码
                            imgyanzhen();
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        } else {
                            //网页验证码
                            webview.setVisibility(View.VISIBLE);
                            // The page finishes by calling signal, which hides the view and, on a
                            // pass event, logs in with the page's data.
                            webview.loadUrl("https://captcha.example/index/captcha/index");
                        }
                    }else {
                        login(et_phone.getText().toString(),et_pwd.getText().toString(),"");
                    }
                }else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.btn_qylogin: {
                Intent intent1=new Intent(this, QZphoneLoginActivity.class);
                intent1.putExtra("return",getIntent().getIntExtra("return",0));
                startActivity(intent1);
                finish();
                break;
            }
            case R.id.ll_qqlogin:
                if (cb_agree.isChecked()){
                    if (!JTApplication.getInstance().mTencent.isSessionValid())
                    {
                        // The login result arrives through onActivityResult, which forwards it to
                        // mIUiListener.
                        JTApplication.getInstance().mTencent.login(mContext,"all", mIUiListener);
                        isServerSideLogin = false;
                        Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                    }
                    else
                    {
                        if(isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                            JTApplication.getInstance().mTencent.logout(this);
                            JTApplication.getInstance().mTencent.login(this,"all", mIUiListener);
                            isServerSideLogin = false;
                            Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                            return;
                        }
                        // With a valid QQ session, a click logs out and starts a fresh login.
                        JTApplication.getInstance().mTencent.logout(this);
                        JTApplication.getInstance().mTencent.login(this,"all", mIUiListener);
                    }
                }else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.ll_wxlogin:
                if (cb_agree.isChecked()){
                    if (!JTApplication.getInstance().mWxApi.isWXAppInstalled()) {
                        ToastUtil.showToast(mContext, "您还未安装微信客户端",false);
                        return;
                    }
                    // scope requests user info, and state is a fixed value that the auth response
                    // carries back. Nothing in this activity receives that response.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    JTApplication.getInstance().mWxApi.sendReq(req);
                }else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.tv_forgetpwd: {
                // type 1 is sent to the password recovery screen, matching the type 1 used for
                // registration above.
                Intent intent= new Intent(this, PhoneRetrievepwdActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            }
            case R.id.tv_httpone:
                // AgreementActivity gets type 1 for the user agreement link and type 2 for the
                // privacy policy link, following the labels in initView.
                Intent intent2=new Intent(this,AgreementActivity.class);
                intent2.putExtra("type",1);
                startActivity(intent2);
                break;
            case R.id.tv_httptwo:
                Intent intent3=new Intent(this,AgreementActivity.class);
                intent3.putExtra("type",2);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Bridge called by the captcha page's JavaScript. Bridge calls run off the UI thread, so the
     * view change and the login are posted with runOnUiThread.
     */
    public class vaptchaInterface{
        @JavascriptInterface
        public void signal(String json){
            try {
                Log.d("debugtag",json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is hidden for every event, not only a pass. A failed or closed
                        // captcha therefore just returns to the form, and the user must tap login
                        // again.
                        webview.setVisibility(View.GONE);
                    }
                });
                // Expects a JSON object with an event key and, for "pass", a data key whose string
                // becomes captchaParam. A missing key throws JSONException, which is caught and
                // printed, so no login happens.
                org.json.JSONObject o = new org.json.JSONObject(json);
                if (o.getString("event").equals("pass")){
                    final String data = o.getString("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login(et_phone.getText().toString(),et_pwd.getText().toString(),data);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //图片验证码
    public void imgyanzhen(){
        // Each call inflates a fresh view and scales it for the screen, so the popup and its
        // listeners are rebuilt every time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo,null,false);
        SupportMultipleScreensUtil.scale(view);
        //创建popupWindow
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置背景色,一定要设置背景色才会有触发外部点击事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外部可点击
        popupWindow.setOutsideTouchable(true);
        //设置可触屏
        popupWindow.setTouchable(true);

        View v_bg = view.findViewById(R.id.dialog);
        // The backdrop's alpha is set to 80 of 255 to dim the screen, and tapping it closes the
        // popup.
        v_bg.getBackground().setAlpha(80);
        v_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = (LinearLayout) view.findViewById(R.id.ll_context);
        // The empty listener makes the content area consume its own taps, so they do not count as
        // backdrop taps that close the popup.
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        EditText et_code = (EditText) view.findViewById(R.id.et_code);
        ImageView get_imgcode = (ImageView) view.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView) view.findViewById(R.id.btn_send);
        //生成验证码
        getimg(get_imgcode);
        get_imgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getimg(get_imgcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //提交验证码
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code shows a toast and leaves the popup open. A non-empty code closes
                // it before the login request starts.
                if (!et_code.getText().toString().isEmpty()){
                    popupWindow.dismiss();

                    // For a typed code "ab12" and a secret_str of "s1", this produces
                    // {"code":"ab12","secret_str":"s1"}, sent as the captcha parameter.
                    String captchaParam = "{\"code\":\""+et_code.getText().toString()+"\",\"secret_str\":\""+secret_str+"\"}";
                    login(et_phone.getText().toString(),et_pwd.getText().toString(),captchaParam);
                }else {
                    shoTost("请输入验证码");
                }
            }
        });
    }

    //得到图片验证码
    private void getimg(ImageView get_imgcode) {
        // Requested with an empty user-token because no session exists yet. A reply with what 1 is
        // parsed; any other value shows the busy toast.
        NetParams params = new NetParams(BaseUrl+"v1_0/home/captcha/picture");
        params.addHeader("user-token","");
        params.addHeader("platform","app");
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1){
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debugtag",""+tisp.getData());
                    if (tisp.getCode() == 200){
                        // data holds a JSON string whose src is turned into a bitmap by
                        // PictureUtil.stringtoBitmap, and whose secret_str is kept for the submit.
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        secret_str = jsonObject.getString("secret_str");
                        String src = jsonObject.getString("src");
                        get_imgcode.setImageBitmap(PictureUtil.stringtoBitmap(src));
                    }else {
                        shoTost(tisp.getMessage());
                    }
                }else {
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }),params,"UTF-8",1,-1);
    }

    //密码登录
    private void login(String username, String password,String captchaParam) {
        // The loading dialog opened here is cancelled at the start of handler for every reply,
        // whether it succeeds or fails.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl+"v1_0/member/login/password");
        params.addHeader("user-token","");
        params.addHeader("platform","app");
        params.addParameter("username",username);
        params.addParameter("password",password);
        // utype 1 is sent on this enterprise screen.
        params.addParameter("utype",1);
        // An empty captchaParam means no captcha field is sent. The web path passes the page's
        // data string, and the picture path passes the JSON built in imgyanzhen.
        if (!captchaParam.isEmpty()){
            params.addParameter("captcha",captchaParam);
        }
        HttpUtil.HttpsPostX(handler,params,"UTF-8",1,-1);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                // A failure to cancel the dialog is only logged, so the reply is still processed.
                getLoadingDialog().cancel();
            } catch (Exception e) {
                Log.d("debugtagerro",e.toString());
            }
            if (message.what == 1){
                Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    // On success, both failure counters go back to 0, so the next login starts
                    // below the captcha threshold again.
                    sp.setValue("islogin",true);
                    sp.setValue("pwdnumtwo",0);
                    sp.setValue("codenumtwo",0);

                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    sp.setValue("phone",jsonObject.getString("mobile"));
                    sp.setValue("token",jsonObject.getString("token"));
                    sp.setValue("utype",jsonObject.getInteger("utype").intValue());
                    //im
                    sp.setValue("imuserid",JSONObject.parseObject(jsonObject.getString("user_iminfo")).getString("userid"));
                    sp.setValue("imuser_token",JSONObject.parseObject(jsonObject.getString("user_iminfo")).getString("user_token"));

                    // The main screen opens and this one closes. Depending on next_code, one more
                    // screen may then open on top: 50003 opens EnterpriseInfoActivity with type 1,
                    // 50004 opens EnterpriseAttestationTwoActivity, and any other value leaves
                    // only the main screen.
                    startActivity(new Intent(QYpwdLoginActivity.this, IndextwoActivity.class));
                    finish();

                    int next_code = jsonObject.getInteger("next_code");
                    if (next_code == 50003){
                        Intent intent=new Intent(QYpwdLoginActivity.this,EnterpriseInfoActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }else if (next_code == 50004){
                        Intent intent=new Intent(QYpwdLoginActivity.this,EnterpriseAttestationTwoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    // Each rejected login adds one to pwdnumtwo, which the threshold check in
                    // onClick reads on the next attempt.
                    sp.setValue("pwdnumtwo",sp.getValue("pwdnumtwo",0)+1);
                    shoTost(tisp.getMessage());
                }
            }else {
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        // Uses the same "return" rule as the back area in onClick.
        if (getIntent().getIntExtra("return",0) == 1){
            startActivity(new Intent(this, IndexActivity.class));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two Tencent request codes are forwarded to mIUiListener; other results are
        // ignored here.
        if(requestCode == Constants.REQUEST_LOGIN ||
                requestCode == Constants.REQUEST_APPBAR){
            Tencent.onActivityResultData(requestCode,resultCode,data,mIUiListener);
        }
    }
}
