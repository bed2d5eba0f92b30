/*
 * Third step of the four-step resume creation: the user picks a year and month from two LoopView
 * wheels in a popup, and the confirmed choice is shown in tv_time. Each tap on the time row calls
 * time(), which builds a fresh popup, refills the wheels through initData and attaches the wheel
 * listeners through initEvent. Scrolling the wheels writes year and mooth. Confirming copies them
 * into confirmedYear and confirmedMooth, and every dismissal copies that confirmed pair back. The
 * next button compares the pair with the current date to choose between the two fourth-step
 * activities.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class MutualResumeThreeActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_state;
    private RelativeLayout rl_time;
    private TextView tv_state;
    private TextView tv_time;
    private PopupWindow popupWindow;
    private TextView btn_next;

    LoopView loopView_year;
    LoopView loopView_mooth;
    ArrayList<Loop> list_year = new ArrayList<>();
    ArrayList<Loop> list_mooth = new ArrayList<>();
    /**
     * Working selection: the wheel listeners overwrite it while the popup is open, and it is reset
     * to the confirmed values whenever the popup closes.
     */
    int year;
    int mooth;
    /**
     * Last values committed with the confirm button. Both start at 0, which is what year and mooth
     * fall back to if the popup closes before any confirmation.
     */
    int confirmedYear;
    int confirmedMooth;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views, or findViewById
        // finds nothing.
        setContentView(R.layout.activity_mutualresumethree);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("创建简历3/4");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        rl_state = (RelativeLayout) findViewById(R.id.rl_state);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_next = (TextView) findViewById(R.id.btn_next);
        rl_time.setOnClickListener(this);
        rl_state.setOnClickListener(this);
        btn_next.setOnClickListener(this);

    }

    /**
     * Runs against the freshly inflated wheels each time the popup opens, so it clears both lists
     * before refilling them. It also resets year and mooth to the current date rather than to the
     * confirmed one. The year wheel gets 71 entries, from the current year minus 70 up to the
     * current year, so no later year can be picked. The loop then puts the wheel on the entry
     * equal to the current year, which is the last index, 70.
     */
    private void initData() {
        year = getYear();
        mooth = getMooth();
        list_year.clear();
        list_mooth.clear();
        for (int i = (year - 70); i < (year + 1); i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        for (int i = 0; i < list_year.size(); i++) {
            int y = Integer.parseInt(list_year.get(i).getValue());
            if (y == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }


        // Months 1 to 12 are stored as strings, so the wheel index is the month minus 1; for a
        // current month of 6 the wheel starts at index 5.
        for (int i = 1; i < 13; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        loopView_mooth.setCurrentPosition((getMooth() - 1));

    }

    /**
     * Only flag 0 attaches listeners. Without them the wheels would not change year or mooth, and
     * the selection would stay at the current date set by initData.
     */
    private void initEvent(int flag) {
        if (flag == 0) {
            //更新数据
            loopView_year.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    // The item values are the decimal strings built in initData, so this turns the
                    // chosen entry back into its number.
                    year = Integer.parseInt(item.getValue());
                }
            });

            loopView_mooth.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    mooth = Integer.parseInt(item.getValue());
                }
            });

        }

    }

    /**
     * Returns the current month that TimeUtil reports for the "M" pattern. initData treats it as
     * 1-based and subtracts 1 to get the wheel index.
     */
    public int getMooth() {
        int mooth = TimeUtil.getTimeInt("M");
        return mooth;
    }

    public int getYear() {
        int year = TimeUtil.getTimeInt("yyyy");
        return year;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_time:
                // time() must run first, because it creates the popupWindow shown here; each tap
                // builds a new one with the wheels reset to the current date.
                time();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_next:
                // Both the selected year and the selected month must be at or above the current
                // ones to open MutualResumeFoursActivity. year and mooth stay 0 until a date is
                // first confirmed, so before that this always goes to MutualResumeFourActivity.
                if (year >= getYear() && mooth >= getMooth()) {
                    startActivity(new Intent(MutualResumeThreeActivity.this, MutualResumeFoursActivity.class));
                    return;
                }

                startActivity(new Intent(MutualResumeThreeActivity.this, MutualResumeFourActivity.class));
                break;
        }

    }

    /**
     * Builds the date popup; callers show it afterwards. The tinted view surrounds the dialog and
     * dismisses it when tapped, which acts as a cancel.
     */
    public void time() {

        View popup = LayoutInflater.from(this).inflate(R.layout.dialog_time, null,
                false);
        SupportMultipleScreensUtil.scale(popup);
        popupWindow = new PopupWindow(popup,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether cancelled or confirmed, so wheel movement that
                // was never confirmed is discarded.
                year = confirmedYear;
                mooth = confirmedMooth;
            }
        });

        // An alpha of 80 out of 255 leaves the backdrop mostly transparent.
        View view = popup.findViewById(R.id.view);
        view.getBackground().setAlpha(80);

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        TextView tv_define = (TextView) popup.findViewById(R.id.iv_define);

        tv_define.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // Writes whatever the fields hold as year年month月. Closing without confirming
                // writes nothing and returns the fields to the last confirmed values.
                tv_time.setText(year + "年" + mooth + "月");
                // The confirmed pair must be stored before dismiss(), because the dismiss listener
                // copies it back into year and mooth. In the other order the new choice would be
                // replaced by the previous one.
                confirmedYear = year;
                confirmedMooth = mooth;
                popupWindow.dismiss();

            }
        });

        loopView_year = (LoopView) popup.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) popup.findViewById(R.id.loopView_mooth);

        // The wheels must be looked up before initData and initEvent, since both use them.
        initData();
        initEvent(0);

    }

}
