/*
 * Shows the confirmation screen that PhoneRetrievepwdActivity opens once a reset succeeds. Its
 * login button only finishes this activity, and because the recovery screen already finished
 * itself, the user lands on whatever screen lies beneath both.
 */
package www.cqcsjob.com.login;

import android.view.View;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;

/**
 * 密码重置成功
 *
 */

public class PwdResetSuccessActivity extends BaseActivity {

    private TextView tv_title;// 提示
    private TextView tv_centext;// 信息
    private TextView btn_login;// 重新登录

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_pwdresetsuccess);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_centext = (TextView) findViewById(R.id.tv_centext);
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:// 登录
                finish();
                break;

            default:
                break;
        }
    }
}
