/*
 * Runs the second step of resume creation. It collects school, major, education level, entry
 * month, an optional graduation month and an optional specialty text, then posts them as JSON. At
 * start, selectinfo() fetches the education options into geteducation, which education() turns
 * into a list popup. entry() and quit() each build a fresh year and month wheel popup. initData()
 * resets the shared year and mooth fields to the current date, and the wheel listeners update
 * them. The confirm button writes them out as "year-month". isClick() validates the form and fills
 * info, addinfo() serialises it, and a successful reply opens AnalysisActivity.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.EducationTwo;
import www.cqcsjob.com.bean.personal.FormResumeTwoPost;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class FormResumeTwoActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_education, rl_entrance, rl_graduation;
    private EditText et_school, et_major;
    private TextView tv_education, tv_entrance, tv_graduation, btn_complete;
    private LinearLayout ll_adddescribe, ll_describe;
    private EditText et_describe;
    /**
     * Request body. It is written by isClick() just before addinfo() serialises it, so it reflects
     * the form at the moment of the last successful validation.
     */
    private FormResumeTwoPost info = new FormResumeTwoPost();
    /**
     * Stays empty until the options reply arrives. If the education popup opens before then, it
     * shows no rows.
     */
    private List<Education> geteducation = new ArrayList<>();

    /**
     * Replaced by each of education(), entry() and quit(). onClick shows it right after calling
     * one of them, so the builder must run first or a stale or null popup would be shown.
     */
    private PopupWindow popupWindow;
    LoopView loopView_year, loopView_mooth;
    List<Loop> list_year = new ArrayList<>();
    List<Loop> list_mooth = new ArrayList<>();

    /**
     * Holds the chosen education level. The list click sets this id together with tv_education's
     * text, and isClick() requires that text, so the id sent comes from a pick in the list.
     */
    Loop education = new Loop();
    /**
     * Current wheel values. initData() resets them to today's year and month, and the listeners
     * from initEvent() overwrite them as the wheels turn.
     */
    int year, mooth;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_formresumetwo);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        // Title reads as step 2 of 2.
        tv_menuname.setText("创建简历" + 2 + "/" + 2);
        tv_menuname.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
    }

    private void initView() {
        rl_education = (RelativeLayout) findViewById(R.id.rl_education);
        rl_entrance = (RelativeLayout) findViewById(R.id.rl_entrance);
        rl_graduation = (RelativeLayout) findViewById(R.id.rl_graduation);
        et_school = (EditText) findViewById(R.id.et_school);
        et_major = (EditText) findViewById(R.id.et_major);
        tv_education = (TextView) findViewById(R.id.tv_education);
        tv_entrance = (TextView) findViewById(R.id.tv_entrance);
        tv_graduation = (TextView) findViewById(R.id.tv_graduation);

        ll_adddescribe = (LinearLayout) findViewById(R.id.ll_adddescribe);
        ll_describe = (LinearLayout) findViewById(R.id.ll_describe);
        et_describe = (EditText) findViewById(R.id.et_describe);
        btn_complete = (TextView) findViewById(R.id.btn_complete);

        rl_education.setOnClickListener(this);
        rl_entrance.setOnClickListener(this);
        rl_graduation.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        ll_adddescribe.setOnClickListener(this);

        selectinfo();
    }

    /**
     * Only case 0 exists. It must run after entry() or quit() assigns the two LoopView fields,
     * because it attaches listeners to whichever wheels were inflated last.
     */
    private void initEvent(int i) {
        switch (i) {
            case 0:
                loopView_year.setListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(Loop item) {
                        // Wheel values are built in initData() as decimal strings, so parsing them
                        // back to int succeeds.
                        year = Integer.parseInt(item.getValue());
                    }
                });
                loopView_mooth.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        mooth = Integer.parseInt(item.getValue());
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_adddescribe:
                // This only reveals the description box. isClick() reads et_describe whatever its
                // visibility, so an unopened box sends its current text, which is empty unless the
                // layout sets one.
                ll_adddescribe.setVisibility(View.GONE);
                ll_describe.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_education:
                education();
                // education() builds a new popup, then it is centred over the screen.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_entrance:
                entry();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_graduation:
                quit();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_complete:
                if (isClick()) {
                    addinfo();
                }
                break;
        }
    }

    /**
     * Checks school, major, education and entry time in that order, prompting on the first empty
     * one and returning false. Graduation is optional. Only when every check passes is info filled
     * and true returned.
     */
    private boolean isClick() {
        if (et_school.getText().toString().isEmpty()) {
            shoTost("请填写学校名称");
            return false;
        } else {
            if (et_major.getText().toString().isEmpty()) {
                shoTost("请填写专业名称");
                return false;
            } else {
                if (tv_education.getText().toString().isEmpty()) {
                    shoTost("请选择取得学历");
                    return false;
                } else {
                    if (tv_entrance.getText().toString().isEmpty()) {
                        shoTost("请选择入学时间");
                        return false;
                    } else {
                        EducationTwo info1 = new EducationTwo();
                        info1.setSchool(et_school.getText().toString());
                        info1.setMajor(et_major.getText().toString());
                        info1.setEducation(education.getId());
                        // Times are the strings written by the wheel confirm buttons, with the
                        // month not zero-padded. For example, year 2020 and month 9 are stored as
                        // "2020-9".
                        info1.setStarttime(tv_entrance.getText().toString());
                        info1.setEndtime(tv_graduation.getText().toString());
                        // No graduation date means still studying
                        if (tv_graduation.getText().toString().trim().isEmpty()) {
                            info1.setTodate(1);
                        } else {
                            info1.setTodate(0);
                        }
                        info.setEducation(info1);
                        info.setSpecialty(et_describe.getText().toString());
                        return true;
                    }
                }
            }
        }
    }

    public void education() {
        if (isShowing(this)) {
            // Hides the soft keyboard before the popup appears, but only when a focused view with
            // a window token exists, which avoids calling getWindowToken() on null.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(
                R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The popup fills the screen and takes focus. The transparent background drawable lets
        // outside touches and the back key reach the popup's dismiss handling.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View backgroundColor = view.findViewById(R.id.view);
        // The dim overlay is drawn at alpha 80 of 255. Tapping it dismisses the popup without
        // changing the selection.
        backgroundColor.getBackground().setAlpha(80);
        backgroundColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        // Converts each Education into a TypeName, turning its id into a string, because
        // DialogUtileAdapter is given TypeName items.
        List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName info1 = new TypeName();
            info1.setId(geteducation.get(i).getId() + "");
            info1.setName(geteducation.get(i).getName());
            info.add(info1);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rlv_data);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tv_education.setText(info.get(postion).getName());
                // Parses the string id back to int, reversing the conversion above, so the value
                // sent matches the server's id.
                education.setId(Integer.parseInt(info.get(postion).getId()));
                education.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }


    public void entry() {
        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View backgroundColor = view.findViewById(R.id.view);
        backgroundColor.getBackground().setAlpha(80);
        backgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        TextView tv_define = (TextView) view.findViewById(R.id.iv_define);


        tv_define.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes the current wheel values. If neither wheel moved, this is today's date
                // from initData(), for example "2024-5".
                tv_entrance.setText(year + "-" + mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        // initData() fills the wheels and resets year and mooth before initEvent() attaches the
        // listeners, so the confirm button never shows values left over from another popup.
        initData();
        initEvent(0);
    }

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
        // Offers the current year and the 70 years before it, 71 entries in all. For 2024 the
        // range is 1954 through 2024.
        for (int i = year - 70; i < year + 1; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_year.add(loop);
        }

        loopView_year.setItems(list_year);

        // Scrolls to the entry equal to the current year. Because the range ends at that year, the
        // match is the last entry, index 70.
        for (int i = 0; i < list_year.size(); i++) {
            int a = Integer.parseInt(list_year.get(i).getValue());
            if (a == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }


        list_mooth.clear();
        // Months 1 to 12 go at indexes 0 to 11, so the current month m is selected at index m-1.
        // May (5) selects index 4.
        for (int i = 1; i < 13; i++) {
            Loop loop = new Loop();
            loop.setValue(i + "");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        loopView_mooth.setCurrentPosition(getMooth() - 1);
    }

    public void quit() {


        if (isShowing(this)) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View backgroundColor = view.findViewById(R.id.view);
        backgroundColor.getBackground().setAlpha(80);
        backgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // This extra button appears only in the graduation popup. It clears tv_graduation, which
        // isClick() then records as still studying.
        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        tv_day.setVisibility(View.VISIBLE);
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_graduation.setText("");
                popupWindow.dismiss();
            }
        });

        TextView tv_define = (TextView) view.findViewById(R.id.iv_define);

        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same year-month format as the entry date. Setting it replaces an earlier "still
                // studying" choice with a fixed end date.
                tv_graduation.setText(year + "-" + mooth);
                popupWindow.dismiss();
            }
        });
        loopView_year = (LoopView) view.findViewById(R.id.loopView_year);
        loopView_mooth = (LoopView) view.findViewById(R.id.loopView_mooth);
        initData();
        initEvent(0);
    }

    private void selectinfo() {
        // Requests both major and education options, but the handler reads only the education
        // array from the reply.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=major,education");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", tisp.getData() + "");

                if (tisp.getCode() == 200) {
                    // Extracts the "education" array from the data object, serialises it back to a
                    // string and parses that into typed Education objects.
                    String objec = JSON.toJSONString(JSONObject.parseObject(tisp.getData()).getJSONArray("education"));
                    geteducation = JSON.parseObject(objec, new TypeReference<List<Education>>() {
                    });

                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    public void addinfo() {
        // Shows the loading dialog. handler1 cancels it first, before checking the outcome, so it
        // closes on both success and failure.
        this.getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume_reg_by_app_form/step2");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The form goes as a JSON body rather than as separate parameters. The same string is
        // logged on the next line.
        params.setBodyContent(JSON.toJSONString(info));
        Log.d("applog", "json:" + JSON.toJSONString(info));
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Cancels before branching, so a network failure or a server error does not leave the
            // dialog on screen.
            getLoadingDialog().cancel();

            if (message.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(message.obj.toString(),
                        Tisp.class);
                LogUtils.LOGD("applog:", tisp.getData() + "");

                if (tisp.getCode() == 200) {

                    // On success this opens AnalysisActivity without finishing this screen, so the
                    // back key returns to the filled-in form.
                    Intent intent = new Intent(FormResumeTwoActivity.this,
                            AnalysisActivity.class);
                    startActivity(intent);
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
}
