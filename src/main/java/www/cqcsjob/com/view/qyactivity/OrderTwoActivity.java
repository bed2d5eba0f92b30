/*
 * Shows the signed-in company's service orders as a paged, pull-to-refresh list with type and
 * status filters, and lets the user cancel, delete or repay an order. data() builds a GET request
 * from the shared page, typestr and statestr fields and hands the reply to handler. That handler
 * rebuilds the list on page 1 or appends to it otherwise, then calls loadMorenEnd, which sets the
 * fla flag that decides whether scrolling may fetch another page. Cancel, delete and repay each
 * post to their own endpoint and get their own Handler. Cancel and delete reload page 1 on
 * success, while repay passes the returned parameter to the WeChat or Alipay helper chosen by
 * paytype, and payHandler reloads page 1 when Alipay reports success.
 */
package www.cqcsjob.com.view.qyactivity;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogStateAdapter;
import www.cqcsjob.com.adapter.DialogTypeAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.OrderTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.OrderTwoGet;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 类描述：我的订单
 */
public class OrderTwoActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private LinearLayout ll_datanull;
    /**
     * Shared by paypopu, type and state, each of which replaces it; onClick and the pay callback
     * show whichever popup was built last, so each builder must run right before its show call.
     * dialog and dialogtwo use local popups and leave this field alone.
     */
    private PopupWindow popupWindow;
    private RecyclerView rlv_data;
    private TextView tv_type, tv_state;
    private ImageView iv_type, iv_state;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * True while more pages may exist; onLoadMore only fetches when it is set. Every page-1 reply
     * sets it back to true, and loadMorenEnd clears it when a page comes back short or empty.
     */
    private boolean fla = true;

    /**
     * 1-based page index; every reload sets it to 1 first so handler clears the lists instead of
     * appending to them.
     */
    private int page = 1;
    /**
     * Both stay null until a filter item is picked and are sent as they are; once set, they apply
     * to every later request, including refresh and onResume.
     */
    private String typestr, statestr;

    /**
     * The same instance is handed to OrderTwoAdapter, so clearing or adding here changes the rows
     * once the wrapper is notified; type and status feed the filter popups.
     */
    private List<OrderTwoGet.Item> list = new ArrayList<>();
    private List<OrderTwoGet.type> type = new ArrayList<>();
    private List<OrderTwoGet.status> status = new ArrayList<>();

    /**
     * Created in initVariable and passed to the WeChat pay helper from handler3.
     */
    private IWXAPI msgApi;
    /**
     * Written by pays before the repay request goes out, so handler3 knows which payment helper to
     * call for the reply.
     */
    private String paytype;

    /**
     * Handles orderList replies; a what of 1 is read as a JSON body in obj, and any other value is
     * treated as a network failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the loading dialog opened in data() on every reply, whether it succeeded or
            // failed.
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("order:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    OrderTwoGet orderTtoGet = JSON.parseObject(tisp.getData(), OrderTwoGet.class);
                    // On page 1 all three lists are cleared before refilling, so a refresh or
                    // filter change never duplicates rows or filter options.
                    if (page == 1) {
                        type.clear();
                        status.clear();
                        list.clear();
                        fla = true;
                        mSwipeRefreshLayout.setRefreshing(false);
                        // With no items, the list is hidden and the empty view shown; loadMorenEnd
                        // is not called on this path, so fla stays true.
                        if (null == orderTtoGet.getItems() || orderTtoGet.getItems().size()== 0) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            list.addAll(orderTtoGet.getItems());
                            // With a page size of 10, receiving 10 items keeps paging open, while
                            // receiving 7 marks this page as the last.
                            loadMorenEnd(orderTtoGet.getItems().size(), 10);
                        }

                        // Filter options are only taken from page-1 replies; later pages leave
                        // type and status as they are.
                        if (orderTtoGet.getFilter_type() != null) {
                            type.addAll(orderTtoGet.getFilter_type());
                        }
                        if (orderTtoGet.getFilter_status() != null) {
                            status.addAll(orderTtoGet.getFilter_status());
                        }
                    } else {
                        if (orderTtoGet.getItems() != null) {
                            list.addAll(orderTtoGet.getItems());
                        }
                        // A null item list counts as 0 items, so paging stops with the footer's
                        // end state.
                        loadMorenEnd(orderTtoGet.getItems() == null ? 0 : orderTtoGet.getItems().size(), 10);
                    }
                } else {
                    // A non-200 code shows the server message and stops further paging through a
                    // zero-length loadMorenEnd call.
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            } else {
                shoTost("网络忙");
                loadMorenEnd(0, 10);
            }
            return false;
        }
    });

    /**
     * Handles the orderCancel reply; on code 200 it reloads page 1 so the list matches the server,
     * after dialog already changed the row locally.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("order:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    page=1;
                    data();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            }else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * Handles the orderDel reply; the deleted order leaves the list only through this page-1
     * reload, since dialogtwo changes nothing locally.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("order:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    page=1;
                    data();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            }else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * Handles the repay reply, whose data holds a payment parameter and a pay_status; a pay_status
     * of 1 launches no payment, and otherwise paytype picks the WeChat or Alipay helper.
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("order:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    String parameter = jsonObject.getString("parameter");
                    Integer pay_status = jsonObject.getInteger("pay_status");
                    if (pay_status != 1) {
                        if (paytype.equals("wxpay")) {
                            // The WeChat result does not come back through any handler in this
                            // class; the list only updates when onResume reloads it.
                            PayHelper.wecahtPay(OrderTwoActivity.this, parameter, msgApi);
                        } else if (paytype.equals("alipay")) {
                            // payHandler is passed here so the Alipay result arrives in its
                            // handleMessage.
                            PayHelper.alipay(OrderTwoActivity.this, parameter, payHandler);
                        }
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            }else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * Receives the Alipay result; a what of 1 carries the result map in obj, and other messages
     * are ignored.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                LogUtils.LOGI("resultInfo", resultInfo);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success, page 1 is reloaded to show the new order status; on any other
                    // status only a toast is shown and the list is left unchanged.
                    page=1;
                    data();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ConfigUtil.showToast(x.app(), "支付失败");
                }
            }
        }
    };

    /**
     * Sets the layout first because init and initView look up views with findViewById. It then
     * registers the activity with the application and the app ID with the WeChat API.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_ordertwo);
        mApplication.getInstance().addActivity(this);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        init();
        initView();
    }

    /**
     * Sets up the header bar; the login icon reflects whether a token was stored when the screen
     * was built.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setVisibility(View.VISIBLE);
        tv_menuname.setText("我的订单");

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token is treated as not logged in.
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
     * Binds the filter headers and the order list, wraps the adapter in LoadMoreWrapper for the
     * footer, and wires the item, refresh and load-more callbacks.
     */
    private void initView() {
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_state = (TextView) findViewById(R.id.tv_state);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        tv_type.setOnClickListener(this);
        tv_state.setOnClickListener(this);

        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        OrderTwoAdapter mAdapter = new OrderTwoAdapter(OrderTwoActivity.this, list);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        // Every callback takes a position into list, so list must hold the same rows the adapter
        // shows.
        mAdapter.setOnItemClickListener(new OrderTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(OrderTwoActivity.this, OrdertwodetailsActivity.class);
                intent.putExtra("id", list.get(postion).getId());
                startActivity(intent);
            }

            @Override
            public void cancel(View view, int postion) {
                dialog(postion);
            }

            @Override
            public void pay(View view, int postion) {
                // Status 0 opens the payment chooser, status 1 opens the details screen and status
                // 2 offers deletion; any other status does nothing.
                if (list.get(postion).getStatus() == 0) {
                    paypopu(list.get(postion).getId(), list.get(postion).getAmount());
                    // paypopu must run first because it replaces the popupWindow field that is
                    // shown here.
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else if (list.get(postion).getStatus() == 1) {
                    Intent intent = new Intent(OrderTwoActivity.this, OrdertwodetailsActivity.class);
                    intent.putExtra("id", list.get(postion).getId());
                    startActivity(intent);
                }else if (list.get(postion).getStatus() == 2) {
                    dialogtwo(postion);
                }
            }
        });
        // Pull-to-refresh reloads page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                data();
                mLoadMoreWrapper.notifyDataSetChanged();
                // Hides the spinner after 1000 ms even if the reply has not arrived; handler also
                // stops it when a page-1 reply comes in.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) { //如果下拉的进度条正在显示就释放
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }, 1000);
            }
        });
        // Fires when the list scrolls to its end.
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                if (fla) {
                    //设置上拉刷新文字
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    data();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
    }

    /**
     * Asks before cancelling an order; its full-screen popup is local, so it does not disturb the
     * shared popupWindow.
     */
    private void dialog(int position) {
        View view = (LayoutInflater.from(mContext)).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        // With MATCH_PARENT on both sides and anchored to the decor view, the popup covers the
        // whole window.
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view1 = view.findViewById(R.id.view);
        // setAlpha takes 0 to 255, so 80 leaves the dim backdrop mostly see-through.
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("取消订单");
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        message.setText("是否确认取消订单");
        Button nobtn = (Button) view.findViewById(R.id.btn_cancel);
        nobtn.setText("取消");
        Button okbtn = (Button) view.findViewById(R.id.btn_confirm);
        okbtn.setText("确定");
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is marked status 2 at once, so a later tap on the pay button offers
                // deletion even before the reload.
                list.get(position).setStatus(2);
                View row = rlv_data.getLayoutManager().findViewByPosition(position);
                // findViewByPosition returns null for a row that is off screen; then only the
                // model changes until handler1 reloads the list.
                if (row != null) {
                    TextView tv_state = (TextView) row.findViewById(R.id.tv_state);
                    TextView btn_pay = (TextView) row.findViewById(R.id.btn_pay);
                    TextView btn_cancel = (TextView) row.findViewById(R.id.btn_cancel);
                    tv_state.setText("已取消");
                    tv_state.setTextColor(Color.parseColor("#cccccc"));
                    btn_cancel.setVisibility(View.GONE);
                    btn_pay.setText("删除订单");
                    btn_pay.setTextColor(Color.parseColor("#999999"));
                    btn_pay.setBackgroundResource(R.drawable.btn_boxone);
                }
                // The request is sent after the local update, and its reply in handler1 reloads
                // page 1.
                cancels(list.get(position).getId());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Asks before deleting an order; on confirm it only sends the request and relies on handler2
     * to reload the list.
     */
    private void dialogtwo(int position) {
        View view = (LayoutInflater.from(mContext)).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("删除订单");
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        message.setText("是否确认删除订单");
        Button nobtn = (Button) view.findViewById(R.id.btn_cancel);
        nobtn.setText("取消");
        Button okbtn = (Button) view.findViewById(R.id.btn_confirm);
        okbtn.setText("确定");
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detele(list.get(position).getId());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * len is the number of items received and p the page size. For p = 10: len 10 sets footer
     * state 2 and keeps fla; len 4 sets state 2 but clears fla; len 0 sets state 3 and clears fla.
     * The footer state values are those defined by LoadMoreWrapper.
     */
    private void loadMorenEnd(int len, int p) {
        if (len >= p) {
            mLoadMoreWrapper.setLoadState(2);
        } else if (len > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        // Refreshes both the rows and the footer of the wrapper.
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // Dispatches header and filter taps.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // Without a stored token the login screen opens; otherwise centre() runs.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.tv_type:
                // type() and state() rebuild popupWindow, which is then dropped below the tapped
                // filter header.
                type();
                popupWindow.showAsDropDown(v);
                break;
            case R.id.tv_state:
                state();
                popupWindow.showAsDropDown(v);
                break;
        }
    }

    /**
     * Builds the payment chooser for order id with amount shown, but does not show it; the caller
     * does that. The checkboxes start unchecked, so tapping pay before picking a method only shows
     * a toast.
     */
    public void paypopu(int id, String amount) {
        View popuView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(popuView);
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        View view = popuView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        ImageView iv_colse = (ImageView) popuView.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_yfmoney = (TextView) popuView.findViewById(R.id.tv_yfmoney);
        tv_yfmoney.setText(amount + "");
        RelativeLayout rl_weixin = (RelativeLayout) popuView.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = (RelativeLayout) popuView.findViewById(R.id.rl_zhifubao);
        CheckBox select = (CheckBox) popuView.findViewById(R.id.cb_select);
        CheckBox selecttwo = (CheckBox) popuView.findViewById(R.id.cb_selecttwo);
        // Disabling both checkboxes leaves the two rows as the only way to change them, and each
        // row tap checks one box and unchecks the other, so they act as a radio pair.
        select.setEnabled(false);
        select.setFocusable(false);
        select.setClickable(false);
        selecttwo.setEnabled(false);
        selecttwo.setFocusable(false);
        selecttwo.setClickable(false);


        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                selecttwo.setChecked(false);
                select.setBackgroundResource(R.mipmap.xuanzhong);
                select.setChecked(true);
            }
        });
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select.setBackgroundResource(R.mipmap.weixuanzhong);
                select.setChecked(false);
                selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                selecttwo.setChecked(true);
            }
        });
        TextView btn_pay = (TextView) popuView.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat is checked first; the popup is dismissed only after a method has been
                // chosen and pays has been called.
                if (select.isChecked() == true) {
                    pays(id, "wxpay");
                    popupWindow.dismiss();
                } else {
                    if (selecttwo.isChecked() == true) {
                        pays(id, "alipay");
                        popupWindow.dismiss();
                    } else {
                        shoTost("请选择支付方式");
                    }
                }
            }
        });
    }

    /**
     * Builds the service-type filter popup from the type list filled by the last page-1 reply;
     * picking an item sets typestr and reloads from page 1.
     */
    public void type() {
        View popuView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdownthree, null, false);
        SupportMultipleScreensUtil.scale(popuView);
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        View view = popuView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RecyclerView rlv_item = (RecyclerView) popuView.findViewById(R.id.rlv_item);
        GridLayoutManager mGridLayouttwo = new GridLayoutManager(mContext, 1);
        mGridLayouttwo.setOrientation(OrientationHelper.VERTICAL);
        rlv_item.setLayoutManager(mGridLayouttwo);
        DialogTypeAdapter adapter = new DialogTypeAdapter(mContext, type);
        rlv_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogTypeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupWindow.dismiss();
                page = 1;
                typestr = type.get(position).getValue();
                data();
            }
        });
    }

    /**
     * Same as type() but for status; the value is turned into a string with + "" before it goes
     * into statestr.
     */
    public void state() {
        View popuView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdownthree, null, false);
        SupportMultipleScreensUtil.scale(popuView);
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        View view = popuView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RecyclerView rlv_item = (RecyclerView) popuView.findViewById(R.id.rlv_item);
        GridLayoutManager mGridLayouttwo = new GridLayoutManager(mContext, 1);
        mGridLayouttwo.setOrientation(OrientationHelper.VERTICAL);
        rlv_item.setLayoutManager(mGridLayouttwo);
        DialogStateAdapter adapter = new DialogStateAdapter(mContext, status);
        rlv_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogStateAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupWindow.dismiss();
                page = 1;
                statestr = status.get(position).getValue() + "";
                data();
            }
        });
    }

    /**
     * Shows the loading dialog, which handler closes, and requests one page of orders with the
     * token and platform headers, page, size and both filters.
     */
    private void data() {
        getLoadingDialog().showDialog();
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/service/orderList");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("page", page);
        // Must match the 10 that handler passes to loadMorenEnd; changing one without the other
        // breaks end-of-list detection.
        netParams.addParameter("pagesize", 10);
        netParams.addParameter("service_type", typestr);
        netParams.addParameter("status", statestr);
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /**
     * Posts the cancel without a loading dialog; the result goes to handler1.
     */
    private void cancels(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/service/orderCancel");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }

    /**
     * Posts the deletion; the result goes to handler2.
     */
    private void detele(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/service/orderDel");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }

    /**
     * Stores the method before posting so handler3 can pick the matching helper; the reply holds
     * the parameter the helper needs.
     */
    private void pays(int id, String payment) {
        paytype = payment;
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/service/repay");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        netParams.addParameter("payment", payment);
        HttpUtil.HttpsPostX(handler3, netParams, "UTF-8", 1, -1);
    }

    /**
     * Reloads page 1 every time the screen comes back. No other method here loads on creation, so
     * the first list comes from this call, and it also updates the list after a WeChat payment or
     * a visit to the details screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        data();
    }

}
