/*
 * Lets the user bind a phone number to the account, or change the one already bound, by proving
 * they can receive an SMS code on the new number. Tapping the get-code label asks the server to
 * send that SMS. Depending on stored settings, it first requires no captcha, a picture captcha in
 * a popup, or a web captcha in a WebView that answers through a JavaScript bridge. Each captcha
 * path ends in sendsms. The submit button then posts the number and code to the reset endpoint.
 * Replies come back on Handlers and are parsed into Tisp. The picture captcha's secret_str field
 * is filled by getimg and read later by the popup's send button.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * Network replies arrive on Handlers created on the main thread, so their callbacks may touch
 * views directly.
 */
public class PhoneAttestationActivity extends BaseActivity {
    private WebView webview;
    private TextView btn_sub;
    private EditText et_yanzm, et_newphone;
    private ImageView iv_righttwo;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_phone;
    private TextView tv_phone, tv_newphone, tv_yzm, tv_yanzm, tv_tisp, tv_phonetisp;
    private ImageView iv_right;
    /**
     * Handles the send-SMS reply. A message with what 1 carries the response body. Code 200 starts
     * a 60-second countdown with 1-second ticks on the get-code label, and every other code only
     * shows the server message. Any other what shows a "network busy" toast.
     */
    private Handler smsHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("data:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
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
     * Handles the reset reply. On code 200 the screen closes. On any other code it stays open so
     * the user can correct the number or code.
     */
    private Handler resetHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    if (tisp.getCode() == 200) {

                        shoTost(tisp.getMessage());
                        finish();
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

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up views. setVaptcha must come
        // after initView, because that is where webview is assigned.
        setContentView(R.layout.activity_phoneattestation);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
        setVaptcha();
    }

    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT);
        // Layer type 1 is the software layer, which is used together with the transparent
        // background above so the captcha page draws over the form.
        webview.setLayerType(1, null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        // Every link the captcha page follows is loaded back into this same WebView, instead of
        // being handed to an outside app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the name vaptchaInterface and report the captcha
        // result by calling its signal method.
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");

    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("手机认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means no one is logged in. onClick uses the same test to choose
        // between opening the login screen and calling centre.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        tv_tisp = (TextView) findViewById(R.id.tv_tisp);
        tv_phonetisp = (TextView) findViewById(R.id.tv_phonetisp);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_newphone = (TextView) findViewById(R.id.tv_newphone);
        et_newphone = (EditText) findViewById(R.id.et_newphone);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        btn_sub = (TextView) findViewById(R.id.btn_sub);
        webview = (WebView) findViewById(R.id.webview);
        // The small labels above the two fields are visible only while their field holds text, and
        // they hide again when the field is cleared.
        et_newphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_newphone.setVisibility(View.INVISIBLE);
                } else {
                    tv_newphone.setVisibility(View.VISIBLE);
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
        tv_yanzm.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        // The phone extra selects the mode. An empty value means a first binding, so the
        // current-number row and its hint are hidden. Otherwise that number is shown as the one
        // being replaced.
        if(getIntent().getStringExtra("phone").isEmpty()){
            tv_tisp.setText("账号绑定手机号后，手机号可用于账号登录和找回密码");
            tv_phonetisp.setVisibility(View.GONE);
            rl_phone.setVisibility(View.GONE);
        }else{
            tv_tisp.setText("当前手机号已验证，修改手机号后您的登录手机号将同步修改");
            tv_phone.setText(getIntent().getStringExtra("phone"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                // The number format is checked before the code is checked for emptiness, and a
                // request goes out only when both checks pass. The stored token identifies the
                // user to the server.
                if (!StringUtil.isMobilephone(et_newphone.getText().toString())) {
                    shoTost("请输入正确的手机号");
                } else if (et_yanzm.getText().toString().isEmpty()) {
                    shoTost("请输入验证码");
                } else {

                    NetParams params = new NetParams(BaseUrl + "v1_0/member/account/resetMobile");
                    params.addHeader("user-token", sp.getValue("token", ""));
                    params.addHeader("platform", "app");
                    params.addParameter("mobile", et_newphone.getText().toString());
                    params.addParameter("code", et_yanzm.getText().toString());
                    // The 1 passed here is the what value that resetHandler treats as a delivered
                    // response.
                    HttpUtil.HttpsPostX(resetHandler, params, "UTF-8", 1, -1);
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {

                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_yanzm:
                if (StringUtil.isMobilephone(et_newphone.getText().toString())) {
                    // When captcha_open is "0", or unset, the SMS is requested at once with an
                    // empty captcha. Otherwise a captcha_type of "picture" opens the image popup.
                    // Any other type shows the web captcha, whose result later comes back through
                    // vaptchaInterface.signal.
                    if (sp.getValue("captcha_open", "0").equals("0")) {
                        sendsms("");
                    } else if (sp.getValue("captcha_type", "").equals("picture")) {
                        // imgyanzhen must run before showAtLocation, because it is what creates
                        // popupWindow. A new popup is built on every tap.
                        imgyanzhen();
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                        webview.loadUrl("https://www.recruit.example/index/captcha/index");
                    }
                } else {
                    shoTost("请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * popupWindow is replaced on each picture-captcha request. secret_str holds the value from the
     * latest picture fetch, and the typed code must be sent paired with it.
     */
    private PopupWindow popupWindow;
    private String secret_str;

    /**
     * Builds the picture-captcha popup: a full-screen dim backdrop with a panel holding the image,
     * an input field and a send button. The soft keyboard is hidden first so it does not cover the
     * popup.
     */
    public void imgyanzhen() {
        // 隐藏软键盘
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);
        //进行屏幕适配
        SupportMultipleScreensUtil.scale(view);
        // The fourth argument, true, makes the popup focusable, so its EditText can receive
        // keyboard input.
        popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopuWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置popuWindow外部区域是否可以点击。
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        View dialog = view.findViewById(R.id.dialog);
        // An alpha of 80 out of 255 lets the backdrop dim the form behind it. Tapping the backdrop
        // closes the popup without sending anything.
        dialog.getBackground().setAlpha(80);//设置阴影背景
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = (LinearLayout) view.findViewById(R.id.ll_context);
        // This empty listener consumes taps on the panel, so they do not fall through to the
        // backdrop and close the popup.
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        final EditText et_code = (EditText) view.findViewById(R.id.et_code);
        final ImageView get_imgcode = (ImageView) view.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView) view.findViewById(R.id.btn_send);
        // The first image is fetched as soon as the popup is built. Tapping the image fetches a
        // new one, which also replaces secret_str, so an older code no longer matches.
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
                if (!et_code.getText().toString().isEmpty()) {
                    popupWindow.dismiss();
                    // The captcha value is a JSON string. For a typed code abcd it becomes
                    // {"code":"abcd","secret_str":"<latest secret>"}. The popup is dismissed
                    // first, and the reply then arrives on smsHandler.
                    sendsms("{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}");
                } else {
                    shoTost("请输入验证码");
                }
            }
        });


    }

    /**
     * Fetches a picture captcha without a user token. On code 200, the data field is parsed as
     * JSON. Its secret_str is kept for the send button, and its src is turned into a bitmap by
     * PictureUtil for the given view.
     */
    private void getimg(final ImageView get_imgcode) {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                        LogUtils.LOGD("devlog", tisp.getData() + "");
                        if (tisp.getCode() == 200) {
                            JSONObject obj = JSONObject.parseObject(tisp.getData());
                            secret_str = obj.getString("secret_str");
                            String src = obj.getString("src");
                            get_imgcode.setImageBitmap(PictureUtil.stringtoBitmap(src));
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
        // This handler is local to each call, so every fetch writes its image into the view it was
        // given.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Asks the server to text a code to the number typed in the new-number field, tagged with the
     * stored user type. The captcha parameter is attached only when captcha_open is "1", so the
     * empty string from the no-captcha path is not sent then.
     */
    private void sendsms(String code) {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/sendsms/authMobile");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_newphone.getText().toString());
        params.addParameter("utype", sp.getValue("utype", 0));
        if (sp.getValue("captcha_open", "0").equals("1")) {
            params.addParameter("captcha", code);
        }
        HttpUtil.HttpsPostX(smsHandler, params, "UTF-8", 1, -1);
    }

    public class vaptchaInterface {
        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void signal(String code) {
            try {
                Log.d("devlog", code);
                // Views may only be changed on the UI thread, so hiding the captcha view is posted
                // there. This runs before the result is parsed, so the view closes whatever the
                // outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);

                    }
                });

                // The page reports JSON with an event field and a data field. Only the event
                // "pass" triggers sendsms, with data as the captcha value. Other events just leave
                // the WebView hidden. A missing key makes getString throw, which the catch below
                // absorbs.
                org.json.JSONObject json = new org.json.JSONObject(code);
                if (json.getString("event").equals("pass")) {
                    String data = json.getString("data");
                    sendsms(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
