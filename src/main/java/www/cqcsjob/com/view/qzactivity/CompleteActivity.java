/*
 * Shows the final screen after a resume is created. initVariable inflates the layout, registers
 * the screen with JTApplication, and then wires the header and the two buttons. Every click goes
 * through onClick: back closes the screen, one button opens IndexoneActivity (login) and the other
 * opens EditResumeActivity.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;

//创建完成页
public class CompleteActivity  extends BaseActivity  {

    private TextView tv_menuname;
    private TextView tv_result;
    private TextView btn_continue;
    private TextView btn_login;
    private LinearLayout ll_back;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_complete);
        JTApplication.getInstance().addActivity(this);
        // init and initView have to run after setContentView, because findViewById looks up views
        // in the layout inflated there.
        init();
        initView();
    }
    private void init(){
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("创建完成");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }
    private void initView(){
        tv_result = (TextView) findViewById(R.id.tv_result);
        btn_continue = (TextView) findViewById(R.id.btn_continue);
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_continue.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back simply closes this screen. The two buttons start new activities without
                // calling finish(), so this screen stays on the back stack below them.
                finish();
                break;
            case R.id.btn_login:
                //登录
                startActivity(new Intent(this, IndexoneActivity.class));
                break;
            case R.id.btn_continue:
                //返回编辑简历
                startActivity(new Intent(this, EditResumeActivity.class));
                break;
        }
    }
}
