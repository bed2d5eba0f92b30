/*
 * Runs an account-appeal form: the user enters a real name, a mobile number, an SMS code and a
 * description, and submits them to the appeal endpoint. Requesting the SMS code first checks the
 * number, then uses the stored captcha_open and captcha_type values to choose a path: send at
 * once, show a picture-captcha popup, or load a web captcha in the embedded WebView, whose script
 * reports back through the JavaScript bridge. Every path ends in sendsms, whose reply goes to
 * handler. The appeal reply goes to handler2. The field secret_str links the loaded captcha image
 * to the code typed for it.
 */
package www.cqcsjob.com.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 账号申诉
 */
public class AccountComplaintActivity extends BaseActivity {

    /**
     * 真实姓名
     */
    private EditText et_name;
    /**
     * 真实姓名
     */
    private TextView tv_name;
    /**
     * 手机号
     */
    private EditText et_phone;
    /**
     * 手机号
     */
    private TextView tv_phone;
    /**
     * 验证码
     */
    private EditText et_yanzm;
    /**
     * 验证码
     */
    private TextView tv_yzm;
    /**
     * 获取验证码
     */
    private TextView tv_yanzm;
    /**
     * 描述
     */
    private EditText et_describe;
    /**
     * 描述
     */
    private TextView tv_describe;
    /**
     * 提交申诉
     */
    private TextView btn_sub;
    /**
     *telphone
     */
    private TextView tv_telphone;
    /**
     * Kept hidden until the web captcha path is chosen in onClick, and hidden again as soon as the
     * bridge receives a signal.
     */
    private WebView webview;
    private LinearLayout ll_back;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_accountcomplaint);
        init();
        initView();
        // setVaptcha runs last because it configures webview, which is only assigned in initView;
        // called earlier it would dereference a null field.
        setVaptcha();
    }
    /**
     * Prepares the WebView for the web captcha: a transparent, software-rendered background, the
     * page fitted to the view width, and JavaScript enabled with the bridge registered under the
     * name vaptchaInterface, which page script uses to reach signal.
     */
    private void setVaptcha(){
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//加载方式
        webview.setWebViewClient(new WebViewClient() {//点击其他链接还是在当前加载，而不会跳转到浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);  //支持js
        webview.addJavascriptInterface(new vaptchaInterface(),"vaptchaInterface");
    }
    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(String str) {
            try {
                Log.d("devlog",str);
                // Bridge calls arrive off the UI thread, so the visibility change is posted to the
                // UI thread instead of being made here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                org.json.JSONObject jsonObject=new org.json.JSONObject(str);
                String event=jsonObject.getString("event");
                // A missing "event" or "data" key makes getString throw JSONException, which is
                // caught below, so no SMS is requested.
                if(event.equals("pass")){
                    String data=jsonObject.getString("data");
                    sendsms(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Wires only the back button; its click reaches onClick, which finishes the activity.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
    }

    /**
     * Looks up the form views and attaches watchers, so each label above a field shows only while
     * that field holds text.
     */
    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        et_describe = (EditText) findViewById(R.id.et_describe);
        btn_sub = (TextView) findViewById(R.id.btn_sub);
        tv_telphone=(TextView)findViewById(R.id.tv_telphone);
        webview=(WebView)findViewById(R.id.webview) ;
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the fields
                // do not shift when typing starts or the text is cleared.
                if (charSequence.length() == 0) {
                    tv_name.setVisibility(View.INVISIBLE);
                } else {
                    tv_name.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tv_phone.setVisibility(View.INVISIBLE);
                } else {
                    tv_phone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_yanzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tv_yzm.setVisibility(View.INVISIBLE);
                } else {
                    tv_yzm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tv_describe.setVisibility(View.INVISIBLE);
                } else {
                    tv_describe.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_yanzm.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        tv_telphone.setOnClickListener(this);
    }

    /**
     * Handles clicks for the back, code-request, submit and phone-number views, all of which
     * register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_yanzm://验证码
                // A code is requested only for a number that passes StringUtil.isMobilephone;
                // otherwise just a toast is shown.
                if (StringUtil.isMobilephone(et_phone.getText().toString())) {

                    //captcha_open 0 ：关闭 1 ：打开
                    if(sp.getValue("captcha_open","0").equals("0")){
                        // A missing captcha_open setting defaults to "0" and lands here; the empty
                        // string passed in is dropped anyway, because sendsms adds the captcha
                        // parameter only when the setting is "1".
                        sendsms("");
                    }else {
                        //captcha_type picture：图片验证码，否则使用网页验证
                        if(sp.getValue("captcha_type","").equals("picture")){
                            // A new popup is built on each tap, which also fetches a fresh picture
                            // and secret_str before it is shown centred over the tapped view.
                            imgyanzhen();
                            popupWindow.showAtLocation(v,
                                    Gravity.CENTER, 0, 0);
                        }else {
                            // On this path the SMS is not sent here; it is sent later from signal,
                            // once the page reports a pass.
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl("https://www.recruit.example/index/captcha/index");
                        }
                    }
                } else {
                    shoTost("请输入正确的手机号");
                }
                break;
            case R.id.btn_sub:
                // The checks run in order and stop at the first failure, so one tap shows one
                // message: an empty name with a bad phone number shows only the name prompt.
                if (et_name.getText().toString().isEmpty()) {
                    shoTost("请输入您的真实姓名");
                } else if (!StringUtil.isMobilephone(et_phone.getText().toString())) {
                    shoTost("请输入正确的手机号");
                } else if (et_yanzm.getText().toString().isEmpty()) {
                    shoTost("请输入验证码");
                } else if (et_describe.getText().toString().isEmpty()) {
                    shoTost("请描述");
                } else {

                    NetParams params = new NetParams(BaseUrl + "v1_0/member/appeal/index");
                    // The token header is empty, so the appeal is sent without a logged-in
                    // session.
                    params.addHeader("user-token", "");
                    params.addHeader("platform", "app");
                    params.addParameter("realname", et_name.getText().toString());
                    params.addParameter("mobile", et_phone.getText().toString());
                    params.addParameter("code", et_yanzm.getText().toString());
                    params.addParameter("description", et_describe.getText().toString());

                    // The reply is delivered to handler2.
                    HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
                }
                break;
            case R.id.tv_telphone:
                Intent intent1 = new Intent();
                // ACTION_CALL places the call directly but needs the call permission; if it is not
                // granted, the SecurityException falls back to ACTION_DIAL, which only opens the
                // dialer with the number filled in.
                intent1.setAction(Intent.ACTION_CALL);
                Uri uri = Uri.parse("tel:" + tv_telphone.getText().toString().trim());
                intent1.setData(uri);
                try {
                    startActivity(intent1);
                } catch (SecurityException e) {
                    intent1.setAction(Intent.ACTION_DIAL);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Handles the sendsms reply. When what is 1, the text is parsed into Tisp. Code 200 starts a
     * countdown of 60000 ms in 1000 ms steps on the code-request view, which is 60 one-second
     * ticks. The server message is toasted in both cases. Any other what shows a generic busy
     * toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("data:", "" + tisp.getData());

                    if (tisp.getCode() == 200) {

                        new CountDownTimerUtils(tv_yanzm, 60000, 1000).start();
                        shoTost(tisp.getMessage());

                    } else {
                        shoTost(tisp.getMessage());
                    }


                    break;
                default://失败
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    /**
     * Handles the appeal reply. Code 200 opens ComplaintSuccessActivity and finishes this screen,
     * so going back does not return to the filled form. Any other code toasts the server message.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());


                    if (tisp.getCode() == 200) {

                        startActivity(new Intent(AccountComplaintActivity.this, ComplaintSuccessActivity.class));
                        finish();

                    } else {
                        shoTost(tisp.getMessage());
                    }

                    break;
                default://失败
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * 图片验证码
     */
    private PopupWindow popupWindow;

    /**
     * 图片验证码
     */
    public void imgyanzhen() {
        // Inflates the picture-captcha layout, scales it for the screen, and wraps it in a
        // focusable, full-width popup; the caller is responsible for showing it.
        View view3 = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);
        SupportMultipleScreensUtil.scale(view3);
        popupWindow = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View bg = view3.findViewById(R.id.dialog);
        // Alpha 80 out of 255 leaves the backdrop at about 31% opacity; tapping the backdrop
        // dismisses the popup.
        bg.getBackground().setAlpha(80);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = (LinearLayout) view3.findViewById(R.id.ll_context);
        // 拦截内容区域的点击，避免关闭弹窗
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        final EditText et_code = (EditText) view3.findViewById(R.id.et_code);
        final ImageView get_imgcode = (ImageView) view3.findViewById(R.id.get_imgcode);
        final TextView btn_send = (TextView) view3.findViewById(R.id.btn_send);
        // Loads the first image at once; each tap on the image fetches a new one and replaces
        // secret_str.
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
                // A non-empty code is packed as JSON with the current secret_str. Typing ab12
                // gives {"code":"ab12","secret_str":"<current value>"}, which sendsms receives as
                // its captcha argument once the popup is closed.
                if (!et_code.getText().toString().isEmpty()) {
                    popupWindow.dismiss();
                    String imgcode = "{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}";
                    sendsms(imgcode);
                } else {
                    shoTost("请输入验证码");
                }
            }
        });
    }

    /**
     * 图片验证码
     */
    private String secret_str;


    /**
     * 图片验证码
     */
    private void getimg(final ImageView imageView) {
        // Fetches a picture captcha. On code 200, the data object's secret_str is stored in the
        // field for the later send, and src is turned into a bitmap by PictureUtil and shown in
        // the given view. Only the latest response's secret_str is kept.
        final NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        // A new callback Handler is created per request and captures the target imageView.
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                        LogUtils.LOGD("devlog", "" + tisp.getData());
                        if (tisp.getCode() == 200) {
                            JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                            secret_str = jsonObject.getString("secret_str");
                            String src = jsonObject.getString("src");
                            imageView.setImageBitmap(PictureUtil.stringtoBitmap(src));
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
     * 发送验证码
     */
    private void sendsms(String str) {

        // Requests an SMS code for the entered number, whichever captcha path led here; the reply
        // goes to handler.
        final NetParams params = new NetParams(BaseUrl + "v1_0/member/sendsms/authMobileNoCheck");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        if(sp.getValue("captcha_open","0").equals("1")){
            params.addParameter("captcha", str);
        }
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }
}
