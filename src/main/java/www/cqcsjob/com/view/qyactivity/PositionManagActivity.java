/*
 * Shows an employer's job postings in three tabs (published, under review, offline) and runs the
 * actions on each posting. onResume and the tab clicks call listshow. listshow puts a tab-specific
 * adapter over the shared listinfo and calls getinfo. getinfo's response lands in handler, which
 * replaces or extends listinfo and updates the load-more state through loadMorenEnd. Refresh,
 * close or restore, and delete requests each have their own handler, and each reloads page 1 of
 * the current tab on success. A refresh that is no longer free leads through fastpay, paypopu and
 * pays to a WeChat or Alipay payment.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import www.cqcsjob.com.adapter.InreviewAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.OfflineAdapter;
import www.cqcsjob.com.adapter.PublishingAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.FastPayGet;
import www.cqcsjob.com.bean.PayResult;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.PositionManagGet;
import www.cqcsjob.com.http.GetNumber;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.listener.PayHelper;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.Number;

//职位管理
public class PositionManagActivity extends BaseActivity implements Number {

    //控件
    private ImageView iv_righttwo;
    /**
     * Header icons: iv_righttwo opens login or the personal centre depending on the stored token,
     * and iv_right opens the more-menu popup.
     */
    private ImageView iv_right;
    private LinearLayout ll_back;
    private TextView tv_menuname;

    /**
     * Each tab row, with its label and underline below, is restyled by show() and onClick so that
     * only the selected tab is blue and underlined.
     */
    private LinearLayout ll_publishing;//发布中
    private LinearLayout ll_inreview;//审核中
    private LinearLayout ll_offline;//已下线
    private TextView tv_publishing;
    private TextView tv_inreview;
    private TextView tv_offline;
    private View v_line;
    private View v_linetwo;
    private View v_linethree;

    /**
     * rlv_data gets a new LoadMoreWrapper each time listshow switches tabs, so mLoadMoreWrapper
     * always wraps the adapter currently on screen.
     */
    private RecyclerView rlv_data;
    //占位布局
    private TextView btn_publish;
    /**
     * ll_datanull replaces the swipe layout when the first page comes back empty, and btn_publish
     * inside it starts the publish-quota check.
     */
    private LinearLayout ll_datanull;

    //刷新布局
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * loadMorenEnd writes this flag after every list response, and the scroll listener reads it
     * before asking for the next page.
     */
    private boolean fla = true; //是否还能加载更多
    //加载
    private LoadMoreWrapper mLoadMoreWrapper;
    //变量
    private int type = 0;//0：发布中，1：审核中，2：已下线
    /**
     * One-based page number sent with each list request. Every reload resets it to 1, and the
     * scroll listener increments it. Page 1 replaces listinfo, while later pages append to it.
     */
    private int page = 1;
    //集合
    private List<PositionManagGet.Item> listinfo = new ArrayList<>();
    //弹框
    private PopupWindow popupWindow;
    /**
     * popupWindowtwo holds the payment-method popup built by paypopu, while the popupWindow field
     * holds whichever of extension or fastpay built its popup last.
     */
    private PopupWindow popupWindowtwo;
    //第三方支付
    private IWXAPI msgApi;
    /**
     * refresh() sets this, and pays() sends it as jobid, so a payment applies to the posting whose
     * refresh was requested most recently.
     */
    private int paysid;//停留职位id
    /**
     * pays() records the chosen method here so that handler4 knows which payment SDK to launch
     * once the order comes back.
     */
    private String paytype;//记录支付方式

    //初始化
    @Override
    public void initVariable() {

        //绑定布局
        setContentView(R.layout.activity_positionmanag);
        //添加Activity
        mApplication.getInstance().addActivity(this);

        //微信
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handler4 later passes this registered msgApi to PayHelper.wecahtPay when a WeChat
        // payment starts.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        //初始化控件
        init();
        // Both methods bind views before onResume's listshow uses rlv_data and
        // mSwipeRefreshLayout.
        initView();
    }

    //控件
    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);//标题
        tv_menuname.setText("职位管理");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token counts as logged out. onClick repeats the same check to choose
        // between the login screen and the personal centre.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        // The activity is the click listener for its own views, and onClick dispatches on the view
        // id.
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    private void initView() {

        ll_publishing = findViewById(R.id.ll_publishing);
        ll_inreview = findViewById(R.id.ll_inreview);
        ll_offline = findViewById(R.id.ll_offline);
        tv_publishing = findViewById(R.id.tv_publishing);
        tv_inreview = findViewById(R.id.tv_inreview);
        tv_offline = findViewById(R.id.tv_offline);
        v_line = findViewById(R.id.v_line);
        v_linetwo = findViewById(R.id.v_linetwo);
        v_linethree = findViewById(R.id.v_linethree);

        rlv_data = findViewById(R.id.rlv_data);
        btn_publish = findViewById(R.id.btn_publish);
        ll_datanull = findViewById(R.id.ll_datanull);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Colour of the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));

        // Only the layout manager is set here. The adapter is attached per tab in listshow.
        rlv_data.setLayoutManager(new LinearLayoutManager(this));

        // The three tab rows and the placeholder's publish button all route to onClick.
        ll_publishing.setOnClickListener(this);
        ll_inreview.setOnClickListener(this);
        ll_offline.setOnClickListener(this);
        btn_publish.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab from page 1 every time the activity comes to the foreground, for
        // example after returning from UpdPublishActivity or PublishActivity, so edits made there
        // appear in the list.
        page = 1;
        listshow(type);
    }

    //统一控件颜色
    public void show() {
        // Resets all three tabs to grey with hidden underlines. The caller in onClick then
        // highlights the one that was chosen.
        tv_publishing.setTextColor(Color.parseColor("#333333"));
        v_line.setVisibility(View.INVISIBLE);
        tv_inreview.setTextColor(Color.parseColor("#333333"));
        v_linetwo.setVisibility(View.INVISIBLE);
        tv_offline.setTextColor(Color.parseColor("#333333"));
        v_linethree.setVisibility(View.INVISIBLE);
    }

    //列表
    private void listshow(int type) {
        // All three adapters are built on the same listinfo instance, so the adapter shows
        // whatever handler puts into that list once the wrapper is notified.
        page = 1;
        // getinfo also stores this argument in the type field, which the action handlers later use
        // to reload the same tab.
        getinfo(type);
        switch (type) {
            case 0://发布中
                // Published postings offer refresh, edit, close, promote and a link to received
                // résumés.
                PublishingAdapter mAdapter = new PublishingAdapter(this, listinfo);
                //创建加载更多包装类
                mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                mAdapter.setOnItemClickListener(new PublishingAdapter.MyItemClickListener() {
                    @Override
                    public void refreshClick(View view, int position) {//刷新
                        // Sends a refresh request for this posting id. handler1 decides whether a
                        // payment popup is needed.
                        refresh(listinfo.get(position).getId());
                    }

                    @Override
                    public void updClick(View view, int position) {//修改
                        Intent intent = new Intent(PositionManagActivity.this, UpdPublishActivity.class);
                        intent.putExtra("id", listinfo.get(position).getId());//职位id
                        startActivity(intent);
                    }

                    @Override
                    public void coloseClick(View view, int position) {//关闭
                        // Passing t = 0 selects the close wording, and state() later sends it as
                        // is_display.
                        dialogstate(listinfo.get(position).getId(), 0);
                    }

                    @Override
                    public void extensionClick(View view, int position) {//推广
                        // extension must run first because it assigns the popupWindow field that
                        // the next line shows.
                        extension(listinfo.get(position));
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void resumenumClick(View view, int position) {
                        Intent intent = new Intent(mContext, JobManageTwoActivity.class);
                        // All three tabs open JobManageTwoActivity with type 0, the posting id and
                        // its job name.
                        intent.putExtra("type", 0);
                        intent.putExtra("id", listinfo.get(position).getId());
                        intent.putExtra("name", listinfo.get(position).getJobname());
                        startActivity(intent);
                    }
                });
                break;
            case 1://审核中
                // Postings under review offer edit, delete and the résumé link.
                InreviewAdapter inreviewAdapter = new InreviewAdapter(this, listinfo);
                //创建加载更多包装类
                mLoadMoreWrapper = new LoadMoreWrapper(inreviewAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                inreviewAdapter.setOnItemClickListener(new InreviewAdapter.MyItemClickListener() {
                    @Override
                    public void updClick(View view, int position) {//修改
                        Intent intent = new Intent(PositionManagActivity.this, UpdPublishActivity.class);
                        intent.putExtra("id", listinfo.get(position).getId());//职位id
                        startActivity(intent);
                    }

                    @Override
                    public void deleteClick(View view, int position) {//删除
                        // The id goes through a confirmation popup before delete() is called.
                        dialogdelete(listinfo.get(position).getId());
                    }

                    @Override
                    public void resumenumClick(View view, int position) {
                        Intent intent = new Intent(mContext, JobManageTwoActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("id", listinfo.get(position).getId());
                        intent.putExtra("name", listinfo.get(position).getJobname());
                        startActivity(intent);
                    }
                });

                break;
            case 2://下线
                // Offline postings offer restore, delete and the résumé link.
                OfflineAdapter offlineAdapter = new OfflineAdapter(this, listinfo);
                //创建加载更多包装类
                mLoadMoreWrapper = new LoadMoreWrapper(offlineAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                offlineAdapter.setOnItemClickListener(new OfflineAdapter.MyItemClickListener() {
                    @Override
                    public void recoveryClick(View view, int position) {//恢复
                        // Passing t = 1 selects the restore wording and is later sent as
                        // is_display = 1.
                        dialogstate(listinfo.get(position).getId(), 1);
                    }

                    @Override
                    public void deleteClick(View view, int position) {//删除
                        dialogdelete(listinfo.get(position).getId());
                    }

                    @Override
                    public void resumenumClick(View view, int position) {
                        Intent intent = new Intent(mContext, JobManageTwoActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("id", listinfo.get(position).getId());
                        intent.putExtra("name", listinfo.get(position).getJobname());
                        startActivity(intent);
                    }
                });

                break;
        }

        // Registered again on every listshow call, so the listener captures the tab argument of
        // the most recent call.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                //初始化
                getinfo(type);
                // Redraws with the current list before the new response arrives. The handler
                // notifies again when data comes back.
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is stopped after a fixed 1000 ms, whether or not the response has
                // arrived by then.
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

        // Without this clearing, every tab switch would add another listener. For example, after
        // three switches a single scroll to the bottom would add 3 to page and send three
        // requests.
        rlv_data.clearOnScrollListeners();
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // fla is true only after a full page of 10. A short or empty page sets the end
                // state instead of sending a request.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);
                    // Incremented before getinfo so the request carries the next page. For
                    // example, after a full page 1, one scroll sends page = 2.
                    page++;
                    getinfo(type);
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }

            }

        });


    }

    /**
     * Ten is the page size. A full page of 10 or more items sets fla true, so scrolling can ask
     * for more. 1 to 9 items marks the last page and stops further loads, and 0 items shows the
     * end state and stops them too. For example, pages of 10 and then 4 items end with fla false
     * and no further requests.
     */
    private void loadMorenEnd(int number, int con) {
        // Full and short pages both set load state 2. Only an empty page or a failure sets state
        // 3.
        if (number >= con) {
            mLoadMoreWrapper.setLoadState(2);
            fla = true;
        } else if (number > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        // Notifies the wrapper so that rows appended by handler become visible.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.iv_righttwo://个人中心
                // Logged-out users go to the phone login screen, and logged-in users to the
                // personal centre.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }

                break;
            case R.id.iv_right:// 更多
                // The title view anchors the more-menu popup.
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.ll_publishing://发布中
                // Each tab case greys all tabs, highlights its own, and reloads the list with its
                // index 0, 1 or 2.
                show();
                tv_publishing.setTextColor(Color.parseColor("#1787fb"));
                v_line.setVisibility(View.VISIBLE);
                listshow(0);
                break;
            case R.id.ll_inreview://审核中
                show();
                tv_inreview.setTextColor(Color.parseColor("#1787fb"));
                v_linetwo.setVisibility(View.VISIBLE);
                listshow(1);
                break;
            case R.id.ll_offline://已下线
                show();
                tv_offline.setTextColor(Color.parseColor("#1787fb"));
                v_linethree.setVisibility(View.VISIBLE);
                listshow(2);
                break;
            case R.id.btn_publish:
                // This activity implements Number, and its getNumber receives the publish count
                // that decides whether PublishActivity opens.
                new GetNumber().getnumber(mContext, this, BaseUrl, sp);
                break;

        }
    }

    //提示弹框
    private void dialogstate(int state, final int t) {
        //变量
        String tvname = "";
        String tvtisp = "";
        // The first argument, state, carries the posting id from the adapters. t only chooses the
        // wording here and is forwarded unchanged to state() as is_display.
        if (t == 1) {//恢复
            tvname = "恢复职位";
            tvtisp = "职位恢复后将会对外公开招聘，您确定要恢复选中的职位吗？";
        } else {//关闭
            tvname = "关闭职位";
            tvtisp = "职位关闭后将会暂停招聘，您确定要关闭选中的职位吗？";
        }

        // Builds a full-screen popup from my_dialog. Tapping its backdrop view dismisses it, like
        // the cancel button.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        // This popup is a local variable, so it never replaces the popupWindow field used by the
        // promotion and payment dialogs.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Shown before its texts are set. The changes made after showing still appear because they
        // target the same inflated view.
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View vie = view.findViewById(R.id.view);
        // Alpha 80 on the 0 to 255 scale makes the backdrop roughly 31 percent opaque.
        vie.getBackground().setAlpha(80);
        vie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(tvname);
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText(tvtisp);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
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
                // Sends the request before dismissing. handler2 reloads page 1 of the current tab
                // once the server confirms.
                state(state, t);
                popupWindow.dismiss();
            }
        });


    }

    //删除
    private void dialogdelete(int state) {
        // The state parameter here is the posting id to delete, as passed from the in-review and
        // offline adapters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View vie = view.findViewById(R.id.view);
        vie.getBackground().setAlpha(80);
        vie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("删除职位");
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("被删除后将无法恢复，您确定要删除选中的职位吗？");
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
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
                // handler3 reloads the list after a successful deletion.
                delete(state);
                popupWindow.dismiss();
            }
        });


    }

    //职位推广
    public void extension(PositionManagGet.Item info) {
        // Builds the promotion dialog into the popupWindow field without showing it. The adapter
        // callback shows it right after this returns.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_extension, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View vie = view.findViewById(R.id.view);
        vie.getBackground().setAlpha(80);

        //职位名称
        TextView tv_positionname = view.findViewById(R.id.tv_positionname);
        tv_positionname.setText(info.getJobname());

        //置顶
        RelativeLayout rl_top = view.findViewById(R.id.rl_top);
        TextView tv_top = view.findViewById(R.id.tv_top);
        CheckBox cb_select = view.findViewById(R.id.cb_select);
        // The three checkboxes ignore touches, so only the row click listeners below can change
        // them. Each listener unchecks the other two, which keeps at most one option selected.
        cb_select.setFocusable(false);
        cb_select.setEnabled(false);
        cb_select.setClickable(false);
        //刷新
        RelativeLayout rl_refresh = view.findViewById(R.id.rl_refresh);
        TextView tv_refresh = view.findViewById(R.id.tv_refresh);
        CheckBox cb_selecttwo = view.findViewById(R.id.cb_selecttwo);
        cb_selecttwo.setFocusable(false);
        cb_selecttwo.setEnabled(false);
        cb_selecttwo.setClickable(false);
        //紧急招聘
        RelativeLayout rl_urgent = view.findViewById(R.id.rl_urgent);
        TextView tv_urgent = view.findViewById(R.id.tv_urgent);
        CheckBox cb_selectthree = view.findViewById(R.id.cb_selectthree);
        cb_selectthree.setFocusable(false);
        cb_selectthree.setEnabled(false);
        cb_selectthree.setClickable(false);

        // A value of 0 means pinning is not active, so its row becomes selectable. Any other value
        // shows the tv_top label, hides the checkbox and leaves the row without a listener, so
        // this option can never be checked.
        if (info.getStick() == 0) {
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_selecttwo.setChecked(false);
                    cb_selectthree.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_selectthree.setChecked(false);
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_select.setChecked(true);
                }
            });
        } else {
            tv_top.setVisibility(View.VISIBLE);
            cb_select.setVisibility(View.GONE);
        }

        // Same rule for auto refresh: 0 makes the row selectable, and any other value shows
        // tv_refresh and hides cb_selecttwo.
        if (info.getAuto_refresh() == 0) {
            rl_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                    cb_selectthree.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_selectthree.setChecked(false);
                    cb_selecttwo.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_selecttwo.setChecked(true);
                }
            });
        } else {
            tv_refresh.setVisibility(View.VISIBLE);
            cb_selecttwo.setVisibility(View.GONE);
        }

        // Same rule for urgent hiring: 0 makes the row selectable, and any other value shows
        // tv_urgent and hides cb_selectthree.
        if (info.getEmergency() == 0) {
            rl_urgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_select.setChecked(false);
                    cb_selecttwo.setBackgroundResource(R.mipmap.weixuanzhong);
                    cb_selecttwo.setChecked(false);
                    cb_selectthree.setBackgroundResource(R.mipmap.xuanzhong);
                    cb_selectthree.setChecked(true);
                }
            });
        } else {
            tv_urgent.setVisibility(View.VISIBLE);
            cb_selectthree.setVisibility(View.GONE);
        }


        //取消、确定
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_define = view.findViewById(R.id.tv_define);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in the order pin, refresh, urgent, and each passes type "0", "1" or "2"
                // with the posting id. With nothing selected, confirm only closes the popup.
                if (cb_select.isChecked()) {//置顶
                    Intent intent = new Intent(mContext, IncrementServiceActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("id", info.getId());//职位id
                    startActivity(intent);
                } else if (cb_selecttwo.isChecked()) {//刷新
                    Intent intent = new Intent(mContext, IncrementServiceActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", info.getId());//职位id
                    startActivity(intent);
                } else if (cb_selectthree.isChecked()) {//紧急招聘
                    Intent intent = new Intent(mContext, IncrementServiceActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", info.getId());//职位id
                    startActivity(intent);
                }
                popupWindow.dismiss();
            }
        });


    }

    //列表
    public void getinfo(int types) {
        // The loading dialog is cancelled at the start of handler, whatever the outcome.
        getLoadingDialog().showDialog();
        // Stored so that handler1, handler2 and handler3 reload the same tab after an action.
        type = types;
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/job/index");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("type", types);
        netParams.addParameter("page", page);
        // The response is delivered to handler, which treats msg.what == 1 as success and reads
        // the body from msg.obj.
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);

    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            getLoadingDialog().cancel();
            // On failure, loadMorenEnd(0, 10) shows the end state and sets fla false, so scrolling
            // stops requesting pages until the next reload.
            if (msg.what != 1) {
                loadMorenEnd(0, 10);
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp info = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devname:", info.getData() + "");
                // Only code 200 is parsed as a page of postings. Any other code ends loading and
                // shows the server message.
                if (info.getCode() == 200) {
                    PositionManagGet data = JSON.parseObject(info.getData(), PositionManagGet.class);

                    // Page 1 replaces the list and later pages append. This is why every reload
                    // path resets page to 1 before calling getinfo.
                    if (page == 1) {
                        listinfo.clear();
                        // An empty first page hides the list and shows the placeholder with its
                        // publish button. loadMorenEnd is not called in this branch.
                        if (data.getItems() == null || data.getItems().size() == 0) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);

                            listinfo.addAll(data.getItems());
                            // Passing 10 as the page size means that, for example, 10 items allow
                            // another load and 7 items end loading.
                            loadMorenEnd(data.getItems().size(), 10);
                        }
                    } else {
                        // A null item list appends nothing and counts as 0 items, so loading ends.
                        if (data.getItems() != null) {
                            listinfo.addAll(data.getItems());
                        }
                        loadMorenEnd(data.getItems() == null ? 0 : data.getItems().size(), 10);
                    }
                } else {
                    loadMorenEnd(0, 10);
                    shoTost(info.getMessage());
                }

            }

            return false;
        }
    });

    //判断发布职位数量限制
    @Override
    public void getNumber(int number) {
        // A positive count opens PublishActivity with that count as num. Zero or less shows the
        // limit message.
        if (number > 0) {//判断是否能发布职位
            Intent intent = new Intent(mContext, PublishActivity.class);
            intent.putExtra("num", number);
            startActivity(intent);
        } else {
            shoTost("当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！");
        }
    }

    //刷新
    private void refresh(int id) {
        // Remembered for pays(), which sends it as jobid if the refresh has to be paid for.
        paysid = id;
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/job/refresh");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp info = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devname:", info.getData() + "");
                // On code 200 the list reloads from page 1 first, then the returned data decides
                // what to show.
                if (info.getCode() == 200) {
                    page = 1;
                    getinfo(type);
                    // Empty data means nothing more to do, so only the message is shown. Otherwise
                    // FastPayGet is parsed, and done == 0 opens the payment popup.
                    if (info.getData().isEmpty()) {
                        shoTost(info.getMessage());
                    } else {
                        FastPayGet data = JSON.parseObject(info.getData(), FastPayGet.class);
                        if (data.getDone() == 0) {//判断是否免费刷新次数
                            //弹框
                            fastpay(data);
                            popupWindow.showAtLocation(tv_menuname, Gravity.CENTER, 0, 0);
                        } else {
                            shoTost(info.getMessage());
                        }
                    }
                } else {
                    shoTost(info.getMessage());
                }

            }

            return false;
        }
    });

    //职位关闭/恢复
    private void state(int id, int type) {
        // setDisplay receives the t value chosen in dialogstate: 0 from the close action, 1 from
        // restore.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/job/setDisplay");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        netParams.addParameter("is_display", type);
        HttpUtil.HttpsPostX(handler2, netParams, "UTF-8", 1, -1);
    }

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp info = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devname:", info.getData() + "");
                if (info.getCode() == 200) {
                    page = 1;
                    getinfo(type);
                    // An empty server message falls back to a fixed success text.
                    if (info.getMessage().isEmpty()) {
                        shoTost("设置成功！");
                    } else {
                        shoTost(info.getMessage());
                    }
                } else {
                    shoTost(info.getMessage());
                }

            }

            return false;
        }
    });

    //删除
    private void delete(int id) {
        // Posts the posting id to the delete endpoint. handler3 handles the reply.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/job/del");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("id", id);
        HttpUtil.HttpsPostX(handler3, netParams, "UTF-8", 1, -1);
    }

    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp info = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devname:", info.getData() + "");
                if (info.getCode() == 200) {
                    page = 1;
                    getinfo(type);
                    // As in handler2, the list reloads from page 1 and an empty message falls back
                    // to a fixed text.
                    if (info.getMessage().isEmpty()) {
                        shoTost("删除成功！");
                    } else {
                        shoTost(info.getMessage());
                    }
                } else {
                    shoTost(info.getMessage());
                }

            }

            return false;
        }
    });

    //快速支付弹框
    public void fastpay(FastPayGet data) {
        // Builds the paid-refresh dialog into the popupWindow field. handler1 shows it right after
        // this returns.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fastpay, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View vie = view.findViewById(R.id.view);
        vie.getBackground().setAlpha(80);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("刷新职位");
        TextView tv_message = view.findViewById(R.id.tv_message);
        // A use_type of "money" labels need_expense as yuan, and any other value labels it as
        // points. Html.fromHtml renders the amount in red.
        if (data.getUse_type().equals("money")) {
            tv_message.setText(Html.fromHtml("今日免费刷新职位次数已用完，本次刷新需要支付 <font color=#fe4737>" + data.getNeed_expense() + "</font> 元"));
        } else {
            tv_message.setText(Html.fromHtml("今日免费刷新职位次数已用完，本次刷新需要支付 <font color=#fe4737>" + data.getNeed_expense() + "</font> 积分"));
        }

        TextView tv_tisp = view.findViewById(R.id.tv_tisp);
        // Shows the discount value from the response in the same red highlight.
        tv_tisp.setText(Html.fromHtml("购买智能刷新低至 <font color=#fe4737>" + data.getDiscount() + "</font> 折"));

        TextView tv_tispdetails = view.findViewById(R.id.tv_tispdetails);
        tv_tispdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the refresh service page with type "1" and, unlike the promotion dialog,
                // no posting id.
                Intent intent = new Intent(mContext, IncrementServiceActivity.class);
                intent.putExtra("type", "1");//刷新
                startActivity(intent);
            }
        });

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paypopu assigns popupWindowtwo, so it must run before the next line shows it.
                // The first dialog stays open underneath.
                paypopu(data.getNeed_expense(), data.getUse_type());
                popupWindowtwo.showAtLocation(tv_menuname, Gravity.CENTER, 0, 0);
            }
        });
    }

    //第三方支付弹框
    public void paypopu(String amount, String type) {
        // Builds the payment-method popup. The amount and use_type from FastPayGet pass through
        // unchanged to pays().
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindowtwo = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowtwo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowtwo.setOutsideTouchable(true);
        popupWindowtwo.setTouchable(true);
        View vie = view.findViewById(R.id.view);
        vie.getBackground().setAlpha(80);

        ImageView iv_colse = view.findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowtwo.dismiss();
            }
        });

        LinearLayout ll_pay = view.findViewById(R.id.ll_pay);
        // ll_pay is hidden in this dialog.
        ll_pay.setVisibility(View.GONE);

        //微信支付
        RelativeLayout rl_weixin = view.findViewById(R.id.rl_weixin);
        //支付宝支付
        RelativeLayout rl_zhifubao = view.findViewById(R.id.rl_zhifubao);
        //选择
        CheckBox cb_select = view.findViewById(R.id.cb_select);
        CheckBox cb_selecttwo = view.findViewById(R.id.cb_selecttwo);
        // As in the promotion dialog, only the row clicks change these checkboxes, and each click
        // clears the other one.
        cb_select.setEnabled(false);
        cb_select.setFocusable(false);
        cb_select.setClickable(false);
        cb_selecttwo.setEnabled(false);
        cb_selecttwo.setFocusable(false);
        cb_selecttwo.setClickable(false);

        //布局点击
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

        //立即支付
        TextView btn_pay = view.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checkbox means WeChat and the second Alipay. Either choice closes both
                // popups after the request is sent. With neither chosen, a toast appears and the
                // popup stays open.
                if (cb_select.isChecked()) {//微信支付
                    pays("wxpay", amount, type);
                    popupWindow.dismiss();
                    popupWindowtwo.dismiss();
                } else if (cb_selecttwo.isChecked()) {//支付宝支付
                    pays("alipay", amount, type);
                    popupWindow.dismiss();
                    popupWindowtwo.dismiss();
                } else {
                    shoTost("请选择支付方式");
                }
            }
        });


    }

    //支付
    private void pays(String ali, String amount, String type) {
        // Stored before the request so that handler4 can pick the SDK when the reply arrives.
        paytype = ali;
        NetParams netParams = new NetParams(BaseUrl + "v1_0/company/service/pay_direct_service");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("service_type", "single_job_refresh");//刷新
        // deduct_points is sent only when use_type is not "money". For a money payment only
        // payment and jobid identify the order.
        if (!type.equals("money")) {
            netParams.addParameter("deduct_points", amount);
        }
        netParams.addParameter("payment", ali);
        // paysid is the id stored by the most recent refresh() call.
        netParams.addParameter("jobid", paysid);
        HttpUtil.HttpsPostX(handler4, netParams, "UTF-8", 1, -1);
    }

    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                Tisp info = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devname:", info.getData() + "");
                if (info.getCode() == 200) {
                    // The data field is parsed as a JSON object that carries the SDK launch string
                    // in parameter and a pay_status flag.
                    JSONObject jsonObject = JSONObject.parseObject(info.getData());
                    String parameter = jsonObject.getString("parameter");
                    // A pay_status of 1 launches no SDK. Any other value starts the method
                    // recorded in paytype.
                    if (jsonObject.getInteger("pay_status") != 1) {
                        if (paytype.equals("wxpay")) {//微信支付
                            PayHelper.wecahtPay(mContext, parameter, msgApi);
                        } else if (paytype.equals("alipay")) {
                            // payHandler is passed along for Alipay, and its case 1 reads the
                            // result.
                            PayHelper.alipay(mContext, parameter, payHandler);
                        }
                    }
                } else {
                    shoTost(info.getMessage());
                }
            }
            return false;
        }
    });

    /**
     * Only what == 1 is handled: its obj is read as a Map of Alipay result fields. Other message
     * codes are ignored.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    LogUtils.LOGI("resultInfo", resultInfo);

                    // The status is compared as a string. TextUtils.equals also returns false when
                    // it is null, so a null status shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //成功
                        ConfigUtil.showToast(x.app(), "支付成功");

                    } else {
                        //失败
                        ConfigUtil.showToast(x.app(), "支付失败");

                    }
                    break;
                default:
                    break;
            }
        }
    };
}
