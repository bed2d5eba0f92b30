/*
 * Drives the company package-upgrade screen, from loading packages to payment. Setup sends two GET
 * requests, each answered by its own Handler: one fills the header with the current package name
 * and expiry, and the other loads the upgradable packages. The list handler picks a starting
 * package, fills the privilege lines, feature slots, note, coupons and payable amount, then
 * installs a horizontal adapter whose taps refill the same views. The shared fields item,
 * couponlist and couponGet carry the choice into the pay click, which posts placeOrderPost;
 * handler2 then starts WeChat or Alipay, and payHandler handles the Alipay result.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogCouponAdapter;
import www.cqcsjob.com.adapter.PackageUpgradeAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CouponGet;
import www.cqcsjob.com.bean.enterprise.PackageUpgradeGet;
import www.cqcsjob.com.bean.enterprise.PlaceOrderPost;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

//升级服务
public class PackageUpgradeActivity extends BaseActivity {
    private LinearLayout ll_back;//返回按钮
    private TextView tv_menuname;//标题
    private ImageView iv_righttwo;//头像
    private ImageView iv_right;//弹出按钮
    private TextView tv_typename; //套餐名字
    private TextView tv_myprivilege; // 我的特权
    private TextView tv_time;//时间
    private LinearLayout ll_collect;
    private LinearLayout ll_follow;    // 增值服务
    private TextView tv_collect; // 套餐升级
    private TextView tv_follow;//增值服务
    private View v_line; // 下划线
    private View v_linetwo; // 下划线
    private TextView tv_stip;
    private LinearLayout ll_servicetitle;
    private RecyclerView rlv_data; // 数据

    private LinearLayout ll_service; // 增值服务
    private LinearLayout ll_packageinfo; // 套餐升级

    private TextView tv_publish; // 职位并发数
    private TextView tv_resumenum; // 赠送简历
    private TextView tv_integral; // 赠送会员积分
    private TextView tv_refreshposition; // 职位刷新
    private TextView tv_downloadnum; // 职位下载
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;

    private LinearLayout ll_develop; // 展开
    private LinearLayout ll_allinfo; // 套餐全部说明
    private TextView tv_explain; // 全部说明

    private RelativeLayout rl_coupon; // 优惠券
    private TextView tv_couponname; // 优惠券名称

    private RelativeLayout rl_weixin; // 微信支付
    private RelativeLayout rl_zhifubao; // 支付宝支付

    private CheckBox select; // 微信
    private CheckBox selecttwo; // 支付宝

    private TextView tv_yfmoney; // 实付金额

    private TextView tv_pay; // 立即支付

    /**
     * Rebuilt on every coupon() call. The field lets the coupon-row click show the new popup and
     * the item listener inside it dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Coupons of the package now on screen. handler1 and the card listener replace its contents
     * (clear then addAll) whenever the package changes, and coupon() copies it after its synthetic
     * first row.
     */
    private List<CouponGet> couponlist = new ArrayList<>();
    /**
     * Coupon whose id goes into the order. The pay click reads it only when tv_couponname holds a
     * real coupon name, so a leftover value here is harmless once the label is cleared.
     */
    private CouponGet couponGet = new CouponGet();

    private PackageUpgradeAdapter adapter;

    /**
     * Parsed package-list response. The card click listener indexes getItems() by adapter
     * position, so it must stay the list the adapter was built from.
     */
    private PackageUpgradeGet info;
    /**
     * Package that will be paid for. It stays null until handler1 finds at least one item, and the
     * pay click does nothing while it is null.
     */
    private PackageUpgradeGet.Item item;

    /**
     * Created and registered once in initVariable, then handed to PayHelper.wecahtPay on every
     * WeChat payment.
     */
    private IWXAPI msgApi;

    /**
     * Reused across payments. Each pay click overwrites service type, coupon id, service id and
     * payment before pay() serializes it, so nothing from an earlier attempt leaks into a new one.
     */
    PlaceOrderPost placeOrderPost = new PlaceOrderPost();

    @Override
    public void initVariable() {
        // setContentView must run first because init and initView both call findViewById. initView
        // ends by firing both requests, so every view they fill is already bound when responses
        // arrive.
        setContentView(R.layout.activity_incrementservice);
        mApplication.getInstance().addActivity(this);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        init();
        initView();
    }

    //初始化标题
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("套餐升级");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // The avatar icon shows login state only as it was when the screen was created. An empty
        // token gets the logged-out image, and a later login does not refresh it here.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else{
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
        tv_typename = (TextView) findViewById(R.id.tv_typename);
        tv_myprivilege = (TextView) findViewById(R.id.tv_myprivilege);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        v_line = findViewById(R.id.v_line);
        v_linetwo = findViewById(R.id.v_linetwo);
        tv_stip =   (TextView) findViewById(R.id.tv_stip);
        ll_servicetitle = (LinearLayout) findViewById(R.id.ll_servicetitle);
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        // A one-row grid laid out horizontally, so package cards scroll sideways in a single line.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rlv_data.setLayoutManager(layoutManager);

        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        ll_packageinfo = (LinearLayout) findViewById(R.id.ll_packageinfo);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        tv_resumenum = (TextView) findViewById(R.id.tv_resumenum);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_refreshposition = (TextView) findViewById(R.id.tv_refreshposition);
        tv_downloadnum = (TextView) findViewById(R.id.tv_downloadnum);
        // The four feature slots start hidden because show() fills the first hidden slot it finds.
        // They must be GONE before each refill, or lines from an earlier package would remain.
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_one.setVisibility(View.GONE);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_two.setVisibility(View.GONE);
        tv_three = (TextView) findViewById(R.id.tv_three);
        tv_three.setVisibility(View.GONE);
        tv_four = (TextView) findViewById(R.id.tv_four);
        tv_four.setVisibility(View.GONE);

        ll_develop = (LinearLayout) findViewById(R.id.ll_develop);
        ll_allinfo = (LinearLayout) findViewById(R.id.ll_allinfo);
        tv_explain = (TextView) findViewById(R.id.tv_explain);

        rl_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        tv_couponname = (TextView) findViewById(R.id.tv_couponname);

        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        // Both checkboxes are disabled so only the rl_weixin and rl_zhifubao row clicks change
        // them, each checking one and unchecking the other. Neither starts checked, so paying
        // before tapping a row only shows a toast.
        select = (CheckBox) findViewById(R.id.cb_select);
        select.setClickable(false);
        select.setEnabled(false);//将选择按钮禁用
        select.setFocusable(false);//不可获取焦点
        selecttwo = (CheckBox) findViewById(R.id.cb_selecttwo);
        selecttwo.setClickable(false);
        selecttwo.setEnabled(false);//将选择按钮禁用
        selecttwo.setFocusable(false);//不可获取焦点

        tv_yfmoney = (TextView) findViewById(R.id.tv_yfmoney);

        tv_pay = (TextView) findViewById(R.id.tv_pay);

        //我的特权
        tv_myprivilege.setOnClickListener(this);
        //点击进入增值服务
        ll_follow.setOnClickListener(this);
        // Styles the package-upgrade tab as active (bold, 48 px, underline shown) and the
        // value-added tab as inactive (normal, 42 px, underline hidden). Sizes are raw pixels.
        tv_collect.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
        tv_collect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        v_line.setVisibility(View.VISIBLE);
        tv_follow.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
        tv_follow.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));  //设置文字样式 正常
        v_linetwo.setVisibility(View.GONE);
        tv_stip.setVisibility(View.GONE);
        ll_servicetitle.setVisibility(View.GONE);
        ll_service.setVisibility(View.GONE);
        ll_packageinfo.setVisibility(View.VISIBLE);
        ll_develop.setOnClickListener(this);
        rl_coupon.setVisibility(View.VISIBLE);
        rl_coupon.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        // Both requests are in flight together on separate handlers, so the header and the package
        // list may fill in either order.
        info();
        data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_righttwo:  //用户头像
                // With no stored token the avatar opens phone login; otherwise it calls the
                // inherited centre().
                if (sp.getValue("token", "").isEmpty()){
                    startActivity(new Intent(mContext,QZphoneLoginActivity.class));
                }else{
                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right: // 弹出选择
                PupUtil.logopopup(tv_menuname, mContext);
                break;

            //增值服务
            case R.id.ll_follow:
                // Switching to the value-added tab replaces this screen instead of stacking a new
                // one on top of it.
                startActivity(new Intent(this,IncrementServiceActivity.class));
                //销毁Activity
                finish();
                break;

            case R.id.rl_coupon:
                // The popup is built only when the current package has coupons, so with an empty
                // list the row does nothing. It is rebuilt on every tap so its rows match the
                // current couponlist.
                if (couponlist.size() > 0) {
                    coupon();
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
                }
                break;
            case R.id.rl_weixin:
                selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                selecttwo.setChecked(false);
                select.setBackgroundResource(R.mipmap.xuanzhong);
                select.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                select.setBackgroundResource(R.mipmap.weixuanzhong);
                select.setChecked(false);
                selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                selecttwo.setChecked(true);
                break;
            case R.id.ll_develop:
                // Expanding is one-way: the trigger is hidden and the full note shown, and nothing
                // here collapses it again.
                ll_develop.setVisibility(View.GONE);
                ll_allinfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_myprivilege:
                startActivity(new Intent(mContext, MyPackageActivity.class));
                break;
            case R.id.tv_pay:
                //套餐升级
                placeOrderPost.setService_type("setmeal");

                if (item != null) {
                    // A coupon id is sent only when the label shows a real coupon name. Empty text
                    // (none chosen, or cleared after switching package) and the no-coupon label
                    // both send 0. For example, choosing a coupon and then tapping another card
                    // clears the label, so 0 is sent even though couponGet still holds the old
                    // coupon.
                    if (!tv_couponname.getText().toString().isEmpty() && !tv_couponname.getText().toString().
                            equals("不使用优惠券")) {
                        placeOrderPost.setCoupon_id(couponGet.getId());
                    } else {
                        placeOrderPost.setCoupon_id(0);
                    }
                    placeOrderPost.setService_id(item.getId());


                    // The payment method must be set before pay() because pay() serializes
                    // placeOrderPost straight away. If neither box is checked no request is made.
                    if (select.isChecked()) {
                        placeOrderPost.setPayment("wxpay");
                        pay();
                    } else if (selecttwo.isChecked()) {
                        placeOrderPost.setPayment("alipay");
                        pay();
                    } else {
                        shoTost("请选择支付方式");
                    }
                }
                break;
            default:
                break;
        }
    }

    // 优惠券
    public void coupon() {
        // Builds a full-screen focusable popup listing a "no coupon" row followed by the current
        // package's coupons. Focusable means it takes touches and the back key.
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(popupWindow_view);
        // The popup covers the screen. The last argument makes it focusable so it takes touches
        // and the back key.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setTouchable(true);
        // 设置点击窗口外边窗口消失
        View view = popupWindow_view.findViewById(R.id.view);
        // Dims the backdrop view (alpha 80 of 255). Tapping the backdrop closes the popup without
        // changing the coupon.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RecyclerView rlv_data = popupWindow_view.findViewById(R.id.rlv_data);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(layoutManager);

        // Position 0 is always the synthetic no-coupon entry, so popup positions are one higher
        // than couponlist indexes. The listener relies on position 0 meaning no coupon.
        List<CouponGet> couponlisttwo = new ArrayList<>();
        CouponGet noCoupon = new CouponGet();
        noCoupon.setName("不使用优惠券");
        couponlisttwo.add(noCoupon);

        couponlisttwo.addAll(couponlist);

        DialogCouponAdapter adapter = new DialogCouponAdapter(mContext, couponlisttwo);
        rlv_data.setAdapter(adapter);

        adapter.setOnItemClickListener(new DialogCouponAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The label is set before anything else because the pay click reads this text to
                // decide whether to send couponGet's id.
                tv_couponname.setText(couponlisttwo.get(position).getName());
                if (position!=0){
                    couponGet = couponlisttwo.get(position);
                    // Payable amount is the package price minus the coupon face value, floored at
                    // zero. Expense 199 and face 50 give 149.0; face 300 gives 0. Float
                    // concatenation prints a trailing ".0".
                    float yfmoney = item.getExpense() - couponlisttwo.get(position).getFace_value();
                    if (yfmoney <= 0)
                        yfmoney = 0;
                    tv_yfmoney.setText(yfmoney + "");
                } else {
                    // 不使用优惠券时恢复原价
                    tv_yfmoney.setText(item.getExpense() + "");
                }
                popupWindow.dismiss();
            }
        });
    }


    private void info() {
        // Requests the current package with the token and platform headers. Only what == 1 is
        // parsed, and any other message value shows the network-busy toast.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/mysetmeal");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The response is a Tisp wrapper whose data is itself a JSON string. On code
                    // 200, data.info supplies the package name and deadline.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData()).getJSONObject("info");
                        tv_typename.setText("我的套餐：" + jsonObject.getString("name"));

                        // A missing or zero deadline is shown as no expiry; any other value is
                        // formatted as a date by TimeUtil.
                        if (jsonObject.getLong("deadline") != null && jsonObject.getLong("deadline") != 0) {
                            tv_time.setText("服务到期时间：" + TimeUtil.getTimeString(jsonObject.getLong("deadline"), "yyyy-MM-dd"));
                        }else{
                            tv_time.setText("服务到期时间：" + "无期限");
                        }

                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;

               default:
                    shoTost("网络忙");
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing for this callback-based handler.
            return false;
        }
    });


    private void data() {
        // Requests the upgradable package list with the same headers. handler1 parses the result
        // and wires the card list.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/setmealList");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        info = JSON.parseObject(tisp.getData(), PackageUpgradeGet.class);
                        // Starts at the first package. The "select" intent extra can move it to
                        // the package whose id matches.
                        int selectnum =0;
                        if (info.getItems()!=null&&info.getItems().size()>0) {
                            //套餐升级详情进入新的详情
                            if (getIntent().getStringExtra("select") != null && !getIntent().getStringExtra("select").isEmpty()) {
                                //判断传递过来的id是哪个
                                for (int i =0;i<info.getItems().size();i++){
                                    if (getIntent().getStringExtra("select").equals(info.getItems().get(i).getId()+"")){
                                        selectnum =i;
                                    }
                                }
                            }
                            // From here on item is non-null, which enables the pay click.
                            item = info.getItems().get(selectnum);
                            tv_publish.setText("职位并发数:  " + info.getItems().get(selectnum).getJobs_meanwhile());
                            tv_resumenum.setText("赠送简历点数:  " + info.getItems().get(selectnum).getDownload_resume_point());
                            tv_integral.setText("赠送会员积分:" + info.getItems().get(selectnum).getGift_point());
                            tv_refreshposition.setText("免费刷新职位:" + info.getItems().get(selectnum).getRefresh_jobs_free_perday() + "次/天");
                            tv_downloadnum.setText("下载简历上限:  " + info.getItems().get(selectnum).getDownload_resume_max_perday() + "份/天");

                            //展示增值服务
                            if (info.getItems().get(selectnum).getService_added_discount() != 0) {
                                show("套餐增值包折扣" + info.getItems().get(selectnum).getService_added_discount() + "折");
                            }
                            if (info.getItems().get(selectnum).getEnable_poster() == 1) {
                                show("允许使用微海报");
                            }
                            if (info.getItems().get(selectnum).getEnable_video_interview() == 1) {
                                show("允许使用视频面试");
                            }
                            if (info.getItems().get(selectnum).getShow_apply_contact() == 1) {
                                show("收到简历免费查看");
                            }


                            tv_explain.setText("说明： " + info.getItems().get(selectnum).getNote());

                            couponlist.clear();
                            // Replaces the coupon list with the chosen package's coupons, so the
                            // popup and the counid lookup below see only coupons for this package.
                            couponlist.addAll(info.getItems().get(selectnum).getCouponList());

                            //进入优惠券
                            if (getIntent().getStringExtra("select") != null && !getIntent().getStringExtra("select").isEmpty()) {
                                if (couponlist.size() > 0) {
                                    tv_couponname.setHint("选择优惠券");
                                } else
                                    tv_couponname.setHint("暂无可用优惠券");
                                // The full price is shown first and overwritten only if a coupon
                                // matches counid.
                                tv_yfmoney.setText(info.getItems().get(selectnum).getExpense() + "");

                                for (int i = 0; i < couponlist.size(); i++) {
                                    if (getIntent().getStringExtra("counid").equals(couponlist.get(i).getId() + "")) {
                                        couponGet = couponlist.get(i);
                                        tv_couponname.setText(couponlist.get(i).getName());

                                        float yfmoney = info.getItems().get(selectnum).getExpense() - couponlist.get(i).getFace_value();
                                        if (yfmoney <= 0)
                                            yfmoney = 0;
                                        tv_yfmoney.setText(yfmoney + "");


                                    }
                                }
                            } else {
                                // Opened without a package id, no coupon is preselected. The label
                                // keeps only its hint and the full price is shown.
                                if (couponlist.size() > 0) {
                                    tv_couponname.setHint("选择优惠券");
                                } else
                                    tv_couponname.setHint("暂无可用优惠券");
                                tv_yfmoney.setText(info.getItems().get(selectnum).getExpense() + "");

                            }
                        }
                        adapter = new PackageUpgradeAdapter(mContext, info.getItems());
                        // The adapter receives the same index chosen above, so the starting card
                        // matches the details shown.
                        adapter.selectnum =selectnum;
                        rlv_data.setAdapter(adapter);

                        adapter.setOnItemClickListener(new PackageUpgradeAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Replacing item makes the next payment use the tapped package.
                                item = info.getItems().get(position);
                                // find() restores the unselected style on every attached card,
                                // then the tapped card's own views get the selected background and
                                // brown text.
                                find();

                                RelativeLayout ll_box = view.findViewById(R.id.ll_box);
                                TextView tv_typename = view.findViewById(R.id.tv_typename);
                                TextView tv_indulgence = view.findViewById(R.id.tv_indulgence);
                                TextView tv_time = view.findViewById(R.id.tv_time);
                                ll_box.setBackgroundResource(R.drawable.boxbg_eight);
                                tv_typename.setTextColor(Color.parseColor("#522809"));
                                tv_indulgence.setTextColor(Color.parseColor("#522809"));
                                tv_time.setTextColor(Color.parseColor("#522809"));

                                // Hides all feature slots so show() refills them from the first
                                // slot for the tapped package.
                                tv_one.setVisibility(View.GONE);
                                tv_two.setVisibility(View.GONE);
                                tv_three.setVisibility(View.GONE);
                                tv_four.setVisibility(View.GONE);
                                rlv_data.smoothScrollToPosition(position);

                                tv_publish.setText("职位并发数:  " + info.getItems().get(position).getJobs_meanwhile());
                                tv_resumenum.setText("赠送简历点数:  " + info.getItems().get(position).getDownload_resume_point());
                                tv_integral.setText("赠送会员积分:" + info.getItems().get(position).getGift_point());
                                tv_refreshposition.setText("免费刷新职位:" + info.getItems().get(position).getRefresh_jobs_free_perday() + "次/天");
                                tv_downloadnum.setText("下载简历上限:  " + info.getItems().get(position).getDownload_resume_max_perday() + "份/天");

                                //展示增值服务
                                if (info.getItems().get(position).getService_added_discount() != 0) {
                                    show("套餐增值包折扣" + info.getItems().get(position).getService_added_discount() + "折");
                                }
                                if (info.getItems().get(position).getEnable_poster() == 1) {
                                    show("允许使用微海报");
                                }
                                if (info.getItems().get(position).getEnable_video_interview() == 1) {
                                    show("允许使用视频面试");
                                }
                                if (info.getItems().get(position).getShow_apply_contact() == 1) {
                                    show("收到简历免费查看");
                                }


                                tv_explain.setText("说明： " + info.getItems().get(position).getNote());

                                couponlist.clear();
                                couponlist.addAll(info.getItems().get(position).getCouponList());

                                // Clears any coupon name from the previous package so its coupon
                                // is not sent, shows a hint reporting whether coupons exist, and
                                // resets the price to the full expense.
                                tv_couponname.setText("");
                                if (couponlist.size() > 0) {
                                    tv_couponname.setHint("选择优惠券");
                                } else
                                    tv_couponname.setHint("暂无可用优惠券");
                                tv_yfmoney.setText(info.getItems().get(position).getExpense() + "");
                            }
                        });
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;

                default:
                    shoTost("网络忙");
            }
            return false;
        }
    });

    private void show(String stip) {
        // Fills the first hidden slot in order one to four. A fifth call with all four visible is
        // silently ignored.
        if (tv_one.getVisibility() == View.GONE) {
            tv_one.setVisibility(View.VISIBLE);
            tv_one.setText(stip);
        } else if (tv_two.getVisibility() == View.GONE) {
            tv_two.setVisibility(View.VISIBLE);
            tv_two.setText(stip);
        } else if (tv_three.getVisibility() == View.GONE) {
            tv_three.setVisibility(View.VISIBLE);
            tv_three.setText(stip);
        } else if (tv_four.getVisibility() == View.GONE) {
            tv_four.setVisibility(View.VISIBLE);
            tv_four.setText(stip);
        }
    }

    private void find() {
        View view;
        // Walks only the card views now attached to the RecyclerView and applies the unselected
        // background and grey text to each.
        for (int n = 0; n < rlv_data.getChildCount(); n++) {
            view = rlv_data.getChildAt(n);
            RelativeLayout ll_box = view.findViewById(R.id.ll_box);
            TextView tv_typename = view.findViewById(R.id.tv_typename);
            TextView tv_indulgence = view.findViewById(R.id.tv_indulgence);
            TextView tv_time = view.findViewById(R.id.tv_time);
            ll_box.setBackgroundResource(R.drawable.boxbg_nine);
            tv_typename.setTextColor(Color.parseColor("#333333"));
            tv_indulgence.setTextColor(Color.parseColor("#666666"));
            tv_time.setTextColor(Color.parseColor("#666666"));
        }

    }


    private void pay() {
        // Disables the pay button so repeat taps cannot send duplicate orders; handler2 re-enables
        // it when any response arrives. The body is placeOrderPost as JSON.
        tv_pay.setClickable(false);
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/pay");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.setBodyContent(JSON.toJSONString(placeOrderPost));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    //得到支付宝和微信接口
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-enabled before branching, so the user can retry after success, an error code or a
            // network failure alike.
            tv_pay.setClickable(true);
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        // The server's parameter string is passed unchanged to whichever payment
                        // helper is called.
                        String dataone = jsonObject.getString("parameter");

                        // A pay_status of 1 opens the order screen with no payment call. Any other
                        // value starts WeChat or Alipay, depending on which box is checked when
                        // the response arrives.
                        if (jsonObject.getInteger("pay_status") != 1) {
                            //调用微信或者支付宝接口
                            if (select.isChecked()) {
                                // The WeChat result is not handled on this screen. Only the Alipay
                                // helper is given payHandler to report back to.
                                PayHelper.wecahtPay(PackageUpgradeActivity.this, dataone, msgApi);
                            } else if (selecttwo.isChecked()) {
                                PayHelper.alipay(PackageUpgradeActivity.this, dataone, payHandler);
                            }
                        } else {
                            Intent intent = new Intent(mContext, OrderTwoActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;

                default:
                    shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * 支付宝支付结果
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, carrying the Alipay result map, is handled; other messages are
            // ignored.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.LOGI("resultInfo", resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order screen opens on top, and this activity is not
                        // finished.
                        Intent intent = new Intent(mContext, OrderTwoActivity.class);
                        startActivity(intent);


                    } else {

                        // Any status other than success shows a failure toast using the
                        // application context from xUtils.
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;

            }
        }
    };
}
