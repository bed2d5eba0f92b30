/*
 * Shows a paged, filterable list of resumes inside a fragment and opens a resume's details when a
 * row is tapped. On setup it fills the fixed age and salary choices. It then requests the filter
 * categories (regions, education, experience, resume tags, sex) through handler, and page one of
 * the list through handler1. Each of the four filter tabs builds a fresh popup; a choice writes
 * into the shared resumeListPost, resets page to 1 and calls getdata, which turns resumeListPost
 * into query parameters. handler1 replaces the list on page 1 and appends on later pages, and
 * loadMorenEnd sets fla, which decides whether scrolling to the bottom fetches the next page.
 */
package www.cqcsjob.com.view.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.PupUtilAdapter;
import www.cqcsjob.com.adapter.ResumeListAdapter;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.ResumeListGet;
import www.cqcsjob.com.bean.ResumeListPost;
import www.cqcsjob.com.bean.Select;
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
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

/**
 * The four filter tabs reach onClick because initView registers the fragment itself as their click
 * listener. The filter state lives in resumeListPost and the selection lists below, so it outlasts
 * closing and reopening a popup.
 */
public class ResumeFragment extends BaseFragment {

    /**
     * View references looked up in init and initView; popupWindow is assigned anew by each filter
     * method and refers to the latest popup opened.
     */
    private LinearLayout ll_back;
    private LinearLayout ll_search;
    private TextView tv_menuname;
    private EditText et_search;
    private LinearLayout ll_title;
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
    private RecyclerView rlv_data;
    private PopupWindow popupWindow;
    private LinearLayout ll_datanull;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    //是否有更多数据 true有数据false没有
    private boolean fla = true;
    //全市分类
    private List<Jobcategory> getcitycategory = new ArrayList<>();
    //学历
    private List<Education> geteducation = new ArrayList<>();
    //工作经验
    private List<Education> getexperience = new ArrayList<>();
    //性别
    private List<Education> getsex = new ArrayList<>();
    //年龄
    private List<Select> getage = new ArrayList<>();
    //月薪
    private List<Select> salary = new ArrayList<>();
    //福利
    private List<Education> getwelfare = new ArrayList<>();
    //时间
    private List<Education> gettime = new ArrayList<>();

    //选中的ID
    public List<String> sexid = new ArrayList<>();
    //时间选中的id
    public List<String> time = new ArrayList<>();
    //福利选中id
    private List<String> tag = new ArrayList<>();

    //地区选中的数据
    private List<TypeName> selecttwo = new ArrayList<>();

    //分页
    private int page = 1;
    /**
     * One instance shared by every list request; getdata routes handler1 through rounds.handler
     * together with a flag that is true only for page-one requests.
     */
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();

    /**
     * Holds every current filter, the keyword and the paging values. The popups and the search box
     * write into it, and getdata reads all of it on each request, so a next-page request keeps the
     * filters already chosen.
     */
    private ResumeListPost resumeListPost = new ResumeListPost();

