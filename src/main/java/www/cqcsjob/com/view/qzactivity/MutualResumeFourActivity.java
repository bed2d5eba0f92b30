/*
 * Runs the last resume-creation step, which collects one work-experience entry and an optional
 * education entry, then opens AnalysisActivity. Every registered view is dispatched by id through
 * onClick. For the four date rows and the degree row, onClick first calls a builder method that
 * inflates a new popup and stores it in popupWindow, then shows that popup centered. All date
 * popups share the year and mooth fields: initData resets them to the current month, listeners
 * from initEvent overwrite them on scroll, and the confirm button formats them into the tapped
 * row's text.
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
import android.widget.ImageView;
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

public class MutualResumeFourActivity extends BaseActivity {


    private LinearLayout ll_back;
    private TextView tv_menuname;
    private EditText et_company;//工作单位
    private RelativeLayout rl_position,rl_entry,rl_quit;//职位、入职时间、离职时间
    private EditText et_duty;//工作职责
    private LinearLayout ll_addeducation,ll_education;//添加教育经历，教育经历布局
    private ImageView iv_colse;//关闭按钮
    private EditText et_school;//学校
    private RelativeLayout rl_major,rl_education,rl_entrance,rl_graduation;//专业、学历、入学时间、毕业时间
    private TextView tv_education,tv_major,tv_entrance,tv_graduation,tv_position,tv_entry,tv_quit;//学历、专业、入学时间、毕业时间、职位、入职时间、离职时间
    private TextView btn_complete;//提交
    /**
     * Holds only the most recently built popup; each builder replaces it, so onClick has to call
     * the builder before showAtLocation or it would show the previous window, or hit null on the
     * first tap.
     */
    private PopupWindow popupWindow;
    /**
     * Reassigned to the wheels inside each newly inflated dialog, so initData and initEvent act on
     * the popup being opened, not on an earlier one.
     */
    LoopView loopView_year,loopView_mooth,lv_education;//时间控件
    String education;//学历
    /**
     * These lists outlive each popup; initData and Datatwo clear them before refilling so that
     * reopening a picker does not append duplicates.
     */
    ArrayList<Loop> list_year = new ArrayList<>();
    ArrayList<Loop> list_mooth = new ArrayList<>();
    ArrayList<Loop> educationinfo = new ArrayList<>();
    /**
     * The selection shared by all four date pickers. It is reset to the current year and month
     * whenever a date popup is built, so confirming without scrolling writes the current month.
     */
    int mooth,year;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views, or findViewById
        // would return null.
        setContentView(R.layout.activity_mutualresumefour);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("创建简历4/4");
        tv_menuname.setVisibility(View.VISIBLE);
        // The activity itself is the click listener, and onClick tells the sources apart by view
        // id.
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        et_company=(EditText)findViewById(R.id.et_company);
        rl_position=(RelativeLayout)findViewById(R.id.rl_position);
        tv_position=(TextView)findViewById(R.id.tv_position);
        rl_entry=(RelativeLayout)findViewById(R.id.rl_entry);
        tv_entry=(TextView)findViewById(R.id.tv_entry);
        rl_quit=(RelativeLayout)findViewById(R.id.rl_quit);
        tv_quit=(TextView)findViewById(R.id.tv_quit);
        et_duty=(EditText)findViewById(R.id.et_duty);
        ll_addeducation=(LinearLayout)findViewById(R.id.ll_addeducation);
        ll_education=(LinearLayout)findViewById(R.id.ll_education);
        iv_colse=(ImageView)findViewById(R.id.iv_colse);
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

        rl_position.setOnClickListener(this);
        rl_entry.setOnClickListener(this);
        rl_quit.setOnClickListener(this);
        ll_addeducation.setOnClickListener(this);
        iv_colse.setOnClickListener(this);
        rl_major.setOnClickListener(this);
        rl_education.setOnClickListener(this);
        rl_entrance.setOnClickListener(this);
        rl_graduation.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }
    private void initData() {
        // Seeds the fields with the current month so the confirm text matches the wheels' starting
        // positions before any scroll.
        year=getYear();
        mooth=getMooth();
        list_year.clear();
        list_mooth.clear();
        // Covers 70 years back through the current year inclusive, which is 71 entries, oldest
        // first, so the current year sits at index 70.
        for (int i=year-70;i<year+1;i++){
            Loop loop=new Loop();
            loop.setValue(i+"");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // Looks for the entry equal to the current year; given the range above, the match is
        // always the last index.
        for (int i=0;i<list_year.size();i++){
            if (Integer.parseInt(list_year.get(i).getValue())==getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }
        // Months 1 to 12 as strings, so a month's position is month - 1: for month 3 the wheel
        // starts at position 2.
        for (int i=1;i<13;i++){
            Loop loop=new Loop();
            loop.setValue(i+"");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        loopView_mooth.setCurrentPosition(getMooth()-1);
    }
    /**
     * Attaches selection listeners for one picker kind: 0 for the year and month wheels, 2 for the
     * degree wheel, and nothing for any other value. The listeners only update fields; a row's
     * text changes only when the popup's confirm button is tapped.
     */
    private void initEvent(int str) {
        switch (str){

            case 0://时间
                loopView_year.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        // Items hold the numeric strings built in initData, so parseInt gets only
                        // digits here.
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
        // The result is treated as a 1-based month: initData subtracts 1 to get the wheel
        // position.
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
        // For each popup row, the builder runs first because it replaces popupWindow; the popup is
        // then centered in the window that holds the tapped view.
        switch (v.getId()){

            //开始工作时间
            case R.id.rl_entry:
                entry();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;

            //结束工作时间
            case R.id.rl_quit:
                quit();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;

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

            //关闭按钮
            case R.id.iv_colse:
                // Hides the education block and brings back the add button. The school, degree and
                // date fields are not cleared, so reopening shows what was entered.
                ll_addeducation.setVisibility(View.VISIBLE);
                ll_education.setVisibility(View.GONE);
                break;

            //打开按钮
            case R.id.ll_addeducation:
                ll_addeducation.setVisibility(View.GONE);
                ll_education.setVisibility(View.VISIBLE);
                break;

            //完成
            case R.id.btn_complete:
                // Starts the next screen with no extras and does not finish this one, so going
                // back returns here.
                Intent intent=new Intent(MutualResumeFourActivity.this,AnalysisActivity.class);
                startActivity(intent);
                break;

            //返回
            case R.id.ll_back:
                finish();
                break;
        }
    }
    /**
     * 工作入职时间
     */
    public void entry() {
        // Inflated with a null parent, so the layout root's own size is not used; the
        // PopupWindow's MATCH_PARENT size governs it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The final true makes the popup focusable, so it takes touch and key focus from the
        // activity while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口可触摸，否则无法点击
        popupWindow.setTouchable(true);

        View view1 = view.findViewById(R.id.view);
        // getBackground() is dereferenced, so this view needs a background in dialog_time. Alpha
        // 80 of 255 keeps it mostly transparent, and tapping it dismisses the popup without
        // writing anything.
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
                // Reads the shared fields at tap time, e.g. if only the month wheel was moved to
                // 7, the row shows the current year followed by 年7月.
                tv_entry.setText(year+"年"+mooth+"月");
                popupWindow.dismiss();
            }
        });
        // These must be assigned before initData and initEvent, which dereference them.
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
    /**
     * 工作离职时间
     */
    public void quit() {
        // Built the same way as entry, but its confirm button writes into tv_quit.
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
                tv_quit.setText(year+"年"+mooth+"月");
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
    /**
     * 学历
     */
    public void  education(){
        // Uses the single-wheel dialog_worktime layout; its wheel lv_worktime serves as the degree
        // picker.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_worktime, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口可触摸，否则无法点击
        popupWindow.setTouchable(true);

        View view1=view.findViewById(R.id.view);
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
                // Writes the last degree the wheel reported, or the preset below if the wheel was
                // never scrolled.
                tv_education.setText(education);
                popupWindow.dismiss();
            }
        });
        lv_education=(LoopView)view.findViewById(R.id.lv_worktime);
        // Matches position 0, which Datatwo selects, so confirming without scrolling shows the
        // first option.
        education="高中以下";
        Datatwo();
        initEvent(2);
    }

    private void Datatwo() {
        // Cleared first because this list field is reused on every opening of the degree popup.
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
        // Four fixed options in display order, and the wheel starts on the first one.
        lv_education.setItems(educationinfo);
        lv_education.setCurrentPosition(0);
    }
    /**
     * 入学时间
     */
    public void entrance() {
        // Same construction as entry; only the confirm target differs (tv_entrance).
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
                tv_entrance.setText(year+"年"+mooth+"月");
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }
    /**
     * 毕业时间
     */
    public void graduation() {
        // Same construction as entry; confirm writes into tv_graduation.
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
