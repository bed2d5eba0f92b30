/*
 * Shows the signed-in user's service orders in a paged pull-to-refresh list and lets the user
 * filter them by type and status, open details, cancel, delete or pay for an order. Every list
 * fetch goes through data(), and its response arrives in handler. The shared page, typestr and
 * statestr fields decide which page and filters are requested. A page-1 response replaces the list
 * and the filter options, while later pages are appended. Cancel and delete post requests whose
 * handlers reload page 1 on success, and paying posts a repay request whose returned parameter is
 * handed to the WeChat or Alipay helper chosen in the pay popup.
 */
package www.cqcsjob.com.view.qzactivity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import www.cqcsjob.com.adapter.OrderAdapter;
import www.cqcsjob.com.base.BaseActivity;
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

public class OrderActivity extends BaseActivity {
    private LinearLayout ll_back;
    private ImageView iv_righttwo, iv_right;
    private TextView tv_menuname;
    /**
     * Set only by loadMorenEnd from the size of the last page; onLoadMore requests another page
     * only while this is true.
     */
    private boolean hasMore = true;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 by refresh, resume, a filter
     * choice and a successful cancel, delete or payment, and it is incremented before each
     * load-more request.
     */
    private int page = 1;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    private LinearLayout ll_datanull;
    /**
     * OrderAdapter is built on this same list object and handler clears or appends to it, so the
     * positions passed to the item callbacks index directly into it.
     */
    private List<OrderTwoGet.Item> list = new ArrayList<>();
    // 弹窗
    private PopupWindow popupWindow;
    //分类
    private TextView tv_type, tv_state;
    private ImageView iv_type, iv_state;
    /**
     * Options for the type and status dropdowns. They are cleared and refilled from each page-1
     * response, so they hold whatever the server returned last.
     */
    private List<OrderTwoGet.type> type = new ArrayList<>();
    private List<OrderTwoGet.status> status = new ArrayList<>();
    /**
     * Selected filter values, null until the user picks an entry in a dropdown. data() sends them
     * on every request, so a chosen filter stays in force across refresh, resume and paging.
     */
    private String typestr, statestr;
    /**
     * Payment method of the latest repay request, stored by pays() so that handler3 can pick the
     * matching payment helper when the reply arrives.
     */
    private String paytype;
    /**
     * WeChat API handle created and registered in initVariable and passed to PayHelper when a
     * WeChat payment starts.
     */
    private IWXAPI msgApi;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_order);
        mApplication.getInstance();
        mApplication.addActivity(this);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // init wires up the title bar and initView builds the list and its listeners; the first
        // fetch is left to onResume.
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("我的订单");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // The icon shows whether a token is stored, and an empty token is read as not signed in;
        // onClick applies the same test before choosing between the login screen and centre().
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
        // The adapter is wrapped in LoadMoreWrapper, and the wrapper is what the RecyclerView
        // receives, so load states are set on the wrapper.
        OrderAdapter adapter = new OrderAdapter(OrderActivity.this, list);
        adapter.setHasStableIds(true);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        rlv_data.setAdapter(mLoadMoreWrapper);
        adapter.setOnItemClickListener(new OrderAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 详情
                Intent intent = new Intent(OrderActivity.this, OrderdetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onCancel(View view, int position) {
                dialog(position);
            }

            @Override
            public void onbtnClick(View view, int position) {
                // The order's status picks the action: 1 opens details, 0 opens the payment popup,
                // 2 asks for delete confirmation, and any other value does nothing.
                if (list.get(position).getStatus() == 1) {
                    Intent intent = new Intent(OrderActivity.this, OrderdetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getStatus() == 0) {
                    // paypopu has to run first because it creates the popupWindow field that the
                    // next line shows.
                    paypopu(list.get(position).getId(),list.get(position).getAmount());
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else if(list.get(position).getStatus() ==2){
                    dialogtwo(position);
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 with the current filters, and handler then
                // clears and replaces the list.
                page = 1;
                data();
                mLoadMoreWrapper.notifyDataSetChanged();
                // Stops the spinner after one second even if no response has arrived yet; handler
                // also stops it when a page-1 response comes in.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // setLoadState(1) marks a load in progress and page is advanced before the
                // request; hasMore changes only when the response reaches loadMorenEnd.
                if (hasMore) {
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
     * Confirms cancelling the order at position in a full-screen popup. The local popupWindow
     * hides the field of the same name, so the pay and filter popups are left alone. The order id
     * is looked up in list only when confirm is pressed, and the reply goes to handler1.
     */
    private void dialog(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View views = view.findViewById(R.id.view);
        // Drawable alpha runs from 0 to 255, so 80 gives the backdrop about 31 percent opacity;
        // tapping the backdrop dismisses the popup.
        views.getBackground().setAlpha(80);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("取消订单");
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText("是否确认取消订单");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancels(list.get(position).getId());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same confirmation popup as dialog, with delete wording; confirm calls detele with the
     * order's id, and the reply goes to handler2.
     */
    private void dialogtwo(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View views = view.findViewById(R.id.view);
        views.getBackground().setAlpha(80);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("删除订单");
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText("是否确认删除订单");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detele(list.get(position).getId());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Decides from the item count of the last page whether another page may be requested. With
     * limit 10, 10 items set state 2 and keep hasMore true; 7 items set state 2 but make hasMore
     * false; 0 items set state 3 and make hasMore false.
     */
    private void loadMorenEnd(int obj, int limit) {
        if (obj >= limit) {
            mLoadMoreWrapper.setLoadState(2);
            hasMore = true;
        } else if (obj > 0) {
            mLoadMoreWrapper.setLoadState(2);
            hasMore = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            hasMore = false;
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Each response closes the loading dialog that data() opened, whatever the outcome.
            getLoadingDialog().cancel();
            // A what of 1 is parsed as the response text held in obj. Any other value shows the
            // busy toast and ends paging through a count of 0.
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    OrderTwoGet get = JSON.parseObject(tisp.getData(), OrderTwoGet.class);
                    // A page-1 response replaces everything: the orders and both filter lists are
                    // cleared before the new data goes in, so no earlier page stays in the list.
                    if (page == 1) {
                        type.clear();
                        status.clear();
                        list.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // An empty first page hides the list and shows the empty-data view
                        // instead.
                        if (get.getItems() == null || get.getItems().size() == 0) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            list.addAll(get.getItems());
                            loadMorenEnd(get.getItems().size(), 10);
                        }
                        if (get.getFilter_type() != null) {
                            type.addAll(get.getFilter_type());
                        }
                        if (get.getFilter_status() != null) {
                            status.addAll(get.getFilter_status());
                        }
                    } else {
                        // Later pages are appended. A missing items array counts as 0, which ends
                        // paging through loadMorenEnd.
                        if (get.getItems() != null) {
                            list.addAll(get.getItems());
                        }
                        loadMorenEnd(get.getItems() == null ? 0 : get.getItems().size(), 10);
                    }
                } else {
                    // A code other than 200 shows the server's message and also ends paging with a
                    // count of 0.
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
     * Handles the reply to cancels. On code 200 it reloads the list from page 1 and then shows the
     * server's message; on other codes it shows only the message. It does not touch the loading
     * dialog.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    page = 1;
                    data();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * Handles the reply to detele in the same way as handler1: on code 200 it reloads from page 1
     * and shows the server's message.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    page = 1;
                    data();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * Handles the repay reply, whose data holds parameter and pay_status. When pay_status is
     * anything other than 1, parameter goes to the helper for the method stored in paytype, with
     * payHandler receiving the Alipay result. When it is 1, no payment is launched.
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    String parameter = jsonObject.getString("parameter");
                    if (jsonObject.getInteger("pay_status") != 1) {
                        if (paytype.equals("wxpay")) {
                            PayHelper.wecahtPay(mContext, parameter, msgApi);
                        } else if (paytype.equals("alipay")) {
                            PayHelper.alipay(mContext, parameter, payHandler);
                        }
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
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
            // type() and state() each build a new popupWindow, so they must run before
            // showAsDropDown anchors it under the tapped label.
            case R.id.tv_type:
                type();
                popupWindow.showAsDropDown(v);
                break;
            case R.id.tv_state:
                state();
                popupWindow.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the payment popup for order id and stores it in popupWindow without showing it, since
     * the caller shows it. amount is only displayed.
     */
    public void paypopu(final int id ,String amount) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        ImageView iv_colse = (ImageView) contentView.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_yfmoney = (TextView) contentView.findViewById(R.id.tv_yfmoney);
        tv_yfmoney.setText(amount+"");
        RelativeLayout rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
        //选择框
        final CheckBox cb_selecttwo, cb_select;
        cb_select = (CheckBox) contentView.findViewById(R.id.cb_select);
        cb_selecttwo = (CheckBox) contentView.findViewById(R.id.cb_selecttwo);
        // The checkboxes are disabled so that only taps on the rows change them. Each row tap
        // checks its own box and clears the other, so at most one is checked at a time.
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
        TextView btn_pay = (TextView) contentView.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rl_weixin checks cb_select, which maps to wxpay, and rl_zhifubao checks
                // cb_selecttwo, which maps to alipay. With neither checked, the popup stays open
                // and a toast asks for a choice.
                if (cb_select.isChecked()) {
                    pays(id, "wxpay");
                    popupWindow.dismiss();
                } else if (cb_selecttwo.isChecked()) {
                    pays(id, "alipay");
                    popupWindow.dismiss();
                } else {
                    shoTost("请选择支付方式");
                }
            }
        });
    }


    /**
     * Builds the type dropdown from the type list. Picking an entry stores its value in typestr
     * and reloads from page 1, keeping the current status filter.
     */
    public void type() {
        View dropDownView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdownthree, null, false);
        SupportMultipleScreensUtil.scale(dropDownView);
        popupWindow = new PopupWindow(dropDownView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = dropDownView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rlv_item = (RecyclerView) dropDownView.findViewById(R.id.rlv_item);
        // A vertical grid with one column lays the entries out as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_item.setLayoutManager(gridLayoutManager);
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
     * Builds the status dropdown from the status list. Picking an entry sets statestr and reloads
     * from page 1, keeping the current type filter.
     */
    public void state() {
        View dropDownView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdownthree, null, false);
        SupportMultipleScreensUtil.scale(dropDownView);
        popupWindow = new PopupWindow(dropDownView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = dropDownView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rlv_item = (RecyclerView) dropDownView.findViewById(R.id.rlv_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_item.setLayoutManager(gridLayoutManager);
        DialogStateAdapter adapter = new DialogStateAdapter(mContext, status);
        rlv_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogStateAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupWindow.dismiss();
                page = 1;
                // Concatenating with an empty string turns the value into a String, whatever type
                // getValue returns.
                statestr = "" + status.get(position).getValue();
                data();
            }
        });
    }

    /**
     * Requests one page of 10 orders for the current page and filters, sending the stored token.
     * The response goes to handler, which closes the loading dialog opened here. pagesize must
     * match the limit handler passes to loadMorenEnd; if it were 5, a full page of 5 would end
     * paging early.
     */
    private void data() {
        getLoadingDialog().showDialog();
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/orderList");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("page", page);
        netParams.addParameter("pagesize", 10);
        netParams.addParameter("service_type", typestr);
        netParams.addParameter("status", statestr);
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /**
     * Posts a cancel request for order id. Unlike data(), it opens no loading dialog, and handler1
     * handles the reply.
     */
    private void cancels(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/orderCancel");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }

    /**
     * Posts a delete request for order id without a loading dialog; handler2 handles the reply.
     */
    private void detele(int id) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/orderDel");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }

    /**
     * The method is stored in the field before posting because handler3 gets only the response and
     * reads paytype to choose the payment helper.
     */
    private void pays(int id,String paytype) {
        this.paytype = paytype;
        NetParams netParams = new NetParams(BaseUrl + "v1_0/personal/service/repay");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        netParams.addParameter("payment", paytype);
        HttpUtil.HttpsPostX(handler3, netParams, "UTF-8", 1, -1);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.LOGI("resultInfo", payResult.getResult());
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        page = 1;
                        data();
                    } else {
                        ConfigUtil.showToast(x.app(), "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again each time the screen resumes, for example after returning
        // from details or payment. It starts again from page 1 with the current filters.
        page = 1;
        data();
    }
}
