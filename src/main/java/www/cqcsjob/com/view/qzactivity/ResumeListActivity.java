/*
 * Lists resumes from a paged server query and lets the user narrow the list by keyword, region,
 * experience, education and an "other" panel of sex, age, wage, tags and update time. initView
 * wires the views and then calls getinfo, select and getdata in that order: getinfo fills fixed
 * age and wage ranges, select fetches classification lists that handler stores, and getdata sends
 * the current filters held in resumeListPost. Each filter choice that is applied writes into the
 * shared resumeListPost, resets page to 1 and calls getdata. handler1 then replaces or extends
 * resumelist and calls loadMorenEnd, which sets fla to gate scroll loading. Search history is kept
 * as JSON under one preferences key and shown in fv_context by nosearch.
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
import www.cqcsjob.com.adapter.ResumeListAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.HistoryInfo;
import www.cqcsjob.com.bean.ResumeListGet;
import www.cqcsjob.com.bean.ResumeListPost;
import www.cqcsjob.com.bean.Select;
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
 * Fields such as sp, mContext and BaseUrl, and the methods getLoadingDialog and shoTost, are not
 * declared here and are inherited from BaseActivity. Clicks from every view registered with
 * setOnClickListener(this) are routed to onClick below.
 */
public class ResumeListActivity extends BaseActivity {

    private ImageView iv_right;
    private ImageView iv_righttwo;
    private ScrollView sl_info;
    private FlowView fv_context;
    private FlowView fv_contexttwo;
    private View v_line;
    private TextView tv_hot;
    private EditText et_search;
    private ImageView iv_delete;
    private LinearLayout ll_title;
    private RecyclerView rlv_data;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private LinearLayout ll_address;
    private LinearLayout ll_industry;
    private LinearLayout ll_category;
    private LinearLayout ll_nature;
    private TextView tv_address;
    private TextView tv_industry;
    private TextView tv_category;
    private TextView tv_nature;
    private ImageView iv_address;
    private ImageView iv_industry;
    private ImageView iv_category;
    private ImageView iv_nature;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while the last response held a full page, so onLoadMore may ask for the next one. Only
     * loadMorenEnd changes it; a first page that comes back empty leaves it as it was.
     */
    private boolean fla = true;
    private LinearLayout ll_search;
    private LinearLayout ll_datanull;
    private PopupWindow popupWindow;
    /**
     * History entries shown in fv_context. nosearch and savehistory each keep it to at most 20,
     * and savehistory builds the stored list from it.
     */
    private List<String> name = new ArrayList<>();
    /**
     * Appended to by handler from the citycategory array, one Jobcategory per entry with its
     * children. address passes it to MethodUtils.show for all three columns.
     */
    private List<Jobcategory> getcitycategory = new ArrayList<>();
    private List<Education> geteducation = new ArrayList<>();//学历
    private List<Education> getexperience = new ArrayList<>();//经验
    private List<Education> getsex = new ArrayList<>();//性别
    /**
     * getage and salary are filled by getinfo. Index 0 in both has empty bounds, so choosing it
     * sends empty min and max parameters.
     */
    private List<Select> getage = new ArrayList<>();//年龄
    private List<Select> salary = new ArrayList<>();//薪资
    private List<Education> getwelfare = new ArrayList<>();//简历标签
    /**
     * Filled by handler with four entries whose ids equal the day counts in their labels: 3, 7, 15
     * and 30.
     */
    private List<Education> gettime = new ArrayList<>();//更新时间

    /**
     * Working selections for the "other" popup. nature seeds them from resumeListPost, tv_clean
     * empties them, and tv_define copies them back. sexid and time are read only at index 0, while
     * tag is read whole.
     */
    public List<String> sexid = new ArrayList<>();
    public List<String> time = new ArrayList<>();
    private List<String> tag = new ArrayList<>();

