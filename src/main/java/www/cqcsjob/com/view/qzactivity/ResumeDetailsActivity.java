/*
 * Shows one resume, fetched by the intent's id extra, and lets a signed-in viewer favorite it,
 * share it, save a poster of it, call or chat with its owner, or download it. getdata sends the
 * first request. Its handler parses the reply into info, applies the server's display rules and
 * fills the page, and the add* methods build one row per list entry. onClick checks the stored
 * token and utype before calling collect, cancelCollect or download, and each of those has its own
 * Handler. A paid download runs through fastpay, paypopu, pays, handler4 and then the payment SDK,
 * sharing popupWindow, popupWindowtwo and paytype as fields.
 */
package www.cqcsjob.com.view.qzactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.ResumeDetailsAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.FastPayGet;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.ResumeDetailsGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.share.DialogShare;
import www.cqcsjob.com.share.ShareToQQUtils;
import www.cqcsjob.com.share.ShareToWxUtils;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.BigPictureActivity;
import www.cqcsjob.com.view.qyactivity.IncrementServiceActivity;

/**
 * sp, mContext, BaseUrl, shoTost, getLoadingDialog and centre are used here without being
 * declared, so they are inherited from BaseActivity. This activity is the click listener for the
 * header and bottom-bar views, so onClick receives all of their taps and tells them apart by view
 * id.
 */
