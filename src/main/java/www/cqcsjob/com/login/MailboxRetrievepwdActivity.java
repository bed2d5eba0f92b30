/*
 * Lets a user reset a forgotten password by email, for either a company account (type 1) or a
 * job-seeker account (type 2). The user picks the account type, asks for a verification code to be
 * mailed, then submits the code and a new password. Both requests go through HttpUtil, and their
 * replies arrive on two separate Handlers: `handler` for the code request and `handler1` for the
 * reset. The shared `type` field comes from the launching intent and changes when a type is
 * tapped. Its current value is sent with both requests and passed on to the phone-based reset
 * screen.
 */
package www.cqcsjob.com.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.StringUtil;

/**
 * 邮箱找回密码
 */
public class MailboxRetrievepwdActivity extends BaseActivity {
    private LinearLayout ll_back,ll_qzuser,ll_qyuser;
    private TextView btn_phone,tv_qzuser,tv_qyuser,tv_mailbox,tv_yzm,tv_newpwd,tv_conpwd,btn_sub,tv_yanzm,tv_complaint,tv_call;
    private ImageView cb_qzuser,cb_qyuser;
    private EditText et_mailbox, et_yanzm, et_newpwd,et_conpwd;
    /**
     * Read from the intent extra "type" in initView, with a default of 0. If no extra is given and
     * neither type is tapped, 0 is sent as utype.
     */
    private int type; //1 企业用户 2 求职用户

    @Override
    public void initVariable() {
        // The layout must be inflated before init and initView run, because every findViewById
        // call depends on it.
        setContentView(R.layout.activity_mailboxretrievepwd);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
    }
    private void initView() {
        ll_qzuser=(LinearLayout)findViewById(R.id.ll_qzuser);
        ll_qyuser=(LinearLayout)findViewById(R.id.ll_qyuser);
        cb_qzuser=(ImageView) findViewById(R.id.cb_qzuser);
        cb_qyuser=(ImageView) findViewById(R.id.cb_qyuser);
        tv_qzuser=(TextView) findViewById(R.id.tv_qzuser);
        tv_qyuser=(TextView) findViewById(R.id.tv_qyuser);
        type=getIntent().getIntExtra("type",0);
        tv_mailbox=(TextView) findViewById(R.id.tv_mailbox);
        et_mailbox = (EditText)findViewById(R.id.et_mailbox);
        tv_yzm=(TextView) findViewById(R.id.tv_yzm);
        et_yanzm=(EditText)findViewById(R.id.et_yanzm);
        tv_yanzm=(TextView) findViewById(R.id.tv_yanzm);
        tv_newpwd=(TextView) findViewById(R.id.tv_newpwd);
        et_newpwd=(EditText)findViewById(R.id.et_newpwd);
        tv_conpwd=(TextView) findViewById(R.id.tv_conpwd);
        et_conpwd=(EditText)findViewById(R.id.et_conpwd);
        btn_sub=(TextView) findViewById(R.id.btn_sub);
        btn_phone=(TextView) findViewById(R.id.btn_phone);
        tv_complaint=(TextView) findViewById(R.id.tv_complaint);
        tv_call=(TextView) findViewById(R.id.tv_call);

        //邮箱输入监听
        et_mailbox.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each field's label is shown only while the field has text. INVISIBLE rather than
                // GONE keeps the label's space reserved, so the form does not shift when the first
                // character is typed or the last one deleted. The three watchers below follow the
                // same rule for their own labels.
                if(s.length()==0){
                    tv_mailbox.setVisibility(View.INVISIBLE);
                }else{
                    tv_mailbox.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        //验证码输入监听
        et_yanzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    tv_yzm.setVisibility(View.INVISIBLE);
                }else{
                    tv_yzm.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //密码输入监听
        et_newpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    tv_newpwd.setVisibility(View.INVISIBLE);
                }else{
                    tv_newpwd.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //再次密码输入监听
        et_conpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    tv_conpwd.setVisibility(View.INVISIBLE);
                }else{
                    tv_conpwd.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Every listener is this activity, so every tap ends up in onClick, which branches on the
        // view id.
        ll_qzuser.setOnClickListener(this); //求职者
        ll_qyuser.setOnClickListener(this); //企业
        tv_yanzm.setOnClickListener(this); //获取验证码
        btn_sub.setOnClickListener(this); //提交
        btn_phone.setOnClickListener(this); //手机找回
        tv_complaint.setOnClickListener(this); //账号申诉
        tv_call.setOnClickListener(this); //服务热线
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_qzuser: //求职者
                // Tapping a type sets `type` and restyles both boxes at once, so exactly one
                // option looks selected. The other case mirrors this with 1.
                type=2;
                ll_qzuser.setBackgroundResource(R.drawable.boxfour);
                cb_qzuser.setBackgroundResource(R.mipmap.xuanzhong);
                tv_qzuser.setTextColor(Color.parseColor("#1787fb"));
                ll_qyuser.setBackgroundResource(R.drawable.btn_boxfive);
                cb_qyuser.setBackgroundResource(R.mipmap.weixuanzhong);
                tv_qyuser.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.ll_qyuser: //企业
                type=1;
                ll_qzuser.setBackgroundResource(R.drawable.boxfive);
                cb_qzuser.setBackgroundResource(R.mipmap.weixuanzhong);
                tv_qzuser.setTextColor(Color.parseColor("#999999"));
                ll_qyuser.setBackgroundResource(R.drawable.btn_boxfour);
                cb_qyuser.setBackgroundResource(R.mipmap.xuanzhong);
                tv_qyuser.setTextColor(Color.parseColor("#1787fb"));
                break;
            case R.id.tv_yanzm: //获取验证码
                // The address is checked exactly as typed, without trim. A trailing space can
                // therefore fail isEmail here even though submit trims before sending.
                if(StringUtil.isEmail(et_mailbox.getText().toString())){
                    NetParams params = new NetParams(BaseUrl + "v1_0/member/sendmail/forget");
                    params.addHeader("user-token", "");
                    params.addHeader("platform","app");
                    params.addParameter("email", et_mailbox.getText().toString());
                    params.addParameter("utype", type);
                    params.addParameter("redirect_url","http://www.recruit.example/updpassworldactivity");

                    // The reply is handled asynchronously in `handler`. Nothing after this call
                    // waits for it.
                    HttpUtil.HttpsPostX(handler,params, "UTF-8", 1, -1);

                }else{
                    shoTost("请输入正确的邮箱地址");
                }
                break;
            case R.id.btn_sub: //提交
                // Checks run in order and only the first failure is toasted. For example, an
                // invalid email hides a missing code.
                if(!StringUtil.isEmail(et_mailbox.getText().toString())){
                    shoTost("请输入正确的邮箱地址");
                }else if(et_yanzm.getText().toString().isEmpty()){
                    shoTost("请输入验证码");
                }else if(et_newpwd.getText().toString().isEmpty()){
                    shoTost("请输入新密码");
                }else if(!et_newpwd.getText().toString().equals(et_conpwd.getText().toString())){
                    shoTost("两次输入密码不一致");
                }else{
                    NetParams params = new NetParams(BaseUrl + "v1_0/member/forget/byEmail");
                    params.addHeader("user-token", "");
                    params.addHeader("platform","app");
                    // The email and code are trimmed, but the password is sent exactly as typed.
                    params.addParameter("email", et_mailbox.getText().toString().trim());
                    params.addParameter("utype", type);
                    params.addParameter("code", et_yanzm.getText().toString().trim());
                    params.addParameter("password", et_newpwd.getText().toString());
                    // The outcome goes to `handler1`, which is separate from the code-request
                    // handler so each reply gets its own handling.
                    HttpUtil.HttpsPostX(handler1,params, "UTF-8", 1, -1);
                }
                break;
            case R.id.btn_phone: //手机找回密码
                // The current type is forwarded, so the phone flow starts with the same account
                // type. finish() removes this screen, so pressing back from the phone flow skips
                // it.
                Intent intent2=new Intent(this,PhoneRetrievepwdActivity.class);
                intent2.putExtra("type",type);
                startActivity(intent2);
                finish();
                break;
            case R.id.tv_complaint://账号申诉
                startActivity(new Intent(this, AccountComplaintActivity.class));
                break;
            case R.id.tv_call://拨打热线电话
                Intent intent3 = new Intent();
                // ACTION_CALL dials immediately but needs the call permission. Without it,
                // startActivity throws SecurityException.
                intent3.setAction("android.intent.action.CALL");
                intent3.setData(Uri.parse("tel:"+tv_call.getText().toString().trim()));
                try {
                    startActivity(intent3);
                } catch (SecurityException e) {
                    // The fallback ACTION_DIAL opens the dialer with the number filled in and
                    // needs no permission.
                    intent3.setAction(Intent.ACTION_DIAL);
                    startActivity(intent3);
                }
                break;
            default: break;
        }
    }

