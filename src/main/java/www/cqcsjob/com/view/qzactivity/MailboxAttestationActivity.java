/*
 * Binds an e-mail address to the account, or replaces the bound one, with a code that is mailed to
 * the new address. The user types the address and taps tv_yanzm, which calls authEmail to send the
 * code. btn_sub then sends the address and the typed code to resetEmail. Both requests carry the
 * "token" value as the user-token header and "app" as the platform header. The "mailbox" intent
 * extra decides whether the page reads as a first binding or as a change.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.StringUtil;

/**
 * 邮箱认证: binds or changes the account's e-mail with a code mailed to the new address.
 */
public class MailboxAttestationActivity extends BaseActivity {
    private TextView btn_sub;
    private EditText et_yanzm, et_newmailbox;
    private ImageView iv_righttwo;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_mailbox;
    private TextView tv_mailbox, tv_newmailbox, tv_yzm, tv_yanzm, tv_tisp, tv_mailboxtisp;
    private ImageView iv_right;
    /**
     * Receives the authEmail result. Only a 200 reply starts the 60 s cooldown on the send-code
     * button.
     */
    private Handler mailHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.what 1 carries the response body; it is parsed as a Tisp, and code 200
                    // means the code was mailed.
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
                    // Any other msg.what means the request itself failed. The toast uses the
                    // application context from xUtils.
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }

            return false;
        }
    });
    /**
     * Receives the resetEmail result. Only code 200 closes the screen, so on failure the entered
     * address and code stay for another try.
     */
    private Handler resetHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    if (tisp.getCode() == 200) {

                        shoTost(tisp.getMessage());
                        // The server's message is shown before the screen closes, so the user
                        // still sees the confirmation.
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
        setContentView(R.layout.activity_mailboxattestation);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("邮箱认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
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
        tv_mailboxtisp = (TextView) findViewById(R.id.tv_mailboxtisp);
        rl_mailbox = (RelativeLayout) findViewById(R.id.rl_mailbox);
        tv_mailbox = (TextView) findViewById(R.id.tv_mailbox);
        tv_newmailbox = (TextView) findViewById(R.id.tv_newmailbox);
        et_newmailbox = (EditText) findViewById(R.id.et_newmailbox);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        tv_yanzm = (TextView) findViewById(R.id.tv_yanzm);
        btn_sub = (TextView) findViewById(R.id.btn_sub);
        // The small label above each field shows only while the field has text, like a floating
        // hint.
        et_newmailbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    // INVISIBLE rather than GONE keeps the label's space, so the field does not
                    // jump when text is typed.
                    tv_newmailbox.setVisibility(View.INVISIBLE);
                } else {
                    tv_newmailbox.setVisibility(View.VISIBLE);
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
        // AccountManageActivity passes the mailbox label's text; empty means no e-mail is bound
        // yet, so the current-address row is hidden.
        CharSequence mailbox = getIntent().getCharSequenceExtra("mailbox");
        // A null extra and an empty one are treated alike: no bound address, so only the binding
        // hint is shown.
        if (mailbox == null || mailbox.toString().isEmpty()) {
            tv_tisp.setText("账号绑定邮箱后，邮箱可用于找回密码");
            tv_mailboxtisp.setVisibility(View.GONE);
            rl_mailbox.setVisibility(View.GONE);
        } else {
            tv_tisp.setText("当前邮箱已验证，修改邮箱后您的邮箱将同步修改");
            // The current address is shown as received, in the row that stays visible for the
            // change case.
            tv_mailbox.setText(mailbox);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                // The address is checked first and the code second, and only for being non-empty.
                // The code's format is left to the server.
                if (!StringUtil.isEmail(et_newmailbox.getText().toString())) {
                    shoTost("请输入正确的邮箱地址");
                } else if (et_yanzm.getText().toString().isEmpty()) {
                    shoTost("请输入验证码");
                } else {
                    // Sends the same two headers as sendmail. Nothing is sent until both checks
                    // pass.
                    NetParams params = new NetParams(BaseUrl + "v1_0/member/account/resetEmail");
                    params.addHeader("user-token", sp.getValue("token", ""));
                    params.addHeader("platform", "app");
                    // Both fields are read again at submit time, so the address sent is whatever
                    // the field holds now, not the one the code was requested for.
                    params.addParameter("email", et_newmailbox.getText().toString());
                    params.addParameter("code", et_yanzm.getText().toString());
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
                // The address must pass the same e-mail check before a code is requested. The
                // cooldown only starts from the reply, in mailHandler.
                if (StringUtil.isEmail(et_newmailbox.getText().toString())) {
                    sendmail();
                } else {
                    shoTost("请输入正确的邮箱地址");
                }
                break;
        }
    }

    /**
     * Asks the server to mail a code to the address in the field; mailHandler handles the result.
     */
    private void sendmail() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/sendmail/authEmail");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("email", et_newmailbox.getText().toString());
        HttpUtil.HttpsPostX(mailHandler, params, "UTF-8", 1, -1);
    }
}