    /**
     * Snapshot of MethodUtils.select that the address popup reads at indices 0 to 2 to get the
     * district ids. Only the first-column handler clears it.
     */
    private List<TypeName> selecttwo = new ArrayList<>();
    /**
     * 1-based page that getdata requests. Every new search, refresh or applied filter resets it to
     * 1, and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * getdata wraps handler1 through this object and passes a flag that is true only for
     * first-page requests.
     */
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();
    /**
     * Holds the filter state across all popups and searches. getdata reads every query parameter
     * from it except page and pagesize, which come from page and the constant 10.
     */
    private ResumeListPost resumeListPost = new ResumeListPost();
    /**
     * Passed to ResumeListAdapter at construction and changed in place by handler1, so it must not
     * be reassigned or the adapter would keep the old list.
     */
    private List<ResumeListGet.items> resumelist = new ArrayList<>();

    /**
     * Appends fixed ranges without clearing, so it must run only once, as initView does. Each
     * Select holds a label, a min and a max: "20-30岁" carries "20" and "30", and "50岁以上" leaves
     * the max empty, so that parameter is sent empty.
     */
    public void getinfo() {
        //年龄
        getage.add(new Select("全部", "", ""));
        getage.add(new Select("16-20岁", "16", "20"));
        getage.add(new Select("20-30岁", "20", "30"));
        getage.add(new Select("30-40岁", "30", "40"));
        getage.add(new Select("40-50岁", "40", "50"));
        getage.add(new Select("50岁以上", "50", ""));

        //期望薪资
        salary.add(new Select("全部", "", ""));
        salary.add(new Select("1千以下", "", "1000"));
        salary.add(new Select("1千-2千", "1000", "2000"));
        salary.add(new Select("2千-3千", "2000", "3000"));
        salary.add(new Select("3千-5千", "3000", "5000"));
        salary.add(new Select("5千-8千", "5000", "8000"));
        salary.add(new Select("8千-1万2", "8000", "12000"));
        salary.add(new Select("1万2-1万5", "12000", "15000"));
        salary.add(new Select("1万5以上", "15000", ""));


    }

    @Override
    public void initVariable() {
        // The layout must be set before init and initView, because both look up their views with
        // findViewById.
        setContentView(R.layout.activity_searchenterprise);

        JTApplication.getInstance();
        // Registers this screen in the application's activity list before any view setup.
        JTApplication.addActivity(this);
        init();
        initView();
    }