    /**
     * Wraps the ResumeListAdapter built over the resumelist instance, so rows follow that list;
     * its load state drives the footer between loading, complete and end.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    //简历数据
    private List<ResumeListGet.items> resumelist = new ArrayList<>();

    public ResumeFragment() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the title bar, search box, four filter tabs, swipe-refresh list
        // and empty placeholder that init and initView look up.
        return R.layout.activity_searchenterprise;
    }

    //返回数据
    private Handler handler = new Handler(new Handler.Callback() {
        // Receives the classify response requested by select. A what of 1 is treated as a
        // delivered body and parsed as a Tisp envelope; any other value only shows a busy-network
        // toast. Only code 200 fills the filter lists; otherwise the server message is shown and
        // the lists keep their previous contents.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    //成功
                    JSONObject jsondata = JSONObject.parseObject(tisp.getData());

                    // Regions are parsed by hand. Each entry's children array is re-serialized and
                    // parsed as a Children list, then wrapped with the entry's label and integer
                    // value into a Jobcategory, building the tree that the region popup walks
                    // column by column.
                    JSONArray citycategory1 = jsondata.getJSONArray("citycategory");
                    for (int i = 0; i < citycategory1.size(); i++) {
                        JSONObject jsonObject = citycategory1.getJSONObject(i);
                        List<Children> children1 = new ArrayList<>();
                        String chil = JSON.toJSONString(jsonObject.getJSONArray("children"));
                        children1 = JSON.parseObject(chil, new TypeReference<List<Children>>() {
                        });
                        Jobcategory jobcategory = new Jobcategory();
                        jobcategory.setChildren(children1);
                        jobcategory.setLabel(jsonObject.getString("label"));
                        jobcategory.setValue(jsonObject.getInteger("value"));
                        getcitycategory.add(jobcategory);
                    }

                    // The remaining arrays are parsed directly and replace the previous lists. The
                    // experience and education popups read these lists when they are built, so a
                    // popup opened before this response arrives shows only its unlimited row.
                    String educa = JSON.toJSONString(jsondata.getJSONArray("education"));
                    geteducation = JSON.parseObject(educa, new TypeReference<List<Education>>() {
                    });

                    String experien = JSON.toJSONString(jsondata.getJSONArray("experience"));
                    getexperience = JSON.parseObject(experien, new TypeReference<List<Education>>() {
                    });

                    String resu = JSON.toJSONString(jsondata.getJSONArray("resumeTag"));
                    getwelfare = JSON.parseObject(resu, new TypeReference<List<Education>>() {
                    });

                    String sex = JSON.toJSONString(jsondata.getJSONArray("resumeSex"));
                    getsex = JSON.parseObject(sex, new TypeReference<List<Education>>() {
                    });

                    // Fixed update-time choices with ids 3, 7, 15 and 30, each labelled as within
                    // that many days; the chosen id becomes settr in the list request. They are
                    // added only here, so the time row of the Other popup is empty until this
                    // response succeeds.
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
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    //获取简历列表
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Receives each resume page requested by getdata. The loading dialog shown by getdata
            // is cancelled first, so it closes on success, on a server error and on a network
            // failure alike. Every failure path calls loadMorenEnd(0, 10), which puts the footer
            // in its end state and clears fla so that scrolling stops requesting more.
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    //成功

                    ResumeListGet resumeListGet = JSON.parseObject(tisp.getData(), ResumeListGet.class);
                    // Page 1 means a new search, a refresh or a filter change, so the old rows are
                    // cleared. A null or empty item list swaps the refresh layout for the empty
                    // placeholder. Otherwise the list is made visible again, which matters when an
                    // earlier empty result had hidden it.
                    if (page == 1 ){
                        resumelist.clear();
                        if(resumeListGet.getItems() == null){
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else if(resumeListGet.getItems().size() == 0){
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            resumelist.addAll(resumeListGet.getItems());
                            loadMorenEnd(resumeListGet.getItems().size(), 10);
                        }
                    }else {
                        // Later pages append. A null item list counts as zero items and ends
                        // paging; the placeholder stays hidden because earlier rows are still on
                        // screen.
                        if (resumeListGet.getItems() != null) {
                            resumelist.addAll(resumeListGet.getItems());
                            loadMorenEnd(resumeListGet.getItems().size(), 10);
                        } else {
                            loadMorenEnd(0, 10);
                        }
                    }
                } else {
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                loadMorenEnd(0, 10);
            }
            return false;
        }
    });

    /**
     * Fills the fixed age and salary choices, each a label plus two bound strings. The first entry
     * of each list has both bounds empty and the last has only its lower bound. The Other popup's
     * confirm handler looks entries up by index, so the order here is the order of the chips and
     * the mapping from chip to bounds.
     */
    public void getinfo(){
        getage.add(new Select("全部","",""));
        getage.add(new Select("16-20岁","16","20"));
        getage.add(new Select("20-30岁","20","30"));
        getage.add(new Select("30-40岁","30","40"));
        getage.add(new Select("40-50岁","40","50"));
        getage.add(new Select("50岁以上","50",""));

        salary.add(new Select("全部","",""));
        salary.add(new Select("1千以下","","1000"));
        salary.add(new Select("1千-2千","1000","2000"));
        salary.add(new Select("2千-3千","2000","3000"));
        salary.add(new Select("3千-5千","3000","5000"));
        salary.add(new Select("5千-8千","5000","8000"));
        salary.add(new Select("8千-1万2","8000","12000"));
        salary.add(new Select("1万2-1万5","12000","15000"));
        salary.add(new Select("1万5以上","15000",""));
    }

