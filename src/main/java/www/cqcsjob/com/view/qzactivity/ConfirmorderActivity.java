/*
 * Confirms an order for one of two paid resume services, chosen by the "type" extra: 1 pins the
 * resume to the top and 2 adds a highlighted tag. The service details arrive as JSON in the "info"
 * extra. initView shows them, loads the tag choices when the type is 2, and asks the server for
 * the resume's current state, which sets canBuy. The text of btn_pay also acts as state: "立即购买"
 * (buy now) opens the WeChat/Alipay chooser popup, while any other label pays at once with points.
 * pay() posts the order and passes the returned parameter to PayHelper, and a successful payment
 * by either path opens OrderActivity.
 */
package www.cqcsjob.com.view.qzactivity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.ServiceInfoGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.resumededetails.EditResumeGet;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * Views are bound in init and initView, and every listener registered with this is handled in
 * onClick below.
 */
public class ConfirmorderActivity extends BaseActivity {
    //确认订单：简历置顶或醒目标签

    private ImageView iv_logo,iv_right,iv_righttwo;
    private TextView tv_title,tv_tisp,tv_titlecon,tv_money,tv_type,tv_yfmoney,btn_pay;
    private LinearLayout ll_back, ll_label;
    private FlowView fv_context;
    private RelativeLayout rl_points;
    private CheckBox cb_select;
    /**
     * WeChat API handle, created and registered in initVariable. pay() passes it to PayHelper for
     * wxpay orders.
     */
    private IWXAPI msgApi;
    private TextView tv_menuname;
    /**
     * Shared by popupay and addname. Each call replaces it with a new window, so a caller must
     * build the window before calling showAtLocation.
     */
    private PopupWindow popupWindow;
    /**
     * Tag labels shown in fv_context. After loading, the "自定义" (custom) item is kept as the last
     * entry.
     */
    private List<String> tag = new ArrayList<>();
    /**
     * Selected positions in fv_context. It holds at most one index, because every selection clears
     * the list before adding.
     */
    private List<Integer> select = new ArrayList<>();
    /**
     * Tag text sent as tag_text for type 2. It stays null until the user picks a tag or types one.
     */
    private String selecttag;
    private ServiceInfoGet infoGet = new ServiceInfoGet();
    /**
     * Stays true until the resume detail reply says the service is already active. While it is
     * false, btn_pay only shows a toast.
     */
    private boolean canBuy = true;
    /**
     * 1 means resume pinning and 2 means highlighted tag. pay() treats any value other than 1 as a
     * tag order.
     */
    private int type;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_confirmorder);
        JTApplication.getInstance().addActivity(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // init binds the header bar and initView binds the order content; both need the layout set
        // above.
        init();
        initView();
    }


    /**
     * Builds the header bar: the title, a login-state icon chosen by the token, and the menu icon.
     * All three clicks go to onClick.
     */
    private void init(){
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("确认订单");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        //是否登录显示不同图标
        if (sp.getValue("token","").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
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

    private void initView(){
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tisp = (TextView) findViewById(R.id.tv_tisp);
        ll_label = (LinearLayout) findViewById(R.id.ll_label);
        fv_context = (FlowView) findViewById(R.id.fv_context);
        tv_titlecon = (TextView) findViewById(R.id.tv_titlecon);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rl_points = (RelativeLayout) findViewById(R.id.rl_points);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        // The checkbox is disabled, so it changes only through the tv_type click handler, which
        // sets both its checked state and its background image.
        cb_select.setFocusable(false);
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        tv_yfmoney = (TextView) findViewById(R.id.tv_yfmoney);
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);

        // The parsed object replaces the default ServiceInfoGet, and integral() reads it straight
        // away below.
        infoGet = JSON.parseObject(getIntent().getStringExtra("info"), ServiceInfoGet.class);
        //确认是哪个页面跳转过来的 1简历置顶2求职标签
        type =getIntent().getIntExtra("type",1);

        if (type == 1) {
            //简历置顶
            ll_label.setVisibility(View.GONE);
            iv_logo.setBackgroundResource(R.mipmap.listlogotwo);
            tv_titlecon.setText("简历置顶");
        }else if (type == 2) {
            //求职签
            select();
            ll_label.setVisibility(View.VISIBLE);
            iv_logo.setBackgroundResource(R.mipmap.listlogo);
            tv_titlecon.setText("醒目标签");
        }

        integral();

        //获取当前简历状态 true可购买
        getdata();
    }


    //积分
    private void integral(){
        tv_title.setText(infoGet.getName());
        tv_money.setText(infoGet.getExpense());

        // The points deduction row appears only when the service reports 1 for it; otherwise the
        // price stays at the full expense.
        if (infoGet.getEnable_points_deduct() == 1) {
            rl_points.setVisibility(View.VISIBLE);
            tv_type.setText("可使用"+infoGet.getEnable_points_deduct_points()+"积分抵用"+infoGet.getEnable_points_deduct_expense()+"元");
            cb_select.setVisibility(View.VISIBLE);
            // Tapping the text toggles the deduction. Checking it shows the after-deduction price
            // and, when that price is exactly "0", relabels btn_pay "立即兑换" so the next tap pays at
            // once. Unchecking restores "立即购买" and the full price.
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_select.isChecked()) {
                        cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                        cb_select.setChecked(false);
                        btn_pay.setText("立即购买");
                        tv_yfmoney.setText(infoGet.getExpense());

                    }else {
                        cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                        cb_select.setChecked(true);
                        // This is a string comparison, so only the exact text "0" counts. A price
                        // of "5", for example, keeps the existing label, so the user still goes
                        // through the payment chooser, and pay() sends the points because the box
                        // is checked.
                        if (infoGet.getAfter_deduct_expense().equals("0")) {
                            btn_pay.setText("立即兑换");
                        }
                        tv_yfmoney.setText(infoGet.getAfter_deduct_expense());
                    }
                }
            });
        }else {
            rl_points.setVisibility(View.GONE);
        }
        // Runs once at setup, so the amount to pay starts at the full price.
        tv_yfmoney.setText(infoGet.getExpense());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                //是否已经登录
                if(sp.getValue("token","").isEmpty()){
                    //未登录
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    //已经登录 显示个人中心
                    centre();
                }
                break;
            case R.id.btn_pay:
                // canBuy is set by the getdata() reply; until that reply arrives it is still true.
                if (canBuy) {
                    if (type == 2) {
                        // For tag orders a tag must be chosen first; selecttag is null until one
                        // is picked.
                        if (selecttag == null || selecttag.isEmpty()) {
                            shoTost("请选择标签");
                        }else {
                            // The label decides the path. "立即购买" builds the payment chooser with
                            // popupay() and then shows it. Any other label pays immediately with
                            // points and passes "alipay" as the payment value.
                            if (btn_pay.getText().toString().equals("立即购买")) {
                                popupay();
                                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                            }else {
                                pay("alipay");
                            }
                        }
                    }else {
                        if (btn_pay.getText().toString().equals("立即购买")) {
                            popupay();
                            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        }else {
                            pay("alipay");
                        }
                    }
                }else {
                    // The service is already active; the toast text depends on the type.
                    if (type == 2) {
                        shoTost("当前简历已设置。");
                    }else {
                        shoTost("当前简历已置顶");
                    }

                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    //创建对话框
    public void popupay() {
        // Builds a full-screen payment chooser, stores it in popupWindow, and leaves showing it to
        // the caller.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(v);
        popupWindow = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Dims the backdrop view to alpha 80 out of 255, roughly 31% opacity.
        v.findViewById(R.id.view).getBackground().setAlpha(80);
        ImageView iv_colse = (ImageView) v.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_yfmoney = (TextView) v.findViewById(R.id.tv_yfmoney);
        // The local tv_yfmoney shadows the field, so this.tv_yfmoney is the order screen's view.
        // The popup therefore repeats the amount currently shown, with or without the points
        // deduction.
        tv_yfmoney.setText(this.tv_yfmoney.getText().toString());

        RelativeLayout rl_weixin = (RelativeLayout) v.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = (RelativeLayout) v.findViewById(R.id.rl_zhifubao);
        // These local checkboxes shadow the select list field. They are disabled, so only the two
        // row clicks change them, and each row click checks its own box and clears the other.
        final CheckBox select = (CheckBox) v.findViewById(R.id.cb_select);
        final CheckBox selecttwo = (CheckBox) v.findViewById(R.id.cb_selecttwo);
        select.setEnabled(false);
        select.setFocusable(false);
        select.setClickable(false);
        selecttwo.setEnabled(false);
        selecttwo.setFocusable(false);
        selecttwo.setClickable(false);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                selecttwo.setChecked(false);

                select.setBackgroundResource(R.mipmap.xuanzhong);
                select.setChecked(true);
            }
        });

        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select.setBackgroundResource(R.mipmap.weixuanzhong);
                select.setChecked(false);

                selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                selecttwo.setChecked(true);
            }
        });

        // This local btn_pay shadows the field, so the listener belongs to the popup's own pay
        // button.
        TextView btn_pay = (TextView) v.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    if (selecttag.isEmpty()) {
                        shoTost("请选择标签");
                        return;
                    }
                }

                // The WeChat box maps to payment "wxpay" and the Alipay box to "alipay". If
                // neither is checked, the user is asked to choose a payment method.
                if (select.isChecked()) {
                    //微信
                    pay("wxpay");
                }else if (selecttwo.isChecked()) {
                    //支付宝
                    pay("alipay");
                }else {
                    shoTost("请选择支付方式");
                }

            }
        });
    }

    //创建对话框
    public void addname() {
        // Builds the custom-tag dialog. Like popupay, it only assigns popupWindow; the flow click
        // listener shows the window right after.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_label, null, false);
        SupportMultipleScreensUtil.scale(v);
        popupWindow = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        v.findViewById(R.id.view).getBackground().setAlpha(80);

        final EditText et_name = (EditText) v.findViewById(R.id.et_name);

        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_save = (TextView) v.findViewById(R.id.tv_save);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected, and the 5-character limit is counted on the trimmed
                // text.
                if (et_name.getText().toString().trim().isEmpty()) {
                    shoTost("请输入标签内容");
                }else {
                    //有限制 不能超过5个字
                    if (et_name.getText().toString().trim().length() <= 5) {
                        // Keeps "自定义" last. For example, [A, B, 自定义] becomes [A, B, X, 自定义], and
                        // select holds index 2 (size 4 minus 2), which is the new tag X. Each save
                        // appends another entry, so earlier custom tags stay in the list.
                        tag.remove(tag.size()-1);
                        tag.add(et_name.getText().toString());
                        tag.add("自定义");
                        select.clear();
                        select.add((tag.size()-2));
                        selecttag = et_name.getText().toString();
                        // The full array is passed again to redraw all tags with the new
                        // selection, and the result is then scaled for the screen.
                        fv_context.addViewMutile(tag.toArray(new String[]{}), R.layout.textview, select, 1, false);
                        SupportMultipleScreensUtil.scale(fv_context);
                        popupWindow.dismiss();
                    }else {
                        shoTost("标签内容最多5个字");
                    }
                }


            }
        });

    }

    //选择
    private Handler handler = new Handler(new Handler.Callback() {
        // Handles the tag list reply from select(). A message with what 1 is parsed as the
        // response body; any other what shows "网络忙" (network busy).
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:",tisp.getData()+"");

                    // Code 200 counts as success, and an empty data string leaves the tag area
                    // blank. Any other code shows the server's message.
                    if (tisp.getCode() == 200) {
                        if (!tisp.getData().isEmpty()) {
                            List<Education> list = JSON.parseObject(tisp.getData(), new
                                    TypeReference<List<Education>>() {
                                    });

                            // Server tag names come first and the "自定义" entry comes last. That
                            // order lets the click listener treat the last position as the custom
                            // item.
                            for (int i=0;i<list.size();i++) {
                                tag.add(list.get(i).getName());
                            }

                            tag.add("自定义");

                            // The first draw sets the normal and selected styles. select is still
                            // empty at this point, so no tag starts out selected.
                            fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).setSelectedAttr(R.color.textthree,R.drawable.btn_boxfour)
                                    .addViewMutile(tag.toArray(new String[]{}),
                                            R.layout.textview,
                                            select, 1, false).setUseSelected(false);
                            SupportMultipleScreensUtil.scale(fv_context);

                            fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                                @Override
                                public void onClickedView(View view, Object value, int valuePosition, int position) {
                                    super.onClickedView(view, value, valuePosition, position);
                                    // The last position opens the custom-tag dialog. Any other
                                    // position becomes the single selection, its text becomes
                                    // selecttag, and the tags are redrawn.
                                    if (valuePosition == tag.size() -1) {
                                        //自定义
                                        addname();
                                        popupWindow.showAtLocation(fv_context, Gravity.CENTER, 0, 0);
                                    }else {
                                        select.clear();
                                        select.add(valuePosition);
                                        selecttag = tag.get(valuePosition);

                                        fv_context.addViewMutile(tag.toArray(new String[]{}),
                                                R.layout.textview,
                                                select, 1, false);
                                        SupportMultipleScreensUtil.scale(fv_context);
                                    }
                                }
                            });

                        }
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Casts msg.obj to the result map from PayHelper.alipay. Only resultStatus
                    // "9000" is treated as paid and opens OrderActivity; anything else shows
                    // "支付失败" (payment failed).
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.LOGI("resultInfo", payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(mContext, OrderActivity.class));
                    } else {
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;
            }
        }
    };

    public void select() {
        // Requests the strong-tag category list with the user token; the reply goes to handler.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=resumeStrongTag");
        params.addHeader("user-token", sp.getValue("token",""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private void pay(final String payment) {
        // Disabled while the order request runs to block repeated taps; the reply callback
        // re-enables it whatever the result.
        btn_pay.setClickable(false);
        NetParams params = new NetParams(BaseUrl+ "v1_0/personal/service/pay");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // Type 1 orders a stick service. Anything else orders a tag and sends selecttag as the tag
        // text.
        if (type == 1) {
            params.addParameter("service_type", "stick");
        } else {
            params.addParameter("service_type", "tag");
            params.addParameter("tag_text", selecttag);
        }
        params.addParameter("service_id", infoGet.getId());
        // When the label is "立即购买", the points are sent only if the deduction box is checked,
        // otherwise 0. With any other label the points are always sent.
        if (btn_pay.getText().toString().equals("立即购买")) {
            if (cb_select.isChecked()) {
                params.addParameter("deduct_points", infoGet.getEnable_points_deduct_points());
            } else {
                params.addParameter("deduct_points", 0);
            }
        } else {
            params.addParameter("deduct_points", infoGet.getEnable_points_deduct_points());
        }


        params.addParameter("payment", payment);

        // A one-off Handler receives this reply, so the payment value captured from the call is
        // available inside it.
        HttpUtil.HttpsPostX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                btn_pay.setClickable(true);
                switch (msg.what) {
                    case 1:
                        Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                        LogUtils.LOGD("devlog:", tisp.getData() + "");

                        if (tisp.getCode() == 200) {
                            JSONObject object = JSONObject.parseObject(tisp.getData());
                            String parameter = object.getString("parameter");
                            // When pay_status is 1, the payment SDK is skipped and OrderActivity
                            // opens directly. Any other value launches WeChat or Alipay with the
                            // server's parameter string.
                            int pay_status = object.getInteger("pay_status");
                            if (pay_status != 1) {
                                if (payment.equals("wxpay")) {
                                    PayHelper.wecahtPay(mContext,parameter,msgApi);
                                }else if (payment.equals("alipay")) {
                                    PayHelper.alipay(mContext,parameter,payHandler);
                                }
                            }else {
                                startActivity(new Intent(mContext, OrderActivity.class));
                            }

                        }else {
                            // A non-200 reply shows the server's message; btn_pay has already been
                            // re-enabled above.
                            shoTost(tisp.getMessage());
                        }
                        break;
                    default:
                        shoTost("网络忙");
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The loading dialog opened by getdata() is closed on every reply, success or failure.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:",tisp.getData()+"");

                    if (tisp.getCode() == 200) {
                        EditResumeGet resumeGet = JSON.parseObject(tisp.getData(), EditResumeGet.class);
                        // If the basic section is missing, canBuy keeps its value. Otherwise the
                        // flag for the current type (strong_tag for 2, stick for anything else)
                        // blocks buying when it equals 1.
                        if (resumeGet.getBasic() != null) {
                            if (type == 2) {
                                //求职标签
                                if (resumeGet.getBasic().getStrong_tag() == 1) {
                                    //标签
                                    canBuy = false;
                                }else {
                                    canBuy = true;
                                }
                            }else {
                                //简历置顶
                                if (resumeGet.getBasic().getStick() == 1) {
                                    canBuy = false;
                                }else {
                                    canBuy = true;
                                }
                            }
                        }
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * Fetches the user's resume detail to check whether the service is already active. It shows a
     * loading dialog, which handler1 closes.
     */
    private void getdata() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/detail");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }
}
