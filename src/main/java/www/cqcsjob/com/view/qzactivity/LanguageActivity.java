/*
 * Edits one language entry of the user's resume by picking a language and a familiarity level from
 * wheel pickers, then saving or deleting the entry through the server. On start it reads the
 * intent's type. For an existing entry it parses the JSON "data" extra to prefill both fields, and
 * in every case it fetches the option lists for both pickers. Each picker popup copies the current
 * selection before it opens and restores that copy on dismiss, unless the confirm button updated
 * the copy first. Save and delete disable their button and post to the server; their handlers
 * finish the activity on code 200 or re-enable the button otherwise.
 */
package www.cqcsjob.com.view.qzactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.LanguagePost;
import www.cqcsjob.com.bean.resumededetails.LanguageGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 简述:  语言能力
 */

public class LanguageActivity extends BaseActivity  {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private TextView tv_familiarity,tv_language;
    private ImageView iv_right;
    private RelativeLayout rl_familiarity,rl_language;
    private TextView btn_save,btn_delete;
    /**
     * Read from the intent's "type" extra with a default of 0. A value of 1 hides the delete
     * button and skips prefilling, and any other value expects a "data" extra.
     */
    private int type;/* 0 点击过来的  1 点击 + 过来的*/
    /**
     * Entry parsed from the "data" extra, set only when type is not 1; info() reads it once to
     * prefill the screen.
     */
    private LanguageGet data;
    /**
     * Shared by both pickers: language() and level() each build a new one, and onClick shows it
     * right after.
     */
    private PopupWindow popupWindow;
    /**
     * Option lists start empty and are replaced whole by the classify response in handler, so a
     * picker opened before that response arrives has no items.
     */
    private List<Education> getlanguage = new ArrayList<>(); //语种集合
    private List<Education> getlevel = new ArrayList<>(); //熟悉程度
    /**
     * Wheel items, cleared and rebuilt from getlanguage and getlevel each time a picker opens.
     */
    List<Loop> listlanguage =  new ArrayList<>();
    List<Loop> listlevel =  new ArrayList<>();
    LoopView lv_language,lv_level;
    /**
     * Current selections whose ids go into the save body. The wheel listeners overwrite them as
     * the user scrolls, and the dismiss listeners put back the snapshot.
     */
    Loop language = new Loop();
    Loop level = new Loop();
    /**
     * Request body, filled by isClick() and serialized by save().
     */
    private LanguagePost save = new LanguagePost();



