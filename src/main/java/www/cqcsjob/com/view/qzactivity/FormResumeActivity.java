/*
 * Collects the first step of a resume on one screen and posts it as JSON. At start it fetches four
 * classification lists (education, jobcategory, citycategory, current) into fields that the picker
 * popups read later. Each picker method builds a fresh PopupWindow into the shared popupWindow
 * field, and onClick then shows it. A confirmed choice writes display text into a TextView and the
 * chosen id into a Loop holder. The next button runs isClick, which checks the TextViews and
 * copies them into Basic, Contact, Intention and Work; addinfo posts them and, on success, opens
 * the second step. A separate popup changes the account phone with an SMS code, gated by a picture
 * captcha or a WebView captcha depending on stored settings.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.PupUtilTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Basic;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Contact;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.FormResumePost;
import www.cqcsjob.com.bean.personal.Intention;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.bean.personal.Work;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PictureUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * 创建简历
 */

public class FormResumeActivity extends BaseActivity {
    private LinearLayout ll_back, ll_nan, ll_nv, ll_synphone, ll_workstip, ll_workcontext;
    private TextView tv_menuname, tv_nan, tv_nv, btn_next;
    private TextView tv_birthday, tv_duration, tv_education, tv_phone, tv_updphone, tv_position, tv_salary, tv_address, tv_state, tv_entry, tv_quit;
    /**
     * Public, unlike the other views. updphone reassigns it each time it builds the phone popup,
     * so it always refers to the button in the most recent popup.
     */
    public TextView tv_yanzm;
    private EditText et_name, et_weixin, et_company, et_positionname, et_duty;
    /**
     * Assigned only in updphone. sendsms and handler4 read its text, so both depend on the phone
     * popup having been built before they run.
     */
    public EditText tv_newphone;
    private CheckBox cb_select;
    private ImageView iv_nan, iv_nv;
    private RelativeLayout rl_birthday, rl_education,rl_duration, rl_position, rl_salary, rl_address, rl_state, rl_positionname, rl_entry, rl_quit;
    private PopupWindow popupWindow;
    /**
     * Shared by the four month pickers (time, work, entry, quit). initData resets both to the
     * current year and month whenever a picker opens, and the wheel listeners from initEvent
     * overwrite them as the user scrolls.
     */
    int year, mooth;
    /**
     * Becomes 1 after tapping ll_nan and 2 after tapping ll_nv. If neither is tapped, basic.setSex
     * receives the initial 2.
     */
    int sex = 2;
    /**
     * These request parts are rebuilt from scratch by every isClick call and then read by addinfo,
     * so their contents only count after isClick has returned true.
     */
    private Basic basic;
    private Contact contact;
    private Intention intention;
    private Work work;
    /**
     * Set only by the salary popup's confirm button and null until then. isClick refuses to go on
     * while tv_salary is empty, and tv_salary is filled in that same handler.
     */
    Integer minwage, maxwage;
    /**
     * The captcha WebView inside the phone popup. It is rebound and reconfigured by setVaptcha
     * each time updphone runs, because every popup inflates a new one.
     */
    public WebView webview;
    /**
     * Token that getimg stores alongside each picture captcha. btn_send sends it back with the
     * typed code, and fetching a fresh image replaces it.
     */
    private String secret_str;

