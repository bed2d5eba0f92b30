/*
 * Runs the company value-added service purchase screen: each tab fetches a service list, the user
 * picks a package item and, depending on the tab, a job, a refresh start time and an interval,
 * then places an order. The integer state tracks the tab (0 top, 1 emergency, 2 resume package, 3
 * refresh). show() turns it into which form rows are visible, isClick() into which fields are
 * required, and the pay tap into the order's service type. Three Handler callbacks take network
 * replies: one fills the package banner, one rebuilds joblists, item and the item adapter, and one
 * routes the order reply to a payment path or the orders screen. Fields such as item, id,
 * timerange, the deduction box and tv_pay's label carry the user's choices from dialogs and list
 * taps into the PlaceOrderPost that pay() sends.
 */
package www.cqcsjob.com.view.qyactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogIntervalAdapter;
import www.cqcsjob.com.adapter.DialogPositionTwoAdapter;
import www.cqcsjob.com.adapter.IncrementServiceAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.IncrementServiceGet;
import www.cqcsjob.com.bean.enterprise.PlaceOrderPost;
import www.cqcsjob.com.datepicker.CustomDatePicker;
import www.cqcsjob.com.datepicker.DateFormatUtils;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * 增值服务
 */

public class IncrementServiceActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo, iv_right;//登录 消息

    private TextView tv_typename, tv_myprivilege, tv_time;//套餐名   权益   到期时间
    private LinearLayout ll_collect;//套餐升级
    private TextView tv_top, tv_recruit, tv_resumebox, tv_refresh;//职位置顶    紧急招聘    简历增值包    职位刷新
    private RecyclerView rlv_data;//服务内容
    /**
     * Row that opens the job dialog; show() hides it only in the resume-package mode, where the
     * order needs no job.
     */
    private RelativeLayout rl_position;
    private View v_job;
    private TextView tv_position;//职位
    private RelativeLayout rl_Refreshtime, rl_interval;//刷新时间  刷新间隔
    private View v_Refreshtime, v_interval;
    private TextView tv_refreshtime, tv_interval;//刷新时间    刷新间隔
    private TextView tv_discount;//折扣
    private RelativeLayout rl_points;//抵扣
    private TextView tv_type;//使用10积分抵用10元
    /**
     * The points-deduction mark is toggled through taps on tv_type, not on the box itself. It
     * stays GONE until the chosen item allows deduction, and its checked state decides whether
     * deduct points go into the order.
     */
    private CheckBox cb_deduction;
    private RelativeLayout rl_weixin, rl_zhifubao;
    /**
     * Pay-method marks for the wxpay and alipay rows. Only those rows' taps change them, each tap
     * clears the other, and handler2 reads them again to pick the payment path.
     */
    private CheckBox select, selecttwo;
    private TextView tv_yfmoney, tv_pay;

    /**
     * Shared by the job and interval dialogs. Each open builds a fresh window into this field, so
     * the backdrop and item listeners dismiss whichever window was built last.
     */
    private PopupWindow popupWindow;

    /**
     * Built in show()'s refresh branch; it is the only picker for tv_refreshtime.
     */
    private CustomDatePicker mTimerPicker;
    private IWXAPI msgApi;
    /**
     * Jobs returned with the service list. handler1 refills this same list object in place, so a
     * job dialog built later shows the latest jobs.
     */
    private List<IncrementServiceGet.joblist> joblists = new ArrayList<>();
    /**
     * info holds the last parsed service list; item is the package item the order is placed for,
     * set on each load and on each item tap.
     */
    private IncrementServiceGet info;
    private IncrementServiceGet.Item item;
    /**
     * id is the chosen job's id and is reset to 0 by data(). timerange is the code derived from
     * the row picked in interval().
     */
    private int id, timerange;
    private IncrementServiceAdapter adapter;
    /**
     * Current tab: 0 top, 1 emergency, 2 resume package, 3 refresh. isClick() and the pay tap
     * branch on it, and handler1 passes it to the item adapter.
     */
    private int state = 0;
    /**
     * A fresh order body is made on each pay tap. onClick and isClick fill its fields in place
     * before each pay().
     */
    PlaceOrderPost placeOrderPost = new PlaceOrderPost();


    /**
     * The layout must be set before init() and initView() call findViewById. The WeChat API is
     * created and registered here so handler2 can hand it the order parameter.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_incrementservice);
        // Adds this screen to JTApplication's activity list.
        JTApplication.getInstance().addActivity(this);
        msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);      //AppID微信开放平台申请的
        msgApi.registerApp("WECHAT_APP_ID");                                 //将应用的appId注册到微信
        init();
        initView();
    }

    /**
     * Wires the title bar. The login icon shows one of two images depending on whether a token is
     * stored, and onClick checks the same token to choose between the login screen and centre().
     */
    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("增值服务");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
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

    private void initView() {
        tv_typename = findViewById(R.id.tv_typename);
        tv_myprivilege = findViewById(R.id.tv_myprivilege);
        tv_time = findViewById(R.id.tv_time);
        ll_collect = findViewById(R.id.ll_collect);
        tv_top = findViewById(R.id.tv_top);
        tv_recruit = findViewById(R.id.tv_recruit);
        tv_resumebox = findViewById(R.id.tv_resumebox);
        tv_refresh = findViewById(R.id.tv_refresh);
        rlv_data = findViewById(R.id.rlv_data);
        // A one-row grid with horizontal orientation, so package items scroll sideways.
        GridLayoutManager x = new GridLayoutManager(mContext, 1);
        x.setOrientation(GridLayoutManager.HORIZONTAL);
        rlv_data.setLayoutManager(x);
        rl_position = findViewById(R.id.rl_position);
        v_job = findViewById(R.id.v_job);
        tv_position = findViewById(R.id.tv_position);
        rl_Refreshtime = findViewById(R.id.rl_Refreshtime);
        tv_refreshtime = findViewById(R.id.tv_refreshtime);
        rl_interval = findViewById(R.id.rl_interval);
        tv_interval = findViewById(R.id.tv_interval);
        v_Refreshtime = findViewById(R.id.v_Refreshtime);
        v_interval = findViewById(R.id.v_interval);
        tv_discount = findViewById(R.id.tv_discount);
        rl_points = findViewById(R.id.rl_points);
        tv_type = findViewById(R.id.tv_type);
        cb_deduction = findViewById(R.id.cb_deduction);
        // These boxes take no taps themselves. Their rows and tv_type change them, and onClick
        // sets the drawn background and the checked state together so the two stay in step.
        cb_deduction.setClickable(false);
        cb_deduction.setEnabled(false);
        cb_deduction.setFocusable(false);
        cb_deduction.setVisibility(View.GONE);
        rl_weixin = findViewById(R.id.rl_weixin);
        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        select = findViewById(R.id.cb_select);
        select.setClickable(false);
        select.setEnabled(false);
        select.setFocusable(false);
        selecttwo = findViewById(R.id.cb_selecttwo);
        selecttwo.setClickable(false);
        selecttwo.setEnabled(false);
        selecttwo.setFocusable(false);
        tv_yfmoney = findViewById(R.id.tv_yfmoney);
        tv_pay = findViewById(R.id.tv_pay);

        tv_myprivilege.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        tv_top.setOnClickListener(this);
        tv_recruit.setOnClickListener(this);
        tv_resumebox.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        rl_position.setOnClickListener(this);
        rl_Refreshtime.setOnClickListener(this);
        rl_interval.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        // The type extra picks the starting tab: "0" top, "1" refresh, "3" resume package, "2"
        // emergency, and no extra falls back to top. Any other value loads no list and highlights
        // no tab, though info() still runs below.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("0")) {
                data("jobstick");
                // show() resets every tab to the unselected look, so the chosen tab is highlighted
                // after it, here and in onClick.
                show(0);
                state = 0;
                tv_top.setBackgroundResource(R.drawable.btn_eight);
                tv_top.setTextColor(Color.parseColor("#92672c"));
            } else if (getIntent().getStringExtra("type").equals("1")) {
                // data() clears the start time right away, then show(1) refills it with the
                // current time through initTimerPicker. This order leaves a default start time
                // even though the list arrives later.
                data("job_refresh");
                state = 3;
                show(1);
                tv_refresh.setBackgroundResource(R.drawable.btn_eight);
                tv_refresh.setTextColor(Color.parseColor("#92672c"));
            } else if (getIntent().getStringExtra("type").equals("3")) {
                data("resume_package");
                state = 2;
                show(2);
                tv_resumebox.setBackgroundResource(R.drawable.btn_eight);
                tv_resumebox.setTextColor(Color.parseColor("#92672c"));
            } else if (getIntent().getStringExtra("type").equals("2")) {
                data("emergency");
                state = 1;
                show(0);
                tv_recruit.setBackgroundResource(R.drawable.btn_eight);
                tv_recruit.setTextColor(Color.parseColor("#92672c"));
            }
        } else {
            data("jobstick");
            show(0);
            state = 0;
            tv_top.setBackgroundResource(R.drawable.btn_eight);
            tv_top.setTextColor(Color.parseColor("#92672c"));
        }

        info();
    }

    /**
     * Builds the date-time picker for tv_refreshtime. It ranges from now to the last day of the
     * year five years ahead, presets the field to now, and writes each picked timestamp back to
     * it.
     */
    private void initTimerPicker() {
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        // getYear() + 5 is added as ints before any string joins, and month 12 always gives 31
        // days. For a current year Y, the end is therefore "(Y+5)-12-31 00:00".
        String endTime = getYear() + 5 + "-" + "12" + "-" + getMonthOfDay(getYear(), 12) + " 00:00";
        tv_refreshtime.setText(beginTime);

        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_refreshtime.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);

    }

    /**
     * Returns the current year as an int, read through TimeUtil with the "yyyy" pattern.
     */
    public int getYear() {
        int year = TimeUtil.getTimeInt("yyyy");
        return year;
    }

    /**
     * Returns the number of days in a month of a given year. A month outside 1 to 12 matches no
     * case and returns 0.
     */
    public static int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean leayyear = false;
        // && binds tighter than ||, so a year is leap when it is divisible by 4 but not by 100, or
        // divisible by 400. A year divisible by 100 but not by 400 gives February 28 days.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            leayyear = true;
        else
            leayyear = false;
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
            case 2:
                day = leayyear ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Puts all four tabs in the unselected look, then sets the form rows. Mode 0 (top, emergency)
     * shows only the job row, mode 2 (resume package) hides all three rows, and any other value
     * (refresh) shows job, start time and interval rows with their dividers.
     */
    private void show(int i) {
        tv_top.setBackgroundResource(R.drawable.btn_boxfive);
        tv_top.setTextColor(Color.parseColor("#666666"));
        tv_recruit.setBackgroundResource(R.drawable.btn_boxfive);
        tv_recruit.setTextColor(Color.parseColor("#666666"));
        tv_resumebox.setBackgroundResource(R.drawable.btn_boxfive);
        tv_resumebox.setTextColor(Color.parseColor("#666666"));
        tv_refresh.setBackgroundResource(R.drawable.btn_boxfive);
        tv_refresh.setTextColor(Color.parseColor("#666666"));
        if (i == 0) {
            rl_position.setVisibility(View.VISIBLE);
            rl_Refreshtime.setVisibility(View.GONE);
            rl_interval.setVisibility(View.GONE);
            v_job.setVisibility(View.VISIBLE);
            v_Refreshtime.setVisibility(View.GONE);
            v_interval.setVisibility(View.GONE);
        } else if (i == 2) {
            rl_position.setVisibility(View.GONE);
            rl_Refreshtime.setVisibility(View.GONE);
            rl_interval.setVisibility(View.GONE);
            v_job.setVisibility(View.GONE);
            v_Refreshtime.setVisibility(View.GONE);
            v_interval.setVisibility(View.GONE);
        } else {
            rl_position.setVisibility(View.VISIBLE);
            rl_Refreshtime.setVisibility(View.VISIBLE);
            // The picker is rebuilt on each entry to refresh mode, which also resets the start
            // time to now.
            initTimerPicker();
            rl_interval.setVisibility(View.VISIBLE);
            v_job.setVisibility(View.VISIBLE);
            v_Refreshtime.setVisibility(View.VISIBLE);
            v_interval.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles taps on every view registered in init() and initView(). Tab taps reload the list and
     * form, dialog rows open their popups, and the pay button builds and sends the order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo://登陆
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            // Opens the upgrade screen and closes this one.
            case R.id.ll_collect:
                startActivity(new Intent(this, PackageUpgradeActivity.class));
                finish();
                break;
            case R.id.tv_myprivilege://我的权益
                startActivity(new Intent(mContext, MyPackageActivity.class));
                break;
            case R.id.tv_top:
                data("jobstick");
                state = 0;
                show(0);
                tv_top.setBackgroundResource(R.drawable.btn_eight);
                tv_top.setTextColor(Color.parseColor("#92672c"));
                break;
            case R.id.tv_recruit:
                data("emergency");
                state = 1;
                show(0);
                tv_recruit.setBackgroundResource(R.drawable.btn_eight);
                tv_recruit.setTextColor(Color.parseColor("#92672c"));
                break;
            case R.id.tv_resumebox:
                data("resume_package");
                state = 2;
                show(2);
                tv_resumebox.setBackgroundResource(R.drawable.btn_eight);
                tv_resumebox.setTextColor(Color.parseColor("#92672c"));
                break;
            case R.id.tv_refresh:
                data("job_refresh");
                state = 3;
                show(1);
                tv_refresh.setBackgroundResource(R.drawable.btn_eight);
                tv_refresh.setTextColor(Color.parseColor("#92672c"));
                break;
            // postion() builds a new popupWindow, which is then shown at the screen centre.
            case R.id.rl_position:
                postion();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            // Opens the picker at the time currently shown. The picker comes from show()'s refresh
            // branch, the only branch in show() that makes this row visible.
            case R.id.rl_Refreshtime:
                //通过日期预设，弹出底部日期弹窗
                mTimerPicker.show(tv_refreshtime.getText().toString());
                break;
            case R.id.rl_interval:
                interval();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_type:
                // Deduction can only toggle when handler1 has made cb_deduction visible.
                // Unchecking restores the pay rows and the full price getExpense(). Checking shows
                // getAfter_deduct_expense() and, when that is 0 or less, hides the pay rows and
                // relabels the button so the pay tap sends an exchange. For expense 30 and
                // after-deduct 0, checked shows 0 and "兑换", and unchecked shows 30 and "立即支付".
                if (cb_deduction.getVisibility() == View.VISIBLE) {
                    if (cb_deduction.isChecked()) {
                        cb_deduction.setBackgroundResource(R.mipmap.weixuanzhong);
                        cb_deduction.setChecked(false);
                        rl_weixin.setVisibility(View.VISIBLE);
                        rl_zhifubao.setVisibility(View.VISIBLE);
                        tv_yfmoney.setText(item.getExpense() + "");
                        tv_pay.setText("立即支付");
                    } else {
                        cb_deduction.setBackgroundResource(R.mipmap.xuanzhong);
                        cb_deduction.setChecked(true);
                        tv_yfmoney.setText(item.getAfter_deduct_expense() + "");
                        if (item.getAfter_deduct_expense() <= 0) {
                            rl_weixin.setVisibility(View.GONE);
                            rl_zhifubao.setVisibility(View.GONE);
                            tv_pay.setText("兑换");
                        }
                    }
                }
                break;
            // Choosing one pay method clears the other, so at most one box is checked.
            case R.id.rl_weixin:
                selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                selecttwo.setChecked(false);
                select.setBackgroundResource(R.mipmap.xuanzhong);
                select.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                select.setBackgroundResource(R.mipmap.weixuanzhong);
                select.setChecked(false);
                selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                selecttwo.setChecked(true);
                break;
            case R.id.tv_pay://支付
                // Recreated before isClick() because isClick() writes the refresh start time and
                // interval into this object.
                placeOrderPost = new PlaceOrderPost();
                if (isClick()) {
                    if (item == null) {
                        return;
                    }
                    // The tab maps to the service type. Refresh orders send "refresh_job_package",
                    // while their list was fetched with "job_refresh".
                    if (state == 0) {
                        placeOrderPost.setService_type("jobstick");
                    } else if (state == 1) {
                        placeOrderPost.setService_type("emergency");
                    } else if (state == 2) {
                        placeOrderPost.setService_type("resume_package");
                    } else if (state == 3) {
                        placeOrderPost.setService_type("refresh_job_package");
                    }
                    placeOrderPost.setService_id(item.getId());
                    // Points are set only while deduction is checked; otherwise the field keeps
                    // whatever a new PlaceOrderPost holds.
                    if (cb_deduction.isChecked()) {
                        placeOrderPost.setDeduct_points(item.getEnable_points_deduct_points());
                    }
                    // This is 0 when no job was picked, as in the resume-package tab.
                    placeOrderPost.setJobid(id);
                    // The button label, set by handler1 and the tv_type toggle, marks a zero-cost
                    // points exchange. That order needs no pay method.
                    if (tv_pay.getText().toString().equals("兑换")) {
                        placeOrderPost.setPayment("duihuan");
                        pay();
                    } else {
                        if (select.isChecked()) {
                            placeOrderPost.setPayment("wxpay");
                            pay();
                        } else if (selecttwo.isChecked()) {
                            placeOrderPost.setPayment("alipay");
                            pay();
                        } else {
                            shoTost("请选择支付方式");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Validates the form for the current tab and returns false after a toast on the first missing
     * field. Resume packages need nothing, and other tabs need a job. Refresh also needs a start
     * time and an interval, which are then copied into placeOrderPost, so this must run after that
     * object is recreated.
     */
    public boolean isClick() {
        if (state == 2) {//简历增值包不需要选择其他
            return true;
        }
        if (tv_position.getText().toString().isEmpty()) {
            shoTost("请选择职位");
            return false;
        }

        if (state == 3) {
            if (tv_refreshtime.getText().toString().isEmpty()) {
                shoTost("请选择开始刷新时间");
                return false;
            }
            if (tv_interval.getText().toString().isEmpty()) {
                shoTost("请选择刷新间隔");
                return false;
            }
            placeOrderPost.setStarttime(tv_refreshtime.getText().toString());
            placeOrderPost.setTimerange(timerange);
        }
        return true;
    }

    /***
     * 选择职位
     */
    public void postion() {
        // Builds a full-screen, focusable popup listing joblists but does not show it; the caller
        // does.
        View v = LayoutInflater.from(this)
                .inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(v);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置PopupWindow点击PopupWindow外的位置时是否关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View backdrop = v.findViewById(R.id.view);
        Drawable background = backdrop.getBackground();
        // Alpha 80 out of 255, about a third opaque, dims the screen behind the list. Tapping this
        // backdrop dismisses the popup.
        background.setAlpha(80);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rlv_datas = (RecyclerView) v.findViewById(R.id.rlv_data);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datas.setLayoutManager(layoutManager);
        DialogPositionTwoAdapter adapter = new DialogPositionTwoAdapter(mContext, joblists);
        rlv_datas.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogPositionTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the picked job's id for the order's jobid and shows its name, which
                // isClick() requires to be non-empty.
                id = joblists.get(position).getId();
                tv_position.setText(joblists.get(position).getJobname());
                popupWindow.dismiss();
            }
        });
    }

    /***
     * 选择刷新间隔
     */
    public void interval() {
        // Builds the same full-screen popup as postion(), but lists the rows supplied by
        // DialogIntervalAdapter.
        View v = LayoutInflater.from(this)
                .inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(v);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置PopupWindow点击PopupWindow外的位置时是否关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View backdrop = v.findViewById(R.id.view);
        Drawable background = backdrop.getBackground();
        background.setAlpha(80);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rlv_datas = (RecyclerView) v.findViewById(R.id.rlv_data);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datas.setLayoutManager(layoutManager);
        DialogIntervalAdapter adapter = new DialogIntervalAdapter(mContext);
        rlv_datas.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogIntervalAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView tv_name = view.findViewById(R.id.tv_name);
                // The label shown is the tapped row's own text, while timerange comes from the row
                // position.
                tv_interval.setText(tv_name.getText().toString());
                // Positions 0 to 11 give timerange 1 to 12, so position 5 gives 6. Position 12
                // gives 24 and position 13 gives 48.
                if (position == 12) {
                    timerange = 24;
                } else if (position == 13) {
                    timerange = 48;
                } else {
                    timerange = position + 1;
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requests the company's current package for the banner. The token and platform headers go
     * with it, and the reply arrives in handler.
     */
    private void info() {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/mysetmeal");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Fills the package name and expiry from the mysetmeal reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 1 carries the response text; any other what shows the busy toast.
            switch (msg.what) {
                case 1:
                    final Tisp entity = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", "" + entity.getData());
                    if (entity.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(entity.getData());
                        JSONObject obj = jsonObject.getJSONObject("info");
                        tv_typename.setText("我的套餐：" + obj.getString("name"));
                        // A missing or 0 deadline shows no expiry; otherwise TimeUtil formats it
                        // as yyyy-MM-dd.
                        if (obj.getLong("deadline") == null || obj.getLong("deadline") == 0) {
                            tv_time.setText("服务到期时间：无期限");
                        } else {
                            tv_time.setText("服务到期时间：" + TimeUtil.getTimeString(obj.getLong("deadline"), "yyyy-MM-dd"));
                        }
                    } else {
                        shoTost(entity.getMessage());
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
     * Clears the job id and the job, start time and interval text, then fetches the service list
     * for the given type. A tab switch therefore starts with those empty, and handler1 fills the
     * new list.
     */
    private void data(String type) {
        id = 0;
        tv_position.setText("");
        tv_refreshtime.setText("");
        tv_interval.setText("");
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/serviceList");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("type", type);
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Applies a service-list reply: it rebuilds the jobs, picks the starting item, sets the
     * discount, deduction, price and button text, and installs a new item adapter whose taps
     * repeat that setup for the tapped item.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    final Tisp entity = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", "" + entity.getData());
                    if (entity.getCode() == 200) {
                        // Each reply replaces info and refills joblists in place.
                        info = JSON.parseObject(entity.getData(), IncrementServiceGet.class);
                        joblists.clear();
                        joblists.addAll(info.getJoblist());
                        // Preselects the job whose id equals the "id" extra, which defaults to 0.
                        // When several jobs match, the last one wins.
                        for (int i = 0; i < joblists.size(); i++) {
                            if (joblists.get(i).getId() == getIntent().getIntExtra("id", 0)) {
                                tv_position.setText(joblists.get(i).getJobname());
                                id = joblists.get(i).getId();
                            }
                        }
                        int num = 0;

                        if (info.getItems() != null && info.getItems().size() > 0) {
                            //套餐项列表
                            if (getIntent().getStringExtra("topposition") != null) {
                                // Picks the item whose id, as text, equals "topposition". The last
                                // match wins, and num keeps its index for the adapter's highlight.
                                // With no match, num stays 0 and item stays the first one.
                                item = info.getItems().get(0);
                                for (int i = 0; i < info.getItems().size(); i++) {
                                    if ((info.getItems().get(i).getId() + "").equals(getIntent().getStringExtra("topposition"))) {
                                        item = info.getItems().get(i);
                                        num = i;
                                    }
                                }
                            } else {
                                // Without a topposition extra, the first item is used and num
                                // stays 0.
                                item = info.getItems().get(0);
                            }

                            //折扣显示
                            if (item.getDiscount() > 0) {
                                // A discount is shown only when it is positive; 0 or less reads as
                                // no discount.
                                tv_discount.setText("增值服务" + item.getDiscount() + "折");
                            } else {
                                tv_discount.setText("暂无折扣");
                            }

                            // Resets to a plain paid order before the item's deduction rules
                            // apply, so the previous item's exchange layout does not carry over.
                            cb_deduction.setVisibility(View.GONE);
                            rl_weixin.setVisibility(View.VISIBLE);
                            rl_zhifubao.setVisibility(View.VISIBLE);
                            tv_pay.setText("立即支付");

                            //积分抵扣
                            if (item.getEnable_points_deduct() == 1) {
                                // Deductible items start with deduction checked. When the price
                                // after deduction is 0 or less, the pay rows hide and the button
                                // reads "兑换", which the pay tap sends as an exchange.
                                rl_points.setVisibility(View.VISIBLE);
                                tv_type.setText("可使用" + item.getEnable_points_deduct_points() + "积分抵用" + item.getEnable_points_deduct_expense() + "元");
                                cb_deduction.setVisibility(View.VISIBLE);
                                cb_deduction.setBackgroundResource(R.mipmap.xuanzhong);
                                cb_deduction.setChecked(true);
                                tv_type.setClickable(true);
                                if (item.getAfter_deduct_expense() <= 0) {
                                    rl_weixin.setVisibility(View.GONE);
                                    rl_zhifubao.setVisibility(View.GONE);
                                    tv_pay.setText("兑换");
                                }
                            } else {
                                rl_points.setVisibility(View.GONE);
                            }
                            // The price shown is getAfter_deduct_expense() whether or not the item
                            // allows deduction.
                            tv_yfmoney.setText(item.getAfter_deduct_expense() + "");
                        }

                        //套餐选择
                        adapter = new IncrementServiceAdapter(mContext, info.getItems(), state);
                        // A new adapter is built for each reply. It gets the tab through state and
                        // the starting highlight through selectnum.
                        adapter.selectnum = num;
                        rlv_data.setAdapter(adapter);
                        adapter.setOnItemClickListener(new IncrementServiceAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap makes this the order's item. find() clears the highlight
                                // from every attached row before this row is highlighted, then the
                                // discount, deduction and price rows are redone as on load.
                                item = info.getItems().get(position);
                                find();
                                RelativeLayout llBox = view.findViewById(R.id.ll_box);
                                TextView tvTypename = view.findViewById(R.id.tv_typename);
                                TextView tvIndulgence = view.findViewById(R.id.tv_indulgence);
                                TextView tvTime = view.findViewById(R.id.tv_time);
                                llBox.setBackgroundResource(R.drawable.boxbg_eight);
                                tvTypename.setTextColor(Color.parseColor("#522809"));
                                tvIndulgence.setTextColor(Color.parseColor("#522809"));
                                tvTime.setTextColor(Color.parseColor("#522809"));
                                rlv_data.smoothScrollToPosition(position);

                                cb_deduction.setVisibility(View.GONE);
                                rl_weixin.setVisibility(View.VISIBLE);
                                rl_zhifubao.setVisibility(View.VISIBLE);
                                tv_pay.setText("立即支付");

                                //折扣显示
                                if (info.getItems().get(position).getDiscount() > 0) {
                                    tv_discount.setText("增值服务" + info.getItems().get(position).getDiscount() + "折");
                                } else {
                                    tv_discount.setText("暂无折扣");
                                }

                                //积分抵扣
                                if (info.getItems().get(position).getEnable_points_deduct() == 1) {
                                    rl_points.setVisibility(View.VISIBLE);
                                    tv_type.setText("可使用" + info.getItems().get(position).getEnable_points_deduct_points() + "积分抵用" + info.getItems().get(position).getEnable_points_deduct_expense() + "元");
                                    cb_deduction.setVisibility(View.VISIBLE);
                                    cb_deduction.setBackgroundResource(R.mipmap.xuanzhong);
                                    cb_deduction.setChecked(true);
                                    tv_type.setClickable(true);
                                    if (info.getItems().get(position).getAfter_deduct_expense() <= 0) {
                                        rl_weixin.setVisibility(View.GONE);
                                        rl_zhifubao.setVisibility(View.GONE);
                                        tv_pay.setText("兑换");
                                    }
                                } else {
                                    rl_points.setVisibility(View.GONE);
                                }
                                tv_yfmoney.setText(info.getItems().get(position).getAfter_deduct_expense() + "");
                            }
                        });
                    } else {
                        shoTost(entity.getMessage());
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
     * Restores the unselected look on every child the RecyclerView currently holds; rows not
     * attached at that moment are not touched.
     */
    private void find() {
        for (int i = 0; i < rlv_data.getChildCount(); i++) {
            View view = rlv_data.getChildAt(i);
            RelativeLayout llBox = view.findViewById(R.id.ll_box);
            TextView tvTypename = view.findViewById(R.id.tv_typename);
            TextView tvIndulgence = view.findViewById(R.id.tv_indulgence);
            TextView tvTime = view.findViewById(R.id.tv_time);
            llBox.setBackgroundResource(R.drawable.boxbg_nine);
            tvTypename.setTextColor(Color.parseColor("#333333"));
            tvIndulgence.setTextColor(Color.parseColor("#666666"));
            tvTime.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Disables the button until handler2 receives a reply, so one tap sends one order. The body is
     * placeOrderPost serialised by fastjson.
     */
    private void pay() {
        tv_pay.setClickable(false);
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/pay");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.setBodyContent(JSON.toJSONString(placeOrderPost));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Handles the order reply and starts payment or opens the orders screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The button is re-enabled before the switch, so both success and failure replies free
            // it.
            tv_pay.setClickable(true);
            switch (msg.what) {
                case 1:
                    final Tisp entity = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", "" + entity.getData());
                    if (entity.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(entity.getData());
                        String string = jsonObject.getString("parameter");
                        // A pay_status other than 1 hands the parameter string to the checked
                        // method: msgApi for wxpay, or PayHelper.alipay with payHandler for the
                        // result. Status 1 goes straight to the orders screen, and with neither
                        // box checked nothing starts.
                        if (jsonObject.getInteger("pay_status") != 1) {
                            if (select.isChecked()) {
                                PayHelper.wecahtPay(IncrementServiceActivity.this, string, msgApi);
                            } else if (selecttwo.isChecked()) {
                                PayHelper.alipay(IncrementServiceActivity.this, string, payHandler);
                            }
                        } else {
                            startActivity(new Intent(mContext, OrderTwoActivity.class));
                        }
                    } else {
                        shoTost(entity.getMessage());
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
     * Receives the alipay result and either opens the orders screen or shows a failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is cast to a String map for PayResult; what values other than 1 are
                    // ignored.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    LogUtils.LOGI("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success opens the same orders screen that handler2 opens for pay_status
                        // 1.
                        startActivity(new Intent(mContext, OrderTwoActivity.class));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
