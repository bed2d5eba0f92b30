/*
 * Shows a paged list of companies that the user narrows with a search keyword and four filters: a
 * three-level region, industry, scale and nature. At start-up the views are bound, select() asks
 * once for the filter choices, which arrive in handler, and getdata() asks for page 1, which
 * arrives in handler1. Each filter popup, the keyboard search action and pull-to-refresh writes
 * into infopost, resets page to 1 and calls getdata(). Scrolling to the end asks for the next page
 * only while fla says the last page was full. handler1 replaces or appends to searchlist depending
 * on page, then calls loadMorenEnd to set the footer and fla, so page, fla, infopost and
 * searchlist are the state every path shares.
 */
package www.cqcsjob.com.view.qzfragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.PupUtilAdapter;
import www.cqcsjob.com.adapter.SearchEnterpriseAdapter;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.SearchEnterpriseGet;
import www.cqcsjob.com.bean.SearchEnterprisePost;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.Jobcategory;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;

/**
 *  搜企业
 */

public class SearchEnterpriseFragment extends BaseFragment {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private LinearLayout ll_search;
    private EditText et_search;
    private LinearLayout ll_title;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;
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
    /**
     * Holds whichever filter popup was built last. Each of address(), industry(), category() and
     * nature() replaces it, and each popup's close view and item clicks dismiss it through this
     * field.
     */
    private PopupWindow popupWindow;
    /**
     * True when the last reply held at least a full page of 10 items, so another page may exist.
     * Only loadMorenEnd sets it, and the scroll listener reads it before incrementing page.
     */
    private boolean fla=true;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Empty-state view, shown in place of the list area when page 1 comes back with no items.
     */
    private LinearLayout ll_datanull;

    /**
     * 参数
     */
    private List<Jobcategory> getcitycategory=new ArrayList<>();
    /**
     * Filter choices filled by the classification reply in handler: getcitycategory holds the
     * region tree, and these three lists hold the industry, scale and nature options. Until that
     * reply is handled they are empty, so a single-column popup opened earlier lists only the 不限
     * row.
     */
    private List<Education> gettrade=new ArrayList<>();
    private List<Education> getscale=new ArrayList<>();
    private List<Education> getnature=new ArrayList<>();
    /**
     * Copy of the region path taken from MethodUtils.select when a region is confirmed; indices 0,
     * 1 and 2 feed district1, district2 and district3. Any first-column tap clears it.
     */
    private List<TypeName> selecttwo=new ArrayList<>();
    /**
     * Page number sent with the next request, starting at 1. Every new search, filter or refresh
     * resets it to 1, and handler1 reads it to choose between replacing and appending results.
     */
    private int page=1;
    private final HttpUtil.Rounds rounds=new HttpUtil.Rounds();
    /**
     * Accumulated query. The keyword, three district ids, trade, scale and nature persist across
     * requests, so changing one filter keeps the others, and getdata() sends every field each
     * time.
     */
    private SearchEnterprisePost infopost=new SearchEnterprisePost();
    /**
     * Rows of the result list, passed to SearchEnterpriseAdapter in initView. handler1 clears it
     * for page 1 and appends to it for later pages; the item click reads the company id from it by
     * position.
     */
    private List<SearchEnterpriseGet.items> searchlist=new ArrayList<>();
    

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchenterprise;
    }

    @Override
    protected void initParams(View view, Bundle savedInstanceState) {
        // Both steps need the inflated layout. initView ends by starting the filter-choice request
        // and the page-1 request.
        init(view);
        initView(view);
    }

/**
 *  初始化标题栏
 */
