/*
 * Builds a bottom-sheet dialog in code, with a cancel and confirm bar above five NumberPicker
 * wheels, and reuses it across shows. The constructor parses the bounds once. The first call to
 * show builds the dialog; every call then loads the start time into the wheels and applies the
 * flags from the setters, so a setter call takes effect at the next show. Year and month changes
 * reset the day wheel's range. Confirm turns the wheel values into a Calendar, clamps it to begin
 * and end, closes the dialog and calls the callback.
 */
package www.cqcsjob.com.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部日期弹窗: wheels for year, month, day and (with setCanShowPreciseTime) hour and minute,
 * between a begin and an end time given as "yyyy-MM-dd HH:mm". "确定" reports the picked time,
 * held within begin and end, to the callback in milliseconds.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final Context mContext;
    private final Callback mCallback;
    /**
     * Bounds parsed once in the constructor: the year wheel spans their years, and confirm clamps
     * to them.
     */
    private final Calendar mBegin;
    private final Calendar mEnd;
    private boolean mCancelable = true;
    /**
     * False by default, so unless it is set the hour and minute wheels are hidden and confirm
     * reports midnight of the picked day.
     */
    private boolean mCanShowPreciseTime;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;

    private Dialog mDialog;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this.mContext = context;
        this.mCallback = callback;
        this.mBegin = parse(beginTime);
        this.mEnd = parse(endTime);
    }

    /**
     * 允许点击屏幕或物理返回键关闭
     */
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    /**
     * 显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * 允许循环滚动
     */
    public void setScrollLoop(boolean scrollLoop) {
        this.mScrollLoop = scrollLoop;
    }

    /**
     * 允许滚动动画: the sheet slides in and out.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        this.mCanShowAnim = canShowAnim;
    }

    /**
     * Opens the picker on the given time ("yyyy-MM-dd HH:mm"); a time it can't read, or one
     * outside begin and end, opens it on begin.
     */
    public void show(String dateStr) {
        Calendar start = parse(dateStr);
        // Keeps the wheels from opening outside the range: with begin 2020-01-01 00:00, a start of
        // 2019-06-01 opens on 2020-01-01.
        if (start.before(mBegin) || start.after(mEnd)) {
            start = (Calendar) mBegin.clone();
        }
        // The dialog and wheels are built once and kept; later shows only reload values and flags.
        if (mDialog == null) {
            build();
        }
        mYear.setValue(start.get(Calendar.YEAR));
        // Calendar months count from 0, the month wheel from 1.
        mMonth.setValue(start.get(Calendar.MONTH) + 1);
        // Must run before the day is set, so the day wheel's range already fits the start month,
        // for example 29 days for February 2024.
        updateDays();
        mDay.setValue(start.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(start.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(start.get(Calendar.MINUTE));
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            picker.setWrapSelectorWheel(mScrollLoop);
        }
        // GONE also frees their space, so the date wheels, each weighted 1, share the whole width.
        int timeVisibility = mCanShowPreciseTime ? View.VISIBLE : View.GONE;
        mHour.setVisibility(timeVisibility);
        mMinute.setVisibility(timeVisibility);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Animation_InputMethod slides the window up from the bottom; 0 sets no animation.
            window.setWindowAnimations(mCanShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
        mDialog.show();
    }

    private void build() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mContext);
        mYear = wheel(wheels, mBegin.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        // The month and day wheels ignore begin and end, so a date outside them is corrected on
        // confirm, not on the wheels.
        mMonth = wheel(wheels, 1, 12);
        mDay = wheel(wheels, 1, 31);
        mHour = wheel(wheels, 0, 23);
        mMinute = wheel(wheels, 0, 59);
        root.addView(wheels);

        // Shared by the year and month wheels because either can change the month's length: going
        // from 2024 to 2023 with February chosen drops day 29.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(monthChange);
        mMonth.setOnValueChangedListener(monthChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                // clear zeroes every field, so seconds and milliseconds are 0 and only the wheel
                // values count.
                picked.clear();
                picked.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(),
                        mCanShowPreciseTime ? mHour.getValue() : 0, mCanShowPreciseTime ? mMinute.getValue() : 0);
                // Example: with begin 2020-01-01 08:30 and precise time off, picking that day
                // gives 00:00, which is before begin, so begin's own time is reported.
                if (picked.before(mBegin)) {
                    picked = mBegin;
                } else if (picked.after(mEnd)) {
                    picked = mEnd;
                }
                mDialog.dismiss();
                mCallback.onTimeSelected(picked.getTimeInMillis());
            }
        });

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Bottom gravity and full width make the dialog sit as a sheet along the screen's
            // lower edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Keeps the wheel's inner text field from taking focus, so values change by scrolling
        // rather than by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * The day wheel ends on the last day of the chosen month.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // The first of the month is used so that no day overflows into the next month;
        // getActualMaximum then gives its length, for example 28 for February 2023.
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * "yyyy-MM-dd HH:mm" read leniently (a day past the month's end runs on into the next);
     * text it can't read gives now.
     */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A fixed locale keeps parsing independent of the device's locale.
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
