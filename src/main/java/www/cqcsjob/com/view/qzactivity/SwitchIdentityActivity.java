/*
 * Shows the identity switch screen, whose labels and background depend on the "type" extra, and
 * opens the login screen of the other member type. initView reads the extra once; onClick uses it
 * again to pick which login activity the first button starts, while the second button only closes
 * the screen.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.QYphoneLoginActivity;
import www.cqcsjob.com.login.QZphoneLoginActivity;

/**
 * 切换身份
 */
public class SwitchIdentityActivity extends BaseActivity {
    private LinearLayout ll_back;

    /**
     * Read from the "type" Intent extra; callers must supply it, since equals is called on it in
     * initView and onClick.
     */
    private String type;

    private RelativeLayout rl_bg;
    private TextView btn_qzuser, btn_qyuser;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_switchidentity);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        rl_bg = findViewById(R.id.rl_bg);
        btn_qzuser = findViewById(R.id.btn_qzuser);
        btn_qyuser = findViewById(R.id.btn_qyuser);
        // Only "qz" changes the background and button labels; any other value keeps the layout's
        // defaults.
        if (type.equals("qz")) {
            rl_bg.setBackgroundResource(R.mipmap.switchtwo);
            btn_qzuser.setText("切换到企业会员");
            btn_qyuser.setText("返回求职者会员中心");
        }

        btn_qzuser.setOnClickListener(this);
        btn_qyuser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_qzuser:
            // With "qz" the first button opens QYphoneLoginActivity; with any other type it opens
            // QZphoneLoginActivity. This screen stays open underneath.
            if (type.equals("qz")) {
                Intent intent = new Intent(SwitchIdentityActivity.this, QYphoneLoginActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(SwitchIdentityActivity.this, QZphoneLoginActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.btn_qyuser:
                // The second button only closes this screen, leaving the caller in place.
                finish();
                break;
        }
    }
}
