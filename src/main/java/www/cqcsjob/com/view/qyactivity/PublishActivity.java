/*
 * Runs the employer's job-posting form: it loads the server's field rules and the picker lists,
 * lets the user fill fields through popups and child screens, checks the input and posts the job.
 * initView starts two GET requests at once; handler applies the field rules, hiding rows or
 * required markers, and keeps them in publishGet, while handler1 fills the job category,
 * experience, education and city lists that the popups read. Each picker method builds a fresh
 * PopupWindow into the shared popupWindow field, which onClick then shows, and the pick is written
 * into Loop fields or the wage and age integers. On the publish tap, isClick checks the form
 * against publishGet and assembles publishPost, save sends it, and handler2 re-enables the button
 * and opens the result screen on success.
 */
package www.cqcsjob.com.view.qyactivity;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzt.flowviews.view.FlowView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.PupUtilTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.enterprise.PublishBasicPost;
import www.cqcsjob.com.bean.enterprise.PublishContactPost;
import www.cqcsjob.com.bean.enterprise.PublishGet;
import www.cqcsjob.com.bean.enterprise.PublishPost;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.AppUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * initVariable overrides the BaseActivity setup method, and this class registers itself as the
 * single click listener for the title bar buttons and every form row, so all taps meet in onClick.
 */
