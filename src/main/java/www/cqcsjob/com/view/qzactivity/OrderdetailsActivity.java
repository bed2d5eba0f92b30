/*
 * Shows one service order fetched from the server by the "id" intent extra, and lets the user
 * resume payment, cancel the order or delete it. initVariable sets up the layout and payment API,
 * binds the views and calls data(), whose reply in handler fills the screen and sets the two
 * button labels from the order status. onClick then branches on those labels, so the handlers that
 * rewrite them decide what the next tap does. Resuming payment runs through pay(), pays(),
 * handler1 and then PayHelper, with payHandler taking the "alipay" result; cancel and delete
 * replies go to handler3 and handler2.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.OrderdetailsGet;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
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
 * The fields sp, mContext, mApplication and BaseUrl, and the method shoTost, are not declared here
 * and come from BaseActivity.
 */
public class OrderdetailsActivity extends BaseActivity {

    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_logo;
    private TextView tv_title;
    private TextView tv_orderstate;
    private TextView tv_label;
    private TextView tv_titlecon;
    private TextView tv_money;
    private TextView tv_type;
    private TextView tv_yfmoney;
    private TextView tv_ordernum;
    private TextView tv_foundtime;
    private TextView tv_paytime;
    private TextView tv_payway;
    private TextView btn_pay;
    private TextView btn_cancelpay;
    private RelativeLayout ll_label;
    private PopupWindow popupWindow;
    private ImageView iv_right;
    private LinearLayout ll_back;

    /**
     * Created once in initVariable and later handed to PayHelper.wecahtPay when the chosen payment
     * type is "wxpay".
     */
    private IWXAPI msgApi; // 微信支付
    /**
     * Starts as an empty object and is replaced only when the detail request succeeds; pay() reads
     * its amount, so a popup opened before that reply shows the empty object's amount.
     */
    private OrderdetailsGet details=new OrderdetailsGet();
    /**
     * Written by pays() just before the repay request and read by handler1 when the reply arrives,
     * to choose which payment helper gets the returned parameter.
     */
    private String paytype;


    @Override
    public void initVariable() {
        // Must run before init and initView, which look up views in this layout.
        setContentView(R.layout.activity_orderdetails);
        // Adds this screen to the shared activity list, so the "return to member centre" branch in
        // onClick can later finish it along with the others.
        mApplication.getInstance().addActivity(OrderdetailsActivity.this);
        msgApi = WXAPIFactory.createWXAPI(this,  "YOUR_WECHAT_APP_ID",false);
        msgApi.registerApp( "YOUR_WECHAT_APP_ID");
        // init must come before initView because initView ends by calling data(), and the reply
        // handler expects every view to be bound.
        init();
        initView();
    }

