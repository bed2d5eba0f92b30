/*
 * Lists news articles grouped by category. On every onStart a category request refills a
 * horizontal title strip, selects the first category and requests page 1 of its articles. Pages of
 * 10 articles arrive in handler1, which replaces the list on page 1 and appends on later pages;
 * loadMorenEnd then sets the wrapper's load state and the fla flag that gates further loading.
 * Tapping a title, pulling to refresh and scrolling to the end all feed the same newlist request
 * through the shared fields id, page and fla. Tapping an article opens
 * NewsInformationDetailsActivity with its id as a string extra.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.NewsInformationAdapter;
import www.cqcsjob.com.adapter.TitleNameFourAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.NewsInfoGet;
import www.cqcsjob.com.bean.NewsInfoTitleGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class NewsInformationActivity extends BaseActivity {
    /**
     * Whether another page may be requested. It is reset to true whenever loading restarts at page
     * 1, and loadMorenEnd clears it once a short or empty page arrives.
     */
    private boolean fla=true;
    /**
     * 1-based page number sent with each article request. onLoadMore increments it before
     * requesting, so it already names the page in flight.
     */
    private int page=1;
    private LoadMoreWrapper mLoadMoreWrapper;
    private TextView tv_menuname;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private LinearLayout ll_back;
    private RecyclerView rlv_title;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_datanull;
    /**
     * Id of the selected category, sent as the cid parameter. It is taken from the first category
     * on load or from the tapped title.
     */
    private int id;
    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views.
        setContentView(R.layout.activity_newsinformation);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("新闻资讯");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=(ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means no signed-in user, which selects the login-state icon;
        // onClick uses the same test.
        if (sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else{
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right=(ImageView)findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Category strip adapter. The category handler calls notifyDataSetChanged on it, so it must be
     * assigned here before the first category reply.
     */
    private TitleNameFourAdapter adapter;
    private void initView() {
        ll_datanull=(LinearLayout)findViewById(R.id.ll_datanull);
        //分类标题
        rlv_title=(RecyclerView)findViewById(R.id.rlv_title);
        // A grid with one span, laid out horizontally, gives a single row of titles that scrolls
        // sideways.
        GridLayoutManager layoutManager1=new GridLayoutManager(mContext,1);
        layoutManager1.setOrientation(OrientationHelper.HORIZONTAL);
        rlv_title.setLayoutManager(layoutManager1);
        adapter=new TitleNameFourAdapter(mContext,titlename);
        rlv_title.setAdapter(adapter);
        adapter.setOnItemClickListener(new TitleNameFourAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rlv_title.smoothScrollToPosition(position);
                // Every title's flag is cleared before the tapped one is set, so exactly one title
                // is marked selected.
                find();
                titlename.get(position).setFla(1);
                adapter.notifyDataSetChanged();
                id=titlename.get(position).getId();
                // Restarting at page 1 makes handler1 clear the previous category's articles when
                // the reply arrives.
                page=1;
                fla=true;
                newlist();
            }
        });

        //新闻列表
        rlv_data=(RecyclerView)findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        LinearLayoutManager layoutManager=new LinearLayoutManager(NewsInformationActivity.this);
        rlv_data.setLayoutManager(layoutManager);
        // This local shadows the field adapter, which stays the category adapter; from here on the
        // article adapter is reached only through mLoadMoreWrapper.
        NewsInformationAdapter adapter=new NewsInformationAdapter(NewsInformationActivity.this,list);
        // The wrapper holds the load state that onLoadMore and loadMorenEnd set.
        mLoadMoreWrapper=new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        adapter.setOnItemClickListener(new NewsInformationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(NewsInformationActivity.this, NewsInformationDetailsActivity.class);
                // The id is sent as a string because the details screen reads it with
                // getStringExtra.
                intent.putExtra("id",""+list.get(position).getId());
                startActivity(intent);
            }
        });

        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新请求数据
                page=1;
                fla=true;
                newlist();
                // This notify runs before the reply arrives; handler1 clears and refills the list
                // later.
                mLoadMoreWrapper.notifyDataSetChanged();  //update recyclerview
                // The spinner is stopped after a fixed 1000 ms, whether or not the reply has
                // arrived.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                },1000);
            }
        });

        //加载监听
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // A page is requested only while fla is true; otherwise the wrapper goes to state
                // 3 and page is left unchanged.
                if (fla == true){
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    newlist();
                }else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
    }
    //清除标题选中状态
    public void find() {
        for (int i=0;i<titlename.size();i++){
            titlename.get(i).setFla(0);
        }
    }
    /**
     * Compares the size of the last page with the page size. Examples with page size 10: 10 items
     * keeps loading enabled, 1 to 9 disables it, and 0 sets state 3 and disables it.
     */
    private void loadMorenEnd(int size,int page){
        // The second parameter is the page size, not the page field. Every caller passes 10,
        // matching pagesize in newlist.
        if (size >= page ) {
            mLoadMoreWrapper.setLoadState(2);
        }else if (size > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla=false;
        } else{
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        // Redraws after the list and load state have changed.
        mLoadMoreWrapper.notifyDataSetChanged();
    }
    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else{
                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            default:break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Categories reload each time the screen becomes visible, so coming back from another
        // screen reselects the first category and reloads page 1.
        intentions();
    }

    private void intentions() {
        NetParams params = new NetParams (BaseUrl+"v1_0/home/article/category");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        // The reply comes back to handler, which treats what 1 as a response body and any other
        // value as a network failure.
        HttpUtil.TqGetX(handler, params,"UTF-8", 1, -1);
    }
    private List<NewsInfoTitleGet.items> titlename=new ArrayList<>();
    private Handler handler= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    // Code 200 marks success. Any other code shows the server's message and leaves
                    // the current titles unchanged.
                    if (tisp.getCode()==200){
                        NewsInfoTitleGet data=JSON.parseObject(tisp.getData(),NewsInfoTitleGet.class);
                        titlename.clear();
                        titlename.addAll(data.getItems());
                        // With no categories, no article request is made and the article list
                        // keeps whatever it held.
                        if (titlename.size()>0){
                            titlename.get(0).setFla(1);
                            id=titlename.get(0).getId();
                            adapter.notifyDataSetChanged();
                            page=1;
                            fla=true;
                            newlist();
                        }
                    }else{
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

    private void newlist() {
        // The dialog shown here is cancelled by handler1 on any reply.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams (BaseUrl+"v1_0/home/article/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("cid",id);
        params.addParameter("page",page);
        // This size must match the 10 passed to loadMorenEnd in handler1.
        params.addParameter("pagesize",10);
        HttpUtil.TqGetX(handler1, params,"UTF-8", 1, -1);
    }
    private List<NewsInfoGet.items> list=new ArrayList<NewsInfoGet.items>();
    private Handler handler1= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The dialog is cancelled first so it closes on success and on failure alike.
            getLoadingDialog().cancel();
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode()==200){
                        NewsInfoGet data=JSON.parseObject(tisp.getData(),NewsInfoGet.class);
                        // Page 1 replaces the list. An empty first page swaps the list for the
                        // empty-data view without calling loadMorenEnd, so fla stays true.
                        if (page==1){
                            list.clear();
                            if (data.getItems()==null || data.getItems().size()==0){
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            }else{
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                list.addAll(data.getItems());
                                loadMorenEnd(data.getItems().size(),10);
                            }
                        }else if (data.getItems()==null){
                            loadMorenEnd(0,10);
                        }else{
                            list.addAll(data.getItems());
                            loadMorenEnd(data.getItems().size(),10);
                        }

                    }else{
                        // Server errors and network failures also stop loading, and page keeps any
                        // increment made by onLoadMore.
                        loadMorenEnd(0,10);
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    loadMorenEnd(0,10);
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });
}
