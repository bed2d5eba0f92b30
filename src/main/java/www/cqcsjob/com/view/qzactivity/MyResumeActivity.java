/*
 * Shows the signed-in user's own resume. On creation it sends the stored token to the resume
 * detail endpoint, and a Handler parses the JSON reply into the info field. The handler then fills
 * the header and contact rows, inflates one row per intention, education, work, training, project,
 * certificate and language entry, and loads an image grid. Server rules whose is_display is not 1
 * hide whole sections or single rows; absent rules leave them as laid out. The share, save-card
 * and more-info popups are rebuilt on each tap into the single popupWindow field and read info at
 * that moment, so before the reply arrives they show layout defaults.
 */
package www.cqcsjob.com.view.qzactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.MyResumeAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.resumededetails.CertificateGet;
import www.cqcsjob.com.bean.resumededetails.EditResumeGet;
import www.cqcsjob.com.bean.resumededetails.EducationGet;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.bean.resumededetails.IntentionGet;
import www.cqcsjob.com.bean.resumededetails.LanguageGet;
import www.cqcsjob.com.bean.resumededetails.ProjectGet;
import www.cqcsjob.com.bean.resumededetails.TrainingGet;
import www.cqcsjob.com.bean.resumededetails.WorkGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.share.DialogShare;
import www.cqcsjob.com.share.ShareToQQUtils;
import www.cqcsjob.com.share.ShareToWxUtils;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.BigPictureActivity;

/**
 * initVariable, overridden from BaseActivity, is the entry point; mContext, sp, BaseUrl,
 * getLoadingDialog and shoTost used below come from BaseActivity, and the click listeners
 * registered in init and initView route to onClick here.
 */
