/*
 * Runs the registration screen for both job seekers and companies, chosen by the "type" extra: 2
 * shows the job-seeker form and any other value shows the company form. The fields are checked by
 * isclick before a POST to the personal or company registration endpoint, and the reply is handled
 * by handler2 or handler3, which store the new session in sp and open the next screen. Asking for
 * the SMS code goes through sendsms, which may first need a human check. That check is either a
 * picture captcha in a popup (imgyanzhen and getimg share secret_str) or a web captcha page that
 * calls back into vaptchaInterface.signal.
 */
package www.cqcsjob.com.login;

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
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

/**
 * Uses the inherited mApplication, sp, BaseUrl, getLoadingDialog and shoTost, and serves as the
 * click listener for every view that registers this activity with setOnClickListener(this).
 */
public class RegisterActivity extends BaseActivity {

    private TextView tv_title;
    private LinearLayout ll_back;
    private EditText et_qyname, et_name, et_phone, et_yanzm, et_password, et_conpwd;
    private CheckBox cb_agree;
    //判断是企业注册1还是求职者注册2
    private int type;
    private RelativeLayout rl_qyname, rl_name;
    private TextView tv_yanzm;

    /**
     * Hosts the web captcha page; signal hides it again (GONE) once the page reports a result.
     */
    private WebView webview;


    //下面字体转换
    private TextView tv_qyname, tv_name, tv_phone, tv_yzm, tv_password, tv_conpwd;
    //注册
    private TextView btn_register;

