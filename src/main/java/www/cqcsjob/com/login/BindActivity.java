/*
 * Binds a third-party social login (type "qq", "weixin" or "sina") to a mobile number, then stores
 * the new session and opens the home screen. initVariable wires the views and WebView in a fixed
 * order, and the "info" intent extra supplies the ResultInfo that picks the title and bind
 * endpoint. Tapping tv_yanzm asks for an SMS code, sometimes only after a picture captcha in a
 * popup or a web captcha whose page calls back through vaptchaInterface.signal. Both captcha paths
 * end in sendsms, whose reply reaches handler. btn_bind calls loginbind, whose reply reaches
 * handler1. Fields utype, secret_str and resultInfo carry state between these steps.
 */
package www.cqcsjob.com.login;

import android.content.Intent;
import android.graphics.Bitmap;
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

import org.json.JSONException;
import org.xutils.x;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.ResultInfo;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qzactivity.EditResumeActivity;

/**
 * @description: 绑定账号/手机号
 */
public class BindActivity extends BaseActivity {
    /**
     * Starts at 2, the same value the ll_seekjob choice sets. It is sent by both sendsms and
     * loginbind, and after a successful bind it picks the home screen: 1 opens IndextwoActivity,
     * anything else opens IndexoneActivity.
     */
    private int utype=2;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private CheckBox cb_agree;
    private TextView tv_bindname;
    private TextView tv_username;
    private LinearLayout ll_seekjob;
    private LinearLayout ll_recruit;
    private ImageView cb_select;
    private ImageView cb_selecttwo;
    private TextView tv_phone;
    private EditText et_phone;
    private TextView tv_yzm;
    private EditText et_yanzm;
    private TextView tv_yanzm;
    private TextView btn_bind;
    private TextView tv_httpone;
    private TextView tv_httptwo;
    private PopupWindow popupWindow;
    /**
     * Set from each successful getimg reply and sent along with the typed picture code, so it must
     * belong to the image currently shown; it stays null until the first image loads.
     */
    private String secret_str;
    /**
     * Parsed in initView from the "info" extra; its type string picks both the screen title and
     * the bind endpoint in loginbind.
     */
    private ResultInfo resultInfo;
    /**
     * Hosts the web captcha page; it is shown by the tv_yanzm click and hidden again by
     * vaptchaInterface.signal.
     */
    private WebView webview;

