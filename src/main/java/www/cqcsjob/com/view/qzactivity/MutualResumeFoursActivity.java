/*
 * Runs a version of the last resume step that holds only an education entry: school, major,
 * degree, and entrance and graduation dates, with no work-experience fields and no add/close
 * toggle. Taps are dispatched by id through onClick. There, the two date rows and the degree row
 * each call a builder method that inflates a new full-screen popup into popupWindow before it is
 * shown centered. Date wheels share year and mooth, which are reset to the current month on each
 * opening and updated by the initEvent listeners. The confirm button formats them into the row,
 * and the complete button opens AnalysisActivity.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class MutualResumeFoursActivity extends BaseActivity {


    private LinearLayout ll_back;
    private TextView tv_menuname;
    private EditText et_school;//学校
    private RelativeLayout rl_major,rl_education,rl_entrance,rl_graduation;//专业、学历、入学时间、毕业时间
    private TextView tv_education,tv_major,tv_entrance,tv_graduation;//学历、专业、入学时间、毕业时间
    private TextView btn_complete;//提交
    /**
     * Only the latest popup is kept here; each builder overwrites it, which is why onClick calls
     * the builder before showing.
     */
    private PopupWindow popupWindow;
    /**
     * Pointed at the wheels of whichever dialog was inflated last.
     */
    LoopView loopView_year,loopView_mooth,lv_education;//时间控件
    String education;//学历
    /**
     * Cleared and refilled on every popup opening, so their contents never accumulate.
     */
    ArrayList<Loop> list_year = new ArrayList<>();
    ArrayList<Loop> list_mooth = new ArrayList<>();
    ArrayList<Loop> educationinfo = new ArrayList<>();
    /**
     * Shared by both date pickers and reset to the current year and month each time one is built.
     */
    int mooth,year;

    @Override
    public void initVariable() {
        // Must precede init and initView, whose findViewById calls depend on this layout.
        setContentView(R.layout.activity_mutualresumefours);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("创建简历4/4");
        tv_menuname.setVisibility(View.VISIBLE);
        // The activity acts as the listener, and onClick switches on the view id.
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        et_school=(EditText)findViewById(R.id.et_school);
        rl_major=(RelativeLayout)findViewById(R.id.rl_major);
        tv_major=(TextView)findViewById(R.id.tv_major);
        rl_education=(RelativeLayout)findViewById(R.id.rl_education);
        tv_education=(TextView)findViewById(R.id.tv_education);
        rl_entrance=(RelativeLayout)findViewById(R.id.rl_entrance);
        tv_entrance=(TextView)findViewById(R.id.tv_entrance);
        rl_graduation=(RelativeLayout)findViewById(R.id.rl_graduation);
        tv_graduation=(TextView)findViewById(R.id.tv_graduation);
        btn_complete=(TextView)findViewById(R.id.btn_complete);

        rl_major.setOnClickListener(this);
        rl_education.setOnClickListener(this);
        rl_entrance.setOnClickListener(this);
        rl_graduation.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }
    private void initData() {
        // Starting from the current month keeps the confirm text in line with the wheels' initial
        // positions.
        year=getYear();
        mooth=getMooth();
        list_year.clear();
        list_mooth.clear();
        // Runs from 70 years ago up to this year inclusive (71 items), so this year is at index
        // 70.
        for (int i=year-70;i<year+1;i++){
            Loop loop=new Loop();
            loop.setValue(i+"");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // With the range above, the only match is the final entry.
        for (int i=0;i<list_year.size();i++){
            if (Integer.parseInt(list_year.get(i).getValue())==getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }
        // Month values 1 to 12; setCurrentPosition gets month - 1, e.g. month 12 gives position
        // 11.
        for (int i=1;i<13;i++){
            Loop loop=new Loop();
            loop.setValue(i+"");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        loopView_mooth.setCurrentPosition(getMooth()-1);
    }
    /**
     * Case 0 wires the year and month wheels, case 2 the degree wheel, and other values wire
     * nothing. Listeners only store the choice; the row is updated on confirm.
     */
    private void initEvent(int str) {
        switch (str){

            case 0://时间
                loopView_year.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        // Values come from initData's integer strings, so parsing always sees
                        // digits.
                        year = Integer.parseInt(item.getValue());
                    }
                });
                loopView_mooth.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        mooth=Integer.parseInt(item.getValue());
                    }
                });
                break;

            case 2://学历
                lv_education.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        education=item.getValue();
                    }
                });
                break;
        }

    }

    /**
     * 获取当前月份
     */
    public int getMooth(){
        // Treated as 1-based, as initData subtracts 1 for the wheel index.
        return TimeUtil.getTimeInt("M");
    }
    /**
     * 获取当前年份
     */
    public int getYear(){
        return TimeUtil.getTimeInt("yyyy");
    }

    @Override
    public void onClick(View v) {
        // Each popup row calls its builder before showAtLocation because the builder supplies the
        // popupWindow being shown.
        switch (v.getId()){


            //入学时间
            case R.id.rl_entrance:
                entrance();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;

            //毕业时间
            case R.id.rl_graduation:
                graduation();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;

            //学历
            case R.id.rl_education:
                education();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;

            //完成
            case R.id.btn_complete:
                // Opens the next screen with no extras and leaves this one on the back stack.
                Intent intent=new Intent(MutualResumeFoursActivity.this,AnalysisActivity.class);
                startActivity(intent);
                break;

            //返回
            case R.id.ll_back:
                finish();
                break;
        }
    }
    /**
     * 学历
     */
    public void  education(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_worktime, null, false);
        SupportMultipleScreensUtil.scale(view);
        // Full-screen and focusable, with the layout's own root size ignored since it was inflated
        // without a parent.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口可触摸，否则无法点击
        popupWindow.setTouchable(true);

        View view1=view.findViewById(R.id.view);
        // Needs a background on this view in the layout. Alpha 80 of 255 makes it faint, and
        // tapping it closes the popup without saving.
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView iv_define=(TextView) view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_education.setText(education);
                popupWindow.dismiss();
            }
        });
        lv_education=(LoopView)view.findViewById(R.id.lv_worktime);
        // Kept in step with Datatwo's initial position 0, so an unscrolled confirm shows the first
        // option.
        education="高中以下";
        Datatwo();
        initEvent(2);
    }

    private void Datatwo() {
        // The field list is reused across openings, so it is emptied before the four fixed options
        // are added.
        educationinfo.clear();
        Loop loop2=new Loop();
        loop2.setValue("高中以下");
        educationinfo.add(loop2);
        loop2=new Loop();
        loop2.setValue("高中");
        educationinfo.add(loop2);
        loop2=new Loop();
        loop2.setValue("大专");
        educationinfo.add(loop2);
        loop2=new Loop();
        loop2.setValue("本科");
        educationinfo.add(loop2);
        lv_education.setItems(educationinfo);
        lv_education.setCurrentPosition(0);
    }
    /**
     * 入学时间
     */
    public void entrance() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        // Like the degree popup, it fills the screen and takes focus while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口可触摸，否则无法点击
        popupWindow.setTouchable(true);

        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView) view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formats the shared fields when tapped; scrolling only the month wheel to 9 shows
                // the current year followed by 年9月.
                tv_entrance.setText(year+"年"+mooth+"月");
                popupWindow.dismiss();
            }
        });
        // Assigned before initData and initEvent, which use these fields directly.
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
    /**
     * 毕业时间
     */
    public void graduation() {
        // Same construction as entrance, with confirm writing into tv_graduation.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口可触摸，否则无法点击
        popupWindow.setTouchable(true);

        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView iv_define = (TextView) view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_graduation.setText(year+"年"+mooth+"月");
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
}
