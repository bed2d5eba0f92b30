/*
 * Lists the user's job intentions (at most three), lets the user add or edit one in
 * IntentionActivity, and sets the current job status from a wheel picker in a popup. initView
 * fetches the status options into getcurrent through handler1. onResume refetches the intention
 * list through handler, which stores it in info and redraws the rows and the count label. The
 * status popup is rebuilt from getcurrent on each tap, and confirming posts the chosen status id,
 * whose reply goes to handler2. field, a template whose trade entry is marked required and
 * displayed, is sent as JSON to IntentionActivity for both adding and editing.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Loop;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.IntentionlistGet;
import www.cqcsjob.com.bean.resumededetails.FieldintentionGet;
import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;
import www.cqcsjob.com.bean.resumededetails.IntentionGet;
import www.cqcsjob.com.loopview.LoopView;
import www.cqcsjob.com.loopview.OnItemSelectedListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 求职意向列表
 */
public class IntentionlistActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private RelativeLayout rl_jobstatus;
    private TextView tv_jobstatus;
    private PopupWindow popupWindow;
    /**
     * Wheel picker inside the status popup; it is reassigned each time state builds a new popup.
     */
    LoopView lv_current;
    private LinearLayout ll_jobinfo;
    private TextView btn_add;

    /**
     * Last intention-list reply. btn_add opens the editor only once this holds a non-null item
     * list with fewer than three entries.
     */
    private IntentionlistGet info = new IntentionlistGet();
    private FieldintentionGet field = new FieldintentionGet();
    private FieldtwoGet fieldtwo = new FieldtwoGet();
    private List<Education> getcurrent = new ArrayList<>();
    List<Loop> listcurrent = new ArrayList<>();
    /**
     * Status chosen in the picker. It starts as the first option when the popup is built and is
     * replaced by the picker listener as the user scrolls.
     */
    Loop current = new Loop();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_intentionlist);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }
    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("求职意向");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }
    private void initView() {
        // The trade entry has is_require and is_display both set to 1, and field is passed
        // unchanged to the editor.
        fieldtwo.setIs_require(1);
        fieldtwo.setIs_display(1);
        field.setTrade(fieldtwo);

        rl_jobstatus = (RelativeLayout) findViewById(R.id.rl_jobstatus);
        tv_jobstatus = (TextView) findViewById(R.id.tv_jobstatus);
        ll_jobinfo = (LinearLayout) findViewById(R.id.ll_jobinfo);
        btn_add=findViewById(R.id.btn_add);

        rl_jobstatus.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        // Status options are fetched only here. The popup reads whatever getcurrent holds when
        // opened, so it shows no options if the reply has not arrived.
        selectinfo();
    }
    //控件数据数据
    private void addintention(List<IntentionGet> list){
        // Rows are rebuilt from scratch on each reply, so a refetch in onResume does not duplicate
        // them.
        ll_jobinfo.removeAllViews();
        for(int i=0;i<list.size();i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_intention, null, false);
            ((TextView)view.findViewById(R.id.tv_title)).setText(list.get(i).getCategory_text());

            ((TextView)view.findViewById(R.id.tv_info)).setText(list.get(i).getWage_text()+
                    "/月，"+list.get(i).getNature_text()+"，"+list.get(i).getTrade_text());
            SupportMultipleScreensUtil.scale(view);
            // finalI captures the loop index for the listener, which opens the editor with type 2,
            // the item's id and the item itself as JSON.
            final int finalI = i;
            ((RelativeLayout)view.findViewById(R.id.rl_edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,IntentionActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("id",list.get(finalI).getId());
                    intent.putExtra("intention", JSON.toJSONString(field));
                    intent.putExtra("data",JSON.toJSONString(list.get(finalI)));
                    startActivity(intent);
                }
            });
            ll_jobinfo.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_add://添加求职意向

                // The limit of three is checked against the current list. Adding sends type 1 and
                // id 0, with only the field template.
                if(info.getItems() !=null && info.getItems().size()<3){
                    Intent intent = new Intent(mContext,IntentionActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("id",0);
                    intent.putExtra("intention", JSON.toJSONString(field));
                    startActivity(intent);
                }else {
                    shoTost("最多只能添加三条");
                }
                break;
            case R.id.rl_jobstatus://求职状态
                // state builds a fresh popup every time before it is shown here.
                state();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
        }
    }

    //求职状态选项
    private void state() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_worktime, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true); //设置可以点击
        popupWindow.setTouchable(true);
        View view1 = view.findViewById(R.id.view);
        // Alpha 80 out of 255 makes the backdrop semi-transparent; tapping it closes the popup
        // without saving.
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("求职状态");
        TextView iv_define = view.findViewById(R.id.iv_define);
        iv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming shows the chosen label at once and posts that option's id to the
                // server.
                tv_jobstatus.setText(current.getValue());
                currentSave(current.getId());
                popupWindow.dismiss();
            }
        });

        lv_current = (LoopView) view.findViewById(R.id.lv_worktime);

        statedata();
        initEvent(0);

    }
    //求职状态数据
    private void statedata() {
        listcurrent.clear();
        // Each pass resets current to the first option, so with any options the default matches
        // setCurrentPosition(0). With no options, current keeps its previous value.
        for (int i = 0; i < getcurrent.size(); i++) {
            current.setId(getcurrent.get(0).getId());
            current.setValue(getcurrent.get(0).getName());

            Loop list2 = new Loop();
            list2.setId(getcurrent.get(i).getId());
            list2.setValue(getcurrent.get(i).getName());
            listcurrent.add(list2);
        }
        lv_current.setItems(listcurrent);
        lv_current.setCurrentPosition(0);
    }

    //数据接收
    private void initEvent(int ispan) {
        // Only ispan 0 is handled: the listener stores the picked Loop in current for the confirm
        // button.
        if (ispan == 0) {
            lv_current.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(Loop data) {
                    current = data;
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes the list reflect edits and additions made in
        // IntentionActivity.
        intentions();
    }

    //求职意向列表
    private void intentions() {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/intentionList");
        netParams.addHeader("user-token", sp.getValue("token",""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 在这里处理解析数据
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("response:",""+tisp.getData());
                    if (tisp.getCode() == 200) {
                        // info is replaced as a whole. If its items are null, the old rows and the
                        // count label stay as they were.
                        info = JSON.parseObject(tisp.getData(),IntentionlistGet.class);
                        tv_jobstatus.setText(info.getCurrent_text());
                        if (info.getItems() != null){
                            addintention(info.getItems());
                            // The label shows the current count out of three; for example, two
                            // items give 2/3.
                            btn_add.setText("添加求职意向("+info.getItems().size()+"/3)");
                        }
                    }else {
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

    private void selectinfo() {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/classify/index?type=current");
        netParams.addHeader("user-token", sp.getValue("token",""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, netParams, "UTF-8", 1, -1);
    }
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 在这里处理解析数据
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("response:",""+tisp.getData());
                    if (tisp.getCode() == 200) {
                        // TypeReference keeps the generic element type, so fastjson builds a list
                        // of Education objects.
                        getcurrent =JSON.parseObject(tisp.getData(), new TypeReference<List<Education>>() {});

                    }else {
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
/**
 * 保存 求职状态
 */
    private void currentSave(int id){
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/resume/currentSave");
        netParams.addHeader("user-token", sp.getValue("token",""));
        netParams.addHeader("platform", "app");
        // Sends the id of the chosen status option as the current parameter.
        netParams.addParameter("current",id);
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 在这里处理解析数据
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("response:",""+tisp.getData());
                    // A successful save needs no further action; only an error code shows the
                    // server message.
                    if (tisp.getCode() == 200) {

                    }else {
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
