/*
 * Shows the outcome of an enterprise verification request. The status code and status text come
 * from the launching Intent, and the code picks the icon, the hint text and its color, and whether
 * the resubmit button stays visible. The title-bar actions and the resubmit button all go through
 * the single onClick switch below.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 类描述     ： 企业认证结果状态页
 * 1、通过
 * 2、未通过
 * 3、审核中
 */
public class AttestationResultActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private TextView btn_again,tv_state,tv_stip;
    private ImageView iv_pic;
    private int type = 0;
    private String statetext;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_attestationresult);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);

        // An empty stored token means the user is not logged in, so the icon tells the user to log
        // in. onClick checks the token again at click time, so a login made later is still
        // honoured.
        if (sp.getValue("token","").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        iv_pic = findViewById(R.id.iv_pic);
        tv_state = findViewById(R.id.tv_state);
        tv_stip = findViewById(R.id.tv_stip);
        btn_again = findViewById(R.id.btn_again);
        btn_again.setOnClickListener(this);

        // When the "state" extra is missing, the code falls back to 3, so the screen shows the
        // in-review layout.
        type = getIntent().getIntExtra("state",3);
        statetext= getIntent().getStringExtra("statetext");

        // Code 1 means passed, 3 means in review and 2 means not passed. Only the not-passed
        // branch leaves btn_again visible, so resubmitting is offered only then. Any other code
        // leaves the layout's default views untouched.
        if (type == 1){
            iv_pic.setBackgroundResource(R.mipmap.tongguo);
            tv_state.setText(statetext);
            tv_stip.setVisibility(View.GONE);
            btn_again.setVisibility(View.GONE);
        }else if (type == 3){
            iv_pic.setBackgroundResource(R.mipmap.shenhezhong);
            tv_state.setText(statetext);
            tv_stip.setText("我们将在1个工作日内审核您的资料信息");
            tv_stip.setTextColor(Color.parseColor("#999999"));
            btn_again.setVisibility(View.GONE);
        }else if (type == 2){
            iv_pic.setBackgroundResource(R.mipmap.weitongguo);
            tv_state.setText(statetext);
            // For code 2 the hint is the server-supplied "reason" extra, drawn in red so it stands
            // apart from the grey in-review hint.
            tv_stip.setText(getIntent().getStringExtra("reason"));
            tv_stip.setTextColor(Color.parseColor("#fe4737"));
        }

        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.btn_again:
                // Starts the verification form again. This screen is not finished, so Back returns
                // here.
                startActivity(new Intent(this, EnterpriseAttestationTwoActivity.class));
                break;
            default:
                break;
        }
    }
}