    @Override
    protected void initParams(View view, Bundle savedInstanceState) {
        // init sets up the title bar; initView binds everything else and ends by starting the
        // filter request and the first-page request.
        init(view);
        initView(view);
    }

    private void init(View view) {
        // Hides the back button and shows the title text taken from ConfigUtil.menutwo.
        ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        tv_menuname = (TextView) view.findViewById(R.id.tv_menuname);
        tv_menuname.setText(ConfigUtil.menutwo);
        tv_menuname.setVisibility(View.VISIBLE);
    }

    private void initView(View view) {
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        et_search = (EditText) view.findViewById(R.id.et_search);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        ll_industry = (LinearLayout) view.findViewById(R.id.ll_industry);
        ll_category = (LinearLayout) view.findViewById(R.id.ll_category);
        ll_nature = (LinearLayout) view.findViewById(R.id.ll_nature);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_industry = (TextView) view.findViewById(R.id.tv_industry);
        tv_category = (TextView) view.findViewById(R.id.tv_category);
        tv_nature = (TextView) view.findViewById(R.id.tv_nature);
        // These labels are also the default texts that the popups restore when their filter is set
        // back to unlimited.
        tv_address.setText("地区");
        tv_industry.setText("经验");
        tv_category.setText("学历");
        tv_nature.setText("其他");
        iv_address = (ImageView) view.findViewById(R.id.iv_address);
        iv_industry = (ImageView) view.findViewById(R.id.iv_industry);
        iv_category = (ImageView) view.findViewById(R.id.iv_category);
        iv_nature = (ImageView) view.findViewById(R.id.iv_nature);
        ll_datanull = (LinearLayout) view.findViewById(R.id.ll_datanull);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, the code hides the soft keyboard, stores the
                // typed keyword, goes back to page 1 and reloads. Returning true consumes the
                // action, while other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /**隐藏键盘*/
                    ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    resumeListPost.setKeyword(et_search.getText().toString());
                    page = 1;
                    getdata();
                    return true;
                }

