/*
 * Lets the user add or edit one project-experience entry of a resume, then save it to the server
 * or delete it there. initVariable wires the header and the form, and the "type" and "data" intent
 * extras decide whether the form starts empty or is filled from a JSON ProjectGet. Start and end
 * months come from a popup that time() builds anew each time: its two wheels write the shared year
 * and mooth fields, and its confirm button copies them into tv_start or tv_end. Saving runs
 * isClick to check the form and fill the shared ProjectPost, then posts it as JSON, while deleting
 * posts the "id" extra. Both replies come back through a Handler that closes the screen on code
 * 200.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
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
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.ProjectPost;
import www.cqcsjob.com.bean.resumededetails.ProjectGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

// 项目经验
public class ProjectActivity extends BaseActivity {
    private LinearLayout ll_back;
    private RelativeLayout rl_start, rl_end;//时间选择
    private TextView tv_menuname, btn_save, btn_delete;
    private ImageView iv_righttwo, iv_right;
    private EditText et_project, tv_position, et_describe;//表单
    private TextView tv_start, tv_end;

    /**
     * Only the value 1 gives the empty add form; every other value, including the default 0 when
     * the extra is absent, is treated as edit and parses the data extra.
     */
    private int type;//  1 保存  ，2 编辑
    /**
     * Parsed from the JSON string in the "data" extra and set only on the edit path, so info()
     * must not run when type is 1.
     */
    private ProjectGet data;//编辑数据

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_project);
        this.mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("项目经验");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means nobody is logged in: the icon shows the logged-out image,
        // and onClick sends the same case to the login screen.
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
        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        rl_end = (RelativeLayout) findViewById(R.id.rl_end);
        et_project = (EditText) findViewById(R.id.et_project);
        tv_position = (EditText) findViewById(R.id.tv_position);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        et_describe = (EditText) findViewById(R.id.et_describe);
        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_delete = (TextView) findViewById(R.id.btn_delete);
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        //默认数据
        type = getIntent().getIntExtra("type", 0);//  1 保存  ，2 编辑
        if (type == 1) {
            btn_delete.setVisibility(View.GONE);
        } else {
            data = JSON.parseObject(getIntent().getStringExtra("data"), ProjectGet.class);//编辑状态
            info();
            btn_delete.setVisibility(View.VISIBLE);
        }
    }

    public void info() {
        et_project.setText(data.getProjectname());
        tv_position.setText(data.getRole());
        // Stored times are shown as year and month through "yyyy-MM", and isClick later sends this
        // text back as it stands.
        tv_start.setText(TimeUtil.getTimeString(data.getStarttime(), "yyyy-MM"));
        // A todate of 1 marks a project that is still running, so the end field stays blank.
        // isClick turns a blank end back into todate 1, so the flag survives an edit round trip.
        if (data.getTodate() == 1) {
            tv_end.setText("");
        } else {
            tv_end.setText(TimeUtil.getTimeString(data.getEndtime(), "yyyy-MM"));
        }
        et_describe.setText(data.getDescription());
    }

    @Override
    public void onClick(View v) {
        // The launching intent is reused as the result intent, so its existing extras go back
        // along with the added type 3.
        Intent intent = getIntent();
        switch (v.getId()) {
            case R.id.ll_back:
                intent.putExtra("type", 3);
                // Only the back button sets a result (code 5); a successful save or delete closes
                // the screen with a plain finish() in the handlers.
                setResult(5, intent);//项目经验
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
            case R.id.rl_start://开始时间
                // time() must run before showAtLocation because it creates the popupWindow shown
                // here; a new popup is built on every tap.
                time(1);
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_end://结束时间
                time(2);
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_save://保存
                if (isClick()) {
                    // The button stays disabled until handler1 answers, so a second tap cannot
                    // send a duplicate save.
                    btn_save.setClickable(false);
                    save();
                }
                break;
            case R.id.btn_delete://删除
                // An id of 0 means no id extra was passed, so there is no server record to delete.
                int id = getIntent().getIntExtra("id", 0);
                if (id != 0) {
                    btn_delete.setClickable(false);
                    delete(id);
                } else {
                    shoTost("此数据不存在");
                }
                break;
            default:
                break;
        }
    }

    /**
     * One ProjectPost is reused for every save; isClick overwrites all of its fields before each
     * request.
     */
    private ProjectPost save = new ProjectPost();

    /**
     * Checks the fields in order and toasts only the first empty one; the end time is optional.
     * Returns true only after copying the form into save.
     */
    private boolean isClick() {
        if (et_project.getText().toString().isEmpty()) {
            shoTost("请填写项目名称");
            return false;
        } else if (tv_position.getText().toString().isEmpty()) {
            shoTost("请填写担任角色");
            return false;
        } else if (tv_start.getText().toString().isEmpty()) {
            shoTost("请选择开始时间");
            return false;
        } else if (et_describe.getText().toString().isEmpty()) {
            shoTost("请填写项目描述");
            return false;
        }
        // The id extra reads as 0 when absent, and that 0 then goes into the request.
        save.setId(getIntent().getIntExtra("id", 0));
        save.setProjectname(et_project.getText().toString());
        save.setRole(tv_position.getText().toString());
        save.setDescription(et_describe.getText().toString());
        save.setStarttime(tv_start.getText().toString());
        save.setEndtime(tv_end.getText().toString());
        // A blank end time is sent as todate 1, the same meaning info() gives it when loading.
        if (tv_end.getText().toString().isEmpty()) {
            save.setTodate(1);
        } else {
            save.setTodate(0);
        }
        return true;
    }

    private void save() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/projectSave");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.setBodyContent(JSON.toJSONString(save));
        // The body is save serialized to JSON, sent with the stored token header; the reply
        // arrives on handler1.
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The button is enabled again before anything else, so every outcome, failure
            // included, lets the user retry.
            btn_save.setClickable(true);
            // Any what other than 1 is shown as a busy network; with 1, obj holds the reply text,
            // which is parsed into Tisp.
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", data.getData() + "");
                if (data.getCode() == 200) {//成功
                    finish();
                } else {
                    shoTost(data.getMessage());
                }
            }
            return false;
        }
    });

    private void delete(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/projectDelete");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // Delete sends only the id as a request parameter, not a JSON body.
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Same reply handling as handler1, but it enables the delete button again.
            btn_delete.setClickable(true);
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", data.getData() + "");
                if (data.getCode() == 200) {//成功
                    finish();
                } else {
                    shoTost(data.getMessage());
                }
            }
            return false;
        }
    });


    private PopupWindow popupWindow;

    /**
     * type 1 fills tv_start and type 2 fills tv_end. Type 2 also shows a tv_day button that clears
     * the end time, which isClick then reads as an ongoing project.
     */
    public void time(final int type) {
        if (isShowing(this)) {
            // When isShowing reports true and a focused view has a window token, the soft keyboard
            // is closed so it does not cover the popup.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //强制隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The popup is focusable and full screen; the transparent background lets outside touches
        // dismiss it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View EmptyView = view.findViewById(R.id.view);
        // Alpha 80 of 255 dims the screen behind the picker, and a tap on this view dismisses it
        // without changing any field.
        EmptyView.getBackground().setAlpha(80);
        EmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        if (type == 2) {//结束时间
            TextView tv_stu = (TextView) view.findViewById(R.id.tv_day);
            tv_stu.setVisibility(View.VISIBLE);
            tv_stu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_end.setText("");
                    popupWindow.dismiss();
                }
            });
        }
        TextView iv_define = (TextView) view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {//开始时间
                    // Writes the plain integers, so month three appears as "-3" rather than "-03".
                    tv_start.setText(year + "-" + mooth);
                } else {//结束时间
                    tv_end.setText(year + "-" + mooth);
                }
                popupWindow.dismiss();
            }
        });

        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        // initData resets year and mooth to the present each time, so confirming without scrolling
        // picks the current month.
        initData();
        initEvent(0);
    }

    /**
     * 获取month为几月
     */
    public int getMooth() {
        int mooth = TimeUtil.getTimeInt("M");
        return mooth;
    }

    /**
     * 获取year为当前年份
     */
    public int getYear() {
        int year = TimeUtil.getTimeInt("yyyy");
        return year;
    }

    /**
     * year and mooth hold the wheel choices: initData and the wheel listeners write them, and the
     * confirm button reads them.
     */
    LoopView loopView_year, loopView_mooth;
    List<Loop> list_year = new ArrayList<>();
    List<Loop> list_mooth = new ArrayList<>();
    int year;
    int mooth;

    private void initData() {
        year = getYear();
        mooth = getMooth();
        list_year.clear();
        // Covers the 70 years before the current one plus the current year itself: 71 entries,
        // oldest first.
        for (int i = year - 70; i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // The current year is the last entry, so this loop selects index 70.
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
        // Months are listed 1 to 12, so month m sits at index m - 1; for example, month 5 selects
        // index 4.
        loopView_mooth.setCurrentPosition(getMooth() - 1);
    }

    /**
     * Only type 0 registers listeners, and time() always passes 0; each listener parses the chosen
     * label back to an int.
     */
    private void initEvent(int type) {
        if (type == 0) {
            loopView_year.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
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

}