    private void init() {
        ll_back =  findViewById(R.id.ll_back);
        tv_menuname= findViewById(R.id.tv_menuname);
        tv_menuname.setText("订单详情");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token is treated as logged out, so the icon shows the login state;
        // onClick repeats the same test to choose between the login screen and centre().
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right =  findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Binds the detail views and button listeners first and only then fires the request, so
     * handler never runs against unbound fields.
     */
    private void initView() {
        iv_logo = findViewById(R.id.iv_logo);
        tv_title = findViewById(R.id.tv_title);
        tv_orderstate = findViewById(R.id.tv_orderstate);
        ll_label = findViewById(R.id.ll_label);
        tv_label = findViewById(R.id.tv_label);
        tv_titlecon = findViewById(R.id.tv_titlecon);
        tv_money = findViewById(R.id.tv_money);
        tv_type = findViewById(R.id.tv_type);
        tv_yfmoney = findViewById(R.id.tv_yfmoney);
        tv_ordernum = findViewById(R.id.tv_ordernum);
        tv_foundtime = findViewById(R.id.tv_foundtime);
        tv_paytime = findViewById(R.id.tv_paytime);
        tv_payway = findViewById(R.id.tv_payway);
        btn_pay = findViewById(R.id.btn_pay);
        btn_cancelpay = findViewById(R.id.btn_cancelpay);
        btn_pay.setOnClickListener(this);
        btn_cancelpay.setOnClickListener(this);

        data();
    }

    @Override
    public void onClick(View v) {
        // Both order buttons act on their current label text, which handler, handler3 and
        // payHandler rewrite as the order status changes.
        switch (v.getId()) {
            case R.id.ll_back:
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
            case R.id.btn_pay:
                // Labels set by handler for completed or cancelled orders, and by payHandler after
                // a successful payment, send taps to the else branch.
                if (btn_pay.getText().equals("继续支付")) {
                    // pay() must run before showAtLocation because it creates popupWindow; each
                    // tap builds a fresh popup.
                    pay();
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    Intent intent1 = new Intent(mContext, IndexoneActivity.class);
                    startActivity(intent1);
                    // Runs right after startActivity, so it only acts on a home screen that is already open.
                    if (IndexoneActivity.mWind != null) {
                        IndexoneActivity.mWind.switchfrag(3);
                    }
                    // 关闭除最后一个以外的所有页面
                    for (int i = 0; i<mApplication.getInstance().mActivityList.size(); i++) {
                        if (i != mApplication.getInstance().mActivityList.size() - 1) {
                            mApplication.getInstance().mActivityList.get(i).finish();
                        }
                    }
                }
                break;
            case R.id.btn_cancelpay:
                // handler3 and the cancelled branch of handler change this label to "删除订单", so
                // after a cancel the same button deletes the order.
                if (btn_cancelpay.getText().equals("取消订单")) {
                    // A missing "id" extra becomes 0, the same default data() uses.
                    cancels(getIntent().getIntExtra("id",0));

                }else{
                    detele(getIntent().getIntExtra("id",0));

                }
                break;
        }
    }

    /**
     * Builds the payment-choice popup at full screen size; the transparent background drawable
     * together with outside touch lets a tap outside the content close it.
     */
    public void pay() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View view = contentView.findViewById(R.id.view);
        // Alpha 80 out of 255 leaves the backdrop view about 31 percent opaque, dimming the screen
        // behind the dialog.
        view.getBackground().setAlpha(80);
        ImageView iv_colse = contentView.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_yfmoney = contentView.findViewById(R.id.tv_yfmoney);
        // Shows the amount due from the last detail reply, the same value as tv_yfmoney on the
        // main screen.
        tv_yfmoney.setText(""+details.getAmount());

        RelativeLayout rl_weixin = contentView.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = contentView.findViewById(R.id.rl_zhifubao);
        CheckBox cb_select = contentView.findViewById(R.id.cb_select);
        CheckBox cb_selecttwo =  contentView.findViewById(R.id.cb_selecttwo);
        // Both boxes are made inert so only taps on their rows change them; the two row listeners
        // below keep at most one box checked and swap the selected and unselected images.
        cb_select.setEnabled(false);
        cb_select.setFocusable(false);
        cb_select.setClickable(false);
        cb_selecttwo.setEnabled(false);
        cb_selecttwo.setFocusable(false);
        cb_selecttwo.setClickable(false);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                cb_selecttwo.setChecked(false);
                cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                cb_select.setChecked(true);
            }
        });
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                cb_select.setChecked(false);
                cb_selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                cb_selecttwo.setChecked(true);
            }
        });

        TextView btn_pay = contentView.findViewById(R.id.btn_pay);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither box is checked, a toast asks for a payment method and the popup stays
                // open.
                if (cb_select.isChecked()) {
                    pays(getIntent().getIntExtra("id",0),"wxpay");
                    // The popup closes as soon as the request is sent; the outcome arrives later
                    // in handler1.
                    popupWindow.dismiss();
                }else if (cb_selecttwo.isChecked()) {
                    pays(getIntent().getIntExtra("id",0),"alipay");
                    popupWindow.dismiss();
                }else{
                    shoTost("请选择支付方式");
                }
            }
        });

    }
    /*获取订单详情*/
    private void data() {
        // Fetches the order detail; the reply is delivered to handler.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/orderDetail");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", getIntent().getIntExtra("id",0));
        // Every handler here treats message code 1 as a reply body to parse and any other code as
        // a failure that shows the busy toast.
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /*继续支付*/
    private void pays(int id,String paytype) {
        // Stored before the request goes out so handler1 knows which payment path to take when the
        // reply arrives.
        this.paytype=paytype;
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/repay");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        netParams.addParameter("payment", paytype);
        // The reply goes to handler1, which either opens the order list or starts the chosen
        // payment.
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }

    /*订单删除*/
    private void detele(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/orderDel");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        // The reply goes to handler2, which closes this screen on success.
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }

    /*取消订单*/
    private void cancels(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/orderCancel");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        // The reply goes to handler3, which switches the screen to the cancelled state on success.
        HttpUtil.HttpsPostX(handler3, netParams, "UTF-8", 1, -1);
    }

    /**
     * Parses the reply envelope; only code 200 means its data string holds the order JSON, and any
     * other code shows the server message.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        details = JSON.parseObject(tisp.getData(),OrderdetailsGet.class);
                        /* 按服务类型切换图标和标签*/
                        if (details.getService_type()!=null) {
                            // The "tag" service type uses the first logo and shows the label row,
                            // filled from extra when present; any other non-null type uses the
                            // second logo and hides the row.
                            if (details.getService_type().equals("tag")){
                                iv_logo.setBackgroundResource(R.mipmap.listlogo);
                                ll_label.setVisibility(View.VISIBLE);
                                if (details.getExtra()!=null) {
                                    tv_label.setText(details.getExtra().getTag_text());
                                }
                            }else{
                                iv_logo.setBackgroundResource(R.mipmap.listlogotwo);
                                ll_label.setVisibility(View.GONE);
                            }
                        }

                        tv_title.setText(details.getService_type_text());

                        // Status 1 is shown as completed, 0 as unfinished, and any other value as
                        // cancelled; the unfinished case leaves both button labels as the layout
                        // sets them.
                        if (details.getStatus() == 1) {
                            tv_orderstate.setText("订单已完成");
                            tv_orderstate.setTextColor(Color.parseColor("#999999"));
                            // A payment value other than "alipay" or "wxpay" is shown as a
                            // back-office payment.
                            if (details.getPayment().equals("alipay")) {
                                tv_payway.setText("支付宝支付");
                            } else if (details.getPayment().equals("wxpay")) {
                                tv_payway.setText("微信支付");
                            } else {
                                tv_payway.setText("后台支付");
                            }
                            tv_paytime.setText(TimeUtil.getTimeString(details.getPaytime(), "yyyy-MM-dd HH:mm:ss"));
                            // This label routes the next tap on the button to the member-centre
                            // branch in onClick, and hiding the cancel button leaves no cancel or
                            // delete option.
                            btn_pay.setText("返回会员中心");
                            btn_cancelpay.setVisibility(View.GONE);
                        } else if(details.getStatus() == 0){
                            tv_orderstate.setText("订单未完成");
                            tv_orderstate.setTextColor(Color.parseColor("#fe4737"));
                            tv_paytime.setText("待付款");
                            tv_payway.setText("无");
                        }else{
                            tv_orderstate.setText("订单已取消");
                            tv_orderstate.setTextColor(Color.parseColor("#999999"));
                            tv_paytime.setText("已取消");
                            tv_payway.setText("无");
                            btn_pay.setText("返回会员中心");
                            // Mirrors what handler3 does after a successful cancel, so both paths
                            // leave the buttons in the same state.
                            btn_cancelpay.setText("删除订单");

                        }

                        tv_titlecon.setText(details.getService_name());
                        tv_money.setText(details.getService_amount());
                        // Concatenating with an empty string turns the numeric deduction into
                        // text, so setText shows the number instead of treating it as a resource
                        // id.
                        tv_type.setText("" + details.getDeduct_amount());
                        tv_yfmoney.setText("" + details.getAmount());
                        tv_ordernum.setText(details.getOid());
                        tv_foundtime.setText(TimeUtil.getTimeString(details.getAddtime(), "yyyy-MM-dd HH:mm:ss"));

                    } else {
                        shoTost(tisp.getMessage());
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
     * Handles the repay reply, whose data holds "parameter" and "pay_status".
     */
    private Handler handler1=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject=JSONObject.parseObject(tisp.getData());
                        String parameter=jsonObject.getString("parameter");
                        // A pay_status of 1 opens the order list without starting a payment; any
                        // other value passes parameter to the helper that matches paytype.
                        int pay_status=jsonObject.getInteger("pay_status");
                        if (pay_status==1){
                            startActivity(new Intent(mContext,OrderActivity.class));
                        }else {
                            if (paytype.equals("wxpay")){
                                PayHelper.wecahtPay(mContext, parameter, msgApi);
                            }else if (paytype.equals("alipay")){
                                // The result of this payment comes back through payHandler.
                                PayHelper.alipay(mContext, parameter, payHandler);
                            }
                        }

                    } else {
                        shoTost(tisp.getMessage());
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
     * Receives the payment result map on message code 1 and wraps it in PayResult to read the
     * status.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = null;
                    payResult = new PayResult((Map<String, String>) msg.obj);

                    LogUtils.LOGI("resultInfo",payResult.getResult());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the buttons switch to the completed state; the status text, pay
                        // time and payment method keep their earlier values until the detail is
                        // fetched again.
                        btn_pay.setText("返回会员中心");
                        btn_cancelpay.setVisibility(View.GONE);
                    } else {
                        ConfigUtil.showToast( x.app(), "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*订单删除返回*/
    private Handler handler2=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        /*删除*/
                        finish();
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });
    /*订单取消返回*/
    private Handler handler3=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        /*取消*/
                        tv_orderstate.setText("订单已取消");
                        tv_orderstate.setTextColor(Color.parseColor("#999999"));
                        tv_paytime.setText("已取消");
                        tv_payway.setText("无");
                        btn_pay.setText("返回会员中心");
                        btn_cancelpay.setText("删除订单");
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });
}
