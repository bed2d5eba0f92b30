/*
 * Shows an enterprise-certification entry screen that offers two choices, one opening
 * LicenseActivity and one opening IdentityActivity. initVariable inflates the layout before init()
 * and initView() look up views, because findViewById only finds views once the layout is set.
 * init() wires the title bar and initView() wires the two entries. Every listener is this
 * activity, so all taps arrive in the single onClick switch keyed on view id.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.PupUtil;

public class EnterpriseAttestationActivity extends BaseActivity {

    private TextView tv_attestation,tv_attestationtwo;
    private LinearLayout ll_back;
    private ImageView iv_righttwo,iv_right;
    private TextView tv_menuname;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_enterpriseattestation);
        // Registers this screen with the application-wide activity list kept by JTApplication.
        JTApplication.getInstance().addActivity(this);

        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业认证");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // The account icon's image reflects whether a non-empty token is stored, so it is chosen
        // once here when the screen is built.
        if (sp.getValue("token", "").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate); }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        // Each view registered here needs a matching case in onClick; an id with no case is
        // silently ignored by the switch.
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        tv_attestation = (TextView) findViewById(R.id.tv_attestation);
        tv_attestationtwo = (TextView) findViewById(R.id.tv_attestationtwo);

        tv_attestation.setOnClickListener(this);
        tv_attestationtwo.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;

            case R.id.iv_righttwo:
                intent = new Intent();
                // The token is read again at tap time rather than reusing the check from init(),
                // so the choice between the login screen and centre() uses the stored value at
                // that moment.
                if (sp.getValue("token","").isEmpty()){
                    intent.setClass(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                }else {
                    centre();
                }
                break;

            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_attestation:
                startActivity(new Intent(this,LicenseActivity.class));
                break;
            case R.id.tv_attestationtwo:
                startActivity(new Intent(this,IdentityActivity.class));
                break;
        }

    }



}
