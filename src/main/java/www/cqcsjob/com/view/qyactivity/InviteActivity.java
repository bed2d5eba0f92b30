/*
 * Builds the screen for sending an interview invitation, which works in one of two modes chosen by
 * the "name" intent extra. With a name, the job is fixed and the request goes to the company
 * setAgree endpoint using the "id" extra; without one, the company's job list is fetched so the
 * user can pick a job, and the request goes to interviewAdd with the "resume_id" extra. On start,
 * contact details are requested to prefill the form. On send, isClick validates the fields and
 * copies them into the shared invitePost before either post method reads it. Each network reply
 * arrives on one of three Handlers, which parse a Tisp body and check for code 200.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.PostionGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.enterprise.InvitePost;
import www.cqcsjob.com.datepicker.CustomDatePicker;
import www.cqcsjob.com.datepicker.DateFormatUtils;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * Holds the form views and the invitePost object. Every request and the send path read and write
 * that object.
 */
public class InviteActivity extends BaseActivity {
    private LinearLayout ll_back;
    private ImageView iv_righttwo,iv_right;
    private TextView tv_menuname;
    private LinearLayout ll_invite,ll_video;
    private CheckBox cb_invite,cb_video;
    private EditText et_interviewer;
    private RelativeLayout rl_position;
    private TextView tv_position;
    private RelativeLayout rl_time;
    private TextView tv_time;
    private CustomDatePicker mTimerPicker;
    private RelativeLayout rl_address;
    private EditText et_address,et_contacts,et_phone,tv_remarks;
    private TextView btn_send;
    private PopupWindow popupWindow;
    /**
     * The company's jobs, filled by handler from the joball reply. It stays empty until that reply
     * succeeds, so the picker opened before then shows no rows.
     */
    private List<PostionGet> getpostion = new ArrayList<>();
    /**
     * Receives the id and name of the row tapped in the job popup. It is only read in the no-name
     * mode.
     */
    PostionGet pickedJob = new PostionGet();
    private ImageView iv_goin;
    /**
     * Request body built up across the screen: initView sets the type, the row clicks change it,
     * and getinfo fills the rest just before sending.
     */
    private InvitePost invitePost=new InvitePost();
    /**
     * Handles the reply to both invite posts. When what is 1, msg.obj holds the response text; on
     * code 200 it shows the server message and closes the screen, otherwise it shows the message
     * and leaves the form open for another try.
     */
    private Handler handler6 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp baseBean1 = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("demo:", baseBean1.getData() + "");
                    if (baseBean1.getCode() == 200) {
                        shoTost(baseBean1.getMessage());
                        finish();
                    } else {
                        shoTost(baseBean1.getMessage());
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
     * Handles the joball reply. On code 200 it replaces getpostion with the data string parsed as
     * a list of PostionGet; otherwise the list keeps its previous contents.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp baseBean2 = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("demo:", baseBean2.getData() + "");
                    if (baseBean2.getCode() == 200) {
                        getpostion = JSON.parseObject(baseBean2.getData(), new TypeReference<List<PostionGet>>() {
                        });
                    } else {
                        shoTost(baseBean2.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });
    @Override
    public void initVariable() {
        // The layout must be set before init and initView, because both look up views by id and
        // would get null without it.
        setContentView(R.layout.activity_invite);
        mApplication.getInstance().addActivity(this);
        init();
        initView();

    }

    private void init(){
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("发送面试邀请");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty saved token selects the logged-out icon. The same test in onClick decides
        // between opening the login screen and calling centre.
        if (sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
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
    private void initView(){
        ll_invite = findViewById(R.id.ll_invite);
        ll_video = findViewById(R.id.ll_video);
        cb_invite = findViewById(R.id.cb_invite);
        // Both checkboxes are disabled and made unclickable, so only a tap on the ll_invite or
        // ll_video row changes the selection. The checked look comes from the background drawables
        // set in onClick.
        cb_invite.setEnabled(false);
        cb_invite.setFocusable(false);
        cb_invite.setClickable(false);
        cb_video = findViewById(R.id.cb_video);
        cb_video.setEnabled(false);
        cb_video.setFocusable(false);
        cb_video.setClickable(false);
        et_interviewer = findViewById(R.id.et_interviewer);
        rl_position = findViewById(R.id.rl_position);
        tv_position = findViewById(R.id.tv_position);
        iv_goin = findViewById(R.id.iv_goin);
        // The interviewer name comes from the caller and focus is turned off, so the field shows
        // that name but cannot be typed into.
        et_interviewer.setText(getIntent().getStringExtra("invitename"));
        et_interviewer.setFocusable(false);
        et_interviewer.setFocusableInTouchMode(false);
        // A non-empty "name" extra means the job is already known: the arrow is hidden and the row
        // gets no click listener. Otherwise the job list is fetched and the row opens the picker.
        if (getIntent().getStringExtra("name")!=null&&!getIntent().getStringExtra("name").isEmpty()){
            iv_goin.setVisibility(View.GONE);
            tv_position.setText(getIntent().getStringExtra("name"));
        }else {
            getpostion();
            rl_position.setOnClickListener(this);
        }
        rl_time = findViewById(R.id.rl_time);
        tv_time = findViewById(R.id.tv_time);
        initTimerPicker();
        rl_address = findViewById(R.id.rl_address);
        et_address = findViewById(R.id.et_address);
        et_contacts = findViewById(R.id.et_contacts);
        et_phone = findViewById(R.id.et_phone);
        tv_remarks = findViewById(R.id.tv_remarks);
        btn_send = findViewById(R.id.btn_send);


        ll_invite.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // Defaults the invite to type "1", matching the on-site row whose address field is
        // visible. This runs after getpostion has already serialized invitePost, so that earlier
        // request body goes out without the type.
        invitePost.setType("1");
        // Asks for saved contact info. handler1 fills the address, contact and phone fields when
        // the reply arrives.
        getcontactinfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.ll_invite:
                // Type "1" is on-site, so the address row is shown. Type "2" in the next case
                // hides it, and isClick then skips the address check.
                invitePost.setType("1");
                cb_invite.setChecked(true);
                cb_invite.setBackgroundResource(R.mipmap.xuanzhong);
                cb_video.setChecked(false);
                cb_video.setBackgroundResource(R.mipmap.weixuanzhong);
                rl_address.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_video:
                invitePost.setType("2");
                cb_invite.setChecked(false);
                cb_invite.setBackgroundResource(R.mipmap.weixuanzhong);
                cb_video.setChecked(true);
                cb_video.setBackgroundResource(R.mipmap.xuanzhong);
                rl_address.setVisibility(View.GONE);
                break;
            case R.id.rl_position:
                // Builds a new popup from the current getpostion contents on every tap, so the
                // list reflects whatever the latest joball reply held.
                postion();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_time:
                mTimerPicker.show(tv_time.getText().toString());
                break;
            case R.id.btn_send:
                // isClick both validates the form and, on success, fills invitePost through
                // getinfo. The post methods rely on that having run first.
                if (isClick()){
                    // Uses the same "name" test as initView, so the endpoint matches the way the
                    // job was chosen.
                    if (getIntent().getStringExtra("name")!=null&&!getIntent().getStringExtra("name").isEmpty()){
                        agree();
                    }else {
                        agreetwo();
                    }

                }
                break;
        }
    }

    private void initTimerPicker() {
        // The picker range starts at the current time. It ends on the last day of December five
        // years after the current year: for year Y the end string is (Y+5)-12-31 23:59, because
        // getMonthOfDay(…, 12) returns 31.
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String endTime = (getYear() + 5) + "-12-"+getMonthOfDay(getYear(),12)+ " 23:59";
        tv_time.setText(beginTime);

        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Writes the picked time back in the same yyyy-MM-dd HH:mm form. getinfo later
                // splits this text on the space.
                tv_time.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }



    public int getYear(){
        return TimeUtil.getTimeInt("yyyy");
    }
    /**
     * Returns the number of days in a month, or 0 for a month outside 1 to 12. Because && binds
     * tighter than ||, a year is a leap year when it is divisible by 4 but not by 100, or when it
     * is divisible by 400. So month 2 gives 29 in a leap year and 28 otherwise.
     */
    public static int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean leayyear = false;
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            leayyear = true;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                day = leayyear ? 29 : 28;
                break;
            default:
                day = 0;
                break;
        }
        return day;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so only one
     * message shows per tap. The address is required only for type "1". Each true result first
     * calls getinfo, so a successful check always leaves invitePost filled.
     */
    public boolean isClick(){
        if (et_interviewer.getText().toString().isEmpty()){
            shoTost("请填写面试人");
            return false;
        }
        if (tv_position.getText().toString().isEmpty()){
            shoTost("请选择面试职位");
            return false;
        }
        if (tv_time.getText().toString().isEmpty()){
            shoTost("请选择面试时间");
            return false;
        }
        if (et_contacts.getText().toString().isEmpty()){
            shoTost("请填写联系人");
            return false;
        }
        // The phone field must pass StringUtil.isMobilephone, not merely be non-empty.
        if (!StringUtil.isMobilephone(et_phone.getText().toString())){
            shoTost("请输入正确的手机号");
            return false;
        }
        if (invitePost.getType().equals("1")){
            if (et_address.getText().toString().isEmpty()){
                shoTost("请填写面试地点");
                return false;
            }else {
                getinfo();
                return true;
            }
        }else {
            getinfo();
            return true;
        }

    }

    public void getinfo(){
        if (getIntent().getStringExtra("name")!=null&&!getIntent().getStringExtra("name").isEmpty()){
            // In fixed-job mode the id comes from the "id" extra and defaults to 0 when the extra
            // is absent.
            invitePost.setApply_id(getIntent().getIntExtra("id",0));
        }else {
            // pickedJob is filled only by the popup's item click, so its id reflects the last job the
            // user picked.
            invitePost.setApply_id(pickedJob.getId());
        }

        // Expects the time text to be a date and a time separated by a single space, as the picker
        // writes it. Index 0 becomes the date and index 1 the time.
        String[] chs = tv_time.getText().toString().split(" ");
        invitePost.setInterview_date(chs[0]);
        invitePost.setInterview_time(chs[1]);

        // The address is copied even for video invites, where its row is hidden. agreetwo still
        // sends whatever text the field holds.
        invitePost.setAddress(et_address.getText().toString());
        invitePost.setContact(et_contacts.getText().toString());
        invitePost.setTel(et_phone.getText().toString());
        invitePost.setNote(tv_remarks.getText().toString());
    }
    /**
     * Pads a string shorter than two characters with a leading "0": "5" becomes "05", "12" stays
     * "12", and "" becomes "0".
     */
    public String format(String code) {
        return code.length() > 1 ? code : "0" + code;
    }

    public void postion() {
        // Before the popup is shown, the soft keyboard is hidden if a focused view with a window
        // token exists.
        if (isShowing(this)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View pop = LayoutInflater.from(InviteActivity.this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(pop);
        // Passing true makes the popup focusable, so a back press dismisses it.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and a back press close the popup. The translucent backdrop view below
        // also dismisses it when tapped.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View text = pop.findViewById(R.id.view);
        //设置背景透明度
        text.getBackground().setAlpha(80);//0-255(透明-不透明)

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Converts each job into a TypeName with its integer id stored as a string, because
        // DialogUtileAdapter takes TypeName rows. The click handler parses the id back to an int.
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < getpostion.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(""+getpostion.get(i).getId());
            typeName.setName(getpostion.get(i).getJobname());
            info.add(typeName);
        }
        RecyclerView rlv_data = pop.findViewById(R.id.rlv_data);
        //设置RelyclerView管理器
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        //设置为垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(layoutManager);
        DialogUtileAdapter dialogAdapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shows the chosen job name, which also satisfies the position check in isClick,
                // and stores the job in pickedJob for getinfo.
                tv_position.setText(info.get(position).getName());
                pickedJob.setId(Integer.parseInt(info.get(position).getId()));
                pickedJob.setJobname(info.get(position).getName());
                popupWindow.dismiss();
            }
        });
    }

    private void agree(){
        // Accepts the applicant for a known application. apply_id is the "id" extra that getinfo
        // copied into invitePost.
        NetParams params = new NetParams(BaseUrl+"v1_0/company/job_apply/setAgree");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        params.addParameter("type",invitePost.getType());
        params.addParameter("apply_id",invitePost.getApply_id());
        params.addParameter("interview_date",invitePost.getInterview_date());
        params.addParameter("interview_time",invitePost.getInterview_time());
        params.addParameter("address",invitePost.getAddress());
        params.addParameter("contact",invitePost.getContact());
        params.addParameter("tel",invitePost.getTel());
        params.addParameter("note",invitePost.getNote());

        HttpUtil.HttpsPostX(handler6, params, "UTF-8", 1, -1);
    }

    private void agreetwo(){
        // Creates an interview from a resume. The request sends the "resume_id" extra (0 when
        // absent) and sends invitePost's apply_id, taken from pickedJob, under the name jobid.
        NetParams params = new NetParams(BaseUrl+"v1_0/member/index/interviewAdd");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        params.addParameter("type",invitePost.getType());
        params.addParameter("resume_id",getIntent().getIntExtra("resume_id",0));
        params.addParameter("jobid",invitePost.getApply_id());
        params.addParameter("interview_date",invitePost.getInterview_date());
        params.addParameter("interview_time",invitePost.getInterview_time());
        params.addParameter("address",invitePost.getAddress());
        params.addParameter("contact",invitePost.getContact());
        params.addParameter("tel",invitePost.getTel());
        params.addParameter("note",invitePost.getNote());

        HttpUtil.HttpsPostX(handler6, params, "UTF-8", 1, -1);
    }

    private void getpostion(){
        // Requests all of the company's jobs for the picker, with invitePost's current state as
        // the body. The reply is handled by handler.
        NetParams params = new NetParams(BaseUrl+"v1_0/company/index/joball");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        params.setBodyContent(JSON.toJSONString(invitePost));

        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
    /**
     * Handles the interviewAddPre reply. On code 200 it parses the data string as a JSON object
     * and copies its address, contact and tel values into the form, overwriting anything already
     * typed there.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp baseBean2 = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("demo:", baseBean2.getData() + "");
                    if (baseBean2.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(baseBean2.getData());
                        et_address.setText(jsonObject.getString("address"));
                        et_contacts.setText(jsonObject.getString("contact"));
                        et_phone .setText(jsonObject.getString("tel"));
                    } else {
                        shoTost(baseBean2.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });

    private void getcontactinfo(){
        // Sends the request with invitePost's state after initView has set type "1". The reply
        // goes to handler1.
        NetParams params = new NetParams(BaseUrl+"v1_0/member/index/interviewAddPre");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        params.setBodyContent(JSON.toJSONString(invitePost));

        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);

    }
}
