/*
 * Runs password recovery by mobile phone: the user picks an account type, requests an SMS code,
 * then submits that code with a new password. Before the SMS is requested, the user passes
 * whatever captcha the stored settings ask for: none, a picture typed into a popup, or a page in
 * the embedded WebView whose script reports back through a JavaScript bridge. Every one of these
 * paths ends in sendsms. Replies come back on two handlers: handler starts the resend countdown,
 * and handler1 opens the success screen and closes this one. The account type and the picture
 * captcha's secret string are fields shared across these steps.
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

public class PhoneRetrievepwdActivity extends BaseActivity {
    private LinearLayout ll_qzuser;// 求职者布局
    private LinearLayout ll_qyuser;// 企业布局
    private LinearLayout ll_back;// 返回
    private ImageView cb_qzuser;// 求职者复选框
    private ImageView cb_qyuser;// 企业复选框
    private TextView tv_qzuser;// 求职者
    private TextView tv_qyuser;// 企业
    private EditText et_phone;// 手机号
    private EditText et_yanzm;// 验证码
    private EditText et_newpwd;// 新密码
    private EditText et_conpwd;// 确认密码
    private TextView tv_phone;// 删除手机号
    private TextView btn_sub;// 提交按钮
    private TextView tv_yzm;// 删除验证码按钮
    private TextView tv_yanzm;// 验证码
    private TextView tv_newpwd;// 删除新密码按钮
    private TextView tv_conpwd;// 删除确认密码按钮
    private TextView tv_complaint;// 投诉
    private TextView tv_call;// 电话
    private TextView btn_mailbox;// 邮箱
    /**
     * Sent to the server as utype. It is 2 after the job-seeker box is tapped and 1 after the
     * company box. Until then it holds the launching intent's "type" extra, or 0 if the intent
     * carried none.
     */
    private int type;// 用户类型
    /**
     * Set by getimg from each picture-captcha reply and sent back alongside the typed code.
     * Refreshing the image overwrites it, so only the last fetched image's value is kept.
     */
    private String secret_str;// 验证码加密串
    private PopupWindow popupWindow;// 弹框
    private WebView webview;

    /**
     * Receives the SMS-request result. what 1 pairs with the 1 passed to HttpsPostX in sendsms;
     * any other value shows a busy-network toast. On code 200 it starts a countdown on the request
     * button with 60000 ms in total and 1000 ms steps. In either case the server's message is
     * shown.
     */
    private Handler handler = new Handler(new Handler.Callback() {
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
     * Receives the password-reset result from the submit button. On code 200 it opens the success
     * screen and finishes this activity, so pressing back there does not return to this form. On
     * any other code the server message is shown.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("data:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        Intent intent = new Intent(PhoneRetrievepwdActivity.this, PwdResetSuccessActivity.class);
                        startActivity(intent);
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
        // The layout must be set before init and initView look up views. initView must also assign
        // webview before setVaptcha configures it.
        setContentView(R.layout.activity_phoneretrievepwd);
        init();
        initView();
        setVaptcha();
    }

    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE skips the cache, so every load of the captcha page is fetched from the
        // network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(new WebViewClient() {

            //  重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 支持app 内部 javascript 交互
        webview.getSettings().setJavaScriptEnabled(true);
        // Exposes the bridge to page script under the name vaptchaInterface, which gives the
        // script a way to call signal with a JSON result.
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");
    }

    /**
     * Android runs methods called from page script off the UI thread. That is why hiding the
     * WebView is posted through runOnUiThread rather than done directly.
     */
    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(String json) {
            try {
                Log.d("devlog", json);
                // The WebView is hidden on every signal, before the JSON is read, so a failed or
                // non-pass event also closes it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                // Only the "pass" event sends the SMS request, passing the data string as the
                // captcha value. A missing event or data key throws JSONException, which is only
                // printed.
                if (jsonObject.getString("event").equals("pass")) {
                    String data = jsonObject.getString("data");
                    sendsms(data);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        ll_qzuser = (LinearLayout) findViewById(R.id.ll_qzuser);
        ll_qyuser = (LinearLayout) findViewById(R.id.ll_qyuser);
        cb_qzuser = (ImageView) findViewById(R.id.cb_qzuser);
        cb_qyuser = (ImageView) findViewById(R.id.cb_qyuser);
        tv_qzuser = (TextView) findViewById(R.id.tv_qzuser);
        tv_qyuser = (TextView) findViewById(R.id.tv_qyuser);
        type = this.getIntent().getIntExtra("type", 0);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        tv_newpwd = (TextView) findViewById(R.id.tv_newpwd);
        et_newpwd = (EditText) findViewById(R.id.et_newpwd);
        tv_conpwd = (TextView) findViewById(R.id.tv_conpwd);
        et_conpwd = (EditText) findViewById(R.id.et_conpwd);
        btn_sub = (TextView) findViewById(R.id.btn_sub);
        btn_mailbox = (TextView) findViewById(R.id.btn_mailbox);
        tv_complaint = (TextView) findViewById(R.id.tv_complaint);
        tv_call = (TextView) findViewById(R.id.tv_call);
        webview=findViewById(R.id.webview);
        // Each of the four watchers shows its field's companion TextView only while the field
        // holds text, and hides it again once the field is cleared to empty.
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
        et_newpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tv_newpwd.setVisibility(View.INVISIBLE);
                } else {
                    tv_newpwd.setVisibility(View.VISIBLE);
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These views and ll_back all route clicks to onClick, which dispatches by view id.
        ll_qzuser.setOnClickListener(this);
        ll_qyuser.setOnClickListener(this);
        tv_yanzm.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        btn_mailbox.setOnClickListener(this);
        tv_complaint.setOnClickListener(this);
        tv_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.ll_qzuser:// 求职者
                // Choosing job seeker sets type 2 and restyles both boxes so that only this one
                // looks checked; the company case below mirrors it with type 1.
                type = 2;
                ll_qzuser.setBackgroundResource(R.drawable.boxfour);
                cb_qzuser.setBackgroundResource(R.mipmap.xuanzhong);
                tv_qzuser.setTextColor(Color.parseColor("#1787fb"));
                ll_qyuser.setBackgroundResource(R.drawable.btn_boxfive);
                cb_qyuser.setBackgroundResource(R.mipmap.weixuanzhong);
                tv_qyuser.setTextColor(Color.parseColor("#999999"));

                break;
            case R.id.ll_qyuser:// 企业
                type = 1;
                ll_qzuser.setBackgroundResource(R.drawable.boxfive);
                cb_qzuser.setBackgroundResource(R.mipmap.weixuanzhong);
                tv_qzuser.setTextColor(Color.parseColor("#999999"));
                ll_qyuser.setBackgroundResource(R.drawable.btn_boxfour);
                cb_qyuser.setBackgroundResource(R.mipmap.xuanzhong);
                tv_qyuser.setTextColor(Color.parseColor("#1787fb"));

                break;

            case R.id.tv_yanzm:// 获取验证码
                // The phone number is validated before any captcha appears, so an invalid number
                // never reaches the captcha or the SMS request.
                if (StringUtil.isMobilephone(et_phone.getText().toString())) {
                    // captcha_open reads as "0" when unset. In that case the SMS request goes out
                    // at once with an empty captcha, which sendsms does not attach.
                    if (sp.getValue("captcha_open", "0").equals("0")){
                        sendsms("");
                    }else {
                        if (sp.getValue("captcha_type", "").equals("picture")){
                            // imgyanzhen builds a fresh popup and assigns popupWindow, so it must
                            // run before showAtLocation. Any other captcha_type, including unset,
                            // falls through to the web captcha.
                            imgyanzhen();
                            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        }else {
                            // The WebView is shown here and hidden again by the bridge once the
                            // page calls signal.
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl("https://www.jobportal.example/index/captcha/index");
                        }

                    }

                } else {
                    shoTost("请输入正确的手机号");
                }
                break;
            case R.id.btn_sub:// 提交
                // The checks run in order and stop at the first failure: phone format, non-empty
                // code, non-empty new password, then equal passwords. An empty confirmation paired
                // with a non-empty password fails the equality check.
                if (!StringUtil.isMobilephone(et_phone.getText().toString())) {
                    shoTost("请输入正确的手机号");
                } else if (et_yanzm.getText().toString().isEmpty()) {
                    shoTost("请输入验证码");
                } else if (et_newpwd.getText().toString().isEmpty()) {
                    shoTost("请输入新密码");
                } else if (!et_newpwd.getText().toString().equals(et_conpwd.getText().toString())) {
                    shoTost("两次输入密码不一致");
                } else {
                    NetParams params = new NetParams(BaseUrl + "v1_0/member/forget/byMobile");
                    params.addHeader("user-token", "");
                    params.addHeader("platform", "app");
                    params.addParameter("mobile", et_phone.getText().toString());
                    params.addParameter("utype", type);
                    params.addParameter("code", et_yanzm.getText().toString());
                    params.addParameter("password", et_newpwd.getText().toString());
                    // The result goes to handler1. The 1 here pairs with handler1's case 1, and
                    // any other outcome lands in its default branch.
                    HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
                }
                break;

            case R.id.btn_mailbox:// 邮箱找回
                Intent intent = new Intent(PhoneRetrievepwdActivity.this, MailboxRetrievepwdActivity.class);
                // The current type is passed on to the mail screen. This screen then finishes, so
                // pressing back from the mail screen does not return here.
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_complaint:// 帐户投诉
                Intent intent3 = new Intent(PhoneRetrievepwdActivity.this, AccountComplaintActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_call:// 电话
                Intent intent2 = new Intent();
                // ACTION_CALL places the call directly but needs the call-phone permission.
                // Without it, startActivity throws SecurityException, and the catch falls back to
                // ACTION_DIAL, which only opens the dialer with the number filled in.
                intent2.setAction(Intent.ACTION_CALL);
                // The number is the text shown on tv_call, trimmed of surrounding spaces.
                intent2.setData(Uri.parse("tel:" + tv_call.getText().toString().trim()));
                try {
                    startActivity(intent2);
                } catch (SecurityException e) {
                    intent2.setAction(Intent.ACTION_DIAL);
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片验证码
     */
    public void imgyanzhen() {
        // 引入窗口配置文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vaptchatwo, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 创建弹出窗口
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets setOutsideTouchable take effect on older Android
        // versions. A transparent one leaves the popup's own layout as the only thing drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明
        popupWindow.setOutsideTouchable(true);// 点击外在关闭
        popupWindow.setTouchable(true);// 响应点击事件
        View dialog = view.findViewById(R.id.dialog);
        // The dialog background's alpha becomes 80 of 255, about 31% opaque, and a tap on dialog
        // closes the popup.
        dialog.getBackground().setAlpha(80);// 0~255透明度值
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_context = (LinearLayout) view.findViewById(R.id.ll_context);
        // The empty listener makes the content area consume its own taps, so a tap there never
        // reaches dialog and never closes the popup.
        ll_context.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        EditText et_code = (EditText) view.findViewById(R.id.et_code);
        ImageView get_imgcode = (ImageView) view.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView) view.findViewById(R.id.btn_send);
        // The first image loads as soon as the popup is built. Tapping the image fetches a new
        // one, which also replaces secret_str.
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
            public void onClick(View arg0) {
                // An empty code keeps the popup open. Otherwise the popup closes and the code and
                // the current secret_str go to sendsms as a JSON string. For example, code ab12
                // with secret_str s1 gives {"code":"ab12","secret_str":"s1"}.
                if (!et_code.getText().toString().isEmpty()) {
                    popupWindow.dismiss();
                    String captcha = "{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}";
                    sendsms(captcha);
                } else {
                    shoTost("请输入验证码");
                }
            }
        });
    }

    private void getimg(ImageView get_imgcode) {
        // Fetches a picture captcha. The reply's data holds secret_str, kept in the field for the
        // later send, and src, which PictureUtil turns into the bitmap shown in the given view.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                        LogUtils.LOGD("devlog", tisp.getData() + "");
                        if (tisp.getCode() == 200) {

                            // The reply's data is itself a JSON string, so fastjson parses it a
                            // second time to reach its keys.
                            JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                            secret_str = jsonObject.getString("secret_str");
                            String src = jsonObject.getString("src");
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
        }), params, "UTF-8", 1, -1);
    }


    /**
     * Every code request ends here. mobile and utype are read at send time, so they reflect the
     * field and the selection when the captcha finishes, not when the button was tapped.
     */
    private void sendsms(String captcha) {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/sendsms/forget");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addParameter("mobile", et_phone.getText().toString());
        params.addParameter("utype", type);
        // The captcha is attached only when captcha_open is exactly "1"; with any other value,
        // including the default, the argument is dropped.
        if (sp.getValue("captcha_open", "0").equals("1")) {
            params.addParameter("captcha", captcha);
        }
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

}