public class PublishActivity extends BaseActivity {
    private TextView tv_menuname;
    private LinearLayout ll_back;
    private TextView tv_tisp;
    private TextView tv_open;
    private EditText et_name;
    private RelativeLayout rl_position;
    private TextView tv_position;
    private LinearLayout ll_experience;
    private TextView tv_experience;
    private LinearLayout ll_education;
    private TextView tv_education;
    private LinearLayout ll_treatment;
    private TextView tv_treatment;
    private RelativeLayout rl_amount;
    private TextView tv_amount;
    private EditText et_amount;
    private RelativeLayout rl_address;
    private TextView tv_address;
    private LinearLayout ll_detailedaddress;
    private EditText tv_detailedaddress;
    private EditText et_describe;
    private RelativeLayout rl_welfare;
    private TextView tv_welfareshow;
    private TextView tv_welfare;
    private FlowView fv_context;
    private RelativeLayout rl_department;
    private TextView tv_department;
    private EditText et_department;
    private RelativeLayout rl_age;
    private TextView tv_age;
    private TextView tv_ageshow;
    private RelativeLayout rl_customone;
    private TextView tv_customone;
    private TextView tv_customonename;
    private EditText et_customone;
    private RelativeLayout rl_customtwo;
    private TextView tv_customtwo;
    private TextView tv_customtwoname;
    private EditText et_customtwo;
    private RelativeLayout rl_customthree;
    private TextView tv_customthree;
    private TextView tv_customthreename;
    private EditText et_customthree;
    private RelativeLayout rl_contact;
    private TextView tv_contact;
    private LinearLayout ll_contact;
    private EditText et_contacts;
    private EditText et_phone;
    private RelativeLayout rl_tel;
    private TextView tv_tel;
    private EditText et_tel;
    private LinearLayout ll_synphone;
    private CheckBox cb_select;
    private RelativeLayout rl_weixin;
    private TextView tv_weixin;
    private EditText et_weixin;
    private RelativeLayout rl_mailbox;
    private TextView tv_mailbox;
    private EditText et_mailbox;
    private RelativeLayout rl_qq;
    private TextView tv_qq;
    private EditText et_qq;
    private ImageView iv_state;
    /**
     * Whether contact details are shown on the posting; starts true, flips on each iv_state tap,
     * and becomes is_display 1 or 0 in isClick.
     */
    private boolean fla = true;
    private TextView btn_publish;
    private ImageView iv_righttwo;
    private ImageView iv_right;
    /**
     * Holds whichever popup was built last; each picker method replaces it, and the dismiss
     * listeners inside a popup read this field when tapped, so they close the popup that is
     * current at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Tag values returned by the label screen under "tag"; isClick sends them as the tag array,
     * and they are passed back as the "tag" extra each time that screen is opened again.
     */
    private List<String> name =new ArrayList<>();
    /**
     * Display texts returned under "tagname", used only to draw the chips in fv_context; whether
     * the list is empty decides which of fv_context and tv_welfare is visible.
     */
    private List<String> tagname=new ArrayList<>();
    /**
     * Top-level job categories with their children, appended by handler1; empty until that reply
     * arrives.
     */
    private List<Jobcategory> getjobcategory = new ArrayList<>();
    /**
     * The three chosen job category levels; isClick sends their ids as category1 to category3, and
     * each keeps its id until another tap on that level overwrites it.
     */
    Loop postionone =new Loop();
    Loop postiontwo =new Loop();
    Loop postionthree=new Loop();
    /**
     * Experience options, replaced as a whole by handler1 and turned into TypeName rows each time
     * experience() builds its popup.
     */
    private List<Education> getexperience =new ArrayList<>();
    /**
     * experience and education hold the picked id and label; only the id goes into the post.
     */
    Loop experience =new Loop();
    private List<Education> geteducation =new ArrayList<>();
    Loop education=new Loop();
    /**
     * Monthly wage range from the salary popup; 0 and 0 mean negotiable, which isClick sends as
     * negotiable 1 with no wage numbers.
     */
    Integer minwage=0;
    Integer maxwage=0;
    /**
     * Top-level city entries, built the same way as getjobcategory and read by address().
     */
    private List<Jobcategory> getcitycategory=new ArrayList<>();
    /**
     * The three district levels picked in address(), sent by isClick as district1 to district3.
     */
    Loop addressone=new Loop();
    Loop addresstwo=new Loop();
    Loop addressthree=new Loop();
    /**
     * Location returned by the map screen; each stays 0 until a place is picked, and all three are
     * copied into the basic post as map_lat, map_lng and map_zoom.
     */
    double lat;
    double lng;
    float map_zoom;
    String address;
    /**
     * Age range from age(); 0 and 0 mean no limit and become age_na 1.
     */
    Integer minage=0;
    Integer maxage=0;
    /**
     * Request body reused across publish attempts; isClick replaces its basic and contact parts
     * each time it passes, and save serializes it.
     */
    PublishPost publishPost=new PublishPost();
    /**
     * Field rules from addPre; null until handler accepts a 200 reply, so each rule check first
     * goes through hasBasicRule or hasContactRule.
     */
    private PublishGet publishGet;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_publish);
        JTApplication.getInstance().addActivity(PublishActivity.this);
        init();
        initView();
    }

    /**
     * Sets up the title bar: a fixed title, a login-state icon chosen by whether the stored token
     * is empty, and the menu icon; all three buttons route to onClick.
     */
    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("发布职位");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=(ImageView)findViewById(R.id.iv_righttwo);
        // An empty "token" value counts as logged out and picks the first icon; onClick makes the
        // same test to choose between the login screen and centre().
        if(sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right=(ImageView)findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Binds every form view, hides the tag chips and the custom contact block until they are
     * chosen, wires the rows to onClick, then starts both GET requests. Their replies arrive later
     * on the handlers, so rows may be hidden by handler after the form is already on screen.
     */
    private void initView() {
        tv_tisp=(TextView)findViewById(R.id.tv_tisp);
        // The remaining posting count comes from the "num" extra and reads 3 when the caller
        // passes none.
        tv_tisp.setText("您还可发布"+getIntent().getIntExtra("num",3)+"条职位，升级套餐畅享更多会员权益");
        tv_open=(TextView)findViewById(R.id.tv_open);
        et_name=(EditText)findViewById(R.id.et_name);
        rl_position=(RelativeLayout)findViewById(R.id.rl_position);
        tv_position=(TextView)findViewById(R.id.tv_position);
        ll_experience=(LinearLayout)findViewById(R.id.ll_experience);
        tv_experience=(TextView)findViewById(R.id.tv_experience);
        ll_education=(LinearLayout)findViewById(R.id.ll_education);
        tv_education=(TextView)findViewById(R.id.tv_education);
        ll_treatment=(LinearLayout)findViewById(R.id.ll_treatment);
        tv_treatment=(TextView)findViewById(R.id.tv_treatment);
        rl_amount=(RelativeLayout)findViewById(R.id.rl_amount);
        tv_amount=(TextView)findViewById(R.id.tv_amount);
        et_amount=(EditText)findViewById(R.id.et_amount);
        rl_address=(RelativeLayout)findViewById(R.id.rl_address);
        tv_address=(TextView)findViewById(R.id.tv_address);
        ll_detailedaddress=(LinearLayout)findViewById(R.id.ll_detailedaddress);
        tv_detailedaddress=(EditText)findViewById(R.id.tv_detailedaddress);
        et_describe=(EditText)findViewById(R.id.et_describe);
        rl_welfare=(RelativeLayout)findViewById(R.id.rl_welfare);
        tv_welfareshow=(TextView)findViewById(R.id.tv_welfareshow);
        tv_welfare=(TextView)findViewById(R.id.tv_welfare);
        fv_context=(FlowView)findViewById(R.id.fv_context);
        // The chips stay hidden until the label screen returns at least one tag name.
        fv_context.setVisibility(View.GONE);
        rl_department=(RelativeLayout)findViewById(R.id.rl_department);
        tv_department=(TextView)findViewById(R.id.tv_department);
        et_department=(EditText)findViewById(R.id.et_department);
        rl_age=(RelativeLayout)findViewById(R.id.rl_age);
        tv_age=(TextView)findViewById(R.id.tv_age);
        tv_ageshow=(TextView)findViewById(R.id.tv_ageshow);
        rl_customone=(RelativeLayout)findViewById(R.id.rl_customone);
        tv_customone=(TextView)findViewById(R.id.tv_customone);
        tv_customonename=(TextView)findViewById(R.id.tv_customonename);
        et_customone=(EditText)findViewById(R.id.et_customone);
        rl_customtwo=(RelativeLayout)findViewById(R.id.rl_customtwo);
        tv_customtwo=(TextView)findViewById(R.id.tv_customtwo);
        tv_customtwoname=(TextView)findViewById(R.id.tv_customtwoname);
        et_customtwo=(EditText)findViewById(R.id.et_customtwo);
        rl_customthree=(RelativeLayout)findViewById(R.id.rl_customthree);
        tv_customthree=(TextView)findViewById(R.id.tv_customthree);
        tv_customthreename=(TextView)findViewById(R.id.tv_customthreename);
        et_customthree=(EditText)findViewById(R.id.et_customthree);
        rl_contact=(RelativeLayout)findViewById(R.id.rl_contact);
        tv_contact=(TextView)findViewById(R.id.tv_contact);
        ll_contact=(LinearLayout)findViewById(R.id.ll_contact);
        // Hidden means the company's own contact is used; only the second choice in the contact
        // popup shows it, and isClick branches on this visibility.
        ll_contact.setVisibility(View.GONE);
        et_contacts=(EditText)findViewById(R.id.et_contacts);
        et_phone=(EditText)findViewById(R.id.et_phone);
        rl_tel=(RelativeLayout)findViewById(R.id.rl_tel);
        tv_tel=(TextView)findViewById(R.id.tv_tel);
        et_tel=(EditText)findViewById(R.id.et_tel);
        ll_synphone=(LinearLayout)findViewById(R.id.ll_synphone);
        cb_select=(CheckBox)findViewById(R.id.cb_select);
        // With focus, enable and click turned off the box ignores touches, so its checked state
        // changes only through the ll_synphone branch of onClick, which also swaps its background
        // image.
        cb_select.setFocusable(false);
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        rl_weixin=(RelativeLayout)findViewById(R.id.rl_weixin);
        tv_weixin=(TextView)findViewById(R.id.tv_weixin);
        et_weixin=(EditText)findViewById(R.id.et_weixin);
        rl_mailbox=(RelativeLayout)findViewById(R.id.rl_mailbox);
        tv_mailbox=(TextView)findViewById(R.id.tv_mailbox);
        et_mailbox=(EditText)findViewById(R.id.et_mailbox);
        rl_qq=(RelativeLayout)findViewById(R.id.rl_qq);
        tv_qq=(TextView)findViewById(R.id.tv_qq);
        et_qq=(EditText)findViewById(R.id.et_qq);
        iv_state=(ImageView)findViewById(R.id.iv_state);
        btn_publish=(TextView)findViewById(R.id.btn_publish);
        tv_open.setOnClickListener(this);
        rl_position.setOnClickListener(this);
        ll_experience.setOnClickListener(this);
        ll_education.setOnClickListener(this);
        ll_treatment.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        ll_detailedaddress.setOnClickListener(this);
        rl_welfare.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        ll_synphone.setOnClickListener(this);
        iv_state.setOnClickListener(this);
        btn_publish.setOnClickListener(this);
        // Both requests run at once with separate handlers, so their replies may arrive in either
        // order.
        getaddPre();
        selinfo();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if(sp.getValue("token","").isEmpty()){
                    // No stored token opens the phone login screen instead of centre().
                    startActivity(new Intent(mContext,QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.tv_open:
                startActivity(new Intent(mContext,PackageUpgradeActivity.class));
                break;
            case R.id.rl_position:
                position();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_experience:
                experience();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_education:
                education();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_treatment:
                treatment();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.rl_address:
                address();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_detailedaddress:
                // The map picker opens only when the location service is on and neither
                // AppUtil.checkOp call returns MODE_IGNORED; otherwise a toast asks the user to
                // turn on the service or the app permission. It is started with request code 2,
                // and onActivityResult reads the place on result code 2.
                if (!AppUtil.isLocServiceEnable(this)){
                    shoTost("请开启定位服务");
                }else {
                    int checkOp = AppUtil.checkOp(this,2,"android:fine_location");
                    int checkOp1 = AppUtil.checkOp(this,1,"android:fine_location");
                    if (AppOpsManager.MODE_IGNORED != checkOp && AppOpsManager.MODE_IGNORED != checkOp1){
                        startActivityForResult(new Intent(this, MapPlaceChooseActivity.class), 2);
                    }else{
                        shoTost("请开启app定位权限");
                    }
                }
                break;
            case R.id.rl_welfare:
                // The current tag values go along as "tag"; the cast to Serializable holds because
                // name is an ArrayList. The label screen answers with result code 3.
                Intent intentfour=new Intent(mContext,EnterpriseLabelActivity.class);
                intentfour.putExtra("tag",(Serializable)name);
                startActivityForResult(intentfour,3);
                break;
            case R.id.rl_age:
                age();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.rl_contact:
                contact();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_synphone:
                // Toggles copying the mobile number into the weixin field: checking copies
                // et_phone as it reads at that moment, and later edits to the phone are not
                // followed; unchecking clears the weixin field.
                if(cb_select.isChecked()){
                    et_weixin.setText("");
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                }else {
                    et_weixin.setText(et_phone.getText().toString());
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_select.setChecked(true);
                }
                break;
            case R.id.iv_state:
                // The icon and fla change together; isClick turns fla into the contact is_display
                // flag.
                if(fla==true){
                    iv_state.setBackgroundResource(R.mipmap.colse);
                    fla=false;
                }else {
                    iv_state.setBackgroundResource(R.mipmap.open);
                    fla=true;
                }
                break;
            case R.id.btn_publish:
                // The button is made unclickable before the request so further taps are ignored
                // while it is pending; handler2 makes it clickable again whatever the reply. When
                // isClick fails the button stays clickable and nothing is sent.
                if(isClick())
                {
                    btn_publish.setClickable(false);
                    save();
                }
                break;
        }
    }
    /**
     * Checks the form in screen order and stops at the first problem with a toast and false. Name,
     * category, experience, education, work place, detailed address and description are checked on
     * every call; other fields count as required only when publishGet has a rule for them with
     * is_display 1 and is_require 1, so with no rules loaded they are skipped. Passing also builds
     * the basic and contact posts and stores them in publishPost, which save sends.
     */
    public boolean isClick()
    {
        if(et_name.getText().toString().isEmpty()){
            shoTost("请填写职位名称");
            return false;
        }
        // Only the displayed text is checked; the ids sent later come from postionone to
        // postionthree, which each level tap in the position popup updates as it happens.
        if(tv_position.getText().toString().isEmpty()){
            shoTost("请选择职位类别");
            return false;
        }
        if(tv_experience.getText().toString().isEmpty()){
            shoTost("请选择经验要求");
            return false;
        }
        if(tv_education.getText().toString().isEmpty()){
            shoTost("请选择学历要求");
            return false;
        }
        // Salary is checked only under a negotiable rule that is both displayed and required;
        // choosing negotiable in the popup still fills the text, so it passes.
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getNegotiable()!=null&&publishGet.getField_rule().getBasic().getNegotiable().getIs_display()==1&&publishGet.getField_rule().getBasic().getNegotiable().getIs_require()==1){
            if(tv_treatment.getText().toString().isEmpty()){
                shoTost("请选择薪资待遇");
                return false;
            }
        }
        if(tv_address.getText().toString().isEmpty()){
            shoTost("请选择工作地方");
            return false;
        }
        // The detailed address is an EditText, so typed text passes this check even when no map
        // place was picked and the coordinates are still 0.
        if(tv_detailedaddress.getText().toString().isEmpty()){
            shoTost("请标注详细工作地址");
            return false;
        }
        if(et_describe.getText().toString().isEmpty()){
            shoTost("请填写详细的职位描述");
            return false;
        }
        // tv_welfare stays visible while no tag names are chosen, so its visibility stands for an
        // empty tag choice.
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getTag()!=null&&publishGet.getField_rule().getBasic().getTag().getIs_display()==1&&publishGet.getField_rule().getBasic().getTag().getIs_require()==1){
            if(tv_welfare.getVisibility()==View.VISIBLE){
                shoTost("请选择岗位福利");
                return false;
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getDepartment()!=null&&publishGet.getField_rule().getBasic().getDepartment().getIs_display()==1&&publishGet.getField_rule().getBasic().getDepartment().getIs_require()==1){
            if(et_department.getText().toString().isEmpty()){
                shoTost("请填写所属部门");
                return false;
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getAge()!=null&&publishGet.getField_rule().getBasic().getAge().getIs_display()==1&&publishGet.getField_rule().getBasic().getAge().getIs_require()==1){
            if(tv_age.getText().toString().isEmpty()){
                shoTost("请选择年龄范围");
                return false;
            }
        }
        // The toast names the custom field with the field_cn text from the server, the same text
        // handler put on the row label.
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getCustom_field_1()!=null&&publishGet.getField_rule().getBasic().getCustom_field_1().getIs_display()==1&&publishGet.getField_rule().getBasic().getCustom_field_1().getIs_require()==1){
            if(et_customone.getText().toString().isEmpty()){
                shoTost("请填写"+publishGet.getField_rule().getBasic().getCustom_field_1().getField_cn());
                return false;
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getCustom_field_2()!=null&&publishGet.getField_rule().getBasic().getCustom_field_2().getIs_display()==1&&publishGet.getField_rule().getBasic().getCustom_field_2().getIs_require()==1){
            if(et_customtwo.getText().toString().isEmpty()){
                shoTost("请填写"+publishGet.getField_rule().getBasic().getCustom_field_2().getField_cn());
                return false;
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getCustom_field_3()!=null&&publishGet.getField_rule().getBasic().getCustom_field_3().getIs_display()==1&&publishGet.getField_rule().getBasic().getCustom_field_3().getIs_require()==1){
            if(et_customthree.getText().toString().isEmpty()){
                shoTost("请填写"+publishGet.getField_rule().getBasic().getCustom_field_3().getField_cn());
                return false;
            }
        }
        // The basic part is valid from here on; values are copied into a new PublishBasicPost each
        // call.
        PublishBasicPost publishBasicPost=new PublishBasicPost();
        publishBasicPost.setJobname(et_name.getText().toString());
        publishBasicPost.setCategory1(postionone.getId());
        publishBasicPost.setCategory2(postiontwo.getId());
        publishBasicPost.setCategory3(postionthree.getId());
        publishBasicPost.setExperience(experience.getId());
        publishBasicPost.setEducation(education.getId());
        // 0 and 0 is how the salary popup records negotiable, so no wage numbers are sent then.
        // Example: confirming 3000 and 3500 sends negotiable 0, minwage 3000 and maxwage 3500.
        if(minwage==0&&maxwage==0){
            publishBasicPost.setNegotiable(1);
        }else{
            publishBasicPost.setNegotiable(0);
            publishBasicPost.setMinwage(minwage);
            publishBasicPost.setMaxwage(maxwage);
        }
        // An empty amount is sent as 0; any other text goes through Integer.parseInt, which throws
        // NumberFormatException for text that is not a plain int.
        if(et_amount.getText().toString().isEmpty()){
            publishBasicPost.setAmount(0);
        }else {
            publishBasicPost.setAmount(Integer.parseInt(et_amount.getText().toString()));
        }
        publishBasicPost.setDistrict1(addressone.getId());
        publishBasicPost.setDistrict2(addresstwo.getId());
        publishBasicPost.setDistrict3(addressthree.getId());
        publishBasicPost.setContent(et_describe.getText().toString());
        // name holds the tag values from the label screen, not the display texts kept in tagname.
        publishBasicPost.setTag(name.toArray(new String[0]));
        publishBasicPost.setDepartment(et_department.getText().toString());
        // Age fields are sent only while the age row is visible, that is when the age rule has not
        // hidden it. Example: picking the 20 to 30 option sends age_na 0, minage 20 and maxage 30;
        // the no-limit option sends age_na 1.
        if(rl_age.getVisibility()==View.VISIBLE)
        {
            if(minage==0&&maxage==0) {
                publishBasicPost.setAge_na(1);
            }else {
                publishBasicPost.setAge_na(0);
                publishBasicPost.setMinage(minage);
                publishBasicPost.setMaxage(maxage);
            }
        }
        publishBasicPost.setMap_lat(lat);
        publishBasicPost.setMap_lng(lng);
        publishBasicPost.setMap_zoom(map_zoom);
        publishBasicPost.setAddress(tv_detailedaddress.getText().toString());
        publishBasicPost.setCustom_field_1(et_customone.getText().toString());
        publishBasicPost.setCustom_field_2(et_customtwo.getText().toString());
        publishBasicPost.setCustom_field_3(et_customthree.getText().toString());
        PublishContactPost publishContactPost=new PublishContactPost();
        // The custom contact block is checked only when visible; contact name and a valid mobile
        // are then required on every call, while landline, weixin, email and QQ depend on their
        // rules. A hidden block sends use_company_contact 1 and no contact fields.
        if(ll_contact.getVisibility()==View.VISIBLE){
            if(et_contacts.getText().toString().isEmpty()){
                shoTost("请填写联系人");
                return false;
            }
            if(!StringUtil.isMobilephone(et_phone.getText().toString())){
                shoTost("请输入正确手机号");
                return false;
            }
            // Format checks run only when the rule requires the field; an optional landline or
            // email is sent as typed without a format check.
            if(hasContactRule()&&publishGet.getField_rule().getContact().getTelephone()!=null&&publishGet.getField_rule().getContact().getTelephone().getIs_display()==1&&publishGet.getField_rule().getContact().getTelephone().getIs_require()==1){
                if(!StringUtil.isTelephone(et_tel.getText().toString())){
                    shoTost("固话格式不正确");
                    return false;
                }
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getWeixin()!=null&&publishGet.getField_rule().getContact().getWeixin().getIs_display()==1&&publishGet.getField_rule().getContact().getWeixin().getIs_require()==1){
                if(et_weixin.getText().toString().isEmpty()){
                    shoTost("请填写联系微信");
                    return false;
                }
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getEmail()!=null&&publishGet.getField_rule().getContact().getEmail().getIs_display()==1&&publishGet.getField_rule().getContact().getEmail().getIs_require()==1){
                if(!StringUtil.isEmail(et_mailbox.getText().toString())){
                    shoTost("邮箱格式不正确");
                    return false;
                }
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getQq()!=null&&publishGet.getField_rule().getContact().getQq().getIs_display()==1&&publishGet.getField_rule().getContact().getQq().getIs_require()==1){
                if(et_qq.getText().toString().isEmpty()){
                    shoTost("请填写联系QQ");
                    return false;
                }
            }
            // use_company_contact 0 tells the post that the fields below carry the contact to use.
            publishContactPost.setUse_company_contact(0);
            publishContactPost.setContact(et_contacts.getText().toString());
            publishContactPost.setMobile(et_phone.getText().toString());
            publishContactPost.setTelephone(et_tel.getText().toString());
            publishContactPost.setEmail(et_mailbox.getText().toString());
            publishContactPost.setWeixin(et_weixin.getText().toString());
            publishContactPost.setQq(et_qq.getText().toString());
        }else {
            publishContactPost.setUse_company_contact(1);
        }
        // fla starts true, so contacts are displayed unless iv_state was tapped an odd number of
        // times.
        if(fla==true){
            publishContactPost.setIs_display(1);
        }else {
            publishContactPost.setIs_display(0);
        }
        // publishPost is overwritten on every passing check, so a retry after a failed save sends
        // the form as it is now.
        publishPost.setBasic(publishBasicPost);
        publishPost.setContact(publishContactPost);
        return true;
    }
    /**
     * True only when publishGet, its field_rule and the basic section all exist; callers add a
     * null check on the specific field before reading is_display and is_require.
     */
    private boolean hasBasicRule() {
        return publishGet!=null&&publishGet.getField_rule()!=null&&publishGet.getField_rule().getBasic()!=null;
    }
    /**
     * Same test as hasBasicRule for the contact section of the rules.
     */
    private boolean hasContactRule() {
        return publishGet!=null&&publishGet.getField_rule()!=null&&publishGet.getField_rule().getContact()!=null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2:
                // Missing coordinates read as 0; the returned address replaces whatever was typed
                // in the detailed-address field.
                lat = data.getDoubleExtra("latitude", 0);
                lng = data.getDoubleExtra("longitude", 0);
                map_zoom = data.getFloatExtra("map_zoom", 0);
                address = data.getStringExtra("address");
                tv_detailedaddress.setText(address);
                break;
            case 3:
                // Both lists are cleared first so the returned choice replaces the old one instead
                // of adding to it; the casts assume both extras are collections of strings.
                name.clear();
                tagname.clear();
                name.addAll((Collection<? extends String>) data.getSerializableExtra("tag"));
                tagname.addAll((Collection<? extends String>) data.getSerializableExtra("tagname"));
                if(tagname.size()>0)
                {
                    tv_welfare.setVisibility(View.GONE);
                    fv_context.setVisibility(View.VISIBLE);
                    // One chip is drawn per tag name, and rl_welfare then goes through
                    // SupportMultipleScreensUtil.scale again, as each popup view does after
                    // inflation.
                    fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(tagname.toArray(new String[0]), R.layout.textview, 1, false).setUseSelected(false);
                    SupportMultipleScreensUtil.scale(rl_welfare);
                }else {
                    // An empty returned choice brings the placeholder back, which also makes the
                    // required-tag check in isClick fail again.
                    fv_context.setVisibility(View.GONE);
                    tv_welfare.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds the popup that chooses between the company's contact and separate details; the choice
     * sets the tv_contact text and the visibility of ll_contact, which isClick reads. Tapping the
     * dim view or the close icon dismisses without changing either.
     */
    public void contact(){
        // When isShowing(this) holds and a focused view has a window token, the soft keyboard is
        // hidden before the popup is built.
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_contact, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        // Full screen and focusable; with a background drawable set and outside touch on, touches
        // outside the popup dismiss it. The dim view gets alpha 80 of 255 and dismisses the popup
        // on tap.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ImageView iv_colse = (ImageView)popupView.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_qiyeinfo = (TextView)popupView.findViewById(R.id.tv_qiyeinfo);
        TextView tv_other = (TextView)popupView.findViewById(R.id.tv_other);
        tv_qiyeinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_contact.setText("使用企业资料联系方式");
                ll_contact.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_contact.setText("使用其他联系方式");
                ll_contact.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Builds a three-column cascade over getjobcategory: a first-level tap fills and shows column
     * two, a second-level tap fills and shows column three, and a third-level tap sets tv_position
     * and closes the popup. The path is tracked in the shared list MethodUtils.select, which
     * address() also uses, so each of them clears it on opening.
     */
    public void position(){
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        MethodUtils.select.clear();
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        // Unlike the list popups this one wraps its height and has outside touch off, so it closes
        // through the dim view or a final pick.
        popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        View view=popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info=new ArrayList<>();
        // Column one is filled now from getjobcategory; columns two and three start empty and are
        // refilled on each tap.
        MethodUtils.showtwo(getjobcategory,info);
        final List<TypeName> infotwo=new ArrayList<>();
        final List<TypeName> infothree=new ArrayList<>();
        RecyclerView rlv_dataone=(RecyclerView)popupView.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo =(RecyclerView)popupView.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree =(RecyclerView)popupView.findViewById(R.id.rlv_datathree);
        GridLayoutManager manager= new GridLayoutManager(mContext,1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlv_dataone.setLayoutManager(manager);
        final PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext,info,1);
        rlv_dataone.setAdapter(adapter);
        GridLayoutManager managertwo= new GridLayoutManager(mContext,1);
        managertwo.setOrientation(OrientationHelper.VERTICAL);
        rlv_datatwo.setLayoutManager(managertwo);
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext,infotwo,1);
        rlv_datatwo.setAdapter(adaptertwo);
        GridLayoutManager managerthree= new GridLayoutManager(mContext,1);
        managerthree.setOrientation(OrientationHelper.VERTICAL);
        rlv_datathree.setLayoutManager(managerthree);
        // The third column's adapter gets 2 where the other two get 1.
        final PupUtilTwoAdapter adapterthree = new PupUtilTwoAdapter(mContext,infothree,2);
        rlv_datathree.setAdapter(adapterthree);
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A first-level tap restarts the path: select becomes just this item before
                // showtwo refills infotwo. Column three is hidden because its rows belong to the
                // previous second-level pick.
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(position));
                postionone.setId(Integer.parseInt(info.get(position).getId()));
                postionone.setValue(info.get(position).getName());
                MethodUtils.showtwo(getjobcategory,infotwo);
                // MethodUtils.item runs on the column before the tapped row gets the highlight
                // colours, and column one turns grey as the focus moves to column two.
                MethodUtils.item(rlv_dataone);
                TextView tv_item=(TextView)view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_datathree.setVisibility(View.GONE);
                adaptertwo.notifyDataSetChanged();
            }
        });
        adaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps select at two entries after a second-level tap. Example: after A then B it
                // is [A, B]; tapping B2 removes B and gives [A, B2] rather than [A, B, B2].
                if(MethodUtils.select.size()==2){
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                postiontwo.setId(Integer.parseInt(infotwo.get(position).getId()));
                postiontwo.setValue(infotwo.get(position).getName());
                MethodUtils.showtwo(getjobcategory,infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_item=(TextView)view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datathree.setVisibility(View.VISIBLE);
                adapterthree.notifyDataSetChanged();
            }
        });
        adapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The third tap appends, so select ends as the three levels in order and its last
                // entry is the item just tapped, whose name becomes the category text.
                MethodUtils.select.add(infothree.get(position));
                postionthree.setId(Integer.parseInt(infothree.get(position).getId()));
                postionthree.setValue(infothree.get(position).getName());
                tv_position.setText(MethodUtils.select.get(MethodUtils.select.size()-1).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Turns getexperience into TypeName rows, with ids converted to strings, and shows them in one
     * column; a tap stores the label in tv_experience and the id, parsed back from the string, in
     * experience, then closes the popup. Before handler1 has replied the list is empty.
     */
    public void experience(){
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info =new ArrayList<>();
        for (int i=0;i<getexperience.size();i++){
            TypeName typeName =new TypeName();
            typeName.setId(getexperience.get(i).getId()+"");
            typeName.setName(getexperience.get(i).getName());
            info .add(typeName);
        }
        RecyclerView rlv_data=(RecyclerView)popupView.findViewById(R.id.rlv_data);
        GridLayoutManager manager= new GridLayoutManager(mContext,1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlv_data.setLayoutManager(manager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext,info);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tv_experience.setText(info.get(position).getName());
                experience.setId(Integer.parseInt(info.get(position).getId()));
                experience.setValue(info.get(position).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Same single-column picker as experience(), built from geteducation and writing tv_education
     * and education.
     */
    public void education(){
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info =new ArrayList<>();
        for (int i=0;i<geteducation.size();i++){
            TypeName typeName =new TypeName();
            typeName.setId(geteducation.get(i).getId()+"");
            typeName.setName(geteducation.get(i).getName());
            info .add(typeName);
        }
        RecyclerView rlv_data=(RecyclerView)popupView.findViewById(R.id.rlv_data);
        GridLayoutManager manager= new GridLayoutManager(mContext,1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlv_data.setLayoutManager(manager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext,info);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tv_education.setText(info.get(position).getName());
                education.setId(Integer.parseInt(info.get(position).getId()));
                education.setValue(info.get(position).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Salary popup with two steppers: the lower and upper values move by 500 up to 15000 and by
     * 5000 above it, and a negotiable box greys both numbers and blocks every stepper. The
     * starting numbers come from the layout, since the code only reads them. The confirm button
     * writes minwage and maxwage, or 0 and 0 when negotiable, and the matching tv_treatment text.
     */
    public void treatment(){
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_moneyutil, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_box=(LinearLayout)popupView.findViewById(R.id.ll_box);
        // The empty listener makes the box clickable, so taps on the box are consumed by it.
        ll_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView iv_define = (TextView)popupView.findViewById(R.id.iv_define);
        TextView tv_reduce = (TextView)popupView.findViewById(R.id.tv_reduce);
        final TextView tv_minmoney = (TextView)popupView.findViewById(R.id.tv_minmoney);
        TextView tv_add = (TextView)popupView.findViewById(R.id.tv_add);
        TextView tv_reducetwo = (TextView)popupView.findViewById(R.id.tv_reducetwo);
        final TextView tv_maxmoney = (TextView)popupView.findViewById(R.id.tv_maxmoney);
        TextView tv_addtwo = (TextView)popupView.findViewById(R.id.tv_addtwo);
        LinearLayout  ll_mianyi= (LinearLayout)popupView.findViewById(R.id.ll_mianyi);
        final CheckBox cb_selecttwo = (CheckBox)popupView.findViewById(R.id.cb_selecttwo);
        cb_selecttwo.setFocusable(false);
        cb_selecttwo.setEnabled(false);
        cb_selecttwo.setClickable(false);
        // The checkbox itself is disabled, so this row toggles it; checked means negotiable and
        // turns both numbers grey.
        ll_mianyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_selecttwo.isChecked()) {
                    cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_selecttwo.setChecked(false);
                    tv_minmoney.setTextColor(Color.parseColor("#333333"));
                    tv_maxmoney.setTextColor(Color.parseColor("#333333"));
                } else {
                    cb_selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_selecttwo.setChecked(true);
                    tv_minmoney.setTextColor(Color.parseColor("#999999"));
                    tv_maxmoney.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        // Lowers the minimum by 5000 above 15000 and by 500 otherwise, stopping at 1000. Example:
        // 16000 goes to 11000, 15000 goes to 14500, and 1000 stays. The maximum is not touched
        // here.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()) {
                    if(Integer.parseInt(tv_minmoney.getText().toString())>15000){
                        tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) - 5000) + "");
                    }else{
                        if(!tv_minmoney.getText().toString().equals("1000")){
                            tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) - 500) + "");
                        }
                    }
                }
            }
        });
        // Raises the minimum unless it reads exactly 95000, then resets the maximum above it. From
        // 15000 up both step by 5000: 15000 gives 20000 and 25000. Below that the minimum steps by
        // 500 and the maximum sits 500 above it, or 5000 above once the new minimum reaches 15000:
        // 14500 gives 15000 and 20000, and 3000 gives 3500 and 4000.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()) {
                    if(!tv_minmoney.getText().toString().equals("95000")){
                        if(Integer.parseInt(tv_minmoney.getText().toString())>=15000){
                            tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 5000) + "");
                            tv_maxmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 5000) + "");
                        }else {
                            tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 500) + "");
                            if(Integer.parseInt(tv_minmoney.getText().toString())>=15000){
                                tv_maxmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 5000) + "");
                            }else {
                                tv_maxmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 500) + "");
                            }
                        }
                    }
                }
            }
        });
        tv_reducetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()) {
                    // The lower salary can never go below the minimum plus 500, so one step after
                    // the minimum is the floor. Above 15000 the step is 5000, below it is 500.
                    // Example: with min 3000 and max 4000, one tap gives 3500, and the next tap is
                    // ignored because 3500 equals 3000 + 500. A 5000 step stops at min + 500,
                    // so the maximum never drops below it.
                    if(!tv_maxmoney.getText().toString().equals((Integer.parseInt(tv_minmoney.getText().toString())+500)+"")){
                        if(Integer.parseInt(tv_maxmoney.getText().toString())>15000){
                            tv_maxmoney.setText(Math.max(Integer.parseInt(tv_maxmoney.getText().toString()) - 5000, Integer.parseInt(tv_minmoney.getText().toString()) + 500) + "");
                        }else {
                            // At or below 15000 the step is 500, so 15000 becomes 14500.
                            tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) - 500) + "");
                        }
                    }
                }
            }
        });
        // Raises the maximum unless it reads exactly 100000: by 5000 from 15000 up, else by 500.
        // Example: 14500 goes to 15000, then 20000. The text comparison stops it only when the
        // value lands exactly on 100000.
        tv_addtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()) {
                    if(!tv_maxmoney.getText().toString().equals("100000")){
                        if(Integer.parseInt(tv_maxmoney.getText().toString())>=15000){
                            tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) + 5000) + "");
                        }else {
                            tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) + 500) + "");
                        }
                    }
                }
            }
        });
        // When not negotiable both texts are parsed into the wage fields and shown as the range
        // with a per-month suffix; negotiable stores 0 and 0, which isClick turns into negotiable
        // 1.
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()) {
                    minwage=Integer.parseInt(tv_minmoney.getText().toString());
                    maxwage=Integer.parseInt(tv_maxmoney.getText().toString());
                    tv_treatment.setText(minwage+"~"+maxwage+"/月");
                }else{
                    minwage=0;
                    maxwage=0;
                    tv_treatment.setText("面议");
                }
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Same three-column cascade as position(), fed from getcitycategory and writing addressone to
     * addressthree and tv_address. It clears the shared MethodUtils.select on opening, so a path
     * left by the job popup is not carried over.
     */
    public void address()
    {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        MethodUtils.select.clear();
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        View view = popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info=new ArrayList<>();
        MethodUtils.showtwo(getcitycategory,info);
        final List<TypeName> infotwo=new ArrayList<>();
        final List<TypeName> infothree=new ArrayList<>();
        RecyclerView rlv_data =(RecyclerView)popupView.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo =(RecyclerView)popupView.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree =(RecyclerView)popupView.findViewById(R.id.rlv_datathree);
        GridLayoutManager manager= new GridLayoutManager(mContext,1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlv_data.setLayoutManager(manager);
        final PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext,info,1);
        rlv_data.setAdapter(adapter);
        GridLayoutManager managertwo= new GridLayoutManager(mContext,1);
        managertwo.setOrientation(OrientationHelper.VERTICAL);
        rlv_datatwo.setLayoutManager(managertwo);
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext,infotwo,1);
        rlv_datatwo.setAdapter(adaptertwo);
        GridLayoutManager managerthree= new GridLayoutManager(mContext,1);
        managerthree.setOrientation(OrientationHelper.VERTICAL);
        rlv_datathree.setLayoutManager(managerthree);
        final PupUtilTwoAdapter adapterthree = new PupUtilTwoAdapter(mContext,infothree,2);
        rlv_datathree.setAdapter(adapterthree);
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(position));
                addressone.setId(Integer.parseInt(info.get(position).getId()));
                addressone.setValue(info.get(position).getName());
                MethodUtils.showtwo(getcitycategory,infotwo);
                MethodUtils.item(rlv_data);
                TextView tv_item=(TextView)view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_data.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_datathree.setVisibility(View.GONE);
                adaptertwo.notifyDataSetChanged();
            }
        });
        adaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same two-entry rule as the job popup: another second-level tap replaces the
                // earlier one in select.
                if(MethodUtils.select.size()==2){
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                addresstwo.setId(Integer.parseInt(infotwo.get(position).getId()));
                addresstwo.setValue(infotwo.get(position).getName());
                MethodUtils.showtwo(getcitycategory,infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_item=(TextView)view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_data.setBackgroundColor(Color.parseColor("#999999"));
                rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datathree.setVisibility(View.VISIBLE);
                adapterthree.notifyDataSetChanged();
            }
        });
        adapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MethodUtils.select.add(infothree.get(position));
                addressthree.setId(Integer.parseInt(infothree.get(position).getId()));
                addressthree.setValue(infothree.get(position).getName());
                // The last entry of select is the district just tapped, so its name becomes the
                // work place text.
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size()-1).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Reuses the dialog_money layout as a fixed list of age ranges; each option stores a minage
     * and maxage pair and copies its own text into tv_age. The no-limit option stores 0 and 0. The
     * last option stores 50 and 65 and keeps the text from the layout, since it is the only one
     * not given text here.
     */
    public void age(){
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_money, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = popupView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_name=(TextView)popupView.findViewById(R.id.tv_name);
        tv_name.setText("年龄要求");
        final TextView tv_one =(TextView)popupView.findViewById(R.id.tv_one);
        tv_one.setText("不限");
        final TextView tv_three =(TextView)popupView.findViewById(R.id.tv_three);
        tv_three .setText("16~20岁");
        final TextView tv_four =(TextView)popupView.findViewById(R.id.tv_four);
        tv_four.setText("20~30岁");
        final TextView tv_five =(TextView)popupView.findViewById(R.id.tv_five);
        tv_five.setText("30~40岁");
        final TextView tv_six =(TextView)popupView.findViewById(R.id.tv_six);
        tv_six.setVisibility(View.VISIBLE);
        tv_six.setText("40~50岁");
        final TextView tv_seven =(TextView)popupView.findViewById(R.id.tv_seven);
        tv_seven.setVisibility(View.VISIBLE);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minage=0;
                maxage=0;
                tv_age.setText(tv_one.getText().toString());
                popupWindow.dismiss();
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minage=16;
                maxage=20;
                tv_age.setText(tv_three.getText().toString());
                popupWindow.dismiss();
            }
        });
        tv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minage=20;
                maxage=30;
                tv_age.setText(tv_four.getText().toString());
                popupWindow.dismiss();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minage=30;
                maxage=40;
                tv_age.setText(tv_five.getText().toString());
                popupWindow.dismiss();
            }
        });
        tv_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minage=40;
                maxage=50;
                tv_age.setText(tv_six.getText().toString());
                popupWindow.dismiss();
            }
        });
        // Example: this option makes isClick send age_na 0, minage 50 and maxage 65.
        tv_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minage=50;
                maxage=65;
                tv_age.setText(tv_seven.getText().toString());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Requests the add-job preparation data with the stored token and a platform header;
     * HttpUtil.TqGetX hands the reply to handler.
     */
    public void getaddPre(){
        NetParams commonparamspre = new NetParams(BaseUrl + "v1_0/company/job/addPre");
        commonparamspre.addHeader("user-token", sp.getValue("token",""));
        commonparamspre.addHeader("platform","app");
        HttpUtil.TqGetX(handler, commonparamspre, "UTF-8", 1,-1);
    }
    /**
     * Applies the field rules from addPre. A message whose what is not 1 only shows a busy toast;
     * otherwise the body is parsed as Tisp, and on code 200 its data becomes publishGet. For each
     * rule present, is_display other than 1 hides the whole row (GONE) and is_require other than 1
     * hides only the required marker (INVISIBLE, so the row keeps its space). Rows without a rule
     * keep the layout's state, and this code only hides rows, never shows them.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what != 1) {
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            } else {
                Tisp recolist = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("publish:" , recolist.getData()+"");
                if (recolist.getCode()==200 ){
                    publishGet= JSON.parseObject(recolist.getData(),PublishGet.class);
                    if(publishGet.getField_rule()!=null){
                        if(publishGet.getField_rule().getBasic()!=null){
                            if(publishGet.getField_rule().getBasic().getDepartment()!=null){
                                if(publishGet.getField_rule().getBasic().getDepartment().getIs_display()!=1){
                                    rl_department.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getBasic().getDepartment().getIs_require()!=1){
                                    tv_department.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getBasic().getAge()!=null){
                                if(publishGet.getField_rule().getBasic().getAge().getIs_display()!=1){
                                    rl_age.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getBasic().getAge().getIs_require()!=1){
                                    tv_ageshow.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getBasic().getTag()!=null){
                                if(publishGet.getField_rule().getBasic().getTag().getIs_display()!=1){
                                    rl_welfare.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getBasic().getTag().getIs_require()!=1){
                                    tv_welfareshow.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getBasic().getAmount()!=null){
                                if(publishGet.getField_rule().getBasic().getAmount().getIs_display()!=1){
                                    rl_amount.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getBasic().getAmount().getIs_require()!=1){
                                    tv_amount.setVisibility(View.INVISIBLE);
                                }
                            }
                            // The salary rule has only a display check here; whether it is
                            // required is read in isClick.
                            if(publishGet.getField_rule().getBasic().getNegotiable()!=null){
                                if(publishGet.getField_rule().getBasic().getNegotiable().getIs_display()!=1){
                                    ll_treatment.setVisibility(View.GONE);
                                }
                            }
                            // A displayed custom field also takes its row label from field_cn.
                            if(publishGet.getField_rule().getBasic().getCustom_field_1()!=null){
                                if(publishGet.getField_rule().getBasic().getCustom_field_1().getIs_display()!=1){
                                    rl_customone.setVisibility(View.GONE);
                                }else {
                                    tv_customonename.setText(publishGet.getField_rule().getBasic().getCustom_field_1().getField_cn());
                                }
                                if(publishGet.getField_rule().getBasic().getCustom_field_1().getIs_require()!=1){
                                    tv_customone.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getBasic().getCustom_field_2()!=null){
                                if(publishGet.getField_rule().getBasic().getCustom_field_2().getIs_display()!=1){
                                    rl_customtwo.setVisibility(View.GONE);
                                }else {
                                    tv_customtwoname.setText(publishGet.getField_rule().getBasic().getCustom_field_2().getField_cn());
                                }
                                if(publishGet.getField_rule().getBasic().getCustom_field_2().getIs_require()!=1){
                                    tv_customtwo.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getBasic().getCustom_field_3()!=null){
                                if(publishGet.getField_rule().getBasic().getCustom_field_3().getIs_display()!=1){
                                    rl_customthree.setVisibility(View.GONE);
                                }else {
                                    tv_customthreename.setText(publishGet.getField_rule().getBasic().getCustom_field_3().getField_cn());
                                }
                                if(publishGet.getField_rule().getBasic().getCustom_field_3().getIs_require()!=1){
                                    tv_customthree.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        // Contact rules; the contact name and mobile have none and are required by
                        // isClick whenever the custom block is shown.
                        if(publishGet.getField_rule().getContact()!=null){
                            if(publishGet.getField_rule().getContact().getWeixin()!=null){
                                if(publishGet.getField_rule().getContact().getWeixin().getIs_display()!=1){
                                    rl_weixin.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getContact().getWeixin().getIs_require()!=1){
                                    tv_weixin.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getContact().getTelephone()!=null){
                                if(publishGet.getField_rule().getContact().getTelephone().getIs_display()!=1){
                                    rl_tel.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getContact().getTelephone().getIs_require()!=1){
                                    tv_tel.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getContact().getQq()!=null){
                                if(publishGet.getField_rule().getContact().getQq().getIs_display()!=1){
                                    rl_qq.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getContact().getQq().getIs_require()!=1){
                                    tv_qq.setVisibility(View.INVISIBLE);
                                }
                            }
                            if(publishGet.getField_rule().getContact().getEmail()!=null){
                                if(publishGet.getField_rule().getContact().getEmail().getIs_display()!=1){
                                    rl_mailbox.setVisibility(View.GONE);
                                }
                                if(publishGet.getField_rule().getContact().getEmail().getIs_require()!=1){
                                    tv_mailbox.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // Any other code shows the server message and leaves publishGet null, so
                    // isClick treats every optional field as not required.
                    shoTost(recolist.getMessage());
                }
            }
            // Returning false lets the Handler run its own handleMessage as well.
            return false;
        }
    });
    /**
     * Requests four lists in one call, named in the type query: job categories, experience,
     * education and city categories; handler1 stores them.
     */
    public void selinfo(){
        NetParams commonparams = new NetParams(BaseUrl + "v1_0/home/classify/index?type=jobcategory,experience,education,citycategory");
        commonparams.addHeader("user-token", sp.getValue("token",""));
        commonparams.addHeader("platform","app");
        HttpUtil.TqGetX(handler1, commonparams, "UTF-8", 1,-1);
    }
    /**
     * Fills the picker data. Job and city categories are rebuilt entry by entry, copying label,
     * value and the children array into Jobcategory objects appended to the existing lists;
     * experience and education are parsed straight into Education lists that replace the old ones.
     * experience() and education() copy their list when built, so opening them before this reply
     * shows an empty list.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what != 1) {
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            } else {
                Tisp recolist = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("publish:" , recolist.getData()+"");
                if (recolist.getCode()==200 ){
                    JSONObject jsonint= JSONObject.parseObject(recolist.getData());
                    JSONArray jsonjobcategory=jsonint.getJSONArray("jobcategory");
                    for(int i=0;i<jsonjobcategory.size();i++){
                        JSONObject jsonbean=jsonjobcategory.getJSONObject(i);
                        List<Children> getchildren=new ArrayList<>();
                        // The children array is turned back into text and reparsed with a
                        // TypeReference to get typed Children objects.
                        String json =JSON.toJSONString(jsonbean.getJSONArray("children"));
                        getchildren= JSON.parseObject(json, new TypeReference<List<Children>>(){});
                        Jobcategory jobcategory=new Jobcategory();
                        jobcategory.setChildren(getchildren);
                        jobcategory.setLabel(jsonbean.getString("label"));
                        jobcategory.setValue(jsonbean.getInteger("value"));
                        getjobcategory.add(jobcategory);
                    }
                    String json =JSON.toJSONString(jsonint.getJSONArray("experience"));
                    getexperience= JSON.parseObject(json, new TypeReference<List<Education>>(){});
                    String jsontwo =JSON.toJSONString(jsonint.getJSONArray("education"));
                    geteducation= JSON.parseObject(jsontwo, new TypeReference<List<Education>>(){});
                    JSONArray jsoncitycategory=jsonint.getJSONArray("citycategory");
                    for(int i=0;i<jsoncitycategory.size();i++){
                        JSONObject jsonbean=jsoncitycategory.getJSONObject(i);
                        List<Children> getchildren=new ArrayList<>();
                        String json_two =JSON.toJSONString(jsonbean.getJSONArray("children"));
                        getchildren= JSON.parseObject(json_two, new TypeReference<List<Children>>(){});
                        Jobcategory jobcategory=new Jobcategory();
                        jobcategory.setChildren(getchildren);
                        jobcategory.setLabel(jsonbean.getString("label"));
                        jobcategory.setValue(jsonbean.getInteger("value"));
                        getcitycategory.add(jobcategory);
                    }
                } else {
                    shoTost(recolist.getMessage());
                }
            }
            return false;
        }
    });
    /**
     * Sends publishPost as the JSON body by POST; it must run after a passing isClick, because
     * only that call fills the basic and contact parts.
     */
    public void save(){
        NetParams commonparamspre = new NetParams(BaseUrl + "v1_0/company/job/addSave");
        commonparamspre.addHeader("user-token", sp.getValue("token",""));
        commonparamspre.addHeader("platform","app");
        commonparamspre.setBodyContent(JSON.toJSONString(publishPost));
        HttpUtil.HttpsPostX(handler2, commonparamspre, "UTF-8", 1,-1);
    }
    /**
     * Re-enables the publish button first, so it becomes tappable again after a network failure, a
     * server error or a success. On code 200 the result screen opens and this one finishes;
     * otherwise the server's message is shown and the form stays as filled.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            btn_publish.setClickable(true);
            if(msg.what != 1) {
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            } else {
                Tisp recolist = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("publish:" , recolist.getData()+"");
                if (recolist.getCode()==200 ){
                    startActivity(new Intent(PublishActivity.this,PublishResultActivity.class));
                    finish();
                } else {
                    shoTost(recolist.getMessage());
                }
            }
            return false;
        }
    });
}