public class ResumeDetailsActivity extends BaseActivity {
    private CircleImageView civ_upic;
    private ImageView iv_sex;
    private TextView tv_name;
    private ImageView iv_quality;
    private TextView tv_synopsis;
    private LinearLayout ll_tag;
    private TextView tv_Servicetag;
    private TextView tv_deliver;
    private TextView tv_download;
    private TextView tv_look;
    private TextView tv_time;
    private TextView tv_moreinfo;
    private ImageView iv_goin;
    private TextView tv_tag;
    private FlowView fv_context;
    private RelativeLayout rl_intention;
    private TextView tv_state;
    private LinearLayout ll_jobinfo;
    private TextView tv_contact;
    private LinearLayout ll_contact;
    private LinearLayout ll_weixin;
    private LinearLayout ll_mailbox;
    private LinearLayout ll_qq;
    private TextView tv_phone;
    private TextView tv_weixin;
    private TextView tv_mailbox;
    private TextView tv_qq;
    private TextView tv_specialty;
    private TextView tv_describe;
    private TextView tv_education;
    private LinearLayout ll_education;
    private TextView tv_work;
    private LinearLayout ll_work;
    private TextView tv_training;
    private LinearLayout ll_train;
    private TextView tv_project;
    private LinearLayout ll_project;
    private TextView tv_certificate;
    private LinearLayout ll_certificate;
    private TextView tv_language;
    private LinearLayout ll_language;
    private TextView tv_img;
    private RecyclerView rlv_img;
    private ResumeDetailsAdapter adapter;
    private LinearLayout ll_phone;
    private LinearLayout ll_chat;
    private TextView tv_resumdow;
    /**
     * Holds the resume parsed from the last successful show reply and stays null until then. That
     * is why share, more-info, phone and chat check it before use. savepic and moreinfo read it
     * without a check, so they must only run after it has been set.
     */
    private ResumeDetailsGet info;
    /**
     * Holds the payment method chosen in the pay dialog, either "wxpay" or "alipay". pays writes
     * it before its request goes out, so handler4 knows which SDK call to make when the reply
     * arrives.
     */
    private String paytype;
    /**
     * One slot shared by the share, poster, more-info and fast-pay popups. Each builder replaces
     * it, so only the most recently built popup can be dismissed through this field. paypopu's pay
     * button dismisses it to close the fast-pay dialog that sits underneath.
     */
    private PopupWindow popupWindow;
    /**
     * Holds only the payment chooser built by paypopu. It is kept apart from popupWindow so the
     * chooser can open on top of the fast-pay dialog while that dialog stays visible, and both can
     * be closed together.
     */
    private PopupWindow popupWindowtwo;
    private TextView tv_collect;
    private LinearLayout ll_collect;
    private LinearLayout ll_share;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    /**
     * Created at declaration, so the adapter receives a non-null, empty list before any data
     * arrives. The item click listener indexes into this list by adapter position.
     */
    private List<ResumeDetailsGet.Img> imglist = new ArrayList<>();//照片list
    private View v_describe;
    /**
     * Created in initVariable and passed to PayHelper.wecahtPay by handler4. It exists before any
     * payment reply can arrive, because it is made before initView sends the first request.
     */
    private IWXAPI msgApi;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views, because
        // findViewById searches this content.
        setContentView(R.layout.activity_resumedetails);
        JTApplication.getInstance().addActivity(this);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        init();
        initView();
    }

    /**
     * Sets up the header bar: the title text, a login-state icon and a menu icon, all routed to
     * onClick.
     */
    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("简历详情");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // The icon is chosen only once, from whether a token is stored; an empty token shows the
        // signed-out image. onClick applies the same empty-token test to decide between opening
        // the login screen and calling centre.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        // All three header views share the activity's onClick, which tells them apart by view id.
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        ll_collect = findViewById(R.id.ll_collect);
        tv_collect = findViewById(R.id.tv_collect);
        ll_share = findViewById(R.id.ll_share);
        civ_upic = findViewById(R.id.civ_upic);
        iv_sex = findViewById(R.id.iv_sex);
        tv_name = findViewById(R.id.tv_name);
        iv_quality = findViewById(R.id.iv_quality);
        tv_synopsis = findViewById(R.id.tv_synopsis);
        ll_tag = findViewById(R.id.ll_tag);
        tv_Servicetag = findViewById(R.id.tv_Servicetag);
        tv_deliver = findViewById(R.id.tv_deliver);
        tv_download = findViewById(R.id.tv_download);
        tv_look = findViewById(R.id.tv_look);
        tv_time = findViewById(R.id.tv_time);
        tv_moreinfo = findViewById(R.id.tv_moreinfo);
        iv_goin = findViewById(R.id.iv_goin);
        tv_tag = findViewById(R.id.tv_tag);
        fv_context = findViewById(R.id.fv_context);
        rl_intention = findViewById(R.id.rl_intention);
        tv_state = findViewById(R.id.tv_state);
        ll_jobinfo = findViewById(R.id.ll_jobinfo);
        tv_contact = findViewById(R.id.tv_contact);
        ll_contact = findViewById(R.id.ll_contact);
        ll_weixin = findViewById(R.id.ll_weixin);
        ll_mailbox = findViewById(R.id.ll_mailbox);
        ll_qq = findViewById(R.id.ll_qq);
        tv_phone = findViewById(R.id.tv_phone);
        tv_weixin = findViewById(R.id.tv_weixin);
        tv_mailbox = findViewById(R.id.tv_mailbox);
        tv_qq = findViewById(R.id.tv_qq);
        tv_specialty = findViewById(R.id.tv_specialty);
        tv_describe = findViewById(R.id.tv_describe);
        v_describe = findViewById(R.id.v_describe);
        tv_education = findViewById(R.id.tv_education);
        ll_education = findViewById(R.id.ll_education);
        tv_work = findViewById(R.id.tv_work);
        ll_work = findViewById(R.id.ll_work);
        tv_training = findViewById(R.id.tv_training);
        ll_train = findViewById(R.id.ll_train);
        tv_project = findViewById(R.id.tv_project);
        ll_project = findViewById(R.id.ll_project);
        tv_certificate = findViewById(R.id.tv_certificate);
        ll_certificate = findViewById(R.id.ll_certificate);
        tv_language = findViewById(R.id.tv_language);
        ll_language = findViewById(R.id.ll_language);
        tv_img = findViewById(R.id.tv_img);
        rlv_img = findViewById(R.id.rlv_img);
        // A three-column vertical grid; for example, seven photos fill two full rows and put one
        // photo on a third row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_img.setLayoutManager(layoutManager);
        //实例化对象：
        adapter = new ResumeDetailsAdapter(mContext, imglist);

        //建立连接:
        rlv_img.setAdapter(adapter);
        // position indexes imglist, the same list the adapter draws, so the picture opened is the
        // one that was tapped; its image source goes to BigPictureActivity as the path extra.
        adapter.setOnItemClickListener(new ResumeDetailsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ResumeDetailsActivity.this, BigPictureActivity.class);
                intent.putExtra("path", imglist.get(position).getImg_src());
                startActivity(intent);
            }
        });

        ll_phone = findViewById(R.id.ll_phone);
        ll_chat = findViewById(R.id.ll_chat);
        tv_resumdow = findViewById(R.id.tv_resumdow);
        // The bottom-bar and more-info views also go to onClick. getdata comes last so that every
        // view field is bound before the reply handler touches any of them.
        ll_collect.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_moreinfo.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_chat.setOnClickListener(this);
        tv_resumdow.setOnClickListener(this);
        getdata();
    }

    /**
     * Rebuilds the intention rows from scratch. Calling removeAllViews first means a second reply,
     * such as the reload after a free download, replaces the rows instead of doubling them. Each
     * row joins wage, nature and trade: "5000-8000", "全职" and "IT" give "5000-8000/月，全职，IT".
     */
    private void addintention(List<ResumeDetailsGet.intention> list) {
        ll_jobinfo.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_intention, null, false);
            // Every layout inflated in this class is passed to SupportMultipleScreensUtil.scale
            // before use, and this row follows the same pattern.
            SupportMultipleScreensUtil.scale(view);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            // The row's arrow is hidden and no click listener is set on the row, so these rows
            // only display data.
            iv_goin.setVisibility(View.GONE);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getCategory_text());
            TextView tv_info = view.findViewById(R.id.tv_info);
            tv_info.setText(list.get(i).getWage_text() + "/月，" + list.get(i).getNature_text() + "，" + list.get(i).getTrade_text());
            ll_jobinfo.addView(view);
        }
    }


    /**
     * Uses the same clear-then-fill pattern as addintention. It also reads the info field for the
     * major rule, so it must only run after info is set, as it is when the show handler calls it.
     */
    private void addeducation(List<ResumeDetailsGet.education> list) {
        ll_education.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_education, null, false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show = view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getSchool());
            TextView tv_time = view.findViewById(R.id.tv_time);
            // A todate of 1 marks an ongoing entry, so a start of 2018-09 gives "2018-09 —— 至今".
            // Any other value prints both ends, such as "2018-09 —— 2022-06". Work, training and
            // project rows use the same rule.
            if (list.get(i).getTodate() == 1) {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— 至今");
            } else {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— " + TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));
            }
            TextView tv_info = view.findViewById(R.id.tv_info);
            // The major is shown unless a rule for it exists with is_display other than 1. An
            // absent field_rule, education rule or major rule, at any level, counts as shown, so
            // only an explicit hide leaves the degree text alone.
            if (info.getField_rule() == null || info.getField_rule().getEducation() == null || info.getField_rule().getEducation().getMajor() == null || info.getField_rule().getEducation().getMajor().getIs_display() == 1) {
                tv_info.setText(list.get(i).getEducation_text() + "，" + list.get(i).getMajor());
            } else {
                tv_info.setText(list.get(i).getEducation_text());
            }
            ll_education.addView(view);
        }
    }

    /**
     * Work rows put the company in the title, the job name under it and the duty text below, using
     * the shared date-range rule.
     */
    private void addwork(List<ResumeDetailsGet.work> list) {
        ll_work.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_work, null, false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show = view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getCompanyname());
            TextView tv_time = view.findViewById(R.id.tv_time);
            if (list.get(i).getTodate() == 1) {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— 至今");
            } else {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— " + TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));
            }
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getJobname());
            TextView tv_duty = view.findViewById(R.id.tv_duty);
            tv_duty.setText(list.get(i).getDuty());
            ll_work.addView(view);
        }
    }

    /**
     * Training rows reuse the same id names: agency goes in tv_title, course in tv_name and
     * description in tv_duty.
     */
    private void addtrain(List<ResumeDetailsGet.training> list) {
        ll_train.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_train, null, false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show = view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getAgency());
            TextView tv_time = view.findViewById(R.id.tv_time);
            if (list.get(i).getTodate() == 1) {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— 至今");
            } else {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— " + TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));
            }
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getCourse());
            TextView tv_duty = view.findViewById(R.id.tv_duty);
            tv_duty.setText(list.get(i).getDescription());
            ll_train.addView(view);
        }
    }

    /**
     * Project rows put the project name in the title, the role in tv_name and the description in
     * tv_duty.
     */
    private void addproject(List<ResumeDetailsGet.project> list) {
        ll_project.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_project, null, false);
            SupportMultipleScreensUtil.scale(view);
            LinearLayout ll_show = view.findViewById(R.id.ll_show);
            ll_show.setVisibility(View.VISIBLE);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getProjectname());
            TextView tv_time = view.findViewById(R.id.tv_time);
            if (list.get(i).getTodate() == 1) {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— 至今");
            } else {
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM") + " —— " + TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));
            }
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getRole());
            TextView tv_duty = view.findViewById(R.id.tv_duty);
            tv_duty.setText(list.get(i).getDescription());
            ll_project.addView(view);

        }
    }

    /**
     * A certificate has only one date, its obtain time shown as yyyy-MM, so there is no ongoing
     * case here.
     */
    private void addcertificate(List<ResumeDetailsGet.certificate> list) {
        ll_certificate.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_certificate, null, false);
            SupportMultipleScreensUtil.scale(view);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getName());
            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_time.setText(TimeUtil.getTimeString(list.get(i).getObtaintime(), "yyyy-MM"));
            ll_certificate.addView(view);
        }
    }

    private void addlanguage(List<ResumeDetailsGet.language> list) {
        ll_language.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_languge, null, false);
            SupportMultipleScreensUtil.scale(view);
            ImageView iv_goin = view.findViewById(R.id.iv_goin);
            iv_goin.setVisibility(View.GONE);
            TextView tv_info = view.findViewById(R.id.tv_info);
            // Language and level are joined with an ASCII comma, so "英语" and "四级" give "英语,四级".
            // Intention rows use a full-width comma instead.
            tv_info.setText(list.get(i).getLanguage_text() + "," + list.get(i).getLevel_text());
            ll_language.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Every action that touches the account first checks the stored token. An empty token
        // opens QZphoneLoginActivity, and nothing else happens on that tap.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // When signed in, this icon calls the inherited centre; when signed out, it opens
                // the login screen like the other account actions.
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    centre();
                }
                break;
            case R.id.ll_collect:  //收藏简历
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    // The favorite action refuses utype 2 with a job-seeker message. The phone,
                    // chat and download actions below apply the same utype test, each with its own
                    // message.
                    if (sp.getValue("utype", 0) == 2) {
                        shoTost("请登录求职者账号");
                    } else {
                        // The label itself holds the favorite state. "收藏" means not yet favorited,
                        // so collect is sent. Any other text, such as "已收藏" set from has_fav or by
                        // handler1, sends cancelCollect.
                        if (tv_collect.getText().toString().equals("收藏")) {
                            collect();
                        } else {
                            cancelCollect();
                        }
                    }
                }
                break;
            case R.id.ll_share:  //分享
                // Until the first successful reply, info is null, so share and more-info do
                // nothing on a tap instead of building a popup with no data behind it.
                if (info == null) {
                    break;
                }
                // share builds a new popup and stores it in popupWindow, so the showAtLocation
                // call must come after it. The popup is centred on the tapped view's window.
                share();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            // The menu icon opens PupUtil.logopopup, anchored on the title view, and needs no
            // sign-in.
            case R.id.iv_right:
                //功能按钮
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.tv_moreinfo:  //更多信息
                if (info == null) {
                    break;
                }
                moreinfo();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_phone:
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (sp.getValue("utype", 0) == 2) {
                        shoTost("请登录企业账号");
                    } else {
                        // Dialing needs three things, checked in order: show_contact equal to 1,
                        // an audit value of 1 and a non-empty mobile. If show_contact is not 1 and
                        // the note is "need_download", the viewer is told to download first. Any
                        // other note, or a null info, ends the tap with no message.
                        if (info != null && info.getShow_contact() == 1) {
                            if (info.getBase_info() == null || info.getBase_info().getAudit() != 1) {
                                shoTost("该简历尚未通过审核，不能继续此操作。");
                            } else {
                                if (info.getContact_info() != null && info.getContact_info().getMobile() != null && !info.getContact_info().getMobile().isEmpty()) {
                                    Intent intent2 = new Intent();
                                    intent2.setAction("android.intent.action.CALL");
                                    intent2.setData(Uri.parse("tel:" + info.getContact_info().getMobile()));
                                    // ACTION_CALL needs the CALL_PHONE permission; if it is
                                    // denied, startActivity throws SecurityException. The same
                                    // intent is then resent as ACTION_DIAL, which opens the dialer
                                    // with the number filled in and needs no permission.
                                    try {
                                        startActivity(intent2);
                                    } catch (SecurityException e) {
                                        intent2.setAction(Intent.ACTION_DIAL);
                                        startActivity(intent2);
                                    }
                                } else {
                                    shoTost("此人没有留下联系方式哟");
                                }
                            }
                        } else if (info != null && info.getShow_contact_note() != null && info.getShow_contact_note().equals("need_download")){
                            shoTost("请先下载简历");
                        }
                    }
                }
                break;
            case R.id.ll_chat:
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (sp.getValue("utype", 0) == 2) {
                        shoTost("请登录企业账号");
                    } else {
                        // Chat first requires an audited resume, then a non-empty im_userid, which
                        // is passed to ChatActivity as the id extra. An audited resume without an
                        // im_userid gets "暂时无法与当前用户直聊".
                        if (info != null && info.getBase_info() != null&& info.getBase_info().getAudit() == 1) {
                            if (info == null || info.getBase_info() == null || info.getBase_info().getIm_userid() == null || info.getBase_info().getIm_userid().isEmpty()) {
                                shoTost("暂时无法与当前用户直聊");
                            } else {
                                Intent intent2 = new Intent(ResumeDetailsActivity.this, ChatActivity.class);
                                intent2.putExtra("id", info.getBase_info().getIm_userid());
                                startActivity(intent2);
                            }
                        } else {
                            shoTost("该简历尚未通过审核，不能继续此操作。");
                        }
                    }
                }
                break;
            case R.id.tv_resumdow: //下载简历
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (sp.getValue("utype", 0) == 2) {
                        shoTost("请登录企业账号");
                    } else {
                        // The download request is sent only for an audited resume. Whether the
                        // download is free or needs payment is decided by the reply in handler3.
                        if (info != null && info.getBase_info() != null&& info.getBase_info().getAudit() == 1) {
                            download();
                        } else {
                            shoTost("该简历尚未通过审核，不能继续此操作。");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each call builds a new full-screen, focusable popup and replaces popupWindow; the caller
     * shows it. The transparent background drawable, together with setOutsideTouchable, lets a
     * touch outside the content dismiss it. setAlpha(80) on a 0 to 255 scale makes the dim layer
     * about 31 percent opaque.
     */
    public void share() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_share, null, false);
        SupportMultipleScreensUtil.scale(layout);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景颜色
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        //点击popupWindow之外区域消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置透明度背景
        View view_bg = layout.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);
        ImageView iv_forward = layout.findViewById(R.id.iv_forward);
        ImageView iv_share = layout.findViewById(R.id.iv_share);
        TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // DialogShare reports the choice as a number. Cases 1 and 2 differ only in the
                // boolean passed to share2Wx, and all three cases send the same title, text and
                // share URL. info is non-null here because onClick only builds this popup once
                // info has been set.
                new DialogShare(mContext, R.style.dialog, new DialogShare.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        // 1: 微信好友, 2: 微信朋友圈, 3: QQ
                        switch (which) {
                            case 1:
                                ShareToWxUtils.getInstance(mContext).share2Wx(true, "简历详情", "优质简历，快来看呀", info.getShare_url());
                                break;
                            case 2:
                                ShareToWxUtils.getInstance(mContext).share2Wx(false, "简历详情", "优质简历，快来看呀", info.getShare_url());
                                break;
                            case 3:
                                ShareToQQUtils.getInstance(mContext, mContext).share2QQ("简历详情", "优质简历，快来看呀", info.getShare_url());
                                break;
                        }
                    }
                }).show();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. The share popup must be dismissed before savepic runs,
                // because savepic overwrites popupWindow with the poster popup, and the show call
                // that follows then refers to the poster.
                popupWindow.dismiss();
                savepic();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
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
     * Builds the poster. The site name and the follow line come from stored preferences, and the
     * resume's photo, summary and a QR image come from info. All of it sits inside rl_view, which
     * createViewBitmap later draws into a file.
     */
    public void savepic() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_resumesave, null, false);
        SupportMultipleScreensUtil.scale(layout);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景颜色
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        //点击popupWindow之外区域消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置透明度背景
        View view_bg = layout.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);

        ImageView iv_logo = layout.findViewById(R.id.iv_logo);
        TextView tv_name = layout.findViewById(R.id.tv_name);
        TextView tv_time = layout.findViewById(R.id.tv_time);
        TextView tv_synopsis = layout.findViewById(R.id.tv_synopsis);
        TextView tv_work = layout.findViewById(R.id.tv_work);
        TextView tv_address = layout.findViewById(R.id.tv_address);
        TextView tv_workstate = layout.findViewById(R.id.tv_workstate);
        TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
        TextView tv_save = layout.findViewById(R.id.tv_save);
        ImageView iv_erweima = layout.findViewById(R.id.iv_erweima);
        TextView tv_companyname = layout.findViewById(R.id.tv_companyname);
        TextView tv_companynametwo = layout.findViewById(R.id.tv_companynametwo);
        tv_companyname.setText(sp.getValue("sitename", ""));
        tv_companynametwo.setText("关注“" + sp.getValue("wechat_name", "") + "”公众号，免费登记简历信息，找本地靠谱好工作");
        RelativeLayout rl_view = layout.findViewById(R.id.rl_view);
        // Without base_info, the poster's photo and text fields keep their layout defaults, but
        // the site name and QR image are still filled. The QR image comes from the server's qrcode
        // endpoint with share_url appended as the url parameter; with no share URL, an empty
        // string is loaded instead of building that URL.
        if (info.getBase_info() != null) {
            // 填充图片
            Glide.with(mContext)
                    .load(info.getBase_info().getPhoto_img_src())
                    .placeholder(R.mipmap.logo)
                    .into(iv_logo);
            tv_name.setText(info.getBase_info().getFullname());
            tv_time.setText(info.getBase_info().getRefreshtime() + "更新");
            tv_synopsis.setText(info.getBase_info().getAge() + "岁 · " + info.getBase_info().getEducation_text() + " · " + info.getBase_info().getExperience_text());
            tv_work.setText(info.getBase_info().getIntention_jobs_text());
            tv_address.setText(info.getBase_info().getIntention_district_text());
            tv_workstate.setText(info.getBase_info().getCurrent_text());
        }
        // 填充图片
        Glide.with(mContext)
                .load(info.getShare_url() != null ? BaseUrl + "v1_0/home/qrcode/index?url=" + info.getShare_url() : "")
                .placeholder(Color.parseColor("#333333"))
                .into(iv_erweima);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Saving needs both storage permissions. If either is not granted, this tap
                    // only requests both under request code 1 and writes nothing. Any exception
                    // thrown while drawing or saving is caught and printed, and the poster stays
                    // open.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mContext, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        createViewBitmap(rl_view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, at 4 bytes per pixel, so a 1080
     * by 1600 poster takes 6,912,000 bytes. The view must already be laid out; a zero width or
     * height makes createBitmap throw IllegalArgumentException, which the save button's catch
     * absorbs. The file name is fixed, and the popup closes with a toast only when saveBitmaptwo
     * reports success.
     */
    public void createViewBitmap(View v) {
        final Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        boolean saved = FileSaveUtil.saveBitmaptwo(bitmap, "resumedetails.JPEG", mContext);
        if (saved) {
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }

    /**
     * The more-info popup first hides each row whose basic field rule exists with is_display other
     * than 1, then fills in the values. A custom field that stays visible takes its label from the
     * rule's field_cn plus "："; without a rule, the layout's own label stays.
     */
    public void moreinfo() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_moreinfo, null, false);
        SupportMultipleScreensUtil.scale(layout);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景颜色
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        //点击popupWindow之外区域消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置透明度背景
        View view_bg = layout.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);
        LinearLayout ll_marriage = layout.findViewById(R.id.ll_marriage);
        TextView tv_marriage = layout.findViewById(R.id.tv_marriage);
        LinearLayout ll_hight = layout.findViewById(R.id.ll_height);
        TextView tv_hight = layout.findViewById(R.id.tv_height);
        LinearLayout ll_major = layout.findViewById(R.id.ll_major);
        TextView tv_major = layout.findViewById(R.id.tv_major);
        LinearLayout ll_address = layout.findViewById(R.id.ll_address);
        TextView tv_address = layout.findViewById(R.id.tv_address);
        LinearLayout ll_household = layout.findViewById(R.id.ll_householdaddress);
        TextView tv_household = layout.findViewById(R.id.tv_householdaddress);
        LinearLayout ll_custom1 = layout.findViewById(R.id.ll_custom1);
        TextView tv_customname1 = layout.findViewById(R.id.tv_customname1);
        TextView tv_custom1 = layout.findViewById(R.id.tv_custom1);
        LinearLayout ll_custom2 = layout.findViewById(R.id.ll_custom2);
        TextView tv_customname2 = layout.findViewById(R.id.tv_customname2);
        TextView tv_custom2 = layout.findViewById(R.id.tv_custom2);
        LinearLayout ll_custom3 = layout.findViewById(R.id.ll_custom3);
        TextView tv_customname3 = layout.findViewById(R.id.tv_customname3);
        TextView tv_custom3 = layout.findViewById(R.id.tv_custom3);
        TextView tv_ok = layout.findViewById(R.id.tv_ok);
        // When field_rule or its basic part is null, no row is hidden and all eight show.
        if (info.getField_rule() != null&&info.getField_rule().getBasic()!=null) {
            if (info.getField_rule().getBasic().getMarriage() != null && info.getField_rule().getBasic().getMarriage().getIs_display() != 1) {
                ll_marriage.setVisibility(View.GONE);
            }
            if (info.getField_rule().getBasic().getHeight() != null && info.getField_rule().getBasic().getHeight().getIs_display() != 1) {
                ll_hight.setVisibility(View.GONE);
            }
            if (info.getField_rule().getBasic().getMajor() != null && info.getField_rule().getBasic().getMajor().getIs_display() != 1) {
                ll_major.setVisibility(View.GONE);
            }
            if (info.getField_rule().getBasic().getResidence() != null && info.getField_rule().getBasic().getResidence().getIs_display() != 1) {
                ll_address.setVisibility(View.GONE);
            }
            if (info.getField_rule().getBasic().getHouseholdaddress() != null && info.getField_rule().getBasic().getHouseholdaddress().getIs_display() != 1) {
                ll_household.setVisibility(View.GONE);
            }
            if (info.getField_rule().getBasic().getCustom_field_1() != null && info.getField_rule().getBasic().getCustom_field_1().getIs_display() != 1) {
                ll_custom1.setVisibility(View.GONE);
            } else if (info.getField_rule().getBasic().getCustom_field_1() != null) {
                tv_customname1.setText(info.getField_rule().getBasic().getCustom_field_1().getField_cn() + "：");
            }
            if (info.getField_rule().getBasic().getCustom_field_2() != null && info.getField_rule().getBasic().getCustom_field_2().getIs_display() != 1) {
                ll_custom2.setVisibility(View.GONE);
            } else if (info.getField_rule().getBasic().getCustom_field_2() != null) {
                tv_customname2.setText(info.getField_rule().getBasic().getCustom_field_2().getField_cn() + "：");
            }
            if (info.getField_rule().getBasic().getCustom_field_3() != null && info.getField_rule().getBasic().getCustom_field_3().getIs_display() != 1) {
                ll_custom3.setVisibility(View.GONE);
            } else if (info.getField_rule().getBasic().getCustom_field_3() != null) {
                tv_customname3.setText(info.getField_rule().getBasic().getCustom_field_3().getField_cn() + "：");
            }
        }
        // An empty value sets the hint "未填写" instead of text, so the hint styling marks an
        // unfilled field. isEmpty is called directly on each getter, so each one must return a
        // non-null string here.
        if (info.getBase_info() != null) {
            if (info.getBase_info().getMarriage_text().isEmpty()) {
                tv_marriage.setHint("未填写");
            } else {
                tv_marriage.setText(info.getBase_info().getMarriage_text());
            }
            if (info.getBase_info().getHeight().isEmpty()) {
                tv_hight.setHint("未填写");
            } else {
                tv_hight.setText(info.getBase_info().getHeight());
            }
            if (info.getBase_info().getMajor_text().isEmpty()) {
                tv_major.setHint("未填写");
            } else {
                tv_major.setText(info.getBase_info().getMajor_text());
            }
            if (info.getBase_info().getResidence().isEmpty()) {
                tv_address.setHint("未填写");
            } else {
                tv_address.setText(info.getBase_info().getResidence());
            }
            if (info.getBase_info().getHouseholdaddress().isEmpty()) {
                tv_household.setHint("未填写");
            } else {
                tv_household.setText(info.getBase_info().getHouseholdaddress());
            }
            if (info.getBase_info().getCustom_field_1().isEmpty()) {
                tv_custom1.setHint("未填写");
            } else {
                tv_custom1.setText(info.getBase_info().getCustom_field_1());
            }
            if (info.getBase_info().getCustom_field_2().isEmpty()) {
                tv_custom2.setHint("未填写");
            } else {
                tv_custom2.setText(info.getBase_info().getCustom_field_2());
            }
            if (info.getBase_info().getCustom_field_3().isEmpty()) {
                tv_custom3.setHint("未填写");
            } else {
                tv_custom3.setText(info.getBase_info().getCustom_field_3());
            }
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the loading dialog; the show handler cancels it on every reply, whether it succeeds or
     * not. The token header is sent even when it is empty. The id comes from the starting intent,
     * and the later requests in this class reuse the same extra.
     */
    private void getdata() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/home/resume/show");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Sends the favorite request. handler1 receives the reply and changes the label only on code
     * 200.
     */
    public void collect() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/index/favResumeAdd");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("resume_id", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Mirrors collect with a different endpoint; handler2 receives the reply and resets the label
     * on success.
     */
    public void cancelCollect() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/index/favResumeCancel");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("resume_id", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Asks the server to download this resume. handler3 then either reloads the page or opens the
     * fast-pay dialog, depending on the reply.
     */
    public void download() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/index/downResumeAdd");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("resume_id", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }

    /**
     * Shows the fast-pay dialog for a download the viewer's points cannot cover. A use_type of
     * "money" prices need_expense in 元, and any other value prices it in 积分. For example, "10"
     * with "money" reads "…需支付 10 元", with the amount in red through Html.fromHtml. The discount
     * line works the same way, so "8" gives "低至 8 折".
     */
    public void fastpay(final FastPayGet info) {
        View layouttwo = LayoutInflater.from(this).inflate(R.layout.dialog_fastpay, null, false);
        SupportMultipleScreensUtil.scale(layouttwo);
        popupWindow = new PopupWindow(layouttwo, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景颜色
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        //点击popupWindow之外区域消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置透明度背景
        View view_bg = layouttwo.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);
        TextView tv_title = layouttwo.findViewById(R.id.tv_title);//标题
        tv_title.setText("下载简历");
        TextView tv_message = layouttwo.findViewById(R.id.tv_message);//提示信息
        tv_message.setText(Html.fromHtml(info.getUse_type().equals("money") ? "您的简历下载点数不足，下载该简历联系方式需支付 " + "<font color=#fe4737>" + info.getNeed_expense() + "</font>" + " 元" : "您的简历下载点数不足，下载该简历联系方式需支付 " + "<font color=#fe4737>" + info.getNeed_expense() + "</font>" + " 积分"));
        TextView tv_tisp = layouttwo.findViewById(R.id.tv_tisp);//简历折扣
        tv_tisp.setText(Html.fromHtml("购买简历包价格低至 " + "<font color=#fe4737>" + info.getDiscount() + "</font>" + " 折"));
        TextView tv_tispdetails = layouttwo.findViewById(R.id.tv_tispdetails);//（查看详情）
        tv_tispdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details link opens IncrementServiceActivity with type "3", and the dialog
                // stays open behind it.
                Intent intent = new Intent(mContext, IncrementServiceActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        Button cancel = layouttwo.findViewById(R.id.btn_cancel);//取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Button confirm = layouttwo.findViewById(R.id.btn_confirm);//确定
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm builds the payment chooser and shows it above this dialog without
                // dismissing popupWindow; the chooser's pay button later closes both.
                paypopu(info.getNeed_expense(), info.getUse_type());
                popupWindowtwo.showAtLocation(tv_menuname, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Builds the payment chooser. Both checkboxes are disabled, unfocusable and unclickable, so
     * only taps on their rows change them. Each row checks its own box, unchecks the other and
     * swaps their images, so the pair works as a single radio choice. ll_pay is hidden in this
     * dialog.
     */
    public void paypopu(final String Need_expense, final String use_type) {
        View layouttwo = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(layouttwo);
        popupWindowtwo = new PopupWindow(layouttwo, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景颜色
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindowtwo.setBackgroundDrawable(dw);
        //点击popupWindow之外区域消失
        popupWindowtwo.setOutsideTouchable(true);
        popupWindowtwo.setTouchable(true);
        //设置透明度背景
        View view_bg = layouttwo.findViewById(R.id.view);
        view_bg.getBackground().setAlpha(80);

        ImageView iv_colse = layouttwo.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowtwo.dismiss();
            }
        });
        LinearLayout ll_pay = layouttwo.findViewById(R.id.ll_pay);
        ll_pay.setVisibility(View.GONE);

        RelativeLayout rl_weixin = layouttwo.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = layouttwo.findViewById(R.id.rl_zhifubao);
        final CheckBox select = layouttwo.findViewById(R.id.cb_select);
        final CheckBox selecttwo = layouttwo.findViewById(R.id.cb_selecttwo);
        select.setEnabled(false);
        select.setFocusable(false);
        select.setClickable(false);
        selecttwo.setEnabled(false);
        selecttwo.setFocusable(false);
        selecttwo.setClickable(false);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                selecttwo.setChecked(false);
                select.setBackgroundResource(R.mipmap.xuanzhong);
                select.setChecked(true);
            }
        });
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select.setBackgroundResource(R.mipmap.weixuanzhong);
                select.setChecked(false);
                selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                selecttwo.setChecked(true);
            }
        });
        TextView btn_pay = layouttwo.findViewById(R.id.btn_pay);//立即支付
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked box picks the payment string, "wxpay" or "alipay". With neither
                // checked, nothing is sent and a prompt is shown. Once a method is chosen, both
                // popups close right away, before the server replies.
                if (select.isChecked()) {
                    pays("wxpay", Need_expense, use_type);
                    popupWindow.dismiss();
                    popupWindowtwo.dismiss();
                } else if (selecttwo.isChecked()) {
                    pays("alipay", Need_expense, use_type);
                    popupWindow.dismiss();
                    popupWindowtwo.dismiss();
                } else {
                    shoTost("请选择支付方式");
                }
            }
        });
    }


    /**
     * Stores the chosen method in paytype for handler4, then posts a single_resume_down order.
     * deduct_points carries need_expense only when use_type is not "money", so a points price
     * sends it and a money price does not. Here the resume id is sent as resumeid, while the other
     * posts use resume_id.
     */
    private void pays(final String type, String Need_expense, String use_type) {
        paytype = type;
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/pay_direct_service");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("service_type", "single_resume_down");
        if (!use_type.equals("money")) {
            params.addParameter("deduct_points", Need_expense);
        }
        params.addParameter("payment", type);
        params.addParameter("resumeid", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler4, params, "UTF-8", 1, -1);
    }


    /**
     * Handles the reply to the show request. It cancels the loading dialog before anything else,
     * so the dialog also closes on a network failure. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        info = JSON.parseObject(tisp.getData(), ResumeDetailsGet.class);
                        // Each module whose rule exists with is_display other than 1 has its
                        // heading and container hidden; a module with no rule stays visible.
                        // Nothing in this handler sets these views visible again, so a later
                        // reload keeps these hides.
                        if (info.getResume_module() != null) {
                            if (info.getResume_module().getTag() != null && info.getResume_module().getTag().getIs_display() != 1) {
                                tv_tag.setVisibility(View.GONE);
                                fv_context.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getCertificate() != null && info.getResume_module().getCertificate().getIs_display() != 1) {
                                tv_certificate.setVisibility(View.GONE);
                                ll_certificate.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getSpecialty() != null && info.getResume_module().getSpecialty().getIs_display() != 1) {
                                tv_specialty.setVisibility(View.GONE);
                                tv_describe.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getIntention() != null && info.getResume_module().getIntention().getIs_display() != 1) {
                                rl_intention.setVisibility(View.GONE);
                                ll_jobinfo.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getTraining() != null && info.getResume_module().getTraining().getIs_display() != 1) {
                                tv_training.setVisibility(View.GONE);
                                ll_train.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getProject() != null && info.getResume_module().getProject().getIs_display() != 1) {
                                tv_project.setVisibility(View.GONE);
                                ll_project.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getEducation() != null && info.getResume_module().getEducation().getIs_display() != 1) {
                                tv_education.setVisibility(View.GONE);
                                ll_education.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getLanguage() != null && info.getResume_module().getLanguage().getIs_display() != 1) {
                                tv_language.setVisibility(View.GONE);
                                ll_language.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getWork() != null && info.getResume_module().getWork().getIs_display() != 1) {
                                tv_work.setVisibility(View.GONE);
                                ll_work.setVisibility(View.GONE);
                            }
                            if (info.getResume_module().getImg() != null && info.getResume_module().getImg().getIs_display() != 1) {
                                tv_img.setVisibility(View.GONE);
                                rlv_img.setVisibility(View.GONE);
                            }
                        }
                        // The contact views are set visible before any rule runs, so a reload,
                        // such as the one after a free download, can show rows that an earlier
                        // reply hid. The field rules and null contact values below then hide
                        // whatever they need to.
                        tv_contact.setVisibility(View.VISIBLE);
                        ll_contact.setVisibility(View.VISIBLE);
                        ll_weixin.setVisibility(View.VISIBLE);
                        ll_mailbox.setVisibility(View.VISIBLE);
                        ll_qq.setVisibility(View.VISIBLE);
                        if (info.getField_rule() != null) {
                            if (info.getField_rule().getContact() != null) {
                                if (info.getField_rule().getContact().getWeixin() != null && info.getField_rule().getContact().getWeixin().getIs_display() != 1) {
                                    ll_weixin.setVisibility(View.GONE);
                                }
                                if (info.getField_rule().getContact().getQq() != null && info.getField_rule().getContact().getQq().getIs_display() != 1) {
                                    ll_qq.setVisibility(View.GONE);
                                }
                                if (info.getField_rule().getContact().getEmail() != null && info.getField_rule().getContact().getEmail().getIs_display() != 1) {
                                    ll_mailbox.setVisibility(View.GONE);
                                }
                            }
                            // A trade rule with is_display other than 1 hides the whole intention
                            // list, not just its trade text.
                            if (info.getField_rule().getIntention() != null && info.getField_rule().getIntention().getTrade() != null && info.getField_rule().getIntention().getTrade().getIs_display() != 1) {
                                ll_jobinfo.setVisibility(View.GONE);
                            }
                            // The more-info link and its arrow are hidden only when all eight
                            // basic rules exist and none of them is displayed. If any rule is
                            // absent or displayed, the popup still has a row to show, so the link
                            // stays.
                            if (info.getField_rule().getBasic() != null && info.getField_rule().getBasic().getMarriage() != null && info.getField_rule().getBasic().getMarriage().getIs_display() != 1
                                    && info.getField_rule().getBasic().getHeight() != null && info.getField_rule().getBasic().getHeight().getIs_display() != 1
                                    && info.getField_rule().getBasic().getMajor() != null && info.getField_rule().getBasic().getMajor().getIs_display() != 1
                                    && info.getField_rule().getBasic().getResidence() != null && info.getField_rule().getBasic().getResidence().getIs_display() != 1
                                    && info.getField_rule().getBasic().getHouseholdaddress() != null && info.getField_rule().getBasic().getHouseholdaddress().getIs_display() != 1
                                    && info.getField_rule().getBasic().getCustom_field_1() != null && info.getField_rule().getBasic().getCustom_field_1().getIs_display() != 1
                                    && info.getField_rule().getBasic().getCustom_field_2() != null && info.getField_rule().getBasic().getCustom_field_2().getIs_display() != 1
                                    && info.getField_rule().getBasic().getCustom_field_3() != null && info.getField_rule().getBasic().getCustom_field_3().getIs_display() != 1) {
                                tv_moreinfo.setVisibility(View.GONE);
                                iv_goin.setVisibility(View.GONE);
                            }
                        }
                        // has_fav 1 sets the label that onClick later reads to choose between
                        // collect and cancelCollect.
                        if (info.getHas_fav() == 1) {
                            tv_collect.setText("已收藏");
                        } else {
                            tv_collect.setText("收藏");
                        }
                        // Appending "" turns each count into a String, so setText takes it as
                        // text. If these counts are ints, setText(int) would otherwise look them
                        // up as string resource ids.
                        tv_deliver.setText(info.getApply_num() + "");
                        tv_download.setText(info.getDownload_num() + "");
                        tv_look.setText(info.getClick() + "");
                        if (info.getBase_info() != null) {
                            Glide.with(mContext)
                                    .load(info.getBase_info().getPhoto_img_src())
                                    .placeholder(R.mipmap.touxian)
                                    .into(civ_upic);
                            // A sex value of 1 picks one icon; every other value, including 0,
                            // picks the other.
                            if (info.getBase_info().getSex() == 1) {
                                iv_sex.setImageResource(R.mipmap.nanthree);
                            } else {
                                iv_sex.setImageResource(R.mipmap.nvthree);
                            }
                            tv_name.setText(info.getBase_info().getFullname());
                            if (info.getBase_info().getHigh_quality() != 1) {
                                iv_quality.setVisibility(View.GONE);
                            }
                            tv_synopsis.setText(info.getBase_info().getAge() + "岁 · " + info.getBase_info().getEducation_text() + " · " + info.getBase_info().getExperience_text());
                            // The service tag is trimmed before the empty test, so a value made
                            // only of spaces hides the tag row. The untrimmed value is what gets
                            // displayed.
                            if (info.getBase_info().getService_tag().trim().isEmpty()) {
                                ll_tag.setVisibility(View.GONE);
                            } else {
                                tv_Servicetag.setText(info.getBase_info().getService_tag());
                            }
                            tv_time.setText(info.getBase_info().getRefreshtime() + "更新");
                            // Tags go into a FlowView laid out as a grid of four per line with
                            // selection turned off, so six tags fill one line of four and one line
                            // of two. scale runs after the tag views have been added. An empty
                            // array hides only the heading.
                            if (info.getBase_info().getTag_text_arr().length > 0) {
                                fv_context.setAttr(R.color.texttwo, R.drawable.boxfour)
                                        .addViewCommon(info.getBase_info().getTag_text_arr(), R.layout.textview, 1, false)
                                        .setUseGrid(true).setOneLineCount(4)
                                        .setUseSelected(false);
                                SupportMultipleScreensUtil.scale(fv_context);
                            } else {
                                tv_tag.setVisibility(View.GONE);
                            }
                            tv_state.setText(info.getBase_info().getCurrent_text());

                            // A null or empty specialty hides the heading, the text and the
                            // divider together.
                            if (info.getBase_info().getSpecialty() == null || info.getBase_info().getSpecialty().isEmpty()) {
                                tv_specialty.setVisibility(View.GONE);
                                tv_describe.setVisibility(View.GONE);
                                v_describe.setVisibility(View.GONE);
                            } else {
                                tv_describe.setText(info.getBase_info().getSpecialty());
                            }
                        }
                        if (info.getIntention_list() != null) {
                            addintention(info.getIntention_list());
                        }
                        // Each contact field is shown only when it is non-null, prefixed with its
                        // label. A null contact_info hides the heading and all four rows.
                        if (info.getContact_info() != null) {
                            if (info.getContact_info().getMobile() != null) {
                                tv_phone.setText("手机：" + info.getContact_info().getMobile());
                            } else {
                                ll_contact.setVisibility(View.GONE);
                            }
                            if (info.getContact_info().getWeixin() != null) {
                                tv_weixin.setText("微信：" + info.getContact_info().getWeixin());
                            } else {
                                ll_weixin.setVisibility(View.GONE);
                            }
                            if (info.getContact_info().getEmail() != null) {
                                tv_mailbox.setText("邮箱：" + info.getContact_info().getEmail());
                            } else {
                                ll_mailbox.setVisibility(View.GONE);
                            }
                            if (info.getContact_info().getQq() != null) {
                                tv_qq.setText("QQ：" + info.getContact_info().getQq());
                            } else {
                                ll_qq.setVisibility(View.GONE);
                            }

                        } else {
                            tv_contact.setVisibility(View.GONE);
                            ll_contact.setVisibility(View.GONE);
                            ll_weixin.setVisibility(View.GONE);
                            ll_mailbox.setVisibility(View.GONE);
                            ll_qq.setVisibility(View.GONE);
                        }
                        // A list that is null or empty hides only its heading, and its add method
                        // is not called.
                        if (info.getEducation_list() != null && info.getEducation_list().size() > 0) {
                            addeducation(info.getEducation_list());
                        } else {
                            tv_education.setVisibility(View.GONE);
                        }
                        if (info.getWork_list() != null && info.getWork_list().size() > 0) {
                            addwork(info.getWork_list());
                        } else {
                            tv_work.setVisibility(View.GONE);
                        }
                        if (info.getTraining_list() != null && info.getTraining_list().size() > 0) {
                            addtrain(info.getTraining_list());
                        } else {
                            tv_training.setVisibility(View.GONE);
                        }
                        if (info.getProject_list() != null && info.getProject_list().size() > 0) {
                            addproject(info.getProject_list());
                        } else {
                            tv_project.setVisibility(View.GONE);
                        }
                        if (info.getCertificate_list() != null && info.getCertificate_list().size() > 0) {
                            addcertificate(info.getCertificate_list());
                        } else {
                            tv_certificate.setVisibility(View.GONE);
                        }
                        if (info.getLanguage_list() != null && info.getLanguage_list().size() > 0) {
                            addlanguage(info.getLanguage_list());
                        } else {
                            tv_language.setVisibility(View.GONE);
                        }
                        if (info.getImg_list() != null && info.getImg_list().size() > 0) {
                            // The adapter was built with this same list instance, so refilling
                            // it and notifying is enough to show the photos.
                            imglist.clear();
                            imglist.addAll(info.getImg_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no photos, only the title is hidden; the grid stays, showing
                            // whatever imglist already holds.
                            tv_img.setVisibility(View.GONE);
                        }

                    } else {
                        // A code other than 200 shows the server's message and leaves the page
                        // unchanged. Any message.what other than 1 toasts "网络忙", using the
                        // application context from x.app().
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;

            }
            return false;
        }
    });

    /**
     * Handles the favorite reply. Only code 200 changes the label to "已收藏", and the server's
     * message is toasted in either case, so a failure is reported in the server's own words.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        tv_collect.setText("已收藏");
                        shoTost(tisp.getMessage());
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;

            }
            return false;
        }
    });
    /**
     * Mirrors handler1 for cancelCollect. Code 200 sets the label back to "收藏", which makes the
     * next tap send collect again.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        tv_collect.setText("收藏");
                        shoTost(tisp.getMessage());
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;

            }
            return false;
        }
    });
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // An empty data string on code 200 means the download went through without
                        // payment. The resume is read again, so its contact shows and dials.
                        if (tisp.getData().isEmpty()) {
                            getdata();
                            shoTost(tisp.getMessage());
                        } else {
                            // The reply data describes the payment. A null parse, or any done
                            // value other than 0, only shows the server message. A done of 0 opens
                            // the fast-pay dialog, which fastpay stores in popupWindow so it can
                            // be shown here, anchored on the header title.
                            FastPayGet data = JSON.parseObject(tisp.getData(), FastPayGet.class);
                            if (data == null || data.getDone() != 0) {
                                shoTost(tisp.getMessage());
                            } else {
                                fastpay(data);
                                popupWindow.showAtLocation(tv_menuname, Gravity.CENTER, 0, 0);
                            }
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;

            }
            return false;
        }
    });
    /**
     * Handles the payment-order reply. data holds the SDK parameter string and pay_status. For a
     * pay_status other than 1, the method that pays stored in paytype picks the SDK call. A
     * pay_status of 1 launches nothing and shows nothing.
     */
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject data = JSONObject.parseObject(tisp.getData());
                        String parameter = data.getString("parameter");
                        int pay_status = data.getInteger("pay_status");
                        if (pay_status != 1) { //未支付
                            if (paytype.equals("wxpay")) { // 微信
                                PayHelper.wecahtPay(ResumeDetailsActivity.this, parameter, msgApi);
                            } else if (paytype.equals("alipay")) { // 支付宝
                                PayHelper.alipay(ResumeDetailsActivity.this, parameter, payHandler);
                            }
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;

            }
            return false;
        }
    });
    /**
     * This handler is passed to PayHelper.alipay and handles only what 1, reading obj as a map of
     * strings. A resultStatus of "9000" toasts success, and any other status toasts failure.
     * Neither branch reloads the resume.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.LOGI("resultInfo", payResult.getResult());
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) { //支付成功
                        ConfigUtil.showToast(x.app(), "支付成功");
                    } else {
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;
            }
        }
    };

}