    /**
     * Picker sources filled by handler from the classify response. They stay empty until that
     * response arrives, so a picker opened earlier shows no rows.
     */
    private List<Education> geteducation = new ArrayList<>();
    private List<Jobcategory> getjobcategory = new ArrayList<>();
    private List<Jobcategory> getcitycategory = new ArrayList<>();
    private List<Education> getcurrent = new ArrayList<>();
    /**
     * Handles the classify response started by selectinfo. A what other than 1 shows a
     * network-busy toast. On code 200 the data object is split into the four picker lists; any
     * other code shows the server message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                // Each response is wrapped in Tisp, whose data is itself a JSON string and is
                // parsed a second time below.
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    String s1 = JSON.toJSONString(jsonObject.getJSONArray("education"));
                    // geteducation and getcurrent are replaced wholesale by fastjson's typed
                    // parse. The two category lists below are appended to instead.
                    geteducation = JSON.parseObject(s1, new TypeReference<List<Education>>() {
                    });

                    // Each top-level category is rebuilt by hand. Its children array is
                    // round-tripped through a JSON string into List<Children>, then label and the
                    // integer value are copied, giving one Jobcategory per entry.
                    JSONArray jobcategoryObject = jsonObject.getJSONArray("jobcategory");
                    //进行便利操作
                    for (int i = 0; i < jobcategoryObject.size(); i++) {
                        //获取数组下标（i）的结果
                        JSONObject jsonarray = jobcategoryObject.getJSONObject(i);
                        //从上面获取到的结果中获取它的children数据
                        List<Children> children = new ArrayList<>();
                        String s2 = JSON.toJSONString(jsonarray.getJSONArray("children"));
                        children = JSON.parseObject(s2, new TypeReference<List<Children>>() {
                        });
                        //创建实体类对象，并为其赋值
                        Jobcategory jobcategory = new Jobcategory();
                        jobcategory.setChildren(children);
                        jobcategory.setLabel(jsonarray.getString("label"));
                        jobcategory.setValue(jsonarray.getInteger("value"));
                        getjobcategory.add(jobcategory);
                    }
                    // City categories use the same Jobcategory shape as job categories. That lets
                    // position and address share the same cascading picker code and MethodUtils
                    // helpers.
                    JSONArray citycategoryObject = jsonObject.getJSONArray("citycategory");
                    //进行便利操作
                    for (int i = 0; i < citycategoryObject.size(); i++) {
                        //获取数组下标（i）的结果
                        JSONObject jsonarray = citycategoryObject.getJSONObject(i);
                        //从上面获取到的结果中获取它的children数据
                        List<Children> children = new ArrayList<>();
                        String s2 = JSON.toJSONString(jsonarray.getJSONArray("children"));
                        children = JSON.parseObject(s2, new TypeReference<List<Children>>() {
                        });
                        //创建实体类对象，并为其赋值
                        Jobcategory jobcategory = new Jobcategory();
                        jobcategory.setChildren(children);
                        jobcategory.setLabel(jsonarray.getString("label"));
                        jobcategory.setValue(jsonarray.getInteger("value"));
                        getcitycategory.add(jobcategory);
                    }
                    // The current statuses reuse the Education bean, so state() can turn them into
                    // rows the same way education() does.
                    String s3 = JSON.toJSONString(jsonObject.getJSONArray("current"));
                    getcurrent = JSON.parseObject(s3, new TypeReference<List<Education>>() {
                    });
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    /**
     * Handles the step-one submit sent by addinfo. It cancels addinfo's loading dialog before
     * anything else, so the dialog also closes on a network error or a rejected form.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                // On success it opens FormResumeTwoActivity and finishes this activity, so
                // pressing back does not return to the filled form.
                if (tisp.getCode() == 200) {
                    Intent intent = new Intent(FormResumeActivity.this, FormResumeTwoActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    /**
     * Result of the SMS request from sendsms. Both branches toast the server message, so success
     * and failure differ only in the text the server returns.
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("data:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    /**
     * Result of the phone reset posted from updphone's confirm button. Only on code 200 is the
     * screen's tv_phone updated from tv_newphone and the popup closed; on failure the popup stays
     * open so the input can be corrected.
     */
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                if (tisp.getCode() == 200) {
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
    /**
     * The order matters. The layout must be set before init and initView look up views, and
     * initView ends by starting the classify request whose handler fills the picker lists.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_formresume);
        JTApplication.getInstance().addActivity(FormResumeActivity.this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        // The title reads step 1 of 2; the second step is FormResumeTwoActivity, opened by
        // handler1 after a successful submit.
        tv_menuname.setText("创建简历1/2");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        ll_nan = (LinearLayout) findViewById(R.id.ll_nan);
        ll_nv = (LinearLayout) findViewById(R.id.ll_nv);
        iv_nan = (ImageView) findViewById(R.id.iv_nan);
        iv_nv = (ImageView) findViewById(R.id.iv_nv);
        tv_nan = (TextView) findViewById(R.id.tv_nan);
        tv_nv = (TextView) findViewById(R.id.tv_nv);
        rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        rl_education = (RelativeLayout) findViewById(R.id.rl_education);
        tv_education = (TextView) findViewById(R.id.tv_education);
        rl_duration = (RelativeLayout) findViewById(R.id.rl_duration);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // Starts with the phone stored under the "phone" key, or empty if none is stored. handler4
        // replaces it after a successful change, and ll_synphone copies this text into et_weixin.
        tv_phone.setText(sp.getValue("phone", ""));
        tv_updphone = (TextView) findViewById(R.id.tv_updphone);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        ll_synphone = (LinearLayout) findViewById(R.id.ll_synphone);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        // The checkbox is made inert so only taps on ll_synphone toggle it. onClick flips both its
        // checked state and its background image by hand.
        cb_select.setFocusable(false);
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        rl_position = (RelativeLayout) findViewById(R.id.rl_position);
        tv_position = (TextView) findViewById(R.id.tv_position);
        rl_salary = (RelativeLayout) findViewById(R.id.rl_salary);
        tv_salary = (TextView) findViewById(R.id.tv_salary);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_state = (RelativeLayout) findViewById(R.id.rl_state);
        tv_state = (TextView) findViewById(R.id.tv_state);
        ll_workstip = (LinearLayout) findViewById(R.id.ll_workstip);
        ll_workcontext = (LinearLayout) findViewById(R.id.ll_workcontext);
        et_company = (EditText) findViewById(R.id.et_company);
        rl_positionname = (RelativeLayout) findViewById(R.id.rl_positionname);
        et_positionname = (EditText) findViewById(R.id.et_positionname);
        rl_entry = (RelativeLayout) findViewById(R.id.rl_entry);
        tv_entry = (TextView) findViewById(R.id.tv_entry);
        rl_quit = (RelativeLayout) findViewById(R.id.rl_quit);
        tv_quit = (TextView) findViewById(R.id.tv_quit);
        et_duty = (EditText) findViewById(R.id.et_duty);
        // The work-experience block starts hidden. Only the confirm branch of the work picker
        // shows it.
        ll_workstip.setVisibility(View.GONE);
        ll_workcontext.setVisibility(View.GONE);
        btn_next = (TextView) findViewById(R.id.btn_next);
        ll_nan.setOnClickListener(this);
        ll_nv.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_education.setOnClickListener(this);
        rl_duration.setOnClickListener(this);
        tv_updphone.setOnClickListener(this);
        ll_synphone.setOnClickListener(this);
        rl_position.setOnClickListener(this);
        rl_salary.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_state.setOnClickListener(this);
        rl_entry.setOnClickListener(this);
        rl_quit.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        //请求接口初始化数据
        selectinfo();
    }

    /**
     * Attaches wheel listeners to the current loopView_year and loopView_mooth; only index 0 is
     * handled. Each selection parses the Loop's value string to an int, which works because
     * initData fills both wheels with numeric strings. Call it after a picker has assigned the two
     * LoopView fields, or the listeners go to the previous popup's wheels.
     */
    private void initEvent(int index) {
        switch (index) {
            case 0:
                loopView_year.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop loop) {
                        year = Integer.parseInt(loop.getValue());
                    }
                });

