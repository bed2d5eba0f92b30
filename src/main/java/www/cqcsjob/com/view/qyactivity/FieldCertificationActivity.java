/*
 * Shows an enterprise's on-site certification report. The company name comes from the "name"
 * extra, and once the views are bound the report is fetched using the "id" extra. The response
 * handler fills in the evaluation text, the certification time and the certifier line, and a
 * non-200 code shows the server message instead. The title bar offers the same popup menu, login
 * or personal-centre shortcut and back button as the label screen.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.FieldCertificationBean;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class FieldCertificationActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname, tv_name;
    private ImageView iv_right, iv_righttwo;
    private TextView tv_companyname,tv_evaluate,tv_time;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_fieldcertification);

        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    /**
     * 初始化标题组件(title)
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业实地认证报告");
        tv_menuname.setVisibility(View.VISIBLE);


        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token selects the logged-out icon.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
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
        tv_companyname = findViewById(R.id.tv_companyname);
        tv_companyname.setText(getIntent().getStringExtra("name"));
        tv_evaluate = findViewById(R.id.tv_evaluate);
        tv_time = findViewById(R.id.tv_time);
        tv_name = findViewById(R.id.tv_name);
        // getaudit runs after the text views are bound because handler4 writes into them.
        getaudit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);//右上角悬浮框
                break;
            case R.id.iv_righttwo://个人中心
                // Without a token the tap opens phone login; otherwise centre() is called.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
    public void getaudit() {
        // GET request that sends the caller's "id" extra as the id parameter; the result reaches
        // handler4.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/company/report");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler4, params, "UTF-8", 1, -1);
    }

    /**
     * 实地认证报告请求结果
     */
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The response text is parsed as a Tisp envelope whose data field holds the
                    // report as JSON.
                    Tisp list = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", list.getData() + "");
                    if (list.getCode() == 200) {
                        FieldCertificationBean fieldCertificationBean = JSON.parseObject(list.getData(), FieldCertificationBean.class);
                            tv_evaluate.setText(fieldCertificationBean.getEvaluation());
                            tv_time.setText("认证时间:" + fieldCertificationBean.getAddtime());
                        // The certifier line is prefixed with the value stored under "sitename",
                        // which falls back to an empty string when nothing is saved.
                        tv_name.setText(sp.getValue("sitename","")+"认证师：" + fieldCertificationBean.getCertifier());

                    } else {
                        shoTost(list.getMessage());
                    }
                    break;
                default:
                    // Other message codes are treated as a network failure and only show a toast.
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
