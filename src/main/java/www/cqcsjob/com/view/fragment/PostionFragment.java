/*
 * Shows a paged list of job postings that can be narrowed by keyword, region, job category, salary
 * and a set of other filters. At setup, select() asks the server for the filter option lists, and
 * handler stores them in the get* fields. getdata() then sends the first job query, and handler1
 * fills seeklist for the RecyclerView. Each filter header builds a fresh PopupWindow through
 * address(), industry(), category() or nature(). Each choice is written into seekJobPost, page is
 * reset to 1 and getdata() runs again. The option lists start empty and are filled only when
 * handler runs, so a popup opened before that response shows no choices.
 */
package www.cqcsjob.com.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.PupUtilAdapter;
import www.cqcsjob.com.adapter.SeekJobAdapter;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.SeekJobGet;
import www.cqcsjob.com.bean.SeekJobPost;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 搜索职位
 */

public class PostionFragment extends BaseFragment {
    private LinearLayout ll_back, ll_title, ll_address, ll_industry, ll_category, ll_nature,ll_search,ll_datanull;
    ;
    private TextView tv_menuname;
    private EditText et_search;
    private TextView tv_address, tv_industry, tv_category, tv_nature;
    private ImageView iv_address, iv_industry, iv_category, iv_nature;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    private PopupWindow popupWindow;
    /**
     * Load-more gate read by the scroll listener and written by loadMorenEnd: true only after the
     * last response brought back at least a full page of 10 items.
     */
    private boolean fla = true;
    /**
     * Hierarchical region options. Each entry has a label, a value and its children, and is
     * appended from the "citycategory" array of each successful classify response; nothing here
     * clears the list.
     */
    private List<Jobcategory> getcitycategory = new ArrayList<>();
    /**
     * Hierarchical job category options, filled the same way as getcitycategory from the
     * "jobcategory" array.
     */
    private List<Jobcategory> getjobcategory = new ArrayList<>();
    /**
     * geteducation, getexperience and getwelfare are replaced as whole lists by the parsed
     * response arrays; gettime is built locally in handler with four day-count options.
     */
    private List<Education> geteducation = new ArrayList<>();
    private List<Education> getexperience = new ArrayList<>();
    private List<Education> getwelfare = new ArrayList<>();
    private List<Education> gettime = new ArrayList<>();
    /**
     * Region path copied out of MethodUtils.select when a region choice is confirmed; index 0, 1
     * and 2 hold the first, second and third level items whose ids go into district1..3.
     */
    private List<TypeName> selecttwo = new ArrayList<>();
    /**
     * Job category path used the same way as selecttwo, feeding category1..3.
     */
    private List<TypeName> selectthree = new ArrayList<>();
    /**
     * Salary text pieces. In the middle salary rows, the split result replaces this array, so it
     * can hold exactly the two parts of a "low-high" label.
     */
    private String[] wage = new String[2];
    /**
     * Working selections for the "other" popup. They are passed to MethodUtils.showfv and copied
     * into seekJobPost only when the confirm button is pressed.
     */
    public List<String> educationid = new ArrayList<>();
    public List<String> experienceid = new ArrayList<>();
    public List<String> tag = new ArrayList<>();
    public List<String> time = new ArrayList<>();
    /**
     * One-based page number sent to the server. Every filter change, search or pull-to-refresh
     * resets it to 1; load-more increments it. handler1 reads it when the response arrives to
     * decide between replacing and appending.
     */
    private int page = 1;
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();
    /**
     * Accumulated query state: getdata() reads every request parameter from this object, so a
     * filter stays active until its popup sets it back to "".
     */
    private SeekJobPost seekJobPost = new SeekJobPost();
    /**
     * The adapter is built over this same list object, so handler1 changes it in place with
     * clear/addAll rather than assigning a new list.
     */
    private List<SeekJobGet.items> seeklist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchenterprise;
    }

    @Override
    protected void initParams(View view, Bundle bundle) {
        init(view);
        initView(view);
    }

    private void init(View view) {
        ll_back = view.findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        tv_menuname = (TextView) view.findViewById(R.id.tv_menuname);
        tv_menuname.setText(ConfigUtil.menuone);
        tv_menuname.setVisibility(View.VISIBLE);
    }

    private void initView(View view) {
        ll_search = (LinearLayout)view.findViewById(R.id.ll_search);
        et_search = (EditText) view.findViewById(R.id.et_search);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        ll_industry = (LinearLayout) view.findViewById(R.id.ll_industry);
        ll_category = (LinearLayout) view.findViewById(R.id.ll_category);
        ll_nature = (LinearLayout) view.findViewById(R.id.ll_nature);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        // These default captions are the same texts the popups restore when their "no limit" row
        // (position 0) is chosen.
        tv_address.setText("地区");
        tv_industry = (TextView) view.findViewById(R.id.tv_industry);
        tv_industry.setText("职位");
        tv_category = (TextView) view.findViewById(R.id.tv_category);
        tv_category.setText("薪资");
        tv_nature = (TextView) view.findViewById(R.id.tv_nature);
        tv_nature.setText("其他");
        iv_address = (ImageView) view.findViewById(R.id.iv_address);
        iv_industry = (ImageView) view.findViewById(R.id.iv_industry);
        iv_category = (ImageView) view.findViewById(R.id.iv_category);
        iv_nature = (ImageView) view.findViewById(R.id.iv_nature);
        ll_datanull = (LinearLayout)view.findViewById(R.id.ll_datanull);
        // Only the keyboard's search action runs a query. The keyboard is hidden, and the keyword
        // is stored so later filter and page requests keep it. page is reset so handler1 replaces
        // the list instead of appending to it.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    seekJobPost.setKeyword(et_search.getText().toString());
                    page = 1;
                    getdata();
                    return true;
                }
                return false;
            }
        });
        // The fragment itself handles these clicks; onClick picks the popup by view id.
        ll_address.setOnClickListener(this);
        ll_industry.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_nature.setOnClickListener(this);
        rlv_data = (RecyclerView) view.findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(mContext));
        // The job adapter is wrapped by LoadMoreWrapper, which supplies the footer load states
        // (LOADING, LOADING_COMPLETE, LOADING_END). The RecyclerView is given the wrapper, so
        // refresh and state changes go through it.
        SeekJobAdapter seekJobAdapter = new SeekJobAdapter(mContext, seeklist);
        mLoadMoreWrapper = new LoadMoreWrapper(seekJobAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1. The spinner is stopped after a fixed 1000
                // ms, independent of when the response arrives.
                page = 1;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs a second later, so the layout is checked for null and
                        // only stopped if it is still refreshing.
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
                // When fla is false, the last response was short or failed, so the footer shows
                // the end state and no request is sent.
                if (fla == true) {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING);
                    page++;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                }
            }
        });
        // Both requests start at once and report to different handlers, so the job list may arrive
        // before or after the filter options.
        select();
        getdata();
    }

    /**
     * size is the number of items just received; the second argument is the page size (10 at every
     * call), not a page number. Example: 10 items → complete, fla true; 4 items → complete, fla
     * false; 0 items → end, fla false. When the final page holds exactly 10 items, fla stays true,
     * and the next load gets 0 items and then shows the end state.
     */
    private void loadMorenEnd(int size, int page) {
        if (size >= page) {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
            fla = true;
        } else if (size > 0) {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
            fla = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case highlights its header in blue with the open arrow and builds a new popup,
        // which replaces the popupWindow field. It then drops the popup below ll_title; that
        // popup's dismiss listener restores the grey text and closed arrow.
        switch (v.getId()) {
            case R.id.ll_address:
                tv_address.setTextColor(Color.parseColor("#1787fb"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantoutwo);
                address();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_industry:
                tv_industry.setTextColor(Color.parseColor("#1787fb"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantoutwo);
                industry();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_category:
                tv_category.setTextColor(Color.parseColor("#1787fb"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantoutwo);
                category();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_nature:
                tv_nature.setTextColor(Color.parseColor("#1787fb"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantoutwo);
                nature();
                popupWindow.showAsDropDown(ll_title, 0, 0, Gravity.CENTER);
                break;
        }
    }

    /**
     * Three-column region picker. MethodUtils.select holds the clicked path: first level at index
     * 0, second at 1, third at 2. Row 0 of the first column clears every district filter; row 0 of
     * the second column filters by the first level only; a third-column click filters by all three
     * levels.
     */
    public void address() {
        MethodUtils.select.clear();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not dismiss the popup; instead the dimmed "view" area (background
        // alpha 80 of 255) dismisses it when tapped.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View views = view.findViewById(R.id.view);
        views.getBackground().setAlpha(80);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Only the first column is filled at creation. infotwo and infothree start empty and are
        // filled by MethodUtils.show after the clicked parent has been added to
        // MethodUtils.select.
        List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getcitycategory, info);
        List<TypeName> infotwo = new ArrayList<>();
        List<TypeName> infothree = new ArrayList<>();
        RecyclerView rlv_dataone = (RecyclerView) view.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo = (RecyclerView) view.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree = (RecyclerView) view.findViewById(R.id.rlv_datathree);
        GridLayoutManager mgr = new GridLayoutManager(mContext, 1);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(mgr);
        PupUtilAdapter pupUtilAdapter = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(pupUtilAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(layoutManager);
        PupUtilAdapter pupUtiltwoAdapter = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(pupUtiltwoAdapter);
        GridLayoutManager gr = new GridLayoutManager(mContext, 1);
        gr.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(gr);
        PupUtilAdapter pupUtilthreeAdapter = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(pupUtilthreeAdapter);
        pupUtilAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A first-column click restarts the path: both the shared selection and the saved
                // region path are emptied before anything is added.
                MethodUtils.select.clear();
                selecttwo.clear();
                if (position == 0) {
                    seekJobPost.setDistrict1("");
                    seekJobPost.setDistrict2("");
                    seekJobPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText("地区");
                } else {
                    // Records the first-level item, fills the second column, and marks the clicked
                    // row with blue text on white against a grey column. The third column is
                    // hidden because any earlier second-level choice no longer applies.
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getcitycategory, infotwo);
                    MethodUtils.item(rlv_dataone);
                    TextView tv = (TextView) view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datatwo.setVisibility(View.VISIBLE);
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_datathree.setVisibility(View.GONE);
                    pupUtiltwoAdapter.notifyDataSetChanged();
                }
            }
        });
        pupUtiltwoAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Index 1 must hold only the current second-level choice. Example: path [A, B],
                // then clicking C gives [A, C] rather than [A, B, C].
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                // Second-column row 0 takes the first-level item (selecttwo index 0) as the whole
                // filter, leaving district2 and district3 empty. The caption shows the name of the
                // clicked row.
                if (position == 0) {
                    selecttwo.addAll(MethodUtils.select);
                    seekJobPost.setDistrict1(selecttwo.get(0).getId());
                    seekJobPost.setDistrict2("");
                    seekJobPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    // Any other second-level row opens the third column with that item's children
                    // and greys the first two columns to show depth.
                    MethodUtils.show(getcitycategory, infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView tv = (TextView) view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datathree.setVisibility(View.VISIBLE);
                    pupUtilthreeAdapter.notifyDataSetChanged();
                }
            }
        });
        pupUtilthreeAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With the path now three entries long, indexes 0–2 of selecttwo give the district
                // ids in order, and the caption shows the last (third-level) name.
                MethodUtils.select.add(infothree.get(position));
                selecttwo.addAll(MethodUtils.select);
                seekJobPost.setDistrict1(selecttwo.get(0).getId());
                seekJobPost.setDistrict2(selecttwo.get(1).getId());
                seekJobPost.setDistrict3(selecttwo.get(2).getId());
                page = 1;
                getdata();
                popupWindow.dismiss();
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
            }
        });
    }

    /**
     * Same three-column cascade as address(), but over getjobcategory. It stores its path in
     * selectthree and writes category1..3, restoring the caption "职位" when cleared.
     */
    public void industry() {
        MethodUtils.select.clear();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_industry.setTextColor(Color.parseColor("#666666"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View views = view.findViewById(R.id.view);
        views.getBackground().setAlpha(80);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getjobcategory, info);
        List<TypeName> infotwo = new ArrayList<>();
        List<TypeName> infothree = new ArrayList<>();
        RecyclerView rlv_dataone = (RecyclerView) view.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo = (RecyclerView) view.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree = (RecyclerView) view.findViewById(R.id.rlv_datathree);
        GridLayoutManager mgr = new GridLayoutManager(mContext, 1);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(mgr);
        PupUtilAdapter pupUtilAdapter = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(pupUtilAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(layoutManager);
        PupUtilAdapter pupUtiltwoAdapter = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(pupUtiltwoAdapter);
        GridLayoutManager gr = new GridLayoutManager(mContext, 1);
        gr.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(gr);
        PupUtilAdapter pupUtilthreeAdapter = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(pupUtilthreeAdapter);
        pupUtilAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Restarts the category path, as in the region picker.
                MethodUtils.select.clear();
                selectthree.clear();
                if (position == 0) {
                    seekJobPost.setCategory1("");
                    seekJobPost.setCategory2("");
                    seekJobPost.setCategory3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_industry.setText("职位");
                } else {
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getjobcategory, infotwo);
                    MethodUtils.item(rlv_dataone);
                    TextView tv = (TextView) view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datatwo.setVisibility(View.VISIBLE);
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_datathree.setVisibility(View.GONE);
                    pupUtiltwoAdapter.notifyDataSetChanged();
                }
            }
        });
        pupUtiltwoAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps index 1 as the single current second-level category, replacing an earlier
                // one.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                if (position == 0) {
                    selectthree.addAll(MethodUtils.select);
                    seekJobPost.setCategory1(selectthree.get(0).getId());
                    seekJobPost.setCategory2("");
                    seekJobPost.setCategory3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_industry.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    MethodUtils.show(getjobcategory, infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView tv = (TextView) view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datathree.setVisibility(View.VISIBLE);
                    pupUtilthreeAdapter.notifyDataSetChanged();
                }
            }
        });
        pupUtilthreeAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Third-level category click: the three path ids become category1..3 in order.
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
     * Salary picker with a fixed single-column list. The rows carry only names, and seekJobPost's
     * min/max values are taken from the chosen row's position or text.
     */
    public void category() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_category.setTextColor(Color.parseColor("#666666"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View views = view.findViewById(R.id.view);
        views.getBackground().setAlpha(80);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        List<TypeName> info = new ArrayList<>();
        // Row order matters: position 0 clears both bounds, position 1 and the last position are
        // open-ended ranges, and every row between must keep the "low-high元" shape parsed below.
        info.add(new TypeName("不限", ""));
        info.add(new TypeName("1000元以下", ""));
        info.add(new TypeName("1000-2000元", ""));
        info.add(new TypeName("2000-3000元", ""));
        info.add(new TypeName("3000-5000元", ""));
        info.add(new TypeName("5000-8000元", ""));
        info.add(new TypeName("8000-12000元", ""));
        info.add(new TypeName("12000-15000元", ""));
        info.add(new TypeName("15000元以上", ""));
        RecyclerView rlv_dataone = (RecyclerView) view.findViewById(R.id.rlv_dataone);
        GridLayoutManager mgr = new GridLayoutManager(mContext, 1);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(mgr);
        DialogUtileAdapter dialogUtileAdapter = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(dialogUtileAdapter);
        dialogUtileAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example for a middle row: "3000-5000元" splits on "-" into ["3000", "5000元"], and
                // the trailing character is cut from the second part, giving minwage 3000 and
                // maxwage 5000. "1000元以下" sends only maxwage 1000; "15000元以上" sends only minwage
                // 15000.
                if (position == 0) {
                    tv_category.setText("薪资");
                    seekJobPost.setMinwage("");
                    seekJobPost.setMaxwage("");
                } else if (position == 1) {
                    wage[0] = "1000元以下";
                    tv_category.setText(wage[0]);
                    seekJobPost.setMinwage("");
                    seekJobPost.setMaxwage("1000");
                } else if (position == info.size() - 1) {
                    wage[0] = "15000元以上";
                    tv_category.setText(wage[0]);
                    seekJobPost.setMinwage("15000");
                    seekJobPost.setMaxwage("");
                } else {
                    tv_category.setText(info.get(position).getName());
                    wage = info.get(position).getName().split("-");
                    wage[1] = wage[1].substring(0, wage[1].length() - 1);
                    seekJobPost.setMinwage(wage[0]);
                    seekJobPost.setMaxwage(wage[1]);
                }
                // Every salary choice, including "不限", re-queries from page 1 and closes the
                // popup.
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Multi-section "other" filter popup. The working lists are seeded from seekJobPost so that
     * reopening shows the earlier choices. "Clear" empties only the working lists; only "confirm"
     * writes them back and re-queries.
     */
    public void nature() {
        View views = LayoutInflater.from(mContext).inflate(R.layout.dialog_othre, null, false);
        SupportMultipleScreensUtil.scale(views);
        popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_nature.setTextColor(Color.parseColor("#666666"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view = views.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        FlowView fv_education = views.findViewById(R.id.fv_education);
        FlowView fv_experience = views.findViewById(R.id.fv_experience);
        FlowView fv_jobTag = views.findViewById(R.id.fv_jobTag);
        FlowView fv_time = views.findViewById(R.id.fv_time);
        // Education, experience and time are seeded with exactly one entry each, whatever the
        // current value is. Tags are copied element by element from the stored array, if any.
        educationid.clear();
        educationid.add(seekJobPost.getEducation());
        experienceid.clear();
        experienceid.add(seekJobPost.getExperience());
        tag.clear();
        if (seekJobPost != null && seekJobPost.getTag() != null) {
            for (int i = 0; i < seekJobPost.getTag().length; i++) {
                tag.add(seekJobPost.getTag()[i]);
            }
        }
        time.clear();
        time.add(seekJobPost.getSettr());
        // The last argument is false only for the tag section. Tags are the one field where every
        // entry is sent; for the other three, only entry 0 is used on confirm.
        MethodUtils.showfv(geteducation, fv_education, educationid, true);
        MethodUtils.showfv(getexperience, fv_experience, experienceid, true);
        MethodUtils.showfv(getwelfare, fv_jobTag, tag, false);
        MethodUtils.showfv(gettime, fv_time, time, true);
        TextView tv_clean = views.findViewById(R.id.tv_clean);
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing redraws every section with no selection, but seekJobPost keeps its old
                // filters until confirm is pressed.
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
        TextView tv_define = views.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty selections become "" (or a null tag array), which getdata() sends as empty
                // parameters, so the filter is lifted.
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
     * One GET returns the region, job category, education, experience and tag options together;
     * the response goes to handler, and the user token is read from stored preferences.
     */
    public void select() {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=citycategory,jobcategory,education,experience,jobTag");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what 1 carries the response text; any other value shows the "网络忙" toast and
            // stores nothing.
            switch (msg.what) {
                case 1:
                    String str = msg.obj.toString();
                    Tisp tisp = JSON.parseObject(str, Tisp.class);
                    LogUtils.LOGD("devuser:", "" + tisp.getData());
                    // The response is wrapped in a Tisp with code, message and data. Only code 200
                    // is parsed, and data is itself a JSON object with one array per requested
                    // type.
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        {
                            // Each region entry's children array is converted to JSON text and
                            // parsed again into List<Children>, then stored with its label and
                            // integer value.
                            JSONArray jsonArray = jsonObject.getJSONArray("citycategory");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject job = jsonArray.getJSONObject(i);
                                List<Children> childrens = new ArrayList<Children>();
                                childrens = JSON.parseObject(JSON.toJSONString(job.getJSONArray("children")), new TypeReference<List<Children>>() {
                                });
                                Jobcategory jobcategory = new Jobcategory();
                                jobcategory.setChildren(childrens);
                                jobcategory.setLabel(job.getString("label"));
                                jobcategory.setValue(job.getInteger("value"));
                                getcitycategory.add(jobcategory);
                            }
                        }
                        {
                            JSONArray jsonArray = jsonObject.getJSONArray("jobcategory");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject job = jsonArray.getJSONObject(i);
                                List<Children> childrens = new ArrayList<Children>();
                                childrens = JSON.parseObject(JSON.toJSONString(job.getJSONArray("children")), new TypeReference<List<Children>>() {
                                });
                                Jobcategory jobcategory = new Jobcategory();
                                jobcategory.setChildren(childrens);
                                jobcategory.setLabel(job.getString("label"));
                                jobcategory.setValue(job.getInteger("value"));
                                getjobcategory.add(jobcategory);
                            }
                        }
                        {
                            // These three lists are replaced wholesale, so a repeated response
                            // overwrites rather than duplicates them.
                            String json = JSON.toJSONString(jsonObject.getJSONArray("education"));
                            geteducation = JSON.parseObject(json, new TypeReference<List<Education>>() {
                            });
                        }
                        {
                            String json = JSON.toJSONString(jsonObject.getJSONArray("experience"));
                            getexperience = JSON.parseObject(json, new TypeReference<List<Education>>() {
                            });
                        }
                        {
                            String json = JSON.toJSONString(jsonObject.getJSONArray("jobTag"));
                            getwelfare = JSON.parseObject(json, new TypeReference<List<Education>>() {
                            });
                        }
                        {
                            // Posting-time options are not sent by the server. Four entries with
                            // ids 3, 7, 15 and 30 and matching labels are appended on each
                            // successful classify response.
                            Education education = new Education();
                            education.setId(3);
                            education.setName("3天内");
                            gettime.add(education);
                            education = new Education();
                            education.setId(7);
                            education.setName("7天内");
                            gettime.add(education);
                            education = new Education();
                            education.setId(15);
                            education.setName("15天内");
                            gettime.add(education);
                            education = new Education();
                            education.setId(30);
                            education.setName("30天内");
                            gettime.add(education);
                        }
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

    /**
     * Sends one page of results for the current seekJobPost filters. The loading dialog opened
     * here is closed by handler1 for every result. The page size 10 appears here twice and in each
     * loadMorenEnd call, so these values must change together.
     */
    public void getdata() {
        getLoadingDialog().showDialog();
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
        // Tags are joined with commas and the trailing comma is cut. Example: ["a", "b"] → "a,b,"
        // → "a,b". An empty array gives "" and skips the cut.
        String tag = "";
        if (seekJobPost != null && seekJobPost.getTag() != null) {
            for (int i = 0; i < seekJobPost.getTag().length; i++) {
                tag = tag + seekJobPost.getTag()[i] + ",";
            }
            if (tag.length() > 0) {
                tag = tag.substring(0, tag.length() - 1);
            }
        }
        params.addParameter("tag", tag);
        params.addParameter("settr", seekJobPost.getSettr());
        params.addParameter("keyword", seekJobPost.getKeyword());
        // handler1 is passed through rounds.handler together with whether this is the first page.
        HttpUtil.TqGetX(rounds.handler(handler1, page == 1), params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is cancelled before the message is inspected, so success, server error
            // and network failure all close it.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    String str = msg.obj.toString();
                    Tisp tisp = JSON.parseObject(str, Tisp.class);
                    LogUtils.LOGD("devuser:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        SeekJobGet seekJobGet = JSON.parseObject(tisp.getData(), SeekJobGet.class);
                        // A first page replaces the list. When it is empty, the list area is
                        // hidden and the empty-data view is shown; loadMorenEnd is not called in
                        // that case, so fla keeps its previous value.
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
                        } else {
                            // Later pages append, and a null item list counts as 0 items, which
                            // puts the footer in its end state.
                            if (seekJobGet.getItems() != null) {
                                seeklist.addAll(seekJobGet.getItems());
                            }
                            loadMorenEnd(seekJobGet.getItems() == null ? 0 : seekJobGet.getItems().size(), 10);
                        }
                    } else {
                        // A server error or network failure ends load-more (fla false). Only a
                        // later response with at least 10 items turns it back on.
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
}
