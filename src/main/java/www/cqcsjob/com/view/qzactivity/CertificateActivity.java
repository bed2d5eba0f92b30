/*
 * An Android screen for adding or editing one certificate entry on a personal resume, made of a
 * name and the year-month it was obtained, which it posts to a save endpoint or removes through a
 * delete endpoint. The launching intent carries "type" (1 means add), the existing entry as JSON
 * under "data", and its "id"; these decide whether the delete button shows and which id is sent.
 * The month picker is a popup built anew on each tap of the time row. Its two LoopViews write the
 * shared year and mooth fields, which the confirm button copies into the time label. Saving checks
 * the form, fills the shared CertificatePost and disables the button; handler1 or handler2 then
 * re-enables it and closes the screen when the server reports code 200.
 */
package www.cqcsjob.com.view.qzactivity;

import android.app.ActionBar;
import android.content.Intent;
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
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.CertificatePost;
import www.cqcsjob.com.bean.resumededetails.CertificateGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * Every clickable view registers this activity as its listener, so all taps are routed through the
 * single onClick switch below.
 */
public class CertificateActivity extends BaseActivity {
    private PopupWindow popupWindow;
    private EditText tv_name;
    private RelativeLayout rl_time;
    private TextView tv_time;
    private TextView btn_save;
    private TextView btn_delete;
    private int type;
    /**
     * Entry parsed from the "data" extra; it stays null in add mode, so info() is only called on
     * the edit path.
     */
    private CertificateGet data;
    private LinearLayout ll_back;
    /**
     * 头部
     */
    private TextView tv_menuname;    //标题名
    private ImageView iv_righttwo;   //头部右边按钮
    private ImageView iv_right;      //头部右边按钮

    @Override
    public void initVariable() {
        // The layout must be set before init() and initView() look up their views, or findViewById
        // would find nothing.
        setContentView(R.layout.activity_certificate);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);    //标题名
        tv_menuname.setText("获得证书");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);   //头部右边按钮
        // The header icon reflects whether a token is stored; onClick repeats the same check to
        // choose between opening the login screen and calling centre().
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);   //头部右边按钮
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {

        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        tv_name = (EditText) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_delete = (TextView) findViewById(R.id.btn_delete);
        rl_time.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        // A missing extra yields 0, so any value other than 1, including no extra at all, takes
        // the edit path and parses "data".
        type = getIntent().getIntExtra("type", 0);
        //1为新增 否则为修改
        if (type == 1) {
            btn_delete.setVisibility(View.GONE);
        } else {
            data = JSON.parseObject(getIntent().getStringExtra("data"), CertificateGet.class);
            info();
            btn_delete.setVisibility(View.VISIBLE);
        }
    }

    public void info() {
        tv_name.setText(data.getName());
        tv_time.setText(TimeUtil.getTimeString(data.getObtaintime(), "yyyy-MM"));
    }

    @Override
    public void onClick(View v) {
        // The back case writes type 3 into the intent that launched this screen and returns it
        // with result code 7.
        Intent intent = getIntent();
        switch (v.getId()) {
            case R.id.ll_back:
                intent.putExtra("type", 3);
                this.setResult(7, intent);
                this.finish();
                break;
            case R.id.rl_time:   //获得时间
                time();
                // time() has to run first because it creates popupWindow; each tap builds a fresh
                // popup and a fresh pair of pickers.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_delete:
                // An id of 0 is taken to mean there is no stored entry. The button stays disabled
                // until handler2 receives a reply.
                int id = getIntent().getIntExtra("id", 0);
                if (id != 0) {
                    btn_delete.setClickable(false);
                    delete(id);
                } else {
                    shoTost("此数据不存在");
                }
                break;
            case R.id.btn_save:
                if (isClick()) {
                    // Disabled so a second tap cannot send another request while one is pending;
                    // handler1 re-enables it on every reply, including failures.
                    btn_save.setClickable(false);
                    save();
                }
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
        }

    }

    /**
     * Besides checking that neither field is empty, this fills the shared save object. Its id
     * comes from the intent and is 0 when adding.
     */
    private boolean isClick() {
        if (tv_name.getText().toString().isEmpty()) {
            shoTost("请填写证书名称");
            return false;
        }
        if (tv_time.getText().toString().isEmpty()) {
            shoTost("请选择获得时间");
            return false;
        }
        save.setId(getIntent().getIntExtra("id", 0));
        save.setName(tv_name.getText().toString());
        // The obtained time is sent exactly as the label shows it, for example "2021-3".
        save.setObtaintime(tv_time.getText().toString());
        return true;
    }

    public void time() {
        // Hides the soft keyboard left open by the name field, but only when a focused view holds
        // a window token to hide it from.
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        // A transparent background together with outside touchability lets a touch outside the
        // content dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view1 = view.findViewById(R.id.view);
        // Alpha 80 out of 255 leaves the full-screen backdrop only partly opaque; tapping it
        // closes the popup without changing the label.
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_true = (TextView) view.findViewById(R.id.iv_define);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the fields as plain integers without zero padding, so year 2021 and month
                // 3 give "2021-3". If the wheels were never moved, the current year and month are
                // used.
                tv_time.setText(year + "-" + mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        // initData resets year and mooth to today and fills the wheels before initEvent attaches
        // the listeners that change them.
        initData();
        initEvent(0);
    }

    /**
     * The picker views are replaced on every popup, while the two lists are reused and cleared in
     * initData.
     */
    LoopView loopView_year;
    List<Loop> list_year = new ArrayList<>();
    LoopView loopView_mooth;
    List<Loop> list_mooth = new ArrayList<>();
    int year;
    int mooth;

    public int getMooth() {
        return TimeUtil.getTimeInt("M");
    }

    public int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }

    private void initData() {
        year = getYear();
        mooth = getMooth();
        list_year.clear();
        // For a current year Y this yields Y-70 through Y inclusive, which is 71 entries.
        for (int i = year - 70; i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // The current year is the last entry, so this scan selects index 70.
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
        // Month m sits at index m-1, so month 6 selects position 5.
        loopView_mooth.setCurrentPosition(getMooth() - 1);
    }

    /**
     * Only loopid 0 attaches listeners, and time() only passes 0.
     */
    private void initEvent(int loopid) {
        if (loopid == 0) {
            loopView_year.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop item) {
                    // The wheels hold strings, so each selection is parsed back into the int
                    // fields that the confirm button reads.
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
     * A single instance is reused across save attempts, and isClick overwrites all three of its
     * fields each time.
     */
    private CertificatePost save = new CertificatePost();

    private void save() {
        // The body is the JSON of the save object, and the token header is an empty string when
        // the user is not logged in.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/certificateSave");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.setBodyContent(JSON.toJSONString(save));
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }

    /**
     * handler1 treats a message with what 1 as the reply body and anything else as a failure. It
     * always re-enables save first so the user can retry.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            btn_save.setClickable(true);
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // On success the screen closes without setting a result, unlike the back
                        // button, which returns code 7.
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false reports the message as unhandled, so Handler's own handleMessage
            // still runs afterwards.
            return false;
        }
    });


    private void delete(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/certificateDelete");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        // Unlike save, the id goes as a request parameter rather than a JSON body.
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }

    /**
     * Mirrors handler1 for deletion: it re-enables the delete button, closes the screen on code
     * 200, and otherwise shows the server message or a busy toast.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            btn_delete.setClickable(true);
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
}
