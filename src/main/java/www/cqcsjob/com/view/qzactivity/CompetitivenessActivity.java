/*
 * Shows a competitiveness analysis built entirely from JSON passed in the "context" intent extra;
 * no request is made here. initVariable sets the layout and header in init, then initView binds
 * the content views and ends by calling getdata, which parses the JSON and fills them. The match
 * level drives a three-step progress bar and highlights one of three labels. Each match-result row
 * gets its text and a tick or cross icon. The education, experience and wage statistics are turned
 * into parallel value and label lists and handed to the PColumn, PColumntwo and PColumnthree
 * constructors.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.CompetitivenessGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.PColumn;
import www.cqcsjob.com.utils.PColumnthree;
import www.cqcsjob.com.utils.PColumntwo;
import www.cqcsjob.com.utils.PupUtil;

public class CompetitivenessActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;

    private TextView tv_competitor;
    private TextView tv_look;

    private ProgressBar progressBar;
    private TextView tv_yiban;
    private TextView tv_lianhao;
    private TextView tv_youxiu;

    private TextView tv_education;
    private ImageView iv_education;
    private TextView tv_experience;
    private ImageView iv_experience;
    private TextView tv_trade;
    private ImageView iv_trade;
    private TextView tv_address;
    private ImageView iv_address;
    private TextView tv_money;
    private ImageView iv_money;
    private TextView tv_integrity;
    private ImageView iv_integrity;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_competitiveness);
        mApplication.getInstance().addActivity(this);
        // init must run before initView, because initView ends with getdata, which fills the views
        // bound there.
        init();
        initView();

    }

    private void init() {

        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("竞争力分析");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstatesfour);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatethree);
        }
        iv_righttwo.setVisibility(View.VISIBLE);


        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.core);
        iv_right.setVisibility(View.VISIBLE);


        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    private void initView() {
        tv_competitor = (TextView) findViewById(R.id.tv_competitor);
        tv_look = (TextView) findViewById(R.id.tv_look);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_yiban = (TextView) findViewById(R.id.tv_yiban);
        tv_lianhao = (TextView) findViewById(R.id.tv_lianhao);
        tv_youxiu = (TextView) findViewById(R.id.tv_youxiu);

        tv_education = (TextView) findViewById(R.id.tv_education);
        iv_education = (ImageView) findViewById(R.id.iv_education);

        tv_experience = (TextView) findViewById(R.id.tv_experience);
        iv_experience = (ImageView) findViewById(R.id.iv_experience);

        tv_trade = (TextView) findViewById(R.id.tv_trade);
        iv_trade = (ImageView) findViewById(R.id.iv_trade);

        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_address = (ImageView) findViewById(R.id.iv_address);

        tv_money = (TextView) findViewById(R.id.tv_money);
        iv_money = (ImageView) findViewById(R.id.iv_money);

        tv_integrity = (TextView) findViewById(R.id.tv_integrity);
        iv_integrity = (ImageView) findViewById(R.id.iv_integrity);
        getdata();
    }

    /**
     * Splits each entry into parallel lists of percent values (cast to long) and labels. l3 keeps
     * the label of the entry with here==1; if several match the last wins, and if none match it
     * stays "". For example, entries (20, "A", here 0) and (50, "B", here 1) give [20, 50], ["A",
     * "B"] and "B".
     */
    private void xueliinfo(List<CompetitivenessGet.education> list){
        List<Long> l1 = new ArrayList<Long>();
        List<String> l2 = new ArrayList<String>();
        String l3="";
        for (int i = 0; i <list.size() ; i++) {
            l1.add((long) list.get(i).getPercent());
            l2.add(list.get(i).getLabel());
            if (list.get(i).getHere()==1){
                l3=list.get(i).getLabel();
            }
        }
        PColumn p= new PColumn( l1,l2,l3);
    }
    /**
     * Same conversion as xueliinfo, applied to the experience statistics and passed to PColumntwo.
     */
    private void workinfo(List<CompetitivenessGet.education> list){
        List<Long> l1 = new ArrayList<Long>();
        List<String> l2 = new ArrayList<String>();
        String l3="";
        for (int i = 0; i <list.size() ; i++) {
            l1.add((long) list.get(i).getPercent());
            l2.add(list.get(i).getLabel());
            if (list.get(i).getHere()==1){
                l3=list.get(i).getLabel();
            }
        }
        PColumntwo p= new PColumntwo( l1,l2,l3);
    }
    /**
     * Same conversion again for the wage statistics, passed to PColumnthree.
     */
    private void xingzi(List<CompetitivenessGet.education> list){
        List<Long> l1 = new ArrayList<Long>();
        List<String> l2 = new ArrayList<String>();
        String l3="";
        for (int i = 0; i <list.size() ; i++) {
            l1.add((long) list.get(i).getPercent());
            l2.add(list.get(i).getLabel());
            if (list.get(i).getHere()==1){
                l3=list.get(i).getLabel();
            }
        }
        PColumnthree p= new PColumnthree( l1,l2,l3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // With no stored token, the icon opens the phone login screen. Otherwise it calls the
            // base class's centre().
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
        }
    }


    public void getdata() {
        CompetitivenessGet com= JSON.parseObject(getIntent().getStringExtra("context"),CompetitivenessGet.class);
        // Counts are concatenated onto "" so setText receives a String rather than an int, which
        // TextView would treat as a resource id.
        tv_competitor.setText(""+com.getCompetitor_total());
        tv_look.setText(""+com.getLooked_total());

        // Levels 1, 2 and 3 map to progress 33, 67 and 100 and colour the matching label orange.
        // Any other level resets the progress to 0 and leaves all three labels grey.
        if (com.getMatch_level()==1){
            progressBar.setProgress(33);
            tv_yiban.setTextColor(Color.parseColor("#ff5d24"));
            tv_lianhao.setTextColor(Color.parseColor("#333333"));
            tv_youxiu.setTextColor(Color.parseColor("#333333"));
        }else if (com.getMatch_level()==2){
            progressBar.setProgress(67);
            tv_yiban.setTextColor(Color.parseColor("#333333"));
            tv_lianhao.setTextColor(Color.parseColor("#ff5d24"));
            tv_youxiu.setTextColor(Color.parseColor("#333333"));
        }else if (com.getMatch_level()==3){
            progressBar.setProgress(100);
            tv_yiban.setTextColor(Color.parseColor("#333333"));
            tv_lianhao.setTextColor(Color.parseColor("#333333"));
            tv_youxiu.setTextColor(Color.parseColor("#ff5d24"));
        }else {
            progressBar.setProgress(0);
            tv_yiban.setTextColor(Color.parseColor("#333333"));
            tv_lianhao.setTextColor(Color.parseColor("#333333"));
            tv_youxiu.setTextColor(Color.parseColor("#333333"));
        }

        // Only the match_result object is null-checked. Each of its six parts is read directly and
        // pairs a text line with its icon.
        if (com.getMatch_result()!=null){
            tv_education.setText("学历："+com.getMatch_result().getEducation().getCn());
            show(iv_education,com.getMatch_result().getEducation().getIs_match());

            tv_experience.setText("经验："+com.getMatch_result().getExperience().getCn());
            show(iv_experience,com.getMatch_result().getExperience().getIs_match());

            tv_trade.setText("类别："+com.getMatch_result().getCategory().getCn());
            show(iv_trade,com.getMatch_result().getCategory().getIs_match());

            tv_address.setText("地区："+com.getMatch_result().getDistrict().getCn());
            show(iv_address,com.getMatch_result().getDistrict().getIs_match());

            tv_money.setText("薪资："+com.getMatch_result().getWage().getCn());
            show(iv_money,com.getMatch_result().getWage().getIs_match());

            tv_integrity.setText("简历完整度："+com.getMatch_result().getComplete_percent().getCn());
            show(iv_integrity,com.getMatch_result().getComplete_percent().getIs_match());
        }

        // Each statistics list is optional, and a missing one simply skips its conversion.
        if (com.getStatistics_education()!=null){
            xueliinfo(com.getStatistics_education());
        }
        if (com.getStatistics_experience()!=null){
            workinfo(com.getStatistics_experience());
        }
        if (com.getStatistics_wage()!=null){
            xingzi(com.getStatistics_wage());
        }



    }

    /**
     * A flag of 0 sets the error icon, and any other value sets the selected icon. Both are
     * applied as the view's background rather than its image.
     */
    private void show(ImageView im,int flag){
        if (flag==0){
            im.setBackgroundResource(R.mipmap.error);
        }else {
            im.setBackgroundResource(R.mipmap.xuanzhong);
        }
    }


}