private void init(View view){
    ll_back=view.findViewById(R.id.ll_back);
    // The header shows no back control, only the title text.
    ll_back.setVisibility(View.GONE);
    tv_menuname=view.findViewById(R.id.tv_menuname);
    tv_menuname.setText("搜企业");
    tv_menuname.setVisibility(View.VISIBLE);
}

    private void initView(View view) {
        ll_search=view.findViewById(R.id.ll_search);
        et_search=view.findViewById(R.id.et_search);
        ll_title=view.findViewById(R.id.ll_title);
        ll_address=view.findViewById(R.id.ll_address);
        ll_industry=view.findViewById(R.id.ll_industry);
        ll_category=view.findViewById(R.id.ll_category);
        ll_nature=view.findViewById(R.id.ll_nature);
        tv_address=view.findViewById(R.id.tv_address);
        tv_industry=view.findViewById(R.id.tv_industry);
        tv_category=view.findViewById(R.id.tv_category);
        tv_nature=view.findViewById(R.id.tv_nature);
        iv_address=view.findViewById(R.id.iv_address);
        iv_industry=view.findViewById(R.id.iv_industry);
        iv_category=view.findViewById(R.id.iv_category);
        iv_nature=view.findViewById(R.id.iv_nature);
        ll_datanull=view.findViewById(R.id.ll_datanull);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. Returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    // Hides the keyboard using the window token of the view that currently has
                    // focus in mContext, before the request is made.
                    imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //具体业务
                    infopost.setKeyword(et_search.getText().toString());
                    page=1;
                    getdata();
                    return true;
                }
                return false;
            }
        });

        // The fragment itself handles taps on the four filter tabs; see onClick.
        ll_address.setOnClickListener(this);
        ll_industry.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_nature.setOnClickListener(this);

        rlv_data=view.findViewById(R.id.rlv_data);
        mSwipeRefreshLayout=view.findViewById(R.id.swipe_refresh_layout);
        // 顶部旋转动画的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));

        rlv_data.setLayoutManager(new LinearLayoutManager(mContext));
        SearchEnterpriseAdapter mAdapter = new SearchEnterpriseAdapter(mContext,searchlist);
        // LoadMoreWrapper wraps the adapter with the footer whose state loadMorenEnd and the
        // scroll listener set.
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        mAdapter.setOnItemClickListener(new SearchEnterpriseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(mContext,CompanyDetailsActivity.class);
                // The company id goes out as a String extra named id, built by concatenation
                // whatever type getId returns.
                intent.putExtra("id",""+searchlist.get(postion).getId());
                startActivity(intent);
            }
        });
        /**
         *  下拉刷新
         */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with the current keyword and filters.
                page=1;
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner stops after a fixed 1000 ms, not when the reply arrives. The null
                // and isRefreshing checks skip the call when the layout is gone or has already
                // stopped.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                },1000);
            }
        });
        // 上拉加载
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // fla is false after a short or empty page, so the footer only shows its end state
                // and no request is made. Example: a page of 10 leaves fla true, and the next
                // scroll asks for page 2; a page of 4 sets fla false.
                if (fla){
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING);
                    page++;
                    getdata();
                }else{
                    mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
                }
            }
        });
        /**
         *  初始化参数
         */
        select();
        // select() and getdata() are separate asynchronous requests, so the filter choices may
        // arrive after the first page.
        getdata();
    }
    /**
     *  判断是否添加尾布局
     * @param i 本次返回的条数
     * @param count 每页条数
     */
    private void loadMorenEnd(int i, int count) {
        // A result of count or more means a full page, so more may follow; fewer but not zero
        // means this was the last page; zero shows the end footer. With count 10: 10 items give
        // LOADING_COMPLETE and fla true, 7 give LOADING_COMPLETE and fla false, 0 give LOADING_END
        // and fla false.
        if(i>=count){
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
            fla=true;
        }else if(i>0){
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_COMPLETE);
            fla=false;
        }else{
            mLoadMoreWrapper.setLoadState(mLoadMoreWrapper.LOADING_END);
            fla=false;
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab highlights its label and arrow, builds a new popup into popupWindow and only
        // then shows it below ll_title. The builder must run first because showAsDropDown uses
        // whatever popupWindow holds at that moment. Each popup's dismiss listener puts back the
        // grey label and the down arrow.
        switch (v.getId()) {
            case R.id.ll_address:
                tv_address.setTextColor(Color.parseColor("#1787fb"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantoutwo);
                address();
                popupWindow.showAsDropDown(ll_title, 0,0,Gravity.CENTER);
                break;
            case R.id.ll_industry:
                tv_industry.setTextColor(Color.parseColor("#1787fb"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantoutwo);
                industry();
                popupWindow.showAsDropDown(ll_title, 0,0,Gravity.CENTER);
                break;
            case R.id.ll_category:
                tv_category.setTextColor(Color.parseColor("#1787fb"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantoutwo);
                category();
                popupWindow.showAsDropDown(ll_title, 0,0,Gravity.CENTER);
                break;
            case R.id.ll_nature:
                tv_nature.setTextColor(Color.parseColor("#1787fb"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantoutwo);
                nature();
                popupWindow.showAsDropDown(ll_title, 0,0,Gravity.CENTER);
                break;
        }
    }

    /**
     *  地区选择
     */
    public void address(){
        // MethodUtils.select is a static list, reached through the class, that records the region
        // path tapped so far. It starts empty for each new region popup.
        MethodUtils.select.clear();
        View dialogView= LayoutInflater.from(mContext).inflate(R.layout.dialog_address,null,false);
        SupportMultipleScreensUtil.scale(dialogView);
        popupWindow=new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable dw=new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        // The layout's view with id view has its background alpha set to 80 out of 255, and a tap
        // on it dismisses the popup.
        View banview = dialogView.findViewById(R.id.view);
        banview.getBackground().setAlpha(80);
        banview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        /**
         * 地区
         */
        List<TypeName> info=new ArrayList<>();
        // Column one starts with the entries MethodUtils.show builds from getcitycategory. Columns
        // two and three start empty and are filled only after a tap.
        MethodUtils.show(getcitycategory, info);
        List<TypeName> infotwo=new ArrayList<>();
        List<TypeName> infothree=new ArrayList<>();

        RecyclerView rlv_dataone=dialogView.findViewById(R.id.rlv_dataone);
        RecyclerView rlv_datatwo=dialogView.findViewById(R.id.rlv_datatwo);
        RecyclerView rlv_datathree=dialogView.findViewById(R.id.rlv_datathree);
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(manager);
        // Columns one and two use adapter mode 1 and column three uses mode 2; what the mode
        // changes is decided inside PupUtilAdapter.
        final PupUtilAdapter adapter=new PupUtilAdapter(mContext,info,1);
        rlv_dataone.setAdapter(adapter);

        GridLayoutManager managertwo = new GridLayoutManager(mContext,1);
        managertwo.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datatwo.setLayoutManager(managertwo);
        final PupUtilAdapter adaptertwo=new PupUtilAdapter(mContext,infotwo,1);
        rlv_datatwo.setAdapter(adaptertwo);

        GridLayoutManager managerthree = new GridLayoutManager(mContext,1);
        managerthree.setOrientation(GridLayoutManager.VERTICAL);
        rlv_datathree.setLayoutManager(managerthree);
        final PupUtilAdapter adapterthree=new PupUtilAdapter(mContext,infothree,2);
        rlv_datathree.setAdapter(adapterthree);

        adapter.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A first-column tap starts a new path and drops any earlier second- or
                // third-level picks and any earlier copy.
                MethodUtils.select.clear();
                selecttwo.clear();
                // Row 0 of column one means no region limit: all three district ids are cleared,
                // the list reloads and the tab caption goes back to 地区.
                if (postion==0){
                    infopost.setDistrict1("");
                    infopost.setDistrict2("");
                    infopost.setDistrict3("");
                    page=1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText("地区");
                }else{
                    // Any other row becomes the first item of the path, and column two is refilled
                    // from the tree after that update. Column one turns grey, the tapped row is
                    // highlighted, and column three hides until a second-level pick.
                    MethodUtils.select.add(info.get(postion));
                    MethodUtils.show(getcitycategory, infotwo);
                    MethodUtils.item(rlv_dataone);
                    TextView mtv_item=(TextView)view.findViewById(R.id.tv_item);
                    mtv_item.setTextColor(Color.parseColor("#1787fb"));
                    mtv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
            public void onItemClick(View view, int postion) {
                // Tapping column two again replaces the earlier second-level pick instead of
                // growing the path. Example: path [A, B1] plus a tap on B2 becomes [A, B2].
                if (MethodUtils.select.size()==2){
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(postion));
                // Row 0 of column two confirms only the first level. selecttwo receives the path,
                // district1 takes the top-level id, and the tab shows the name of this row, the
                // last item in the path.
                if(postion==0){
                    selecttwo.addAll(MethodUtils.select);
                    infopost.setDistrict1(selecttwo.get(0).getId());
                    infopost.setDistrict2("");
                    infopost.setDistrict3("");
                    page=1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
                }else {
                    // A deeper pick refills column three, shades the two earlier columns in two
                    // greys and shows the third column.
                    MethodUtils.show(getcitycategory, infothree);
                    MethodUtils.item(rlv_datatwo);
                    TextView mtv_item=(TextView)view.findViewById(R.id.tv_item);
                    mtv_item.setTextColor(Color.parseColor("#1787fb"));
                    mtv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rlv_dataone.setBackgroundColor(Color.parseColor("#999999"));
                    rlv_datatwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    rlv_datathree.setVisibility(View.VISIBLE);
                    adapterthree.notifyDataSetChanged();
                }
            }
        });

        adapterthree.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A column-three list exists only after picks in columns one and two, so the path
                // becomes [level1, level2, level3]. selecttwo indices 0 to 2 then line up with
                // district1 to district3, and the tab shows the third-level name.
                MethodUtils.select.add(infothree.get(postion));
                selecttwo.addAll(MethodUtils.select);
                infopost.setDistrict1(selecttwo.get(0).getId());
                infopost.setDistrict2(selecttwo.get(1).getId());
                infopost.setDistrict3(selecttwo.get(2).getId());
                page=1;
                getdata();
                popupWindow.dismiss();
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size() - 1).getName());
            }
        });
    }

    /**
     *  行业选择
     */
    public void industry(){
        /**
         *  行业
         */
        View dialogView= LayoutInflater.from(mContext).inflate(R.layout.dialog_address,null,false);
        // Uses the same popup frame as address() but shows one column of industry options; its
        // dismiss listener resets the industry tab.
        SupportMultipleScreensUtil.scale(dialogView);
        popupWindow=new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable dw=new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_industry.setTextColor(Color.parseColor("#666666"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View banview = dialogView.findViewById(R.id.view);
        banview.getBackground().setAlpha(80);
        banview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // Row 0 is 不限 with an empty id, so choosing it clears the trade filter. The other rows
        // follow gettrade in order, with ids turned into Strings. Example: two trades give three
        // rows, and row 2 is gettrade[1].
        List<TypeName> info=new ArrayList<>();
        info.add(new TypeName("不限",""));
        for (int i=0;i<gettrade.size();i++){
            TypeName bean=new TypeName();
            bean.setId(""+gettrade.get(i).getId());
            bean.setName(gettrade.get(i).getName());
            info.add(bean);
        }
        RecyclerView rlv_dataone=dialogView.findViewById(R.id.rlv_dataone);
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(manager);
        DialogUtileAdapter adapter=new DialogUtileAdapter(mContext,info);
        rlv_dataone.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The chosen id is stored before the reload, so getdata() sends it together with
                // every other filter still in infopost.
                infopost.setTrade(info.get(postion).getId());
                if (postion==0){
                    tv_industry.setText("行业");
                }else{
                    tv_industry.setText(info.get(postion).getName());
                }

                page=1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    /**
     *  规模选择
     */
    public void category(){
        /**
         *  规模
         */
        View dialogView= LayoutInflater.from(mContext).inflate(R.layout.dialog_address,null,false);
        // Scale popup, built the same way as the industry one but from getscale; its choice goes
        // to the scale field of infopost.
        SupportMultipleScreensUtil.scale(dialogView);
        popupWindow=new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable dw=new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_category.setTextColor(Color.parseColor("#666666"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View banview = dialogView.findViewById(R.id.view);
        banview.getBackground().setAlpha(80);
        banview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // Row 0 is 不限 with an empty id, which removes the scale filter.
        List<TypeName> info=new ArrayList<>();
        info.add(new TypeName("不限",""));
        for (int i=0;i<getscale.size();i++){
            TypeName bean=new TypeName();
            bean.setId(""+getscale.get(i).getId());
            bean.setName(getscale.get(i).getName());
            info.add(bean);
        }
        RecyclerView rlv_dataone=dialogView.findViewById(R.id.rlv_dataone);
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(manager);
        DialogUtileAdapter adapter=new DialogUtileAdapter(mContext,info);
        rlv_dataone.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                infopost.setScale(info.get(postion).getId());
                // Row 0 puts back the tab's default caption 规模 instead of showing 不限.
                if (postion==0){
                    tv_category.setText("规模");
                }else {
                    tv_category.setText(info.get(postion).getName());
                }

                page=1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    /**
     *  性质选择
     */
    public void nature(){
        /**
         *  性质
         */
        View dialogView= LayoutInflater.from(mContext).inflate(R.layout.dialog_address,null,false);
        // Nature popup, built like the other single-column filters but from getnature.
        SupportMultipleScreensUtil.scale(dialogView);
        popupWindow=new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable dw=new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_nature.setTextColor(Color.parseColor("#666666"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View banview = dialogView.findViewById(R.id.view);
        banview.getBackground().setAlpha(80);
        banview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        List<TypeName> info=new ArrayList<>();
        info.add(new TypeName("不限",""));
        for (int i=0;i<getnature.size();i++){
            TypeName bean=new TypeName();
            bean.setId(""+getnature.get(i).getId());
            bean.setName(getnature.get(i).getName());
            info.add(bean);
        }
        RecyclerView rlv_dataone=dialogView.findViewById(R.id.rlv_dataone);
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(manager);
        DialogUtileAdapter adapter=new DialogUtileAdapter(mContext,info);
        rlv_dataone.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Position 0 stores the empty id and puts back the caption 性质; any other row shows
                // its own name on the tab.
                infopost.setNature(info.get(postion).getId());
                if (postion==0){
                    tv_nature.setText("性质");
                }else {
                    tv_nature.setText(info.get(postion).getName());
                }

                page=1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 筛选分类数据（地区、行业、规模、性质）
     */
    private Handler handler=new Handler(new Handler.Callback() {
        // Handles the classification reply for select(). A what of 1 carries the body in msg.obj;
        // any other value shows the network-busy toast.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Tisp tisp_login= JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("search:",""+tisp_login.getData());
                    // On code 200 the data string is a JSON object keyed by the groups named in
                    // select(). Each citycategory entry becomes a Jobcategory with its label,
                    // integer value and children list. getcitycategory is appended to, not
                    // cleared, and select() runs once per initView.
                    if (tisp_login.getCode()==200){
                        JSONObject jsonObject=JSONObject.parseObject(tisp_login.getData());
                        JSONArray jsonArray=  jsonObject.getJSONArray("citycategory");
                        for (int i=0;i<jsonArray.size();i++){
                           JSONObject job= jsonArray.getJSONObject(i);
                           List<Children> childlist=new ArrayList<>();
                           String childrenlist=JSON.toJSONString(job.getJSONArray("children"));
                           childlist= JSON.parseObject(childrenlist, new TypeReference<List<Children>>(){});
                           Jobcategory infobean=new Jobcategory();
                           infobean.setChildren(childlist);
                           infobean.setLabel(job.getString("label"));
                           infobean.setValue(job.getInteger("value"));
                           getcitycategory.add(infobean);
                        }
                        // The other three arrays are turned back into strings and parsed as
                        // Education lists, replacing the earlier lists.
                        String trades=JSON.toJSONString(jsonObject.getJSONArray("trade"));
                        gettrade=JSON.parseObject(trades, new TypeReference<List<Education>>(){});
                        String scale=JSON.toJSONString(jsonObject.getJSONArray("companyScale"));
                        getscale=JSON.parseObject(scale, new TypeReference<List<Education>>(){});
                        String nature=JSON.toJSONString(jsonObject.getJSONArray("companyNature"));
                        getnature=JSON.parseObject(nature, new TypeReference<List<Education>>(){});

                    }else{
                        // Any other code shows the server's message and leaves the filter lists as
                        // they were.
                        shoTost(tisp_login.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    public void select(){
        // Asks for all four classification groups in one GET, and the type list names the keys
        // that handler reads.
        NetParams netParams=new NetParams(BaseUrl+"v1_0/home/classify/index?type=citycategory,trade,companyScale,companyNature");
        // The stored token, or an empty string if there is none, goes in the user-token header.
        netParams.addHeader("user-token", sp.getValue("token",""));
        netParams.addHeader("platform","app");
        // Replies go to handler, where a what of 1 is the success branch.
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /**
     *  网络获取数据
     */
    private Handler handler1=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the loading dialog opened by getdata() before any branch runs, so it closes
            // on success, error code and failure alike.
            getLoadingDialog().cancel();
            switch (msg.what){
                case 1:
                    Tisp tisp_login= JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("search:",""+tisp_login.getData());
                    if (tisp_login.getCode()==200){
                        SearchEnterpriseGet bean= JSON.parseObject(tisp_login.getData(),SearchEnterpriseGet.class);
                        // The branch depends on page as it is now, which is the value getdata()
                        // sent most recently. Page 1 replaces the list, and an empty first page
                        // swaps the list area for the empty view.
                        if (page==1){
                            searchlist.clear();
                            if (bean.getItems()==null||bean.getItems().size()==0){
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            }else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                searchlist.addAll(bean.getItems());
                                // Uses 10, matching the page size sent in getdata(), to decide
                                // whether another page may exist.
                                loadMorenEnd(bean.getItems().size(), 10);
                            }

                        }else if (bean.getItems()==null){
                            loadMorenEnd(0, 10);
                        }else{
                            searchlist.addAll(bean.getItems());
                            loadMorenEnd(bean.getItems().size(), 10);
                        }
                    }else{
                        // An error code also ends paging through loadMorenEnd(0, 10), so scrolling
                        // stops asking for more pages.
                        shoTost(tisp_login.getMessage());
                        loadMorenEnd(0, 10);
                    }
                    break;
                default:
                    Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
                    // A failed request ends paging the same way as an error code.
                    loadMorenEnd(0, 10);
                    break;
            }
            return false;
        }
    });
    public void getdata(){
        // Shows the loading dialog that handler1 closes on every reply.
        getLoadingDialog().showDialog();
        // The page and the fixed page size of 10 are stored on infopost and also added as
        // parameters. The 10 must agree with the count handler1 passes to loadMorenEnd.
        infopost.setPage(page);
        infopost.setPagesize(10);
        NetParams netParams=new NetParams(BaseUrl+"v1_0/home/company/index");
        netParams.addHeader("user-token", sp.getValue("token",""));
        netParams.addHeader("platform","app");
        netParams.addParameter("page",page);
        netParams.addParameter("pagesize",10);
        // Every filter in infopost goes out on each request, so results always reflect the whole
        // current filter set.
        netParams.addParameter("district1",infopost.getDistrict1());
        netParams.addParameter("district2",infopost.getDistrict2());
        netParams.addParameter("district3",infopost.getDistrict3());
        netParams.addParameter("trade",infopost.getTrade());
        netParams.addParameter("scale",infopost.getScale());
        netParams.addParameter("nature",infopost.getNature());
        netParams.addParameter("keyword",infopost.getKeyword());
        // The reply reaches handler1 through rounds.handler, which is also told whether this is a
        // page-1 request.
        HttpUtil.TqGetX(rounds.handler(handler1, page==1),netParams, "UTF-8", 1, -1);
    }
}
