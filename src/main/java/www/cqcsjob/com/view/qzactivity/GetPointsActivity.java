/*
 * Lets a user buy a points package and pay for it with WeChat Pay or Alipay. On start it binds the
 * views, then fetches the package list and current balance; handler5 fills a one-row horizontal
 * list and preselects the first package. Tapping a package stores it in item and updates the
 * price, and the two payment rows act as a radio pair over the disabled check boxes. The pay
 * button fills the shared placeOrderPost and posts it, and handler2 either opens the order screen
 * or hands the returned parameter to the SDK matching the checked box. Alipay's result comes back
 * through payHandler.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.GetPointsAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.GetPointsGet;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.PlaceOrderPost;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.view.qyactivity.OrderTwoActivity;

//充值积分
public class GetPointsActivity extends BaseActivity
{
    private LinearLayout ll_back;
    private TextView tv_menuname,tv_pointsnum,tv_pay,tv_yfmoney;
    private RelativeLayout rl_weixin ,rl_zhifubao;
    private ImageView iv_righttwo,iv_right;
    private RecyclerView rlv_data;
    private CheckBox select,selecttwo;
    /**
     * Rebuilt on every successful list response, so it always wraps the latest items.
     */
    private GetPointsAdapter adapter;
    /**
     * Created and registered in initVariable, then passed to PayHelper.wecahtPay when a WeChat
     * payment starts.
     */
    private IWXAPI msgApi;
    /**
     * The chosen points package, or null while the list is unloaded or empty. Its id becomes the
     * order's service_id.
     */
    private GetPointsGet.item item;
    @Override
    public void initVariable()
    {
        setContentView(R.layout.activity_getpoints);
        mApplication.getInstance().addActivity(this);
        // The WeChat API is created before the views are bound, so it exists by the time any
        // payment response reaches handler2.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        init();
        initView();
    }

    private void init()
    {
        ll_back=(LinearLayout) findViewById(R.id.ll_back);
        tv_menuname=(TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("充值积分");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo=(ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token selects the logged-out icon. The same check in onClick decides
        // between the login screen and centre().
        if(sp.getValue("token", "").isEmpty())
        {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }
        else
        {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right=(ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView()
    {
        tv_pointsnum=(TextView) findViewById(R.id.tv_pointsnum);
        rlv_data=(RecyclerView) findViewById(R.id.rlv_data);
        rl_weixin=(RelativeLayout) findViewById(R.id.rl_weixin);
        rl_zhifubao=(RelativeLayout) findViewById(R.id.rl_zhifubao);
        // The boxes are not clickable or enabled, so only taps on rl_weixin and rl_zhifubao change
        // them. That keeps the two choices exclusive.
        select=(CheckBox) findViewById(R.id.cb_select);
        select.setClickable(false);
        select.setEnabled(false);
        select.setFocusable(false);
        selecttwo=(CheckBox) findViewById(R.id.cb_selecttwo);
        selecttwo.setClickable(false);
        selecttwo.setEnabled(false);
        selecttwo.setFocusable(false);
        tv_yfmoney=(TextView) findViewById(R.id.tv_yfmoney);
        tv_pay=(TextView) findViewById(R.id.tv_pay);
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlv_data.setLayoutManager(layoutManager);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        // Runs last because handler5 writes into tv_pointsnum, rlv_data and tv_yfmoney, which must
        // already be bound.
        getdata();
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                GetPointsActivity.this.finish();
                break;
            case R.id.iv_righttwo:
                if(sp.getValue("token", "").isEmpty())
                {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            // Each row checks its own box and clears the other. Until one row is tapped neither
            // box is checked, and paying then shows the choose-a-method prompt.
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
            case R.id.tv_pay:
                placeOrderPost.setService_type("points");
                // With no package selected the tap does nothing, though service_type has already
                // been written.
                if(item!=null){
                    placeOrderPost.setService_id(item.getId());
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
        }
    }
    //item[]列表
    private void getdata()
    {
        NetParams params = new NetParams(BaseUrl+"v1_0/company/service/pointsList");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The response comes back to handler5, which reads the body from msg.obj when what is 1.
        HttpUtil.TqGetX(handler5, params, "UTF-8", 1, -1);
    }
    private Handler handler5 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The outer envelope is parsed first; its data field is a JSON string that is
                    // parsed again into GetPointsGet.
                    final Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("dev:", "" + tisp.getData());
                    // Only code 200 counts as success; any other code shows the server's message
                    // and leaves the list empty.
                    if (tisp.getCode() == 200) {
                        final GetPointsGet info=JSON.parseObject(tisp.getData(),GetPointsGet.class);
                        tv_pointsnum.setText(""+info.getMember_points());
                        adapter=new GetPointsAdapter(mContext,info.getItems());
                        rlv_data.setAdapter(adapter);
                        adapter.setOnItemClickListener(new GetPointsAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The position indexes the info captured when this response
                                // arrived, so the item always matches the adapter's list.
                                item=info.getItems().get(position);
                                // Every visible row is reset to the plain style before the tapped
                                // row is highlighted, so one row looks selected.
                                find();
                                LinearLayout ll_box=(LinearLayout)view.findViewById(R.id.ll_box);
                                TextView tv_typename=(TextView)view.findViewById(R.id.tv_typename);
                                ll_box.setBackgroundResource(R.drawable.boxbg_eight);
                                tv_typename.setTextColor(Color.parseColor("#522809"));
                                tv_yfmoney.setText(info.getItems().get(position).getExpense());
                            }
                        });
                        // The first package is preselected for item and price but gets no
                        // highlight here. A null or empty list leaves item null, so the pay button
                        // does nothing.
                        if(info.getItems()!=null&&info.getItems().size()>0){
                            item=info.getItems().get(0);
                            tv_yfmoney.setText(info.getItems().get(0).getExpense());
                        }
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    // Any message other than 1 is treated as a failed request.
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    private void find()
    {
        // Walks only the child views the RecyclerView holds at this moment, restoring the
        // unselected background and text colour.
        for(int i = 0; i < rlv_data.getChildCount(); i++) {
            View view = rlv_data.getChildAt(i);
            LinearLayout ll_box=(LinearLayout)view.findViewById(R.id.ll_box);
            TextView tv_typename=(TextView)view.findViewById(R.id.tv_typename);
            ll_box.setBackgroundResource(R.drawable.boxbg_nine);
            tv_typename.setTextColor(Color.parseColor("#333333"));
        }
    }
    /**
     * Handles the pay request's response; its envelope is parsed the same way as in handler5.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    final Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("dev:", "" + tisp.getData());
                    if (tisp.getCode() == 200)
                    {
                        JSONObject jsonObject=JSONObject.parseObject(tisp.getData());
                        String parameter=jsonObject.getString("parameter");
                        Integer pay_status=jsonObject.getInteger("pay_status");
                        // A pay_status of 1 skips both SDKs and opens OrderTwoActivity directly.
                        // Any other value passes parameter to the SDK for the checked box.
                        if(pay_status!=1)
                        {
                            // The boxes are read when the response arrives, not when pay was
                            // tapped, so a change in between picks the other SDK.
                            if (select.isChecked()) {
                                PayHelper.wecahtPay(GetPointsActivity.this,parameter,msgApi);
                            } else if (selecttwo.isChecked()) {
                                PayHelper.alipay(GetPointsActivity.this,parameter,payHandler);
                            }
                        }else {
                            startActivity(new Intent(mContext, OrderTwoActivity.class));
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
    //下单
    PlaceOrderPost placeOrderPost=new PlaceOrderPost();
    private void pay()
    {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/pay");
        params.addHeader("user-token",sp.getValue("token", ""));//token
        params.addHeader("platform", "app");
        // The whole placeOrderPost is sent as the JSON body, with the same token and platform
        // headers as the list request.
        params.setBodyContent(JSON.toJSONString(placeOrderPost));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }
    /**
     * Passed to PayHelper.alipay and expects what 1 with a Map in obj, which PayResult wraps.
     */
    private Handler payHandler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.LOGI("resultInfo",payResult.getResult());
                    // Only the status string "9000" opens OrderTwoActivity; every other status,
                    // including null, shows the payment-failed toast.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        startActivity(new Intent(mContext, OrderTwoActivity.class));
                    }else
                        {
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