public class MyResumeActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname, btn_share;
    private ImageView iv_righttwo, iv_right;
    private CircleImageView civ_upic;
    private ImageView iv_sex, iv_quality;
    private TextView tv_name, tv_synopsis, tv_time, tv_moreinfo, tv_state;
    private FlowView fv_context;
    private RelativeLayout rl_intention;
    private TextView tv_contact,tv_phone,tv_weixin,tv_mailbox,tv_qq,tv_specialty,tv_describe,tv_education,tv_work,
            tv_training,tv_project,tv_certificate,tv_language,tv_img;

    private RecyclerView rlv_img;
    private LinearLayout ll_jobinfo,ll_contact,ll_weixin,ll_mailbox,ll_qq,ll_education,ll_work,ll_train,ll_project,
            ll_certificate,ll_language;

    /**
     * Passed to the adapter's constructor; the handler appends to it and then calls
     * notifyDataSetChanged, and grid item clicks read from it by position.
     */
    private List<ImgGet> imglist=new ArrayList<>();
    private MyResumeAdapter adapter;

    /**
     * Holds only the most recently built popup; share, savepic and moreinfo each replace it, so
     * every dismiss and showAtLocation call acts on whichever popup was built last.
     */
    private PopupWindow popupWindow;
    /**
     * Parsed resume, null until a reply with code 200 arrives, so the popups and the share
     * callback test it before reading.
     */
    private EditResumeGet info;


    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up views, and initView starts the
        // request last, so every view the handler touches is bound before a reply can be handled.
        setContentView(R.layout.activity_myresume);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    /**
     * Sets up the title bar: title text, the two right-hand icons, and routing of back and both
     * icon clicks to onClick. The login icon is picked from the stored token: an empty token gives
     * loginstate, any other value gives loginstatetwo.
     */
    private void init() {

        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname= (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("我的简历");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo= (ImageView) findViewById(R.id.iv_righttwo);
        if(sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right= (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Binds the resume views and builds a three-column vertical image grid backed by imglist. It
     * wires the more-info and share clicks, then calls getdata at the end so every field the
     * handler uses is already assigned.
     */
    private void initView() {

        civ_upic= (CircleImageView) findViewById(R.id.civ_upic);
        iv_sex= (ImageView) findViewById(R.id.iv_sex);
        tv_name= (TextView) findViewById(R.id.tv_name);
        iv_quality= (ImageView) findViewById(R.id.iv_quality);
        tv_synopsis= (TextView) findViewById(R.id.tv_synopsis);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_moreinfo= (TextView) findViewById(R.id.tv_moreinfo);
        fv_context= (FlowView) findViewById(R.id.fv_context);
        rl_intention= (RelativeLayout) findViewById(R.id.rl_intention);
        tv_state= (TextView) findViewById(R.id.tv_state);
        ll_jobinfo= (LinearLayout) findViewById(R.id.ll_jobinfo);
        tv_contact= (TextView) findViewById(R.id.tv_contact);
        ll_contact= (LinearLayout) findViewById(R.id.ll_contact);
        ll_weixin= (LinearLayout) findViewById(R.id.ll_weixin);
        ll_mailbox= (LinearLayout) findViewById(R.id.ll_mailbox);
        ll_qq= (LinearLayout) findViewById(R.id.ll_qq);
        tv_phone= (TextView) findViewById(R.id.tv_phone);
        tv_weixin= (TextView) findViewById(R.id.tv_weixin);
        tv_mailbox= (TextView) findViewById(R.id.tv_mailbox);
        tv_qq= (TextView) findViewById(R.id.tv_qq);
        tv_specialty= (TextView) findViewById(R.id.tv_specialty);
        tv_describe= (TextView) findViewById(R.id.tv_describe);
        tv_education= (TextView) findViewById(R.id.tv_education);
        ll_education= (LinearLayout) findViewById(R.id.ll_education);
        tv_work= (TextView) findViewById(R.id.tv_work);
        ll_work= (LinearLayout) findViewById(R.id.ll_work);
        tv_training= (TextView) findViewById(R.id.tv_training);
        ll_train= (LinearLayout) findViewById(R.id.ll_train);
        tv_project= (TextView) findViewById(R.id.tv_project);
        ll_project= (LinearLayout) findViewById(R.id.ll_project);
        tv_certificate= (TextView) findViewById(R.id.tv_certificate);
        ll_certificate= (LinearLayout) findViewById(R.id.ll_certificate);
        tv_language= (TextView) findViewById(R.id.tv_language);
        ll_language= (LinearLayout) findViewById(R.id.ll_language);
        tv_img= (TextView) findViewById(R.id.tv_img);
        rlv_img= (RecyclerView) findViewById(R.id.rlv_img);
        GridLayoutManager manager=new GridLayoutManager(mContext,3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_img.setLayoutManager(manager);
        adapter=new MyResumeAdapter(mContext,imglist);
        rlv_img.setAdapter(adapter);
        // postion is the adapter position and is used directly as an index into imglist; that
        // image's img_src is passed to BigPictureActivity under the extra key path.
        adapter.setOnItemClickListener(new MyResumeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent=new Intent(MyResumeActivity.this,BigPictureActivity.class);
                intent.putExtra("path",imglist.get(postion).getImg_src());
                startActivity(intent);
            }
        });

        btn_share= (TextView) findViewById(R.id.btn_share);
        tv_moreinfo.setOnClickListener(this);
        btn_share.setOnClickListener(this);

        //获取简历数据
        getdata();
    }
    /**
     * Rebuilds the intention list; clearing first means a repeat call does not stack rows, and an
     * empty list leaves the container empty. Each row hides its arrow, shows the category as
     * title, and joins wage, nature and trade: wage text 5000-8000, nature text full-time and
     * trade text IT give "5000-8000/月，full-time，IT".
     */
    private void addintention(List<IntentionGet> data){
        ll_jobinfo.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_intention,null,false);
            SupportMultipleScreensUtil.scale(view);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(data.get(i).getCategory_text());
            TextView tv_info= (TextView) view.findViewById(R.id.tv_info);
            tv_info.setText(data.get(i).getWage_text()+"/月，"+data.get(i).getNature_text()+"，"+data.get(i).getTrade_text());
            ll_jobinfo.addView(view);
        }
    }
    /**
     * Adds one row per school with its date range and degree. Unlike the other row builders it
     * reads info's field rules, so it relies on info being set already; that holds because only
     * the handler calls it, after parsing.
     */
    private void addeducation(List<EducationGet> data){
        ll_education.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_education,null,false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show= (LinearLayout) view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(data.get(i).getSchool());
            TextView tv_time= (TextView) view.findViewById(R.id.tv_time);
            // todate 1 marks an ongoing entry, so the range ends in 至今 instead of an end date. Any
            // other value formats endtime with the same yyyy-MM pattern as starttime. The work,
            // training and project rows below use the same rule.
            if(data.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— 至今");
            }else {
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— "+TimeUtil.getTimeString(data.get(i).getEndtime(),"yyyy-MM"));
            }
            TextView tv_info= (TextView) view.findViewById(R.id.tv_info);
            // The major is appended only when the education major rule is absent or displayed.
            // With is_display 0 the row shows only the degree text. With is_display 1, or a null
            // anywhere in the rule chain, it shows the degree text, a full-width comma, and the
            // major.
            if(info.getField_rule()!=null&&info.getField_rule().getEducation()!=null&&info.getField_rule().getEducation().getMajor()!=null&&info.getField_rule().getEducation().getMajor().getIs_display()!=1){
                tv_info.setText(data.get(i).getEducation_text());
            }else {
                tv_info.setText(data.get(i).getEducation_text()+"，"+data.get(i).getMajor());
            }
            ll_education.addView(view);
        }
    }
    /**
     * One row per job: company name as title, job name and duty below, with dates following the
     * todate rule described in addeducation.
     */
    private void addwork(List<WorkGet> data){
        ll_work.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_work,null,false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show= (LinearLayout) view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(data.get(i).getCompanyname());
            TextView tv_time= (TextView) view.findViewById(R.id.tv_time);
            if(data.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— 至今");
            }else {
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— "+TimeUtil.getTimeString(data.get(i).getEndtime(),"yyyy-MM"));
            }
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(data.get(i).getJobname());
            TextView tv_duty= (TextView) view.findViewById(R.id.tv_duty);
            tv_duty.setText(data.get(i).getDuty());
            ll_work.addView(view);

        }
    }
    /**
     * Same row shape as addwork, filled from training data: agency as title, course as name,
     * description in the duty view.
     */
    private void addtrain(List<TrainingGet> data){
        ll_train.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_train,null,false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show= (LinearLayout) view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(data.get(i).getAgency());
            TextView tv_time= (TextView) view.findViewById(R.id.tv_time);
            if(data.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— 至今");
            }else {
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— "+TimeUtil.getTimeString(data.get(i).getEndtime(),"yyyy-MM"));
            }
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(data.get(i).getCourse());
            TextView tv_duty= (TextView) view.findViewById(R.id.tv_duty);
            tv_duty.setText(data.get(i).getDescription());
            ll_train.addView(view);

        }
    }
    /**
     * Same row shape for projects: project name as title, role as name, description in the duty
     * view.
     */
    private void addproject(List<ProjectGet> data){
        ll_project.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_project,null,false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show= (LinearLayout) view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(data.get(i).getProjectname());
            TextView tv_time= (TextView) view.findViewById(R.id.tv_time);
            if(data.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— 至今");
            }else {
                tv_time.setText(TimeUtil.getTimeString(data.get(i).getStarttime(),"yyyy-MM")+" —— "+TimeUtil.getTimeString(data.get(i).getEndtime(),"yyyy-MM"));
            }
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(data.get(i).getRole());
            TextView tv_duty= (TextView) view.findViewById(R.id.tv_duty);
            tv_duty.setText(data.get(i).getDescription());
            ll_project.addView(view);

        }
    }
    /**
     * One row per certificate with its name and only the obtain time, formatted as yyyy-MM;
     * certificates have no range and no ongoing flag.
     */
    private void addcertificate(List<CertificateGet> data){
        ll_certificate.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_certificate,null,false);
            SupportMultipleScreensUtil.scale(view);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(data.get(i).getName());
            TextView tv_time= (TextView) view.findViewById(R.id.tv_time);
            tv_time.setText(TimeUtil.getTimeString(data.get(i).getObtaintime(),"yyyy-MM"));
            ll_certificate.addView(view);
        }
    }
    /**
     * One row per language, joining language and level with an ASCII comma, unlike the full-width
     * comma used in the intention and education rows.
     */
    private void addlanguage(List<LanguageGet> data){
        ll_language.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.view_languge,null,false);
            SupportMultipleScreensUtil.scale(view);
            ImageView iv_goin= (ImageView) view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_info= (TextView) view.findViewById(R.id.tv_info);
            tv_info.setText(data.get(i).getLanguage_text()+","+data.get(i).getLevel_text());
            ll_language.addView(view);
        }
    }

    /**
     * Handles the title-bar icons, the share button and the more-info link that init and initView
     * register on this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:

                PupUtil.logopopup(tv_menuname,mContext);
                break;
            // Uses the same token test as init: with no token the tap opens the phone login
            // screen, otherwise centre() runs.
            case R.id.iv_righttwo:
                //判断登录状态
                if(sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext,QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.btn_share:
                // share() must run before showAtLocation because it builds a new popup into
                // popupWindow. Showing first would act on the previous popup, or on a null field
                // on the first tap.
                share();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.tv_moreinfo:
                // Same order as share: moreinfo replaces popupWindow, then the new popup is
                // centred over the window using the tapped view as anchor.
                moreinfo();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
        }
    }


    /**
     * Builds the share popup but does not show it; the caller does. iv_forward opens the
     * share-target dialog, iv_share swaps this popup for the save card, and cancel only dismisses.
     */
    public void share() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share,null,false);
        SupportMultipleScreensUtil.scale(view);
        // Each call creates a new PopupWindow in the shared field. MATCH_PARENT in both directions
        // with focusable true makes it cover the screen and take input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view_bg= view.findViewById(R.id.view);
        // An alpha of 80 out of 255 makes the backdrop view's background about 31 percent opaque.
        view_bg.getBackground().setAlpha(80);
        ImageView iv_forward = (ImageView) view.findViewById(R.id.iv_forward);
        ImageView iv_share = (ImageView) view.findViewById(R.id.iv_share);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the dialog is created and shown, so only the
                // dialog stays on screen.
                popupWindow.dismiss();
                DialogShare dialogShare=new DialogShare(mContext, R.style.dialog, new DialogShare.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int type) {
                        dialog.dismiss();
                        // Before the resume has come there is no share URL: the dialog just closes.
                        if (info == null) {
                            return;
                        }
                        // Types 1 and 2 both call share2Wx and differ only in its first argument;
                        // type 3 calls share2QQ; any other type just closes the dialog. All three
                        // send the same title, summary and info's share URL.
                        switch (type){
                            case 1:
                                ShareToWxUtils.getInstance(mContext).share2Wx(true,"简历详情","优质简历，快来看呀",info.getShare_url());
                                break;
                            case 2:
                                ShareToWxUtils.getInstance(mContext).share2Wx(false,"简历详情","优质简历，快来看呀",info.getShare_url());
                                break;
                            case 3:
                                ShareToQQUtils.getInstance(mContext,mContext).share2QQ("简历详情","优质简历，快来看呀",info.getShare_url());
                                break;
                        }
                    }
                });
                dialogShare.show();

            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: the share popup is dismissed, savepic overwrites popupWindow
                // with the save card, and showAtLocation then shows that new card anchored on the
                // tapped view.
                popupWindow.dismiss();
                savepic();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the save card, a summary of the resume plus a QR image, without showing it; the
     * caller shows it. Its save button renders rl_view into an image file.
     */
    public void savepic() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_resumesave,null,false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view_bg= view.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_synopsis = (TextView) view.findViewById(R.id.tv_synopsis);
        TextView tv_work = (TextView) view.findViewById(R.id.tv_work);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        TextView tv_workstate = (TextView) view.findViewById(R.id.tv_workstate);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        ImageView iv_erweima= (ImageView) view.findViewById(R.id.iv_erweima);
        RelativeLayout rl_view= (RelativeLayout) view.findViewById(R.id.rl_view);


        // Without basic data the card keeps its layout defaults.
        if(info!=null&&info.getBasic()!=null){
            // Uses the same formats as the header that the handler fills: refreshtime as
            // yyyy-MM-dd HH:mm:ss followed by 更新, and age, education and experience joined by " ·
            // ".
            Glide.with(mContext).load(info.getBasic().getPhoto_img_src()).placeholder(R.mipmap.touxian).into(iv_logo);
            tv_name.setText(info.getBasic().getFullname());
            tv_time.setText(TimeUtil.getTimeString(info.getBasic().getRefreshtime(),"yyyy-MM-dd HH:mm:ss")+"更新");
            tv_synopsis.setText(info.getBasic().getAge()+"岁 · "+info.getBasic().getEducation_text()+" · "+info.getBasic().getExperience_text());
            tv_work.setText(info.getBasic().getIntention_jobs_text());
            tv_address.setText(info.getBasic().getIntention_district_text());
            tv_workstate.setText(info.getBasic().getCurrent_text());
        }

        // The QR image comes from the server's qrcode endpoint, with the share URL appended as its
        // url query parameter. When info or its share URL is null, an empty string is passed to
        // load instead.
        Glide.with(mContext).load(info!=null&&info.getShare_url()!=null?BaseUrl+"v1_0/home/qrcode/index?url="+info.getShare_url():"")
                .placeholder(android.graphics.Color.parseColor("#333333")).into(iv_erweima);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片到本地
                try {
                    // Saving needs both the read and the write storage permission. If either is
                    // missing, both are requested with request code 1 and this listener saves
                    // nothing on that tap; a later tap saves once both are granted.
                    if (ActivityCompat.checkSelfPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        if (ActivityCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                            // Any exception from the checks or the rendering, such as
                            // Bitmap.createBitmap rejecting a zero width or height, is caught
                            // below and only printed, so the card stays open with no message.
                            createViewBitmap(rl_view);
                        } else {
                            ActivityCompat.requestPermissions(mContext,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, at 4 bytes per pixel, so a 1080
     * by 1600 card takes about 6.9 MB. It then writes the bitmap through
     * FileSaveUtil.saveBitmaptwo as myresume.JPEG. The view must already be laid out. Only a true
     * result shows the success toast and dismisses popupWindow, which at this point is the save
     * card; a false result shows nothing.
     */
    public void createViewBitmap(View v){
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        boolean state = FileSaveUtil.saveBitmaptwo(bitmap,"myresume.JPEG",mContext);
        if(state){
            Toast.makeText(mContext,"保存成功！",Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the more-info popup of personal details: rows are first hidden according to the basic
     * field rules, then filled with values from basic. The caller shows it.
     */
    public void moreinfo() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_moreinfo,null,false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view_bg= view.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);
        LinearLayout ll_marriage = (LinearLayout) view.findViewById(R.id.ll_marriage);
        TextView tv_marriage = (TextView) view.findViewById(R.id.tv_marriage);
        LinearLayout ll_height = (LinearLayout) view.findViewById(R.id.ll_height);
        TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
        LinearLayout ll_major = (LinearLayout) view.findViewById(R.id.ll_major);
        TextView tv_major = (TextView) view.findViewById(R.id.tv_major);
        LinearLayout ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        LinearLayout ll_householdaddress = (LinearLayout) view.findViewById(R.id.ll_householdaddress);
        TextView tv_householdaddress = (TextView) view.findViewById(R.id.tv_householdaddress);
        LinearLayout ll_custom1 = (LinearLayout) view.findViewById(R.id.ll_custom1);
        TextView tv_customname1 = (TextView) view.findViewById(R.id.tv_customname1);
        TextView tv_custom1 = (TextView) view.findViewById(R.id.tv_custom1);
        LinearLayout ll_custom2 = (LinearLayout) view.findViewById(R.id.ll_custom2);
        TextView tv_customname2 = (TextView) view.findViewById(R.id.tv_customname2);
        TextView tv_custom2 = (TextView) view.findViewById(R.id.tv_custom2);
        LinearLayout ll_custom3 = (LinearLayout) view.findViewById(R.id.ll_custom3);
        TextView tv_customname3 = (TextView) view.findViewById(R.id.tv_customname3);
        TextView tv_custom3 = (TextView) view.findViewById(R.id.tv_custom3);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        if(info!=null&&info.getField_rule()!=null&&info.getField_rule().getBasic()!=null){
            // A row is hidden only when its rule exists and its is_display is not 1. A null rule,
            // or a null field_rule or basic block, leaves the row visible with whatever text is
            // set below.
            if(info.getField_rule().getBasic().getMarriage()!=null&&info.getField_rule().getBasic().getMarriage().getIs_display()!=1){
                ll_marriage.setVisibility(View.GONE);
            }
            if(info.getField_rule().getBasic().getHeight()!=null&&info.getField_rule().getBasic().getHeight().getIs_display()!=1){
                ll_height.setVisibility(View.GONE);
            }
            if(info.getField_rule().getBasic().getMajor()!=null&&info.getField_rule().getBasic().getMajor().getIs_display()!=1){
                ll_major.setVisibility(View.GONE);
            }
            if(info.getField_rule().getBasic().getResidence()!=null&&info.getField_rule().getBasic().getResidence().getIs_display()!=1){
                ll_address.setVisibility(View.GONE);
            }
            if(info.getField_rule().getBasic().getHouseholdaddress()!=null&&info.getField_rule().getBasic().getHouseholdaddress().getIs_display()!=1){
                ll_householdaddress.setVisibility(View.GONE);
            }
            // Custom fields also take their label from the rule. When the rule exists and is
            // displayed, field_cn plus a full-width colon becomes the label, so a field_cn of
            // Hobby gives "Hobby："; with no rule the layout's label stays.
            if(info.getField_rule().getBasic().getCustom_field_1()!=null&&info.getField_rule().getBasic().getCustom_field_1().getIs_display()!=1){
                ll_custom1.setVisibility(View.GONE);
            }else if(info.getField_rule().getBasic().getCustom_field_1()!=null){
                tv_customname1.setText(info.getField_rule().getBasic().getCustom_field_1().getField_cn()+"：");
            }
            if(info.getField_rule().getBasic().getCustom_field_2()!=null&&info.getField_rule().getBasic().getCustom_field_2().getIs_display()!=1){
                ll_custom2.setVisibility(View.GONE);
            }else if(info.getField_rule().getBasic().getCustom_field_2()!=null){
                tv_customname2.setText(info.getField_rule().getBasic().getCustom_field_2().getField_cn()+"：");
            }
            if(info.getField_rule().getBasic().getCustom_field_3()!=null&&info.getField_rule().getBasic().getCustom_field_3().getIs_display()!=1){
                ll_custom3.setVisibility(View.GONE);
            }else if(info.getField_rule().getBasic().getCustom_field_3()!=null){
                tv_customname3.setText(info.getField_rule().getBasic().getCustom_field_3().getField_cn()+"：");
            }
        }

        // Values are written even into rows hidden above, because hiding only changes visibility.
        // Without basic data every value view keeps its layout text.
        if(info!=null&&info.getBasic()!=null){
            tv_marriage.setText(info.getBasic().getMarriage_text());
            tv_height.setText(info.getBasic().getHeight());
            tv_major.setText(info.getBasic().getMajor_text());
            tv_address.setText(info.getBasic().getResidence());
            tv_householdaddress.setText(info.getBasic().getHouseholdaddress());
            tv_custom1.setText(info.getBasic().getCustom_field_1());
            tv_custom2.setText(info.getBasic().getCustom_field_2());
            tv_custom3.setText(info.getBasic().getCustom_field_3());

        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }
    /**
     * Shows the loading dialog and sends a GET for the resume detail, with the stored token as the
     * user-token header and platform set to app. An empty token is still sent, as an empty header
     * value. The reply arrives on handler.
     */
    private void getdata() {
        getLoadingDialog().showDialog();
        NetParams netParams = new NetParams(BaseUrl+"v1_0/personal/resume/detail");
        netParams.addHeader("user-token",sp.getValue("token",""));
        netParams.addHeader("platform","app");
        HttpUtil.TqGetX(handler,netParams,"UTF-8",1,-1);
    }

    /**
     * Receives the request result. For what 1, msg.obj is parsed as a Tisp envelope; code 200
     * means its data string is parsed into info and the screen is filled. Any other code toasts
     * the server message, and any other what shows 网络忙. Returning false lets Handler.handleMessage
     * also run, which does nothing because this Handler is not subclassed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Cancelled before the switch so the dialog closes on success, on a server error code
            // and on a network failure alike.
            getLoadingDialog().cancel();
            switch (msg.what){

                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                    // Logs the raw data string before the code check, so failed replies are logged
                    // as well.
                    LogUtils.LOGD("tester:","" + tisp.getData());
                    if(tisp.getCode()==200){
                        info = JSON.parseObject(tisp.getData(),EditResumeGet.class);
                        // Module rules hide a whole section, heading and container together. For
                        // example, a certificate module with is_display 0 hides both
                        // tv_certificate and ll_certificate, while a null module entry leaves the
                        // section visible. Nothing in this handler sets a view back to visible.
                        if(info!=null&&info.getModule_list()!=null) {
                            if(info.getModule_list().getTag()!=null&&info.getModule_list().getTag().getIs_display()!=1){
                                fv_context.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getCertificate()!=null&&info.getModule_list().getCertificate().getIs_display()!=1){
                                tv_certificate.setVisibility(View.GONE);
                                ll_certificate.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getSpecialty()!=null&&info.getModule_list().getSpecialty().getIs_display()!=1){
                                tv_specialty.setVisibility(View.GONE);
                                tv_describe.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getIntention()!=null&&info.getModule_list().getIntention().getIs_display()!=1){
                                rl_intention.setVisibility(View.GONE);
                                ll_jobinfo.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getTraining()!=null&&info.getModule_list().getTraining().getIs_display()!=1){
                                tv_training.setVisibility(View.GONE);
                                ll_train.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getProject()!=null&&info.getModule_list().getProject().getIs_display()!=1){
                                tv_project.setVisibility(View.GONE);
                                ll_project.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getEducation()!=null&&info.getModule_list().getEducation().getIs_display()!=1){
                                tv_education.setVisibility(View.GONE);
                                ll_education.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getLanguage()!=null&&info.getModule_list().getLanguage().getIs_display()!=1){
                                tv_language.setVisibility(View.GONE);
                                ll_language.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getWork()!=null&&info.getModule_list().getWork().getIs_display()!=1){
                                tv_work.setVisibility(View.GONE);
                                ll_work.setVisibility(View.GONE);
                            }
                            if(info.getModule_list().getImg()!=null&&info.getModule_list().getImg().getIs_display()!=1){
                                tv_img.setVisibility(View.GONE);
                                rlv_img.setVisibility(View.GONE);
                            }
                        }

                        // Field rules hide single contact rows and the intention list. ll_jobinfo
                        // ends up hidden if either the intention module rule above or the trade
                        // field rule here says so.
                        if (info!=null&&info.getField_rule()!=null){
                            if(info.getField_rule().getContact()!=null){
                                if (info.getField_rule().getContact().getWeixin()!=null&&info.getField_rule().getContact().getWeixin().getIs_display()!=1){
                                    ll_weixin.setVisibility(View.GONE);
                                }
                                if (info.getField_rule().getContact().getQq()!=null&&info.getField_rule().getContact().getQq().getIs_display()!=1){
                                    ll_qq.setVisibility(View.GONE);
                                }
                                if (info.getField_rule().getContact().getEmail()!=null&&info.getField_rule().getContact().getEmail().getIs_display()!=1){
                                    ll_mailbox.setVisibility(View.GONE);
                                }
                            }
                            if(info.getField_rule().getIntention()!=null){
                                if(info.getField_rule().getIntention().getTrade()!=null&&info.getField_rule().getIntention().getTrade().getIs_display()!=1){
                                    ll_jobinfo.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Fills the header. Sex 1 selects nanthree and any other value selects
                        // nvthree. A high_quality value other than 1 hides iv_quality. Tags go
                        // into fv_context as a four-per-line grid with selection off. Nothing in
                        // this block changes when basic is null, so the header keeps its layout
                        // defaults.
                        if(info!=null&&info.getBasic()!=null) {
                                //头像
                                Glide.with(mContext).load(info.getBasic().getPhoto_img_src()).placeholder(R.mipmap.touxian).into(civ_upic);
                                //性别
                                if(info.getBasic().getSex()==1){
                                    iv_sex.setImageResource(R.mipmap.nanthree);
                                }else {
                                    iv_sex.setImageResource(R.mipmap.nvthree);
                                }
                                //用户名
                                tv_name.setText(info.getBasic().getFullname());
                                //是否高质量的人
                                if(info.getBasic().getHigh_quality()!=1){
                                    iv_quality.setVisibility(View.GONE);
                                }
                                //简单介绍
                                tv_synopsis.setText(info.getBasic().getAge()+"岁 · "+info.getBasic().getEducation_text()+" · "+info.getBasic().getExperience_text());
                            //最近刷新时间
                            tv_time.setText(TimeUtil.getTimeString(info.getBasic().getRefreshtime(),"yyyy-MM-dd HH:mm:ss")+"更新");
                            //info标签
                            fv_context.setAttr(R.color.texttwo, R.drawable.boxfour)
                                    .addViewCommon(info.getBasic().getTag_text_arr(), R.layout.textview,
                                            1, false)
                                    .setUseGrid(true)
                                    .setOneLineCount(4)
                                    .setUseSelected(false);
                            SupportMultipleScreensUtil.scale(fv_context);
                            // 求职状态
                            tv_state.setText(info.getBasic().getCurrent_text());
                                //专业描述
                                tv_describe.setText(info.getBasic().getSpecialty());

                        }

                        //求职意向
                        if(info!=null&&info.getIntention_list()!=null){
                            // Rows are added even when ll_jobinfo was hidden by a rule above; they
                            // exist but are not visible.
                            addintention(info.getIntention_list());
                        }
                        //联系方式
                        if(info!=null&&info.getContact()!=null){
                            // Each contact row is filled when its value is non-null and hidden
                            // when it is null; the phone row's container is ll_contact. A row
                            // already hidden by a field rule stays hidden even with a value,
                            // because setText does not change visibility. With no contact object
                            // at all, the whole section, heading included, is hidden.
                            if(info.getContact().getMobile()!=null){
                                tv_phone.setText("手机："+info.getContact().getMobile());
                            }else {
                                ll_contact.setVisibility(View.GONE);
                            }
                            if(info.getContact().getWeixin()!=null){
                                tv_weixin.setText("微信："+info.getContact().getWeixin());
                            }else {
                                ll_weixin.setVisibility(View.GONE);
                            }
                            if(info.getContact().getEmail()!=null){
                                tv_mailbox.setText("邮箱："+info.getContact().getEmail());
                            }else {
                                ll_mailbox.setVisibility(View.GONE);
                            }
                            if(info.getContact().getQq()!=null){
                                tv_qq.setText("QQ："+info.getContact().getQq());
                            }else {
                                ll_qq.setVisibility(View.GONE);
                            }
                        }else {
                            tv_contact.setVisibility(View.GONE);
                            ll_contact.setVisibility(View.GONE);
                            ll_weixin.setVisibility(View.GONE);
                            ll_mailbox.setVisibility(View.GONE);
                            ll_qq.setVisibility(View.GONE);
                        }
                        //教育经历
                        if(info!=null&&info.getEducation_list()!=null&&info.getEducation_list().size()>0){
                            // A null or empty education list hides only the heading, and
                            // ll_education keeps its layout state. The work, training, project,
                            // certificate and language sections below follow the same pattern with
                            // their own headings.
                            addeducation(info.getEducation_list());
                        }else {
                            tv_education.setVisibility(View.GONE);
                        }
                        //工作经历
                        if(info!=null&&info.getWork_list()!=null&&info.getWork_list().size()>0){
                            addwork(info.getWork_list());
                        }else {
                            tv_work.setVisibility(View.GONE);
                        }
                        //培训经历
                        if(info!=null&&info.getTraining_list()!=null&&info.getTraining_list().size()>0){
                            addtrain(info.getTraining_list());
                        }else {
                            tv_training.setVisibility(View.GONE);
                        }
                        //项目经历
                        if(info!=null&&info.getProject_list()!=null&&info.getProject_list().size()>0){
                            addproject(info.getProject_list());
                        }else {
                            tv_project.setVisibility(View.GONE);
                        }
                        //证书
                        if(info!=null&&info.getCertificate_list()!=null&&info.getCertificate_list().size()>0){
                            addcertificate(info.getCertificate_list());
                        }else {
                            tv_certificate.setVisibility(View.GONE);
                        }
                        //语言能力
                        if(info!=null&&info.getLanguage_list()!=null&&info.getLanguage_list().size()>0){
                            addlanguage(info.getLanguage_list());
                        }else {
                            tv_language.setVisibility(View.GONE);
                        }
                        //作品
                        if(info!=null&&info.getImg_list()!=null&&info.getImg_list().size()>0){
                            // Images are appended to imglist, the list given to the adapter, and
                            // notifyDataSetChanged redraws the grid. A null or empty list hides
                            // only the tv_img heading.
                            imglist.addAll(info.getImg_list());
                            adapter.notifyDataSetChanged();
                        }else {
                            tv_img.setVisibility(View.GONE);
                        }

                    }else {
                        // A reply with a code other than 200 shows the server message and leaves
                        // info and the views unchanged.
                        shoTost(tisp.getMessage());
                    }

                    break;
                default:
                    // Any message whose what is not 1 is treated as a network failure; msg.obj is
                    // not read in this case.
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;

            }
            return false;
        }


    });

}
