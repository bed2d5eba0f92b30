/*
 * Shows the signed-in user's resume on one screen and lets it be edited piece by piece. Each
 * onResume hands this activity to GetAllInfo as the AllInfo callback, and getInfo stores the
 * settings it receives before calling lookinfo. The GET response reaches handler, which replaces
 * info and rebuilds every section from it. Adding or editing an entry opens a separate activity
 * with type, id and JSON extras, while job status, self-description, display setting, refresh and
 * resume images are posted from here, each with its own Handler. All dialogs share the one
 * popupWindow field, so a dialog builder must run before showAtLocation is called on it.
 */
package www.cqcsjob.com.view.qzactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.ImageAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.resumededetails.CertificateGet;
import www.cqcsjob.com.bean.resumededetails.EditResumeGet;
import www.cqcsjob.com.bean.resumededetails.EducationGet;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.bean.resumededetails.IntentionGet;
import www.cqcsjob.com.bean.resumededetails.LanguageGet;
import www.cqcsjob.com.bean.resumededetails.ProjectGet;
import www.cqcsjob.com.bean.resumededetails.TrainingGet;
import www.cqcsjob.com.bean.resumededetails.WorkGet;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.CustomScrollView;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.AllInfo;

/**
 * Implements AllInfo so that getInfo can receive the settings object; the completeness threshold
 * used by handler comes from that object.
 */
public  class EditResumeActivity extends BaseActivity implements AllInfo{
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private LinearLayout ll_show;
    private ImageView iv_hide;
    private CustomScrollView csv_context;
    private LinearLayout ll_refresh;
    private LinearLayout ll_top;
    private LinearLayout ll_conceal;
    private LinearLayout iv_stip;
    private RelativeLayout rl_toptisptwo;
    private TextView tv_stip;
    private CircleImageView civ_upic;
    private TextView tv_name;
    private TextView tv_synopsis;
    private TextView tv_phone;
    private TextView tv_weixin;
    private TextView tv_integrityrate;
    private RelativeLayout iv_edit;
    private LinearLayout iv_addintention;
    private RelativeLayout rl_jobstatus;
    private TextView tv_jobstatus;
    private LinearLayout ll_jobinfo;
    private LinearLayout iv_addlabel;
    private FlowView fv_context;
    private LinearLayout iv_describe;
    private TextView tv_complete;
    private TextView tv_describe;
    private EditText et_describe;
    private LinearLayout iv_education;
    private LinearLayout ll_education;
    private LinearLayout iv_addwork;
    private LinearLayout ll_work;
    private LinearLayout iv_addproject;
    private LinearLayout ll_project;
    private LinearLayout iv_addtrain;
    private LinearLayout ll_train;
    private LinearLayout iv_addcertificate;
    private LinearLayout ll_certificate;
    private LinearLayout iv_addlanguage;
    private LinearLayout ll_language;
    private RecyclerView rlv_img;
    private TextView btn_look;
    private LinearLayout ll_Intention;
    private LinearLayout ll_tag;
    private LinearLayout ll_specialty;
    private LinearLayout ll_jiaoyu;
    private LinearLayout ll_gongzuo;
    private LinearLayout ll_peixun;
    private LinearLayout ll_xiangmu;
    private LinearLayout ll_zhengshu;
    private LinearLayout ll_yuyan;
    private LinearLayout ll_img;

    /**
     * Built in initView over imglist itself, so the adapter and this activity see the same list
     * object.
     */
    private ImageAdapter adapter;//适配器
    /**
     * Filled only by handler, which clears it and copies in getImg_list. It is changed in place
     * rather than reassigned so the adapter, which holds this same reference, sees the new images.
     */
    private List<ImgGet> imglist=new ArrayList<>();//图片集合

    /**
     * Starts as an empty instance and is replaced wholesale by each successful detail load. Every
     * click handler and row listener reads the sections and field rules from whichever instance is
     * current at click time.
     */
    private EditResumeGet info=new EditResumeGet();//资料详情

    /**
     * Request code that onActivityResult uses to tell camera results apart from FROM_GALLERY (2).
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Shared by conceal, state() and selectpic; each assigns a fresh PopupWindow here, and the
     * caller then shows whichever one was built last.
     */
    private PopupWindow popupWindow; //弹出框
    /**
     * Display choice made in the conceal dialog: 1 means public and 0 means private. It is sent by
     * state(int) when the dialog is confirmed.
     */
    private int setting;//设置状态


    /**
     * Target file for the camera picture. It is kept as a field, and saved and restored with the
     * instance state, so onActivityResult can still find the photo if the activity was recreated
     * while the camera app was in front.
     */
    private File tempFile;
    /**
     * URI handed to the camera as EXTRA_OUTPUT. Below API 24 onActivityResult reads the photo path
     * back from it.
     */
    private Uri uri;

    /**
     * Set only in getInfo. handler reads getApply_job_min_percent from it, so a detail response
     * must not be handled before getInfo has run; lookinfo is first reached from getInfo, which
     * keeps that order.
     */
    private AllInfoGet allinfo;

