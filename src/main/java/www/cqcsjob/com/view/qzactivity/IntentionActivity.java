/*
 * Lets a job seeker add or edit one job-intention entry: job nature, position, work address,
 * monthly salary range and, when configured, industry. On start it fetches four option lists in
 * one request; in edit mode the response handler then maps the passed-in record's ids onto those
 * lists to prefill the labels and the Loop selection holders. Each row opens a picker built fresh
 * into the shared popupWindow field, and a pick updates one label and its Loop holders. Save
 * validates the labels, copies the Loop ids and wages into one IntentionPost and posts it; delete
 * posts the id from the intent. Either request closes the screen on code 200.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.PupUtilTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.IntentionPost;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.bean.resumededetails.FieldintentionGet;
import www.cqcsjob.com.bean.resumededetails.IntentionGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 求职意向
 */

public class IntentionActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;
    private RelativeLayout rl_work;
    private TextView tv_work;
    private RelativeLayout rl_position;
    private TextView tv_position;
    private RelativeLayout rl_address;
    private TextView tv_address;
    private RelativeLayout rl_salary;
    private TextView tv_salary;
    private RelativeLayout rl_industry;
    /**
     * Marker next to the industry row; initView makes it INVISIBLE unless the trade configuration
     * says the field is required.
     */
    private TextView tv_industryshow;
    private TextView tv_industry;
    private TextView btn_save;
    private TextView btn_cancelpay;
    /**
     * Replaced by every picker method before it is shown. The grey-area and pick listeners call
     * dismiss on this field, so they always act on the popup most recently built.
     */
    private PopupWindow popupWindow;

    /**
     * Read from the "type" extra: 1 means add, and any other value (including the default 0 when
     * the extra is absent) means edit, which parses data and shows the delete button.
     */
    private int type;
    /**
     * Parsed only in edit mode. info() dereferences it, and info() runs only when type is not 1,
     * so the two stay in step.
     */
    private IntentionGet data;
    /**
     * These four lists start empty and are replaced whole by the load handler. If a picker is
     * opened before the response arrives, it is built from the empty list and shows no options.
     */
    private List<Education> getnature = new ArrayList<>();
    private List<Jobcategory> getposition = new ArrayList<>();
    private List<Jobcategory> getaddress = new ArrayList<>();
    private List<Education> getindustry = new ArrayList<>();
    /**
     * Each Loop holds the id and label of one pick; position and address use three holders each,
     * one per tree level. The pickers and info() fill them, and isClick copies only their ids into
     * save.
     */
    Loop nature = new Loop();
    Loop postionone = new Loop();
    Loop postiontwo = new Loop();
    Loop postionthree = new Loop();
    Loop addressone = new Loop();
    Loop addresstwo = new Loop();
    Loop addressthree = new Loop();
    Loop industry = new Loop();
    /**
     * Boxed so they stay null until the salary picker is confirmed or info() copies them from the
     * edited record; isClick passes them to save as they are.
     */
    Integer minwage;
    Integer maxwage;
    /**
     * One request object reused across save attempts. isClick overwrites every field each time,
     * except trade, which is written only when an industry label is shown, so an earlier trade
     * value stays otherwise.
     */
    private IntentionPost save = new IntentionPost();
    /**
     * Parsed from the "intention" extra. Its trade flags decide whether the industry row is shown
     * and whether it must be filled; initView and isClick both read it.
     */
    private FieldintentionGet intention;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView, because both look up views by id.
        setContentView(R.layout.activity_intention);
        // 将当前Activity压入栈
        mApplication.getInstance().addActivity(this);
        // init wires the header bar; initView wires the form and, at its end, starts the network
        // load.
        init();
        initView();
    }

    /**
     * Builds the header bar: fixed title, a login-state icon chosen by whether the stored token is
     * empty, and a menu icon. All three clicks are routed to onClick.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("求职意向");
        tv_menuname.setVisibility(View.VISIBLE);
        // 右上角
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // 未登录和已登录显示不同的图标
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        //监听
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        // Parsed first because the visibility checks below read its trade flags.
        intention = JSON.parseObject(getIntent().getStringExtra("intention"), FieldintentionGet.class);

        rl_work = (RelativeLayout) findViewById(R.id.rl_work);
        rl_position = (RelativeLayout) findViewById(R.id.rl_position);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_salary = (RelativeLayout) findViewById(R.id.rl_salary);
        rl_industry = (RelativeLayout) findViewById(R.id.rl_industry);
        tv_work = (TextView) findViewById(R.id.tv_work);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_salary = (TextView) findViewById(R.id.tv_salary);
        tv_industryshow = (TextView) findViewById(R.id.tv_industryshow);
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_cancelpay = (TextView) findViewById(R.id.btn_cancelpay);

        // 行业必填情况判断
        if (intention.getTrade().getIs_display() != 1) {
            // A display flag other than 1 removes the industry row with GONE, so it takes no space
            // and cannot be tapped.
            rl_industry.setVisibility(View.GONE);
        }
        // A require flag other than 1 only hides the marker, and INVISIBLE keeps its space.
        // isClick demands an industry only when both flags are 1. For example, display 1 with
        // require 0 shows the row but lets save pass with it blank.
        if (intention.getTrade().getIs_require() != 1) {
            tv_industryshow.setVisibility(View.INVISIBLE);
        }
        //监听
        rl_work.setOnClickListener(this);
        rl_position.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_salary.setOnClickListener(this);
        rl_industry.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancelpay.setOnClickListener(this);
        //判断是新增还是修改
        type = getIntent().getIntExtra("type", 0);
        // Add mode hides delete and leaves data null. Edit mode parses the record from the "data"
        // extra so info() can prefill the form once the option lists arrive.
        if (type == 1) {//新增
            btn_cancelpay.setVisibility(View.GONE);
        } else { //修改
            data = JSON.parseObject(getIntent().getStringExtra("data"), IntentionGet.class);
            btn_cancelpay.setVisibility(View.VISIBLE);
        }
        // 加载所有的数据
        selectinfo();

    }


    // 加载网络数据
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what equal to 1 is treated as a delivered response body; any other value shows the
            // busy toast and leaves the lists empty.
            if (msg.what == 1) {
                // The response envelope carries a code, a message and data. On 200, data is a JSON
                // string holding one array per option type, under the same keys that selectinfo
                // names in its query.
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("intention:", "" + tisp.getData());
                switch (tisp.getCode()) {
                    case 200:
                        // Each array is serialised back to text and reparsed through a
                        // TypeReference into a typed list. The position and address arrays become
                        // nested trees, while nature and trade stay flat.
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        // 获取性质
                        String natureArray = JSON.toJSONString(jsonObject.getJSONArray("jobNature"));
                        getnature = JSON.parseObject(natureArray, new TypeReference<List<Education>>() {
                        });
                        //获取期望职位
                        String position = JSON.toJSONString(jsonObject.getJSONArray("jobcategory"));
                        getposition = JSON.parseObject(position, new TypeReference<List<Jobcategory>>() {
                        });
                        //获取工作地址
                        String address = JSON.toJSONString(jsonObject.getJSONArray("citycategory"));
                        getaddress = JSON.parseObject(address, new TypeReference<List<Jobcategory>>() {
                        });
                        // 获取期望行业
                        String industry = JSON.toJSONString(jsonObject.getJSONArray("trade"));
                        getindustry = JSON.parseObject(industry, new TypeReference<List<Education>>() {
                        });
                        // 判断是修改数据的话，回显数据
                        if (type != 1) {
                            // Runs only here, after all four lists have been assigned, because
                            // info() resolves the record's ids against them. Prefilling therefore
                            // happens once per successful load.
                            info();
                        }
                        break;
                    default:
                        // On any other code the server message is shown and the option lists keep
                        // their previous, empty content.
                        shoTost(tisp.getMessage());
                        break;
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            // Returning false marks the message as not handled by the callback.
            return false;
        }
    });


    /**
     * 回显求职意向数据
     */
    public void info() {
        //求职性质
        for (int i = 0; i < getnature.size(); i++) {
            // Compares the record's nature id against each option's unboxed id. On a match it
            // fills the nature holder and label; if several options share the id, the last one
            // wins.
            if (data.getNature() == getnature.get(i).getId().intValue()) {
                nature.setId(getnature.get(i).getId());
                nature.setValue(getnature.get(i).getName());
                tv_work.setText(getnature.get(i).getName());
            }
        }
        // 期望职位
        for (int i = 0; i < getposition.size(); i++) {
            // Walks the position tree level by level and searches each child list only under the
            // matched parent. tv_position receives the third-level label only when all three ids
            // match. If only the first two match, postionone and postiontwo are set but the label
            // stays empty, so isClick rejects save until a position is picked again.
            if (data.getCategory1() == getposition.get(i).getValue()) {
                postionone.setId(getposition.get(i).getValue());
                postionone.setValue(getposition.get(i).getLabel());
                for (int j = 0; j < getposition.get(i).getChildren().size(); j++) {
                    if (data.getCategory2() == getposition.get(i).getChildren().get(j).getValue()) {
                        postiontwo.setId(getposition.get(i).getChildren().get(j).getValue());
                        postiontwo.setValue(getposition.get(i).getChildren().get(j).getLabel());
                        for (int f = 0; f < getposition.get(i).getChildren().get(j).getChildren().size(); f++) {
                            if (data.getCategory3() == getposition.get(i).getChildren().get(j).getChildren().get(f).getValue()) {
                                postionthree.setId(getposition.get(i).getChildren().get(j).getChildren().get(f).getValue());
                                postionthree.setValue(getposition.get(i).getChildren().get(j).getChildren().get(f).getLabel());
                                tv_position.setText(getposition.get(i).getChildren().get(j).getChildren().get(f).getLabel());
                            }
                        }
                    }
                }
            }
        }
        // 工作地址
        for (int i = 0; i < getaddress.size(); i++) {
            // Same three-level matching as position, applied to the address tree. tv_address gets
            // the third-level label only when the district ids match at every level.
            if (data.getDistrict1() == getaddress.get(i).getValue()) {
                addressone.setId(getaddress.get(i).getValue());
                addressone.setValue(getaddress.get(i).getLabel());
                for (int j = 0; j < getaddress.get(i).getChildren().size(); j++) {
                    if (data.getDistrict2() == getaddress.get(i).getChildren().get(j).getValue()) {
                        addresstwo.setId(getaddress.get(i).getChildren().get(j).getValue());
                        addresstwo.setValue(getaddress.get(i).getChildren().get(j).getLabel());
                        for (int f = 0; f < getaddress.get(i).getChildren().get(j).getChildren().size(); f++) {
                            if (data.getDistrict3() == getaddress.get(i).getChildren().get(j).getChildren().get(f).getValue()) {
                                addressthree.setId(getaddress.get(i).getChildren().get(j).getChildren().get(f).getValue());
                                addressthree.setValue(getaddress.get(i).getChildren().get(j).getChildren().get(f).getLabel());
                                tv_address.setText(getaddress.get(i).getChildren().get(j).getChildren().get(f).getLabel());
                            }
                        }
                    }
                }
            }
        }
        //薪资
        minwage = data.getMinwage();
        maxwage = data.getMaxwage();
        tv_salary.setText(data.getWage_text());
        //期望行业
        for (int i = 0; i < getindustry.size(); i++) {
            // Matches the record's trade id against the flat industry list, filling the holder and
            // label in the same way as nature.
            if (data.getTrade() == getindustry.get(i).getId().intValue()) {
                industry.setId(getindustry.get(i).getId());
                industry.setValue(getindustry.get(i).getName());
                tv_industry.setText(getindustry.get(i).getName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in init and initView by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // token不存在
                if (sp.getValue("token", "").isEmpty()) {
                    // With no stored token the icon opens the phone login screen; otherwise it
                    // calls centre().
                    Intent login = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(login);
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                //弹窗
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            // 求职性质
            case R.id.rl_work:
                // Each picker method must run before showAtLocation, because it builds the new
                // popupWindow that is then shown centred in the window of the tapped row.
                nature();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            // 期望职位
            case R.id.rl_position:
                position();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            // 工作地址
            case R.id.rl_address:
                address();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            // 期望月薪
            case R.id.rl_salary:
                salary();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            // 期望行业
            case R.id.rl_industry:
                industry();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_save:
                // isClick both validates and fills save. The button is disabled before the request
                // so repeated taps cannot send duplicates; handler1 re-enables it only on failure,
                // and on success the activity finishes.
                if (isClick()) {
                    btn_save.setClickable(false);
                    save();
                }
                break;
            case R.id.btn_cancelpay:
                // A missing "id" extra reads as 0, which is treated as no stored record. Only a
                // nonzero id is deleted, and the button stays disabled until handler2 answers.
                int id = getIntent().getIntExtra("id", 0);
                if (id != 0) {
                    btn_cancelpay.setClickable(false);
                    delete(id);
                } else {
                    shoTost("此数据不存在");
                }
                break;
        }
    }

    /**
     * 验证
     */
    private boolean isClick() {
        // Validation checks the visible labels, not the Loop ids, in this order: nature, position,
        // address, salary, then industry. The first empty one shows a toast and returns false
        // before save is touched.
        if (tv_work.getText().toString().isEmpty()) {
            shoTost("请选择求职性质");
            return false;
        }
        if (tv_position.getText().toString().isEmpty()) {
            shoTost("请选择期望职位");
            return false;
        }
        if (tv_address.getText().toString().isEmpty()) {
            shoTost("请选择工作地址");
            return false;
        }
        if (tv_salary.getText().toString().isEmpty()) {
            shoTost("请选择期望薪资");
            return false;
        }
        if (intention.getTrade().getIs_display() == 1 && intention.getTrade().getIs_require() == 1) {
            if (tv_industry.getText().toString().isEmpty()) {
                shoTost("请选择期望行业");
                return false;
            }
        }
        //保存数据
        save.setId(getIntent().getIntExtra("id", 0));
        // Every label is written together with its Loop holders, whether by a picker or by info(),
        // so a non-empty label means the matching ids were set as well.
        save.setDistrict1(addressone.getId());
        save.setDistrict2(addresstwo.getId());
        save.setDistrict3(addressthree.getId());
        save.setCategory1(postionone.getId());
        save.setCategory2(postiontwo.getId());
        save.setCategory3(postionthree.getId());
        save.setMinwage(minwage);
        save.setMaxwage(maxwage);
        save.setNature(nature.getId());
        if (!tv_industry.getText().toString().isEmpty()) {
            save.setTrade(industry.getId());
        }
        return true;
    }

    /**
     * 求职性质弹窗
     */
    public void nature() {
        //判断键盘和弹窗的状态
        if (isShowing(IntentionActivity.this)) {//展开
            //隐藏键盘
            if (IntentionActivity.this.getCurrentFocus() != null) {
                // Both null checks run before hiding the keyboard, so a screen with no focused
                // view or no window token simply skips it. isShowing gates the whole step.
                if (IntentionActivity.this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) IntentionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(IntentionActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // Each call inflates a new content view and a new PopupWindow; nothing from an earlier
        // popup is reused.
        LayoutInflater mLayoutInflater = LayoutInflater.from(IntentionActivity.this);
        // 使用布局文件layout的布局文件作为popuwindow的contentView
        View view = mLayoutInflater.inflate(R.layout.dialog_list, null, false);
        //分辨率的适配器
        SupportMultipleScreensUtil.scale(view);
        // 实例化一个PopupWondow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a transparent background and outside touch enabled, touches outside the content
        // dismiss the popup. The grey view, at alpha 80 of 255, also dismisses when tapped.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 灰色背景的布局
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Options are copied into TypeName rows with the id turned into a string; the click
        // handler parses it back, so id 3 becomes "3" and then 3 again.
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < getnature.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId("" + getnature.get(i).getId());
            typeName.setName(getnature.get(i).getName());
            info.add(typeName);
        }
        //初始化RecycleView对象
        RecyclerView rlv_data = (RecyclerView) view.findViewById(R.id.rlv_data);
        //创建GridLayoutManager对象
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_data.setLayoutManager(manager);
        //设置适配器
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter);
        //设置点击某一项的事件监听
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A pick sets the label and the nature holder together, then closes the popup.
                tv_work.setText(info.get(postion).getName());
                nature.setId(Integer.parseInt(info.get(postion).getId()));
                nature.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 期望职位
     */
    public void position() {
        //判断键盘和弹窗的状态
        if (isShowing(IntentionActivity.this)) {//展开
            //隐藏键盘
            if (IntentionActivity.this.getCurrentFocus() != null) {
                if (IntentionActivity.this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) IntentionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(IntentionActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        // MethodUtils.select is static and is also used by the address picker, so it is cleared on
        // open to stop a path left by the other picker from leaking in.
        MethodUtils.select.clear();
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // 使用布局文件layout的布局文件作为popuwindow的contentView
        View view = mLayoutInflater.inflate(R.layout.dialog_addresstwo, null, false);
        //分辨率的适配器
        SupportMultipleScreensUtil.scale(view);
        // 实例化一个PopupWondow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Height wraps the content, and outside touch is off. The popup closes through the grey
        // view or through a third-level pick, and only that pick updates the position fields.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // 灰色背景的布局
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // The first-level list is filled from the position tree while select is still empty.
        final List<TypeName> info = new ArrayList<>();
        MethodUtils.showtwo(getposition, info);
        // These lists are filled in place later. Their adapters keep the same list objects, so new
        // rows appear after notifyDataSetChanged.
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();

        //初始化RecycleView对象
        final RecyclerView rlv_dataone = (RecyclerView) view.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) view.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) view.findViewById(R.id.rlv_datathree);
        //创建GridLayoutManager对象
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_dataone.setLayoutManager(manager);
        //设置适配器
        PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);
        //创建GridLayoutManager对象
        GridLayoutManager managertwo = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        managertwo.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_datatwo.setLayoutManager(managertwo);
        //设置适配器
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);
        //创建GridLayoutManager对象
        GridLayoutManager managerthree = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        managerthree.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_datathree.setLayoutManager(managerthree);
        //设置适配器
        final PupUtilTwoAdapter adapterthree = new PupUtilTwoAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);
        //设置点击某一项的事件监听
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A first-level click restarts the path: select is cleared and then holds only
                // this item. The path is updated before showtwo refills infotwo, and showtwo is
                // given no row index, so keep this order.
                MethodUtils.select.clear();
                MethodUtils.select.add(info.get(postion));
                MethodUtils.showtwo(getposition, infotwo);
                // item is given the first list before the tapped row is recoloured; afterwards
                // only the tapped row carries the highlight colours.
                MethodUtils.item(rlv_dataone);
                TextView tv_item = view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Background colours mark the active column. A new first-level pick hides the
                // third list, because its options belonged to the earlier path.
                rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_datathree.setVisibility(View.GONE);
                adaptertwo.notifyDataSetChanged();
            }
        });
        //设置点击某一项的事件监听
        adaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Before this tap select holds either [first] or [first, earlier second]. Removing
                // index 1 replaces the earlier second pick, so picking B and then C at level two
                // leaves [A, C].
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(postion));
                // The third list is refilled only after the path has been updated, then the third
                // column is shown and its adapter refreshed.
                MethodUtils.showtwo(getposition, infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_item = view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datathree.setVisibility(View.VISIBLE);
                adapterthree.notifyDataSetChanged();
            }
        });
        //设置点击某一项的事件监听
        adapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Appending the third pick makes select [first, second, third]. The three ids are
                // parsed back from strings into the position holders, and the label is the last
                // element, which is the pick just added. The popup then closes, so this runs once
                // per popup.
                MethodUtils.select.add(infothree.get(postion));
                postionthree.setId(Integer.parseInt(infothree.get(postion).getId()));
                postionthree.setValue(infothree.get(postion).getName());
                postionone.setId(Integer.parseInt(MethodUtils.select.get(0).getId()));
                postionone.setValue(MethodUtils.select.get(0).getName());
                postiontwo.setId(Integer.parseInt(MethodUtils.select.get(1).getId()));
                postiontwo.setValue(MethodUtils.select.get(1).getName());
                tv_position.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 工作地址
     */
    public void address() {
        //判断键盘和弹窗的状态
        if (isShowing(IntentionActivity.this)) {//展开
            //隐藏键盘
            if (IntentionActivity.this.getCurrentFocus() != null) {
                if (IntentionActivity.this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) IntentionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(IntentionActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // Cleared for the same reason as in position(): the static path list is shared by both
        // tree pickers.
        MethodUtils.select.clear();
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // 使用布局文件layout的布局文件作为popuwindow的contentView
        View view = mLayoutInflater.inflate(R.layout.dialog_addresstwo, null, false);
        //分辨率的适配器
        SupportMultipleScreensUtil.scale(view);
        // 实例化一个PopupWondow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same window setup as the position picker: outside touch is off, so only the grey view or
        // a final district pick closes it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // 灰色背景的布局
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        // The first column is built from the address tree while select is empty.
        MethodUtils.showtwo(getaddress, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();

        //初始化RecycleView对象
        final RecyclerView rlv_dataone = (RecyclerView) view.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) view.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) view.findViewById(R.id.rlv_datathree);
        //创建GridLayoutManager对象
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_dataone.setLayoutManager(manager);
        //设置适配器
        PupUtilTwoAdapter adapter = new PupUtilTwoAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);
        //创建GridLayoutManager对象
        GridLayoutManager managertwo = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        managertwo.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_datatwo.setLayoutManager(managertwo);
        //设置适配器
        final PupUtilTwoAdapter adaptertwo = new PupUtilTwoAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);
        //创建GridLayoutManager对象
        GridLayoutManager managerthree = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        managerthree.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_datathree.setLayoutManager(managerthree);
        //设置适配器
        final PupUtilTwoAdapter adapterthree = new PupUtilTwoAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);

        //设置点击某一项的事件监听
        adapter.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MethodUtils.select.clear();
                // A first-level tap restarts the path with only this district, before showtwo
                // refills the second column.
                MethodUtils.select.add(info.get(postion));

                MethodUtils.showtwo(getaddress, infotwo);
                // The first list is passed to item before the tapped row gets its highlight.
                MethodUtils.item(rlv_dataone);
                TextView tv_item = view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datatwo.setVisibility(View.VISIBLE);
                rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Hiding the third column drops options that belonged to the earlier path.
                rlv_datathree.setVisibility(View.GONE);
                adaptertwo.notifyDataSetChanged();
            }
        });
        //设置点击某一项的事件监听
        adaptertwo.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Replaces any earlier second-level district, keeping select at most two entries
                // long before the append below.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(postion));

                // The third column is refilled from the address tree after the path holds two
                // entries.
                MethodUtils.showtwo(getaddress, infothree);
                MethodUtils.item(rlv_datatwo);
                TextView tv_item = view.findViewById(R.id.tv_item);
                tv_item.setTextColor(Color.parseColor("#1787fb"));
                tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                rlv_datathree.setVisibility(View.VISIBLE);
                adapterthree.notifyDataSetChanged();
            }
        });
        //设置点击某一项的事件监听
        adapterthree.setOnItemClickListener(new PupUtilTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The third pick completes the path. The address holders are filled from it and
                // from select entries 0 and 1, and tv_address shows the third-level name.
                MethodUtils.select.add(infothree.get(postion));
                addressthree.setId(Integer.parseInt(infothree.get(postion).getId()));
                addressthree.setValue(infothree.get(postion).getName());
                addressone.setId(Integer.parseInt(MethodUtils.select.get(0).getId()));
                addressone.setValue(MethodUtils.select.get(0).getName());
                addresstwo.setId(Integer.parseInt(MethodUtils.select.get(1).getId()));
                addresstwo.setValue(MethodUtils.select.get(1).getName());
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 期望薪资
     */
    public void salary() {
        //判断键盘和弹窗的状态
        if (isShowing(IntentionActivity.this)) {//展开
            //隐藏键盘
            if (IntentionActivity.this.getCurrentFocus() != null) {
                if (IntentionActivity.this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) IntentionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(IntentionActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // 使用布局文件layout的布局文件作为popuwindow的contentView
        View view = mLayoutInflater.inflate(R.layout.dialog_moneyutil, null, false);
        //分辨率的适配器
        SupportMultipleScreensUtil.scale(view);
        // 实例化一个PopupWondow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches dismiss this picker, as with the list pickers.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 灰色背景的布局
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 拦截内容区域的点击，不关闭弹窗
        LinearLayout ll_box = (LinearLayout) view.findViewById(R.id.ll_box);
        // An empty listener consumes clicks on the content box, so they do not reach the grey view
        // behind it.
        ll_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The steppers start from whatever text the layout holds; the current minwage and maxwage
        // are not loaded into them.
        final TextView iv_define = (TextView) view.findViewById(R.id.iv_define);
        final TextView tv_reduce = (TextView) view.findViewById(R.id.tv_reduce);
        final TextView tv_minmoney = (TextView) view.findViewById(R.id.tv_minmoney);
        final TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        final TextView tv_reducetwo = (TextView) view.findViewById(R.id.tv_reducetwo);
        final TextView tv_maxmoney = (TextView) view.findViewById(R.id.tv_maxmoney);
        final TextView tv_addtwo = (TextView) view.findViewById(R.id.tv_addtwo);
        final LinearLayout ll_mianyi = (LinearLayout) view.findViewById(R.id.ll_mianyi);
        // The ll_mianyi section is always hidden here, leaving only the min and max steppers.
        ll_mianyi.setVisibility(View.GONE);
        // 最小值 减
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Above 15000 the step is 5000, otherwise 500, and the value stops at exactly
                // 1000. So 20000 becomes 15000, 15000 becomes 14500, 1500 becomes 1000, and 1000
                // stays. This handler never changes max.
                if (Integer.parseInt(tv_minmoney.getText().toString()) > 15000) {
                    tv_minmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) - 5000));
                } else {
                    if (!tv_minmoney.getText().toString().equals("1000")) {
                        tv_minmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) - 500));
                    }
                }

            }
        });
        //最小值 加
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at exactly 95000. Min rises by 5000 at or above 15000, otherwise by 500,
                // and max is then overwritten with one step above the new min, the step chosen
                // from the new min. So 3000 gives min 3500 and max 4000, 14500 gives 15000 and
                // 20000, and 15000 gives 20000 and 25000. Any higher max is replaced.
                if (!tv_minmoney.getText().toString().equals("95000")) {
                    if (Integer.parseInt(tv_minmoney.getText().toString()) >= 15000) {
                        tv_minmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) + 5000));
                        tv_maxmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) + 5000));
                    } else {
                        tv_minmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) + 500));
                        if (Integer.parseInt(tv_minmoney.getText().toString()) >= 15000) {
                            tv_maxmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) + 5000));
                        } else {
                            tv_maxmoney.setText("" + (Integer.parseInt(tv_minmoney.getText().toString()) + 500));
                        }
                    }
                }

            }
        });
        // 最大值 减
        tv_reducetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Max minus does nothing when the step would bring max to min or below, so with a
                // min of 3000 a max of 3500 stays. Otherwise the step is 5000 above 15000 and 500
                // at or below it, e.g. 20000 goes to 15000 and 15000 goes to 14500.
                if (Integer.parseInt(tv_maxmoney.getText().toString()) - (Integer.parseInt(tv_maxmoney.getText().toString()) > 15000 ? 5000 : 500) > Integer.parseInt(tv_minmoney.getText().toString())) {
                    // Reached only when the step passes the check above; the branch repeats that
                    // check's step choice.
                    if (Integer.parseInt(tv_maxmoney.getText().toString()) > 15000) {
                        tv_maxmoney.setText("" + (Integer.parseInt(tv_maxmoney.getText().toString()) - 5000));
                    } else {
                        tv_maxmoney.setText("" + (Integer.parseInt(tv_maxmoney.getText().toString()) - 500));
                    }
                }
            }
        });
        //最大值 加
        tv_addtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at exactly 100000. At or above 15000 the step is 5000, below it 500, so
                // 14500 goes to 15000 and then to 20000. Max plus does not check against min.
                if (!tv_maxmoney.getText().toString().equals("100000")) {
                    if (Integer.parseInt(tv_maxmoney.getText().toString()) >= 15000) {
                        tv_maxmoney.setText("" + (Integer.parseInt(tv_maxmoney.getText().toString()) + 5000));
                    } else {
                        tv_maxmoney.setText("" + (Integer.parseInt(tv_maxmoney.getText().toString()) + 500));
                    }
                }

            }
        });
        //确定
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm parses both texts into the wage fields and builds the label, so 3000 and
                // 4000 give "3000~4000/月". isClick later sends these two values.
                minwage = Integer.parseInt(tv_minmoney.getText().toString());
                maxwage = Integer.parseInt(tv_maxmoney.getText().toString());
                tv_salary.setText(minwage + "~" + maxwage + "/月");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 期望行业
     */
    public void industry() {
        //判断键盘和弹窗的状态
        if (isShowing(IntentionActivity.this)) {//展开
            //隐藏键盘
            if (IntentionActivity.this.getCurrentFocus() != null) {
                if (IntentionActivity.this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) IntentionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(IntentionActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(IntentionActivity.this);
        // 使用布局文件layout的布局文件作为popuwindow的contentView
        View view = mLayoutInflater.inflate(R.layout.dialog_list, null, false);
        //分辨率的适配器
        SupportMultipleScreensUtil.scale(view);
        // 实例化一个PopupWondow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same full-screen, outside-dismiss setup as the nature picker.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 灰色背景的布局
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Options come from the trade list loaded by selectinfo; the ids are stored as strings and
        // parsed back on click.
        final List<TypeName> info = new ArrayList<>();
        for (int i = 0; i < getindustry.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId("" + getindustry.get(i).getId());
            typeName.setName(getindustry.get(i).getName());
            info.add(typeName);
        }
        //初始化RecycleView对象
        RecyclerView rlv_data = (RecyclerView) view.findViewById(R.id.rlv_data);
        //创建GridLayoutManager对象
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rlv_data.setLayoutManager(manager);
        //设置适配器
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_data.setAdapter(adapter);
        //设置点击某一项的事件监听
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A pick fills the label and the industry holder; isClick sends this id only while
                // the label is non-empty.
                tv_industry.setText(info.get(postion).getName());
                industry.setId(Integer.parseInt(info.get(postion).getId()));
                industry.setValue(info.get(postion).getName());
                popupWindow.dismiss();
            }
        });
    }

    //加载网络数据
    private void selectinfo() {
        // One GET returns all four option types; the comma-separated type names match the keys the
        // load handler reads.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=jobNature,jobcategory,citycategory,trade");
        // The stored token is sent as the user-token header and is an empty string when logged
        // out.
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The reply goes to handler, which was created on the thread that built this activity, so
        // its callback runs there and may touch views.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Handles the save reply: code 200 closes the screen. Any other code, or a failed delivery,
     * shows a message and re-enables the save button that onClick disabled.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("intention:", "" + tisp.getData());
                switch (tisp.getCode()) {
                    case 200:
                        finish();
                        break;
                    default:
                        shoTost(tisp.getMessage());
                        btn_save.setClickable(true);
                        break;
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                btn_save.setClickable(true);
            }
            return false;
        }
    });

    //添加
    private void save() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/intentionSave");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The body is the JSON form of save as isClick last filled it, so this must run only after
        // isClick has returned true.
        params.setBodyContent(JSON.toJSONString(save));
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Handles the delete reply the same way as the save reply, re-enabling the delete button on
     * any failure.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("intention:", "" + tisp.getData());
                switch (tisp.getCode()) {
                    case 200:
                        finish();
                        break;
                    default:
                        shoTost(tisp.getMessage());
                        btn_cancelpay.setClickable(true);
                        break;
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                btn_cancelpay.setClickable(true);
            }
            return false;
        }
    });

    //删除
    private void delete(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/intentionDelete");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The record id goes as a request parameter, not as a JSON body.
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

}
