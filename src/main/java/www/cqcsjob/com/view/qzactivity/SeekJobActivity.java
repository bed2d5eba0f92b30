/*
 * Job-search screen that combines a keyword box, a stored search history, server hot words and
 * four drop-down filters (area, position, pay, other) with a paged result list that supports
 * pull-to-refresh and load-more. Every search or filter change writes into the one shared
 * seekJobPost, sets page to 1 and calls getdata, which turns seekJobPost into a GET request whose
 * reply handler1 uses to replace or extend seeklist. handler1 then calls loadMorenEnd, which sets
 * hasMore, and the scroll listener checks hasMore before it asks for the next page. select() and
 * gethotinfo() start when the screen is built, and their replies fill the filter option lists
 * (through handler) and the hot-word views (through handler0). The area and position popups read
 * getcitycategory and getjobcategory, which stay empty until handler has parsed the options reply.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import www.cqcsjob.com.adapter.SeekJobAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.HistoryInfo;
import www.cqcsjob.com.bean.HotSearchGet;
import www.cqcsjob.com.bean.SeekJobGet;
import www.cqcsjob.com.bean.SeekJobPost;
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
 * 找工作
 */
public class SeekJobActivity extends BaseActivity {
    private ImageView iv_righttwo, iv_right;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_delete;
    /**
     * fv_context shows the search-history chips built from name; fv_contexttwo shows the hot words
     * after the first three.
     */
    private FlowView fv_context, fv_contexttwo;
    /**
     * Three fixed hot-word slots; handler0 makes one visible for each of the first three hot words
     * it receives, and their TextViews hold the word that a tap searches for.
     */
    private LinearLayout ll_hotone, ll_hottwo, ll_hotthree;
    private TextView tv_hotone, tv_hottwo, tv_hotthree;

    private RecyclerView rlv_data;
    private EditText et_search;
    /**
     * Each filter tap builds a new popup and stores it here, so the dismiss calls in the item
     * listeners act on the popup that is showing.
     */
    private PopupWindow popupWindow;
    /**
     * sl_info is the history and hot-word panel; nosearch() shows it and every getdata() call
     * hides it again.
     */
    private ScrollView sl_info;
    /**
     * ll_title is the anchor that all four filter popups drop down from.
     */
    private LinearLayout ll_title;
    private LinearLayout ll_address, ll_industry, ll_category, ll_nature;
    private LinearLayout ll_search;
    private TextView tv_address, tv_industry, tv_category, tv_nature;
    private ImageView iv_address, iv_industry, iv_category, iv_nature;
    /**
     * ll_datanull replaces the swipe list when a page-1 reply has no items.
     */
    private LinearLayout ll_datanull;


    /**
     * The wrapper adds a footer around SeekJobAdapter; this class passes it load state 1, 2 or 3.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Written only by loadMorenEnd and read by onLoadMore to decide whether to ask for another
     * page; true at start, so the first scroll to the end can always request page 2.
     */
    private boolean hasMore = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    /**
     * In-memory copy of the history chips shown in fv_context, at most 20 entries; filled by
     * nosearch and savehistory and emptied by the history delete button.
     */
    private List<String> name = new ArrayList<>();

    @Override
    public void initVariable() {
        // The layout is set first because init and initView look up views in it, and init runs
        // before initView because initView writes the title into tv_menuname, which init finds.
        setContentView(R.layout.activity_searchenterprise);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // A stored token that is an empty string, or none at all, counts as logged out and picks
        // the logged-out icon; the same test decides the iv_righttwo tap in onClick.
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
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        fv_context = (FlowView) findViewById(R.id.fv_context);
        ll_hotone = (LinearLayout) findViewById(R.id.ll_hotone);
        ll_hottwo = (LinearLayout) findViewById(R.id.ll_hottwo);
        ll_hotthree = (LinearLayout) findViewById(R.id.ll_hotthree);
        tv_hotone = (TextView) findViewById(R.id.tv_hotone);
        tv_hottwo = (TextView) findViewById(R.id.tv_hottwo);
        tv_hotthree = (TextView) findViewById(R.id.tv_hotthre);
        fv_contexttwo = (FlowView) findViewById(R.id.fv_contexttwo);
        sl_info = (ScrollView) findViewById(R.id.sl_info);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_industry = (LinearLayout) findViewById(R.id.ll_industry);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_nature = (LinearLayout) findViewById(R.id.ll_nature);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setText("地区");
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        tv_industry.setText("职位");
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_category.setText("薪资");
        tv_nature = (TextView) findViewById(R.id.tv_nature);
        tv_nature.setText("其他");
        iv_address = (ImageView) findViewById(R.id.iv_address);
        iv_industry = (ImageView) findViewById(R.id.iv_industry);
        iv_category = (ImageView) findViewById(R.id.iv_category);
        iv_nature = (ImageView) findViewById(R.id.iv_nature);
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);

