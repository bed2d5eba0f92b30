/*
 * Edits an existing job posting. On start it requests the posting by the "id" intent extra and,
 * separately, the category, experience, education and city lists, and each answer arrives on its
 * own Handler. The posting answer applies per-field display and required rules to the form rows,
 * then prefills the inputs and the hidden selection state: Loop ids, wage and age pairs,
 * coordinates, tag ids and contact flags. Popup pickers and two child screens overwrite that
 * state, and isClick checks it against the rules before copying it into the shared publishPost.
 * save then posts publishPost as JSON, and the screen closes when the server answers with code
 * 200.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.PupUtilTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.enterprise.PublishContactPost;
import www.cqcsjob.com.bean.enterprise.PublishGet;
import www.cqcsjob.com.bean.enterprise.UpdPublishBasicPost;
import www.cqcsjob.com.bean.enterprise.UpdPublishPost;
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
 * init and initView bind the view fields once. Between steps, state lives in the visibility of
 * ll_contact, tv_welfare and rl_age, in cb_select's checked flag, and in the fields declared
 * further down, which the handlers, popups and isClick read and write. All pickers share the one
 * popupWindow field, and the two cascading pickers also share the static MethodUtils.select path.
 */
public class UpdPublishActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private LinearLayout ll_contact;
    private RelativeLayout rl_contact;
    private TextView tv_contact;
    private EditText et_contacts;
    private EditText et_phone;
    private TextView tv_weixin;
    private EditText et_weixin;
    private TextView tv_tel;
    private EditText et_tel;
    private TextView tv_mailbox;
    private EditText et_mailbox;
    private TextView tv_qq;
    private EditText et_qq;
    private ImageView iv_state;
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
    private FlowView fv_context;
    private RelativeLayout rl_welfare;
    private TextView tv_welfareshow;
    private TextView tv_welfare;
    private RelativeLayout rl_department;
    private TextView tv_department;
    private EditText et_department;
    private RelativeLayout rl_age;
    private TextView tv_age;
    private TextView tv_ageshow;
    private TextView btn_publish;
    private RelativeLayout rl_tisp;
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
    private PopupWindow popupWindow;
    /**
     * Whether the contact details are shown on the posting. The server value sets it in handler,
     * each tap on iv_state flips it together with its icon, and isClick sends true as is_display 1
     * and false as 0.
     */
    private boolean fla = true;
    /**
     * Tag ids, sent as the post's tag array. tagname holds the matching display texts shown in
     * fv_context, in the same order, so index i in both lists describes one tag. Both lists are
     * always replaced together, from the server data or from the label screen's result.
     */
    private List<String> name = new ArrayList<>();
    private List<String> tagname = new ArrayList<>();
    private CheckBox cb_select;
    private LinearLayout ll_synphone;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_mailbox;
    private RelativeLayout rl_weixin;
    private RelativeLayout rl_tel;
    @Override
    public void initVariable() {
        // setContentView has to run before init and initView, because both look up views by id in
        // this layout. initView ends by starting the two network requests, so the form first
        // appears empty and is filled when the answers arrive.
        setContentView(R.layout.activity_publish);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }
    /**
     * Binds the title bar: a fixed title text and a login-state icon. An empty stored token picks
     * the logged-out image. The same token test decides in onClick whether that icon opens the
     * login screen or calls centre().
     */
    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("修改职位");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=(ImageView)findViewById(R.id.iv_righttwo);
        if(sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else{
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
     * Binds every form view and makes this activity the click handler for the rows that open
     * pickers or toggle state. Rows that the server rules may later hide start visible here. The
     * contact section and the tag flow start hidden until the posting data says otherwise.
     */
    private void initView() {
        rl_tisp=(RelativeLayout)findViewById(R.id.rl_tisp);
        rl_tisp.setVisibility(View.GONE);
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
        tv_detailedaddress=(EditText) findViewById(R.id.tv_detailedaddress);
        et_describe=(EditText)findViewById(R.id.et_describe);
        rl_welfare=(RelativeLayout)findViewById(R.id.rl_welfare);
        tv_welfareshow=(TextView)findViewById(R.id.tv_welfareshow);
        tv_welfare=(TextView)findViewById(R.id.tv_welfare);
        fv_context=(FlowView)findViewById(R.id.fv_context);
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
        tv_customtwo=(TextView)findViewById(R.id.tv_customtwo);;
        tv_customtwoname=(TextView)findViewById(R.id.tv_customtwoname);;
        et_customtwo=(EditText)findViewById(R.id.et_customtwo);
        rl_customthree=(RelativeLayout)findViewById(R.id.rl_customthree);
        tv_customthree=(TextView)findViewById(R.id.tv_customthree);;
        tv_customthreename=(TextView)findViewById(R.id.tv_customthreename);;
        et_customthree=(EditText)findViewById(R.id.et_customthree);
        rl_contact=(RelativeLayout)findViewById(R.id.rl_contact);
        tv_contact=(TextView)findViewById(R.id.tv_contact);
        ll_contact=(LinearLayout)findViewById(R.id.ll_contact);
        // Hidden means the company's own contact details are used. isClick reads this visibility,
        // not tv_contact's text, to choose between use_company_contact 1 and 0 and to decide
        // whether the contact inputs get validated.
        ll_contact.setVisibility(View.GONE);
        et_contacts=(EditText)findViewById(R.id.et_contacts);
        et_phone=(EditText)findViewById(R.id.et_phone);
        rl_tel=(RelativeLayout)findViewById(R.id.rl_tel);
        tv_tel=(TextView)findViewById(R.id.tv_tel);
        et_tel=(EditText)findViewById(R.id.et_tel);
        ll_synphone=(LinearLayout)findViewById(R.id.ll_synphone);
        cb_select=(CheckBox) findViewById(R.id.cb_select);
        // The checkbox cannot take input itself. ll_synphone's click flips its checked state and
        // background, so the whole row acts as the toggle.
        cb_select.setFocusable(false);
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        rl_weixin=(RelativeLayout)findViewById(R.id.rl_weixin);;
        tv_weixin=(TextView)findViewById(R.id.tv_weixin);
        et_weixin=(EditText)findViewById(R.id.et_weixin);
        rl_mailbox=(RelativeLayout)findViewById(R.id.rl_mailbox);
        tv_mailbox=(TextView)findViewById(R.id.tv_mailbox);
        et_mailbox=(EditText)findViewById(R.id.et_mailbox);
        rl_qq=(RelativeLayout)findViewById(R.id.rl_qq);
        tv_qq=(TextView)findViewById(R.id.tv_qq);
        et_qq=(EditText)findViewById(R.id.et_qq);
        iv_state=(ImageView) findViewById(R.id.iv_state);
        btn_publish=(TextView)findViewById(R.id.btn_publish);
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

        // The two requests run independently, and their answers can arrive in either order.
        // handler fills the form and the picked ids directly, while handler1 only fills the lists
        // the pickers show, so neither result depends on the other.
        getaddPre();
        selinfo();

    }

    @Override
    public void onClick(View v) {
        // Each picker case first builds a new popup into popupWindow and only then shows it
        // centred on the tapped view. Reversing the two calls would show the previous popup, or
        // dereference a null popupWindow on first use.
        switch (v.getId()){
            case R.id.ll_back:
                UpdPublishActivity.this.finish();
                break;
            case R.id.iv_right://菜单
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo://登入状态
                // Without a stored token the icon opens phone login; with one, centre() runs
                // instead.
                if(sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else{
                    centre();
                }
                break;
            case R.id.iv_state://状态改变
                // Only the icon and fla change here. Nothing is sent until save, where isClick
                // turns fla into is_display.
                if(fla){
                    iv_state.setBackgroundResource(R.mipmap.colse);
                    fla = false;
                }else{
                    iv_state.setBackgroundResource(R.mipmap.open);
                    fla = true;
                }
                break;
            case R.id.rl_contact://联系方式联动
                // The contact popup is built and then shown; its two options change ll_contact's
                // visibility, which is the state that isClick later reads.
                contact();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.rl_position://职位类别选择
                position();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_experience://经验要求
                experience();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_education://学历要求
                education();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_treatment://待遇
                treatment();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.rl_address://工作地点
                address();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_detailedaddress://详细地址
                if (!AppUtil.isLocServiceEnable(this)) {//判断是否开启了定位服务
                    shoTost("请开启定位服务");
                    return;
                }
                // This runs only after the location-service check has passed. If either app-ops
                // result is MODE_IGNORED, a toast is shown and the screen stays here; otherwise
                // the map picker opens.
                int opsMode_network = AppUtil.checkOp(this, 2, "android:fine_location");
                int opsMode_gps = AppUtil.checkOp(this, 1, "android:fine_location");
                if (AppOpsManager.MODE_IGNORED==opsMode_network
                        || AppOpsManager.MODE_IGNORED==opsMode_gps){
                    shoTost("请开启app定位权限");
                }else{
                    // Request code 2 is passed here, but onActivityResult switches on the result
                    // code, so the picker has to return result code 2 for its coordinates to be
                    // applied.
                    Intent intent = new Intent(this,MapPlaceChooseActivity.class);
                    startActivityForResult(intent,2);
                }
                break;
            case R.id.rl_welfare://福利选择
                // The current tag ids go along as the "tag" extra, so the label screen receives
                // the present selection. Its result comes back through onActivityResult under
                // result code 3.
                Intent intent1 = new Intent(mContext,EnterpriseLabelActivity.class);
                intent1.putExtra("tag", (Serializable) name);
                startActivityForResult(intent1,3);
                break;
            case R.id.rl_age://年龄要求
                age();
                popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
                break;
            case R.id.ll_synphone://同步手机
                // The copy from et_phone into et_weixin happens once per tap, so later edits to
                // the phone field are not mirrored. Unticking clears et_weixin instead of
                // restoring what it held before.
                if(cb_select.isChecked()){
                    et_weixin.setText("");
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                }else{
                    et_weixin.setText(et_phone.getText().toString());
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_select.setChecked(true);
                }
                break;
            case R.id.btn_publish:
                // isClick both validates and, when everything passes, fills publishPost. save
                // sends whatever publishPost holds, so it must only run after a true result.
                if(isClick()){
                    save();
                }
                break;
        }
    }

    /**
     * Stays null until the edit-data request succeeds. The rule lookups in isClick go through
     * hasBasicRule and hasContactRule, so a missing rule set simply skips the rule-driven checks.
     */
    private PublishGet publishGet;
    /**
     * Receives the edit-data answer from getaddPre. what 1 carries the response body in msg.obj;
     * any other what shows a busy toast and leaves the form empty. Returning false lets the plain
     * Handler's own handleMessage run, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The body is an envelope with code, message and data. data is itself JSON
                    // text and is parsed a second time into the target type.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", "" + tisp.getData());

                    // Any code other than 200 shows the server message, and the form keeps its
                    // empty defaults.
                    if (tisp.getCode() == 200) {
                        publishGet=JSON.parseObject(tisp.getData(), PublishGet.class);
                        // Every field rule below uses the same two switches. is_display other than
                        // 1 removes the whole row with GONE. is_require other than 1 hides only
                        // the required marker with INVISIBLE, which keeps its space so the row
                        // does not shift. For example, a department rule with is_display 1 and
                        // is_require 0 shows the row without its marker, while is_display 0
                        // removes it whatever is_require holds. A missing rule object leaves the
                        // row as laid out.
                        if(publishGet.getField_rule()!=null){
                            if(publishGet.getField_rule().getBasic()!=null){
                                if(publishGet.getField_rule().getBasic().getDepartment()!=null){
                                    if(publishGet.getField_rule().getBasic().getDepartment().getIs_display()!=1){//显示
                                        rl_department.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getBasic().getDepartment().getIs_require()!=1){//必填
                                        tv_department.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getBasic().getAge()!=null){
                                    if(publishGet.getField_rule().getBasic().getAge().getIs_display()!=1){//显示
                                        rl_age.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getBasic().getAge().getIs_require()!=1){//必填
                                        tv_ageshow.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getBasic().getTag()!=null){
                                    if(publishGet.getField_rule().getBasic().getTag().getIs_display()!=1){//显示
                                        rl_welfare.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getBasic().getTag().getIs_require()!=1){//必填
                                        tv_welfareshow.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getBasic().getAmount()!=null){
                                    if(publishGet.getField_rule().getBasic().getAmount().getIs_display()!=1){//显示
                                        rl_amount.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getBasic().getAmount().getIs_require()!=1){//必填
                                        tv_amount.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // The negotiable rule only controls whether the wage row is shown.
                                // Whether a wage is required is checked later in isClick, from the
                                // same rule's is_require.
                                if(publishGet.getField_rule().getBasic().getNegotiable()!=null){
                                    if(publishGet.getField_rule().getBasic().getNegotiable().getIs_display()!=1){//显示
                                        ll_treatment.setVisibility(View.GONE);
                                    }
                                }
                                // For a displayed custom field, the row label comes from the
                                // rule's field_cn, which isClick also uses in its missing-value
                                // toast.
                                if(publishGet.getField_rule().getBasic().getCustom_field_1()!=null){
                                    if(publishGet.getField_rule().getBasic().getCustom_field_1().getIs_display()!=1){//显示
                                        rl_customone.setVisibility(View.GONE);
                                    }else{
                                        tv_customonename.setText(publishGet.getField_rule().getBasic().getCustom_field_1().getField_cn());
                                    }
                                    if(publishGet.getField_rule().getBasic().getCustom_field_1().getIs_require()!=1){//必填
                                        tv_customone.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getBasic().getCustom_field_2()!=null){
                                    if(publishGet.getField_rule().getBasic().getCustom_field_2().getIs_display()!=1){//显示
                                        rl_customtwo.setVisibility(View.GONE);
                                    }else{
                                        tv_customtwoname.setText(publishGet.getField_rule().getBasic().getCustom_field_2().getField_cn());
                                    }
                                    if(publishGet.getField_rule().getBasic().getCustom_field_2().getIs_require()!=1){//必填
                                        tv_customtwo.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getBasic().getCustom_field_3()!=null){
                                    if(publishGet.getField_rule().getBasic().getCustom_field_3().getIs_display()!=1){//显示
                                        rl_customthree.setVisibility(View.GONE);
                                    }else{
                                        tv_customthreename.setText(publishGet.getField_rule().getBasic().getCustom_field_3().getField_cn());
                                    }
                                    if(publishGet.getField_rule().getBasic().getCustom_field_3().getIs_require()!=1){//必填
                                        tv_customthree.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            // The contact rules use the same display and required switches for the
                            // weixin, telephone, qq and email rows. They only matter while
                            // ll_contact is visible, because isClick checks contact input only
                            // then.
                            if(publishGet.getField_rule().getContact()!=null){
                                if(publishGet.getField_rule().getContact().getWeixin()!=null){
                                    if(publishGet.getField_rule().getContact().getWeixin().getIs_display()!=1){//微信显示
                                        rl_weixin.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getContact().getWeixin().getIs_require()!=1){//微信必填
                                        tv_weixin.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getContact().getTelephone()!=null){
                                    if(publishGet.getField_rule().getContact().getTelephone().getIs_display()!=1){//固话显示
                                        rl_tel.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getContact().getTelephone().getIs_require()!=1){//固话必填
                                        tv_tel.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getContact().getQq()!=null){
                                    if(publishGet.getField_rule().getContact().getQq().getIs_display()!=1){//QQ显示
                                        rl_qq.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getContact().getQq().getIs_require()!=1){//QQ必填
                                        tv_qq.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(publishGet.getField_rule().getContact().getEmail()!=null){
                                    if(publishGet.getField_rule().getContact().getEmail().getIs_display()!=1){//邮箱显示
                                        rl_mailbox.setVisibility(View.GONE);
                                    }
                                    if(publishGet.getField_rule().getContact().getEmail().getIs_require()!=1){//邮箱必填
                                        tv_mailbox.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                        // Prefills both the visible texts and the hidden ids. The Loop objects
                        // receive the stored category, experience, education and district ids, so
                        // an unchanged form resubmits the same values without the user reopening
                        // any picker.
                        if(publishGet.getBasic()!=null){
                            et_name.setText(publishGet.getBasic().getJobname());
                            tv_position.setText(publishGet.getBasic().getCategory_text());
                            postionone.setId(publishGet.getBasic().getCategory1());
                            postiontwo.setId(publishGet.getBasic().getCategory2());
                            postionthree.setId(publishGet.getBasic().getCategory3());
                            tv_experience.setText(publishGet.getBasic().getExperience_text());
                            experience.setId(publishGet.getBasic().getExperience());
                            tv_education.setText(publishGet.getBasic().getEducation_text());
                            education.setId(publishGet.getBasic().getEducation());
                            // For a negotiable wage, minwage and maxwage keep their 0 defaults.
                            // isClick reads 0 and 0 as negotiable, so the posting stays negotiable
                            // on save.
                            if(publishGet.getBasic().getNegotiable()==1){//面议
                                tv_treatment.setText("面议");
                            }else{
                                tv_treatment.setText(publishGet.getBasic().getWage_text());
                                minwage=publishGet.getBasic().getMinwage();
                                maxwage=publishGet.getBasic().getMaxwage();
                            }
                            et_amount.setText(publishGet.getBasic().getAmount_text());
                            tv_address.setText(publishGet.getBasic().getDistrict_text());
                            addressone.setId(publishGet.getBasic().getDistrict1());
                            addresstwo.setId(publishGet.getBasic().getDistrict2());
                            addressthree.setId(publishGet.getBasic().getDistrict3());
                            tv_detailedaddress.setText(publishGet.getBasic().getAddress());
                            // Missing or empty coordinates become 0, and a null map_zoom also
                            // becomes 0. These values go back unchanged in the post unless the map
                            // picker replaces them.
                            lat=publishGet.getBasic().getMap_lat()!=null&&!publishGet.getBasic().getMap_lat().isEmpty()?Double.parseDouble(publishGet.getBasic().getMap_lat()):0;
                            lng=publishGet.getBasic().getMap_lng()!=null&&!publishGet.getBasic().getMap_lng().isEmpty()?Double.parseDouble(publishGet.getBasic().getMap_lng()):0;
                            map_zoom=publishGet.getBasic().getMap_zoom()!=null?publishGet.getBasic().getMap_zoom():0;
                            address=publishGet.getBasic().getAddress();
                            et_describe.setText(publishGet.getBasic().getContent());
                            // Copies tag ids and their display texts pair by pair, reading
                            // tag_text_arr at the same index as tag. The text array therefore
                            // needs at least as many entries as the id array. Both lists are
                            // cleared first, so a repeated answer does not append duplicates.
                            if(publishGet.getBasic().getTag()!=null&&publishGet.getBasic().getTag().length>0){
                                tv_welfare.setVisibility(View.GONE);
                                fv_context.setVisibility(View.VISIBLE);
                                name.clear();
                                tagname.clear();
                                for (int i=0;i<publishGet.getBasic().getTag().length;i++) {
                                    name.add(publishGet.getBasic().getTag()[i]);
                                    tagname.add(publishGet.getBasic().getTag_text_arr()[i]);
                                }
                                // Renders the texts as tags in the flow view, then applies the
                                // screen scaling to the welfare row so the added views match the
                                // rest of the form. The same two calls run again after the label
                                // screen returns.
                                fv_context.setAttr(R.color.texttwo,R.drawable.btn_boxfive)
                                        .addViewCommontwo(tagname.toArray(new String[0]),R.layout.textview,1,false).setUseSelected(false);
                                SupportMultipleScreensUtil.scale(rl_welfare);
                            }
                            et_department.setText(publishGet.getBasic().getDepartment());
                            // An unrestricted age leaves minage and maxage at 0, which isClick
                            // turns back into age_na 1.
                            if(publishGet.getBasic().getAge_na()==1){//不限
                                tv_age.setText("不限");
                            }else{
                                tv_age.setText(publishGet.getBasic().getAge_text());
                                minage=publishGet.getBasic().getMinage();
                                maxage=publishGet.getBasic().getMaxage();
                            }
                            et_customone.setText(publishGet.getBasic().getCustom_field_1());
                            et_customtwo.setText(publishGet.getBasic().getCustom_field_2());
                            et_customthree.setText(publishGet.getBasic().getCustom_field_3());
                        }
                        if(publishGet.getContact()!=null){
                            // use_company_contact 0 means separate contact details, so the contact
                            // section is shown; any other value hides it and keeps the company
                            // contact. The contact inputs are filled in both cases, so switching
                            // to other contact later shows the stored values.
                            if(publishGet.getContact().getUse_company_contact()==0){
                                tv_contact.setText("使用其他联系方式");
                                ll_contact.setVisibility(View.VISIBLE);
                            }else{
                                tv_contact.setText("使用企业资料联系方式");
                                ll_contact.setVisibility(View.GONE);
                            }
                            et_contacts.setText(publishGet.getContact().getContact());
                            et_phone.setText(publishGet.getContact().getMobile());
                            et_tel.setText(publishGet.getContact().getTelephone());
                            et_weixin.setText(publishGet.getContact().getWeixin());
                            et_mailbox.setText(publishGet.getContact().getEmail());
                            et_qq.setText(publishGet.getContact().getQq());
                            // is_display 0 sets the closed icon and fla false. Any other value
                            // sets the open icon and fla true, the same pairs that iv_state's
                            // toggle produces.
                            if(publishGet.getContact().getIs_display()==0){
                                iv_state.setBackgroundResource(R.mipmap.colse);
                                fla = false;
                            }else{
                                iv_state.setBackgroundResource(R.mipmap.open);
                                fla = true;
                            }
                        }
                    } else {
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
     * Picker sources filled by handler1. They stay empty until the classify answer arrives, so a
     * picker opened earlier shows no entries.
     */
    private List<Jobcategory> getjobcategory=new ArrayList<>();
    private List<Education> getexperience=new ArrayList<>();
    private List<Education> geteducation=new ArrayList<>();
    private List<Jobcategory> getcitycategory=new ArrayList<>();
    /**
     * Receives the classify answer from selinfo. The two tree lists, jobcategory and citycategory,
     * are built by hand: each top-level node becomes a Jobcategory with its label, integer value
     * and children list. Experience and education are flat lists and are parsed directly. The tree
     * lists are appended to, not cleared, which holds up because selinfo is called only from
     * initView.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", "" + tisp.getData());

                    if (tisp.getCode() == 200) {
                        //职位类别
                        JSONObject object = JSONObject.parseObject(tisp.getData());
                        JSONArray array = object.getJSONArray("jobcategory");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            List<Children> children = new ArrayList<Children>();
                            // Turning the children array back into a JSON string lets fastjson
                            // bind it to List<Children>, with the element type kept by the
                            // TypeReference.
                            children = JSON.parseObject(JSON.toJSONString(jo.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory jobcategory = new Jobcategory();
                            jobcategory.setChildren(children);
                            jobcategory.setLabel(jo.getString("label"));
                            jobcategory.setValue(jo.getInteger("value"));
                            getjobcategory.add(jobcategory);
                        }
                        //经验
                        String str0 = JSON.toJSONString(object.getJSONArray("experience"));
                        // Reassigning replaces the whole experience list, unlike the appended tree
                        // lists above.
                        getexperience = JSON.parseObject(str0, new TypeReference<List<Education>>() {
                        });
                        //学历
                        String str1 = JSON.toJSONString(object.getJSONArray("education"));
                        geteducation = JSON.parseObject(str1, new TypeReference<List<Education>>() {
                        });
                        //地址
                        array=object.getJSONArray("citycategory");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            List<Children> children = new ArrayList<Children>();
                            children = JSON.parseObject(JSON.toJSONString(jo.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory jobcategory = new Jobcategory();
                            jobcategory.setChildren(children);
                            jobcategory.setLabel(jo.getString("label"));
                            jobcategory.setValue(jo.getInteger("value"));
                            getcitycategory.add(jobcategory);
                        }
                    } else {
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
     * Receives the save answer. Code 200 closes the screen. Any other code shows the server
     * message and keeps the form and its input, so the user can correct it and publish again.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", "" + tisp.getData());

                    if (tisp.getCode() == 200) {
                       finish();
                    } else {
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
    //职位级联
    Loop postionone=new Loop();
    Loop postiontwo=new Loop();
    Loop postionthree=new Loop();
    //经验
    Loop experience=new Loop();
    //学历级联
    Loop education=new Loop();
    //待遇
    Integer minwage=0;
    Integer maxwage=0;
    //地址级联
    Loop addressone=new Loop();
    Loop addresstwo=new Loop();
    Loop addressthree=new Loop();
    //地址
    double lat;
    double lng;
    float map_zoom;
    String address;
    //年龄选择
    Integer minage=0;
    Integer maxage=0;

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false, so
     * the user sees one problem at a time. Name, category, experience, education, district,
     * detailed address and description are always checked. The wage, welfare, department, age and
     * custom-field checks apply only when their rule exists, is displayed and is required.
     * publishPost is updated only after every check, contact ones included, has passed.
     */
    public boolean isClick() {
        if(et_name.getText().toString().isEmpty()){
            shoTost("请填写职位名称");
            return false;
        }
        // Category, experience, education and district are checked through their label texts, not
        // the Loop ids, so a label filled from the stored posting counts as chosen.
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
        // When this applies, the wage label must be non-empty. The negotiable label counts as
        // filled.
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getNegotiable()!=null&&publishGet.getField_rule().getBasic().getNegotiable().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getNegotiable().getIs_require()==1){
                if(tv_treatment.getText().toString().isEmpty()){
                    shoTost("请选择薪资待遇");
                    return false;
                }
            }
        }
        if(tv_address.getText().toString().isEmpty()){
            shoTost("请选择工作地方");
            return false;
        }
        if(tv_detailedaddress.getText().toString().isEmpty()){
            shoTost("请标注详细工作地址");
            return false;
        }
        if(et_describe.getText().toString().isEmpty()){
            shoTost("请填写详细的职位描述");
            return false;
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getTag()!=null&&publishGet.getField_rule().getBasic().getTag().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getTag().getIs_require()==1){
                // A visible tv_welfare placeholder means no tag is selected, since the placeholder
                // is hidden whenever at least one tag text is shown.
                if(tv_welfare.getVisibility()==View.VISIBLE){
                    shoTost("请选择岗位福利");
                    return false;
                }
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getDepartment()!=null&&publishGet.getField_rule().getBasic().getDepartment().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getDepartment().getIs_require()==1){
                if(et_department.getText().toString().isEmpty()){
                    shoTost("请填写所属部门");
                    return false;
                }
            }
        }
        // Age is checked through tv_age's text, so the no-limit label satisfies the requirement.
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getAge()!=null&&publishGet.getField_rule().getBasic().getAge().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getAge().getIs_require()==1){
                if(tv_age.getText().toString().isEmpty()){
                    shoTost("请选择年龄范围");
                    return false;
                }
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getCustom_field_1()!=null&&publishGet.getField_rule().getBasic().getCustom_field_1().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getCustom_field_1().getIs_require()==1){
                if(et_customone.getText().toString().isEmpty()){
                    // The toast names the custom field by its rule label, the same text shown on
                    // the row.
                    shoTost("请填写"+publishGet.getField_rule().getBasic().getCustom_field_1().getField_cn());
                    return false;
                }
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getCustom_field_2()!=null&&publishGet.getField_rule().getBasic().getCustom_field_2().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getCustom_field_2().getIs_require()==1){
                if(et_customtwo.getText().toString().isEmpty()){
                    shoTost("请填写"+publishGet.getField_rule().getBasic().getCustom_field_2().getField_cn());
                    return false;
                }
            }
        }
        if(hasBasicRule()&&publishGet.getField_rule().getBasic().getCustom_field_3()!=null&&publishGet.getField_rule().getBasic().getCustom_field_3().getIs_display()==1){
            if(publishGet.getField_rule().getBasic().getCustom_field_3().getIs_require()==1){
                if(et_customthree.getText().toString().isEmpty()){
                    shoTost("请填写"+publishGet.getField_rule().getBasic().getCustom_field_3().getField_cn());
                    return false;
                }
            }
        }
        UpdPublishBasicPost basicPost=new UpdPublishBasicPost();
        // The posting id comes from the launching intent, with default 0, the same value getaddPre
        // used to load the data.
        basicPost.setId(getIntent().getIntExtra("id",0));
        basicPost.setJobname(et_name.getText().toString());//职位名
        basicPost.setCategory1(postionone.getId());//职位分类一级
        basicPost.setCategory2(postiontwo.getId());//职位分类2级
        basicPost.setCategory3(postionthree.getId());//职位分类3级
        basicPost.setExperience(experience.getId());//经验要求
        basicPost.setEducation(education.getId());//学历
        // The wage range is sent only when the wage is not negotiable. For example, 0 and 0 sends
        // negotiable 1 with no wage fields set, while a popup choice of 3000 to 3500 sends
        // negotiable 0 with minwage 3000 and maxwage 3500.
        if(minwage==0&&maxwage==0){
            basicPost.setNegotiable(1);//待遇面议
        }else{
            basicPost.setNegotiable(0);
            basicPost.setMinwage(minwage);
            basicPost.setMaxwage(maxwage);
        }
        // Amount is sent as an integer, with 0 for anything unusable. Blank or spaces-only text
        // gives 0, "12" gives 12, and "12a" or " 12" fails isNumeric and also gives 0.
        if(et_amount.getText().toString().trim().isEmpty()){
            basicPost.setAmount(0);
        }else if(isNumeric(et_amount.getText().toString())){
            basicPost.setAmount(Integer.parseInt(et_amount.getText().toString()));
        }else {
            basicPost.setAmount(0);
        }
        basicPost.setDistrict1(addressone.getId());
        basicPost.setDistrict2(addresstwo.getId());
        basicPost.setDistrict3(addressthree.getId());
        basicPost.setContent(et_describe.getText().toString());
        // Tag ids are sent, not display texts. An empty selection sends an empty array.
        basicPost.setTag(name.toArray(new String[0]));
        basicPost.setDepartment(et_department.getText().toString());
        // Age fields are set only when the age row is visible; a row hidden by the rules leaves
        // them unset on the post.
        if(rl_age.getVisibility()==View.VISIBLE){
            if(minage==0&&maxage==0){
                basicPost.setAge_na(1);
            }else{
                basicPost.setAge_na(0);
                basicPost.setMinage(minage);
                basicPost.setMaxage(maxage);
            }
        }
        // Coordinates and zoom go out as held. The address text comes from the input field
        // instead, which may have been edited by hand after the map pick.
        basicPost.setMap_lat(lat);
        basicPost.setMap_lng(lng);
        basicPost.setMap_zoom(map_zoom);
        basicPost.setAddress(tv_detailedaddress.getText().toString());
        basicPost.setCustom_field_1(et_customone.getText().toString());
        basicPost.setCustom_field_2(et_customtwo.getText().toString());
        basicPost.setCustom_field_3(et_customthree.getText().toString());

        PublishContactPost contactPost=new PublishContactPost();
        // The contact inputs are validated and sent only when other contact details are chosen.
        // The name must be non-empty, and the mobile must pass StringUtil.isMobilephone in every
        // case. Telephone, weixin, email and qq are checked only when their rule exists, is
        // displayed and is required; telephone and email are checked for format, not just for
        // presence.
        if(ll_contact.getVisibility()==View.VISIBLE){
            if(et_contacts.getText().toString().isEmpty()){
                shoTost("请填写联系人");
                return false;
            }
            if(!StringUtil.isMobilephone(et_phone.getText().toString())){
                shoTost("请输入正确手机号");
                return false;
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getTelephone()!=null&&publishGet.getField_rule().getContact().getTelephone().getIs_display()==1){
                if(publishGet.getField_rule().getContact().getTelephone().getIs_require()==1){
                    if(!StringUtil.isTelephone(et_tel.getText().toString())){
                        shoTost("固话格式不正确");
                        return false;
                    }
                }
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getWeixin()!=null&&publishGet.getField_rule().getContact().getWeixin().getIs_display()==1){
                if(publishGet.getField_rule().getContact().getWeixin().getIs_require()==1){
                    if(et_weixin.getText().toString().isEmpty()){
                        shoTost("请填写联系微信");
                        return false;
                    }
                }
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getEmail()!=null&&publishGet.getField_rule().getContact().getEmail().getIs_display()==1){
                if(publishGet.getField_rule().getContact().getEmail().getIs_require()==1){
                    if(!StringUtil.isEmail(et_mailbox.getText().toString())){
                        shoTost("请填写联系邮箱");
                        return false;
                    }
                }
            }
            if(hasContactRule()&&publishGet.getField_rule().getContact().getQq()!=null&&publishGet.getField_rule().getContact().getQq().getIs_display()==1){
                if(publishGet.getField_rule().getContact().getQq().getIs_require()==1){
                    if(et_qq.getText().toString().isEmpty()){
                        shoTost("请填写联系QQ");
                        return false;
                    }
                }
            }
            // Contact strings are copied only here, after all contact checks have passed.
            contactPost.setUse_company_contact(0);
            contactPost.setContact(et_contacts.getText().toString());
            contactPost.setMobile(et_phone.getText().toString());
            contactPost.setTelephone(et_tel.getText().toString());
            contactPost.setEmail(et_mailbox.getText().toString());
            contactPost.setWeixin(et_weixin.getText().toString());
            contactPost.setQq(et_qq.getText().toString());
        }else{
            // With company contact details only the flag is set, and the other contact fields stay
            // unset on the post.
            contactPost.setUse_company_contact(1);
        }
        // Visibility is sent in both contact modes, taken from fla.
        if(fla){
            contactPost.setIs_display(1);
        }else{
            contactPost.setIs_display(0);
        }

        // Both parts replace the previous ones on the shared publishPost that save serializes.
        publishPost.setBasic(basicPost);
        publishPost.setContact(contactPost);
        return true;
    }

    /**
     * The pattern must match the whole string and allows zero digits, so "" matches; the caller
     * rules out blank input before calling. Only the ASCII digits 0 to 9 pass, so a sign, a space
     * or a decimal point makes it return false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
    /**
     * True only when the whole chain down to the basic rule set is present. Each basic-rule check
     * in isClick calls this before dereferencing that chain, and hasContactRule does the same for
     * the contact rules.
     */
    private boolean hasBasicRule() {
        return publishGet!=null&&publishGet.getField_rule()!=null&&publishGet.getField_rule().getBasic()!=null;
    }
    private boolean hasContactRule() {
        return publishGet!=null&&publishGet.getField_rule()!=null&&publishGet.getField_rule().getContact()!=null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, so each child screen is recognised by the result code it
        // returns: 2 for the map picker and 3 for the label screen. Any other code, including a
        // cancel, leaves the form unchanged.
        switch (resultCode){
            case 2://地址选择
                // Coordinates and zoom fall back to 0 when the result lacks them. The returned
                // address text replaces the detailed-address field and the held address.
                lat=data.getDoubleExtra("latitude", 0.0);//获取纬度
                lng=data.getDoubleExtra("longitude", 0.0);//获取经度
                map_zoom=data.getFloatExtra("map_zoom",0);//地图缩放
                address=data.getStringExtra("address");
                tv_detailedaddress.setText(address);
                break;
            case 3://福利选择回调
                // Replaces the selection with the returned ids and texts. An empty result shows
                // the placeholder again, which makes the welfare check in isClick fail when the
                // tag rule is displayed and required.
                name.clear();
                tagname.clear();
                name.addAll((Collection<String>) data.getSerializableExtra("tag"));
                tagname.addAll((Collection<String>) data.getSerializableExtra("tagname"));
                if(tagname.size()>0){
                    tv_welfare.setVisibility(View.GONE);
                    fv_context.setVisibility(View.VISIBLE);
                    fv_context.setAttr(R.color.texttwo,R.drawable.btn_boxfive)
                            .addViewCommontwo(tagname.toArray(new String[0]),R.layout.textview,1,false).setUseSelected(false);
                    SupportMultipleScreensUtil.scale(rl_welfare);
                }else{
                    fv_context.setVisibility(View.GONE);
                    tv_welfare.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Shows the contact-mode choice. Each option only sets the label and the visibility of
     * ll_contact before closing the popup.
     */
    public void contact(){
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            // Hiding the keyboard needs a focused view's window token, so when nothing is focused
            // this step is skipped.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View pupup=LayoutInflater.from(this).inflate(R.layout.dialog_contact,null,false);
        SupportMultipleScreensUtil.scale(pupup);
        // A full-screen, focusable popup. The transparent background lets the layout's own dimmed
        // backdrop show through, and outside touches may dismiss it.
        popupWindow=new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        popupWindow.setOutsideTouchable(true);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        // R.id.view acts as the backdrop. Its background alpha is set to 80 out of 255, and
        // tapping it dismisses the popup without changing any value.
        View btn_cancel=pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView iv_colse=(ImageView) pupup.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_qiyeinfo=(TextView) pupup.findViewById(R.id.tv_qiyeinfo);
        TextView tv_other=(TextView) pupup.findViewById(R.id.tv_other);
        tv_qiyeinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_contact.setText("使用企业资料联系方式");
                ll_contact.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_contact.setText("使用其他联系方式");
                ll_contact.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Three-column cascade for the job category. MethodUtils.select holds the picked path and is
     * cleared on open. Each column's list is filled by MethodUtils.showtwo from getjobcategory,
     * and between those calls only the target list and select differ, so select decides what each
     * column receives. Only a third-level pick sets tv_position and closes the popup.
     */
    public void position(){
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        MethodUtils.select.clear();
        View pupup = LayoutInflater.from(mContext).inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(pupup);
        popupWindow = new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        // Outside touches do not close this picker, and the window wraps its content height. The
        // backdrop view is the way out without a choice.
        popupWindow.setOutsideTouchable(false);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        View btn_cancel = pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //获取数据
        final List<TypeName> info = new ArrayList<>();
        MethodUtils.showtwo(getjobcategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        final RecyclerView rlv_dataone = (RecyclerView) pupup.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) pupup.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) pupup.findViewById(R.id.rlv_datathree);
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(layoutManager);
        PupUtilTwoAdapter mPupUtilAdapter = new PupUtilTwoAdapter(mContext, info,1);
        rlv_dataone.setAdapter(mPupUtilAdapter);

        GridLayoutManager mazeManagertwo=new GridLayoutManager(mContext,1);
        mazeManagertwo.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(mazeManagertwo);
        PupUtilTwoAdapter mPupUtilAdaptertwo = new PupUtilTwoAdapter(mContext, infotwo,1);
        rlv_datatwo.setAdapter(mPupUtilAdaptertwo);

        GridLayoutManager mazeManagerthree=new GridLayoutManager(mContext,1);
        mazeManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(mazeManagerthree);
        PupUtilTwoAdapter mPupUtilAdapterthree = new PupUtilTwoAdapter(mContext, infothree,2);
        rlv_datathree.setAdapter(mPupUtilAdapterthree);
        mPupUtilAdapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                // A first-level pick restarts the path with a single entry, refills the second
                // column and hides the third, so any deeper pick made earlier is discarded. The
                // colours mark the tapped row and shade the first column as the active level moves
                // right.
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(position));
                postionone.setId(Integer.parseInt(info.get(position).getId()));
                postionone.setValue(info.get(position).getName());
                MethodUtils.showtwo(getjobcategory, infotwo);
                MethodUtils.item(rlv_dataone);
                TextView tv_name = ((TextView)view.findViewById(R.id.tv_item));
                tv_name.setTextColor(Color.parseColor("#1787fb"));
                tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_datathree.setVisibility(View.GONE);
                mPupUtilAdaptertwo.notifyDataSetChanged();

            }
        });
        mPupUtilAdaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                //已选两级时移除第二级
                if(MethodUtils.select.size()==2){
                    MethodUtils.select.remove(1);
                }
                // For example, with select holding [A, B1], a new second-level pick B2 gives [A,
                // B2], not [A, B1, B2], so the path keeps one entry per level before the third
                // column is refilled.
                MethodUtils.select.add(infotwo.get(position));
                postiontwo.setId(Integer.parseInt(infotwo.get(position).getId()));
                postiontwo.setValue(infotwo.get(position).getName());
                //处理第二个和第三个界面
                MethodUtils.showtwo(getjobcategory, infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_name = ((TextView)view.findViewById(R.id.tv_item));
                tv_name.setTextColor(Color.parseColor("#1787fb"));
                tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datathree.setVisibility(View.VISIBLE);
                mPupUtilAdapterthree.notifyDataSetChanged();
            }
        });
        mPupUtilAdapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                // The third pick is appended, so the path has three entries, and the label shows
                // the last entry's name, that is the third-level name alone. The three postion
                // Loop ids together form the category that isClick sends.
                MethodUtils.select.add(infothree.get(position));
                postionthree.setId(Integer.parseInt(infothree.get(position).getId()));
                postionthree.setValue(infothree.get(position).getName());
                tv_position.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Single-list picker for experience. The integer ids are turned into strings for TypeName and
     * parsed back on click, so the id stored in experience equals the server id.
     */
    public void experience() {
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        View pupup = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(pupup);
        popupWindow = new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        popupWindow.setOutsideTouchable(true);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        View btn_cancel = pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //获取数据
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < getexperience.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(getexperience.get(i).getId() + "");
            typeName.setName(getexperience.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = (RecyclerView) pupup.findViewById(R.id.rlv_data);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(layoutManager);
        DialogUtileAdapter mPupUtilAdapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(mPupUtilAdapter);
        mPupUtilAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                // A pick stores the id and name, shows the name and closes the popup. Tapping the
                // backdrop instead leaves the previous choice.
                tv_experience.setText(info.get(position).getName());
                experience.setId(Integer.parseInt(info.get(position).getId()));
                experience.setValue(info.get(position).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same list picker as experience, fed by geteducation and writing into education and
     * tv_education.
     */
    public void education() {
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        View pupup = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(pupup);
        popupWindow = new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        popupWindow.setOutsideTouchable(true);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        View btn_cancel = pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //获取数据
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(geteducation.get(i).getId() + "");
            typeName.setName(geteducation.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = (RecyclerView) pupup.findViewById(R.id.rlv_data);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(layoutManager);
        DialogUtileAdapter mPupUtilAdapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(mPupUtilAdapter);
        mPupUtilAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                tv_education.setText(info.get(position).getName());
                education.setId(Integer.parseInt(info.get(position).getId()));
                education.setValue(info.get(position).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Wage range popup with two steppers and a negotiable toggle. Below 15000 each step is 500,
     * and from 15000 upward it is 5000. Lowering the minimum stops once it reads 1000, raising it
     * stops once it reads 95000, and raising the maximum stops at 100000. Nothing reaches minwage
     * or maxwage before the confirm button.
     */
    public void treatment(){
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View pupup = LayoutInflater.from(this).inflate(R.layout.dialog_moneyutil, null, false);
        SupportMultipleScreensUtil.scale(pupup);
        popupWindow = new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        popupWindow.setOutsideTouchable(true);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        View btn_cancel=pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_box=(LinearLayout)pupup.findViewById(R.id.ll_box);
        // 拦截内容区域的点击，避免穿透
        ll_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView iv_define=(TextView) pupup.findViewById(R.id.iv_define);
        TextView tv_reduce=(TextView)pupup.findViewById(R.id.tv_reduce);
        TextView tv_minmoney=(TextView)pupup.findViewById(R.id.tv_minmoney);
        TextView tv_add=(TextView)pupup.findViewById(R.id.tv_add);
        TextView tv_reducetwo=(TextView)pupup.findViewById(R.id.tv_reducetwo);
        TextView tv_maxmoney=(TextView)pupup.findViewById(R.id.tv_maxmoney);
        TextView tv_addtwo=(TextView)pupup.findViewById(R.id.tv_addtwo);
        LinearLayout ll_mianyi=(LinearLayout)pupup.findViewById(R.id.ll_mianyi);
        // The checkbox is driven only by ll_mianyi. While it is ticked, every stepper handler does
        // nothing and both amounts turn grey, and confirm stores the negotiable 0 and 0 pair.
        final CheckBox cb_selecttwo=(CheckBox) pupup.findViewById((R.id.cb_selecttwo));
        cb_selecttwo.setFocusable(false);
        cb_selecttwo.setEnabled(false);
        cb_selecttwo.setClickable(false);
        ll_mianyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_selecttwo.isChecked()){
                    cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_selecttwo.setChecked(false);
                    tv_minmoney.setTextColor(Color.parseColor("#333333"));
                    tv_maxmoney.setTextColor(Color.parseColor("#333333"));
                }else{
                    cb_selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_selecttwo.setChecked(true);
                    tv_minmoney.setTextColor(Color.parseColor("#999999"));
                    tv_maxmoney.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()){
                    // Lowering the minimum: 20000 becomes 15000 with a 5000 step, then 15000
                    // becomes 14500 with a 500 step. At exactly 1000 nothing changes. The maximum
                    // is not adjusted here.
                    if(Integer.parseInt(tv_minmoney.getText().toString())>15000){
                        tv_minmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())-5000));
                    }else{
                        if(!tv_minmoney.getText().toString().equals("1000")){
                            tv_minmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())-500));
                        }
                    }
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()){
                    // Raising the minimum also resets the maximum one step above it. For example,
                    // 3000 becomes 3500 with the maximum at 4000. 14500 becomes 15000, and since
                    // it has now reached 15000 the maximum becomes 20000. At 15000 the next tap
                    // gives 20000 and 25000.
                    if(!tv_minmoney.getText().toString().equals("95000")){
                        if(Integer.parseInt(tv_minmoney.getText().toString())>=15000){
                            tv_minmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())+5000));
                            tv_maxmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())+5000));
                        }else{
                            tv_minmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())+500));
                            if(Integer.parseInt(tv_minmoney.getText().toString())>=15000){
                                tv_maxmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())+5000));
                            }else{
                                tv_maxmoney.setText(""+(Integer.parseInt(tv_minmoney.getText().toString())+500));
                            }
                        }
                    }
                }
            }
        });
        tv_reducetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()){
                    // Lowering the maximum stops once it is exactly 500 above the minimum. Above
                    // 15000 the 5000 step is capped at the minimum plus 500: with minimum 12000
                    // and maximum 16000 the result is max(11000, 12500), that is 12500. At 15000
                    // or below the step is 500, with no such cap.
                    if(!tv_maxmoney.getText().toString().equals(""+(Integer.parseInt(tv_minmoney.getText().toString())+500))){
                        if(Integer.parseInt(tv_maxmoney.getText().toString())>15000){
                            tv_maxmoney.setText(""+Math.max(Integer.parseInt(tv_maxmoney.getText().toString())-5000,Integer.parseInt(tv_minmoney.getText().toString())+500));
                        }else{
                            tv_maxmoney.setText(""+(Integer.parseInt(tv_maxmoney.getText().toString())-500));
                        }
                    }
                }


            }
        });
        tv_addtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_selecttwo.isChecked()){
                    // Raising the maximum stops once it reads 100000. From 15000 upward the step
                    // is 5000, below it 500, so 14500 becomes 15000 and 15000 becomes 20000.
                    if(!tv_maxmoney.getText().toString().equals("100000")){
                        if(Integer.parseInt(tv_maxmoney.getText().toString())>=15000){
                            tv_maxmoney.setText(""+(Integer.parseInt(tv_maxmoney.getText().toString())+5000));
                        }else{
                            tv_maxmoney.setText(""+(Integer.parseInt(tv_maxmoney.getText().toString())+500));
                        }
                    }
                }
            }
        });
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm commits. The two texts are parsed into minwage and maxwage and
                // shown as a monthly range such as 3000~3500/月, or both are reset to 0 with the
                // negotiable label. Closing by the backdrop keeps the earlier values.
                if(!cb_selecttwo.isChecked()){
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
     * Same three-column cascade as position, driven by getcitycategory and writing addressone,
     * addresstwo, addressthree and tv_address. See position for how MethodUtils.select tracks the
     * path.
     */
    public void address(){
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        MethodUtils.select.clear();
        View pupup = LayoutInflater.from(mContext).inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(pupup);
        popupWindow = new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        popupWindow.setOutsideTouchable(false);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        View btn_cancel = pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //获取数据
        final List<TypeName> info = new ArrayList<>();
        MethodUtils.showtwo(getcitycategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        final RecyclerView rlv_dataone = (RecyclerView) pupup.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) pupup.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) pupup.findViewById(R.id.rlv_datathree);
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(layoutManager);
        PupUtilTwoAdapter mPupUtilAdapter = new PupUtilTwoAdapter(mContext, info,1);
        rlv_dataone.setAdapter(mPupUtilAdapter);

        GridLayoutManager mazeManagertwo=new GridLayoutManager(mContext,1);
        mazeManagertwo.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(mazeManagertwo);
        PupUtilTwoAdapter mPupUtilAdaptertwo = new PupUtilTwoAdapter(mContext, infotwo,1);
        rlv_datatwo.setAdapter(mPupUtilAdaptertwo);

        GridLayoutManager mazeManagerthree=new GridLayoutManager(mContext,1);
        mazeManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(mazeManagerthree);
        PupUtilTwoAdapter mPupUtilAdapterthree = new PupUtilTwoAdapter(mContext, infothree,2);
        rlv_datathree.setAdapter(mPupUtilAdapterthree);
        mPupUtilAdapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(position));
                addressone.setId(Integer.parseInt(info.get(position).getId()));
                addressone.setValue(info.get(position).getName());
                MethodUtils.showtwo(getcitycategory, infotwo);
                MethodUtils.item(rlv_dataone);
                TextView tv_name = ((TextView)view.findViewById(R.id.tv_item));
                tv_name.setTextColor(Color.parseColor("#1787fb"));
                tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_datathree.setVisibility(View.GONE);
                mPupUtilAdaptertwo.notifyDataSetChanged();

            }
        });
        mPupUtilAdaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                //已选两级时移除第二级
                if(MethodUtils.select.size()==2){
                    MethodUtils.select.remove(1);
                }
                // Appends the new second-level pick after the possible removal above, so the path
                // again holds one entry per level.
                MethodUtils.select.add(infotwo.get(position));
                addresstwo.setId(Integer.parseInt(infotwo.get(position).getId()));
                addresstwo.setValue(infotwo.get(position).getName());
                //处理第二个和第三个界面
                MethodUtils.showtwo(getcitycategory, infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_name = ((TextView)view.findViewById(R.id.tv_item));
                tv_name.setTextColor(Color.parseColor("#1787fb"));
                tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datathree.setVisibility(View.VISIBLE);
                mPupUtilAdapterthree.notifyDataSetChanged();
            }
        });
        mPupUtilAdapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            public void onItemClick(View view, int position) {
                MethodUtils.select.add(infothree.get(position));
                addressthree.setId(Integer.parseInt(infothree.get(position).getId()));
                addressthree.setValue(infothree.get(position).getName());
                // The district label shows only the third-level name. The three district Loop ids
                // together are what isClick sends.
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Age picker with fixed options. Each option sets the minage and maxage pair that isClick
     * sends and copies its own text into tv_age. tv_six and tv_seven are made visible here;
     * tv_seven keeps the text its layout defines, while its click stores 50 to 65.
     */
    public void age(){
        // 隐藏软键盘
        if (isShowing(UpdPublishActivity.this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        View pupup = LayoutInflater.from(this).inflate(R.layout.dialog_money, null, false);
        SupportMultipleScreensUtil.scale(pupup);
        popupWindow = new PopupWindow(pupup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        popupWindow.setOutsideTouchable(true);//是否这个弹出窗口应该被一个touch事件后,PopupWindow外的区域关闭。
        popupWindow.setTouchable(true);//设置这个弹出窗口是否可以触摸。
        View btn_cancel=pupup.findViewById(R.id.view);
        btn_cancel.getBackground().setAlpha(80);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_name=(TextView)pupup.findViewById(R.id.tv_name);
        tv_name.setText("年龄要求");
        final TextView tv_one=(TextView) pupup.findViewById(R.id.tv_one);
        tv_one.setText("不限");
        final TextView tv_three=(TextView) pupup.findViewById((R.id.tv_three));
        tv_three.setText("16~20岁");
        final TextView tv_four=(TextView) pupup.findViewById(R.id.tv_four);
        tv_four.setText("20~30岁");
        final TextView tv_five=(TextView) pupup.findViewById(R.id.tv_five);
        tv_five.setText("30~40岁");
        final TextView tv_six=(TextView) pupup.findViewById(R.id.tv_six);
        tv_six.setVisibility(View.VISIBLE);
        tv_six.setText("40~50岁");
        final TextView tv_seven=(TextView) pupup.findViewById(R.id.tv_seven);
        tv_seven.setVisibility(View.VISIBLE);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 and 0 is the no-limit pair, sent as age_na 1.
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
     * Filled by isClick and serialized by save. The same instance is reused for each publish
     * attempt.
     */
    UpdPublishPost publishPost =new UpdPublishPost();

    /**获取职位编辑数据*/
    public void getaddPre() {
        //头部
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job/editPre");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id",getIntent().getIntExtra("id",0));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
    /**
     * 分类筛选配置
     */
    public void selinfo() {
        //头部
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=jobcategory,experience,education,citycategory");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * 保存
     */
    public void save() {
        //头部
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job/editSave");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.setBodyContent(JSON.toJSONString(publishPost));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }
}
