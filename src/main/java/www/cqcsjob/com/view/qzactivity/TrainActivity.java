/*
 * Edits one training-history entry of a resume. The form starts blank for a new entry or is
 * prefilled from a JSON record passed in the launching intent. Start and end months are picked in
 * a popup with two scroll wheels: their listeners write the shared year and mooth fields, and the
 * confirm button copies those into a date label. Saving runs isClick first, which validates the
 * form and fills the shared TrainPost bean; save then posts that bean as JSON, while delete posts
 * only the intent's id. Each request answers on its own Handler, which closes the screen on server
 * code 200 and otherwise re-enables the button it disabled.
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
import www.cqcsjob.com.bean.personal.TrainPost;
import www.cqcsjob.com.bean.resumededetails.TrainingGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class TrainActivity extends BaseActivity {
    private LinearLayout ll_back;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private TextView tv_menuname;
    private EditText et_name,et_course,et_context;
    private TextView tv_start,tv_end;
    private RelativeLayout rl_start,rl_end;
    private TextView btn_save,btn_delete;
    LoopView loopView_year,loopView_mooth;//年、月选择器
    List<Loop> list_year=new ArrayList<>();
    List<Loop> list_mooth=new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Last year and month chosen on the wheels. initData resets them to the current date every
     * time the picker opens, so confirming without scrolling writes the current month.
     */
    int year,mooth;
    /**
     * Record parsed from the "data" extra. It is only set when type is not 1, so info must not run
     * for a new entry.
     */
    private TrainingGet data;
    /**
     * Intent extra "type": 1 opens an empty form with no delete button. Any other value, including
     * the default 0, loads an existing record.
     */
    private int type;
    /**
     * Request body filled by isClick and sent by save. The same instance is overwritten on every
     * save attempt.
     */
    private TrainPost save=new TrainPost();
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_train);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout) findViewById(R.id.ll_back);
        tv_menuname =(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("培训经历");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=(ImageView)findViewById(R.id.iv_righttwo);
        // An empty stored token counts as logged out. The same test picks this icon and, in
        // onClick, whether the icon opens the login screen or calls centre.
        if(sp.getValue("token", "").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right =(ImageView)findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }
    private void initView() {
        rl_start=(RelativeLayout)findViewById(R.id.rl_start);
        rl_end=(RelativeLayout)findViewById(R.id.rl_end);
        et_name=(EditText)findViewById(R.id.et_name);
        et_course=(EditText)findViewById(R.id.et_course);
        tv_start=(TextView)findViewById(R.id.tv_start);
        tv_end=(TextView)findViewById(R.id.tv_end);
        et_context=(EditText)findViewById(R.id.et_context);
        btn_save=(TextView)findViewById(R.id.btn_save);
        btn_delete=(TextView)findViewById(R.id.btn_delete);
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        type=getIntent().getIntExtra("type",0);
        if(type==1){
            btn_delete.setVisibility(View.GONE);
        }
        else {
            data= JSON.parseObject(getIntent().getStringExtra("data"), TrainingGet.class);
            info();
            btn_delete.setVisibility(View.VISIBLE);
        }

    }



    public void info() {
        et_name.setText(data.getAgency());
        et_course.setText(data.getCourse());
        tv_start.setText(TimeUtil.getTimeString(data.getStarttime(),"yyyy-MM"));
        // Todate 1 marks an entry with no end month and is shown as an empty end label. isClick
        // maps an empty label back to 1, so the flag survives an edit.
        if(data.getTodate()==1){
            tv_end.setText("");
        }else {
            tv_end.setText(TimeUtil.getTimeString(data.getEndtime(),"yyyy-MM"));
        }

        et_context.setText(data.getDescription());
    }


    @Override
    public void onClick(View v) {
        Intent intent =getIntent();
        switch (v.getId()){
            case R.id.ll_back:
                // Back is the only exit that sets a result: code 6 with extra type 3 on the
                // launching intent. Finishing after a save or delete sets no result here.
                intent.putExtra("type",3);
                setResult(6, intent);
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo:
                if(sp.getValue("token", "").isEmpty()){
                    startActivity(new Intent(mContext,QZphoneLoginActivity.class));
                }
                else{
                    centre();
                }
                break;
            case R.id.rl_start:
                // time rebuilds and assigns popupWindow, so it must run before showAtLocation. The
                // argument 1 or 2 chooses which label the confirm button writes.
                time(1);
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_end:
                time(2);
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_save:
                if(isClick()){
                    // Stays disabled until handler1 answers, so repeated taps cannot send
                    // duplicate saves. handler1 re-enables it on any failure.
                    btn_save.setClickable(false);
                    save();

                }
                break;
            case R.id.btn_delete:
                // 0 is the default when the "id" extra is absent and means there is no stored
                // record to delete.
                int id=getIntent().getIntExtra("id",0);
                if(id!=0){
                    btn_delete.setClickable(false);
                    delete(id);
                }
                else {
                    shoTost("此数据不存在");
                }
                break;
           }
    }

    /**
     * Checks the required fields in order and stops at the first empty one with a toast; the end
     * time is optional. The save bean is filled only when every check passes, so it is current
     * whenever save runs.
     */
    private boolean isClick() {
        if(et_name.getText().toString().isEmpty()){
            shoTost("请填写培训机构");
            return false;
        }
        if(et_course.getText().toString().isEmpty()){
            shoTost("请填写培训课程");
            return false;
        }
        if(tv_start.getText().toString().isEmpty()){
            shoTost("请选择开始时间");
            return false;
        }
        if(et_context.getText().toString().isEmpty()){
            shoTost("请填写培训内容");
            return false;
        }
        // A new entry is sent with id 0 because no "id" extra is given.
        save.setId(getIntent().getIntExtra("id",0));
        save.setAgency(et_name.getText().toString());
        save.setCourse(et_course.getText().toString());
        save.setDescription(et_context.getText().toString());
        save.setStarttime(tv_start.getText().toString());
        save.setEndtime(tv_end.getText().toString());
        // An empty end label is sent as todate 1, together with an empty endtime string.
        if(tv_end.getText().toString().isEmpty()){
            save.setTodate(1);
        }else {
            save.setTodate(0);
        }
        return true;
    }

    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Any what other than 1 is treated as a failed request. A what of 1 carries the
            // response body as text in msg.obj.
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                btn_save.setClickable(true);
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("appdev:", data.getData() + "");
                if (data.getCode()==200) {
                   finish();
                } else {
                    shoTost(data.getMessage());
                    btn_save.setClickable(true);
                }
            }
            return false;
        }
    });

    public void time(final int type){
        // Hides the soft keyboard first so it does not cover the wheels. This only happens when
        // the focused view has a window token.
        if (isShowing(this)) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_time, null, false);
        SupportMultipleScreensUtil.scale(menuView);
        // A new full-screen, focusable popup is created on every call. The most recent one is the
        // instance that onClick shows and the inner listeners dismiss.
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view=  menuView.findViewById(R.id.view);
        // Dims the backing view to alpha 80 out of 255. Tapping it dismisses the popup without
        // changing either label.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Only the end picker shows the tv_day option. It clears the end label, which isClick then
        // saves as todate 1.
        if(type==2){
            TextView textView =(TextView) menuView.findViewById(R.id.tv_day);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_end.setText("");
                    popupWindow.dismiss();
                }
            });
        }
         TextView iv_define=(TextView)menuView.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==1){
                    // The month is not zero-padded: year Y with month 3 is written as "Y-3".
                    tv_start.setText(year+"-"+mooth);
                }else{
                    tv_end.setText(year+"-"+mooth);
                }
                popupWindow.dismiss();
            }
        });
        loopView_year =(LoopView) menuView.findViewById(R.id.loopView_year);
        loopView_mooth =(LoopView) menuView.findViewById(R.id.loopView_mooth);
        // initData fills the wheels and resets year and mooth before initEvent attaches the
        // listeners that update them.
        initData();
        initEvent(0);
    }
    public int getMooth(){
        return TimeUtil.getTimeInt("M");
    }
    public int getYear(){
        return TimeUtil.getTimeInt("yyyy");
    }
    private void initData() {
        year=getYear();
        mooth=getMooth();
        list_year.clear();
        // With current year Y this builds Y-70 through Y, 71 entries, so no future year can be
        // picked.
        for (int i=year-70;i<year+1;i++){
            Loop loop=new Loop();
            loop.setValue(i+"");
            list_year.add(loop);
        }
        loopView_year.setItems(list_year);
        // The match is always the last entry, index 70, so the wheel opens on the current year.
        for (int i=0;i<list_year.size();i++){
            if(Integer.parseInt(list_year.get(i).getValue())==getYear()){
                loopView_year.setCurrentPosition(i);
            }
        }
        list_mooth.clear();
        for (int i=1;i<13;i++){
            Loop loop=new Loop();
            loop.setValue(i+"");
            list_mooth.add(loop);
        }
        loopView_mooth.setItems(list_mooth);
        // Months 1 to 12 sit at positions 0 to 11, so month 3 selects position 2.
        loopView_mooth.setCurrentPosition(getMooth()-1);
    }

    /**
     * Only case 0 attaches listeners, and time always passes 0.
     */
    private void initEvent(int type) {
        switch (type){
            case 0:
                loopView_year.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        year=Integer.parseInt(item.getValue());
                    }
                });
                loopView_mooth.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Loop item) {
                        mooth=Integer.parseInt(item.getValue());
                    }
                });
                break;
        }
    }

    private void save() {
         NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/trainingSave");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform","app");
        // The body is the whole save bean serialized as JSON, so isClick must have filled it
        // first.
        params.setBodyContent(JSON.toJSONString(save));
        HttpUtil.HttpsPostX(handler1, params, "UTF-8",1,-1);
    }

    /**
     * Same flow as handler1, but for the delete request, so on failure it re-enables btn_delete
     * instead of btn_save.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                btn_delete.setClickable(true);
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("appdev:", data.getData() + "");
                if (data.getCode()==200) {
                   finish();
                } else {
                    shoTost(data.getMessage());
                    btn_delete.setClickable(true);
                }
            }
            return false;
        }
    });
    private void delete(int id) {
         NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/trainingDelete");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform","app");
        // Delete sends only the id as a parameter, not a JSON body.
        params.addParameter("id",id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8",1,-1);
    }
}
