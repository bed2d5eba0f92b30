/*
 * Android screen for adding or editing one work-experience entry of a resume. The intent extra
 * "type" picks the mode: 1 opens an empty form with delete hidden, and any other value fills the
 * form from the "data" extra through info. Both dates come from a popup with year and month
 * wheels; their listeners write the year and mooth fields, and the confirm button copies those
 * into tv_entry or tv_quit. Save checks the form, fills the shared WorkPost and posts it as JSON;
 * delete posts the "id" extra. handler1 and handler2 close the screen on code 200, and otherwise
 * show a message and turn the button back on.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.WorkPost;
import www.cqcsjob.com.bean.resumededetails.WorkGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class WorkActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    //公共的控件
    private ImageView iv_righttwo, iv_right;

    private EditText et_company, et_position, et_duty;
    private RelativeLayout rl_entry, rl_quit;
    private TextView tv_entry, tv_quit, btn_save, btn_delete;
    /**
     * Parsed from the "data" extra only when type is not 1, so in add mode it stays null and info
     * must not run.
     */
    private WorkGet data;
    /**
     * Read from the intent with default 0; only 1 means add mode, every other value is handled as
     * edit.
     */
    private int type;
    LoopView loopView_year, loopView_mooth;
    /**
     * Current wheel selection: initData resets it to today's year and month each time the popup is
     * built, the wheel listeners update it, and the confirm button reads it.
     */
    int year, mooth;
    /**
     * These lists are reused by every popup, which is why initData clears them before refilling;
     * otherwise items would pile up on each date tap.
     */
    List<Loop> list_year = new ArrayList<>();
    List<Loop> list_mooth = new ArrayList<>();
    /**
     * A new popup is built by time() on every date tap, so it is null until the first tap and
     * showAtLocation must follow time().
     */
    private PopupWindow popupWindow;
    /**
     * One request body reused across save attempts; isClick overwrites every field before each
     * post.
     */
    private WorkPost save = new WorkPost();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_work);
        JTApplication.getInstance();
        JTApplication.addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("工作经历");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means the user is logged out, and the icon shows that state.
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

    private void initView() {
        rl_entry = (RelativeLayout) findViewById(R.id.rl_entry);
        rl_quit = (RelativeLayout) findViewById(R.id.rl_quit);
        et_company = (EditText) findViewById(R.id.et_company);
        et_position = (EditText) findViewById(R.id.et_position);
        tv_entry = (TextView) findViewById(R.id.tv_entry);
        tv_quit = (TextView) findViewById(R.id.tv_quit);
        et_duty = (EditText) findViewById(R.id.et_duty);
        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_delete = (TextView) findViewById(R.id.btn_delete);
        rl_entry.setOnClickListener(this);
        rl_quit.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            btn_delete.setVisibility(View.GONE);
        } else {
            // Edit mode: the entry arrives as a JSON string and is parsed into a WorkGet before
            // the form is filled.
            data = JSON.parseObject(getIntent().getStringExtra("data"), WorkGet.class);
            info();
            btn_delete.setVisibility(View.VISIBLE);
        }
    }

    public void info() {
        et_company.setText(data.getCompanyname());
        et_position.setText(data.getJobname());
        tv_entry.setText(TimeUtil.getTimeString(data.getStarttime(), "yyyy-MM"));
        // todate 1 marks a job still held, shown as a blank leave date; isClick maps a blank leave
        // date back to todate 1.
        if (data.getTodate() == 1) {
            tv_quit.setText("");
        } else {
            tv_quit.setText(TimeUtil.getTimeString(data.getEndtime(), "yyyy-MM"));
        }
        et_duty.setText(data.getDuty());
    }

    @Override
    public void onClick(View view) {
        // The intent that started this screen is reused as the result intent.
        Intent intent = getIntent();
        switch (view.getId()) {
            case R.id.ll_back:
                // Back returns result code 4 with type 3 to the caller.
                intent.putExtra("type", 3);
                setResult(4, intent);
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.btn_save:
                // isClick also fills the request body. The button stays disabled until the reply
                // arrives: success finishes the screen, failure turns it back on.
                if (isClick()) {
                    btn_save.setClickable(false);
                    save();
                }
                break;
            case R.id.btn_delete:
                // 0 is the default when no id extra was passed, so there is no stored record to
                // delete.
                int id = getIntent().getIntExtra("id", 0);
                if (id != 0) {
                    btn_delete.setClickable(false);
                    delete(id);
                } else {
                    shoTost("此数据不存在");
                }
                break;
            case R.id.rl_entry:
                // time must run first because it creates the popupWindow that the next line shows.
                time(1);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_quit:
                time(2);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Stops at the first empty required field and shows a toast for it. The leave date is
     * optional. On success it copies the form into save as a side effect, so it must run right
     * before save().
     */
    private boolean isClick() {
        if (et_company.getText().toString().isEmpty()) {
            shoTost("请填写公司名称");
            return false;
        } else if (et_position.getText().toString().isEmpty()) {
            shoTost("请填写职位名称");
            return false;
        } else if (tv_entry.getText().toString().isEmpty()) {
            shoTost("请选择入职时间");
            return false;
        } else if (et_duty.getText().toString().isEmpty()) {
            shoTost("请填写工作职责");
            return false;
        }
        save.setId(getIntent().getIntExtra("id", 0));
        save.setCompanyname(et_company.getText().toString());
        save.setJobname(et_position.getText().toString());
        save.setDuty(et_duty.getText().toString());
        // Dates are sent as displayed: "2015-3" from the picker, or "2015-03" from info's
        // "yyyy-MM" format.
        save.setStarttime(tv_entry.getText().toString());
        save.setEndtime(tv_quit.getText().toString());
        // A blank leave date means still employed (todate 1); any date gives 0.
        if (tv_quit.getText().toString().isEmpty()) {
            save.setTodate(1);
        } else {
            save.setTodate(0);
        }
        return true;
    }

    public void time(int type) {
        // Hides the soft keyboard of the focused view so it does not cover the date popup.
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View popupWindow_view;
        popupWindow_view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(popupWindow_view);
        // The last constructor argument makes the popup focusable. The transparent background and
        // outside touch setting let taps outside it close it.
        popupWindow = new PopupWindow(popupWindow_view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = popupWindow_view.findViewById(R.id.view);
        // Alpha 80 of 255 gives a dim overlay, and tapping the overlay dismisses the popup.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Only the leave-date popup shows tv_day, which clears tv_quit to mean the job is still
        // held.
        if (type == 2) {
            TextView tv_day = (TextView) popupWindow_view.findViewById(R.id.tv_day);
            tv_day.setVisibility(View.VISIBLE);
            tv_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_quit.setText("");
                    popupWindow.dismiss();
                }
            });
        }
        TextView iv_define = (TextView) popupWindow_view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // The month is not zero-padded: year 2015 with mooth 3 gives "2015-3". If the
                    // wheels were never scrolled, the current year and month from initData are
                    // used.
                    tv_entry.setText(year + "-" + mooth);
                } else {
                    tv_quit.setText(year + "-" + mooth);
                }
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) popupWindow_view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) popupWindow_view.findViewById(R.id.loopView_mooth);
        initData();
        // Only the value 0 attaches the wheel listeners; any other value does nothing.
        initEvent(0);
    }

    public int getMooth() {
        // Used as a 1-based month, since initData subtracts 1 from it to get the wheel index.
        return TimeUtil.getTimeInt("M");
    }

    public int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }

    private void initData() {
        year = getYear();
        mooth = getMooth();
        //获取年
        list_year.clear();
        // Covers 71 years up to the current one: in 2024 the list runs from 1954 to 2024
        // inclusive.
        for (int i = year - 70; i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // The current year is the last entry, so the wheel starts at index 70.
        for (int i = 0; i < list_year.size(); i++) {
            if (Integer.parseInt(list_year.get(i).getValue()) == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }
        //获取月
        list_mooth.clear();
        for (int i = 1; i < 13; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        // Month m sits at index m-1, since the list holds 1 to 12.
        loopView_mooth.setCurrentPosition(getMooth() - 1);
    }

    private void initEvent(int where) {
        if (where == 0) {
            //年监听，选择后获取值
            loopView_year.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    // Listeners only update the field; nothing is written to the form until
                    // confirm is pressed.
                    year = Integer.parseInt(item.getValue());
                }
            });
            //月监听，选择后获取值
            loopView_mooth.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    mooth = Integer.parseInt(item.getValue());
                }
            });
        }
    }

    private void save() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/workSave");
        // When logged out the token is empty, and it is still sent.
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        String json = JSON.toJSONString(save);
        params.setBodyContent(json);
        // The reply is delivered to handler1, whose case 1 parses the body as a Tisp.
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Created without a Looper argument, so messages run on the thread that built the activity,
     * where touching the buttons is allowed.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("worklog:", tisp.getData() + "");
                    // Only code 200 closes the screen. Any other code shows the server message,
                    // and any other message type shows a busy-network toast; both turn save back
                    // on so the user can retry.
                    if (tisp.getCode() == 200) {
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                        btn_save.setClickable(true);
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    btn_save.setClickable(true);
                    break;
            }
            return false;
        }
    });

    private void delete(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/workDelete");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The id goes as a request parameter, unlike save, which sends a JSON body.
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Same reply handling as handler1, but it turns the delete button back on after a failure.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("worklog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                        btn_delete.setClickable(true);
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    btn_delete.setClickable(true);
                    break;
            }
            return false;
        }
    });
}