    private ImageView iv_righttwo;//头像位置
    private ImageView iv_right;//转盘位置

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_editresume);
        JTApplication.getInstance().addActivity(this);
        init();
        rightView();
        initView();
    }

    /**
     * 初始化控件
     */
    private void init() {
        ll_back=findViewById(R.id.ll_back);
        tv_menuname=findViewById(R.id.tv_menuname);
        tv_menuname.setText("编辑简历");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=findViewById(R.id.iv_righttwo);
        // An empty stored token is treated as logged out. The icon shown here matches the branch
        // taken when iv_righttwo is clicked in onClick.
        if(sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else{
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right=findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        /**
         * 添加点击事件
         */
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Wires the side panel: iv_stip collapses ll_show and reveals iv_hide, iv_hide expands it
     * again, and the refresh, top and conceal entries each post or open their own action.
     */
    private void rightView() {
        ll_show=findViewById(R.id.ll_show);
        iv_hide=findViewById(R.id.iv_hide);
        csv_context=findViewById(R.id.csv_context);
        ll_refresh=findViewById(R.id.ll_refresh);
        ll_top=findViewById(R.id.ll_top);
        ll_conceal=findViewById(R.id.ll_conceal);
        iv_stip=findViewById(R.id.iv_stip);

        /**
         * 添加点击事件
         */
        iv_hide.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        ll_top.setOnClickListener(this);
        ll_conceal.setOnClickListener(this);
        iv_stip.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Binds the resume body: a header with photo and contact fields, one container per section
        // that the add* methods fill, and the description editor that toggles between view and
        // edit mode.
        rl_toptisptwo=findViewById(R.id.rl_toptisptwo);
        tv_stip=findViewById(R.id.tv_stip);
        civ_upic=findViewById(R.id.civ_upic);
        tv_name=findViewById(R.id.tv_name);
        tv_synopsis=findViewById(R.id.tv_synopsis);
        tv_phone=findViewById(R.id.tv_phone);
        tv_weixin=findViewById(R.id.tv_weixin);
        tv_integrityrate=findViewById(R.id.tv_integrityrate);
        iv_edit=findViewById(R.id.iv_edit);
        iv_addintention=findViewById(R.id.iv_addintention);
        rl_jobstatus=findViewById(R.id.rl_jobstatus);
        tv_jobstatus=findViewById(R.id.tv_jobstatus);
        ll_jobinfo=findViewById(R.id.ll_jobinfo);
        iv_addlabel=findViewById(R.id.iv_addlabel);
        fv_context=findViewById(R.id.fv_context);
        iv_describe=findViewById(R.id.iv_describe);
        tv_complete=findViewById(R.id.tv_complete);
        tv_describe=findViewById(R.id.tv_describe);
        et_describe=findViewById(R.id.et_describe);
        iv_education=findViewById(R.id.iv_education);
        ll_education=findViewById(R.id.ll_education);
        iv_addwork=findViewById(R.id.iv_addwork);
        ll_work=findViewById(R.id.ll_work);
        iv_addproject=findViewById(R.id.iv_addproject);
        ll_project=findViewById(R.id.ll_project);
        iv_addtrain=findViewById(R.id.iv_addtrain);
        ll_train=findViewById(R.id.ll_train);
        iv_addcertificate=findViewById(R.id.iv_addcertificate);
        ll_certificate=findViewById(R.id.ll_certificate);
        iv_addlanguage=findViewById(R.id.iv_addlanguage);
        ll_language=findViewById(R.id.ll_language);
        rlv_img=findViewById(R.id.rlv_img);
        btn_look=findViewById(R.id.btn_look);
        ll_Intention=findViewById(R.id.ll_Intention);
        ll_tag=findViewById(R.id.ll_tag);
        ll_specialty=findViewById(R.id.ll_specialty);
        ll_jiaoyu=findViewById(R.id.ll_jiaoyu);
        ll_gongzuo=findViewById(R.id.ll_gongzuo);
        ll_peixun=findViewById(R.id.ll_peixun);
        ll_xiangmu=findViewById(R.id.ll_xiangmu);
        ll_zhengshu=findViewById(R.id.ll_zhengshu);
        ll_yuyan=findViewById(R.id.ll_yuyan);
        ll_img=findViewById(R.id.ll_img);


        /**
         * 添加点击事件
         */
        rl_toptisptwo.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_addintention.setOnClickListener(this);
        rl_jobstatus.setOnClickListener(this);
        iv_addlabel.setOnClickListener(this);
        iv_describe.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_education.setOnClickListener(this);
        iv_addwork.setOnClickListener(this);
        iv_addproject.setOnClickListener(this);
        iv_addtrain.setOnClickListener(this);
        iv_addcertificate.setOnClickListener(this);
        iv_addlanguage.setOnClickListener(this);
        btn_look.setOnClickListener(this);


        // The image grid shows three cells per row in vertical scrolling.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_img.setLayoutManager(manager);
        adapter = new ImageAdapter(mContext, imglist);
        rlv_img.setAdapter(adapter);

        // The adapter reports taps and deletes by position. A position equal to imglist.size() is
        // the cell after the last image, which the click handler uses to offer an upload.
        adapter.setOnItemClickListener(new ImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //判断点击的位置是否为最后一个，如果是则弹出选择图片框
                if (postion == imglist.size()) {
                    // Upload is allowed only below six images. For example, with 5 images a tap at
                    // position 5 opens the picker, but with 6 images a tap at position 6 shows the
                    // six-image limit toast.
                    if (imglist.size() < 6 && postion == imglist.size()) {
                        selectpic();
                        // selectpic must run first because it creates the popupWindow that is
                        // shown here.
                        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                    } else {
                        shoTost("最多可上传6张");
                    }
                }
            }

            @Override
            public void onItemDelete(View view, int i) {
                // Deletes by the server id of the tapped image, not by its position. handler5 then
                // reloads the whole resume, and that reload refreshes the grid.
                imgdel(imglist.get(i).getId());
            }
        });
        // Loads the job-status and education classification lists into getcurrent and geteducation
        // through handler1. state() and addeducation both depend on them.
        selectinfo();
    }


    /**
     * 调用相机拍照功能
     */
    private void takePhoto() {
        // The file name is the current time in milliseconds plus ".jpg", placed at the root of
        // external storage, so each capture gets a new file.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //通过FileProvider创建一个content类型的Uri
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later a content URI from FileProvider is used, with the package name
            // as authority, and the camera is granted read access to it.
            Uri uri = FileProvider.getUriForFile(mContext, getApplication().getPackageName(), tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.uri = uri;
        } else {
            // Below API 24 a plain file URI is used. onActivityResult later turns it back into a
            // path with getEncodedPath.
            this.uri = Uri.fromFile(tempFile);
        }
        // The uri declared inside the if block is out of scope here, so this reads the field that
        // both branches just set.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Uses CAMERA_REQUEST_CODE, so the result is handled by the camera branch of
        // onActivityResult.
        mContext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    /**
     * 从相册选择
     */
    public static final int FROM_GALLERY = 2;
    private void album() {
        // Gated on the ConfigUtil flag rather than on a runtime check. When the flag is false the
        // user only gets the "grant permission in settings" toast.
        if(!ConfigUtil.CAN_WRITE_EXTERNAL_STORAGE){
            Toast.makeText(mContext,"权限未开通\n请到设置中开通权限",Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker is opened only while external storage is mounted; otherwise a "no SD card"
        // toast is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            //调用图库
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Before KitKat the generic GET_CONTENT picker is used.
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                // From KitKat on, the document picker is used, limited to openable items, with
                // crop and scale extras attached.
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra("crop", "true");
                intent.putExtra("scale", "true");
                intent.putExtra("scaleUpIfNeeded", true);
            }
            // Restricts the picker to images. The result arrives in onActivityResult under
            // FROM_GALLERY.
            intent.setType("image/*");
            startActivityForResult(intent,
                    FROM_GALLERY);
        } else {
            shoTost("没有SD卡");
        }
    }

    private File mCurrentPhotoFile;

    /**
     * Every clickable view bound in init, rightView and initView routes here by id. Add actions
     * pass type 1 with id 0; the row listeners built by the add* methods pass type 2 with the
     * entry id and its JSON.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_look:
                startActivity(new Intent(mContext,MyResumeActivity.class));
                break;
            case R.id.iv_addcertificate:
                // Certificates are capped at six: with 6 entries the add screen is not opened and
                // a limit toast is shown instead.
                if(info.getCertificate_list().size()<6){
                    Intent certificate = new Intent(mContext,CertificateActivity.class);
                    certificate.putExtra("type",1);
                    certificate.putExtra("id",0);
                    startActivity(certificate);
                }else{
                    shoTost("最多可以添加6份证书");
                }
                break;
            case R.id.iv_addintention:
                // Job intentions are capped at three, so a fourth add is refused with a toast.
                if(info.getIntention_list().size()<3){
                    Intent addintention = new Intent(mContext,IntentionActivity.class);
                    addintention.putExtra("type",1);
                    addintention.putExtra("id",0);
                    // The intention field rules from the loaded resume go along as a JSON string
                    // for the add screen to use.
                    addintention.putExtra("intention",JSON.toJSONString(info.getField_rule().getIntention()));
                    startActivity(addintention);
                }else{
                    shoTost("最多只能添加三条");
                }
                break;
            case R.id.iv_addlabel:
                Intent addlabel = new Intent(mContext,LabelActivity.class);
                // Passes the current tag value from the basic section.
                addlabel.putExtra("tag",info.getBasic().getTag());//标签
                startActivity(addlabel);
                break;
            case R.id.iv_addlanguage:
                if(info.getLanguage_list().size()<6){
                    Intent addlanguage = new Intent(mContext,LanguageActivity.class);
                    addlanguage.putExtra("type",1);
                    addlanguage.putExtra("id",0);
                    startActivity(addlanguage);
                }else{
                    shoTost("最多可添加6种语言");
                }
                break;
            case R.id.iv_addproject:
                // Project, training and work entries have no count check here, unlike
                // certificates, languages and intentions.
                Intent addproject = new Intent(mContext,ProjectActivity.class);
                addproject.putExtra("type",1);
                addproject.putExtra("id",0);
                startActivity(addproject);
                break;
            case R.id.iv_addtrain:
                Intent addtrain = new Intent(mContext,TrainActivity.class);
                addtrain.putExtra("type",1);
                addtrain.putExtra("id",0);
                startActivity(addtrain);
                break;
            case R.id.iv_addwork:
                Intent addwork = new Intent(mContext,WorkActivity.class);
                addwork.putExtra("type",1);
                addwork.putExtra("id",0);
                startActivity(addwork);
                break;
            case R.id.iv_describe:
                // Switches the self-description to edit mode. Only a successful save, in handler3,
                // switches back.
                iv_describe.setVisibility(View.GONE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_describe.setVisibility(View.GONE);
                et_describe.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_edit:
                Intent edit = new Intent(mContext,BaseDataActivity.class);
                // Sends the field rules for basic data and contact plus the current basic and
                // contact values, each serialized to JSON.
                edit.putExtra("basic", JSON.toJSONString(info.getField_rule().getBasic()));//基础信息字段
                edit.putExtra("contact",JSON.toJSONString(info.getField_rule().getContact()));//联系方式字段
                edit.putExtra("data",JSON.toJSONString(info.getBasic()));
                edit.putExtra("datatwo",JSON.toJSONString(info.getContact()));
                startActivity(edit);
                break;
            case R.id.iv_education:
                Intent education = new Intent(mContext,EducationActivity.class);
                education.putExtra("type",1);
                education.putExtra("id",0);
                // Education add passes the education field rules, like the edit path in
                // addeducation.
                education.putExtra("education", JSON.toJSONString(info.getField_rule().getEducation()));
                startActivity(education);
                break;
            case R.id.iv_hide:
                // iv_hide and iv_stip below swap visibility with ll_show, so exactly one of the
                // two is visible after either click.
                ll_show.setVisibility(View.VISIBLE);
                iv_hide.setVisibility(View.GONE);
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo:
                // With no stored token the login screen opens; otherwise centre runs.
                if(sp.getValue("token","").isEmpty()){
                    Intent login = new Intent(mContext,QZphoneLoginActivity.class);
                    startActivity(login);
                }else{
                    centre();
                }
                break;
            case R.id.iv_stip:
                ll_show.setVisibility(View.GONE);
                iv_hide.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_conceal:
                // conceal builds the dialog and assigns popupWindow; only then can it be shown.
                conceal();
                popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                break;
            case R.id.ll_refresh:
                refresh();
                break;
            case R.id.ll_top:
                startActivity(new Intent(mContext, ResumetTopActivity.class));
                break;
            case R.id.rl_jobstatus:
                // state() fills the dialog from getcurrent, so it is empty until selectinfo's
                // response has been handled.
                state();
                popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                break;
            case R.id.rl_toptisptwo:
                Intent top = new Intent(EditResumeActivity.this, ResumetTopActivity.class);//简历置顶
                startActivity(top);
                break;
            case R.id.tv_complete:
                // Posts the edited text; the view stays in edit mode until handler3 reports
                // success.
                specialtysave();
                break;
        }
    }

    /**
     * 求职意向
     * @param list
     */
    private void addintention(List<IntentionGet> list){
        // Called again on each detail load, so old rows are removed first to avoid duplicates.
        ll_jobinfo.removeAllViews();
        TextView tv_details;//求职意向岗位
        for (int i=0;i<list.size();i++){
            // Inflating with a null root means the row's root layout attributes are not applied;
            // addView below gives it default parameters.
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_intention, null, false);
            TextView tv_title=view1.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getCategory_text());
            tv_details=view1.findViewById(R.id.tv_info);
            // The summary reads wage text plus "/月", nature text and trade text, for example wage
            // "5000", nature "全职", trade "IT" gives "5000/月，全职，IT".
            tv_details.setText(list.get(i).getWage_text()+"/月，"+list.get(i).getNature_text()+"，"+list.get(i).getTrade_text());
            SupportMultipleScreensUtil.scale(view1);

            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            // A copy of the loop index, because the click listener can only capture an effectively
            // final variable.
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addintention = new Intent(mContext,IntentionActivity.class);
                    addintention.putExtra("type",2);
                    addintention.putExtra("id",list.get(finalI).getId());
                    addintention.putExtra("intention",JSON.toJSONString(info.getField_rule().getIntention()));
                    // The listener reads the entry from info at click time, by the same index the
                    // row was built with.
                    addintention.putExtra("data",JSON.toJSONString(info.getIntention_list().get(finalI)));//详情数组
                    startActivity(addintention);
                }
            });
            ll_jobinfo.addView(view1);
        }
    }

    /**
     * 教育
     */
    private void addeducation(List<EducationGet> list){
        // Rebuilt from scratch on each load, like the other sections.
        ll_education.removeAllViews();
        TextView tv_title;//学校
        TextView tv_time;//时间
        TextView tv_details;//详情 专业

        for (int i=0;i<list.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_education, null, false);
            tv_title=view1.findViewById(R.id.tv_name);
            tv_title.setText(list.get(i).getSchool());
            tv_time=view1.findViewById(R.id.tv_time);
            // A todate of 1 marks an ongoing entry: the text shows the start month and "至今"
            // instead of an end month, for example "2019-09 —— 至今".
            if(list.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— 至今");//获取开始时间
            }else{
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— "+TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));//获取开始时间
            }
            tv_details=view1.findViewById(R.id.tv_info);

            // Maps the numeric education level to its name using geteducation from handler1. If no
            // id matches, or the list has not loaded yet, the detail text is left unset.
            for(int j=0;j<geteducation.size();j++){
                if(list.get(i).getEducation()==geteducation.get(j).getId()){
                    // With a major the line reads "level，major", for example "本科，计算机"; without one
                    // it shows only the level name.
                    if(!list.get(i).getMajor().isEmpty()){
                        tv_details.setText(geteducation.get(j).getName()+"，"+list.get(i).getMajor());
                    }else{
                        tv_details.setText(geteducation.get(j).getName());
                    }
                }
            }
            SupportMultipleScreensUtil.scale(view1);
            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addeducation = new Intent(mContext,EducationActivity.class);
                    addeducation.putExtra("type",2);
                    addeducation.putExtra("id",list.get(finalI).getId());
                    // Edit passes both the field rules and the selected entry's JSON, plus type 2
                    // and the entry id.
                    addeducation.putExtra("education", JSON.toJSONString(info.getField_rule().getEducation()));
                    addeducation.putExtra("data",JSON.toJSONString(info.getEducation_list().get(finalI)));
                    startActivity(addeducation);
                }
            });
            ll_education.addView(view1);
        }
    }

    /**
     * 工作经验
     */
    private void addwork(List<WorkGet> list){
        // Each row shows company, the date range by the same todate rule as education, job name
        // and duty.
        ll_work.removeAllViews();
        TextView tv_title;//公司名字
        TextView tv_time;//时间
        TextView tv_name;//职位名字
        TextView tv_duty;//工作职责

        for (int i=0;i<list.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_work, null, false);
            tv_title=view1.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getCompanyname());
            tv_time=view1.findViewById(R.id.tv_time);
            if(list.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— 至今");//获取开始时间
            }else{
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— "+TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));//获取开始时间
            }
            tv_name=view1.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getJobname());
            tv_duty=view1.findViewById(R.id.tv_duty);
            tv_duty.setText(list.get(i).getDuty());
            SupportMultipleScreensUtil.scale(view1);
            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addwork = new Intent(mContext,WorkActivity.class);
                    addwork.putExtra("type",2);
                    addwork.putExtra("id",list.get(finalI).getId());
                    // Unlike education and intention, work edits send no field rules, only the
                    // entry data.
                    addwork.putExtra("data",JSON.toJSONString(info.getWork_list().get(finalI)));
                    startActivity(addwork);
                }
            });
            ll_work.addView(view1);
        }
    }

    /**
     * 培训经验
     */
    private void addtrain(List<TrainingGet> list){
        // Same row layout pattern as work: agency, date range, course and description.
        ll_train.removeAllViews();
        TextView tv_title;//培训机构
        TextView tv_time;//时间
        TextView tv_name;//课程名字
        TextView tv_duty;//课程详情

        for (int i=0;i<list.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_train, null, false);
            tv_title=view1.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getAgency());
            tv_time=view1.findViewById(R.id.tv_time);
            if(list.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— 至今");//获取开始时间
            }else{
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— "+TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));//获取开始时间
            }
            tv_name=view1.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getCourse());
            tv_duty=view1.findViewById(R.id.tv_duty);
            tv_duty.setText(list.get(i).getDescription());
            SupportMultipleScreensUtil.scale(view1);
            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addtrain = new Intent(mContext,TrainActivity.class);
                    addtrain.putExtra("type",2);
                    addtrain.putExtra("id",list.get(finalI).getId());
                    addtrain.putExtra("data",JSON.toJSONString(info.getTraining_list().get(finalI)));
                    startActivity(addtrain);
                }
            });
            ll_train.addView(view1);
        }
    }

    /**
     * 项目经验
     */
    private void addproject(List<ProjectGet> list){
        // Same pattern again: project name, date range, role and description.
        ll_project.removeAllViews();
        TextView tv_title;//项目名称
        TextView tv_time;//时间
        TextView tv_name;//担任角色
        TextView tv_duty;//项目职责

        for (int i=0;i<list.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_project, null, false);
            tv_title=view1.findViewById(R.id.tv_title);
            tv_title.setText(list.get(i).getProjectname());
            tv_time=view1.findViewById(R.id.tv_time);
            if(list.get(i).getTodate()==1){
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— 至今");//获取开始时间
            }else{
                tv_time.setText(TimeUtil.getTimeString(list.get(i).getStarttime(), "yyyy-MM")+" —— "+TimeUtil.getTimeString(list.get(i).getEndtime(), "yyyy-MM"));//获取开始时间
            }
            tv_name=view1.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getRole());
            tv_duty=view1.findViewById(R.id.tv_duty);
            tv_duty.setText(list.get(i).getDescription());
            SupportMultipleScreensUtil.scale(view1);
            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addproject = new Intent(mContext,ProjectActivity.class);
                    addproject.putExtra("type",2);
                    addproject.putExtra("id",list.get(finalI).getId());
                    addproject.putExtra("data",JSON.toJSONString(info.getProject_list().get(finalI)));
                    startActivity(addproject);
                }
            });
            ll_project.addView(view1);
        }
    }

    /**
     * 证书经验
     */
    private void addcertificate(List<CertificateGet> list){
        // Certificates show only a name and the month obtained, so there is no todate branch here.
        ll_certificate.removeAllViews();
        TextView tv_name;//证书名称
        TextView tv_time;//时间

        for (int i=0;i<list.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_certificate, null, false);
            tv_name=view1.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getName());
            tv_time=view1.findViewById(R.id.tv_time);
            // obtaintime is formatted as year and month, like the other dates.
            tv_time.setText(TimeUtil.getTimeString(list.get(i).getObtaintime(), "yyyy-MM"));
            SupportMultipleScreensUtil.scale(view1);
            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addcertificate = new Intent(mContext,CertificateActivity.class);
                    addcertificate.putExtra("type",2);
                    addcertificate.putExtra("id",list.get(finalI).getId());
                    addcertificate.putExtra("data",JSON.toJSONString(info.getCertificate_list().get(finalI)));
                    startActivity(addcertificate);
                }
            });
            ll_certificate.addView(view1);
        }
    }

    /**
     * 语言
     */
    private void addlanguage(List<LanguageGet> list){
        ll_language.removeAllViews();
        TextView tv_info;//语言

        for (int i=0;i<list.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_languge, null, false);
            tv_info=view1.findViewById(R.id.tv_info);
            // Shows language and level joined with an ASCII comma, for example "英语,四级".
            tv_info.setText(list.get(i).getLanguage_text()+","+list.get(i).getLevel_text());
            SupportMultipleScreensUtil.scale(view1);

            RelativeLayout rl_edit=view1.findViewById(R.id.rl_edit);
            int finalI = i;
            rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addlanguage = new Intent(mContext,LanguageActivity.class);
                    addlanguage.putExtra("type",2);
                    addlanguage.putExtra("id",list.get(finalI).getId());
                    addlanguage.putExtra("data",JSON.toJSONString(info.getLanguage_list().get(finalI)));
                    startActivity(addlanguage);
                }
            });
            ll_language.addView(view1);
        }
    }

    /**
     * Saves the camera target so a result can still be matched to its file after the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        // A null uri is stored as well, so restoring gives null rather than a stale value.
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // tempFile is rebuilt only when a path was saved; otherwise it keeps its current value.
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // From API 24 on, uri is a content URI with no usable file path, so the path
                    // comes from tempFile instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String path = String.valueOf(tempFile);
                        File file = new File(path);
                        mCurrentPhotoFile = file;
                        if (file.exists()) {
                            Log.d("editresume", path);
                            // Camera photos are compressed first and the returned path is
                            // uploaded.
                            String url = FileSaveUtil.compressImage(path);
                            imgSave(url);
                        } else {
                            shoTost("该文件不存在!");
                        }
                    } else {
                        // Below API 24 uri is a file URI, so its encoded path is the file
                        // location.
                        String path = uri.getEncodedPath();
                        File file = new File(path);
                        mCurrentPhotoFile = file;
                        if (file.exists()) {
                            Log.d("editresume", path);
                            String url = FileSaveUtil.compressImage(path);
                            imgSave(url);
                        } else {
                            shoTost("该文件不存在!");
                        }
                    }
                } else {
                    shoTost("操作取消!");
                }
                break;
            // 相册
            case FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    // The chosen image's URI is resolved to a file path by FileSaveUtil.getPath.
                    Uri uri = data.getData();
                    String path = FileSaveUtil.getPath(getApplicationContext(), uri);
                    // A null path becomes an empty file name, which does not exist, so the "file
                    // does not exist" toast is shown instead of an upload.
                    File file = new File(path == null ? "" : path);
                    mCurrentPhotoFile = file;
                    if (file.exists()) {
                        Log.d("editresume", path);
                        // Gallery images are uploaded as chosen, without the compression step used
                        // for camera photos.
                        imgSave(path);
                    } else {
                        shoTost("该文件不存在!");
                    }
                } else {
                    shoTost("操作取消!");
                }
                break;

        }
    }

    /**
     * 设置简历
     */
    public void conceal(){
        //隐藏软键盘
        if (isShowing(EditResumeActivity.this)){
            //安全判空，避免NullPointException
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
                // 拿到InputMethodManager
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 从window中隐藏键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // 弹窗
        LayoutInflater inflater = LayoutInflater.from(this);
        // Builds the public/private dialog. The caller shows it with showAtLocation after this
        // returns.
        View view = inflater.inflate(R.layout.dialog_conceal, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 声明一个弹出框
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background together with setOutsideTouchable lets outside taps dismiss the
        // full-screen window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view1 = view.findViewById(R.id.view);
        // 80 of 255 gives an overlay about 31 percent opaque.
        view1.getBackground().setAlpha(80);//0~255透明度值
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);//取消
        TextView tv_define=view.findViewById(R.id.tv_define);//确定
        LinearLayout ll_open=view.findViewById(R.id.ll_open);//公开
        LinearLayout ll_colse=view.findViewById(R.id.ll_colse);//隐私
        ImageView iv_open=view.findViewById(R.id.iv_open);//选中公开
        ImageView iv_colse=view.findViewById(R.id.iv_colse);//选中隐私
        // The initial check marks and setting follow the loaded is_display value: 1 is public,
        // anything else is private.
        if(info.getBasic()!=null){
            //获取当前状态
            if(info.getBasic().getIs_display()==1){
                iv_open.setBackgroundResource(R.mipmap.xuanzhong);
                iv_colse.setBackgroundResource(R.mipmap.weixuanzhong);
                setting=1;
            }else{
                iv_open.setBackgroundResource(R.mipmap.weixuanzhong);
                iv_colse.setBackgroundResource(R.mipmap.xuanzhong);
                setting=0;
            }
        }

        //公开
        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_open.setBackgroundResource(R.mipmap.xuanzhong);
                iv_colse.setBackgroundResource(R.mipmap.weixuanzhong);
                setting=1;
                // The choice is written into info immediately, so reopening the dialog starts from
                // the last tapped option even if the dialog was cancelled.
                info.getBasic().setIs_display(1);
            }
        });

        //隐私
        ll_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_open.setBackgroundResource(R.mipmap.weixuanzhong);
                iv_colse.setBackgroundResource(R.mipmap.xuanzhong);
                setting=0;
                info.getBasic().setIs_display(0);
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //确定
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm sends the choice to the server; handler7 shows the reply.
                state(setting);

                popupWindow.dismiss();
            }
        });
    }

    /**
     * 求职状态
     */

    private List<Education> getcurrent=new ArrayList<>();//当前状态集合

    /**
     * Builds the job-status picker from getcurrent. Picking an item saves it at once; there is no
     * confirm step.
     */
    private void state(){
        //隐藏软键盘
        if (isShowing(EditResumeActivity.this)){
            //安全判空，避免NullPointException
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
                // 拿到InputMethodManager
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 从window中隐藏键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // 弹窗
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 声明一个弹出框
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);//0~255透明度值
        // Tapping the dim overlay dismisses the dialog.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // This local list shadows the resume field info for the rest of the method.
        List<TypeName> info=new ArrayList<>();
        for(int i=0;i<getcurrent.size();i++){//遍历当前状态
            TypeName typeName=new TypeName();
            // Ids are stored as strings because TypeName holds strings; they are parsed back to
            // int when saved.
            typeName.setId(""+getcurrent.get(i).getId());
            typeName.setName(getcurrent.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = view.findViewById(R.id.rlv_data);//列表弹出框
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(manager);
        DialogUtileAdapter adapter1 = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The label changes before the save. On failure handler2 only shows the message
                // and leaves the new label in place.
                tv_jobstatus.setText(info.get(postion).getName());
                currentSave(Integer.parseInt(info.get(postion).getId()));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 图片选取弹出框
     */
    public void selectpic(){
        //隐藏软键盘
        if (isShowing(EditResumeActivity.this)){
            //安全判空，避免NullPointException
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
                // 拿到InputMethodManager
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 从window中隐藏键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // 弹窗
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_selectpic, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 声明一个弹出框
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);//0~255透明度值
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        TextView tv_one=view.findViewById(R.id.tv_one);
        TextView tv_two=view.findViewById(R.id.tv_two);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // takePhoto runs only when camera permission is already held; otherwise permission
                // is requested and this tap takes no photo.
                if(ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED){
                    takePhoto();
                }else{
                    //先获取权限
                    ActivityCompat.requestPermissions(mContext,
                            new String[]{Manifest.permission.CAMERA},
                            3);
                }
                // Storage and phone-state permissions are requested on every camera tap. The
                // result only logs or toasts and does not start or block the camera.
                new RxPermissions(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted){
                                    //同意了权限
                                    LogUtils.LOGI("WRITE_EXTERNAL_STORAGE","权限被允许了");
                                }else{
                                    //不同意授权
                                    Toast.makeText(x.app(),"未授权权限，部分功能不能使用",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                popupWindow.dismiss();
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // album checks its own preconditions, and the dialog closes whatever it decides.
                album();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the resume is reloaded after any sub-screen
        // closes, through getInfo and then lookinfo.
        new GetAllInfo().getcredentials(this,this,"https://www.recruit.example/",sp);
    }

    /**
     * 简历系列
     */

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Closes the dialog that lookinfo opened, on every message including failures.
            getLoadingDialog().cancel();
            switch (message.what){
                case 1:
                    // The body is parsed as a Tisp envelope whose code 200 means success and whose
                    // data holds the resume JSON.
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    if(tisp.getCode()==200){
                        // Replaces info completely; every later click reads from this new
                        // instance.
                        info=JSON.parseObject(tisp.getData(),EditResumeGet.class);//解析
                        if(info.getBasic()!=null){
                            int value=info.getBasic().getComplete_percent();
                            // Compares completeness with the threshold from allinfo. For example,
                            // with threshold "60": 75 percent and stick 0 shows the top-promotion
                            // banner, 75 percent and a nonzero stick hides it, and 40 percent
                            // shows the low-completeness prompt.
                            if(value>= Integer.parseInt(allinfo.getApply_job_min_percent())){//大于简历投递率
                                if(info.getBasic().getStick()!=0){
                                    rl_toptisptwo.setVisibility(View.GONE);
                                    rl_toptisptwo.setClickable(false);
                                }else{
                                    rl_toptisptwo.setVisibility(View.VISIBLE);
                                    tv_stip.setText("简历不出众? 快来试试简历置顶，立即提高5倍曝光率!");
                                    rl_toptisptwo.setClickable(true);
                                }
                            }else{//小于简历投递率
                                rl_toptisptwo.setVisibility(View.VISIBLE);
                                tv_stip.setText("您的简历完整度较低，严重影响求职质量，建议您立即完善");
                                rl_toptisptwo.setClickable(true);
                            }

                            // The photo loads from its URL with a default avatar as placeholder.
                            Glide.with(mContext).load(info.getBasic().getPhoto_img_src()).
                                    placeholder(R.mipmap.touxian).
                                    into(civ_upic);
                            tv_name.setText(info.getBasic().getFullname());
                            // The summary joins age, experience and education, for example "25岁 ·
                            // 3年经验 · 本科".
                            tv_synopsis.setText(info.getBasic().getAge()+"岁 · "+info.getBasic().getExperience_text()+"经验 · "+info.getBasic().getEducation_text());
                            tv_integrityrate.setText("完整度："+info.getBasic().getComplete_percent()+"%");
                            tv_jobstatus.setText(info.getBasic().getCurrent_text());
                            // The tag flow view is filled from the tag text array, with selection
                            // turned off.
                            fv_context.setAttr(R.color.textthree,R.drawable.btn_boxfour)
                                    .addViewCommontwo(info.getBasic().getTag_text_arr(),R.layout.textview,1,false)
                                    .setUseSelected(false);//配置标签参数
                            SupportMultipleScreensUtil.scale(fv_context);
                            // The view text and the editor both get the saved description, so edit
                            // mode starts from the stored text.
                            tv_describe.setText(info.getBasic().getSpecialty());
                            et_describe.setText(info.getBasic().getSpecialty());
                        }

                        if(info.getContact()!=null){//联系方式
                            tv_phone.setText("联系电话："+info.getContact().getMobile());
                            tv_weixin.setText("联系微信："+info.getContact().getWeixin());
                        }

                        // For each module in module_list, an is_display other than 1 hides its
                        // container; otherwise its rows are rebuilt from the matching list.
                        if(info.getModule_list().getIntention().getIs_display()!=1){//求职意向
                            ll_Intention.setVisibility(View.GONE);
                        }else{
                            addintention(info.getIntention_list());
                        }

                        // Tag and description have no rows to build here; their content was
                        // already set from the basic section above.
                        if(info.getModule_list().getTag().getIs_display()!=1){//标签
                            ll_tag.setVisibility(View.GONE);
                        }

                        if(info.getModule_list().getSpecialty().getIs_display()!=1){//介绍
                            ll_specialty.setVisibility(View.GONE);
                        }

                        if(info.getModule_list().getEducation().getIs_display()!=1){//教育经历
                            ll_jiaoyu.setVisibility(View.GONE);
                        }else{
                            addeducation(info.getEducation_list());
                        }

                        if(info.getModule_list().getWork().getIs_display()!=1){//工作经历
                            ll_gongzuo.setVisibility(View.GONE);
                        }else{
                            addwork(info.getWork_list());
                        }

                        if(info.getModule_list().getTraining().getIs_display()!=1){//培训经历
                            ll_peixun.setVisibility(View.GONE);
                        }else{
                            addtrain(info.getTraining_list());
                        }

                        if(info.getModule_list().getProject().getIs_display()!=1){//项目经历
                            ll_xiangmu.setVisibility(View.GONE);
                        }else{
                            addproject(info.getProject_list());
                        }

                        if(info.getModule_list().getCertificate().getIs_display()!=1){//证书
                            ll_zhengshu.setVisibility(View.GONE);
                        }else{
                            addcertificate(info.getCertificate_list());
                        }

                        if(info.getModule_list().getLanguage().getIs_display()!=1){//语言
                            ll_yuyan.setVisibility(View.GONE);
                        }else{
                            addlanguage(info.getLanguage_list());
                        }


                        if(info.getModule_list().getImg().getIs_display()!=1){//图片上传
                            ll_img.setVisibility(View.GONE);
                        }else{
                            // The list is refilled in place so the adapter, which holds this same
                            // list, reflects the change.
                            imglist.clear();
                            imglist.addAll(info.getImg_list());
                            adapter.notifyDataSetChanged();
                        }

                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * Education levels as id/name pairs from handler1, used by addeducation to print level names.
     */
    private List<Education> geteducation=new ArrayList<>();//教育集合

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    if(tisp.getCode()==200){
                        // The data string is an object whose "current" and "education" arrays are
                        // each serialized again and parsed into Education lists.
                        JSONObject object = JSONObject.parseObject(tisp.getData());
                        String current = JSON.toJSONString(object.getJSONArray("current"));
                        getcurrent=JSON.parseObject(current,new TypeReference<List<Education>>(){});
                        String education = JSON.toJSONString(object.getJSONArray("education"));
                        geteducation=JSON.parseObject(education,new TypeReference<List<Education>>(){});
                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    // Job-status save: only failures are reported, since the label was already
                    // updated in state().
                    if(tisp.getCode()!=200){
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    if(tisp.getCode()==200){
                        // After a successful save the view returns to read mode and shows the text
                        // just sent.
                        iv_describe.setVisibility(View.VISIBLE);
                        tv_complete.setVisibility(View.GONE);
                        tv_describe.setVisibility(View.VISIBLE);
                        et_describe.setVisibility(View.GONE);
                        tv_describe.setText(et_describe.getText().toString());
                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    if(tisp.getCode()==200){
                        // After an image upload succeeds the full resume is reloaded, which
                        // rebuilds the image grid.
                        lookinfo();
                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private Handler handler5 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    if(tisp.getCode()==200){
                        // Same reload after an image delete succeeds.
                        lookinfo();
                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private Handler handler6 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume3:",""+tisp.getData());
                    if(tisp.getCode()==200){
                        // Refresh shows the server message in both outcomes, using a long toast.
                        Toast.makeText(mContext,tisp.getMessage(),Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(mContext,tisp.getMessage(),Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private Handler handler7 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case 1:
                    Tisp tisp= JSON.parseObject(message.obj.toString(),Tisp.class);
                    LogUtils.LOGD("editresume:",""+tisp.getData());
                    // The display setting reply is shown as a toast whether it succeeded or not.
                    if(tisp.getCode()==200){
                        shoTost(tisp.getMessage());
                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * 详细资料获取
     */

    private void lookinfo(){
        // Opens the loading dialog that handler closes. Requests carry the stored token and the
        // platform header, as every request in this class does.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/detail");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private void selectinfo(){
        // Asks for two classification types in one request: job statuses and education levels.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=current,education");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }
    
    private void currentSave(int id){
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/currentSave");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // Sends the numeric status id picked in state().
        params.addParameter("current", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    private void specialtysave(){
        Log.d("editresume",et_describe.getText().toString());
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/specialty");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // Sends the current editor text, which handler3 copies to the view on success.
        params.addParameter("specialty", et_describe.getText().toString());
        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }

    private void imgSave(String img){
        RequestParams params = new RequestParams(BaseUrl + "v1_0/personal/resume/imgAdd");
        // Multipart, because the image file is sent as the "file" body part.
        params.setMultipart(true);
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        params.addBodyParameter("file",new File(img),"multipart/form-data");
        HttpUtil.HttpsPostX(handler4, params, "UTF-8", 1, -1);
    }

    private void imgdel(int id){
        RequestParams params = new RequestParams(BaseUrl + "v1_0/personal/resume/imgDelete");
        params.setMultipart(true);
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // Removes the image with this server id.
        params.addParameter("id",id);
        HttpUtil.HttpsPostX(handler5, params, "UTF-8", 1, -1);
    }

    private void refresh(){
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/refresh");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // Posts with no body parameters, only the token and platform headers.
        HttpUtil.HttpsPostX(handler6, params, "UTF-8", 1, -1);
    }


    /**
     * 设置为公开或者隐私
     */

    private void state(int set) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/setDisplay");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        // Sends setting as confirmed in the conceal dialog.
        params.addParameter("display", set);
        HttpUtil.HttpsPostX(handler7, params, "UTF-8", 1, -1);
    }

    @Override
    public void getInfo(AllInfoGet allInfoGet) {
        // Stores the settings before lookinfo so handler can read the threshold when the detail
        // arrives.
        allinfo=allInfoGet;
        lookinfo();
    }
}