    @Override
    public void initVariable() {
        // setVaptcha must run after initView, because initView is where webview is looked up;
        // calling setVaptcha first would dereference a null field.
        setContentView(R.layout.activity_bind);
        init();
        initView();
        setVaptcha();
    }

    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true after loading the URL into the same view keeps every navigation of the
        // captcha page inside this WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach signal() under the name "vaptchaInterface"; this works only because
        // JavaScript was enabled on the line above.
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("合作账号登录");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        // The box only swaps its own background here; its checked state is read later to allow or
        // block btn_bind.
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
        // The extra must hold ResultInfo JSON with a non-null type, because getType() is
        // dereferenced right below and again in loginbind.
        String json = getIntent().getStringExtra("info");
        Log.d("tester", "" + "json:" + json);
        resultInfo = JSON.parseObject(json, ResultInfo.class);
        tv_bindname = (TextView) findViewById(R.id.tv_bindname);
        // Only the three strings "qq", "weixin" and "sina" are recognised; the same three choose
        // the endpoint in loginbind, and any other type leaves the layout's default title.
        if (resultInfo.getType().equals("qq")) {
            tv_bindname.setText("QQ账号绑定");
        } else if (resultInfo.getType().equals("weixin")) {
            tv_bindname.setText("微信账号绑定");
        } else if (resultInfo.getType().equals("sina")) {
            tv_bindname.setText("微博账号绑定");
        }
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_username.setText(resultInfo.getName());
        ll_seekjob = (LinearLayout) findViewById(R.id.ll_seekjob);
        ll_recruit = (LinearLayout) findViewById(R.id.ll_recruit);
        cb_select = (ImageView) findViewById(R.id.cb_select);
        cb_selecttwo = (ImageView) findViewById(R.id.cb_selecttwo);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        // The label above each field is shown only while the field has text: typing one digit
        // makes tv_phone visible, and clearing the field hides it again. The code field below does
        // the same with tv_yzm.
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
        btn_bind = (TextView) findViewById(R.id.btn_bind);
        tv_httpone = (TextView) findViewById(R.id.tv_httpone);
        tv_httptwo = (TextView) findViewById(R.id.tv_httptwo);
        webview = (WebView) findViewById(R.id.webview);
        tv_httpone.setOnClickListener(this);
        tv_httptwo.setOnClickListener(this);
        ll_seekjob.setOnClickListener(this);
        ll_recruit.setOnClickListener(this);
        tv_yanzm.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_seekjob:
                // ll_seekjob and ll_recruit act as a radio pair: each sets utype (2 or 1) and
                // swaps the selected and unselected images between cb_select and cb_selecttwo.
                utype = 2;
                cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                break;
            case R.id.ll_recruit:
                utype = 1;
                cb_selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                break;
            case R.id.tv_httptwo:
                // Both agreement links open AgreementActivity and differ only in the "type" extra:
                // 2 for tv_httptwo, 1 for tv_httpone.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_httpone:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_yanzm:
                // No code is requested unless the phone text passes StringUtil.isMobilephone;
                // otherwise only a toast is shown.
                if (StringUtil.isMobilephone(et_phone.getText().toString())) {
                    //验证码是否需要
                    if (sp.getValue("captcha_open", "0").equals("0")) {
                        sendsms("");
                    } else {
                        //验证码类型
                        if (sp.getValue("captcha_type", "").equals("picture")) {
                            imgyanzhen();
                            // popupWindow is usable here only because imgyanzhen assigns it
                            // synchronously on the line above.
                            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        } else {
                            webview.setVisibility(View.VISIBLE);
                            String url = "https://www.jobportal.example/index/captcha/index";
                            webview.loadUrl(url);
                        }
                    }
                } else {
                    shoTost("请输入正确的手机号");
                }
                break;
            case R.id.btn_bind:
                // Binding is blocked until the agreement box is checked; the phone and code fields
                // are sent as typed.
                if (cb_agree.isChecked()) {
                    loginbind();
                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
        }
    }

    /**
     * 图形验证码
     */
    public void imgyanzhen() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_vaptchatwo, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // The last argument makes the popup focusable, so the code field inside it can take
        // keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // With a background drawable set and outside touches enabled, a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View ll_dialog = contentView.findViewById(R.id.dialog);
        // An alpha of 80 out of 255 dims the full-width backdrop; tapping that backdrop dismisses
        // the popup.
        ll_dialog.getBackground().setAlpha(80);
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = contentView.findViewById(R.id.ll_context);
        // The empty listener consumes taps on the inner card, so they do not fall through to the
        // backdrop and close the popup.
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        final EditText et_code = contentView.findViewById(R.id.et_code);
        final ImageView get_imgcode = contentView.findViewById(R.id.get_imgcode);
        TextView btn_send = contentView.findViewById(R.id.btn_send);

        // The image loads as soon as the popup is built; tapping it fetches a new image, which
        // also replaces secret_str.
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
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_code.getText().toString().isEmpty()) {
                    popupWindow.dismiss();
                    // The captcha is sent as a JSON string built by hand. For example, code "ab12"
                    // with secret_str "s1" becomes {"code":"ab12","secret_str":"s1"}.
                    sendsms("{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}");
                } else {
                    shoTost("请输入验证码");
                }
            }
        });

    }

    /**
     * Fetches a picture captcha with a GET request. A reply whose what is not 1 shows a busy
     * toast. A reply with code 200 holds data JSON whose secret_str is kept and whose src string
     * is decoded by PictureUtil.stringtoBitmap into the given ImageView.
     */
    private void getimg(final ImageView get_imgcode) {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        // The Handler is created on the calling UI thread, so this callback runs there and may
        // update get_imgcode directly.
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 1) {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    return false;
                }
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("tester", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    secret_str = jsonObject.getString("secret_str");
                    String src = jsonObject.getString("src");
                    Bitmap mBitmap = PictureUtil.stringtoBitmap(src);
                    get_imgcode.setImageBitmap(mBitmap);
                } else {
                    shoTost(tisp.getMessage());
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);

    }

    // 获取验证码
    private void sendsms(String captcha) {
        // Posts mobile and utype, plus the captcha when enabled, to the SMS login endpoint; the
        // reply goes to the shared handler field.
        NetParams params = new NetParams(BaseUrl + "v1_0/member/sendsms/login");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("utype", utype);
        // The captcha string depends on the path: the web path passes the page's "data" value, and
        // the picture path passes the JSON built in imgyanzhen.
        if (sp.getValue("captcha_open", "0").equals("1")) {
            params.addParameter("captcha", captcha);
        }
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                return false;
            }
            Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
            LogUtils.LOGD("tester:", "" + tisp.getData());
            if (tisp.getCode() == 200) {
                // On success, tv_yanzm counts down for 60000 ms in 1000 ms steps, which is 60
                // ticks. Either way the server message is toasted.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_yanzm, 60000, 1000);
                countDownTimerUtils.start();
                shoTost(tisp.getMessage());
            } else {
                shoTost(tisp.getMessage());
            }
            return false;
        }
    });

    public void loginbind() {
        // The loading dialog opened here is cancelled first thing in handler1, before the what
        // check, so it closes on network failures as well as on server errors.
        getLoadingDialog().showDialog();
        NetParams params = null;
        if (resultInfo.getType().equals("qq")) {
            params = new NetParams(BaseUrl + "v1_0/member/bind/qq");
        } else if (resultInfo.getType().equals("weixin")) {
            params = new NetParams(BaseUrl + "v1_0/member/bind/weixin");
        } else if (resultInfo.getType().equals("sina")) {
            params = new NetParams(BaseUrl + "v1_0/member/bind/sina");
        }
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("code", et_yanzm.getText().toString());
        params.addParameter("utype", utype);
        // "sina" binds send only openid; the other two types also send unionid, nickname and
        // avatar.
        if (!resultInfo.getType().equals("sina")) {
            params.addParameter("openid", resultInfo.getOpenid());
            params.addParameter("unionid", resultInfo.getUnionid());
            params.addParameter("nickname", resultInfo.getName());
            params.addParameter("avatar", resultInfo.getIconurl());
        } else {
            params.addParameter("openid", resultInfo.getOpenid());
        }
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                return false;
            }
            Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
            LogUtils.LOGD("tester:", "" + tisp.getData());
            if (tisp.getCode() == 200) {
                // On code 200, mobile, token and utype from the response are saved. The IM user id
                // and token come from user_iminfo, a JSON string nested inside data that is parsed
                // a second time.
                sp.setValue("islogin", true);
                JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                sp.setValue("phone", jsonObject.getString("mobile"));
                sp.setValue("token", jsonObject.getString("token"));
                sp.setValue("utype", jsonObject.getInteger("utype").intValue());
                sp.setValue("imuserid", JSONObject.parseObject(jsonObject.getString("user_iminfo")).getString("userid"));
                sp.setValue("imuser_token", JSONObject.parseObject(jsonObject.getString("user_iminfo")).getString("user_token"));
                // The home screen follows the utype chosen on this screen, not the utype returned
                // in the response.
                if (utype == 1) {
                    startActivity(new Intent(BindActivity.this, IndextwoActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(BindActivity.this, IndexoneActivity.class));
                    finish();
                }
                // finish() does not end this method, so these screens open on top of the home
                // screen just started: 50003 opens EnterpriseInfoActivity with type 1, 50004 opens
                // EnterpriseAttestationTwoActivity, 50005 opens EditResumeActivity, and any other
                // value opens nothing extra.
                int next_code = jsonObject.getInteger("next_code");
                if (next_code == 50003) {
                    Intent intent = new Intent(BindActivity.this, EnterpriseInfoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (next_code == 50004) {
                    startActivity(new Intent(BindActivity.this, EnterpriseAttestationTwoActivity.class));
                } else if (next_code == 50005) {
                    startActivity(new Intent(BindActivity.this, EditResumeActivity.class));
                }
            } else {
                shoTost(tisp.getMessage());
            }
            return false;
        }
    });

    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(String event_msg) {
            // event_msg返回JSON字符串
            try {
                Log.d("tester", event_msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                org.json.JSONObject jsonObject = new org.json.JSONObject(event_msg);
                if (jsonObject.getString("event").equals("pass")) {
                    String captcha = jsonObject.getString("data");
                    sendsms(captcha);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
