/*
 * Shows a company's current service package and links to related screens. On creation it binds the
 * header and body views, then requests the package with the stored token; the handler fills the
 * views from the parsed reply. Header icons, the back button and several rows all route clicks
 * through one onClick switch to other screens. The publish-job row first asks GetNumber for the
 * remaining job quota, and getNumber then decides whether the publish form opens.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.MyPackageGet;
import www.cqcsjob.com.http.GetNumber;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.qzactivity.ResumeListActivity;

/**
 * 我的套餐
 */
public class MyPackageActivity extends BaseActivity implements www.cqcsjob.com.view.Number {
    private LinearLayout ll_back, ll_definite,ll_packageupgrade;
    private RelativeLayout rl_order;
    private TextView tv_time,tv_supervene, tv_remarks, tv_publish, tv_resume,tv_position,tv_downloadnum,tv_discount,
            tv_look,tv_wbill,tv_video, tv_menuname, btn_upgrade,tv_package,tv_name;
    private ImageView civ_upic, iv_righttwo, iv_right;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_mypackage);
        mApplication.getInstance().addActivity(this);
        init();
        // initView ends by calling info(), so the request is sent only after every body view the
        // handler writes to has been bound.
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("我的套餐");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token means no login. The icon chosen here matches the onClick branch,
        // which sends a logged-out user to the phone login screen.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstatesfour);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatethree);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.core);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        ll_definite = findViewById(R.id.ll_definite);
        civ_upic =findViewById(R.id.civ_upic);
        tv_name = findViewById(R.id.tv_name);
        tv_package = findViewById(R.id.tv_package);
        tv_time = findViewById(R.id.tv_time);
        rl_order = findViewById(R.id.rl_order);
        tv_supervene = findViewById(R.id.tv_supervene);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_publish = findViewById(R.id.tv_publish);
        tv_resume = findViewById(R.id.tv_resume);
        ll_packageupgrade = findViewById(R.id.ll_packageupgrade);
        tv_position = findViewById(R.id.tv_position);
        tv_downloadnum = findViewById(R.id.tv_downloadnum);
        tv_discount = findViewById(R.id.tv_discount);
        tv_look = findViewById(R.id.tv_look);
        tv_wbill = findViewById(R.id.tv_wbill);
        tv_video = findViewById(R.id.tv_video);
        btn_upgrade = findViewById(R.id.btn_upgrade);

        tv_publish.setOnClickListener(this);
        tv_resume.setOnClickListener(this);
        ll_packageupgrade.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        ll_definite.setOnClickListener(this);
        btn_upgrade.setOnClickListener(this);

        info();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // btn_upgrade and ll_packageupgrade both open the upgrade screen, so the two entry points
        // behave the same.
        switch (v.getId()) {
            case R.id.btn_upgrade:
                intent = new Intent(mContext, PackageUpgradeActivity.class);
                startActivity(intent);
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
            case R.id.ll_definite:
                intent = new Intent(this, DefiniteActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_packageupgrade:
                intent = new Intent(mContext, PackageUpgradeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_order:
                intent = new Intent(this, OrderTwoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_publish:
                // This activity is passed as the Number callback, so the fetched quota is acted on
                // in getNumber rather than here.
                new GetNumber().getnumber(mContext, this, BaseUrl, sp);
                break;
            case R.id.tv_resume:
                startActivity(new Intent(mContext, ResumeListActivity.class));
                break;
        }
    }

    private void info() {
        // The token is read at call time; if the user is logged out, the user-token header is sent
        // with an empty value.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/mysetmeal");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message other than what 1 is treated as a transport failure and shown as a
            // generic busy toast. A what 1 reply is a JSON envelope in which code 200 means
            // success; its data string is then parsed a second time into MyPackageGet.
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devuser:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    MyPackageGet info = JSON.parseObject(tisp.getData(), MyPackageGet.class);
                    // The package block and the company block are checked separately, so a reply
                    // carrying only one of them still fills its half of the screen.
                    if (info.getInfo() != null) {
                        tv_package.setText(info.getInfo().getName());
                        // A deadline of 0 means the package never expires; any other value is
                        // formatted as a yyyy-MM-dd date.
                        if (info.getInfo().getDeadline()!=0) {
                            tv_time.setText(TimeUtil.getTimeString(info.getInfo().getDeadline(),"yyyy-MM-dd"));
                        }else {
                            tv_time.setText("无期限");
                        }
                        // Concatenating with an empty string turns these values into text. An int
                        // passed directly to setText would be read as a string resource id.
                        tv_supervene.setText(info.getInfo().getJobs_meanwhile()+"");
                        tv_remarks.setText(info.getInfo().getDownload_resume_point()+"");
                        tv_position.setText(info.getInfo().getRefresh_jobs_free_perday()+"次/天");
                        tv_downloadnum.setText(info.getInfo().getDownload_resume_max_perday()+"份/天");
                        // Only a positive discount is shown, so 8 becomes "8折". A value of 0 or
                        // below shows 无折扣 in grey.
                        if (info.getInfo().getService_added_discount()>0){
                            tv_discount.setText(info.getInfo().getService_added_discount()+"折");
                        }else {
                            tv_discount.setText("无折扣");
                            tv_discount.setTextColor(Color.parseColor("#666666"));
                        }
                        // Each feature flag counts as supported only when it equals 1. Any other
                        // value, including 0, shows 暂不支持 in grey, and the same rule applies to the
                        // poster and video flags below.
                        if (info.getInfo().getShow_apply_contact()==1){
                            tv_look.setText("支持");
                        }else {
                            tv_look.setText("暂不支持");
                            tv_look.setTextColor(Color.parseColor("#666666"));
                        }
                        if (info.getInfo().getEnable_poster()==1){
                            tv_wbill.setText("支持");
                        }else {
                            tv_wbill.setText("暂不支持");
                            tv_wbill.setTextColor(Color.parseColor("#666666"));
                        }
                        if (info.getInfo().getEnable_video_interview()==1){
                            tv_video.setText("支持");
                        }else {
                            tv_video.setText("暂不支持");
                            tv_video.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                    if (info.getCompany_info()!=null){
                        tv_name.setText(info.getCompany_info().getCompanyname());
                        // A null or empty logo URL sets the default logo directly. Otherwise Glide
                        // loads the URL and shows that same default as a placeholder while
                        // loading.
                        if (info.getCompany_info().getLogo_src()!=null&&!info.getCompany_info().getLogo_src().isEmpty()){
                            Glide.with(mContext).load(info.getCompany_info().getLogo_src()).placeholder(R.mipmap.logo).into(civ_upic);
                        }else {
                            civ_upic.setImageResource(R.mipmap.logo);
                        }
                    }

                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }

            // Returning false lets Handler go on to its own handleMessage, which does nothing in a
            // plain Handler.
            return false;
        }
    });

    @Override
    public void getNumber(int number) {
        // A positive remaining quota opens the publish form with the count in the num extra. Zero
        // or less blocks publishing and suggests upgrading or closing jobs.
        if (number > 0) {
            Intent intent = new Intent(mContext, PublishActivity.class);
            intent.putExtra("num", number);
            startActivity(intent);
        } else {
            shoTost("当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！");
        }
    }
}