    //标题栏
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("简历列表");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty token means no login. onClick uses the same test to choose between the login
        // screen and centre.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }

        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        // These three clicks go to onClick, along with iv_delete and the four filter tabs
        // registered in initView.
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
        v_line = findViewById(R.id.v_line);
        v_line.setVisibility(View.GONE);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        tv_hot.setVisibility(View.GONE);
        fv_contexttwo = (FlowView) findViewById(R.id.fv_contexttwo);
        fv_contexttwo.setVisibility(View.GONE);
        sl_info = (ScrollView) findViewById(R.id.sl_info);

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_industry = (LinearLayout) findViewById(R.id.ll_industry);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_nature = (LinearLayout) findViewById(R.id.ll_nature);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setText("地区");
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        tv_industry.setText("经验");
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_category.setText("学历");
        tv_nature = (TextView) findViewById(R.id.tv_nature);
        tv_nature.setText("其他");
        iv_address = (ImageView) findViewById(R.id.iv_address);
        iv_industry = (ImageView) findViewById(R.id.iv_industry);
        iv_category = (ImageView) findViewById(R.id.iv_category);
        iv_nature = (ImageView) findViewById(R.id.iv_nature);
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);

        // On the keyboard's search action, hides the keyboard and stores the keyword. Blank text
        // is still stored, so an empty query clears the keyword filter, but only non-blank text is
        // added to history. The list then restarts from page 1. Returning true consumes the
        // action, while other actions fall through as unhandled.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                //点击了软件盘的搜索键
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(ResumeListActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    resumeListPost.setKeyword(et_search.getText().toString());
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

        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        // The resume adapter is wrapped in LoadMoreWrapper, whose load state is set through
        // setLoadState: 1 loading, 2 done, 3 no more. These codes are shown in this file's own
        // comments.
        ResumeListAdapter mAdapter = new ResumeListAdapter(this, resumelist);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        mAdapter.setOnItemClickListener(new ResumeListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(ResumeListActivity.this, ResumeDetailsActivity.class);
                // The id is turned into a string by concatenation, because the detail screen
                // receives it as a string extra.
                intent.putExtra("id", "" + resumelist.get(position).getId());
                startActivity(intent);
            }
        });
        // A pull restarts at page 1. The spinner is stopped on a fixed 1000 ms timer, whether or
        // not the response has arrived; handler1 never changes the refreshing state.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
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

        // Called from the scroll listener when the list nears its end. While fla is true it shows
        // the loading footer and requests page+1. Otherwise it only shows "no more".
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                if (fla) {
                    // 1: 加载中
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    getdata();
                } else {
                    // 3: 没有更多数据
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });

        // onFocusChange fires both when focus is gained and when it is lost, and nosearch runs in
        // both cases.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                nosearch();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nosearch();
            }
        });
        // getinfo and select only fill the filter lists, and getdata loads page 1. The two
        // requests are independent. If the experience or education popup opens before select's
        // response arrives, it shows only its "不限" entry.
        getinfo();
        select();
        getdata();
    }

    /**
     * Shows the history panel, which getdata hides again, and rebuilds name from the stored JSON.
     * When nothing is stored, name stays empty and fv_context keeps whatever it last drew. Each
     * call attaches a fresh click listener.
     */
    public void nosearch() {
        sl_info.setVisibility(View.VISIBLE);
        name.clear();
        String search = sp.getValue("historyinfothree", null);
        if (search != null && !search.isEmpty()) {
            HistoryInfo history = JSON.parseObject(search, HistoryInfo.class);
            // Only indices 0 to 19 are copied, so a stored list of 25 entries shows 20.
            for (int i = 0; i < history.getInfo().size(); i++) {
                if (i < 20) {
                    name.add(history.getInfo().get(i));
                }
            }
            fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                    .addViewCommontwo(name.toArray(new String[]{}), R.layout.textview, 1, false)
                    .setUseSelected(false);
            SupportMultipleScreensUtil.scale(fv_context);
            fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                @Override
                public void onClickedView(View view, Object item, int position, int index) {
                    super.onClickedView(view, item, position, index);
                    et_search.setText(name.get(position));
                    resumeListPost.setKeyword(name.get(position));
                    page = 1;
                    getdata();
                }
            });
        }
    }

    /**
     * Moves sear to the front and drops its earlier duplicate. For example, [a,b,c] with b becomes
     * [b,a,c]. The stored list is built from name, so it reflects the history as last loaded by
     * nosearch or saved. It is cut to 20 only when displayed.
     */
    public void savehistory(String sear) {
        // List.remove(Object) drops only the first equal entry. That is enough here, because this
        // method always removes before it prepends.
        name.remove(sear);
        List<String> names = new ArrayList<>();
        names.add(sear);
        names.addAll(name);
        HistoryInfo information = new HistoryInfo();
        information.setInfo(names);
        // The stored list is built from name, which holds at most 20 entries, so it never holds
        // more than 21.
        sp.setValue("historyinfothree", JSON.toJSONString(information));
        name.clear();
        // name is rebuilt from the new order and trimmed. With 21 entries after prepending, name
        // keeps the first 20 and the stored JSON keeps all 21.
        name.addAll(names.subList(0, Math.min(names.size(), 20)));
    }

    // 加载状态: 2 加载完成, 3 没有更多数据
    private void loadMorenEnd(int size, int pagesize) {
        if (size >= pagesize) {
            mLoadMoreWrapper.setLoadState(2);
            fla = true;
        } else if (size > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Handles back, the account icon, the logo popup, clearing history, and the four filter
        // tabs.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_delete:
                // Clears history in memory and in storage, then redraws fv_context empty. nosearch
                // treats the stored empty string as no history.
                name.clear();
                sp.setValue("historyinfothree", "");

                fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                        .addViewCommontwo(name.toArray(new String[]{}), R.layout.textview, 1, false)
                        .setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv_context);
                break;

            // Each tab highlights its label and arrow, then calls its builder, then shows the
            // popup under ll_title. The builder must run first, because it replaces popupWindow.
            // Its dismiss listener puts the grey label and the plain arrow back.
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
            default:
                break;
        }
    }


    /**
     * 城市
     */
    public void address() {
        // Builds a three-column region picker. MethodUtils.select is a static list that holds the
        // chosen path, one item per level, so it is cleared before each new picker. Columns two
        // and three are filled by MethodUtils.show only after a click has extended that path.
        MethodUtils.select.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // The final true makes the popup focusable, so it takes key and touch input while it is
        // shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//创建弹窗
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        popupWindow.setOutsideTouchable(false);//点击空白处是否消失
        popupWindow.setTouchable(true);//是否能点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });

        // This view is the dimmed area of the popup. Tapping it dismisses the popup without
        // changing any filter.
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);//0~255透明度值
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // info holds level one, filled at once. infotwo and infothree start empty and are filled
        // in the click handlers below.
        final List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getcitycategory, info);
        final List<TypeName> infotwo = new ArrayList<>();
        final List<TypeName> infothree = new ArrayList<>();
        RecyclerView rlv_dataone = (RecyclerView) contentView.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo = (RecyclerView) contentView.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree = (RecyclerView) contentView.findViewById(R.id.rlv_datathree);

        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(layoutManagerthree);
        final PupUtilAdapter pupUtilAdapterone = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(pupUtilAdapterone);

        GridLayoutManager layoutManagerfour = new GridLayoutManager(mContext, 1);
        layoutManagerfour.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(layoutManagerfour);
        final PupUtilAdapter pupUtilAdaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(pupUtilAdaptertwo);

        GridLayoutManager layoutManagerfive = new GridLayoutManager(mContext, 1);
        layoutManagerfive.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(layoutManagerfive);
        final PupUtilAdapter pupUtilAdapterthree = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(pupUtilAdapterthree);


        pupUtilAdapterone.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A first-column click resets the path and selecttwo. Position 0 is treated as
                // "all regions": it clears all three district ids, reloads page 1 and closes the
                // popup.
                MethodUtils.select.clear();
                selecttwo.clear();
                if (position == 0) {
                    resumeListPost.setDistrict1("");
                    resumeListPost.setDistrict2("");
                    resumeListPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText("地区");
                } else {
                    // Any other row starts the path with that item and fills column two. It greys
                    // column one, highlights the tapped row and hides column three until a
                    // second-level choice is made.
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getcitycategory, infotwo);
                    MethodUtils.item(rlv_dataone);

                    TextView textView = view.findViewById(R.id.tv_item);
                    textView.setTextColor(Color.parseColor("#1787fb"));
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datatwo.setVisibility(View.VISIBLE);
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_datathree.setVisibility(View.GONE);
                    pupUtilAdaptertwo.notifyDataSetChanged();
                }
            }
        });

        pupUtilAdaptertwo.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking again in column two replaces the earlier second-level item. For example,
                // path [A, B] becomes [A, C] when C is tapped.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                // Position 0 in column two applies only the first level. district1 comes from
                // selecttwo index 0 and the others are cleared. The label shows the name of the
                // last item in the path, which is the tapped row.
                if (position == 0) {
                    selecttwo.addAll(MethodUtils.select);
                    resumeListPost.setDistrict1(selecttwo.get(0).getId());
                    resumeListPost.setDistrict2("");
                    resumeListPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    // Any other row fills column three from the current path and greys the first
                    // two columns.
                    MethodUtils.show(getcitycategory, infothree);
                    MethodUtils.item(rlv_datatwo);

                    TextView textView = view.findViewById(R.id.tv_item);
                    textView.setTextColor(Color.parseColor("#1787fb"));
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datathree.setVisibility(View.VISIBLE);
                    pupUtilAdapterthree.notifyDataSetChanged();
                }

            }
        });
        pupUtilAdapterthree.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A third-level tap completes a three-item path. Indices 0 to 2 are read from
                // selecttwo, which the first-column click cleared, so the path to reach this
                // column guarantees exactly these three entries.
                MethodUtils.select.add(infothree.get(position));
                selecttwo.addAll(MethodUtils.select);
                resumeListPost.setDistrict1(selecttwo.get(0).getId());
                resumeListPost.setDistrict2(selecttwo.get(1).getId());
                resumeListPost.setDistrict3(selecttwo.get(2).getId());
                page = 1;
                getdata();
                popupWindow.dismiss();
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
            }
        });
    }

    /**
     * 经验
     */
    public void industry() {
        // Builds a one-column experience picker from getexperience. A "不限" entry with an empty id
        // is placed first, and the numeric ids are turned into strings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//创建弹窗
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        popupWindow.setOutsideTouchable(false);//点击空白处是否消失
        popupWindow.setTouchable(true);//是否能点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_industry.setTextColor(Color.parseColor("#666666"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });

        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);//0~255透明度值
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        final List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < getexperience.size(); i++) {
            TypeName name = new TypeName();
            name.setId(getexperience.get(i).getId() + "");
            name.setName(getexperience.get(i).getName());
            info.add(name);
        }
        RecyclerView recyclerView_one = contentView.findViewById(R.id.rlv_dataone);
        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView_one.setLayoutManager(layoutManagerthree);
        final DialogUtileAdapter upUtilAdapterone = new DialogUtileAdapter(mContext, info);
        recyclerView_one.setAdapter(upUtilAdapterone);

        upUtilAdapterone.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The chosen id is stored as is, so position 0 sends an empty experience and
                // restores the default label.
                resumeListPost.setExperience(info.get(position).getId());
                if (position == 0) {
                    tv_industry.setText("经验");
                } else {
                    tv_industry.setText(info.get(position).getName());
                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 学历
     */
    public void category() {
        // The same one-column pattern as industry, built from geteducation, and the choice is
        // written to the education filter.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//创建弹窗
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        popupWindow.setOutsideTouchable(false);//点击空白处是否消失
        popupWindow.setTouchable(true);//是否能点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_category.setTextColor(Color.parseColor("#666666"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });

        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);//0~255透明度值
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        final List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName name = new TypeName();
            name.setId(geteducation.get(i).getId() + "");
            name.setName(geteducation.get(i).getName());
            info.add(name);
        }
        RecyclerView recyclerView_one = contentView.findViewById(R.id.rlv_dataone);
        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView_one.setLayoutManager(layoutManagerthree);
        final DialogUtileAdapter upUtilAdapterone = new DialogUtileAdapter(mContext, info);
        recyclerView_one.setAdapter(upUtilAdapterone);


        upUtilAdapterone.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                resumeListPost.setEducation(info.get(position).getId());
                if (position == 0) {
                    tv_category.setText("学历");
                } else {
                    tv_category.setText(info.get(position).getName());
                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 其他
     */
    public void nature() {

        // Builds the "other" panel with five flow views. Its choices live in working lists until
        // tv_define applies them, so a dismiss without confirming leaves resumeListPost unchanged.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_othretwo, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//创建弹窗
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        popupWindow.setOutsideTouchable(false);//点击空白处是否消失
        popupWindow.setTouchable(true);//是否能点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_nature.setTextColor(Color.parseColor("#666666"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);//0~255透明度值
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        FlowView fv_sex = contentView.findViewById(R.id.fv_sex);

        FlowView fv_age = contentView.findViewById(R.id.fv_age);
        // addage and addsalary receive the chosen row from MethodUtils.showfvtwo. tv_define reads
        // index 0 of each as an index into getage or salary.
        final List<Integer> addage = new ArrayList<>();

        FlowView fv_salary = contentView.findViewById(R.id.fv_salary);
        final List<Integer> addsalary = new ArrayList<>();

        FlowView fv_resumeTag = contentView.findViewById(R.id.fv_resumeTag);
        FlowView fv_time = contentView.findViewById(R.id.fv_time);


        //性别
        sexid.clear();
        sexid.add(resumeListPost.getSex());

        if (resumeListPost != null) {
            if (resumeListPost.getMinage() == null) {
                resumeListPost.setMinage("");
            }
            if (resumeListPost.getMaxage() == null) {
                resumeListPost.setMaxage("");
            }
        } else {
            resumeListPost.setMinage("");
            resumeListPost.setMaxage("");
        }

        if (resumeListPost != null) {
            if (resumeListPost.getMinwage() == null) {
                resumeListPost.setMinwage("");
            }
            if (resumeListPost.getMaxwage() == null) {
                resumeListPost.setMaxwage("");
            }
        } else {
            resumeListPost.setMinwage("");
            resumeListPost.setMaxwage("");
        }

        // The tag array is copied item by item into the shared tag list. A null array leaves the
        // list empty.
        tag.clear();
        if (resumeListPost != null) {
            if (resumeListPost.getTag() != null) {
                for (int i = 0; i < resumeListPost.getTag().length; i++) {
                    tag.add(resumeListPost.getTag()[i]);
                }
            }
        }

        time.clear();
        time.add(resumeListPost.getSettr());
        // The last showfv argument is true for sex and time and false for tags. This matches
        // tv_define, which reads only the first sex and time but every tag.
        MethodUtils.showfv(getsex, fv_sex, sexid, true);
        MethodUtils.showfvtwo(getage, fv_age, addage, resumeListPost.getMinage(), resumeListPost.getMaxage());
        MethodUtils.showfvtwo(salary, fv_salary, addsalary, resumeListPost.getMinwage(), resumeListPost.getMaxwage());
        MethodUtils.showfv(getwelfare, fv_resumeTag, tag, false);
        MethodUtils.showfv(gettime, fv_time, time, true);

        TextView tv_clean = contentView.findViewById(R.id.tv_clean);
        // Clears every working selection and redraws the flows. Nothing reaches resumeListPost
        // until tv_define is tapped.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexid.clear();
                MethodUtils.showfv(getsex, fv_sex, sexid, true);
                addage.clear();
                MethodUtils.showfvtwo(getage, fv_age, addage, "", "");
                addsalary.clear();
                MethodUtils.showfvtwo(salary, fv_salary, addsalary, "", "");
                tag.clear();
                MethodUtils.showfv(getwelfare, fv_resumeTag, tag, false);
                time.clear();
                MethodUtils.showfv(gettime, fv_time, time, true);
            }
        });

        TextView tv_define = contentView.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the panel: an empty selection becomes an empty sex or settr and a null
                // tag array. Age and wage come from the chosen row; for example, index 2 of getage
                // sets minage "20" and maxage "30". The list then reloads from page 1.
                if (sexid.size() != 0) {
                    resumeListPost.setSex(sexid.get(0));
                } else {
                    resumeListPost.setSex("");
                }
                resumeListPost.setMinage(getage.get(addage.get(0)).getMinwage());
                resumeListPost.setMaxage(getage.get(addage.get(0)).getMaxwage());

                resumeListPost.setMinwage(salary.get(addsalary.get(0)).getMinwage());
                resumeListPost.setMaxwage(salary.get(addsalary.get(0)).getMaxwage());
                if (tag.size() != 0) {
                    resumeListPost.setTag(tag.toArray(new String[]{}));
                } else {
                    resumeListPost.setTag(null);
                }
                if (time.size() != 0) {
                    resumeListPost.setSettr(time.get(0));
                } else {
                    resumeListPost.setSettr("");
                }
                page = 1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }


    public void select() {
        // Requests all classification lists in one call, naming them in the type parameter. The
        // reply goes to handler with what 1.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=citycategory,education,experience,resumeTag,resumeSex");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }


    /**
     * For what 1 with code 200, parses each classification array into its field. For a non-200
     * code it shows the server message, and for any other what it shows a "network busy" toast.
     * select runs only once, from initView, so the appends to getcitycategory and gettime happen
     * once.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        JSONObject object = JSONObject.parseObject(tisp.getData());

                        JSONArray citycategory = object.getJSONArray("citycategory");
                        for (int i = 0; i < citycategory.size(); i++) {
                            JSONObject value = citycategory.getJSONObject(i);
                            List<Children> children = new ArrayList<>();
                            // The children array is written out and parsed again with a
                            // TypeReference, which yields a typed List of Children instead of raw
                            // JSON objects.
                            children = JSON.parseObject(JSON.toJSONString(value.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory jobcategory = new Jobcategory();
                            jobcategory.setChildren(children);
                            jobcategory.setLabel(value.getString("label"));
                            jobcategory.setValue(value.getInteger("value"));
                            getcitycategory.add(jobcategory);
                        }

                        String education = JSON.toJSONString(object.getJSONArray("education"));
                        // These four fields are replaced rather than filled. The popups read them
                        // each time they open, so they pick up the new lists.
                        geteducation = JSON.parseObject(education, new TypeReference<List<Education>>() {
                        });

                        String experience = JSON.toJSONString(object.getJSONArray("experience"));
                        getexperience = JSON.parseObject(experience, new TypeReference<List<Education>>() {
                        });
                        String resumeTag = JSON.toJSONString(object.getJSONArray("resumeTag"));
                        getwelfare = JSON.parseObject(resumeTag, new TypeReference<List<Education>>() {
                        });
                        String resumeSex = JSON.toJSONString(object.getJSONArray("resumeSex"));
                        getsex = JSON.parseObject(resumeSex, new TypeReference<List<Education>>() {
                        });

                        // The update-time options are built locally, not from the server. Each id
                        // equals the number of days in its label.
                        Education education0 = new Education();
                        education0.setId(3);
                        education0.setName("3天内");
                        gettime.add(education0);
                        Education education1 = new Education();
                        education1.setId(7);
                        education1.setName("7天内");
                        gettime.add(education1);
                        Education education2 = new Education();
                        education2.setId(15);
                        education2.setName("15天内");
                        gettime.add(education2);
                        Education education3 = new Education();
                        education3.setId(30);
                        education3.setName("30天内");
                        gettime.add(education3);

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
     * Shows the loading dialog, hides the history panel and sends every filter in resumeListPost.
     * The page size 10 appears here twice and again in every loadMorenEnd call in handler1, so all
     * of them must change together.
     */
    public void getdata() {
        getLoadingDialog().showDialog();

        sl_info.setVisibility(View.GONE);
        resumeListPost.setPage(page);
        resumeListPost.setPagesize(10);
        NetParams params = new NetParams(BaseUrl + "v1_0/home/resume/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        params.addParameter("district1", resumeListPost.getDistrict1());
        params.addParameter("district2", resumeListPost.getDistrict2());
        params.addParameter("district3", resumeListPost.getDistrict3());
        params.addParameter("experience", resumeListPost.getExperience());
        params.addParameter("education", resumeListPost.getEducation());
        params.addParameter("sex", resumeListPost.getSex());
        params.addParameter("minage", resumeListPost.getMinage());
        params.addParameter("maxage", resumeListPost.getMaxage());
        params.addParameter("minwage", resumeListPost.getMinwage());
        params.addParameter("maxwage", resumeListPost.getMaxwage());
        // 多个标签用英文逗号隔开
        String tag = "";
        if (resumeListPost != null) {
            if (resumeListPost.getTag() != null) {
                for (int i = 0; i < resumeListPost.getTag().length; i++) {
                    tag = tag + resumeListPost.getTag()[i] + ",";
                }
                if (tag.length() > 0) {
                    tag = tag.substring(0, tag.length() - 1);
                }
            }
        }
        params.addParameter("tag", tag);
        params.addParameter("settr", resumeListPost.getSettr());
        params.addParameter("keyword", resumeListPost.getKeyword());
        // The reply reaches handler1 through rounds, told whether this is a first-page request.
        HttpUtil.TqGetX(rounds.handler(handler1, page == 1), params, "UTF-8", 1, -1);
    }

    /**
     * Cancels the loading dialog on every reply before anything else. A page-1 reply replaces
     * resumelist, and later pages append to it.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            getLoadingDialog().cancel();
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        ResumeListGet listGet = JSON.parseObject(tisp.getData(), ResumeListGet.class);

                        if (page == 1) {
                            resumelist.clear();
                            // An empty first page hides the list and shows the empty view.
                            // loadMorenEnd is not called then, so fla keeps its previous value.
                            if (listGet.getItems() == null || listGet.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                resumelist.addAll(listGet.getItems());
                                loadMorenEnd(listGet.getItems().size(), 10);
                            }
                        } else if (listGet.getItems() == null) {
                            loadMorenEnd(0, 10);
                        } else {
                            resumelist.addAll(listGet.getItems());
                            loadMorenEnd(listGet.getItems().size(), 10);
                        }

                    } else {
                        // A non-200 code shows the server message and ends loading with "no more",
                        // as a network failure does.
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
