/*
 * First step of a four-step resume form: a screen with a name field, a gender toggle, a phone-sync
 * checkbox and three full-screen popups for choosing a birth year and month, choosing an education
 * level and changing the phone number. The activity listens to its own layout views, and onClick
 * routes each view id to a handler. For a popup it first calls a builder (time, education or
 * updphone), which inflates a fresh layout into the shared popupWindow field, and then shows that
 * window. Picker scrolls write into the year, mooth and education fields through listeners set by
 * initEvent, and each confirm button copies those fields into the matching TextView.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.CountDownTimerUtils;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * The activity is registered with JTApplication on creation and is passed as the click listener
 * for its layout views; views inside popups get anonymous listeners instead.
 */
public class MutualResumeActivity extends BaseActivity {
    private LinearLayout ll_back,ll_nan,ll_nv,ll_synphone;
    private TextView tv_menuname,btn_next,tv_birthday,tv_education,tv_updphone,
            tv_phone,tv_nan,tv_nv;
    private EditText et_name,et_weixin;
    private ImageView iv_nan,iv_nv;
    private RelativeLayout rl_birthday,rl_education;
    private CheckBox cb_select;
    // 弹出窗体
    private PopupWindow popupWindow;
    // 年
    LoopView loopView_year;
    /**
     * Backing lists for the pickers; each is cleared before refilling, so reopening a popup does
     * not append duplicate entries.
     */
    ArrayList<Loop> list_year = new ArrayList<>();
    ArrayList<Loop> list_mooth = new ArrayList<>();
    ArrayList<Loop> educationinfo = new ArrayList<>();
    // 月
    LoopView loopView_mooth;
    // 年
    int year;
    // 月
    int mooth;
    // 学历
    LoopView lv_education;
    /**
     * Chosen education text; it is reset to the first option each time the education popup is
     * built, so confirming without scrolling shows that option.
     */
    String education;
    @Override
    public void initVariable() {
        // The layout must be inflated before init and initView, because both look up views by id.
        setContentView(R.layout.activity_mutualresume);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }
    // 初始化控件
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("创建简历1/4");
        tv_menuname.setVisibility(View.VISIBLE);
        //监听
        ll_back.setOnClickListener(this);
    }
    private void initView() {
        //EditText
        et_name = (EditText) findViewById(R.id.et_name);

        //LinerLayout
        ll_nan = (LinearLayout) findViewById(R.id.ll_nan);
        ll_nv = (LinearLayout) findViewById(R.id.ll_nv);

        //ImageView
        iv_nan = (ImageView) findViewById(R.id.iv_nan);
        iv_nv = (ImageView) findViewById(R.id.iv_nv);

        //TextView
        tv_nan = (TextView) findViewById(R.id.tv_nan);
        tv_nv = (TextView) findViewById(R.id.tv_nv);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_education = (TextView) findViewById(R.id.tv_education);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_updphone = (TextView) findViewById(R.id.tv_updphone);
        //LinearLayout
        ll_synphone = (LinearLayout) findViewById(R.id.ll_synphone);
        //EditText
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        //出生日期
        rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        //学历
        rl_education = (RelativeLayout) findViewById(R.id.rl_education);
        //CheckBox
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        //去除获取屏幕焦点
        cb_select.setFocusable(false);
        // The checkbox cannot be clicked itself, so its checked state changes only through the
        // ll_synphone branch in onClick.
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        btn_next = (TextView) findViewById(R.id.btn_next);
        //监听
        ll_nan.setOnClickListener(this);
        ll_nv.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_education.setOnClickListener(this);
        tv_updphone.setOnClickListener(this);
        ll_synphone.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }
    //初始化时间数据
    private void initData() {
        list_year.clear();
        list_mooth.clear();
        // year and mooth are reset to the current date each time the birthday popup is built, so
        // confirming without scrolling writes the current year and month.
        year = getYear();
        mooth= getMooth();
        // Builds 71 entries from 70 years back up to the current year; with current year Y the
        // list runs from Y-70 to Y.
        for (int i = year - 70; i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(""+ i);
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // The only matching entry is the last one, so the year picker starts at index 70, the
        // current year.
        for (int i = 0; i < list_year.size(); i++) {
            if(Integer.parseInt(list_year.get(i).getValue())==getYear()){
                loopView_year.setCurrentPosition(i);
            }
        }
        for (int i =1 ; i < 13; i++) {
            Loop loopmooth = new Loop();
            loopmooth.setValue(""+ i);
            list_mooth.add(loopmooth);
        }
        loopView_mooth.setItems(list_mooth);
        // getMooth is 1-based and the list starts at "1", so month 3 maps to index 2.
        loopView_mooth.setCurrentPosition(getMooth()-1);
    }
    //实现监听
    private void initEvent(int type) {
        // Only types 0 (birthday pickers) and 2 (education picker) attach listeners; any other
        // value does nothing.
        switch (type){
            case 0:
                // 滚动监听
                loopView_year.setListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(Loop item) {
                        // Parsing cannot fail here because every item value was built from an int
                        // in initData.
                        year=Integer.parseInt(item.getValue());
                    }
                });
                loopView_mooth.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        mooth=Integer.parseInt(item.getValue());
                    }
                });
                break;
            case 2:
                lv_education.setListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(Loop item) {
                        education=item.getValue();
                    }
                });
                break;
        }
    }
    // 获取 系统年份
    public int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }
    // 获取 系统月份
    public int getMooth() {
        // The result is used as a 1-based month: initData subtracts one from it to get the picker
        // index.
        return TimeUtil.getTimeInt("M");
    }
	/*
	 * 代码监听事件
	 */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_nan:
                // The gender choice only changes drawables and text colours; no field stores which
                // one was picked.
                ll_nan.setBackgroundResource(R.drawable.btn_boxfour);
                iv_nan.setBackgroundResource(R.mipmap.nantwo);
                tv_nan.setTextColor(Color.parseColor("#1787fb"));
                ll_nv.setBackgroundResource(R.drawable.btn_boxfive);
                iv_nv.setBackgroundResource(R.mipmap.nvtwo);
                tv_nv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ll_nv:
                ll_nv.setBackgroundResource(R.drawable.btn_boxfour);
                iv_nv.setBackgroundResource(R.mipmap.nv);
                tv_nv.setTextColor(Color.parseColor("#1787fb"));
                ll_nan.setBackgroundResource(R.drawable.btn_boxfive);
                iv_nan.setBackgroundResource(R.mipmap.nan);
                tv_nan.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.rl_birthday:
                // The builder must run before showAtLocation, since it creates the window that is
                // then shown.
                time();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_education:
                education();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_updphone:
                updphone();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_synphone:
                // The checkbox state and its background image are flipped together so the two
                // always match.
                if(cb_select.isChecked()) {
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                }
                else {
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_select.setChecked(true);
                }
                break;
            case R.id.btn_next:
                // Moves to the next step with no extras added to the Intent.
                startActivity(new Intent(MutualResumeActivity.this,MutualResumeTwoActivity.class));
                break;
        }
    }
	/*
	 * 出生日历
	 */
    public void time() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 显示窗口
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true); // 设置为true
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View iv = view.findViewById(R.id.view);
        // Alpha 80 out of 255 makes the backdrop mostly transparent.
        iv.getBackground().setAlpha(80);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 定义时间
        TextView iv_define = (TextView) view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes year and month as picked, without zero-padding, followed by the 年 and 月
                // characters.
                tv_birthday.setText( year + "年" + mooth + "月");
                popupWindow.dismiss();
            }
        });
        // 滚动年份
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        // 滚动月份
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);

        // initData and initEvent need loopView_year and loopView_mooth, so they run only after
        // both are looked up in the new layout.
        initData();
        // 初始化视图事件
        initEvent(0);
    }
    /*
     * 学历选择
     */
    public void education() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_worktime, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 显示窗口
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true); // 设置为true
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View iv = view.findViewById(R.id.view);
        iv.getBackground().setAlpha(80);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 确定学历
        TextView iv_define = (TextView) view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_education.setText(education);
                popupWindow.dismiss();
            }
        });
        // The education popup reuses the dialog_worktime layout, so its picker has the id
        // lv_worktime.
        lv_education = (LoopView) view.findViewById(R.id.lv_worktime);

        // This must be set before Datatwo so that the default matches picker position 0.
        education="高中以下";
        Datatwo();
        // 初始化视图事件
        initEvent(2);
    }
    /**
     * Fills the education picker with four fixed options in order and selects the first one, the
     * same value education() assigns before calling this method.
     */
    private void Datatwo() {
        educationinfo.clear();
        Loop loop=new Loop();
        loop.setValue("高中以下");
        educationinfo.add(loop);
        loop=new Loop();
        loop.setValue("高中");
        educationinfo.add(loop);
        loop=new Loop();
        loop.setValue("大专");
        educationinfo.add(loop);
        loop=new Loop();
        loop.setValue("本科");
        educationinfo.add(loop);
        lv_education.setItems(educationinfo);
        lv_education.setCurrentPosition(0);
    }
    /*
	 * 手机号修改
	 */
    public void updphone() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_updphone, null, false);
        SupportMultipleScreensUtil.scale(view);
        // 显示窗口
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true); // 设置为true
        // Same window setup as the other two popups, but here the backdrop has no click listener,
        // so only the cancel and confirm buttons close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View iv = view.findViewById(R.id.view);
        iv.getBackground().setAlpha(80);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) view.findViewById(R.id.tv_define);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only dismisses the popup; no input from the dialog is read or stored.
                popupWindow.dismiss();
            }
        });
        TextView tv_yanzm = (TextView) view.findViewById(R.id.tv_yanzm);
        tv_yanzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates and starts a new countdown on tv_yanzm lasting 60000 ms with
                // 1000 ms ticks, i.e. 60 one-second steps.
                new CountDownTimerUtils(tv_yanzm, 60000, 1000).start();
            }
        });
    }
}
