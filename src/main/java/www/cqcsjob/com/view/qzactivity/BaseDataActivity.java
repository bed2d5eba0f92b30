/*
 * Lets a job seeker edit basic resume data and contact details and send them to the server.
 * initView parses four JSON Intent extras. Two are per-field configs whose is_display and
 * is_require flags decide which rows and required markers show; the other two hold values that
 * info copies into the widgets. selectinfo then fetches the education, marriage and major option
 * lists. Each picker builds a fresh PopupWindow into the shared popupWindow field, which onClick
 * shows right after. Saving runs isClick, which validates and fills the shared save object, then
 * basicSave posts it; avatar upload and phone change report back through their own Handler
 * callbacks.
 */
package www.cqcsjob.com.view.qzactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.PupUtilTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.SaveBaseData;
import www.cqcsjob.com.bean.resumededetails.BasicGet;
import www.cqcsjob.com.bean.resumededetails.ContactGet;
import www.cqcsjob.com.bean.resumededetails.FieldbasicGet;
import www.cqcsjob.com.bean.resumededetails.FieldcontactGet;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.ImageCheckoutUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * @ClassName: BaseDataActivity
 * @Description: 基本资料
 */
public class BaseDataActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    /**
     * Display-only checkbox showing whether the WeChat box was filled from the phone number;
     * initView disables it, and the ll_synphone click case flips its checked state and icon.
     */
    private CheckBox cb_select;
    /**
     * Editable values read back by isClick when building the save payload; the text views in the
     * next line show values picked from popups, not typed.
     */
    private EditText et_weixin, et_mailbox, et_qqnumber, et_address, et_nativeplace, et_idcard, et_stature;
    private TextView tv_state, tv_major, tv_duration;
    /**
     * Row containers whose visibility initView sets from the field config; hiding a row with GONE
     * also removes it from the layout flow.
     */
    private LinearLayout ll_synphone, ll_residence, ll_nativeplace, ll_idcard, ll_mailbox, ll_qq;
    private RelativeLayout rl_weixin, rl_marry, rl_major;
    // 设置底部更多信息展开按钮及它的布局
    private CheckBox cb_btn;
    /**
     * ll_develop toggles ll_moreinfo between GONE and VISIBLE; ll_moreinfo starts GONE in initView
     * and cb_btn only mirrors that state with its icon.
     */
    private LinearLayout ll_develop, ll_moreinfo;

    /**
     * The two sex tiles; info and the click cases restyle both together so that one looks
     * selected, and the choice itself lives in the sex field.
     */
    private TextView tv_nan, tv_nv;
    private ImageView iv_nan, iv_nv;
    private EditText et_name;
    /**
     * Besides the value views, several of these (tv_weixin, tv_residence, tv_marry, tv_majorshow,
     * tv_nativeplace, tv_mailbox, tv_qq, tv_idcard, tv_height) are the required markers that
     * initView hides when a field is optional.
     */
    private TextView tv_birthday, tv_education, tv_height, tv_phone, tv_weixin, tv_residence, tv_marry, tv_majorshow, tv_nativeplace, tv_mailbox, tv_qq, tv_idcard, tv_updphone;
    private LinearLayout ll_customone, ll_customtwo, ll_customthree, ll_nan, ll_nv, ll_height;
    private View v_customone, v_customtwo, v_customthree;
    /**
     * For each custom field: a required marker (…show), a label filled from field_cn, and the edit
     * box whose text is saved as custom_field_1 to 3.
     */
    private TextView tv_customoneshow, tv_customtwoshow, tv_customthreeshow, tv_customone, tv_customtwo, tv_customthree;
    private EditText et_customone, et_customtwo, et_customthree;


    /**
     * Save button; onClick calls basicSave only when isClick returns true.
     */
    private TextView btn_pay;

    private CircleImageView civ_upic;
    /**
     * tempFile is the camera output target chosen in takePhoto and kept across recreation;
     * mCurrentPhotoFile is the file whose existence onActivityResult checks before display and
     * upload.
     */
    private File tempFile, mCurrentPhotoFile;
    /**
     * Request codes onActivityResult switches on; the camera permission request in selectpic uses
     * 3, which matches neither case here.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int FROM_GALLERY = 2;
    /**
     * Uri handed to the camera; before N its encoded path is the file read back in
     * onActivityResult.
     */
    private Uri uri;

    /**
     * Parsed from Intent extras in initView and dereferenced without null checks by initView, info
     * and isClick, so each extra must hold valid JSON for its type.
     */
    private BasicGet data;
    private ContactGet datatwo;
    private FieldbasicGet basic;
    private FieldcontactGet contact;
    /**
     * The one popup in use. Each builder (time, work, education, updphone, marry, major,
     * selectpic) replaces it, and onClick shows it on the next line, so the builder must run
     * before showAtLocation.
     */
    private PopupWindow popupWindow;

    /**
     * Replaced wholesale by handler once selectinfo's request succeeds; until then they are empty
     * and the list popups show no rows.
     */
    private List<Education> geteducation = new ArrayList<>();
    private List<Education> getmarriage = new ArrayList<>();
    private List<Children> getmajor = new ArrayList<>();
    /**
     * Looked up anew inside each date popup; initData and initEvent use them, so the lookup must
     * come first.
     */
    LoopView loopView_year, loopView_mooth;
    ArrayList<Loop> list_year = new ArrayList<Loop>();
    ArrayList<Loop> list_mooth = new ArrayList<>();
    /**
     * Year and month last picked on the wheels; initData resets them to the current ones on each
     * date popup, and both confirm buttons read them.
     */
    int year, mooth;
    /**
     * Selected ids that isClick saves; info seeds them from the loaded data, so a choice left
     * untouched is saved with its original id.
     */
    Loop education = new Loop();
    Loop marriage = new Loop();
    Loop major1 = new Loop();
    Loop major2 = new Loop();
    /**
     * Set by updphone; sendsms reads tv_newphone and handler3 starts the countdown on tv_yanzm, so
     * both depend on the phone popup having been built.
     */
    public EditText tv_newphone;
    public TextView tv_yanzm;
    /**
     * Captcha WebView of the phone popup, assigned at the end of updphone and configured by
     * setVaptcha.
     */
    public WebView webview;
    /**
     * 1 or 2 for the two tiles, default 2 until info or a tap sets it; sent as-is in the save
     * payload.
     */
    int sex = 2;
    /**
     * imgid holds the uploaded file_id and stays "0" until handler2 stores one; basicSave parses
     * it as an int. secret_str comes from the last getimg response and goes back with the typed
     * picture code.
     */
    String imgid = "0",secret_str;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_basedata);
        mApplication.getInstance().addActivity(this);
        //1.初始化控件
        ll_back = (LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_menuname = (TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("基本资料");
        tv_menuname.setVisibility(View.VISIBLE);
        // initView finds views and reads extras, so it must run after setContentView has inflated
        // the layout.
        initView();
    }

    private void initView() {
        //2.获取接收的值
        basic = JSON.parseObject(getIntent().getStringExtra("basic"), FieldbasicGet.class);
        // fastjson turns each JSON extra into its bean; basic and contact carry per-field flags
        // and labels, while data and datatwo carry the stored values.
        contact = JSON.parseObject(getIntent().getStringExtra("contact"), FieldcontactGet.class);
        data = JSON.parseObject(getIntent().getStringExtra("data"), BasicGet.class);
        datatwo = JSON.parseObject(getIntent().getStringExtra("datatwo"), ContactGet.class);

        civ_upic = (CircleImageView)findViewById(R.id.civ_upic);
        et_name = (EditText)findViewById(R.id.et_name);
        ll_nan = (LinearLayout)findViewById(R.id.ll_nan);
        ll_nv = (LinearLayout)findViewById(R.id.ll_nv);
        iv_nan = (ImageView)findViewById(R.id.iv_nan);
        iv_nv = (ImageView)findViewById(R.id.iv_nv);
        tv_nan = (TextView)findViewById(R.id.tv_nan);
        tv_nv = (TextView)findViewById(R.id.tv_nv);
        tv_birthday = (TextView)findViewById(R.id.tv_birthday);
        tv_duration = (TextView)findViewById(R.id.tv_duration);
        tv_education = (TextView)findViewById(R.id.tv_education);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        tv_updphone = (TextView)findViewById(R.id.tv_updphone);
        rl_weixin = (RelativeLayout)findViewById(R.id.rl_weixin);
        // Pattern for each configurable row: an is_display other than 1 removes the row with GONE,
        // and an is_require other than 1 hides only the required marker with INVISIBLE, which
        // keeps its space in the row.
        if (contact.getWeixin().getIs_display() != 1) {
            rl_weixin.setVisibility(View.GONE);
        }
        tv_weixin = (TextView)findViewById(R.id.tv_weixin);
        // A field can be shown but optional, which leaves the row visible with its marker hidden;
        // isClick checks a field only when both flags are 1.
        if (contact.getWeixin().getIs_require() != 1) {
            tv_weixin.setVisibility(View.INVISIBLE);
        }
        et_weixin = (EditText)findViewById(R.id.et_weixin);
        ll_synphone = (LinearLayout)findViewById(R.id.ll_synphone);
        cb_select = (CheckBox)findViewById(R.id.cb_select);
        // With focus, enabled state and clicks turned off the box does not toggle itself; the
        // ll_synphone click case changes its state and icon together.
        cb_select.setFocusable(false);
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        ll_residence = (LinearLayout)findViewById(R.id.ll_residence);
        tv_residence = (TextView)findViewById(R.id.tv_residence);
        et_address = (EditText)findViewById(R.id.et_address);
        if (basic.getResidence().getIs_display() != 1) {
            ll_residence.setVisibility(View.GONE);
        }
        if (basic.getResidence().getIs_require() != 1) {
            tv_residence.setVisibility(View.INVISIBLE);
        }
        rl_marry = (RelativeLayout)findViewById(R.id.rl_marry);
        tv_marry = (TextView)findViewById(R.id.tv_marry);
        tv_state = (TextView)findViewById(R.id.tv_state);
        if (basic.getMarriage().getIs_display() != 1) {
            rl_marry.setVisibility(View.GONE);
        }
        if (basic.getMarriage().getIs_require() != 1) {
            tv_marry.setVisibility(View.INVISIBLE);
        }
        ll_develop = (LinearLayout)findViewById(R.id.ll_develop);
        cb_btn = (CheckBox)findViewById(R.id.cb_btn);
        // Same treatment as cb_select: cb_btn only shows whether the extra section is open, and
        // the ll_develop case drives it.
        cb_btn.setFocusable(false);
        cb_btn.setEnabled(false);
        cb_btn.setClickable(false);
        ll_moreinfo = (LinearLayout)findViewById(R.id.ll_moreinfo);
        // Extra fields start collapsed whatever cb_btn's layout state is; the first ll_develop tap
        // checks cb_btn and expands them.
        ll_moreinfo.setVisibility(View.GONE);
        rl_major = (RelativeLayout)findViewById(R.id.rl_major);
        tv_majorshow = (TextView)findViewById(R.id.tv_majorshow);
        tv_major = (TextView)findViewById(R.id.tv_major);
        if (basic.getMajor().getIs_display() != 1) {
            rl_major.setVisibility(View.GONE);
        }
        if (basic.getMajor().getIs_require() != 1) {
            tv_majorshow.setVisibility(View.INVISIBLE);
        }
        ll_height = (LinearLayout)findViewById(R.id.ll_height);
        tv_height = (TextView)findViewById(R.id.tv_height);
        et_stature = (EditText)findViewById(R.id.et_stature);
        if (basic.getHeight().getIs_display() != 1) {
            ll_height.setVisibility(View.GONE);
        }
        if (basic.getHeight().getIs_require() != 1) {
            tv_height.setVisibility(View.INVISIBLE);
        }
        ll_nativeplace = (LinearLayout)findViewById(R.id.ll_nativeplace);
        tv_nativeplace = (TextView)findViewById(R.id.tv_nativeplace);
        et_nativeplace = (EditText)findViewById(R.id.et_nativeplace);
        if (basic.getHouseholdaddress().getIs_display() != 1) {
            ll_nativeplace.setVisibility(View.GONE);
        }
        if (basic.getHouseholdaddress().getIs_require() != 1) {
            tv_nativeplace.setVisibility(View.INVISIBLE);
        }
        ll_mailbox = (LinearLayout)findViewById(R.id.ll_mailbox);
        tv_mailbox = (TextView)findViewById(R.id.tv_mailbox);
        et_mailbox = (EditText)findViewById(R.id.et_mailbox);
        if (contact.getEmail().getIs_display() != 1) {
            ll_mailbox.setVisibility(View.GONE);
        }
        if (contact.getEmail().getIs_require() != 1) {
            tv_mailbox.setVisibility(View.INVISIBLE);
        }
        ll_qq = (LinearLayout)findViewById(R.id.ll_qq);
        tv_qq = (TextView)findViewById(R.id.tv_qq);
        et_qqnumber = (EditText)findViewById(R.id.et_qqnumber);
        if (contact.getQq().getIs_display() != 1) {
            ll_qq.setVisibility(View.GONE);
        }
        if (contact.getQq().getIs_require() != 1) {
            tv_qq.setVisibility(View.INVISIBLE);
        }
        ll_customone = (LinearLayout)findViewById(R.id.ll_customone);
        ll_customtwo = (LinearLayout)findViewById(R.id.ll_customtwo);
        ll_customthree = (LinearLayout)findViewById(R.id.ll_customthree);
        v_customone = findViewById(R.id.v_customone);
        v_customtwo = findViewById(R.id.v_customtwo);
        v_customthree = findViewById(R.id.v_customthree);
        tv_customoneshow = (TextView) findViewById(R.id.tv_customoneshow);
        tv_customtwoshow = (TextView)findViewById(R.id.tv_customtwoshow);
        tv_customthreeshow = (TextView)findViewById(R.id.tv_customthreeshow);
        tv_customone = (TextView)findViewById(R.id.tv_customone);
        tv_customtwo = (TextView)findViewById(R.id.tv_customtwo);
        tv_customthree = (TextView)findViewById(R.id.tv_customthree);
        et_customone = (EditText)findViewById(R.id.et_customone);
        et_customtwo = (EditText)findViewById(R.id.et_customtwo);
        et_customthree = (EditText)findViewById(R.id.et_customthree);
        //自定义字段1
        if (basic.getCustom_field_1().getIs_display() == 1) {
            // Custom fields work the other way round from the rows above: they switch to VISIBLE,
            // with field_cn as label, only when the flag is 1, and otherwise keep the visibility
            // the layout gives them.
            v_customone.setVisibility(View.VISIBLE);
            ll_customone.setVisibility(View.VISIBLE);
            tv_customone.setText(basic.getCustom_field_1().getField_cn());
        }
        if (basic.getCustom_field_1().getIs_require() == 1) {
            tv_customoneshow.setVisibility(View.VISIBLE);
        }
        //自定义字段2
        if (basic.getCustom_field_2().getIs_display() == 1) {
            v_customtwo.setVisibility(View.VISIBLE);
            ll_customtwo.setVisibility(View.VISIBLE);
            tv_customtwo.setText(basic.getCustom_field_2().getField_cn());
        }
        if (basic.getCustom_field_2().getIs_require() == 1) {
            tv_customtwoshow.setVisibility(View.VISIBLE);
        }
        //自定义字段3
        if (basic.getCustom_field_3().getIs_display() == 1) {
            v_customthree.setVisibility(View.VISIBLE);
            ll_customthree.setVisibility(View.VISIBLE);
            tv_customthree.setText(basic.getCustom_field_3().getField_cn());
        }
        if (basic.getCustom_field_3().getIs_require() == 1) {
            tv_customthreeshow.setVisibility(View.VISIBLE);
        }
        // ID number row; unlike the other fields, isClick checks its format rather than emptiness
        // when it is shown and required.
        ll_idcard = (LinearLayout)findViewById(R.id.ll_idcard);
        tv_idcard = (TextView)findViewById(R.id.tv_idcard);
        et_idcard = (EditText)findViewById(R.id.et_idcard);
        if (basic.getIdcard().getIs_display() != 1) {
            ll_idcard.setVisibility(View.GONE);
        }
        if (basic.getIdcard().getIs_require() != 1) {
            tv_idcard.setVisibility(View.INVISIBLE);
        }
        btn_pay = (TextView)findViewById(R.id.btn_pay);
        //3.初始化点击事件
        civ_upic.setOnClickListener(this);
        // All these listeners point at onClick, which dispatches on view id.
        ll_nan.setOnClickListener(this);
        ll_nv.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_duration.setOnClickListener(this);
        tv_education.setOnClickListener(this);
        tv_updphone.setOnClickListener(this);
        ll_synphone.setOnClickListener(this);
        rl_marry.setOnClickListener(this);
        ll_develop.setOnClickListener(this);
        rl_major.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        //4.展示数据
        info();
        // Runs after info; the option lists arrive later on the main thread through handler, and
        // only the list popups read them.
        selectinfo();

    }

    /**
     * Copies data and datatwo into the widgets and seeds the state isClick saves. Sex 1 highlights
     * the first tile; any other value falls back to 2 with the second tile highlighted, the same
     * styling the ll_nan and ll_nv click cases apply. An enter_job_time of 0 leaves the duration
     * empty, and any other value goes through TimeUtil with pattern yyyy-MM. major1 and major2 get
     * ids only; their values stay unset, since tv_major shows the stored text.
     */
    public void info() {
        // Glide loads the photo URL asynchronously and shows the touxian placeholder until it
        // arrives.
        Glide.with(mContext).load(data.getPhoto_img_src()).placeholder(R.mipmap.touxian).into(civ_upic);
        et_name.setText(data.getFullname());
        if (data.getSex() == 1) {
            //1
            sex = 1;
            ll_nan.setBackgroundResource(R.drawable.btn_boxfour);
            iv_nan.setBackgroundResource(R.mipmap.nantwo);
            tv_nan.setTextColor(Color.parseColor("#1787fb"));
            ll_nv.setBackgroundResource(R.drawable.btn_boxfive);
            iv_nv.setBackgroundResource(R.mipmap.nvtwo);
            tv_nv.setTextColor(Color.parseColor("#666666"));
        }else{
            //2
            sex = 2;
            ll_nv.setBackgroundResource(R.drawable.btn_boxfour);
            iv_nv.setBackgroundResource(R.mipmap.nv);
            tv_nv.setTextColor(Color.parseColor("#1787fb"));
            ll_nan.setBackgroundResource(R.drawable.btn_boxfive);
            iv_nan.setBackgroundResource(R.mipmap.nan);
            tv_nan.setTextColor(Color.parseColor("#666666"));
        }
        tv_birthday.setText(data.getBirthday());
        if (data.getEnter_job_time()!=0) {
            tv_duration.setText(TimeUtil.getTimeString(data.getEnter_job_time(),"yyyy-MM"));
        }else {
            tv_duration.setText("");
        }
        // The shown text and the seeded id come from the same record, so the label and the id
        // saved for education match until a new pick replaces both.
        tv_education.setText(data.getEducation_text());
        education.setId(data.getEducation());
        education.setValue(data.getEducation_text());
        // The mobile number is shown read-only; it changes only through the phone popup and
        // handler4.
        tv_phone.setText(datatwo.getMobile());
        et_weixin.setText(datatwo.getWeixin());
        et_address.setText(data.getResidence());
        tv_state.setText(data.getMarriage_text());
        marriage.setId(data.getMarriage());
        marriage.setValue(data.getMarriage_text());
        tv_major.setText(data.getMajor_text());
        major1.setId(data.getMajor1());
        major2.setId(data.getMajor2());
        // Height is displayed as text; isClick parses it back to an int when saving.
        et_stature.setText(data.getHeight());
        et_nativeplace.setText(data.getHouseholdaddress());
        et_mailbox.setText(datatwo.getEmail());
        et_qqnumber.setText(datatwo.getQq());
        et_customone.setText(data.getCustom_field_1());
        et_customtwo.setText(data.getCustom_field_2());
        et_customthree.setText(data.getCustom_field_3());
        et_idcard.setText(data.getIdcard());
    }
    /**
     * Rebuilds both wheel lists each time a date popup opens. With current year Y the year list
     * runs from Y-100 through Y, 101 entries, and the matching loop selects index 100, the last
     * one. The month list holds 1 to 12, so current month m sits at index m-1; month 3 lands on
     * index 2. year and mooth are reset first, so confirming without scrolling writes the current
     * year and month.
     */
    private void initData() {
        year = getYear();
        mooth = getMooth();
        // 每次打开弹窗都重新生成年月列表
        list_year.clear();
        // The lists are fields, so without clearing each opening would append another 101 years
        // and 12 months to the previous ones.
        list_mooth.clear();
        for (int i = year-100; i < year+1; i++) {
            Loop loop = new Loop();
            loop.setValue("" + i);
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        for (int i = 0; i <list_year.size(); i++) {
            // Compares each entry with a fresh getYear call; it returns the same current year that
            // was stored in year above.
            if (Integer.parseInt(list_year.get(i).getValue()) == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }
        // Month entries are the plain numbers 1 to 12 as text, which is why the confirm buttons
        // produce unpadded months.
        for (int i = 1; i < 13; i++) {
            Loop loop = new Loop();
            loop.setValue(""+i);
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        loopView_mooth.setCurrentPosition(getMooth()-1);
    }
    /**
     * Only case 0 does anything: it makes each wheel store its picked value, parsed from the item
     * text, into year or mooth. Any other argument leaves the previous listeners in place.
     */
    private void initEvent(int i) {

        switch (i) {
            case 0:
                // 设置监听
                loopView_year.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        // Item text is always a decimal year built by initData, so parseInt cannot
                        // fail here.
                        year = Integer.parseInt(item.getValue());
                    }
                });
                loopView_mooth.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        mooth = Integer.parseInt(item.getValue());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * TimeUtil's value for pattern M; initData subtracts 1 to get a wheel index, so it must be
     * 1-based.
     */
    public int getMooth(){
        return TimeUtil.getTimeInt("M");
    }
    /**
     * TimeUtil's value for pattern yyyy; initData builds the 101-year range around it.
     */
    public int getYear(){
        return TimeUtil.getTimeInt("yyyy");
    }
    //拍摄照片
    private void takePhoto() {
        // 激活相机
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        // The capture file sits in the external storage root, named by the current time in
        // milliseconds, so each shot gets a new file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断版本 如果在Android7.0以上,使用FileProvider获取Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N onward a file Uri cannot be handed to another app, so FileProvider issues a
            // content Uri, with the package name as authority, and the read-grant flag is added;
            // earlier releases pass the plain file Uri.
            uri = FileProvider.getUriForFile(mContext, getApplication().getPackageName(), tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        // 存入文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 开启一个带有返回值的Activity，请求码为CAMERA_REQUEST_CODE
        mContext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 打开相册程序
     */
    private void album() {
        // Stops with a toast unless ConfigUtil's storage flag is set; nothing is launched in that
        // case.
        if (!ConfigUtil.CAN_WRITE_EXTERNAL_STORAGE) {
            Toast.makeText(mContext, "权限未开通\n请到设置中开通权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // A picker opens only when external storage is mounted; otherwise a toast reports no SD
        // card.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            // Before KITKAT uses GET_CONTENT; later releases use OPEN_DOCUMENT with the openable
            // category. The crop and scale extras are added only on the later path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra("crop", "true");
                intent.putExtra("scale", "true");
                intent.putExtra("scaleUpIfNeeded", true);
            }
            intent.setType("image/*");
            // The pick returns to onActivityResult under FROM_GALLERY.
            startActivityForResult(intent, FROM_GALLERY);
        } else {
            shoTost("没有SD卡");
        }
    }
    //点击事件
    @Override
    public void onClick(View view) {
        // Dispatches on view id. The popup cases call their builder first because each builder
        // creates the popupWindow that the following line shows, centred over the tapped view's
        // window.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.civ_upic:
                selectpic();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_nan:
                //1
                sex = 1;
                // Each tap restyles both tiles, so the one tapped looks selected and the other
                // looks cleared; the styles repeat those in info.
                ll_nan.setBackgroundResource(R.drawable.btn_boxfour);
                iv_nan.setBackgroundResource(R.mipmap.nantwo);
                tv_nan.setTextColor(Color.parseColor("#1787fb"));
                ll_nv.setBackgroundResource(R.drawable.btn_boxfive);
                iv_nv.setBackgroundResource(R.mipmap.nvtwo);
                tv_nv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ll_nv:
                //2
                sex = 2;
                ll_nv.setBackgroundResource(R.drawable.btn_boxfour);
                iv_nv.setBackgroundResource(R.mipmap.nv);
                tv_nv.setTextColor(Color.parseColor("#1787fb"));
                ll_nan.setBackgroundResource(R.drawable.btn_boxfive);
                iv_nan.setBackgroundResource(R.mipmap.nan);
                tv_nan.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_birthday:
                //出生日期
                time();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_duration:
                //参加工作时间
                work();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_education:
                //学历
                education();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_synphone:
                // Toggles the link. Checking copies the current phone text into the WeChat box;
                // unchecking clears the box, including anything typed there after checking.
                if (cb_select.isChecked())
                {
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                    et_weixin.setText("");
                }
                else
                {
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_select.setChecked(true);
                    et_weixin.setText(tv_phone.getText().toString());
                }
                break;
            case R.id.tv_updphone:
                //修改手机号
                updphone();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_marry:
                //婚姻状况
                marry();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_major:
                //所学专业
                major();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_develop:
                // The checked state of cb_btn is the only record of whether the extra section is
                // open, so it is flipped together with the visibility and icon.
                if (cb_btn.isChecked()) {
                    ll_moreinfo.setVisibility(View.GONE);
                    cb_btn.setBackgroundResource(R.mipmap.openinfo);
                    cb_btn.setChecked(false);
                }else{
                    ll_moreinfo.setVisibility(View.VISIBLE);
                    cb_btn.setBackgroundResource(R.mipmap.colseinfo);
                    cb_btn.setChecked(true);
                }
                break;
            case R.id.btn_pay:
                // isClick also fills save, so it must run before basicSave; a false result sends
                // nothing.
                if (isClick()) {
                    basicSave();
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with its own toast, so one
     * message shows per tap. Name, birthday and phone are checked on every save; the rest only
     * when both is_display and is_require are 1, the same rows that show a required marker. On
     * success it writes every value into save and returns true; the photo id here is a 0 that
     * basicSave replaces.
     */
    public boolean isClick() {

        if (et_name.getText().toString().isEmpty()) {
            shoTost("请填写姓名");
            return false;
        }
        if (tv_birthday.getText().toString().isEmpty()) {
            shoTost("请选择出生日期");
            return false;
        }
        if (tv_phone.getText().toString().isEmpty()) {
            shoTost("请填写联系电话");
            return false;
        }
        // A hidden field is never required, even if is_require is 1, because both flags must be 1
        // before the box is checked.
        if (contact.getWeixin().getIs_display() == 1 && contact.getWeixin().getIs_require() == 1) {
            if (et_weixin.getText().toString().isEmpty()) {
                shoTost("请填写联系微信");
                return false;
            }
        }
        if (basic.getResidence().getIs_display() == 1 && basic.getResidence().getIs_require() == 1) {
            if (et_address.getText().toString().isEmpty()) {
                shoTost("请填写现居住地");
                return false;
            }
        }
        if (basic.getMarriage().getIs_display() == 1 && basic.getMarriage().getIs_require() == 1) {
            if (tv_state.getText().toString().isEmpty()) {
                shoTost("请选择婚姻状况");
                return false;
            }
        }
        if (basic.getMajor().getIs_display() == 1 && basic.getMajor().getIs_require() == 1) {
            if (tv_major.getText().toString().isEmpty()) {
                shoTost("请选择所学专业");
                return false;
            }
        }
        if (basic.getHeight().getIs_display() == 1 && basic.getHeight().getIs_require() == 1) {
            if (et_stature.getText().toString().isEmpty()) {
                shoTost("请填写身高");
                return false;
            }
        }
        if (basic.getHouseholdaddress().getIs_display() == 1 && basic.getHouseholdaddress().getIs_require() == 1) {
            if (et_nativeplace.getText().toString().isEmpty()) {
                shoTost("请填写籍贯");
                return false;
            }
        }
        if (contact.getEmail().getIs_display() == 1 && contact.getEmail().getIs_require() == 1) {
            if (et_mailbox.getText().toString().isEmpty()) {
                shoTost("请填写邮箱");
                return false;
            }
        }
        if (contact.getQq().getIs_display() == 1 && contact.getQq().getIs_require() == 1) {
            if (et_qqnumber.getText().toString().isEmpty()) {
                shoTost("请填写QQ号码");
                return false;
            }
        }
        if (basic.getCustom_field_1().getIs_display() == 1 && basic.getCustom_field_1().getIs_require() == 1) {
            if (et_customone.getText().toString().isEmpty()) {
                // Custom field messages use the configured label, so a field labelled Skills asks
                // for "请填写Skills".
                shoTost("请填写"+basic.getCustom_field_1().getField_cn());
                return false;
            }
        }
        if (basic.getCustom_field_2().getIs_display() == 1 && basic.getCustom_field_2().getIs_require() == 1) {
            if (et_customtwo.getText().toString().isEmpty()) {
                shoTost("请填写"+basic.getCustom_field_2().getField_cn());
                return false;
            }
        }
        if (basic.getCustom_field_3().getIs_display() == 1 && basic.getCustom_field_3().getIs_require() == 1) {
            if (et_customthree.getText().toString().isEmpty()) {
                shoTost("请填写"+basic.getCustom_field_3().getField_cn());
                return false;
            }
        }
        if (basic.getIdcard().getIs_display() == 1 && basic.getIdcard().getIs_require() == 1) {
            // The ID number must pass StringUtil.isLegalId on trimmed text, which also rejects an
            // empty box when the field is required.
            if (!StringUtil.isLegalId(et_idcard.getText().toString().trim())) {
                shoTost("请填写正确的身份证号");
                return false;
            }

        }
        // From here on the form is valid; each value is copied as shown, including optional fields
        // left empty.
        SaveBaseData.basic basic1 = new SaveBaseData.basic();
        basic1.setFullname(et_name.getText().toString());
        basic1.setSex(sex);
        basic1.setBirthday(tv_birthday.getText().toString());
        // Duration is sent as displayed: the no-experience choice sends an empty string, and a
        // picked year Y with month 3 sends Y-3.
        basic1.setEnter_job_time(tv_duration.getText().toString());
        basic1.setEducation(education.getId());
        basic1.setPhoto_img(Integer.parseInt("0"));
        basic1.setResidence(et_address.getText().toString());
        basic1.setMarriage(marriage.getId());
        basic1.setMajor1(major1.getId());
        basic1.setMajor2(major2.getId());
        // An empty height becomes 0; any other text must parse as an int.
        basic1.setHeight(Integer.parseInt(!et_stature.getText().toString().equals("")?et_stature.getText().toString() : "0"));
        basic1.setHouseholdaddress(et_nativeplace.getText().toString());
        basic1.setIdcard(et_idcard.getText().toString());
        basic1.setCustom_field_1(et_customone.getText().toString());
        basic1.setCustom_field_2(et_customtwo.getText().toString());
        basic1.setCustom_field_3(et_customthree.getText().toString());
        // save is shared with basicSave and both parts are replaced on each successful check.
        save.setBasic(basic1);
        SaveBaseData.contact contact1 = new SaveBaseData.contact();
        // The mobile sent is whatever tv_phone shows, which handler4 updates after a successful
        // phone change.
        contact1.setMobile(tv_phone.getText().toString());
        contact1.setWeixin(et_weixin.getText().toString());
        contact1.setEmail(et_mailbox.getText().toString());
        contact1.setQq(et_qqnumber.getText().toString());
        save.setContact(contact1);

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // No path is stored when no photo was started, so tempFile is rebuilt only when one was
        // saved.
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 如果是直接从相册获取
            case FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // intent.getData()为相册选中图片的uri地址
                    Uri firURI = intent.getData();
                    // When FileSaveUtil cannot resolve a path, the empty file name does not exist,
                    // so the not-found toast shows instead of a crash.
                    String firpath = FileSaveUtil.getPath(getApplicationContext(), firURI);
                    mCurrentPhotoFile = new File(firpath == null ? "" : firpath);
                    if (mCurrentPhotoFile.exists()) {
                        Log.d("liurui", firpath);
                        // The preview appears before the upload finishes; imgid changes only when
                        // handler2 receives the server's file id.
                        Bitmap bitmap = ImageCheckoutUtil.getLoacalBitmap(firpath); //从指定的存储路径获取图片
                        civ_upic.setImageBitmap(bitmap);
                        imgSave(firpath);

                    } else {
                        shoTost("该文件不存在!");
                    }
                } else {
                    shoTost("操作取消!");
                }
                break;

            // 照相程序返回的
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String tmppath;
                    // From N uri is a content Uri with no usable file path, so the photo is read
                    // from tempFile; earlier releases read the file Uri's encoded path, which
                    // names the same file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tmppath = String.valueOf(tempFile);
                        mCurrentPhotoFile = new File(tmppath);
                        if (mCurrentPhotoFile.exists()) {
                            Log.d("liurui", tmppath);
                            Bitmap bitmap = ImageCheckoutUtil.getLoacalBitmap(tmppath); //从指定的存储路径获取图片
                            civ_upic.setImageBitmap(bitmap);
                            // Only camera shots are compressed before upload; the preview above
                            // still uses the full-size file.
                            String Cuopath = FileSaveUtil.compressImage(tmppath);
                            imgSave(Cuopath);
                        } else {
                            shoTost("该文件不存在!");
                        }
                    } else {
                        tmppath = uri.getEncodedPath();
                        mCurrentPhotoFile = new File(tmppath);
                        if (mCurrentPhotoFile.exists()) {
                            Log.d("liurui", tmppath);
                            Bitmap bitmap = ImageCheckoutUtil.getLoacalBitmap(tmppath); //从指定的存储路径获取图片
                            civ_upic.setImageBitmap(bitmap);
                            String Cuopath = FileSaveUtil.compressImage(tmppath);
                            imgSave(Cuopath);
                        } else {
                            shoTost("该文件不存在!");
                        }
                    }
                } else {
                    shoTost("操作取消!");
                }
                break;
        }
    }

    /**
     * Builds the birthday popup. It hides the keyboard when a focused view has a window token,
     * inflates dialog_time full screen, lets the dimmed backdrop dismiss it, and wires confirm to
     * write year and mooth into tv_birthday. The wheels are looked up before initData and
     * initEvent, which use them.
     */
    public void time() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        // Focusable so the popup takes key and touch input while open; MATCH_PARENT in both
        // directions lets the backdrop cover the whole window.
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(true); //设置可以被触摸点击
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView)outerView.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month is not zero-padded: year Y with month 3 gives Y-3.
                tv_birthday.setText(year+"-"+mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView)outerView.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView)outerView.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
    /**
     * The same date popup as time, but it targets tv_duration and reveals an extra tv_day choice
     * that clears the duration to mean no work experience yet.
     */
    public void work() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(true); //设置可以被触摸点击
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_day = (TextView)outerView.findViewById(R.id.tv_day);
        tv_day.setVisibility(View.VISIBLE);
        tv_day.setText("无经验/应届生");
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty duration passes isClick, which does not check this field.
                tv_duration.setText("");
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView)outerView.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same shared year and mooth as the birthday popup; initData resets them
                // when this popup opens.
                tv_duration.setText(year+"-"+mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView)outerView.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView)outerView.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
    /**
     * List popup for education. Rows are built from geteducation with the numeric id as text, so
     * the click handler parses it back into the education Loop. The list is read when the popup
     * opens, so it is empty if handler has not stored the options yet.
     */
    public void education() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(true); //设置可以被触摸点击
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(geteducation.get(i).getId()+"");
            typeName.setName(geteducation.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = (RecyclerView)outerView.findViewById(R.id.rlv_data);
        // A one-column grid in vertical orientation behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        final DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tv_education.setText(info.get(postion).getName());
                // The id text came from an int in the loop above, so parseInt gets back the
                // original number.
                education.setId(Integer.parseInt(info.get(postion).getId()));
                education.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Builds the phone-change popup. The get-code button follows stored captcha settings:
     * captcha_open of 0 sends the SMS at once; otherwise a captcha_type of picture shows the image
     * panel, and any other type loads the behaviour captcha page in the WebView, whose script
     * calls signal. Confirm needs a valid new number and a non-empty code, then posts resetMobile
     * with handler4 as callback. Unlike the other popups, the dimmed backdrop here gets no dismiss
     * listener.
     */
    public void updphone() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_updphone, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(true); //设置可以被触摸点击
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明

        TextView tv_currentphone = (TextView)outerView.findViewById(R.id.tv_phone);
        // Shows the number from the loaded contact data, not tv_phone, so an earlier successful
        // change in this session is not reflected here.
        tv_currentphone.setText(datatwo.getMobile());
        tv_newphone = (EditText) outerView.findViewById(R.id.tv_newphone);
        EditText tv_yanma = (EditText) outerView.findViewById(R.id.tv_yanma);
        TextView tv_cancel = (TextView)outerView.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView)outerView.findViewById(R.id.tv_define);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isMobilephone(tv_newphone.getText().toString())) {
                    // The code is checked only for emptiness here; the server decides whether it
                    // matches.
                    if (tv_yanma.getText().toString().isEmpty()) {
                        shoTost("请输入验证码");
                    }else{
                        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/account/resetMobile");
                        netParams.addHeader("user-token", sp.getValue("token", ""));
                        netParams.addHeader("platform", "app");
                        netParams.addParameter("mobile", tv_newphone.getText().toString());
                        netParams.addParameter("code", tv_yanma.getText().toString());
                        // handler4 receives the result; the popup stays open until the server
                        // reports success.
                        HttpUtil.HttpsPostX(handler4, netParams, "UTF-8",1, -1);
                    }
                }else{
                    shoTost("请输入正确的手机号");
                }
            }
        });

        tv_yanzm = (TextView) outerView.findViewById(R.id.tv_yanzm);
        View viewtwo = outerView.findViewById(R.id.viewtwo);
        viewtwo.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        LinearLayout ll_img = (LinearLayout) outerView.findViewById(R.id.ll_img);
        tv_yanzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isMobilephone(tv_newphone.getText().toString())) {
                    // captcha_open is stored as text; the SMS goes straight out only on 0, which
                    // is also the default when the key is absent.
                    if (sp.getValue("captcha_open", "0").equals("0")) {
                        sendsms("");
                    } else {
                        if (sp.getValue("captcha_type", "").equals("picture")) {
                            // Shows the picture panel and its dimmed overlay; btn_send hides both
                            // again once a code is entered.
                            viewtwo.setVisibility(View.VISIBLE);
                            ll_img.setVisibility(View.VISIBLE);
                        } else {
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl("https://www.jobportal.example/index/captcha/index");
                        }
                    }
                }else{
                    shoTost("请输入正确的手机号");
                }
            }
        });
        EditText et_code = (EditText)outerView.findViewById(R.id.et_code);
        ImageView get_imgcode = (ImageView)outerView.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView)outerView.findViewById(R.id.btn_send);
        // A picture captcha is fetched as soon as the popup is built, whatever the captcha
        // settings; tapping the image fetches a new picture and a new secret_str.
        getimg(get_imgcode);
        get_imgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getimg(get_imgcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code keeps the panel open and only shows a toast.
                if (!et_code.getText().toString().isEmpty()) {
                    viewtwo.setVisibility(View.GONE);
                    ll_img.setVisibility(View.GONE);
                    // The typed code and the secret_str from the latest getimg are packed into a
                    // JSON string and passed to sendsms as the captcha value.
                    sendsms("{\"code\":\"" + et_code.getText().toString() + "\",\"secret_str\":\"" + secret_str + "\"}");
                }else {
                    shoTost("请输入验证码");
                }
            }
        });
        // Assigned after the get-code listener is set, which still works because the listener
        // reads webview only when clicked; setVaptcha needs the assignment first.
        webview = (WebView)outerView.findViewById(R.id.webview);
        setVaptcha();
    }
    /**
     * 配置行为验证码的WebView
     */
    private void setVaptcha() {
        webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps each navigation inside this WebView
            // instead of handing it to a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");
    }
    /**
     * WebView js回调
     */
    public class vaptchaInterface {
        /**
         * Bridge object the captcha page calls through signal with a JSON string. Bridge methods
         * run on a WebView background thread, so hiding the view is posted with runOnUiThread. An
         * event of pass sends its data field to sendsms as the captcha token; other events only
         * hide the view, and malformed JSON is caught and printed.
         */
        @JavascriptInterface
        public void signal(final String strjson) {
            try {
                Log.d("liurui", strjson);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                // Parsing happens after the hide is posted, so the view is hidden even when the
                // JSON turns out to be malformed.
                org.json.JSONObject json = new org.json.JSONObject(strjson);

                if (json.getString("event").equals("pass")) {
                    // 提交token
                    final String token = json.getString("data");
                    sendsms(token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a picture captcha with an empty user-token. On code 200 the data object supplies
     * secret_str, kept for btn_send, and src, which PictureUtil decodes into the bitmap shown;
     * another code shows the server message, and a msg.what other than 1 shows a busy toast. A new
     * Handler is created per call on the calling thread's looper.
     */
    private void getimg(final ImageView get_imgcode) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        netParams.addHeader("user-token", "");
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 1) {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                } else {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject object = JSONObject.parseObject(tisp.getData());
                        secret_str = object.getString("secret_str");
                        String src = object.getString("src");
                        Bitmap bitmap = PictureUtil.stringtoBitmap(src);
                        get_imgcode.setImageBitmap(bitmap);
                    } else {
                        shoTost(tisp.getMessage());
                    }
                }
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // in a plain Handler.
                return false;
            }
        }), netParams, "UTF-8", 1, -1);
    }
    //获取短信验证码
    private void sendsms(String token) {
        // Requests an SMS code for the number in tv_newphone. The captcha parameter is added only
        // when captcha_open equals 1, so the empty token from the no-captcha path is not sent;
        // handler3 starts the resend countdown on success.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/sendsms/authMobileNoCheck");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("mobile", tv_newphone.getText().toString());
        if (sp.getValue("captcha_open", "0").equals("1")) {
            netParams.addParameter("captcha", token);
        }
        HttpUtil.HttpsPostX(handler3, netParams, "UTF-8",1, -1);
    }

    /**
     * List popup for marriage, built the same way as education but fed from getmarriage and
     * writing tv_state and the marriage Loop.
     */
    public void marry() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(true); //设置可以被触摸点击
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < getmarriage.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(getmarriage.get(i).getId()+"");
            typeName.setName(getmarriage.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = (RecyclerView) outerView.findViewById(R.id.rlv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        final DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tv_state.setText(info.get(postion).getName());
                // The id text came from an int, so parseInt gets back the original marriage id.
                marriage.setId(Integer.parseInt(info.get(postion).getId()));
                marriage.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Two-level picker. The left list shows each top-level major, and tapping one fills infotwo
     * with that entry's children and reveals the right list. The popup is only as tall as its
     * content and ignores outside touches, so besides a second-level pick, the backdrop listener
     * is what closes it.
     */
    public void major() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < getmajor.size(); i++) {
            TypeName typeName = new TypeName();
            // Top-level rows take value as id and label as name, unlike education and marriage,
            // which use id and name.
            typeName.setId(getmajor.get(i).getValue()+"");
            typeName.setName(getmajor.get(i).getLabel());
            info.add(typeName);
        }
        final List<TypeName> infotwo = new ArrayList<>();

        final RecyclerView rlv_dataone = (RecyclerView)outerView.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView)outerView.findViewById(R.id.rlv_datatwo);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_dataone.setLayoutManager(gridLayoutManager);
        // The trailing 1 and 2 tell PupUtilTwoAdapter which column each adapter serves.
        final PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext, info,1);
        rlv_dataone.setAdapter(adapter);

        GridLayoutManager gridLayoutManagertwo = new GridLayoutManager(mContext, 1);
        gridLayoutManagertwo.setOrientation(RecyclerView.VERTICAL);
        rlv_datatwo.setLayoutManager(gridLayoutManagertwo);
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext, infotwo,2);
        rlv_datatwo.setAdapter(adaptertwo);
        // A one-slot array lets the first listener replace the top-level choice and the second
        // listener read it; a captured local variable cannot be reassigned from inside an
        // anonymous class.
        final TypeName[] picked = new TypeName[1];
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                picked[0] = info.get(postion);
                //专业的二级
                infotwo.clear();

                // Finds the tapped entry again by comparing ids as text and copies its children;
                // if ids repeat, the children of each match are appended.
                for (int i = 0; i < getmajor.size(); i++) {
                    if ((getmajor.get(i).getValue()+"").equals(picked[0].getId())) {
                        for (int j = 0; j < getmajor.get(i).getChildren().size(); j++) {
                            TypeName type = new TypeName();
                            type.setId(getmajor.get(i).getChildren().get(j).getValue()+"");
                            type.setName(getmajor.get(i).getChildren().get(j).getLabel());
                            infotwo.add(type);
                        }
                    }
                }

                // MethodUtils.item gets the first list before the tapped row is painted blue on
                // white, so the new highlight is applied last.
                MethodUtils.item(rlv_dataone);
                TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // adaptertwo holds infotwo itself, so clearing and refilling the list, then
                // notifying, refreshes the right column.
                adaptertwo.notifyDataSetChanged();
            }
        });

        adaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // tv_major and both ids change only when a second-level entry is picked. A
                // first-level pick alone only fills the second list.
                major1.setId(Integer.parseInt(picked[0].getId()));
                major1.setValue(picked[0].getName());
                major2.setId(Integer.parseInt(infotwo.get(postion).getId()));
                major2.setValue(infotwo.get(postion).getName());
                tv_major.setText(infotwo.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Builds the photo-source popup. The camera choice starts takePhoto only when CAMERA is
     * already granted; otherwise it requests it with code 3. Either way it then asks RxPermissions
     * for storage and phone-state access, logging or toasting the result, and closes the popup.
     * The album choice calls album, which checks ConfigUtil's storage flag itself.
     */
    public void selectpic() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_selectpic, null, false);
        SupportMultipleScreensUtil.scale(outerView);
        popupWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景
        popupWindow.setOutsideTouchable(true); //设置可以被触摸点击
        popupWindow.setTouchable(true); //设置可以被触摸点击
        View opacity = outerView.findViewById(R.id.view);
        opacity.getBackground().setAlpha(80);//0~255透明度值，0为完全透明，255为不透明
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_one = (TextView)outerView.findViewById(R.id.tv_one);
        TextView tv_two = (TextView)outerView.findViewById(R.id.tv_two);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    //没有权限就申请权限
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA},
                            3);
                }
                // This request runs after the camera branch has already decided, so its result
                // does not affect whether takePhoto ran on this tap.
                RxPermissions rxPermissions = new RxPermissions(mContext);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // RxPermissions emits true only when all three permissions are
                                // granted.
                                if (granted) {
                                    LogUtils.LOGI("WRITE_EXTERNAL_STORAGE", "权限被允许了");
                                } else {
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
                album();
                popupWindow.dismiss();
            }
        });
    }

    //获取所有的下拉数据
    private void selectinfo() {
        // One GET covers all three option types; handler replaces the three lists when it
        // succeeds.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/classify/index?type=education,marriage,major");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8",1, -1);
    }
    //保存基本资料
    private void basicSave() {
        // Sends save as the JSON body. The photo id is set here from imgid, so a finished upload
        // is included and otherwise 0 is sent; isClick must have run first, because getBasic is
        // read from save.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/basicSave");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        save.getBasic().setPhoto_img(Integer.parseInt(imgid));
        String strJson = JSON.toJSONString(save);
        netParams.setBodyContent(strJson);
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8",1, -1);
    }

    //头像上传
    private void imgSave(String path) {
        // Uploads the file under the multipart field file; handler2 stores the returned file_id in
        // imgid. The upload is separate from saving, so the new avatar takes effect only when the
        // resume is saved afterwards.
        RequestParams netParams = new RequestParams(BaseUrl + "v1_0/member/upload/index");
        netParams.setMultipart(true);
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addBodyParameter("file", new File(path), "multipart/form-data");
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }

    /**
     * Payload that isClick fills and basicSave sends; declared here but created with the activity
     * like the other field initialisers.
     */
    private SaveBaseData save = new SaveBaseData();

    //保存基本资料回调
    private Handler handler1 = new Handler(new Handler.Callback() {
        // Save result. Like the other handlers, it treats msg.what 1 as a completed request and
        // parses msg.obj as a Tisp; code 200 closes the screen, any other code shows the server
        // message and keeps the form open.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    finish();
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    //头像上传
    private Handler handler2 = new Handler(new Handler.Callback() {
        // On code 200 records file_id; the preview was set in onActivityResult, so after a failed
        // upload the picture stays shown while imgid keeps its last value.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    JSONObject object = JSONObject.parseObject(tisp.getData());
                    imgid = object.getString("file_id");
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    //发送短信
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    // 1000 * 60 is 60000 ms total with 1000 ms ticks: a 60-second countdown on
                    // tv_yanzm, one tick per second, started only after the server accepts the
                    // send.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_yanzm, 1000 * 60, 1000);
                    mCountDownTimerUtils.start();
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    //加载下拉数据
    private Handler handler = new Handler(new Handler.Callback() {
        // Each array is turned back into JSON text and parsed into a typed list through
        // TypeReference, since a generic element type cannot be passed as a Class; marriage reuses
        // the Education type. The local strings education, marriage and major shadow the Loop
        // fields of the same names only inside this block.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    JSONObject object = JSONObject.parseObject(tisp.getData());
                    String education = JSON.toJSONString(object.getJSONArray("education"));
                    geteducation = JSON.parseObject(education, new TypeReference<List<Education>>() {
                    });
                    String marriage = JSON.toJSONString(object.getJSONArray("marriage"));
                    getmarriage = JSON.parseObject(marriage, new TypeReference<List<Education>>() {
                    });
                    String major = JSON.toJSONString(object.getJSONArray("major"));
                    getmajor = JSON.parseObject(major, new TypeReference<List<Children>>() {
                    });

                } else {
                    shoTost(tisp.getMessage());
                }

            }
            return false;
        }
    });
    //修改电话
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                if (tisp.getCode() == 200) {
                    // On success the new number goes into tv_phone, so the next save sends it as
                    // the contact mobile, and the phone popup closes.
                    tv_phone.setText(tv_newphone.getText().toString());
                    popupWindow.dismiss();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
}
