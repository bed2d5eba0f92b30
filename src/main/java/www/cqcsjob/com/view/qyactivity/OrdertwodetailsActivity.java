/*
 * Shows the details of one company service order, identified by the intent's "id" extra, and lets
 * the user pay for it, cancel it or delete it. initVariable sets the layout and the WeChat API,
 * binds the views, and then calls data(). The detail response arrives in handler, which fills the
 * rows by service type and by order status. The two buttons act on their current labels, which the
 * handlers set: btn_pay either opens the payment popup or goes back to the member centre, and
 * btn_cancelpay either cancels or deletes. pays() records the chosen method in paytype before
 * posting, so handler1 can route the server's parameter to WeChat or Alipay; Alipay results come
 * back to payHandler.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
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

import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.OrdertwodetailsGet;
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
 * 订单详情
 */
public class OrdertwodetailsActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo, iv_right;
    private PopupWindow popupWindow;
    private ImageView iv_logo;
    private TextView tv_title, tv_orderstate, tv_position, tv_titlecon;
    private RelativeLayout ll_position, rl_integral;
    private RelativeLayout rl_money, rl_odds;
    private TextView tv_integral, tv_money, tv_odds, tv_oddstime, tv_coupon, tv_dkmoney, tv_rebate, tv_zhmoney, tv_jfdkmoney;
    private LinearLayout ll_fwnrone, ll_fwnrtwo;
    private TextView tv_yfmoney;
    private TextView tv_ordernum, tv_foundtime, tv_paytime, tv_payway;
    private TextView btn_pay, btn_cancelpay;
    /**
     * Created in initVariable and passed to PayHelper.wecahtPay when handler1 gets an unpaid
     * WeChat response.
     */
    private IWXAPI msgApi;
    /**
     * Set by pays() before the repay request is sent; handler1 reads it to choose the payment SDK
     * for the response.
     */
    private String paytype;//支付方式

    /**
     * Starts as an empty bean and is replaced as a whole by each successful detail response; pay()
     * reads its amount for the popup.
     */
    private OrdertwodetailsGet details = new OrdertwodetailsGet();
    /**
     * Receives the order-detail response: what == 1 carries the body in obj, and any other what
     * shows the busy-network toast. The body is a Tisp envelope, and only code 200 has its data
     * string parsed into OrdertwodetailsGet.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        details = JSON.parseObject(tisp.getData(), OrdertwodetailsGet.class);
                        // Picks the logo by service type; a null or unrecognised type keeps the
                        // layout's own background.
                        if (details.getService_type() != null) {
                            if (details.getService_type().equals("setmeal")) {
                                iv_logo.setBackgroundResource(R.mipmap.tcsj);
                            } else if (details.getService_type().equals("points")) {
                                iv_logo.setBackgroundResource(R.mipmap.jfcz);
                            } else if (details.getService_type().equals("jobstick")) {
                                iv_logo.setBackgroundResource(R.mipmap.zwzd);
                            } else if (details.getService_type().equals("emergency")) {
                                iv_logo.setBackgroundResource(R.mipmap.zwjj);
                            } else if (details.getService_type().equals("resume_package")) {
                                iv_logo.setBackgroundResource(R.mipmap.jlzzb);
                            } else if (details.getService_type().equals("refresh_job_package")) {
                                iv_logo.setBackgroundResource(R.mipmap.znsx);
                            }
                        }
                        tv_title.setText(details.getService_type_text());
                        tv_titlecon.setText(details.getService_name());
                        // Second pass on the service type decides which rows stay visible: setmeal
                        // hides the position and points rows, points hides the money and both
                        // service blocks, and every other type hides the points row and the first
                        // service block.
                        if (details.getService_type() != null) {
                            if (details.getService_type().equals("setmeal")) {
                                if (details.getExtra() != null) {
                                    tv_orderstate.setText("套餐服务期：" + details.getExtra().getDays() + "天");
                                }
                                ll_position.setVisibility(View.GONE);
                                rl_integral.setVisibility(View.GONE);
                                tv_money.setText(details.getService_amount() + "");

                                // With no extra, the discount and coupon rows keep their layout
                                // contents.
                                if(details.getExtra()!=null) {

                                    // Preferential info present shows the amount and an MM-dd
                                    // start-to-end range; absent hides the whole discount row.
                                    if (details.getExtra().getPreferential_info() != null) {
                                        tv_odds.setText(details.getAmount() + "");
                                        tv_oddstime.setText("(" + TimeUtil.getTimeString(details.getExtra().getPreferential_info().getStarttime(), "MM-dd") + "至" + TimeUtil.getTimeString(details.getExtra().getPreferential_info().getEndtime(), "MM-dd") + ")");
                                    }else{
                                        rl_odds.setVisibility(View.GONE);
                                    }
                                    if(details.getExtra().getCoupon_info()!=null){
                                        // The coupon counts as unused only when both tests hold;
                                        // for example, an empty name with face value 5 takes the
                                        // else branch and shows the empty name and 5.
                                        if(details.getExtra().getCoupon_info().getName().isEmpty()&&details.getExtra().getCoupon_info().getFace_value()<=0){
                                            tv_coupon.setText("未使用优惠券");
                                        }else {
                                            tv_coupon.setText(details.getExtra().getCoupon_info().getName());
                                            tv_dkmoney.setText(details.getExtra().getCoupon_info().getFace_value() + "");
                                        }
                                    }else{
                                        tv_coupon.setText("未使用优惠券");
                                    }
                                }

                                ll_fwnrtwo.setVisibility(View.GONE);
                                tv_yfmoney.setText(details.getAmount() + "");
                            } else if (details.getService_type().equals("points")) {
                                tv_orderstate.setText("积分有好礼，可兑换超值服务");
                                ll_position.setVisibility(View.GONE);
                                if(details.getExtra()!=null){
                                    tv_integral.setText(details.getExtra().getAdd_points() + "积分");
                                }
                                rl_money.setVisibility(View.GONE);
                                ll_fwnrone.setVisibility(View.GONE);
                                ll_fwnrtwo.setVisibility(View.GONE);
                                tv_yfmoney.setText(details.getAmount() + "");
                            } else {
                                    tv_orderstate.setText("本服务可使用积分兑换");
                                    if(details.getExtra()!=null){
                                        tv_position.setText(details.getExtra().getJobname());
                                        // A null or non-positive discount shows 无折扣; a discount of
                                        // 8 shows "增值服务8折".
                                        if(details.getExtra().getService_added_discount()!=null&&details.getExtra().getService_added_discount()>0){
                                            tv_rebate.setText("增值服务"+details.getExtra().getService_added_discount()+"折");
                                        }else{
                                            tv_rebate.setText("无折扣");
                                        }
                                    }

                                    rl_integral.setVisibility(View.GONE);
                                    tv_money.setText(details.getService_amount() + "");

                                    ll_fwnrone.setVisibility(View.GONE);
                                    tv_zhmoney.setText(details.getService_amount_after_discount()+"");
                                    tv_jfdkmoney.setText(details.getDeduct_amount()+"");
                                    tv_yfmoney.setText(details.getAmount() + "");
                            }
                        }
                        // Sets the payable amount again after the branch, so it is filled even
                        // when the service type is null.
                        tv_yfmoney.setText(details.getAmount() + "");
                        tv_ordernum.setText(details.getOid());
                        tv_foundtime.setText(TimeUtil.getTimeString(details.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
                        // Status 1 is shown as paid: alipay and wxpay get their names, and any
                        // other payment value shows 后台支付. The pay button becomes the return action
                        // and the cancel button is hidden.
                        if (details.getStatus() == 1) {
                            if(details.getPayment().equals("alipay")){
                                tv_payway.setText("支付宝支付");
                            }else if(details.getPayment().equals("wxpay")){
                                tv_payway.setText("微信支付");
                            }else{
                                tv_payway.setText("后台支付");
                            }

                            tv_paytime.setText(TimeUtil.getTimeString(details.getPaytime(), "yyyy-MM-dd HH:mm:ss"));
                            btn_pay.setText("返回会员中心");
                            btn_cancelpay.setVisibility(View.GONE);
                        } else if(details.getStatus() == 0){
                            tv_paytime.setText("待付款");
                            tv_payway.setText("无");
                        }else {
                            tv_paytime.setText("已取消");
                            tv_payway.setText("无");
                            btn_pay.setText("返回会员中心");
                            btn_cancelpay.setText("删除订单");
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
     * Receives the repay response, whose data holds pay_status and the SDK parameter string.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject jsObj = JSONObject.parseObject(tisp.getData());
                        String parameter = jsObj.getString("parameter");
                        // pay_status 1 opens OrderTwoActivity with no SDK call; otherwise the
                        // parameter goes to the SDK that matches paytype, and any other paytype
                        // does nothing.
                        if (jsObj.getInteger("pay_status").intValue() == 1) {
                            startActivity(new Intent(mContext, OrderTwoActivity.class));
                        } else {
                            if (paytype.equals("wxpay")) {
                                PayHelper.wecahtPay(OrdertwodetailsActivity.this, parameter, msgApi);
                            } else if (paytype.equals("alipay")) {
                                PayHelper.alipay(OrdertwodetailsActivity.this, parameter, payHandler);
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
     * Alipay result receiver handed to PayHelper.alipay; only what == 1 is handled, with obj being
     * the result map that PayResult wraps.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    LogUtils.LOGI("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success only the buttons switch to the paid state; the pay time and
                        // method rows are not refreshed here.
                        btn_pay.setText("返回会员中心");
                        btn_cancelpay.setVisibility(View.GONE);
                    } else {
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;
            }
        }
    };
    /**
     * Receives the delete response; code 200 closes this screen, and other codes show the server
     * message.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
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
    /**
     * Receives the cancel response; code 200 applies the same cancelled labels as the detail
     * handler, so the cancel button then deletes.
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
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

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_orderdetailstwo);
        // Adds this screen to the application's activity list, which the return branch of btn_pay
        // walks to finish pages.
        mApplication.getInstance().addActivity(this);
        // The same app id is used to create the API and to register it.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        init();
        initView();
    }

    /**
     * Binds the title bar: the login icon reflects whether a token is stored, and all three views
     * send clicks to onClick.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("订单详情");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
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

    /**
     * Binds the order views and sends the detail request last, because handler writes to all of
     * these fields.
     */
    private void initView() {
        iv_logo = (ImageView) findViewById(R.id.iv_logo);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_orderstate = (TextView) findViewById(R.id.tv_orderstate);

        ll_position = (RelativeLayout) findViewById(R.id.ll_position);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_titlecon = (TextView) findViewById(R.id.tv_titlecon);

        rl_integral = (RelativeLayout) findViewById(R.id.rl_integral);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        rl_money = (RelativeLayout) findViewById(R.id.rl_money);
        tv_money = (TextView) findViewById(R.id.tv_money);

        ll_fwnrone = (LinearLayout) findViewById(R.id.ll_fwnrone);
        rl_odds = (RelativeLayout) findViewById(R.id.rl_odds);
        ll_fwnrtwo = (LinearLayout) findViewById(R.id.ll_fwnrtwo);
        tv_yfmoney = (TextView) findViewById(R.id.tv_yfmoney);

        tv_ordernum = (TextView) findViewById(R.id.tv_ordernum);
        tv_foundtime = (TextView) findViewById(R.id.tv_foundtime);
        tv_paytime = (TextView) findViewById(R.id.tv_paytime);
        tv_payway = (TextView) findViewById(R.id.tv_payway);
        tv_odds = (TextView) findViewById(R.id.tv_odds);
        tv_oddstime = (TextView) findViewById(R.id.tv_oddstime);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        tv_dkmoney = (TextView) findViewById(R.id.tv_dkmoney);
        tv_rebate = (TextView) findViewById(R.id.tv_rebate);
        tv_zhmoney = (TextView) findViewById(R.id.tv_zhmoney);
        tv_jfdkmoney = (TextView) findViewById(R.id.tv_jfdkmoney);
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        btn_cancelpay = (TextView) findViewById(R.id.btn_cancelpay);

        btn_pay.setOnClickListener(this);
        btn_cancelpay.setOnClickListener(this);
        data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                // With no stored token it opens the login screen; otherwise centre() runs.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.btn_pay:
                // pay() must run before showAtLocation because it creates popupWindow, which is
                // null until the first call; each press builds a new popup.
                if (btn_pay.getText().equals("继续支付")) {
                    pay();
                    popupWindow.showAtLocation(v, Gravity.CENTER,
                            0, 0);
                } else {
                    // Opens IndextwoActivity and switches its fragment to index 3 when a live
                    // instance is held in mWind.
                    startActivity(new Intent(mContext, IndextwoActivity.class));
                    if (IndextwoActivity.mWind != null) {
                        IndextwoActivity.mWind.switchfrag(3);
                    }
                    // 关闭除最后一个以外的所有页面
                    for(int i=0;i<mApplication.getInstance().mActivityList.size();i++){
                        if(i!=mApplication.getInstance().mActivityList.size()-1){
                            mApplication.getInstance().mActivityList.get(i).finish();
                        }
                    }
                }
                break;
            case R.id.btn_cancelpay:
                if (btn_cancelpay.getText().equals("取消订单")) {
                    // The 取消订单 label cancels; any other label, such as 删除订单 set by the handlers,
                    // deletes. The id is 0 when the intent lacks the extra.
                    cancels(getIntent().getIntExtra("id", 0));
                } else {
                    detele(getIntent().getIntExtra("id", 0));
                }
                break;
        }
    }

    /**
     * 支付
     */
    public void pay() {
        // Builds a full-screen focusable popup from dialog_pay, scaled for the screen size.
        View conentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(conentView);
        popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background together with outside touch lets a tap outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = conentView.findViewById(R.id.view);
        // Dims the overlay view to alpha 80 out of 255.
        view.getBackground().setAlpha(80);
        ImageView iv_colse = (ImageView) conentView.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // This local tv_yfmoney and the later local btn_pay shadow the fields of the same names
        // and refer to the popup's views, so the activity's own views are left unchanged.
        TextView tv_yfmoney = (TextView) conentView.findViewById(R.id.tv_yfmoney);
        tv_yfmoney.setText(details.getAmount() + "");
        RelativeLayout rl_weixin = (RelativeLayout) conentView.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = (RelativeLayout) conentView.findViewById(R.id.rl_zhifubao);
        TextView btn_pay = (TextView) conentView.findViewById(R.id.btn_pay);
        final CheckBox cb_select = (CheckBox) conentView.findViewById(R.id.cb_select);
        final CheckBox cb_selecttwo = (CheckBox) conentView.findViewById(R.id.cb_selecttwo);
        // The checkboxes cannot be clicked directly, so only the two rows change the selection.
        // Each row checks its own box and unchecks the other, so they act as a pair of radio
        // buttons.
        cb_select.setEnabled(false);
        cb_select.setFocusable(false);
        cb_select.setClickable(false);
        cb_selecttwo.setEnabled(false);
        cb_selecttwo.setFocusable(false);
        cb_selecttwo.setClickable(false);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                cb_selecttwo.setChecked(false);
                cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                cb_select.setChecked(true);
            }
        });
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                cb_select.setChecked(false);
                cb_selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                cb_selecttwo.setChecked(true);
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat is tested first; the popup closes only after a request is sent, and with
                // neither box checked it stays open and shows a toast.
                if (cb_select.isChecked()) {
                    pays(getIntent().getIntExtra("id", 0), "wxpay");
                    popupWindow.dismiss();
                } else if (cb_selecttwo.isChecked()) {
                    pays(getIntent().getIntExtra("id", 0), "alipay");
                    popupWindow.dismiss();
                } else {
                    shoTost("请选择支付方式");
                }
            }
        });
    }

    /**
     * GETs the order detail with the stored token and platform headers; the result goes to
     * handler.
     */
    private void data() {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/orderDetail");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getIntExtra("id", 0));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Stores the method before posting, so handler1 can pick the SDK once the server returns the
     * parameter.
     */
    private void pays(int moid, String payment) {
        paytype = payment;
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/repay");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", moid);
        params.addParameter("payment", payment);
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Posts the delete request with the same headers; the result goes to handler2.
     */
    private void detele(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/orderDel");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Posts the cancel request with the same headers; the result goes to handler3.
     */
    private void cancels(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/orderCancel");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }
}