                loopView_mooth.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop loop) {
                        mooth = Integer.parseInt(loop.getValue());
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Central click dispatcher for the views registered in init and initView. Each picker case
        // calls its builder first, because the builder replaces popupWindow, and only then shows
        // that popup centred over the tapped view.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_next:
                // isClick both checks the form and fills basic, contact, intention and work.
                // addinfo sends those objects, so it runs only after a true result.
                if (isClick()) {
                    addinfo();
                }
                break;
            case R.id.ll_nan:
                // Highlights ll_nan and puts ll_nv back to its unselected look. Colours and icons
                // are swapped by hand in both branches, so the two branches must mirror each
                // other.
                ll_nan.setBackgroundResource(R.drawable.btn_boxfour);
                iv_nan.setBackgroundResource(R.mipmap.nantwo);
                tv_nan.setTextColor(Color.parseColor("#1787fb"));
                ll_nv.setBackgroundResource(R.drawable.btn_boxfive);
                iv_nv.setBackgroundResource(R.mipmap.nvtwo);
                tv_nv.setTextColor(Color.parseColor("#666666"));
                sex = 1;
                break;
            case R.id.ll_nv:
                ll_nv.setBackgroundResource(R.drawable.btn_boxfour);
                iv_nv.setBackgroundResource(R.mipmap.nv);
                tv_nv.setTextColor(Color.parseColor("#1787fb"));
                ll_nan.setBackgroundResource(R.drawable.btn_boxfive);
                iv_nan.setBackgroundResource(R.mipmap.nan);
                tv_nan.setTextColor(Color.parseColor("#666666"));
                sex = 2;
                break;
            case R.id.rl_birthday://出生年月
                time();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_education://最高学历
                education();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_duration://开始工作时间
                work();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_updphone://修改手机号
                updphone();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_synphone://同步微信
                // When checked, this clears et_weixin and unchecks the box. Otherwise it copies
                // the phone shown in tv_phone into et_weixin and checks it. The copy is a
                // snapshot, so a later phone change does not update et_weixin.
                if (cb_select.isChecked()) {
                    et_weixin.setText("");
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                } else {
                    et_weixin.setText(tv_phone.getText().toString());
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_select.setChecked(true);
                }
                break;
            case R.id.rl_position://期望职位
                position();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_salary://期望薪资
                salary();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_address://期望地址
                address();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_state://目前状态
                state();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_entry://入职时间
                entry();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_quit://离职时间
                quit();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Checks the form and fills fresh Basic, Contact, Intention and Work objects. Required
     * TextViews are checked in screen order, and the first empty one shows its prompt and returns
     * false. The Loop holders are read only after their TextViews pass, because each TextView is
     * filled by the same handler that sets its holder. Work details are required only when
     * tv_duration is non-empty.
     */
    private boolean isClick() {
        basic = new Basic();
        contact = new Contact();
        intention = new Intention();
        work = new Work();
        if (et_name.getText().toString().isEmpty()) {
            shoTost("请填写姓名");
            return false;
        }
        if (tv_birthday.getText().toString().isEmpty()) {
            shoTost("请选择出生日期");
            return false;
        }
        if (tv_education.getText().toString().isEmpty()) {
            shoTost("请选择最高学历");
            return false;
        }
        if (tv_position.getText().toString().isEmpty()) {
            shoTost("前选择期望职位");
            return false;
        }
        if (tv_salary.getText().toString().isEmpty()) {
            shoTost("请选择期望薪资");
            return false;
        }
        if (tv_address.getText().toString().isEmpty()) {
            shoTost("请选择期望地址");
            return false;
        }
        if (tv_state.getText().toString().isEmpty()) {
            shoTost("请选择求职状态");
            return false;
        }
        // Basic, contact and intention are filled before the work checks. A false return from
        // those checks still leaves them set, but addinfo is not called in that case.
        basic.setFullname(et_name.getText().toString());
        basic.setSex(sex);
        basic.setBirthday(tv_birthday.getText().toString());
        basic.setEducation(education.getId());
        // An empty tv_duration is sent as an empty string. The no-experience button in work() and
        // a not-earlier date chosen there both produce that empty value.
        basic.setEnter_job_time(tv_duration.getText().toString());
        basic.setCurrent(current.getId());
        contact.setMobile(tv_phone.getText().toString());
        contact.setWeixin(et_weixin.getText().toString());
        intention.setCategory1(postionone.getId());
        intention.setCategory2(postiontwo.getId());
        intention.setCategory3(postionthree.getId());
        intention.setMinwage(minwage);
        intention.setMaxwage(maxwage);
        intention.setDistrict1(addressone.getId());
        intention.setDistrict2(addresstwo.getId());
        intention.setDistrict3(addressthree.getId());
        // Work-experience checks: company, job name, entry time and duty are required, in that
        // order. tv_quit may stay empty.
        if (!tv_duration.getText().toString().isEmpty()) {
            if (et_company.getText().toString().isEmpty()) {
                shoTost("工作经历信息不全，请填写公司名称");
                return false;
            } else if (et_positionname.getText().toString().isEmpty()) {
                shoTost("工作经历信息不全，请填写职位名称");
                return false;
            } else if (tv_entry.getText().toString().isEmpty()) {
                shoTost("工作经历信息不全，请选择入职时间");
                return false;
            }else if (et_duty.getText().toString().isEmpty()) {
                shoTost("工作经历信息不全，请填写工作职责");
                return false;
            }
            work.setCompanyname(et_company.getText().toString());
            work.setJobname(et_positionname.getText().toString());
            work.setStarttime(tv_entry.getText().toString());
            work.setEndtime(tv_quit.getText().toString());
            // An empty quit time sets todate to 1 and a filled one sets it to 0. So the empty text
            // left by quit()'s tv_day button gives todate 1 with an empty endtime.
            if (tv_quit.getText().toString().isEmpty()){
                work.setTodate(1);
            }else {
                work.setTodate(0);
            }
            work.setDuty(et_duty.getText().toString());
        }
        return true;
    }

    //出生年月提示窗
    public void time() {
        // Hides the soft keyboard first when a focused view with a window token exists, so the
        // keyboard does not cover the popup. Every picker builder starts with this same guard.
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        // Full-screen and focusable. The half-transparent view below acts as the backdrop, and
        // tapping it dismisses the popup.
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        // An alpha of 80 out of 255 dims the backdrop's background to about 31 percent opacity.
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView) popcontext.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formats the date without zero padding, so year Y and month 3 give "Y-3". The
                // values are whatever the wheels last reported, or the current year and month from
                // initData if the user did not scroll.
                tv_birthday.setText(year + "-" + mooth);
                popupWindow.dismiss();
            }
        });
        // The shared LoopView fields are pointed at this popup's wheels before initData and
        // initEvent run, because both of those act on these fields.
        loopView_year = (LoopView) popcontext.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) popcontext.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }

    /**
     * Current month number from TimeUtil with pattern "M". It is used both as the default value
     * and for the wheel's starting position.
     */
    public int getMooth() {
        return TimeUtil.getTimeInt("M");
    }

    /**
     * Current year from TimeUtil with pattern "yyyy". It is both the default value and the last
     * entry of the year wheel.
     */
    public int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }

    //初始化年月选择数据
    private void initData() {
        // Resetting year and mooth here makes every picker start at the current month, whatever an
        // earlier picker left in these shared fields.
        year = getYear();
        mooth = getMooth();
        list_year.clear();
        // The year wheel covers the previous 70 years plus the current one, 71 entries. With
        // current year Y the first item is Y-70 and the last is Y.
        for (int i = (year - 70); i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // Scans for the current year to preselect it. With the range above, the match is always
        // the last index, 70.
        for (int i = 0; i < list_year.size(); i++) {
            if (Integer.parseInt(list_year.get(i).getValue()) == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }
        list_mooth.clear();
        // Months 1 to 12 as strings. Preselecting getMooth() - 1 maps month m to index m-1, so
        // month 1 lands on index 0 and month 12 on index 11.
        for (int i = 1; i < 13; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        loopView_mooth.setCurrentPosition(getMooth() - 1);
    }

    /**
     * Backing lists for the two wheels. initData clears and refills them each time a month picker
     * opens, so they never pile up across popups.
     */
    List<Loop> list_year = new ArrayList<>();
    List<Loop> list_mooth = new ArrayList<>();
    LoopView loopView_year, loopView_mooth;

    //最高学历选择窗
    public void education() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Turns geteducation into TypeName rows with the id as a string, because
        // DialogUtileAdapter works on TypeName. The click handler parses the id back to an int.
        List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(geteducation.get(i).getId() + "");
            typeName.setName(geteducation.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = (RecyclerView) popcontext.findViewById(R.id.rlv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        final DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tv_education.setText(info.get(postion).getName());
                // This parsed id is what isClick sends as the basic education. The name only fills
                // tv_education, which is the field isClick checks.
                education.setId(Integer.parseInt(info.get(postion).getId()));
                education.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }

    //开始工作时间
    public void work() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The extra button clears tv_duration. isClick then skips the work checks, and addinfo
        // leaves work out of the request body.
        TextView tv_day = (TextView) popcontext.findViewById(R.id.tv_day);
        tv_day.setVisibility(View.VISIBLE);
        tv_day.setText("无经验/应届生");
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_duration.setText("");
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView) popcontext.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the work fields and records the date when year is before the current year
                // or mooth is before the current month. Otherwise it hides them and clears
                // tv_duration. For example, if the wheels are left at their defaults (current year
                // and month), neither test holds, so the field is cleared.
                if (year < getYear() || mooth < getMooth()) {
                    ll_workstip.setVisibility(View.VISIBLE);
                    ll_workcontext.setVisibility(View.VISIBLE);
                    tv_duration.setText(year + "-" + mooth);
                }else {
                    ll_workstip.setVisibility(View.GONE);
                    ll_workcontext.setVisibility(View.GONE);
                    tv_duration.setText("");
                }
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) popcontext.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) popcontext.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }

    /**
     * Builds the phone-change popup. It shows the stored phone, takes a new number and an SMS
     * code, and requests the code by one of three paths chosen from stored settings: a direct SMS,
     * a picture captcha overlay, or the captcha WebView. The picture captcha is fetched as soon as
     * the popup is built, so secret_str is ready before btn_send is tapped.
     */
    public void updphone() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_updphone, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        // This local tv_phone belongs to the popup and shadows the field of the same name.
        // handler4 updates the screen's field, not this one.
        TextView tv_phone = (TextView) popcontext.findViewById(R.id.tv_phone);
        tv_phone.setText(sp.getValue("phone", ""));
        tv_newphone = (EditText) popcontext.findViewById(R.id.tv_newphone);
        final EditText tv_yanma = (EditText) popcontext.findViewById(R.id.tv_yanma);
        TextView tv_cancel = (TextView) popcontext.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) popcontext.findViewById(R.id.tv_define);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the new number with StringUtil.isMobilephone and requires a non-empty
                // code, then posts mobile and code to the reset endpoint. handler4 handles the
                // reply.
                if (!StringUtil.isMobilephone(tv_newphone.getText().toString())) {
                    shoTost("请输入正确的手机号");
                } else if (tv_yanma.getText().toString().isEmpty()) {
                    shoTost("请输入验证码");
                } else {
                    NetParams params = new NetParams(BaseUrl + "v1_0/member/account/resetMobile");
                    params.addHeader("user-token", sp.getValue("token", ""));
                    params.addHeader("platform", "app");
                    params.addParameter("mobile", tv_newphone.getText().toString());
                    params.addParameter("code", tv_yanma.getText().toString());
                    HttpUtil.HttpsPostX(handler4, params, "UTF-8", 1, -1);
                }
            }
        });
        tv_yanzm = (TextView) popcontext.findViewById(R.id.tv_yanzm);
        final View contextView1 = popcontext.findViewById(R.id.viewtwo);
        contextView1.getBackground().setAlpha(80);
        final LinearLayout ll_img = (LinearLayout) popcontext.findViewById(R.id.ll_img);
        tv_yanzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isMobilephone(tv_newphone.getText().toString())){
                    // A captcha_open of "0", which is also the default when the key is unset,
                    // sends the SMS request at once with an empty captcha string. Any other value
                    // asks for a captcha first: the picture overlay when captcha_type is
                    // "picture", otherwise the WebView page.
                    if (sp.getValue("captcha_open", "0").equals("0")) {
                        sendsms("");
                    } else {
                        if (sp.getValue("captcha_type", "").equals("picture")){
                            contextView1.setVisibility(View.VISIBLE);
                            ll_img.setVisibility(View.VISIBLE);
                        }else{
                            webview.setVisibility(View.VISIBLE);
                            // The page's scripts report the result through
                            // vaptchaInterface.signal, which setVaptcha registers on this WebView.
                            webview.loadUrl("https://www.recruit.example/index/captcha/index");
                        }
                    }
                }else {
                    shoTost("请输入正确的手机号");
                }
            }
        });
        final EditText et_code = (EditText) popcontext.findViewById(R.id.et_code);
        final ImageView get_imgcode = (ImageView) popcontext.findViewById(R.id.get_imgcode);
        TextView btn_send = (TextView) popcontext.findViewById(R.id.btn_send);
        // Loads the first image right away. Tapping the image fetches a new one, which also
        // replaces secret_str.
        getimg(get_imgcode);
        get_imgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getimg(get_imgcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_code.getText().toString().isEmpty()) {
                    contextView1.setVisibility(View.GONE);
                    ll_img.setVisibility(View.GONE);
                    // The captcha value is hand-built JSON with the typed code and the secret_str
                    // from the latest getimg response. The overlay is hidden before the request is
                    // sent.
                    sendsms("{\"code\":\"" + et_code.getText().toString() + "\"," + "\"secret_str\":\"" + secret_str + "\"}");
                } else {
                    shoTost("请输入验证码");
                }
            }
        });
        webview = (WebView) popcontext.findViewById(R.id.webview);
        setVaptcha();
    }

    /**
     * Sets up the captcha WebView: transparent background on a software layer, the page scaled to
     * the view width, and no cache, so each load fetches the page again. Links stay inside the
     * WebView, JavaScript is enabled, and vaptchaInterface is exposed under that same name for the
     * page's scripts.
     */
    private void setVaptcha() {
        //设置WebView背景透明
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //将图片调整到适合webView的大小
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //WebView加载web资源
                view.loadUrl(url);
                // Loading the URL in the same view and returning true keeps navigation inside the
                // popup instead of handing it to another app.
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new vaptchaInterface(), "vaptchaInterface");
    }

    /**
     * Bridge object called by the captcha page. Only methods marked with JavascriptInterface can
     * be reached from JavaScript.
     */
    public class vaptchaInterface {
        @JavascriptInterface
        public void signal(final String str) {
            // Runs on the WebView's bridge thread rather than the UI thread, so hiding the WebView
            // is posted with runOnUiThread. The payload is JSON with an event field. Only event
            // "pass" forwards its data string to sendsms as the captcha; other events just close
            // the WebView. Malformed JSON or a missing key raises JSONException, which is only
            // printed.
            try {
                //主要的验证操作在该回调内进行
                //js回调参数为json字符串，event为pass时data为验证结果
                Log.d("liurui", str);
                FormResumeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
                org.json.JSONObject jsonObject = new org.json.JSONObject(str);
                if (jsonObject.getString("event").equals("pass")) {
                    final String data = jsonObject.getString("data");
                    sendsms(data);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fetches a picture captcha with an empty user-token header, using a Handler created for each
     * call. On code 200 the data's secret_str is stored for btn_send, and src is turned into a
     * bitmap by PictureUtil.stringtoBitmap for the given ImageView.
     */
    private void getimg(final ImageView get_imgcode) {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/captcha/picture");
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 1) {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                } else {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        secret_str = jsonObject.getString("secret_str");
                        String src = jsonObject.getString("src");
                        get_imgcode.setImageBitmap(PictureUtil.stringtoBitmap(src));
                    } else {
                        shoTost(tisp.getMessage());
                    }
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);
    }

    /**
     * Requests an SMS code for the number typed in tv_newphone, so updphone must have built its
     * popup first. The captcha parameter is added only when captcha_open is exactly "1", so the
     * empty string passed on the "0" path is never sent. handler3 shows the result.
     */
    private void sendsms(String data) {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/sendsms/authMobileNoCheck");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("mobile", tv_newphone.getText().toString());
        if (sp.getValue("captcha_open", "0").equals("1")) {
            params.addParameter("captcha", data);
        }
        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }

    //期望职位
    public void position() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // MethodUtils.select is a shared list holding the path picked so far, one TypeName per
        // column. It is cleared on open so an earlier position or address pick does not carry
        // over, since address() uses the same list.
        MethodUtils.select.clear();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View popcontext = layoutInflater.inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        // Unlike the other pickers, this popup wraps its content height and ignores outside
        // touches. The backdrop view still closes it.
        popupWindow = new PopupWindow(popcontext, ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        // The first column is filled from getjobcategory through MethodUtils.showtwo while select
        // is empty. The second and third lists start empty and are filled by the click handlers
        // below.
        MethodUtils.showtwo(getjobcategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        final RecyclerView rlv_dataone = (RecyclerView) popcontext.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) popcontext.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) popcontext.findViewById(R.id.rlv_datathree);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(gridLayoutManager);
        final PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);
        GridLayoutManager gridLayoutManagertwo = new GridLayoutManager(mContext, 1);
        gridLayoutManagertwo.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(gridLayoutManagertwo);
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);
        GridLayoutManager gridLayoutManagerthree = new GridLayoutManager(mContext, 1);
        gridLayoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(gridLayoutManagerthree);
        final PupUtilTwoAdapter adapterthree = new PupUtilTwoAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A first-column tap restarts the path: select becomes just this item, then
                // showtwo refills infotwo. The tapped row is highlighted, the third column is
                // hidden and the second column is redrawn.
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(postion));
                MethodUtils.showtwo(getjobcategory, infotwo);
                MethodUtils.item(rlv_dataone);
                TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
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
            public void onItemClick(View view, int postion) {
                // Keeps select at two entries. A repeated tap in column two replaces the earlier
                // column-two choice instead of appending, so select.get(1) is the latest one.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(postion));
                MethodUtils.showtwo(getjobcategory, infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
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
            public void onItemClick(View view, int postion) {
                // Completes the path with three entries and copies the ids (parsed from strings)
                // and names into postionone, postiontwo and postionthree. tv_position shows the
                // last entry, which is the column-three name.
                MethodUtils.select.add(infothree.get(postion));
                postionone.setId(Integer.parseInt(MethodUtils.select.get(0).getId()));
                postionone.setValue(MethodUtils.select.get(0).getName());
                postiontwo.setId(Integer.parseInt(MethodUtils.select.get(1).getId()));
                postiontwo.setValue(MethodUtils.select.get(1).getName());
                postionthree.setId(Integer.parseInt(infothree.get(postion).getId()));
                postionthree.setValue(infothree.get(postion).getName());
                tv_position.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                popupWindow.dismiss();
            }
        });
    }

    //薪资待遇
    public void salary() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_moneyutil, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The empty listener makes ll_box clickable, so taps inside the content box are handled
        // there and do nothing.
        LinearLayout ll_box = (LinearLayout) popcontext.findViewById(R.id.ll_box);
        ll_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView iv_define = (TextView) popcontext.findViewById(R.id.iv_define);
        final TextView tv_reduce = (TextView) popcontext.findViewById(R.id.tv_reduce);
        final TextView tv_minmoney = (TextView) popcontext.findViewById(R.id.tv_minmoney);
        TextView tv_add = (TextView) popcontext.findViewById(R.id.tv_add);
        final TextView tv_reducetwo = (TextView) popcontext.findViewById(R.id.tv_reducetwo);
        final TextView tv_maxmoney = (TextView) popcontext.findViewById(R.id.tv_maxmoney);
        TextView tv_addtwo = (TextView) popcontext.findViewById(R.id.tv_addtwo);
        LinearLayout ll_mianyi = (LinearLayout) popcontext.findViewById(R.id.ll_mianyi);
        // ll_mianyi is hidden, so this screen offers only a numeric range.
        ll_mianyi.setVisibility(View.GONE);
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the minimum by 5000 above 15000 and by 500 otherwise, stopping at 1000.
                // From 20000 it goes to 15000, then to 14500, because 15000 is not above 15000.
                if (Integer.parseInt(tv_minmoney.getText().toString()) > 15000) {
                    tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) - 5000) + "");
                } else if (!tv_minmoney.getText().toString().equals("1000")) {
                    tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) - 500) + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the minimum until it reads 95000, in steps of 5000 from 15000 upward and
                // 500 below that. The maximum is reset each time to one step above the new
                // minimum. For example, 14500 becomes 15000, which is now in the upper band, so
                // the maximum becomes 20000.
                if (!tv_minmoney.getText().toString().equals("95000")) {
                    if (Integer.parseInt(tv_minmoney.getText().toString()) >= 15000) {
                        tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 5000) + "");
                        tv_maxmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 5000) + "");
                    } else {
                        tv_minmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 500) + "");
                        if (Integer.parseInt(tv_minmoney.getText().toString()) >= 15000) {
                            tv_maxmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 5000) + "");
                        } else {
                            tv_maxmoney.setText((Integer.parseInt(tv_minmoney.getText().toString()) + 500) + "");
                        }
                    }
                }
            }
        });
        tv_reducetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the maximum by its band step (5000 above 15000, otherwise 500), but only
                // if the result stays at least 500 above the minimum. With a minimum of 3000 and a
                // maximum of 4000 it drops to 3500; a further tap would give 3000, which is below
                // 3500, so nothing changes.
                if (Integer.parseInt(tv_maxmoney.getText().toString()) - (Integer.parseInt(tv_maxmoney.getText().toString()) > 15000 ? 5000 : 500) >= Integer.parseInt(tv_minmoney.getText().toString()) + 500) {
                    if (Integer.parseInt(tv_maxmoney.getText().toString()) > 15000) {
                        tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) - 5000) + "");
                    } else {
                        tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) - 500) + "");
                    }
                }
            }
        });
        tv_addtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the maximum until it reads 100000, by 5000 from 15000 upward and by 500
                // below that.
                if (!tv_maxmoney.getText().toString().equals("100000")) {
                    if (Integer.parseInt(tv_maxmoney.getText().toString()) >= 15000) {
                        tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) + 5000) + "");
                    } else {
                        tv_maxmoney.setText((Integer.parseInt(tv_maxmoney.getText().toString()) + 500) + "");
                    }
                }
            }
        });
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only place minwage and maxwage are set. tv_salary shows them as "min~max/月",
                // so 3000 and 3500 give "3000~3500/月".
                minwage = Integer.parseInt(tv_minmoney.getText().toString());
                maxwage = Integer.parseInt(tv_maxmoney.getText().toString());
                tv_salary.setText(minwage + "~" + maxwage + "/月");
                popupWindow.dismiss();
            }
        });
    }

    //期望地址
    public void address() {
        // The same three-column cascade as position(), run over getcitycategory. It writes
        // addressone, addresstwo, addressthree and tv_address.
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Clearing is needed because position() shares MethodUtils.select.
        MethodUtils.select.clear();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View popcontext = layoutInflater.inflate(R.layout.dialog_addresstwo, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        MethodUtils.showtwo(getcitycategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        final RecyclerView rlv_dataone = (RecyclerView) popcontext.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) popcontext.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) popcontext.findViewById(R.id.rlv_datathree);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(gridLayoutManager);
        final PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);
        GridLayoutManager gridLayoutManagertwo = new GridLayoutManager(mContext, 1);
        gridLayoutManagertwo.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(gridLayoutManagertwo);
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);
        GridLayoutManager gridLayoutManagerthree = new GridLayoutManager(mContext, 1);
        gridLayoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(gridLayoutManagerthree);
        final PupUtilTwoAdapter adapterthree = new PupUtilTwoAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(postion));
                MethodUtils.showtwo(getcitycategory, infotwo);
                MethodUtils.item(rlv_dataone);
                TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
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
            public void onItemClick(View view, int postion) {
                // As in position(), a repeated second-column tap replaces the earlier choice, so
                // select stays at two entries until column three completes it.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(postion));
                MethodUtils.showtwo(getcitycategory, infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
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
            public void onItemClick(View view, int postion) {
                // Address ids are parsed from the TypeName strings, and isClick sends them as
                // district1 to district3.
                MethodUtils.select.add(infothree.get(postion));
                addressone.setId(Integer.parseInt(MethodUtils.select.get(0).getId()));
                addressone.setValue(MethodUtils.select.get(0).getName());
                addresstwo.setId(Integer.parseInt(MethodUtils.select.get(1).getId()));
                addresstwo.setValue(MethodUtils.select.get(1).getName());
                addressthree.setId(Integer.parseInt(infothree.get(postion).getId()));
                addressthree.setValue(infothree.get(postion).getName());
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Lists getcurrent entries in a single column. A tap fills tv_state and the current holder,
     * which isClick sends as the basic current value.
     */
    private void state() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        // The same flattening as in education(): each id becomes a string for DialogUtileAdapter
        // and is parsed back to an int on click.
        for (int i = 0; i < getcurrent.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(getcurrent.get(i).getId() + "");
            typeName.setName(getcurrent.get(i).getName());
            info.add(typeName);
        }
        RecyclerView rlv_data = (RecyclerView) popcontext.findViewById(R.id.rlv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        final DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tv_state.setText(info.get(postion).getName());
                current.setId(Integer.parseInt(info.get(postion).getId()));
                current.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Selection holders written by the picker click handlers and read by isClick. Each is set in
     * the same handler that fills its TextView, and isClick reads the ids only after those
     * TextViews pass the empty checks.
     */
    Loop education = new Loop();
    Loop postionone = new Loop();
    Loop postiontwo = new Loop();
    Loop postionthree = new Loop();
    Loop addressone = new Loop();
    Loop addresstwo = new Loop();
    Loop addressthree = new Loop();
    Loop current = new Loop();
    //入职时间
    public void entry() {
        // Month picker for the job entry date, set up like time(). It writes "year-mooth" into
        // tv_entry, which isClick requires whenever tv_duration is set.
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView) popcontext.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_entry.setText(year + "-" + mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) popcontext.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) popcontext.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }

    //离职时间
    public void quit() {
        // Month picker for the leaving date. Its extra tv_day button clears tv_quit, which isClick
        // turns into todate 1 with an empty endtime. Confirming writes "year-mooth" instead.
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // 实例化一个PopupWindow
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popcontext = layoutInflater.inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(popcontext);
        popupWindow = new PopupWindow(popcontext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contextView = popcontext.findViewById(R.id.view);
        contextView.getBackground().setAlpha(80);
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_day = (TextView) popcontext.findViewById(R.id.tv_day);
        tv_day.setVisibility(View.VISIBLE);
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_quit.setText("");
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView) popcontext.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_quit.setText(year + "-" + mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) popcontext.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) popcontext.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }

    private void selectinfo() {
        // Requests the education, jobcategory, citycategory and current lists in one call. handler
        // parses the same four keys from the response data.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=education,jobcategory,citycategory,current");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    public void addinfo() {
        // Shows the loading dialog that handler1 cancels, then sends the parts built by isClick as
        // one JSON body.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume_reg_by_app_form/step1");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        FormResumePost login = new FormResumePost();
        login.setBasic(basic);
        login.setContact(contact);
        login.setIntention(intention);
        // Work is attached under the same condition isClick used to fill it, a non-empty
        // tv_duration, so the body never carries an unfilled Work.
        if (!tv_duration.getText().toString().isEmpty()) {
            login.setWork(work);
        }
        // The body is fastjson's serialization of FormResumePost, and the same string is logged
        // before posting.
        params.setBodyContent(JSON.toJSONString(login));
        Log.d("liurui", "json:" + JSON.toJSONString(login));
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }
}