        //高薪跳转
        if (getIntent().getIntExtra("type", 0) == 1) {
            tv_category.setText("5000-8000元");
            // "5000-8000元" splits into ["5000", "8000元"]; the next line drops the last character
            // of the second part, giving minwage "5000" and maxwage "8000".
            wage = tv_category.getText().toString().split("-");
            wage[1] = wage[1].substring(0, wage[1].length() - 1);
            seekJobPost.setMinwage(wage[0]);
            seekJobPost.setMaxwage(wage[1]);
            tv_menuname.setText("高薪职位");
        } else {
            tv_menuname.setText("找工作");
        }

        // Handles the keyboard's search key; any other editor action returns false and is left to
        // the default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the window token of the focused view before
                    // the request is sent.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is set even when the box is blank, so clearing the box and
                    // pressing search removes the keyword filter.
                    seekJobPost.setKeyword(et_search.getText().toString());
                    // Blank or whitespace-only text is sent as the keyword but is never saved to
                    // history.
                    if (!et_search.getText().toString().trim().equals("")) {
                        savehistory(et_search.getText().toString());
                    }
                    // Page 1 makes handler1 clear seeklist rather than append to it.
                    page = 1;
                    getdata();
                    return true;
                }
                return false;
            }
        });
        ll_hotone.setOnClickListener(this);
        ll_hottwo.setOnClickListener(this);
        ll_hotthree.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_industry.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_nature.setOnClickListener(this);

        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));

        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        // seeklist is handed to the adapter here, and handler1 later clears and fills this same
        // list object rather than a new one.
        SeekJobAdapter mAdapter = new SeekJobAdapter(SeekJobActivity.this, seeklist);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);

        // Pull-to-refresh reloads from page 1 with the current filters unchanged.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getdata();
                // This runs right after the request is sent, before any reply has arrived, so it
                // redraws the list as it is now.
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is stopped after 1000 ms whether or not the reply has come back; the
                // loading dialog from getdata remains until handler1 runs.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check guards against the view being gone or the spinner already
                        // stopped by the time the delayed task runs.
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
                // When hasMore is false no request is sent and only the end-of-list footer is
                // shown.
                if (hasMore) {
                    mLoadMoreWrapper.setLoadState(1);   //加载中
                    // page is raised before the request so handler1, reading page when the reply
                    // arrives, appends instead of replacing.
                    page++;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(3);   //加载到底
                }
            }
        });

        // hasFocus is ignored, so both gaining and losing focus reopen the history panel.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nosearch();
            }
        });


        // Tapping the search bar area opens the same history panel as focusing the box.
        ll_search.setOnClickListener(new View.OnClickListener() {   //搜索
            @Override
            public void onClick(View view) {
                nosearch();
            }
        });


        // All three requests start together; a filter popup opened before the options reply
        // arrives has empty lists, and the first getdata uses only the keyword-free defaults or
        // the high-pay preset.
        gethotinfo();   //热门搜索
        select();   //筛选
        getdata();  //数据
    }


    /**
     * Shows the history panel and rebuilds name and the chips from the stored JSON; when nothing
     * is stored, name stays empty and the chip view is left as it was.
     */
    public void nosearch() {    //搜索框
        sl_info.setVisibility(View.VISIBLE);
        name.clear();
        String info = sp.getValue("historyinfo", null);
        if (info != null && !info.isEmpty()) {
            HistoryInfo historyInfo = JSON.parseObject(info, HistoryInfo.class);
            for (int i = 0; i < historyInfo.getInfo().size(); i++) {
                // The loop runs over every stored entry but adds only indexes 0 to 19, so at most
                // 20 chips appear.
                if (i < 20) {
                    name.add(historyInfo.getInfo().get(i));
                }
            }
            // addViewCommontwo is given the names as an array, and a chip's click position matches
            // its index in name.
            fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(name.toArray(new String[0]), R.layout.textview, 1, false)
                    .setUseSelected(false);
            SupportMultipleScreensUtil.scale(fv_context);
            // Picking a history chip searches with it but does not call savehistory, so the order
            // of the history is unchanged.
            fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                @Override
                public void onClickedView(View v, Object text, int position, int which) {
                    super.onClickedView(v, text, position, which);
                    et_search.setText(name.get(position));
                    seekJobPost.setKeyword(name.get(position));
                    page = 1;
                    getdata();
                }
            });
        }
    }

    /**
     * Moves newinfo to the front of the history without a duplicate, based on the entries now in
     * name. With name = [a, b] and newinfo "b", the stored list becomes [b, a]. name holds at most
     * 20 entries, so the stored list can reach 21, and the next
     * nosearch() shows the first 20. name is then refilled from the stored list, keeping at most 20.
     */
    public void savehistory(String newinfo) {   //保存搜索历史
        // With a String argument this is remove(Object), so the first equal entry is removed by
        // value, not by index.
        name.remove(newinfo);
        List<String> listinfo = new ArrayList<>();
        listinfo.add(newinfo);
        listinfo.addAll(name);
        HistoryInfo historyInfo = new HistoryInfo();
        historyInfo.setInfo(listinfo);
        sp.setValue("historyinfo", JSON.toJSONString(historyInfo));
        name.clear();
        name.addAll(listinfo.subList(0, Math.min(listinfo.size(), 20)));
    }

    /**
     * Sets the footer state and hasMore from the size of the page just received. With pagesize 10:
     * 10 items gives state 2 and hasMore true, 4 items gives state 2 and hasMore false, 0 items
     * gives state 3 and hasMore false.
     */
    private void loadMorenEnd(int dataSize, int pagesize) {     //更多
        // A full page keeps hasMore true even if the server has nothing more; the next request
        // then returns no items and sets the end state.
        if (dataSize >= pagesize) { //每页条数为10
            mLoadMoreWrapper.setLoadState(2);   //加载完成
            hasMore = true;
        } else if (dataSize > 0) {
            mLoadMoreWrapper.setLoadState(2);   //加载完成
            hasMore = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);   //加载到底
            hasMore = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:      //返回
                finish();
                break;
            case R.id.iv_righttwo:  //个人中心
                // Without a stored token the tap opens the phone login screen; with one it calls
                // centre().
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_delete:    //删除历史记录
                name.clear();
                // An empty string is stored, which nosearch treats the same as no history.
                sp.setValue("historyinfo", "");
                // The chips are rebuilt from the now-empty name so the history view clears at
                // once.
                fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(name.toArray(new String[0]), R.layout.textview, 1, false)
                        .setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv_context);
                break;
            // A hot-word tap fills the box, sets the keyword, saves it to history and reloads from
            // page 1; the three slots differ only in which TextView they read.
            case R.id.ll_hotone:    //热门搜索 点击一
                et_search.setText(tv_hotone.getText().toString());
                seekJobPost.setKeyword(tv_hotone.getText().toString());
                savehistory(tv_hotone.getText().toString());
                page = 1;
                getdata();
                break;
            case R.id.ll_hottwo:    //    点击二
                et_search.setText(tv_hottwo.getText().toString());
                seekJobPost.setKeyword(tv_hottwo.getText().toString());
                savehistory(tv_hottwo.getText().toString());
                page = 1;
                getdata();
                break;
            case R.id.ll_hotthree:  //    点击三
                et_search.setText(tv_hotthree.getText().toString());
                seekJobPost.setKeyword(tv_hotthree.getText().toString());
                savehistory(tv_hotthree.getText().toString());
                page = 1;
                getdata();
                break;
            // Each filter tab highlights its label and arrow, builds a new popup through its
            // method, then shows it under ll_title; the method must run first because it is what
            // assigns popupWindow.
            case R.id.ll_address:   //地区
                tv_address.setTextColor(Color.parseColor("#1787fb"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantoutwo);
                address();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_industry:  //职位
                tv_industry.setTextColor(Color.parseColor("#1787fb"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantoutwo);
                industry();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_category:  //薪资
                tv_category.setTextColor(Color.parseColor("#1787fb"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantoutwo);
                category();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_nature:    //其他
                tv_nature.setTextColor(Color.parseColor("#1787fb"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantoutwo);
                nature();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
        }
    }

    /**
     * 地区选择
     */
    public void address() {
        // Three-column area picker. MethodUtils.select is a shared static list holding the path
        // picked so far; it is cleared each time this popup opens, and a pick is sent only when it
        // ends in a second-column row 0 or a third-column row.
        MethodUtils.select.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // The popup takes focus and ignores outside touches; the half-transparent view in the
        // layout is what dismisses it on a tap.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // On any dismiss, by a pick or by the dim view, the tab goes back to grey with the plain
        // down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view = contentView.findViewById(R.id.view);
        // An alpha of 80 out of 255 dims the background behind the lists.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final List<TypeName> info = new ArrayList<>();
        // MethodUtils.show is given the area tree and the first-column list before the adapter is
        // built around that list.
        MethodUtils.show(getcitycategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        final RecyclerView rlv_dataone = (RecyclerView) contentView.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) contentView.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) contentView.findViewById(R.id.rlv_datathree);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_dataone.setLayoutManager(layoutManager);
        final PupUtilAdapter adapter = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);

        GridLayoutManager layoutManagertwo = new GridLayoutManager(mContext, 1);
        layoutManagertwo.setOrientation(OrientationHelper.VERTICAL);
        rlv_datatwo.setLayoutManager(layoutManagertwo);
        final PupUtilAdapter adaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);

        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(OrientationHelper.VERTICAL);
        rlv_datathree.setLayoutManager(layoutManagerthree);
        final PupUtilAdapter adapterthree = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);

        adapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MethodUtils.select.clear();
                selecttwo.clear();
                // Row 0 of the first column clears all three district fields, resets the label and
                // reloads at once.
                if (position == 0) {
                    seekJobPost.setDistrict1("");
                    seekJobPost.setDistrict2("");
                    seekJobPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText("地区");
                } else {
                    // select becomes [first pick] before show is called for the second column,
                    // which is then redrawn through notifyDataSetChanged.
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getcitycategory, infotwo);
                    // MethodUtils.item is called on the first column before the tapped row is
                    // recoloured blue on white.
                    MethodUtils.item(rlv_dataone);
                    TextView txClolor = (TextView) view.findViewById(R.id.tv_item);
                    txClolor.setTextColor(Color.parseColor("#1787fb"));
                    txClolor.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datatwo.setVisibility(View.VISIBLE);
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // The third column is hidden because a new first-level pick makes any earlier
                    // third-level list stale.
                    rlv_datathree.setVisibility(View.GONE);
                    adaptertwo.notifyDataSetChanged();
                }
            }
        });

        adaptertwo.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If a second-column pick was already made, it is dropped so select stays two
                // long. With select = [Chongqing, A] and a tap on B, select becomes [Chongqing,
                // B].
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                // Row 0 of the second column sends only district1, taken from the first pick;
                // district2 and district3 are cleared.
                if (position == 0) {
                    selecttwo.addAll(MethodUtils.select);

                    // selecttwo was cleared on the first-column tap, so after addAll its entry 0
                    // is the first-level pick.
                    seekJobPost.setDistrict1(selecttwo.get(0).getId());
                    seekJobPost.setDistrict2("");
                    seekJobPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    // Any other second-column row fills and shows the third column without sending
                    // a request.
                    MethodUtils.show(getcitycategory, infothree);

                    MethodUtils.item(rlv_datatwo);
                    TextView txClolor = (TextView) view.findViewById(R.id.tv_item);
                    txClolor.setTextColor(Color.parseColor("#1787fb"));
                    txClolor.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                // select now holds three entries [level 1, level 2, level 3], and after the addAll
                // entries 0 to 2 of selecttwo become district1 to district3.
                MethodUtils.select.add(infothree.get(position));

                selecttwo.addAll(MethodUtils.select);

                seekJobPost.setDistrict1(selecttwo.get(0).getId());
                seekJobPost.setDistrict2(selecttwo.get(1).getId());
                seekJobPost.setDistrict3(selecttwo.get(2).getId());
                page = 1;
                getdata();
                popupWindow.dismiss();
                // The label shows the name of the last entry picked, the third-level one here.
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
            }
        });
    }

    /**
     * 职业选择
     */
    public void industry() {
        // Three-column position picker with the same flow as address(), but built on
        // getjobcategory and writing category1 to category3 through selectthree.
        MethodUtils.select.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final List<TypeName> info = new ArrayList<>();   //一
        MethodUtils.show(getjobcategory, info);

        final List<TypeName> infotwo = new ArrayList<>();    //二
        final List<TypeName> infothree = new ArrayList<>();    //三
        final RecyclerView rlv_dataone = (RecyclerView) contentView.findViewById(R.id.rlv_dataone);
        final RecyclerView rlv_datatwo = (RecyclerView) contentView.findViewById(R.id.rlv_datatwo);
        final RecyclerView rlv_datathree = (RecyclerView) contentView.findViewById(R.id.rlv_datathree);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_dataone.setLayoutManager(layoutManager);
        final PupUtilAdapter adapter = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(adapter);

        GridLayoutManager layoutManagertwo = new GridLayoutManager(mContext, 1);
        layoutManagertwo.setOrientation(OrientationHelper.VERTICAL);
        rlv_datatwo.setLayoutManager(layoutManagertwo);
        final PupUtilAdapter adaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(adaptertwo);

        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(OrientationHelper.VERTICAL);
        rlv_datathree.setLayoutManager(layoutManagerthree);
        final PupUtilAdapter adapterthree = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(adapterthree);

        adapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MethodUtils.select.clear();
                selectthree.clear();
                // Row 0 of the first column removes all position filters and restores the "职位"
                // label.
                if (position == 0) {
                    seekJobPost.setCategory1("");
                    seekJobPost.setCategory2("");
                    seekJobPost.setCategory3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_industry.setText("职位");
                } else {
                    // select becomes [first pick] before the second column is filled from the
                    // position tree.
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getjobcategory, infotwo);
                    MethodUtils.item(rlv_dataone);
                    TextView txClolor = (TextView) view.findViewById(R.id.tv_item);
                    txClolor.setTextColor(Color.parseColor("#1787fb"));
                    txClolor.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                // Keeps select at two entries when the second column is tapped more than once.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                if (position == 0) {
                    // Row 0 of the second column sends only category1, from the first-level pick.
                    selectthree.addAll(MethodUtils.select);
                    seekJobPost.setCategory1(selectthree.get(0).getId());
                    seekJobPost.setCategory2("");
                    seekJobPost.setCategory3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_industry.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    // Other second-column rows open the third column without sending a request.
                    MethodUtils.show(getjobcategory, infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView txClolor = (TextView) view.findViewById(R.id.tv_item);
                    txClolor.setTextColor(Color.parseColor("#1787fb"));
                    txClolor.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                // After this pick select has three entries, and selectthree entries 0 to 2 map
                // onto category1 to category3.
                MethodUtils.select.add(infothree.get(position));
                selectthree.addAll(MethodUtils.select);
                seekJobPost.setCategory1(selectthree.get(0).getId());
                seekJobPost.setCategory2(selectthree.get(1).getId());
                seekJobPost.setCategory3(selectthree.get(2).getId());
                page = 1;
                getdata();
                popupWindow.dismiss();
                tv_industry.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
            }
        });
    }

    /**
     * 薪资选择
     */
    public void category() {

        // Single-column pay picker built from a fixed local list; unlike the area and position
        // pickers it does not use MethodUtils.select.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RelativeLayout rl = (RelativeLayout) contentView.findViewById(R.id.rl);
        final List<TypeName> info = new ArrayList<>();
        // The second TypeName argument is empty for every row; only the display name is used to
        // derive the bounds.
        info.add(new TypeName("不限", ""));
        info.add(new TypeName("1000元以下", ""));
        info.add(new TypeName("1000-2000元", ""));
        info.add(new TypeName("2000-3000元", ""));
        info.add(new TypeName("3000-5000元", ""));
        info.add(new TypeName("5000-8000元", ""));
        info.add(new TypeName("8000-12000元", ""));
        info.add(new TypeName("12000-15000元", ""));
        info.add(new TypeName("15000元以上", ""));
        RecyclerView view2 = (RecyclerView) contentView.findViewById(R.id.rlv_dataone);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        view2.setLayoutManager(layoutManager);
        DialogUtileAdapter adapter = new DialogUtileAdapter(mContext, info);
        view2.setAdapter(adapter);

        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 removes both pay bounds and restores the "薪资" label.
                if (position == 0) {
                    tv_category.setText("薪资");
                    seekJobPost.setMinwage("");
                    seekJobPost.setMaxwage("");
                } else if (position == 1) {
                    wage[0] = "1000元以下";
                    tv_category.setText("1000元以下");
                    seekJobPost.setMinwage("");
                    seekJobPost.setMaxwage("1000");
                } else if (position == info.size() - 1) {
                    wage[0] = "15000元以上";
                    tv_category.setText("15000元以上");
                    seekJobPost.setMinwage("15000");
                    seekJobPost.setMaxwage("");
                } else {
                    tv_category.setText(info.get(position).getName());
                    wage = info.get(position).getName().split("-");
                    wage[1] = wage[1].substring(0, wage[1].length() - 1);
                    seekJobPost.setMinwage(wage[0]);
                    seekJobPost.setMaxwage(wage[1]);
                }
                // Every pay choice, including row 0, reloads from page 1 and closes the popup.
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 其他选择
     */
    public void nature() {
        // "Other" filter panel with four chip groups: education, experience, job tags and posting
        // time. The four selection lists are seeded from seekJobPost so the current filters show
        // as selected, and seekJobPost is changed only when the confirm button is tapped.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_othre, null, false);

        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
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
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final FlowView fv_education = (FlowView) contentView.findViewById(R.id.fv_education);
        final FlowView fv_experience = (FlowView) contentView.findViewById(R.id.fv_experience);
        final FlowView fv_jobTag = (FlowView) contentView.findViewById(R.id.fv_jobTag);
        final FlowView fv_time = (FlowView) contentView.findViewById(R.id.fv_time);

        // The single-choice groups are seeded with the one current value each, which may be an
        // empty string after a reset.
        educationid.clear();
        educationid.add(seekJobPost.getEducation());
        experienceid.clear();
        experienceid.add(seekJobPost.getExperience());
        tag.clear();
        // Tags are copied one by one from the stored array; a null array leaves tag empty.
        if (seekJobPost != null && seekJobPost.getTag() != null) {
            for (int i = 0; i < seekJobPost.getTag().length; i++) {
                tag.add(seekJobPost.getTag()[i]);

            }
        }

        time.clear();
        time.add(seekJobPost.getSettr());

        // The last showfv argument is true for the three groups whose first entry alone is read
        // back on confirm and false for tags, which are read back in full.
        MethodUtils.showfv(geteducation, fv_education, educationid, true);
        MethodUtils.showfv(getexperience, fv_experience, experienceid, true);
        MethodUtils.showfv(getwelfare, fv_jobTag, tag, false);
        MethodUtils.showfv(gettime, fv_time, time, true);

        TextView tv_clean = (TextView) contentView.findViewById(R.id.tv_clean);
        // Reset clears and redraws all four groups but leaves seekJobPost alone until confirm is
        // tapped.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                educationid.clear();
                experienceid.clear();
                tag.clear();
                time.clear();
                MethodUtils.showfv(geteducation, fv_education, educationid, true);
                MethodUtils.showfv(getexperience, fv_experience, experienceid, true);
                MethodUtils.showfv(getwelfare, fv_jobTag, tag, false);
                MethodUtils.showfv(gettime, fv_time, time, true);
            }
        });
        TextView tv_define = (TextView) contentView.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each single-choice group only the first entry is used, and an empty list
                // clears that filter to "".
                if (educationid.size() != 0) {
                    seekJobPost.setEducation(educationid.get(0));
                } else {
                    seekJobPost.setEducation("");
                }
                if (experienceid.size() != 0) {
                    seekJobPost.setExperience(experienceid.get(0));
                } else {
                    seekJobPost.setExperience("");
                }
                // Tags become an array, or null when none are picked; getdata sends null as an
                // empty tag string.
                if (tag.size() != 0) {
                    seekJobPost.setTag(tag.toArray(new String[0]));
                } else {
                    seekJobPost.setTag(null);
                }
                if (time.size() != 0) {
                    seekJobPost.setSettr(time.get(0));
                } else {
                    seekJobPost.setSettr("");

                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Selection lists for the "other" panel; nature() refills them from seekJobPost each time it
     * opens, and its confirm button reads them back.
     */
    private List<String> educationid = new ArrayList<>();
    private List<String> experienceid = new ArrayList<>();
    private List<String> tag = new ArrayList<>();
    public List<String> time = new ArrayList<>();
    /**
     * The area and position trees are appended to by handler, while the education, experience and
     * tag lists below are replaced by whatever handler parses.
     */
    private List<Jobcategory> getcitycategory = new ArrayList<>();      //地区
    private List<Jobcategory> getjobcategory = new ArrayList<>();       //职位
    private List<Education> geteducation = new ArrayList<>();           //学历
    private List<Education> getexperience = new ArrayList<>();          //经验
    private List<Education> getwelfare = new ArrayList<>();             //待遇
    /**
     * Posting-time choices are not requested from the server; handler appends four fixed entries
     * to this list.
     */
    private List<Education> gettime = new ArrayList<>();                //时间
    /**
     * Copies of MethodUtils.select taken when an area (selecttwo) or position (selectthree) pick
     * is sent; each is cleared on a first-column tap in its own picker.
     */
    private List<TypeName> selecttwo = new ArrayList<>();
    private List<TypeName> selectthree = new ArrayList<>();
    /**
     * Holds the two parts of the last pay range split; the middle pay rows replace the whole array
     * with the split result.
     */
    private String[] wage = new String[2];              //薪资范围

    /**
     * Receives the filter-options reply from select(). A what of 1 is parsed as the reply body;
     * any other value only shows a "网络忙" toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Tisp wraps the reply as a code, a message and a data string; only code 200
                    // is parsed further, and other codes show the server's message.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject object = JSONObject.parseObject(tisp.getData());

                        // Each area entry keeps its label and integer value; its children array is
                        // written back to JSON text and parsed again to get a typed
                        // List<Children>.
                        JSONArray citycategory = object.getJSONArray("citycategory");
                        for (int i = 0; i < citycategory.size(); i++) {
                            JSONObject object2 = citycategory.getJSONObject(i);
                            List<Children> arraylist = new ArrayList<>();
                            arraylist = JSON.parseObject(JSON.toJSONString(object2.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory jobcategory = new Jobcategory();
                            jobcategory.setChildren(arraylist);
                            jobcategory.setLabel(object2.getString("label"));
                            jobcategory.setValue(object2.getInteger("value"));
                            getcitycategory.add(jobcategory);
                        }

                        // The position tree is built the same way from "jobcategory".
                        JSONArray jobcategory = object.getJSONArray("jobcategory");
                        for (int i = 0; i < jobcategory.size(); i++) {
                            JSONObject object2 = jobcategory.getJSONObject(i);
                            List<Children> arraylist = new ArrayList<>();
                            arraylist = JSON.parseObject(JSON.toJSONString(object2.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory arrlist = new Jobcategory();
                            arrlist.setChildren(arraylist);
                            arrlist.setLabel(object2.getString("label"));
                            arrlist.setValue(object2.getInteger("value"));
                            getjobcategory.add(arrlist);
                        }

                        // Education, experience and job tags are parsed straight into
                        // List<Education> and replace the field lists.
                        String education = JSON.toJSONString(object.getJSONArray("education"));
                        geteducation = JSON.parseObject(education, new TypeReference<List<Education>>() {
                        });

                        String experience = JSON.toJSONString(object.getJSONArray("experience"));
                        getexperience = JSON.parseObject(experience, new TypeReference<List<Education>>() {
                        });

                        String welfare = JSON.toJSONString(object.getJSONArray("jobTag"));
                        getwelfare = JSON.parseObject(welfare, new TypeReference<List<Education>>() {
                        });

                        // The id of each time entry equals the day count in its label: 3, 7, 15
                        // and 30.
                        Education time3 = new Education();
                        time3.setId(3);
                        time3.setName("3天内");
                        gettime.add(time3);

                        Education time7 = new Education();
                        time7.setId(7);
                        time7.setName("7天内");
                        gettime.add(time7);

                        Education time15 = new Education();
                        time15.setId(15);
                        time15.setName("15天内");
                        gettime.add(time15);

                        Education time30 = new Education();
                        time30.setId(30);
                        time30.setName("30天内");
                        gettime.add(time30);
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets Handler's own handleMessage run as well, which does nothing by
            // default.
            return false;
        }
    });


    /**
     * 获取筛选条件信息
     */
    public void select() {
        // One request asks for five option groups by a comma-separated type list, and handler
        // reads the groups back by those names.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=citycategory,jobcategory,education,experience,jobTag");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);

    }


    /**
     * Receives the hot-word reply. The first three words fill the fixed slots and the rest become
     * chips; with 5 words, indexes 0 to 2 go to the slots and 3 and 4 to the chips.
     */
    private Handler handler0 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        HotSearchGet hotSearchGet = JSON.parseObject(tisp.getData(), HotSearchGet.class);
                        final List<String> list = new ArrayList<>();
                        // When items is null no slot is shown and the chip view is rebuilt from an
                        // empty list.
                        if (hotSearchGet.getItems() != null) {
                            for (int i = 0; i < hotSearchGet.getItems().size(); i++) {
                                if (i == 0) {
                                    ll_hotone.setVisibility(View.VISIBLE);
                                    tv_hotone.setText(hotSearchGet.getItems().get(i).getWord());
                                } else if (i == 1) {
                                    ll_hottwo.setVisibility(View.VISIBLE);
                                    tv_hottwo.setText(hotSearchGet.getItems().get(i).getWord());
                                } else if (i == 2) {
                                    ll_hotthree.setVisibility(View.VISIBLE);
                                    tv_hotthree.setText(hotSearchGet.getItems().get(i).getWord());
                                } else {
                                    list.add(hotSearchGet.getItems().get(i).getWord());
                                }
                            }

                        }

                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(list.toArray(new String[0]), R.layout.textview, 1, false)
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                        // A chip's position indexes list, which holds the words in the order they
                        // were added, starting from the fourth word.
                        fv_contexttwo.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View v, Object text, int position, int which) {
                                super.onClickedView(v, text, position, which);
                                et_search.setText(list.get(position));
                                seekJobPost.setKeyword(list.get(position));
                                savehistory(list.get(position));
                                page = 1;
                                getdata();
                            }
                        });
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private void gethotinfo() {
        // Asks for at most 15 hot words, so up to 12 of them can end up as chips.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/hotword/index?limit=15");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler0, params, "UTF-8", 1, -1);

    }

    /**
     * Page number, counted from 1; every new search sets it to 1, load-more raises it, and
     * handler1 reads its value when the reply arrives.
     */
    private int page = 1;
    /**
     * getdata sends handler1 through rounds.handler together with whether the request is for page
     * 1.
     */
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();
    /**
     * Holds every current filter value; the search box, history, hot words and all four popups
     * write into it, and getdata reads it.
     */
    private SeekJobPost seekJobPost = new SeekJobPost();
    /**
     * Job items currently listed; handler1 clears it for page 1 and appends for later pages.
     */
    private List<SeekJobGet.items> seeklist = new ArrayList<>();
    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // The loading dialog shown by getdata is cancelled first, whatever the outcome.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        SeekJobGet seekJobGet = JSON.parseObject(tisp.getData(), SeekJobGet.class);
                        // Page 1 replaces the list: with no items the list is hidden and the empty
                        // view shown, otherwise the list is shown and filled. loadMorenEnd is not
                        // called on the empty path.
                        if (page == 1) {
                            seeklist.clear();
                            if (seekJobGet.getItems() == null || seekJobGet.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                seeklist.addAll(seekJobGet.getItems());
                                loadMorenEnd(seekJobGet.getItems().size(), 10);
                            }
                        } else if (seekJobGet.getItems() == null) {
                            loadMorenEnd(0, 10);
                        } else {
                            seeklist.addAll(seekJobGet.getItems());
                            loadMorenEnd(seekJobGet.getItems().size(), 10);
                        }
                    } else {
                        // On a non-200 code or a failed request the message or a toast is shown,
                        // and the footer is set to its end state so no further page is requested.
                        shoTost(tisp.getMessage());
                        loadMorenEnd(0, 10);
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    loadMorenEnd(0, 10);
                    break;
            }
            return false;
        }
    });

    /**
     * Shows the loading dialog, hides the history panel and sends every filter in seekJobPost as a
     * GET parameter, with a fixed page size of 10 that matches the size passed to loadMorenEnd.
     */
    public void getdata() {         //找工作数据
        getLoadingDialog().showDialog();
        sl_info.setVisibility(View.GONE);
        // page and pagesize are also written into seekJobPost, though the request parameters below
        // take page and 10 directly.
        seekJobPost.setPage(page);
        seekJobPost.setPagesize(10);
        NetParams params = new NetParams(BaseUrl + "v1_0/home/job/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        params.addParameter("district1", seekJobPost.getDistrict1());
        params.addParameter("district2", seekJobPost.getDistrict2());
        params.addParameter("district3", seekJobPost.getDistrict3());
        params.addParameter("category1", seekJobPost.getCategory1());
        params.addParameter("category2", seekJobPost.getCategory2());
        params.addParameter("category3", seekJobPost.getCategory3());
        params.addParameter("experience", seekJobPost.getExperience());
        params.addParameter("minwage", seekJobPost.getMinwage());
        params.addParameter("maxwage", seekJobPost.getMaxwage());
        params.addParameter("education", seekJobPost.getEducation());
//        紧急跳转
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1")) {
            params.addParameter("emergency", "1");
        }
        // Tags are joined with commas and the trailing comma is cut: ["a", "b"] becomes "a,b". A
        // null or empty tag array sends "".
        String str = "";
        if (seekJobPost != null && seekJobPost.getTag() != null) {
            for (int i = 0; i < seekJobPost.getTag().length; i++) {
                str += seekJobPost.getTag()[i] + ",";
            }
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
        }
        params.addParameter("tag", str);
        params.addParameter("settr", seekJobPost.getSettr());
        params.addParameter("keyword", seekJobPost.getKeyword());
        HttpUtil.TqGetX(rounds.handler(handler1, page == 1), params, "UTF-8", 1, -1);

    }


}
