/*
 * Screen for adding, editing or deleting one education entry of a resume. Startup builds the
 * header, reads a field configuration and a mode from the launching intent, then requests the list
 * of education levels. When that reply arrives, edit mode fills the form from the entry passed in.
 * The level and date pickers each build a new full-screen popup into the shared popupWindow field,
 * which the click handler then shows, and they write their choices back into the form's text
 * views. Saving checks the form, copies it into a shared request object and posts it; deleting
 * posts the entry id; a success reply closes the screen.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.EducationPost;
import www.cqcsjob.com.bean.resumededetails.EducationGet;
import www.cqcsjob.com.bean.resumededetails.FieldeducationGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class EducationActivity extends BaseActivity {

    /**
     * Parsed from the "education" extra; its major settings decide whether the major row is shown
     * and whether it must be filled.
     */
    private FieldeducationGet educationinfo;

    private RelativeLayout rl_major;
    private TextView tv_major;
    private RelativeLayout rl_education;
    private RelativeLayout rl_entrance;
    private RelativeLayout rl_graduation;
    private EditText et_school;
    private EditText et_major;
    private TextView tv_education;
    private TextView tv_entrance;
    private TextView tv_graduation;
    private TextView btn_save;
    private TextView btn_cancelpay;

    /**
     * The entry being edited, parsed only when type is not 1; info() reads it, so info() must
     * never run in add mode.
     */
    private EducationGet data;

    /**
     * Mode from the intent: 1 is add, anything else is edit. The parameters of initEvent and time
     * are also named type and hide this field inside those methods.
     */
    private int type;

    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;

    private LinearLayout ll_back;

    private PopupWindow popupWindow;

    /**
     * Education levels from the server, empty until selectinfo's reply is handled, so opening the
     * level picker before then shows an empty list.
     */
    private List<Education> geteducation = new ArrayList<>();

    /**
     * Year and month lists plus the current wheel values; the wheel listeners and the confirm
     * button in time() share year and mooth.
     */
    List<Loop> list_year = new ArrayList<>();
    List<Loop> list_mooth = new ArrayList<>();
    /**
     * Holds the chosen level's id and name; isClick sends its id, so it must be set by info() or
     * the level picker.
     */
    Loop education = new Loop();
    int year, mooth;
    LoopView loopView_year;
    LoopView loopView_mooth;

    /**
     * Request body reused on every save; isClick overwrites each of its fields before save() sends
     * it.
     */
    private EducationPost save = new EducationPost();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_education);
        mApplication.getInstance().addActivity(this);
        // init sets up the header and initView sets up the form, and initView's last call starts
        // the level request.
        init();
        initView();
    }

    /**
     * 初始化头部
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("教育经历");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty token means not logged in, which picks the login-state icon; the click on this
        // icon checks the same token again.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Every later use of educationinfo, starting with the next getMajor() calls, expects this
        // extra to parse into an object with major settings.
        educationinfo = JSON.parseObject(getIntent().getStringExtra("education"), FieldeducationGet.class);

        rl_major = (RelativeLayout) findViewById(R.id.rl_major);
        tv_major = (TextView) findViewById(R.id.tv_major);
        // A display flag other than 1 removes the whole major row; a require flag other than 1
        // only hides the required marker, and INVISIBLE keeps its layout space.
        if (educationinfo.getMajor().getIs_display() != 1) {
            rl_major.setVisibility(View.GONE);
        }
        if (educationinfo.getMajor().getIs_require() != 1) {
            tv_major.setVisibility(View.INVISIBLE);
        }

        rl_education = (RelativeLayout) findViewById(R.id.rl_education);
        rl_entrance = (RelativeLayout) findViewById(R.id.rl_entrance);
        rl_graduation = (RelativeLayout) findViewById(R.id.rl_graduation);

        et_school = (EditText) findViewById(R.id.et_school);
        et_major = (EditText) findViewById(R.id.et_major);

        tv_education = (TextView) findViewById(R.id.tv_education);
        tv_entrance = (TextView) findViewById(R.id.tv_entrance);
        tv_graduation = (TextView) findViewById(R.id.tv_graduation);

        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_cancelpay = (TextView) findViewById(R.id.btn_cancelpay);

        rl_education.setOnClickListener(this);
        rl_entrance.setOnClickListener(this);
        rl_graduation.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancelpay.setOnClickListener(this);


        // A missing extra reads as 0, which is treated as edit mode, so "data" is then parsed.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            btn_cancelpay.setVisibility(View.GONE);
        } else {
            data = JSON.parseObject(getIntent().getStringExtra("data"), EducationGet.class);
            btn_cancelpay.setVisibility(View.VISIBLE);
        }
        // Runs last because the reply handler may call info(), which needs data and the views
        // found above.
        selectinfo();
    }

    /**
     * 展示详情
     */
    public void info() {
        et_school.setText(data.getSchool());
        et_major.setText(data.getMajor());
        // Finds the level whose id matches the saved entry to show its name; with no match
        // tv_education stays empty and isClick blocks saving until a level is picked.
        for (int i = 0; i < geteducation.size(); i++) {
            if (data.getEducation() == geteducation.get(i).getId()) {
                education.setId(geteducation.get(i).getId());
                education.setValue(geteducation.get(i).getName());
                tv_education.setText(geteducation.get(i).getName());
            }
        }
        //将毫秒转化成字符串的展示方式
        tv_entrance.setText(TimeUtil.getTimeString(data.getStarttime(), "yyyy-MM"));


        // Todate 1 marks a course still in progress, shown as a blank graduation date; isClick
        // reverses this by sending todate 1 when the field is blank.
        if (data.getTodate() == 1) {
            tv_graduation.setText("");
        } else {
            tv_graduation.setText(TimeUtil.getTimeString(data.getEndtime(), "yyyy-MM"));
        }
    }

    /**
     * 添加点击事件
     */
    @Override
    public void onClick(final View view) {
        Intent intent = getIntent();
        switch (view.getId()) {
            case R.id.ll_back:
                // Back returns result code 3 and puts type 3 into the launching intent.
                intent.putExtra("type", 3);
                setResult(3, intent);
                finish();
                break;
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
            case R.id.rl_education:
                // education() and time() replace popupWindow before it is shown, so each click
                // shows a freshly built popup.
                education();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_entrance:
                time(1);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_graduation:
                time(2);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_save:
                //保存按钮
                if (isClick()) {
                    btn_save.setClickable(false);
                    save();
                }
                break;
            case R.id.btn_cancelpay:
                //删除按钮
                int id = getIntent().getIntExtra("id", 0);
                if (id != 0) {
                    btn_cancelpay.setClickable(false);
                    delete(id);
                } else {
                    shoTost("此数据不存在");
                }
                break;
        }
    }

    /**
     * 数据检验
     */
    private boolean isClick() {
        if (et_school.getText().toString().isEmpty()) {
            shoTost("请填写学校名称");
            return false;
        }
        // Major is required only when it is both displayed and marked required, the same flags
        // initView applied.
        if (educationinfo.getMajor().getIs_display() == 1 && educationinfo.getMajor().getIs_require() == 1 && et_major.getText().toString().isEmpty()) {
            shoTost("请填写专业名称");
            return false;
        }
        if (tv_education.getText().toString().isEmpty()) {
            shoTost("请选择取得学历");
            return false;
        }
        if (tv_entrance.getText().toString().isEmpty()) {
            shoTost("请选择入学时间");
            return false;
        }
        //此方法是编辑操作的，传入详情的id
        save.setId(getIntent().getIntExtra("id", 0));
        //详细的操作数据保存
        save.setSchool(et_school.getText().toString());
        save.setMajor(et_major.getText().toString());
        save.setEducation(education.getId());
        // Dates are sent as the text shown. The picker writes unpadded months such as "-3", and
        // info() writes the "yyyy-MM" form such as "-03".
        save.setStarttime(tv_entrance.getText().toString());
        save.setEndtime(tv_graduation.getText().toString());
        if (tv_graduation.getText().toString().isEmpty()) {
            save.setTodate(1);
        } else {
            save.setTodate(0);
        }

        return true;
    }

    /**
     * 弹出框联动时间
     */
    private void initEvent(int type) {
        // Only 0 attaches listeners, and time() always passes 0. Each wheel stop updates the
        // shared year or mooth that the confirm button reads.
        if (type == 0) {
            loopView_year.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    // Values are decimal strings built in initData, so parsing them succeeds.
                    year = Integer.parseInt((item.getValue()));
                }
            });
            loopView_mooth.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    mooth = Integer.parseInt((item.getValue()));
                }
            });
        }
    }

    /**
     * 联动时间选择器
     *
     * @param type 1 为入学时间，2 为毕业时间
     */
    public void time(final int type) {
        // Hides the soft keyboard first, but only when a focused view has a window token.
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The popup takes focus and fills the screen with a transparent background. The inner view
        // is a dimmed overlay (alpha 80 of 255) that dismisses the popup on tap.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View view2 = view.findViewById(R.id.view);
        view2.getBackground().setAlpha(80);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Only the graduation picker gets this button; it clears the date, which isClick later
        // sends as todate 1.
        if (type == 2) {
            TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_day.setVisibility(View.VISIBLE);
            tv_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_graduation.setText("");
                    popupWindow.dismiss();
                }
            });
        }

        TextView iv_define = (TextView) view.findViewById(R.id.iv_define);

        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // year and mooth are reset to today by initData each time the picker opens.
                    // Confirming without scrolling therefore writes the current year and month,
                    // and an earlier choice is not kept.
                    tv_entrance.setText(year + "-" + mooth);
                } else {
                    tv_graduation.setText(year + "-" + mooth);
                }
                popupWindow.dismiss();
            }
        });

        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);

        // Must run after both wheels are found, because it fills and positions them.
        initData();

        initEvent(0);
    }

    public int getMooth() {
        // Pattern "M" gives the month as 1 to 12.
        return TimeUtil.getTimeInt("M");
    }

    public int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }

    /**
     * 初始化日期选择器的数据
     */
    private void initData() {
        year = getYear();
        mooth = getMooth();

        list_year.clear();
        // Builds 71 years, from 70 years ago up to this year; the loop below selects the last one,
        // index 70.
        for (int i = (year - 70); i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        for (int i = 0; i < list_year.size(); i++) {
            if (Integer.parseInt(list_year.get(i).getValue()) == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }

        list_mooth.clear();
        for (int i = 1; i < 13; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        // Months are 1 to 12 at indexes 0 to 11, so month 3 selects index 2.
        loopView_mooth.setCurrentPosition(getMooth() - 1);

    }

    /**
     * 联动提示选择器
     */
    public void education() {
        if (isShowing(this) && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View view2 = view.findViewById(R.id.view);
        view2.getBackground().setAlpha(80);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Turns each level into a TypeName with a string id; the item click parses that id back
        // into an int.
        List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(geteducation.get(i).getId() + "");
            typeName.setName(geteducation.get(i).getName());
            info.add(typeName);
        }

        RecyclerView rlv_data = (RecyclerView) view.findViewById(R.id.rlv_data);

        // A grid with one column, laid out as a vertical list.
        GridLayoutManager mgrid = new GridLayoutManager(mContext, 1);
        mgrid.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(mgrid);

        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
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
     * 信息获取
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devuser:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // Replaces the level list, then fills the form in edit mode now that names
                        // can be matched to ids.
                        geteducation = JSONArray.parseObject(tisp.getData(), new TypeReference<List<Education>>() {
                        });
                        if (type != 1) {
                            info();
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * 数据获取
     */
    private void selectinfo() {
        // The type=education query selects the level list; the token header is sent even when
        // empty.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/classify/index?type=education");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /**
     * 保存结果
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-enables saving on every outcome, so a failed post can be retried.
            btn_save.setClickable(true);
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devuser:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // Closes the screen only when the server code is 200; otherwise the server
                        // message is shown.
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * 保存数据
     */
    private void save() {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/educationSave");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        // Sends the object that isClick just filled, serialized as JSON.
        netParams.setBodyContent(JSON.toJSONString(save));
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }

    /**
     * 删除结果
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-enables delete on every outcome, so a failed delete can be retried.
            btn_cancelpay.setClickable(true);
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devuser:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * 删除数据
     */
    private void delete(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/educationDelete");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        // The entry id goes as a request parameter rather than a JSON body.
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }
}