    /**
     * Order matters: the layout must be set before init() and initView() look up their views.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_language);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    /**
     * 初始化toolbar
     **/
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("语言能力");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token picks the logged-out icon. The same check in onClick decides
        // between opening the login screen and calling centre().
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
        rl_language = (RelativeLayout)findViewById(R.id.rl_language);
        rl_familiarity = (RelativeLayout)findViewById(R.id.rl_familiarity);
        tv_language = (TextView)findViewById(R.id.tv_language);
        tv_familiarity = (TextView)findViewById(R.id.tv_familiarity);
        btn_save = (TextView)findViewById(R.id.btn_save);
        btn_delete = (TextView)findViewById(R.id.btn_delete);
        rl_language.setOnClickListener(this);
        rl_familiarity.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        type = getIntent().getIntExtra("type",0); //0是 点击recycleview过来的  1 是点击+过来的
        if (type == 1){//如果是+过来的就先隐藏
            btn_delete.setVisibility(View.GONE);
        }else {//点击recycleview过过来的数据
            // info() copies this entry's ids and texts into language and level, so saving without
            // opening a picker keeps the original values.
            data = JSON.parseObject(getIntent().getStringExtra("data"),LanguageGet.class);
            info(); //设置数据
            btn_delete.setVisibility(View.VISIBLE);
        }
        // Runs for both types; the picker option lists stay empty until handler stores the
        // response.
        selectinfo();
    }

    /**
     * 设置需要修正的数据
     */
    @SuppressLint("SetTextI18n")
    public void info (){
        // Both the Loop selections and the visible texts are set, because isClick() validates the
        // texts but saves the Loop ids.
        language.setId(data.getLanguage());
        language.setValue(data.getLanguage_text());
        tv_language.setText(data.getLanguage_text());
        level.setId(data.getLevel());
        level.setValue(data.getLevel_text());
        tv_familiarity.setText(data.getLevel_text());
    }


    @Override
    public void onClick(View view) {
        // The launching intent is reused as the result data, so its extras go back with "type"
        // overwritten to 3.
        Intent intent=getIntent();
        switch (view.getId()) {
            case R.id.ll_back:
                intent.putExtra("type", 3);
                setResult(8,intent);
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right://logo 点击事件
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.rl_language: //选择语种
                // language() must run first because it creates the popupWindow shown on the next
                // line.
                language();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_familiarity://选择熟悉程度
                level();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_save://保存
                if (isClick()) {
                    // Disabled before the request so a second tap cannot send it twice; handler1
                    // re-enables it only when the save fails.
                    btn_save.setClickable(false);
                    save();
                }
                break;
            case R.id.btn_delete: //删除
                // The entry id comes from the "id" extra, not from data. A value of 0 means no id
                // was passed, so no request is sent.
                int id = getIntent().getIntExtra("id",0);
                if (id != 0){
                    btn_delete.setClickable(false);
                    delete(id);
                }else {
                    shoTost("此数据不存在");
                }
                break;
        }
    }

    /*点空*/
    private boolean isClick() {
        // Validation reads the displayed texts, which only info() or a picker's confirm button
        // set.
        if (tv_language.getText().toString().isEmpty()) {
            shoTost("请选择语种");
            return false;
        }
        if (tv_familiarity.getText().toString().isEmpty()) {
            shoTost("请选择熟悉程度");
            return false;
        }

        // When the intent has no "id" extra, 0 is sent as the id.
        save.setId(getIntent().getIntExtra("id",0));
        // Holds the item last confirmed in the picker, or the value loaded by info() if none was
        // confirmed.
        save.setLanguage(language.getId());
        save.setLevel(level.getId());
        return true;
    }

    /**
     * Type 0 wires the language wheel and 1 the level wheel. Each listener replaces the whole
     * selection object with the scrolled-to item, so the selection follows the wheel even before
     * confirm.
     */
    private void initEvent(int type) {
        switch (type) {
            case 0:
                lv_language.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        language = item;
                    }
                });
                break;
            case 1:
                lv_level.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        level = item;
                    }
                });
                break;
        }
    }

    /** 语种*/
    public void language() {
        // 隐藏软键盘
        if (isShowing(this)) {
            // The keyboard is hidden only when a focused view with a window token exists, which
            // avoids a null token.
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_worktime, null, false);
        SupportMultipleScreensUtil.scale(localView);
        // Full screen and focusable, so the dimmed view behind the wheel covers the screen, and
        // tapping it dismisses the popup the same way cancel does.
        popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = localView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        // Snapshot taken before Datatwo() changes the selection. Example: with {5, "A"} selected,
        // Datatwo() sets language to the first option {1, "B"}. Tapping outside dismisses and
        // restores {5, "A"}, while confirm first copies {1, "B"} into the snapshot, so the dismiss
        // keeps it.
        final Loop oldLanguage = new Loop();
        oldLanguage.setId(language.getId());
        oldLanguage.setValue(language.getValue());
        popupWindow.setOnDismissListener(() -> language = oldLanguage);
        view.setOnClickListener((view1 -> popupWindow.dismiss()));
        TextView tv_title = (TextView)localView.findViewById(R.id.tv_title);
        tv_title.setText("选择语种");
        TextView iv_define = (TextView) localView.findViewById(R.id.iv_define);
        iv_define.setOnClickListener((view1 -> {
            // Only confirm updates the visible text; scrolling alone changes language but not
            // tv_language.
            tv_language.setText(language.getValue());
            oldLanguage.setId(language.getId());
            oldLanguage.setValue(language.getValue());
            popupWindow.dismiss();
        }));
        lv_language = (LoopView) localView.findViewById(R.id.lv_worktime);
        // Datatwo() runs after the snapshot, so its reset to the first option is undone on cancel.
        // initEvent(0) then attaches to the wheel just filled.
        Datatwo();
        initEvent(0);
    }

    /** 语种数据*/
    private void Datatwo() {
        // Cleared first because the field is reused across popups, and items would pile up
        // otherwise.
        listlanguage.clear();
        for (int i = 0; i < getlanguage.size(); i++) {
            // Each pass resets language to the first option, matching the wheel's start at
            // position 0, so confirming without scrolling picks the first item. With no options,
            // language keeps its old value.
            language.setId(getlanguage.get(0).getId());
            language.setValue(getlanguage.get(0).getName());
            Loop stringpicker = new Loop();
            stringpicker.setId(getlanguage.get(i).getId());
            stringpicker.setValue(getlanguage.get(i).getName());
            listlanguage.add(stringpicker);
        }
        lv_language.setItems(listlanguage);
        lv_language.setCurrentPosition(0);
    }

    /**熟悉程度*/
    @SuppressLint("SetTextI18n")
    public void level() {
        // 隐藏软键盘
        if (isShowing(this)) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_worktime, null, false);
        SupportMultipleScreensUtil.scale(localView);
        popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = localView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        // Same snapshot-and-restore scheme as language(), applied to the level selection.
        final Loop oldLevel = new Loop();
        oldLevel.setId(level.getId());
        oldLevel.setValue(level.getValue());
        popupWindow.setOnDismissListener(() -> level = oldLevel);
        view.setOnClickListener((view1 -> popupWindow.dismiss()));
        TextView tv_title = (TextView)localView.findViewById(R.id.tv_title);
        tv_title.setText("熟悉程度");
        TextView iv_define = (TextView) localView.findViewById(R.id.iv_define);
        iv_define.setOnClickListener((view1 -> {
            tv_familiarity.setText(level.getValue());
            oldLevel.setId(level.getId());
            oldLevel.setValue(level.getValue());
            popupWindow.dismiss();
        }));
        lv_level = (LoopView) localView.findViewById(R.id.lv_worktime);
        levelData();
        initEvent(1);
    }

    /**熟悉程度 数据*/
    private void levelData() {
        // Same rebuild as Datatwo(): the list is cleared and level is reset to the first option to
        // match position 0.
        listlevel.clear();
        for (int i = 0; i < getlevel.size(); i++) {
            level.setId(getlevel.get(0).getId());
            level.setValue(getlevel.get(0).getName());
            Loop stringpicker = new Loop();
            stringpicker.setId(getlevel.get(i).getId());
            stringpicker.setValue(getlevel.get(i).getName());
            listlevel.add(stringpicker);
        }
        lv_level.setItems(listlevel);
        lv_level.setCurrentPosition(0);
    }
    /*获取语种和熟悉程度分类*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The data string holds one object whose "language" and "languageLevel" arrays
                    // become the two option lists. The lists are replaced, not appended to.
                    Tisp item = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", item.getData() + "");
                    if (item.getCode() == 200) {
                        JSONObject json = JSONObject.parseObject(item.getData());
                        String language = JSON.toJSONString(json.getJSONArray("language"));
                        getlanguage = JSON.parseObject(language, new TypeReference<List<Education>>() {
                        });
                        String degree = JSON.toJSONString(json.getJSONArray("languageLevel"));
                        getlevel = JSON.parseObject(degree, new TypeReference<List<Education>>() {
                        });
                    } else {//不成功
                        shoTost(item.getMessage());
                    }
                    break;
                default:
                    // Any message code other than 1 counts as a failed request.
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private void selectinfo() {
        // One GET asks for both classifications through the comma-separated type parameter.
        NetParams param = new NetParams(BaseUrl + "v1_0/home/classify/index?type=language,languageLevel");
        param.addHeader("user-token", sp.getValue("token", ""));
        param.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, param, "UTF-8", 1, -1);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp item = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", item.getData() + "");
                    if (item.getCode() == 200) {
                        // On code 200 the activity just finishes, and the save button stays
                        // disabled because the screen is closing.
                        finish();
                    } else {//不成功
                        shoTost(item.getMessage());
                        // Re-enabled so the user can retry after a rejected save.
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
    private void save() {
        NetParams param = new NetParams(BaseUrl + "v1_0/personal/resume/languageSave");
        param.addHeader("user-token", sp.getValue("token", ""));
        param.addHeader("platform", "app");
        // The body is the JSON of save as isClick() last filled it, so isClick() must succeed
        // before this call.
        param.setBodyContent(JSON.toJSONString(save));
        HttpUtil.HttpsPostX(handler1, param, "UTF-8", 1, -1);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp item = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("appdebug:", item.getData() + "");
                    if (item.getCode() == 200) {
                        // Same handling as handler1, but it re-enables the delete button on
                        // failure.
                        finish();
                    } else {//不成功
                        shoTost(item.getMessage());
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
    private void delete(int id) {
        NetParams param = new NetParams(BaseUrl + "v1_0/personal/resume/languageDelete");
        param.addHeader("user-token", sp.getValue("token", ""));
        param.addHeader("platform", "app");
        // The id goes as a request parameter, unlike save(), which sends a JSON body.
        param.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, param, "UTF-8", 1, -1);
    }

}
