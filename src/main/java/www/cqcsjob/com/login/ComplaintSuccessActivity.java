/*
 * Builds the screen in initVariable, an override from BaseActivity, which sets the layout and
 * writes the fixed title and message in code. The activity is itself the back button's click
 * listener, and a click finishes it.
 */
package www.cqcsjob.com.login;

import android.view.View;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;

/**
 * 申诉提交成功. AccountComplaintActivity has finished itself, so going back returns to the
 * password retrieval screen below.
 */
public class ComplaintSuccessActivity extends BaseActivity {

    private TextView tv_title;// 提示
    private TextView tv_centext;// 信息
    private TextView btn_back;// 返回

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_complaintsuccess);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("申诉提交成功");
        tv_centext = (TextView) findViewById(R.id.tv_centext);
        tv_centext.setText("您的申诉已提交，请耐心等待处理结果");
        btn_back = (TextView) findViewById(R.id.btn_back);
        // The activity receives this click itself, so onClick must keep a case for this id.
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:// 返回
                finish();
                break;

            default:
                break;
        }
    }
}
