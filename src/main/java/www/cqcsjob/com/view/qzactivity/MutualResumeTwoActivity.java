/*
 * Second step of the four-step resume creation: it shows a header titled 2/4, opens
 * MutualResumeThreeActivity when the next button is tapped, and finishes when the back row is
 * tapped.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;

public class MutualResumeTwoActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_address;
    private RelativeLayout rl_position;
    private RelativeLayout rl_salary;
    private TextView tv_address;
    private TextView tv_position;
    private TextView tv_salary;
    private TextView btn_next;
    /**
     * Sets the layout and registers the activity with the application through addActivity, then
     * wires the header and body views. init and initView depend on the layout already being set.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_mutualresumetwo);
        mApplication.getInstance().addActivity(this);
        init();

        initView();
    }
    /**
     * Header setup: the title is made visible here, and the back row sends its clicks to this
     * activity's onClick.
     */
    private void init(){
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("创建简历2/4");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }
    private void initView() {
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_position = (RelativeLayout) findViewById(R.id.rl_position);
        rl_salary = (RelativeLayout) findViewById(R.id.rl_salary);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_salary = (TextView) findViewById(R.id.tv_salary);
        btn_next= (TextView) findViewById(R.id.btn_next);
        rl_position.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_salary.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_next:
                // The Intent carries no extras, so nothing entered on this screen is passed to the
                // next step.
                startActivity(new Intent(MutualResumeTwoActivity.this,MutualResumeThreeActivity.class));

                break;

        }

    }
}