    /**
     * Handles the send-code reply. A what of 1 means msg.obj holds the response body; any other
     * value is treated as a network failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // The body is parsed into Tisp. Its code field decides success and its message
                    // field is shown to the user either way.
                    Tisp tisp= JSON.parseObject(msg.obj.toString(),Tisp.class);
                    LogUtils.LOGD("data:",tisp.getData() + "");
                    if (tisp.getCode()==200){
                        // The countdown is started only when code is 200. It runs 60000 ms in 1000
                        // ms ticks, so a failed send leaves tv_yanzm untouched by this code.
                        CountDownTimerUtils timeCount=new CountDownTimerUtils(tv_yanzm, 60000, 1000);
                        timeCount.start();
                        shoTost(tisp.getMessage());
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default: {
                    // The application context from x.app() is used for this toast, unlike the
                    // shoTost calls.
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // Returning false means the Handler's own handleMessage also runs after this callback.
            return false;
        }
    });

    /**
     * Handles the reset reply, using the same what and body convention as `handler`.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp= JSON.parseObject(msg.obj.toString(),Tisp.class);
                    LogUtils.LOGD("data:",tisp.getData() + "");
                    if (tisp.getCode()==200){
                        // On success the user is sent to the confirmation screen, and this screen
                        // is finished so back does not return to the filled-in form.
                        Intent intent=new Intent(MailboxRetrievepwdActivity.this, PwdResetSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default: {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            return false;
        }
    });
}
