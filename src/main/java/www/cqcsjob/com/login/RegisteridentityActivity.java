/*
 * Lets the user pick a registration role and opens RegisterActivity with the matching type extra:
 * 2 for the job-seeker button and 1 for the enterprise button. The back row finishes this screen.
 */
package www.cqcsjob.com.login;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;

public class RegisteridentityActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView btn_Jobseekers, btn_enterprise;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_registeridentity);
        mApplication.getInstance().addActivity(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        initView();
    }


    private void initView() {
        btn_Jobseekers = (TextView) findViewById(R.id.btn_Jobseekers);
        btn_enterprise = (TextView) findViewById(R.id.btn_enterprise);
        btn_Jobseekers.setOnClickListener(this);
        btn_enterprise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The type values must stay in step with RegisterActivity, which treats 2 as job seeker
        // and every other value as company.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_Jobseekers:
                intent = new Intent(RegisteridentityActivity.this, RegisterActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.btn_enterprise:
                intent = new Intent(RegisteridentityActivity.this, RegisterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