    //登录
    private LinearLayout ll_login;
    //求职用户协议
    private TextView tv_httpone, tv_httptwo;
    //弹窗
    private String secret_str;
    /**
     * A new popup is built by every imgyanzhen call, and onClick shows it right after. secret_str
     * above holds the token from the latest getimg reply, which sendsms later sends back with the
     * typed code.
     */
    private PopupWindow popupWindow;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_register);
        mApplication.getInstance().addActivity(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        // initView must run before setVaptcha, because setVaptcha dereferences the webview field
        // that initView assigns.
        initView();
        setVaptcha();
    }

    /**
     * Prepares the captcha WebView: a transparent background with software rendering, no cache so
     * each load fetches the page anew, navigation kept inside the view, and a JavaScript bridge to
     * signal.
     */
    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.getSettings().setUseWideViewPort(true);//设置webview推荐使用的窗口
        webview.getSettings().setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存

        // Loading the URL in the same view and returning true keeps every link inside this WebView
        // instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on before the bridge is useful; the page's script sees the
        // vaptchaInterface object under exactly this name.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");
    }


    /**
     * Binds the views, wires the agreement checkbox and the floating labels, then adapts the form
     * to type. Job-seeker mode hides the company-name and contact rows together with their labels.
     */
    private void initView() {


        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        // Only swaps the checkbox background image to match its state; onClick reads isChecked
        // itself before it lets registration proceed.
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

        // A missing extra gives 0, which the if below treats like a company.
        type = getIntent().getIntExtra("type", 0);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        rl_qyname = (RelativeLayout) findViewById(R.id.rl_qyname);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);


        //下面动态字体的控件
        tv_qyname = (TextView) findViewById(R.id.tv_qyname);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        tv_password = (TextView) findViewById(R.id.tv_password);
        tv_conpwd = (TextView) findViewById(R.id.tv_conpwd);
        //下面是填写框
        et_qyname = (EditText) findViewById(R.id.et_qyname);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        et_password = (EditText) findViewById(R.id.et_password);
        et_conpwd = (EditText) findViewById(R.id.et_conpwd);

        btn_register = (TextView) findViewById(R.id.btn_register);

        ll_login = (LinearLayout) findViewById(R.id.ll_login);

        tv_httpone = (TextView) findViewById(R.id.tv_httpone);
        tv_httptwo = (TextView) findViewById(R.id.tv_httptwo);

        webview = findViewById(R.id.webview);


        tv_httpone.setOnClickListener(this);
        tv_httptwo.setOnClickListener(this);


        // Must come after the edit texts and labels are bound, because textshow attaches watchers
        // to them.
        textshow();

        if (type == 2) {//个人
            tv_title.setText("欢迎注册求职者会员");
            tv_qyname.setVisibility(View.GONE);
            rl_qyname.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            rl_name.setVisibility(View.GONE);
            btn_register.setText("注册求职者会员");

        } else {//企业
            tv_title.setText("欢迎注册企业招聘会员");
            btn_register.setText("注册企业招聘会员");
        }
        tv_yanzm.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        ll_login.setOnClickListener(this);
    }

    /**
     * Attaches one watcher per input so that its label stays INVISIBLE while the field is empty,
     * keeping its layout space, and turns VISIBLE once the field has text. For example, typing one
     * digit into et_phone shows tv_phone, and deleting it hides the label again.
     */
    private void textshow() {
        // Only onTextChanged does work; TextWatcher requires the other two callbacks, so they stay
        // empty.
        et_qyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_qyname.setVisibility(View.INVISIBLE);
                } else {
                    tv_qyname.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_name.setVisibility(View.INVISIBLE);
                } else {
                    tv_name.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_password.setVisibility(View.INVISIBLE);
                } else {
                    tv_password.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_conpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_conpwd.setVisibility(View.INVISIBLE);
                } else {
                    tv_conpwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Single dispatcher for every view that registered this activity as its listener; it switches
     * on the view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back:
                RegisterActivity.this.finish();
                break;
            case R.id.btn_register://注册
                // Registration is refused with a toast until the agreement box is checked; only
                // then does isclick validate the fields.
                if (cb_agree.isChecked()) {
                    if (isclick()) {
                        // The loading dialog opened here is cancelled at the top of handler2 or
                        // handler3, on failure and success alike.
                        getLoadingDialog().showDialog();
                        if (type == 2) {
                            NetParams params = new NetParams(BaseUrl + "v1_0/member/reg/personal");
                            // Every request from this screen sends an empty user-token header; the
                            // token only arrives in the registration reply.
                            params.addHeader("user-token", "");
                            params.addHeader("platform", "app");
                            params.addParameter("mobile", et_phone.getText().toString());
                            params.addParameter("code", et_yanzm.getText().toString());
                            params.addParameter("password", et_password.getText().toString());

                            // Job-seeker registration sends only mobile, code and password;
                            // handler2 receives the reply.
                            HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
                        } else {


                            // Company registration also sends companyname and contact; handler3
                            // receives the reply.
                            NetParams params = new NetParams(BaseUrl + "v1_0/member/reg/company");
                            params.addHeader("user-token", "");
                            params.addHeader("platform", "app");
                            params.addParameter("companyname", et_qyname.getText().toString());
                            params.addParameter("contact", et_name.getText().toString());
                            params.addParameter("mobile", et_phone.getText().toString());
                            params.addParameter("code", et_yanzm.getText().toString());
                            params.addParameter("password", et_password.getText().toString());
                            HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);

                        }

                    }
                } else {
                    shoTost("请先阅读并同意协议");
                }
                break;
            case R.id.ll_login://登录
                // The login link opens the password-login screen that matches the chosen role.
                if (type == 2) {
                    intent = new Intent(RegisterActivity.this, QZpwdLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(RegisterActivity.this, QYpwdLoginActivity.class);
                    startActivity(intent);
                }
                break;

            //用户协议
            case R.id.tv_httpone:
                // Both agreement links open AgreementActivity, passing 1 for the first link and 2
                // for the second.
                intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_httptwo:
                intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_yanzm://发送验证码
                // The phone number is checked first. If captcha_open in sp is missing or "0", the
                // SMS request goes out at once with an empty captcha. Otherwise captcha_type
                // "picture" opens the image popup, and any other value shows the web captcha,
                // whose pass event later calls sendsms through signal.
                if (StringUtil.isMobilephone(et_phone.getText().toString())) {
                    if (sp.getValue("captcha_open", "0").equals("0")) {
                        sendsms("");
                    } else {
                        if (sp.getValue("captcha_type", "").equals("picture")) {
                            imgyanzhen();
                            // imgyanzhen must run before showAtLocation, because it creates the
                            // popupWindow that is shown here.
                            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        } else {
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl("https://www.jobsite.example/index/captcha/index");
                        }
                    }
                } else {
                    shoTost("请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Validates in order and stops at the first failure with a toast. For type 1 it checks company
     * name, then contact name; for every type it then checks for a valid phone, a non-empty code,
     * a non-empty password and an exact match with the confirmation. For example, "abc" against
     * "abc " fails with the mismatch toast, because nothing is trimmed.
     */
    private boolean isclick() {
        if (type == 1) {
            if (et_qyname.getText().toString().isEmpty()) {
                shoTost("请输入企业名称");
                return false;
            } else {
                if (et_name.getText().toString().isEmpty()) {
                    shoTost("请输入联系人姓名");
                    return false;
                }
            }
        }

        if (StringUtil.isMobilephone(et_phone.getText().toString())) {
            if (et_yanzm.getText().toString().isEmpty()) {
                shoTost("请输入验证码");
                return false;
            } else {
                if (et_password.getText().toString().isEmpty()) {
                    shoTost("请设置账户密码");
                    return false;
                } else {
                    if (!et_password.getText().toString().equals(et_conpwd.getText().toString())) {
                        shoTost("两次密码不一致");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } else {
            shoTost("请输入正确的手机号");
            return false;
        }
    }

    public class vaptchaInterface {

        @JavascriptInterface
        public void signal(String data) {
            try {
                Log.d("tester", data);
                // Hiding the view is posted to the UI thread because signal does not run on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });

                // Expects JSON with an event field. Only "pass" sends the SMS request, passing the
                // data field on unchanged as the captcha parameter. Malformed JSON or a missing
                // field throws JSONException, which is only printed, so the view stays hidden and
                // no SMS is sent.
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                String event = jsonObject.getString("event");
                if (event.equals("pass")) {//事件
                    String data2 = jsonObject.getString("data");
                    sendsms(data2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 图片验证码弹窗
     */

    public void imgyanzhen() {
        // Builds a new popup on each call. The dimmed outer view dismisses it, the inner
        // ll_context swallows taps so they do not reach that outer view, and the image loads at
        // once through getimg and again on every tap.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);
        SupportMultipleScreensUtil.scale(contentView);

        // The last argument makes the popup focusable, which lets et_code receive keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //半透明背景
        final View dialog = contentView.findViewById(R.id.dialog);
        // An alpha of 80 out of 255 leaves the outer background mostly transparent, giving the
        // dimmed look.
        dialog.getBackground().setAlpha(80);
        //点整个屏幕消失
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //点选屏幕不消失
        LinearLayout ll_context = contentView.findViewById(R.id.ll_context);
        // Giving ll_context a click listener makes it clickable, so taps inside the form are
        // consumed here instead of dismissing the popup.
        ll_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        final EditText et_code = (EditText) contentView.findViewById(R.id.et_code);
        final ImageView get_imgcode = (ImageView) contentView.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView) contentView.findViewById(R.id.btn_send);
        getimg(get_imgcode);
        get_imgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from a refresh is caught and printed, leaving the popup open with
                // the old image.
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
                    // Dismisses the popup, then builds the captcha value as a JSON string that
                    // pairs the typed code with secret_str from the latest getimg reply. For
                    // example, code 4kx7 gives {"code":"4kx7","secret_str":"<current
                    // secret_str>"}.
                    sendsms("{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}");
                } else {
                    shoTost("请输入验证码");
                }
            }
        });
    }

    //获取图片验证码
    private void getimg(final ImageView get_imgcode) {
        // Requests a picture captcha. On a 200 reply it keeps secret_str for the later sendsms
        // call and turns the src string into a bitmap with PictureUtil for the given ImageView.
        // Any msg.what other than 1 is treated as a network failure.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 1) {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                } else {
                    Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("tester", data.getData() + "");
                    if (data.getCode() == 200) {
                        JSONObject dataObject = JSONObject.parseObject(data.getData());
                        secret_str = dataObject.getString("secret_str");
                        String src = dataObject.getString("src");

                        get_imgcode.setImageBitmap(PictureUtil.stringtoBitmap(src));
                    } else {
                        shoTost(data.getMessage());
                    }
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing here.
                return false;
            }
        }), params, "UTF-8", 1, -1);

    }


    /**
     * 发送验证码
     */

    private void sendsms(String captcha) {
        // Requests the registration SMS code for the entered phone, with utype taken from type.
        // The reply goes to handler.
        NetParams params = new NetParams(BaseUrl + "v1_0/member/sendsms/reg");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("utype", type);
        // captcha is sent only when captcha_open is "1", so the empty string from the no-captcha
        // path in onClick is never sent.
        if (sp.getValue("captcha_open", "0").equals("1")) {
            params.addParameter("captcha", captcha);
        }
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * On code 200 it starts a CountDownTimerUtils on tv_yanzm lasting 60000 ms and ticking every
     * 1000 ms, about 60 ticks. Success and failure both toast the server message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:", data.getData() + "");
                if (data.getCode() == 200) {
                    //重复获取验证码方案
                    CountDownTimerUtils c = new CountDownTimerUtils(tv_yanzm, 60000, 1000);
                    c.start();
                    shoTost(data.getMessage());
                } else {
                    shoTost(data.getMessage());
                }
            }

            return false;
        }
    });

    //求职者注册
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            // Cancels the loading dialog first so it closes on every outcome. On code 200 it marks
            // the user logged in, stores mobile, token, utype and the nested user_iminfo's userid
            // and user_token in sp, then opens FormResumeActivity. finish() removes this screen
            // from the back stack.
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:", data.getData() + "");
                if (data.getCode() == 200) {
                    sp.setValue("islogin", true);
                    JSONObject dataObject = JSONObject.parseObject(data.getData());
                    sp.setValue("phone", dataObject.getString("mobile"));
                    sp.setValue("token", dataObject.getString("token"));
                    sp.setValue("utype", dataObject.getInteger("utype").intValue());
                    JSONObject userinfo = JSONObject.parseObject(dataObject.getString("user_iminfo"));
                    sp.setValue("imuserid", userinfo.getString("userid"));
                    sp.setValue("imuser_token", userinfo.getString("user_token"));

                    Intent intent = new Intent(RegisterActivity.this, FormResumeActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    shoTost(data.getMessage());
                }
            }

            return false;
        }
    });

    //企业
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            // Stores the same session values as handler2; it differs only in opening
            // EnterpriseInfoActivity with type 1.
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:", data.getData() + "");
                if (data.getCode() == 200) {
                    sp.setValue("islogin", true);
                    JSONObject dataObject = JSONObject.parseObject(data.getData());
                    sp.setValue("phone", dataObject.getString("mobile"));
                    sp.setValue("token", dataObject.getString("token"));
                    sp.setValue("utype", dataObject.getInteger("utype").intValue());
                    JSONObject userinfo = JSONObject.parseObject(dataObject.getString("user_iminfo"));
                    sp.setValue("imuserid", userinfo.getString("userid"));
                    sp.setValue("imuser_token", userinfo.getString("user_token"));
                    Intent intent = new Intent(RegisterActivity.this, EnterpriseInfoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    shoTost(data.getMessage());
                }
            }

            return false;
        }
    });

}
