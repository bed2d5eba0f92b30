/*
 * Shows a paged, filterable list of companies, with a keyword box, a saved search history and four
 * drop-down filters for region, industry, scale and nature. Setup runs init for the header and
 * then initView, which wires the views, requests the filter options through select and loads the
 * first page through getdata. Every filter, keyword or history pick writes into the shared request
 * object infopost, sets page back to 1 and calls getdata, so each request carries all current
 * filters together. Responses come back on handler (filter options) and handler1 (list pages).
 * handler1 refills or extends searchlist and sets fla, which decides whether scrolling to the end
 * may load another page.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.PupUtilAdapter;
import www.cqcsjob.com.adapter.SearchEnterpriseAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.HistoryInfo;
import www.cqcsjob.com.bean.SearchEnterpriseGet;
import www.cqcsjob.com.bean.SearchEnterprisePost;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 搜索企业列表页
 */
public class SearchEnterpriseActivity extends BaseActivity {


    private LinearLayout ll_back, ll_search, ll_datanull, ll_title, ll_address, ll_industry, ll_category, ll_nature;
    private ImageView iv_right, iv_delete, iv_righttwo, iv_address, iv_industry, iv_category, iv_nature;
    private TextView tv_menuname, tv_hot, tv_address, tv_industry, tv_category, tv_nature;
    private ScrollView sl_info;//输入框里面的下半部分的详情
    private EditText et_search;//输入框
    private FlowView fv_context, fv_contexttwo;
    /**
     * True only after the last response returned a full page of 10 items, meaning another page may
     * exist. loadMorenEnd sets it and onLoadMore reads it.
     */
    private boolean fla = true;//加载数据开关
    /**
     * History chips shown in fv_context, newest first and capped at 20 by both nosearch and
     * savehistory.
     */
    private List<String> name = new ArrayList<>();//输入框里面的下半部分的详情
    private RecyclerView rlv_data;
    private LoadMoreWrapper mLoadMoreWrapper;//设置列表的适配器
    private SwipeRefreshLayout mSwipeRefreshLayout;//设置多数据列表的模板
    private PopupWindow popupWindow;
    private View v_line;

    /**
     * Region tree parsed in handler; entries are appended, so calling select a second time would
     * repeat them.
     */
    private List<Jobcategory> getcitycategory = new ArrayList<>();
    /**
     * Replaced, not appended, by handler. Until the options arrive it stays empty, and the
     * industry popup then offers only the "不限" entry.
     */
    private List<Education> gettrade = new ArrayList<>();
    private List<Education> getscale = new ArrayList<>();
    private List<Education> getnature = new ArrayList<>();
    private List<TypeName> selecttwo = new ArrayList<>();

    /**
     * 1-based page number sent with every list request. Every new query resets it to 1, and only
     * onLoadMore increments it.
     */
    private int page = 1;
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();
    /**
     * Filter and keyword state kept between requests. getdata reads all of it each time, so
     * changing one filter keeps the others.
     */
    private SearchEnterprisePost infopost = new SearchEnterprisePost();
    /**
     * The same list instance is handed to SearchEnterpriseAdapter, so it is only mutated in place
     * (clear/addAll) and never reassigned.
     */
    private List<SearchEnterpriseGet.items> searchlist = new ArrayList<>();


