/*
 * Shows the logged-in company's coupons as a single-column list and opens the package upgrade
 * screen for the coupon that is tapped. When the screen starts, initVariable runs init to set up
 * the header bar, then initView, which prepares the list and calls info. info sends a GET request
 * with the stored token, and the handler parses the reply on the main thread. If there are
 * coupons, the handler builds the adapter; if there are none, it shows the empty-state view. The
 * header's login icon and menu button share onClick with the back button.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.CouponAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CouponTwoGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 优惠劵
 */
public class CouponActivity extends BaseActivity {


    /**
     * Receives the couponList reply. For what 1 it unwraps a Tisp envelope and then parses its
     * data string as CouponTwoGet. Any other what value is treated as a network failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Runs before the switch, so the dialog that info() opened closes on success, on a
            // server error and on a network failure alike.
            getLoadingDialog().cancel();
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("xiaoming:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        CouponTwoGet info = JSON.parseObject(tisp.getData(), CouponTwoGet.class);
                        if (info.getItems() != null && info.getItems().size() > 0) {
                            // A new adapter is built on every successful reply. The click listener
                            // below reads from this same info.getItems() list, so a tapped
                            // position maps to the coupon shown at that row.
                            adapter = new CouponAdapter(mContext, info.getItems());
                            rlv_data.setAdapter(adapter);
                            adapter.setOnItemClickListener(new CouponAdapter.MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    Intent intent = new Intent(mContext, PackageUpgradeActivity.class);
                                    // Both extras are turned into strings by concatenating with
                                    // "", so the next screen receives text rather than numbers.
                                    // "select" carries the coupon's bound package id and "counid"
                                    // carries the coupon id.
                                    intent.putExtra("select", "" + info.getItems().get(postion).getCoupon_bind_setmeal_id());
                                    intent.putExtra("counid", "" + info.getItems().get(postion).getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Reached when items is null or empty. The list is hidden and the
                            // empty-state layout is shown in its place.
                            rlv_data.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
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

    private LinearLayout ll_back, ll_datanull;
    private TextView tv_menuname;
    private ImageView iv_righttwo, iv_right;
    private CouponAdapter adapter;
    private RecyclerView rlv_data;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_coupon);
        JTApplication.getInstance().addActivity(this);
        init();

        initView();

    }

    private void init() {

        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("优惠券");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty token means the user is not logged in, and the icon picked here tells the two
        // states apart. onClick checks the same condition to decide where a tap on this icon goes.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {

        rlv_data = findViewById(R.id.rlv_data);
        // With a span count of 1 the vertical grid lays coupons out one per row, like a plain
        // list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(manager);

        ll_datanull = findViewById(R.id.ll_datanull);

        // Called last, because the handler needs rlv_data and ll_datanull to be found before a
        // reply can arrive.
        info();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // Without a token the tap opens phone login; with a token it calls centre() from
                // the base class.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
        }
    }

    private void info() {
        getLoadingDialog().showDialog();
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/service/couponList");
        // Sends the stored token, or an empty string if none is saved, so the server can tell
        // which company's coupons to return.
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

}