                return false;
            }
        });
        // Tab clicks are handled in onClick.
        ll_address.setOnClickListener(this);
        ll_industry.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_nature.setOnClickListener(this);
        rlv_data = (RecyclerView) view.findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        //设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        // Vertical list. The adapter is given resumelist itself, so whatever handler1 puts into
        // that list is what the rows show.
        rlv_data.setLayoutManager(new LinearLayoutManager(mContext));
        ResumeListAdapter mAdapter = new ResumeListAdapter(mContext, resumelist);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);

        // Position indexes resumelist directly because the rows come from that same list; the
        // resume id is passed to the details screen as a string extra named id.
        mAdapter.setOnItemClickListener(new ResumeListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("id", resumelist.get(position).getId() + "");
                startActivity(intent);
            }
        });

        // Pull-to-refresh reloads page 1 with the current filters. The spinner is stopped after a
        // fixed 1000 ms rather than when handler1 runs, so it can stop before or after the data
        // arrives.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // Reaching the bottom requests the next page only while fla is true. page is
                // incremented before getdata, so the request carries the new value. Once fla is
                // false the footer just shows its end state.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING);
                    page++;
                    getdata();
                } else {
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                }
            }
        });

        //获取下拉框数据
        getinfo();
        //获取筛选框的数据
        select();
        //获取简历列表
        getdata();
    }

    //加载更多是显示效果
    private void loadMorenEnd(int end, int pagesize) {
        // Decides from the size of the page just received whether more pages may exist. A full
        // page, such as 10 of 10, keeps fla true. A short page, such as 7 of 10, completes loading
        // but clears fla. Zero items shows the end state and clears fla. Every request asks for 10
        // rows, so callers pass 10.
        if (end >= pagesize) {
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
            fla = true;
        } else {
            if (end > 0) {
                mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
                fla = false;
            } else {
                mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                fla = false;
            }
        }
    }

    /**
     * Each tab highlights its label and arrow, builds a new popup for its filter into popupWindow,
     * then drops that popup below the title row. The popup's dismiss listener restores the grey
     * label and the plain arrow, so the highlight ends when the popup closes.
     */
    @Override
    public void onClick(View v) {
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

    //地区筛选
    public void address() {
        // Region filter with up to three cascading columns. MethodUtils.select is a shared list of
        // the picks made so far, cleared here so each opening starts empty. selecttwo receives a
        // copy of it when a choice is final and is read by index to fill district1, district2 and
        // district3.
        MethodUtils.select.clear();
        //加载弹窗布局
        View popView = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(popView);
        // The popup spans the screen width and wraps its content height. The last argument makes
        // it focusable, so it takes touches and can be closed with back. As the comment below
        // says, a background drawable is set, here a transparent one.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 必须设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        // The dimmed view covers the area outside the lists, and setAlpha(80) out of 255 darkens
        // it only partly. Tapping it closes the popup, which is the way to cancel because outside
        // touches are turned off.
        View view = popView.findViewById(R.id.view);
        // 设置背景颜色变暗
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // info is filled by MethodUtils.show from the region tree for the first column. infotwo
        // and infothree start empty and are refilled the same way after each pick adds to
        // MethodUtils.select. The third column's adapter gets 2 as its last argument, the first
        // two get 1.
        List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getcitycategory, info);
        List<TypeName> infotwo = new ArrayList<>();
        List<TypeName> infothree = new ArrayList<>();
        RecyclerView rlv_dataone = (RecyclerView) popView.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo = (RecyclerView) popView.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree = (RecyclerView) popView.findViewById(R.id.rlv_datathree);
        //地区
        GridLayoutManager gridManager0 = new GridLayoutManager(mContext, 1);
        gridManager0.setOrientation(OrientationHelper.VERTICAL);
        rlv_dataone.setLayoutManager(gridManager0);
        PupUtilAdapter pupUtilAdapter = new PupUtilAdapter(mContext, info, 1);
        rlv_dataone.setAdapter(pupUtilAdapter);

        GridLayoutManager gridManager1 = new GridLayoutManager(mContext, 1);
        gridManager1.setOrientation(OrientationHelper.VERTICAL);
        rlv_datatwo.setLayoutManager(gridManager1);
        PupUtilAdapter pupUtilAdaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        rlv_datatwo.setAdapter(pupUtilAdaptertwo);

        GridLayoutManager gridManager2 = new GridLayoutManager(mContext, 1);
        gridManager2.setOrientation(OrientationHelper.VERTICAL);
        rlv_datathree.setLayoutManager(gridManager2);
        PupUtilAdapter pupUtilAdapterthree = new PupUtilAdapter(mContext, infothree, 2);
        rlv_datathree.setAdapter(pupUtilAdapterthree);

        // In the first column, position 0 clears all three districts, restores the region label
        // and reloads. Any other position becomes the only entry of MethodUtils.select, fills the
        // second column and highlights the tapped row. It then shows column two and hides column
        // three, so a change of first-level region discards a third column left from before.
        pupUtilAdapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view1, int position) {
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
                    MethodUtils.select.add(info.get(position));
                    MethodUtils.show(getcitycategory, infotwo);
                    MethodUtils.item(rlv_dataone);
                    TextView textClass = (TextView) view1.findViewById(R.id.tv_item);
                    textClass.setTextColor(Color.parseColor("#1787fb"));
                    textClass.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                // In the second column, a second-level item already in MethodUtils.select is
                // removed first, so tapping another item replaces it and the list stays first
                // pick, second pick. Position 0 ends the choice with only district1 set, taken
                // from the first pick. Any other position fills and shows the third column.
                if (MethodUtils.select.size() == 2) {
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                if (position == 0) {
                    selecttwo.addAll(MethodUtils.select);
                    resumeListPost.setDistrict1(selecttwo.get(0).getId());
                    resumeListPost.setDistrict2("");
                    resumeListPost.setDistrict3("");
                    page = 1;
                    getdata();
                    popupWindow.dismiss();
                    // The tab label shows the name of the last pick, which here is the tapped
                    // second-column row.
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                } else {
                    MethodUtils.show(getcitycategory, infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView textClass = (TextView) view.findViewById(R.id.tv_item);
                    textClass.setTextColor(Color.parseColor("#1787fb"));
                    textClass.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                // The third column ends the choice: the tapped item becomes the third entry and
                // the picks are copied into selecttwo. Their ids then fill district1 to district3
                // in order, for example first-, second- and third-level ids at indices 0, 1 and 2.
                // The tab shows the third pick's name.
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

    //经验筛选
    public void industry() {
        //加载弹窗布局
        View popView = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        // Experience filter as a single column, built like the region popup but without cascading.
        // Row 0 is an unlimited choice with an empty id, followed by each experience converted to
        // a TypeName with its id as a string.
        SupportMultipleScreensUtil.scale(popView);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 必须设置背景颜色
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
        View view = popView.findViewById(R.id.view);
        // 设置背景颜色变暗
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < getexperience.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(getexperience.get(i).getId() + "");
            typeName.setName(getexperience.get(i).getName());
            info.add(typeName);
        }

        RecyclerView rlv_dataone = (RecyclerView) popView.findViewById(R.id.rlv_dataone);
        GridLayoutManager gridManager0 = new GridLayoutManager(mContext, 1);
        gridManager0.setOrientation(OrientationHelper.VERTICAL);
        rlv_dataone.setLayoutManager(gridManager0);
        DialogUtileAdapter dialogUtileAdapter = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(dialogUtileAdapter);

        dialogUtileAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any row sets experience to that row's id, so row 0 sends an empty value and
                // restores the default label, while other rows show their own name in the tab. The
                // list then reloads from page 1 and the popup closes.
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

    //学历筛选
    public void category() {
        //加载弹窗布局
        View popView = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        // Education filter, the same in shape as the experience popup but reading geteducation and
        // writing education into resumeListPost.
        SupportMultipleScreensUtil.scale(popView);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 必须设置背景颜色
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
        View view = popView.findViewById(R.id.view);
        // 设置背景颜色变暗
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < geteducation.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(geteducation.get(i).getId() + "");
            typeName.setName(geteducation.get(i).getName());
            info.add(typeName);
        }

        RecyclerView rlv_dataone = (RecyclerView) popView.findViewById(R.id.rlv_dataone);
        GridLayoutManager gridManager0 = new GridLayoutManager(mContext, 1);
        gridManager0.setOrientation(OrientationHelper.VERTICAL);
        rlv_dataone.setLayoutManager(gridManager0);
        DialogUtileAdapter dialogUtileAdapter = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(dialogUtileAdapter);

        dialogUtileAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // As with experience, row 0 sends an empty id and restores the default tab text;
                // other rows show the chosen name.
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

    //其他筛选
    public void nature() {
        //加载弹窗布局
        View popView = LayoutInflater.from(mContext).inflate(R.layout.dialog_othretwo, null, false);
        // Other filters on one sheet: sex, age, salary, resume tags and update time. The chip rows
        // are pre-filled from resumeListPost, and changes are held in the local and field lists
        // until the confirm button writes them back and reloads.
        SupportMultipleScreensUtil.scale(popView);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 必须设置背景颜色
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
        View view = popView.findViewById(R.id.view);
        // 设置背景颜色变暗
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        FlowView fv_sex = (FlowView) popView.findViewById(R.id.fv_sex);
        FlowView fv_age = (FlowView) popView.findViewById(R.id.fv_age);
        // addage and addsalary belong to this popup only; MethodUtils.showfvtwo fills them with
        // indexes into getage and salary, and the confirm handler reads their first entry.
        List<Integer> addage = new ArrayList<>();
        FlowView fv_salary = (FlowView) popView.findViewById(R.id.fv_salary);
        List<Integer> addsalary = new ArrayList<>();
        FlowView fv_resumeTag = (FlowView) popView.findViewById(R.id.fv_resumeTag);
        FlowView fv_time = (FlowView) popView.findViewById(R.id.fv_time);

        //初始化列表数据
        //回填性别id
        sexid.clear();
        // The current sex is put back as the only selected id, so the chip row opens showing the
        // last confirmed choice.
        sexid.add(resumeListPost.getSex());
        // Null age and wage bounds are replaced by empty strings, so showfvtwo receives strings
        // for the current range.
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

        //福利id
        tag.clear();
        // Tags are copied from the request's array into the shared tag list, which showfv then
        // marks and updates.
        if (resumeListPost != null && resumeListPost.getTag() != null) {
            for (int z = 0; z < resumeListPost.getTag().length; z++) {
                tag.add(resumeListPost.getTag()[z]);
            }
        }

        //时间id
        time.clear();
        // Like sex, time starts with the last confirmed settr as its only entry.
        time.add(resumeListPost.getSettr());
        // The flag is true for sex and time, whose confirm code reads only the first entry, and
        // false for tags, whose whole list is sent.
        MethodUtils.showfv(getsex, fv_sex, sexid, true);
        MethodUtils.showfvtwo(getage, fv_age, addage, resumeListPost.getMinage(), resumeListPost.getMaxage());
        MethodUtils.showfvtwo(salary, fv_salary, addsalary, resumeListPost.getMinwage(), resumeListPost.getMaxwage());
        MethodUtils.showfv(getwelfare, fv_resumeTag, tag, false);
        MethodUtils.showfv(gettime, fv_time, time, true);

        TextView tv_clean = (TextView) popView.findViewById(R.id.tv_clean);
        // Reset clears each selection list and redraws every row with nothing chosen and empty
        // bounds. resumeListPost is untouched until confirm, so closing the popup after a reset
        // keeps the filters already applied, and the next opening refills from them.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        TextView tv_define = (TextView) popView.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies each selection into resumeListPost. An empty sex or time list
                // becomes an empty string, and an empty tag list becomes null, which getdata sends
                // as an empty tag parameter.
                if (sexid.size() != 0) {
                    resumeListPost.setSex(sexid.get(0));
                } else {
                    resumeListPost.setSex("");
                }

                // The first stored index picks the age and salary entries whose bounds are sent.
                // For example, index 2 in addage picks the 20-30 entry from getinfo, and its two
                // bounds become minage and maxage.
                resumeListPost.setMinage(getage.get(addage.get(0)).getMinwage());
                resumeListPost.setMaxage(getage.get(addage.get(0)).getMaxwage());
                resumeListPost.setMinwage(salary.get(addsalary.get(0)).getMinwage());
                resumeListPost.setMaxwage(salary.get(addsalary.get(0)).getMaxwage());
                if (tag.size() != 0) {
                    resumeListPost.setTag(tag.toArray(new String[0]));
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

    //获取筛选数据
    public void select() {
        // Asks the classify endpoint for the five lists that handler parses, sending the stored
        // token and a platform header. Its result only fills filter lists, and the first list
        // request is sent without waiting for it.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/classify/index?type=citycategory,education,experience,resumeTag,resumeSex");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    //获取列表数据
    public void getdata() {
        // Builds one list request from resumeListPost and the page field. The loading dialog shown
        // here is cancelled in handler1. Page size is fixed at 10, matching the 10 that handler1
        // passes to loadMorenEnd.
        getLoadingDialog().showDialog();
        // page and pagesize are also stored on resumeListPost, while the parameters below take
        // page and 10 directly.
        resumeListPost.setPage(page);
        resumeListPost.setPagesize(10);
        NetParams netParams = new NetParams(BaseUrl + "v1_0/home/resume/index");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        netParams.addParameter("page", page);
        netParams.addParameter("pagesize", 10);
        netParams.addParameter("district1", resumeListPost.getDistrict1());
        netParams.addParameter("district2", resumeListPost.getDistrict2());
        netParams.addParameter("district3", resumeListPost.getDistrict3());
        netParams.addParameter("experience", resumeListPost.getExperience());
        netParams.addParameter("education", resumeListPost.getEducation());
        netParams.addParameter("sex", resumeListPost.getSex());
        netParams.addParameter("minage", resumeListPost.getMinage());
        netParams.addParameter("maxage", resumeListPost.getMaxage());
        netParams.addParameter("minwage", resumeListPost.getMinwage());
        netParams.addParameter("maxwage", resumeListPost.getMaxwage());
        // Tags go out as one comma-joined string: tags "4" and "9" build "4,9," and the last
        // character is cut, giving "4,9". With no tags the string stays empty and nothing is cut.
        String taging = "";
        if (resumeListPost != null && resumeListPost.getTag() != null) {
            for (int i = 0; i < resumeListPost.getTag().length; i++) {
                taging = taging + resumeListPost.getTag()[i] + ",";
            }
            if (taging.length() > 0) {
                taging = taging.substring(0, taging.length() - 1);
            }
        }
        netParams.addParameter("tag", taging);
        netParams.addParameter("settr", resumeListPost.getSettr());
        netParams.addParameter("keyword", resumeListPost.getKeyword());
        // handler1 is passed through the shared rounds object along with whether this is page 1,
        // and HttpUtil delivers the response to the handler that call returns.
        HttpUtil.TqGetX(rounds.handler(handler1, page == 1), netParams, "UTF-8", 1, -1);
    }

}