    //初始化变量
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_searchenterprise);
        // Registers the activity with the application's activity container before any views are
        // set up.
        JTApplication.getInstance().addActivity(this);//添加activity到activity管理容器
        // init must run before initView only in the sense that both need the layout set on the
        // line above; they touch separate views.
        init();
        initView();
    }

    //单击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.iv_righttwo://个人中心
                // An empty stored token means nobody is logged in, so the tap opens the phone
                // login screen instead of the personal centre.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_delete://删除历史记录
                // Clears the in-memory chips and the stored history string, then redraws the flow
                // view from the now-empty array so the chips disappear at once.
                name.clear();
                sp.setValue("historyinfotwo", "");
                fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(name.toArray(new String[0]), R.layout.textview, 1, false).setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv_context);
                break;
            case R.id.ll_address:// 地址选择
                // Opening a filter tab highlights its label and swaps in the up arrow. The popup's
                // dismiss listener restores the grey text and down arrow.
                tv_address.setTextColor(Color.parseColor("#1787fb"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantoutwo);
                // address, industry, category and nature each build a new PopupWindow and store it
                // in popupWindow, so showAsDropDown here always shows the one just created,
                // anchored under the filter bar ll_title.
                address();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_industry:// 行业选择
                tv_industry.setTextColor(Color.parseColor("#1787fb"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantoutwo);
                industry();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_category:// 规模选择
                tv_category.setTextColor(Color.parseColor("#1787fb"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantoutwo);
                category();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_nature:// 性质选择
                tv_nature.setTextColor(Color.parseColor("#1787fb"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantoutwo);
                nature();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
        }
    }

    //添加头部以及初始化变量
    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业列表");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // The right header icon reflects login state once, at setup time, using the same
        // empty-token test as the click handler.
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

    //关联以及处理控件事件
    private void initView() {
        ll_search = findViewById(R.id.ll_search);
        et_search = findViewById(R.id.et_search);
        iv_delete = findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        fv_context = findViewById(R.id.fv_context);
        v_line = findViewById(R.id.v_line);
        // The divider, hot label and second flow view are hidden here, so only the history chips
        // appear in the search panel.
        v_line.setVisibility(View.GONE);
        tv_hot = findViewById(R.id.tv_hot);
        tv_hot.setVisibility(View.GONE);
        fv_contexttwo = findViewById(R.id.fv_contexttwo);
        fv_contexttwo.setVisibility(View.GONE);
        sl_info = findViewById(R.id.sl_info);
        ll_title = findViewById(R.id.ll_title);
        ll_address = findViewById(R.id.ll_address);
        ll_industry = findViewById(R.id.ll_industry);
        ll_category = findViewById(R.id.ll_category);
        ll_nature = findViewById(R.id.ll_nature);
        tv_address = findViewById(R.id.tv_address);
        tv_industry = findViewById(R.id.tv_industry);
        tv_category = findViewById(R.id.tv_category);
        tv_nature = findViewById(R.id.tv_nature);
        iv_address = findViewById(R.id.iv_address);
        iv_industry = findViewById(R.id.iv_industry);
        iv_category = findViewById(R.id.iv_category);
        iv_nature = findViewById(R.id.iv_nature);
        ll_datanull = findViewById(R.id.ll_datanull);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the window token of whatever view currently
                    // has focus.
                    imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is stored untrimmed and even when blank, so an empty search
                    // clears the keyword filter. Only non-blank text is added to history.
                    infopost.setKeyword(et_search.getText().toString());
                    if (!et_search.getText().toString().trim().equals("")) {
                        savehistory(et_search.getText().toString());
                    }
                    page = 1;
                    getdata();
                    return true;
                }
                return false;
            }
        });
        ll_address.setOnClickListener(this);
        ll_industry.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_nature.setOnClickListener(this);
        rlv_data = findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));//列表显示的样式
        // The adapter receives searchlist itself and is then wrapped by LoadMoreWrapper, which is
        // what the RecyclerView displays.
        SearchEnterpriseAdapter adapter = new SearchEnterpriseAdapter(SearchEnterpriseActivity.this, searchlist);
        //将适配器设置到RecyclerView中
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        //列表item点击事件
        adapter.setOnItemClickListener(new SearchEnterpriseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                // The company id is passed as a String extra under "id", converted by string
                // concatenation.
                intent.putExtra("id", searchlist.get(postion).getId() + "");
                startActivity(intent);
            }
        });
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 with the current filters unchanged.
                page = 1;
                getdata();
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
        // 设置加载更多监听器
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only if the previous response was a full page. Otherwise the
                // footer is set to state 3, the same state loadMorenEnd uses for an empty result.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);
                    page += 1;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
        // The focus flag is ignored, so the history panel is shown both when the box gains focus
        // and when it loses it.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                nosearch();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nosearch();
            }
        });
        // Filter options and the first page are requested together. The filter popups can open
        // before the options arrive and then show only what is already loaded.
        select();
        getdata();
    }

    //输入框里面的下半部分的详情
    public void nosearch() {
        // Shows the history panel over the list. getdata hides it again when any query is sent.
        sl_info.setVisibility(View.VISIBLE);
        name.clear();
        // Reads the stored history JSON. When nothing is stored, name stays cleared and the flow
        // view and its click listener are left untouched.
        String historyinfotwo = sp.getValue("historyinfotwo", null);
        if (historyinfotwo != null && !historyinfotwo.isEmpty()) {
            HistoryInfo infothree = JSON.parseObject(historyinfotwo, HistoryInfo.class);
            // Walks the whole stored list but keeps only indexes 0 to 19. For example, 25 stored
            // entries give 20 chips.
            for (int i = 0; i < infothree.getInfo().size(); i++) {
                if (i < 20) {
                    name.add(infothree.getInfo().get(i));
                }
            }
            fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(name.toArray(new String[0]), R.layout.textview, 1, false).setUseSelected(false);
            SupportMultipleScreensUtil.scale(fv_context);
            // Tapping a chip copies that text into the search box and the keyword filter, then
            // reloads from page 1. The tap does not move the entry up in history.
            fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                @Override
                public void onClickedView(View view, Object item, int position, int index) {
                    super.onClickedView(view, item, position, index);
                    et_search.setText(name.get(position));
                    infopost.setKeyword(name.get(position));
                    page = 1;
                    getdata();
                }
            });
        }
    }

    //保存搜索历史记录
    public void savehistory(String infotwo) {
        // The saved list is the new entry followed by `name` as last loaded or saved, with
        // any copy of the entry removed so it appears once. For example, ["a","b","c"] with "b"
        // saved gives ["b","a","c"].
        name.remove(infotwo);
        // name already holds at most 20 entries, so the stored list has at most 21 after the new
        // entry is put in front.
        List<String> list = new ArrayList<>();
        list.add(infotwo);
        list.addAll(name);
        HistoryInfo info = new HistoryInfo();
        info.setInfo(list);
        sp.setValue("historyinfotwo", JSON.toJSONString(info));
        name.clear();
        // Keeps the in-memory chips to the first 20 of the saved list. For example, 21 saved
        // entries leave 20 in name and one more only in storage.
        name.addAll(list.subList(0, Math.min(list.size(), 20)));
    }

    //列表加载状态
    private void loadMorenEnd(int postion, int num) {
        // postion is the number of items returned and num the page size. With num 10, 10 items
        // leave fla true, 7 items show state 2 with fla false, and 0 items show state 3.
        if (postion >= num) {
            mLoadMoreWrapper.setLoadState(2);
            fla = true;
        } else if (postion > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
    }

    // 地址选择
    public void address() {
        // MethodUtils.select is a static list holding the region path being chosen; it is emptied
        // so each address popup starts with no levels picked.
        MethodUtils.select.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The popup is focusable and fills the width. Outside touches are turned off, so it closes
        // through the dimmed overlay or by picking an item.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view_view = view.findViewById(R.id.view);
        // The overlay view in the popup layout is dimmed to alpha 80 of 255, and tapping it
        // dismisses the popup.
        view_view.getBackground().setAlpha(80);
        view_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // info is the first column, filled from getcitycategory by MethodUtils.show. infotwo and
        // infothree start empty and are filled as deeper levels are picked.
        final List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getcitycategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        RecyclerView rlv_dataone = view.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo = view.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree = view.findViewById(R.id.rlv_datathree);
        // Each column uses a one-column vertical grid. The third column's adapter gets mode 2
        // while the first two get 1.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(mContext, 1);
        gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(gridlayoutmanager);
        final PupUtilAdapter adapter = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);
        GridLayoutManager gridlayoutmanagertwo = new GridLayoutManager(mContext, 1);
        gridlayoutmanagertwo.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(gridlayoutmanagertwo);
        final PupUtilAdapter adaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);
        GridLayoutManager gridlayoutmanagethree = new GridLayoutManager(mContext, 1);
        gridlayoutmanagethree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(gridlayoutmanagethree);
        final PupUtilAdapter adapterthree = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);
        adapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MethodUtils.select.clear();
                // selecttwo is cleared only on a first-column tap; the second and third columns
                // add to it, so this tap starts a fresh path.
                selecttwo.clear();
                // Position 0 of the first column clears all three district levels, reloads page 1
                // and resets the tab label to "地区".
                if (position == 0) {
                    infopost.setDistrict1("");
                    infopost.setDistrict2("");
                    infopost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText("地区");
                } else {
                    // Records the picked top level, fills the second column from it and highlights
                    // the tapped row. The first column is shaded #cccccc and the third column is
                    // hidden, since any earlier third level no longer applies.
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getcitycategory, infotwo);
                    MethodUtils.item(rlv_dataone);
                    TextView tv_item = view.findViewById(R.id.tv_item);
                    tv_item.setTextColor(Color.parseColor("#1787fb"));
                    tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datatwo.setVisibility(View.VISIBLE);
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_datathree.setVisibility(View.GONE);
                    adaptertwo.notifyDataSetChanged();
                }
            }
        });
        adaptertwo.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Replaces a previously picked second level instead of stacking it. For example,
                // picking A, then B, then C in the second column leaves select as [A, C], so a
                // later third pick yields [A, C, D].
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                // Position 0 of the second column filters by the top level only: district1 is the
                // first entry's id, the lower two are cleared, and the label shows this
                // second-column entry's name.
                if (position == 0) {
                    selecttwo.addAll(MethodUtils.select);
                    infopost.setDistrict1(selecttwo.get(0).getId());
                    infopost.setDistrict2("");
                    infopost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    // Any other second-level pick fills the third column. The first column is
                    // shaded darker (#999999) and the second lighter (#cccccc), which shows how
                    // deep the path goes.
                    MethodUtils.show(getcitycategory, infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView tv_item = view.findViewById(R.id.tv_item);
                    tv_item.setTextColor(Color.parseColor("#1787fb"));
                    tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datathree.setVisibility(View.VISIBLE);
                    adapterthree.notifyDataSetChanged();
                }
            }
        });
        adapterthree.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // At this point select holds exactly the first and second levels, kept so by the
                // replacement in the second column, so adding the third gives indexes 0 to 2 for
                // the three district ids.
                MethodUtils.select.add(infothree.get(position));
                selecttwo.addAll(MethodUtils.select);
                infopost.setDistrict1(selecttwo.get(0).getId());
                infopost.setDistrict2(selecttwo.get(1).getId());
                infopost.setDistrict3(selecttwo.get(2).getId());
                page = 1;
                getdata();
                popupWindow.dismiss();
                // The tab label shows the most specific level picked, which is the last entry in
                // select.
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
            }
        });
    }

    // 行业选择
    public void industry() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_industry.setTextColor(Color.parseColor("#666666"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view_view = view.findViewById(R.id.view);
        view_view.getBackground().setAlpha(80);
        view_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        // A leading "不限" entry with an empty id is prepended, so server items start at position 1.
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < gettrade.size(); i++) {
            TypeName module = new TypeName();
            module.setId(gettrade.get(i).getId() + "");
            module.setName(gettrade.get(i).getName());
            info.add(module);
        }
        RecyclerView rlv_dataone = view.findViewById(R.id.rlv_dataone);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(mContext, 1);
        gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(gridlayoutmanager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking "不限" sends an empty trade id, which drops the industry filter, and the
                // tab label resets to "行业".
                infopost.setTrade(info.get(position).getId());
                if (position == 0) {
                    tv_industry.setText("行业");
                } else {
                    tv_industry.setText(info.get(position).getName());
                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    // 规模选择
    public void category() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_category.setTextColor(Color.parseColor("#666666"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view_view = view.findViewById(R.id.view);
        view_view.getBackground().setAlpha(80);
        view_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        // Same layout as the industry popup: "不限" with an empty id first, then the scale options
        // converted to string ids.
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < getscale.size(); i++) {
            TypeName module = new TypeName();
            module.setId(getscale.get(i).getId() + "");
            module.setName(getscale.get(i).getName());
            info.add(module);
        }
        RecyclerView rlv_dataone = view.findViewById(R.id.rlv_dataone);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(mContext, 1);
        gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(gridlayoutmanager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The scale id goes into infopost, where getdata sends it as the scale parameter.
                // Position 0 clears it and resets the label to "规模".
                infopost.setScale(info.get(position).getId());
                if (position == 0) {
                    tv_category.setText("规模");
                } else {
                    tv_category.setText(info.get(position).getName());
                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    // 性质选择
    public void nature() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_nature.setTextColor(Color.parseColor("#666666"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view_view = view.findViewById(R.id.view);
        view_view.getBackground().setAlpha(80);
        view_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> info = new ArrayList<>();
        // Same layout again for company nature: "不限" first, then ids converted with string
        // concatenation.
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < getnature.size(); i++) {
            TypeName module = new TypeName();
            module.setId(getnature.get(i).getId() + "");
            module.setName(getnature.get(i).getName());
            info.add(module);
        }
        RecyclerView rlv_dataone = view.findViewById(R.id.rlv_dataone);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(mContext, 1);
        gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(gridlayoutmanager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 sends an empty nature id and resets the label to "性质". Any pick
                // reloads from page 1 and closes the popup.
                infopost.setNature(info.get(position).getId());
                if (position == 0) {
                    tv_nature.setText("性质");
                } else {
                    tv_nature.setText(info.get(position).getName());
                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    //获取三级联动，行业，规模以及性质选项
    public void select() {
        // One request returns all four option groups, named in the type parameter. The token
        // header is sent even when it is empty.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=citycategory,trade,companyScale,companyNature");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The response is delivered to handler with what set to 1 on success. Any other what value
        // falls through to the busy toast.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    //结果返回
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is created during field initialisation, so its callback runs on the main
            // thread, where it may touch views and the option lists.
            switch (msg.what) {
                case 1: {
                    Tisp info = com.alibaba.fastjson.JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", info.getData() + "");
                    if (info.getCode() == 200) {
                        JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(info.getData());
                        JSONArray jsonarray = jsonObject.getJSONArray("citycategory");
                        // Each region node becomes a Jobcategory holding its label, integer value
                        // and child list. The children are re-serialised and parsed as
                        // List<Children>.
                        for (int i = 0; i < jsonarray.size(); i++) {
                            JSONObject jsonobj = jsonarray.getJSONObject(i);
                            List<Children> config = new ArrayList<>();
                            String children = JSON.toJSONString(jsonobj.getJSONArray("children"));
                            config = JSON.parseObject(children, new TypeReference<List<Children>>() {
                            });
                            Jobcategory module = new Jobcategory();
                            module.setChildren(config);
                            module.setLabel(jsonobj.getString("label"));
                            module.setValue(jsonobj.getInteger("value"));
                            getcitycategory.add(module);
                        }
                        // Each of the other three groups is turned back into JSON text and parsed
                        // as a List<Education>, replacing the previous list.
                        String trade = JSON.toJSONString(jsonObject.getJSONArray("trade"));
                        gettrade = JSON.parseObject(trade, new TypeReference<List<Education>>() {
                        });
                        String scale = JSON.toJSONString(jsonObject.getJSONArray("companyScale"));
                        getscale = JSON.parseObject(scale, new TypeReference<List<Education>>() {
                        });
                        String nature = JSON.toJSONString(jsonObject.getJSONArray("companyNature"));
                        getnature = JSON.parseObject(nature, new TypeReference<List<Education>>() {
                        });
                    } else {
                        shoTost(info.getMessage());
                    }
                    break;
                }
                // Any non-success message only shows a "网络忙" toast; the option lists keep whatever
                // they held.
                default: {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            return false;
        }
    });

    //获取网络数据
    public void getdata() {
        // Shows the loading dialog; handler1 cancels it first thing for every reply.
        getLoadingDialog().showDialog();
        sl_info.setVisibility(View.GONE);
        infopost.setPage(page);
        // The page size of 10 here must match the 10 passed to loadMorenEnd in handler1, or fla
        // would misjudge whether more pages exist.
        infopost.setPagesize(10);
        NetParams params = new NetParams(BaseUrl + "v1_0/home/company/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        params.addParameter("district1", infopost.getDistrict1());
        params.addParameter("district2", infopost.getDistrict2());
        params.addParameter("district3", infopost.getDistrict3());
        params.addParameter("trade", infopost.getTrade());
        params.addParameter("scale", infopost.getScale());
        params.addParameter("nature", infopost.getNature());
        params.addParameter("keyword", infopost.getKeyword());
        // The request goes through rounds.handler, which receives handler1 and whether this is a
        // first-page request.
        HttpUtil.TqGetX(rounds.handler(handler1, page == 1), params, "UTF-8", 1, -1);
    }

    //结果获取
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is cancelled before parsing, so it also closes on failure replies.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1: {
                    Tisp info = com.alibaba.fastjson.JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", info.getData() + "");
                    if (info.getCode() == 200) {
                        SearchEnterpriseGet result = com.alibaba.fastjson.JSON.parseObject(info.getData(), SearchEnterpriseGet.class);
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            searchlist.clear();
                            // An empty first page hides the list and shows the empty-state view.
                            // loadMorenEnd is not called in this branch, so fla keeps its previous
                            // value.
                            if (result.getItems() == null || result.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                searchlist.addAll(result.getItems());
                                // Passes the item count so a full page of 10 re-enables loading
                                // more and a shorter page ends it.
                                loadMorenEnd(result.getItems().size(), 10);
                            }
                        } else {
                            // For later pages, a missing item array is treated as zero items,
                            // which sets the footer to state 3 and stops further loading. An empty
                            // array is appended and handled the same way through loadMorenEnd.
                            if (result.getItems() == null) {
                                loadMorenEnd(0, 10);
                            } else {
                                searchlist.addAll(result.getItems());
                                loadMorenEnd(result.getItems().size(), 10);
                            }
                        }
                    } else {
                        // A non-200 reply shows the server message and marks the list as ending,
                        // so scrolling stops requesting pages.
                        shoTost(info.getMessage());
                        loadMorenEnd(0, 10);
                    }
                    break;
                }
                // Transport failures show the busy toast and also stop further page loads.
                default: {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    loadMorenEnd(0, 10);
                    break;
                }
            }
            return false;
        }
    });
}
