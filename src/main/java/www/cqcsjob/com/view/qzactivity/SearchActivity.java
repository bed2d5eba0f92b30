/*
 * Runs a job search screen that shows saved search history and hot keywords until a search runs,
 * then switches to a paged job list with pull-to-refresh. Three Handler callbacks receive HTTP
 * results: handler gets the filter categories that select() requests once from init(), handler0
 * gets the hot words from gethotinfo(), and handler1 gets job pages from getdata(). The area, job,
 * salary and other popups write into the shared seekJobPost, reset page to 1 and call getdata(),
 * which sends every filter plus searchstr as query parameters. Together, page, fla and
 * loadMorenEnd() decide whether scrolling asks for another page. Search history lives in the
 * in-memory name list and in sp under "historyinfo" as JSON.
 */
package www.cqcsjob.com.view.qzactivity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import www.cqcsjob.com.base.JTApplication;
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
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.MethodUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    private ScrollView sl_info; //搜索记录和热搜的布局
    private EditText et_search; //搜索输入框
    private FlowView fv_context; //搜索记录显示列表
    private FlowView fv_contexttwo; //热搜显示列表
    private LinearLayout ll_hotone; //热搜框一
    private LinearLayout ll_hottwo; //热搜框二
    private LinearLayout ll_hotthree; //热搜框三
    private TextView tv_hotone; //热搜一
    private TextView tv_hottwo; //热搜二
    private TextView tv_hotthree; //热搜三
    private TextView tv_right; //右上角搜索
    private ImageView iv_delete; //清理搜索记录
    private LinearLayout ll_title; //条件选择父布局
    private LinearLayout ll_context; //搜索布局
    private LinearLayout ll_back; //返回
    private LinearLayout ll_address; //地区选择布局
    private LinearLayout ll_industry; //职位选择布局
    private LinearLayout ll_category; //薪资选择布局
    private LinearLayout ll_nature; //其他条件选择布局
    private TextView tv_address; //地区文本
    private TextView tv_industry; //职位文本
    private TextView tv_category; //薪资文本
    private TextView tv_nature; //其他条件文本
    private ImageView iv_address; //地区图标
    private ImageView iv_industry; //职位图标
    private ImageView iv_category; //薪资图标
    private ImageView iv_nature; //其他条件图标
    private RecyclerView rlv_data; //招聘数据列表视图
    private LinearLayout ll_datanull; //没有数据的时候显示的布局
    private SwipeRefreshLayout mSwipeRefreshLayout; //滑动刷新的布局
    /**
     * Only loadMorenEnd changes this flag. It becomes true after a full page of 10 items and false
     * after a short, empty or failed page, so onLoadMore stops increasing page once the server
     * runs out of results.
     */
    private boolean fla=true; //是否还能加载更多数据

    //条件选择弹框
    private PopupWindow popupWindow;
    //地区数据
    private List<Jobcategory> getcitycategory = new ArrayList<>();
    //行业工作类型数据
    private List<Jobcategory> getjobcategory = new ArrayList<>();
    //学历数据
    private List<Education> geteducation = new ArrayList<>();
    //经验数据
    private List<Education> getexperience = new ArrayList<>();
    //福利数据
    private List<Education> getwelfare = new ArrayList<>();
    //时间数据
    private List<Education> gettime = new ArrayList<>();
    //地区直辖行政区二级三级
    private List<TypeName> selecttwo = new ArrayList<>();
    //行业工作类型二级三级
    private List<TypeName> selectthree = new ArrayList<>();
    //工资范围的最小值和最大值
    private String[] wage = new String[2];
    //学历ID
    private List<String> educationid = new ArrayList<>();
    //经验ID
    private List<String> experienceid = new ArrayList<>();
    //其他名称ID
    private List<String> tag = new ArrayList<>();
    //时间范围
    public List<String> time = new ArrayList<>();

    /**
     * Holds at most 20 entries, enforced by both nosearch and savehistory. The history FlowView
     * click listener reads this list by position, so its order must match the order of the
     * displayed chips.
     */
    private List<String> name=new ArrayList<>(); //搜索记录数据
    /**
     * Sent as the keyword parameter by getdata. It is set from the trimmed input box, a history
     * chip, a hot word, or the Intent extra "value".
     */
    private String searchstr; //搜索框的内容
    //招聘信息分页
    private int page = 1;
    /**
     * getdata wraps handler1 with this object on every request, passing a flag that is true only
     * for page 1 requests.
     */
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();
    //筛选的参数
    private SeekJobPost seekJobPost = new SeekJobPost();
    //招聘信息
    private List<SeekJobGet.items> seeklist = new ArrayList<>();
    //加载更多的列表适配器
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Receives the select() response. citycategory and jobcategory become Jobcategory objects,
     * each with a label, an integer value and a typed Children list. education, experience and
     * jobTag are parsed straight into Education lists. gettime gets four fixed entries. Any
     * message code other than 1 only shows a busy toast, which leaves every category list empty
     * and the popups with nothing to show.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devuser:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        //地区数据
                        JSONArray arrayOne = jsonObject.getJSONArray("citycategory");
                        // Runs once per top-level area entry, appending to getcitycategory. The
                        // list is never cleared, which holds only because select() is called once,
                        // from init().
                        for (int i = 0; i < arrayOne.size(); i++) {
                            JSONObject jsonTwo = arrayOne.getJSONObject(i);
                            List<Children> children = new ArrayList<>();
                            // The children array is serialised back to a string and reparsed. The
                            // anonymous TypeReference subclass keeps the List<Children> element
                            // type, so fastjson builds Children objects instead of plain maps.
                            children = JSON.parseObject(JSON.toJSONString(jsonTwo.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory jobcategory = new Jobcategory();
                            jobcategory.setChildren(children);
                            jobcategory.setLabel(jsonTwo.getString("label"));
                            jobcategory.setValue(jsonTwo.getInteger("value"));
                            getcitycategory.add(jobcategory);
                        }
                        //行业数据
                        JSONArray arrayTwo = jsonObject.getJSONArray("jobcategory");
                        // Same building steps as the area loop, but the results feed
                        // getjobcategory, which industry() later turns into its three-level
                        // cascade.
                        for (int i = 0; i < arrayTwo.size(); i++) {
                            JSONObject jsonTwo = arrayTwo.getJSONObject(i);
                            List<Children> children = new ArrayList<>();
                            children = JSON.parseObject(JSON.toJSONString(jsonTwo.getJSONArray("children")), new TypeReference<List<Children>>() {
                            });
                            Jobcategory jobcategory = new Jobcategory();
                            jobcategory.setChildren(children);
                            jobcategory.setLabel(jsonTwo.getString("label"));
                            jobcategory.setValue(jsonTwo.getInteger("value"));
                            getjobcategory.add(jobcategory);
                        }
                        //学历数据
                        String strone = JSON.toJSONString(jsonObject.getJSONArray("education"));
                        // Assigns a new list object rather than filling the old one. nature()
                        // reads the field each time it opens, so it always gets the latest list.
                        geteducation = JSON.parseObject(strone, new TypeReference<List<Education>>() {
                        });
                        //经验数据
                        String strtwo = JSON.toJSONString(jsonObject.getJSONArray("experience"));
                        getexperience = JSON.parseObject(strtwo, new TypeReference<List<Education>>() {
                        });
                        //福利数据
                        String strthree = JSON.toJSONString(jsonObject.getJSONArray("jobTag"));
                        // The jobTag entries reuse the Education type; nature() shows them as the
                        // welfare group, the only one that allows several picks.
                        getwelfare = JSON.parseObject(strthree, new TypeReference<List<Education>>() {
                        });
                        //时间数据
                        Education educationone = new Education();
                        // Each time entry's id equals the day count in its label, for example id
                        // 15 for "15天内". The four entries are appended in ascending order 3, 7,
                        // 15, 30.
                        educationone.setId(3);
                        educationone.setName("3天内");
                        gettime.add(educationone);
                        Education educationtwo = new Education();
                        educationtwo.setId(7);
                        educationtwo.setName("7天内");
                        gettime.add(educationtwo);
                        Education educationthree = new Education();
                        educationthree.setId(15);
                        educationthree.setName("15天内");
                        gettime.add(educationthree);
                        Education educationfour = new Education();
                        educationfour.setId(30);
                        educationfour.setName("30天内");
                        gettime.add(educationfour);
                    } else {
                        // A non-200 code shows the server's message, and the category lists stay
                        // as they were.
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
     * Receives the hot word list. The first three words fill the fixed slots ll_hotone to
     * ll_hotthree, which start hidden and are made visible here. Every later word goes into
     * hotlist for fv_contexttwo. With 5 words, the slots get words 0 to 2 and the FlowView shows
     * words 3 and 4.
     */
    private Handler handler0 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devuser:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        HotSearchGet hotlist1 = JSON.parseObject(tisp.getData(), HotSearchGet.class);
                        List<String> hotlist = new ArrayList<>();
                        // A null item list leaves all three slots hidden, and the FlowView is then
                        // built from an empty array.
                        if(hotlist1.getItems()!=null){
                            for (int i = 0; i < hotlist1.getItems().size(); i++) {
                                if (i == 0) {
                                    ll_hotone.setVisibility(View.VISIBLE);
                                    tv_hotone.setText(hotlist1.getItems().get(i).getWord());
                                } else if (i == 1) {
                                    ll_hottwo.setVisibility(View.VISIBLE);
                                    tv_hottwo.setText(hotlist1.getItems().get(i).getWord());
                                } else if (i == 2) {
                                    ll_hotthree.setVisibility(View.VISIBLE);
                                    tv_hotthree.setText(hotlist1.getItems().get(i).getWord());
                                } else {
                                    hotlist.add(hotlist1.getItems().get(i).getWord());
                                }
                            }
                        }
                        // The chip positions index into hotlist, not into the full item list.
                        // Clicking chip 0 in the 5-word example therefore picks word 3.
                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(hotlist.toArray(new String[0]), R.layout.textview,
                                1, false)
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                        fv_contexttwo.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View view, Object data, int position, int viewIndex) {
                                super.onClickedView(view, data, position, viewIndex);
                                // A hot word chip acts like a typed search: it fills the box,
                                // moves the word to the front of history and loads page 1.
                                et_search.setText(hotlist.get(position));
                                searchstr = hotlist.get(position);
                                savehistory(searchstr);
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

    /**
     * Receives a job page. The loading dialog is cancelled first, so it closes on success, on a
     * server error and on a network failure. Page 1 replaces seeklist, and later pages append to
     * it. Each outcome passes an item count to loadMorenEnd with a page size of 10, the same
     * pagesize that getdata sends.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devuser:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        SeekJobGet jobGet = JSON.parseObject(tisp.getData(), SeekJobGet.class);
                        if (page == 1) {
                            seeklist.clear();
                            // An empty first page hides the swipe list and shows ll_datanull
                            // instead of an empty list.
                            if (jobGet.getItems() == null || jobGet.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                seeklist.addAll(jobGet.getItems());
                                // With 10 items the load state is 2 and fla stays true. With 7
                                // items the state is 2 and fla turns false, so scrolling stops
                                // requesting more.
                                loadMorenEnd(jobGet.getItems().size(), 10);
                            }
                        } else if (jobGet.getItems() == null) {
                            // A later page with no items list ends paging with state 3.
                            loadMorenEnd(0, 10);
                        } else {
                            seeklist.addAll(jobGet.getItems());
                            loadMorenEnd(jobGet.getItems().size(), 10);
                        }
                    } else {
                        shoTost(tisp.getMessage());
                        // After a server error paging stops. fla stays false until a later
                        // response returns a full page of 10.
                        loadMorenEnd(0, 10);
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    // A failed request also ends paging, so a network error while scrolling does
                    // not keep firing new requests.
                    loadMorenEnd(0, 10);
                    break;
            }
            return false;
        }
    });

    @Override
    public void initVariable() {
        // The layout must be set before init() runs, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_search);
        //添加Ac
        mApplication.getInstance().addActivity(this);
        //初始化UI
        init();
    }

    /**
     * 初始化UI
     */
    private void init() {
        //返回
        ll_back = findViewById(R.id.ll_back);
        // Back, search and clear-history clicks all go to onClick, which dispatches on the view
        // id.
        ll_back.setOnClickListener(this);

        //搜索框
        et_search = findViewById(R.id.et_search);
        tv_right=findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);

        //清理搜索记录
        iv_delete=findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);

        //搜索记录显示布局
        fv_context=findViewById(R.id.fv_context);
        //热搜布局
        ll_hotone=findViewById(R.id.ll_hotone);
        ll_hottwo=findViewById(R.id.ll_hottwo);
        ll_hotthree=findViewById(R.id.ll_hotthree);
        //热搜文本
        tv_hotone=findViewById(R.id.tv_hotone);
        tv_hottwo=findViewById(R.id.tv_hottwo);
        tv_hotthree=findViewById(R.id.tv_hotthre);
        //热搜显示
        fv_contexttwo=findViewById(R.id.fv_contexttwo);

        //搜索记录和热搜的布局
        sl_info=findViewById(R.id.sl_info);
        //搜索布局
        ll_context=findViewById(R.id.ll_context);

        //条件栏的布局
        ll_title=findViewById(R.id.ll_title);

        //地区布局
        ll_address=findViewById(R.id.ll_address);
        //职位布局
        ll_industry=findViewById(R.id.ll_industry);
        //薪资布局
        ll_category=findViewById(R.id.ll_category);
        //其他条件布局
        ll_nature=findViewById(R.id.ll_nature);

        //地区文本
        tv_address=findViewById(R.id.tv_address);
        // These default labels are the same texts the popups restore when "不限" is chosen.
        tv_address.setText("地区");
        //职位文本
        tv_industry=findViewById(R.id.tv_industry);
        tv_industry.setText("职位");
        //薪资文本
        tv_category=findViewById(R.id.tv_category);
        tv_category.setText("薪资");
        //其他条件文本
        tv_nature=findViewById(R.id.tv_nature);
        tv_nature.setText("其他");

        //地区图片
        iv_address=findViewById(R.id.iv_address);
        //职位图片
        iv_industry=findViewById(R.id.iv_industry);
        //薪资图片
        iv_category=findViewById(R.id.iv_category);
        //其他条件图片
        iv_nature=findViewById(R.id.iv_nature);


        //没有数据的时候显示的布局
        ll_datanull=findViewById(R.id.ll_datanull);

        // The hot word slots and the four filter headers also use onClick(View) for their clicks.
        ll_hotone.setOnClickListener(this);
        ll_hottwo.setOnClickListener(this);
        ll_hotthree.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_industry.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_nature.setOnClickListener(this);


        //招聘数据显示列表
        rlv_data = findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        //给刷新时间的控件设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        //设置列表的布局样式
        rlv_data.setLayoutManager(new LinearLayoutManager(SearchActivity.this));

        // handler1 clears and fills this same seeklist object and never assigns a new list to the
        // field.
        SeekJobAdapter infoListAdapter = new SeekJobAdapter(SearchActivity.this, seeklist);
        // Load states used in this class: 1 while a next page is loading, 2 after a page that
        // returned items, and 3 when there is nothing more to load.
        mLoadMoreWrapper = new LoadMoreWrapper(infoListAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置page为1，下拉刷新的时候从第一页开始请求
                page = 1;
                // Pull-to-refresh reloads page 1 with the current filters and searchstr. The
                // existing list is only replaced once handler1 receives the response.
                getdata();
                mLoadMoreWrapper.notifyDataSetChanged();
                //SwipeRefreshLayout 显示1秒后停止刷新
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh may already have been stopped, so the spinner is only turned
                        // off while it is still showing.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });

        //展示的View滑动加载监听事件
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // page is increased before the request, so handler1 sees page greater than 1 and
                // appends. For example, after a full first page, scrolling asks for page 2.
                if(fla==true){

                    //正在加载
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    getdata();
                }else{
                    //没有更多的加载
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });

        //点击更多进入搜索页面，按更多给搜索关键字
        if(getIntent().getStringExtra("value").equals("更多")){
            //搜索历史
            nosearch();
            //热搜
            gethotinfo();
        }else{
            // Any extra other than "更多" is treated as a keyword and searched at once. In that case
            // gethotinfo() is never called, so the hot word slots stay hidden.
            et_search.setText(getIntent().getStringExtra("value"));
            searchstr=getIntent().getStringExtra("value");
            // nosearch loads name from storage before savehistory runs, so the new keyword is put
            // in front of the existing history instead of replacing it.
            nosearch();
            savehistory(searchstr);
            page=1;
            getdata();
        }
        // Tapping the input box returns to the history view. The results in seeklist stay in place
        // for the next search.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nosearch();
            }
        });

        //获取选择条件信息
        select();
    }

    /**
     * Compares the number of returned items with the page size. num 10 of 10 gives state 2 with
     * fla true; num 4 gives state 2 with fla false; num 0 gives state 3 with fla false.
     */
    private void loadMorenEnd(int num, int pagecount) {
        if (num >= pagecount) {
            // A full page may have more after it.
            mLoadMoreWrapper.setLoadState(2);
            fla=true;
        } else if (num > 0) {
            // A short page is still shown, but it must be the last one, so no further page is
            // requested.
            mLoadMoreWrapper.setLoadState(2);
            //不再请求数据
            fla=false;
        } else {
            // An empty or failed page shows the no-more state.
            mLoadMoreWrapper.setLoadState(3);
            //不再请求数据
            fla=false;
        }
    }

    //获取搜索记录
    public void nosearch(){
        //布局显示切换
        sl_info.setVisibility(View.VISIBLE);
        // Shows the history and hot word area and hides the results. getdata reverses this.
        ll_context.setVisibility(View.GONE);

        // name is rebuilt from storage on each call, so chips always reflect what savehistory last
        // stored.
        name.clear();
        // The clear action stores an empty string, so both null and empty mean there is no
        // history.
        String  like=sp.getValue("historyinfo",null);
        //缓存可能没有值，需要进行判断
        if(like==null||like.isEmpty()){
            //没有值就什么都不执行
        }else{
            HistoryInfo historyInfo= JSON.parseObject(like,HistoryInfo.class);
            for(int i=0;i<historyInfo.getInfo().size();i++){
                // At most the first 20 stored entries are loaded. A stored list of 25 shows only
                // entries 0 to 19.
                if(i<20 ){
                    name.add(historyInfo.getInfo().get(i));
                }
            }
            // The FlowView is only rebuilt when stored history exists. The clear action redraws it
            // separately with an empty array.
            fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(name.toArray(new String[0]), R.layout.textview,
                    1, false)
                    .setUseSelected(false);
            SupportMultipleScreensUtil.scale(fv_context);
            fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                @Override
                public void onClickedView(View view, Object data, int position, int viewIndex) {
                    super.onClickedView(view, data, position, viewIndex);
                    // A history chip runs the search without calling savehistory, so the order of
                    // the history does not change.
                    et_search.setText(name.get(position));
                    searchstr=name.get(position);
                    page=1;
                    getdata();
                }
            });
        }
    }

    //保存搜索历史
    public void savehistory(String str){
        // Moves the keyword to the front of the list. With name [a, b, c], saving b gives [b, a,
        // c], and saving d gives [d, a, b, c].
        name.remove(str);
        List<String> list=new ArrayList<>();
        list.add(str);
        list.addAll(name);

        HistoryInfo historyInfo1=new HistoryInfo();
        // The stored object gets the whole reordered list, while name below keeps only its first
        // 20 entries.
        historyInfo1.setInfo(list);
        name.clear();
        // subList with Math.min keeps the cap without failing on lists shorter than 20.
        name.addAll(list.subList(0, Math.min(list.size(), 20)));
        // savehistory does not redraw fv_context. The new order appears the next time nosearch
        // runs.
        sp.setValue("historyinfo",JSON.toJSONString(historyInfo1));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // The keyword is trimmed, so "  java " becomes "java". An empty box still runs a
                // search, but nothing is added to history.
                searchstr=et_search.getText().toString().trim();
                if(!et_search.getText().toString().trim().equals("")){
                    savehistory(searchstr);
                }
                page=1;
                getdata();
                break;
            case R.id.iv_delete:
                // Clears memory and storage together. The empty string written here is what
                // nosearch treats as having no history.
                name.clear();
                sp.setValue("historyinfo","");
                fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive).addViewCommontwo(name.toArray(new String[0]), R.layout.textview,
                        1, false)
                        .setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv_context);
                break;
            case R.id.ll_hotone:
                // The slot text was filled by handler0, so a slot click searches for the word
                // shown in it.
                et_search.setText(tv_hotone.getText().toString());
                searchstr=tv_hotone.getText().toString();
                savehistory(searchstr);
                page=1;
                getdata();
                break;
            case R.id.ll_hottwo:
                et_search.setText(tv_hottwo.getText().toString());
                searchstr=tv_hottwo.getText().toString();
                savehistory(searchstr);
                page=1;
                getdata();
                break;
            case R.id.ll_hotthree:
                et_search.setText(tv_hotthree.getText().toString());
                searchstr=tv_hotthree.getText().toString();
                savehistory(searchstr);
                page=1;
                getdata();
                break;
            case R.id.ll_address:
                // Each header first highlights itself, then builds a new popup into popupWindow
                // and shows it under ll_title. The popup's dismiss listener restores the grey text
                // and the original arrow.
                tv_address.setTextColor(Color.parseColor("#1787fb"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantoutwo);
                address();
                popupWindow.showAsDropDown(ll_title,0,0, Gravity.CENTER);
                break;
            case R.id.ll_industry:
                tv_industry.setTextColor(Color.parseColor("#1787fb"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantoutwo);
                industry();
                popupWindow.showAsDropDown(ll_title,0,0, Gravity.CENTER);
                break;
            case R.id.ll_category:
                tv_category.setTextColor(Color.parseColor("#1787fb"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantoutwo);
                category();
                popupWindow.showAsDropDown(ll_title,0,0, Gravity.CENTER);
                break;
            case R.id.ll_nature:
                tv_nature.setTextColor(Color.parseColor("#1787fb"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantoutwo);
                nature();
                popupWindow.showAsDropDown(ll_title,0,0, Gravity.CENTER);
                break;
            default:
                break;
        }
    }

    //地区筛选并条件数据
    public void address(){
        // Builds a three-column area picker. MethodUtils.select holds the chosen path as [level1,
        // level2, level3] and is emptied each time the popup opens. Every column is filled by the
        // same MethodUtils.show call; the only thing that differs between calls is what
        // MethodUtils.select contains at that moment.
        MethodUtils.select.clear();
        //地区
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(inflate);
        // The last argument makes the popup focusable, so it receives touch and key events while
        // it is open.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置弹框背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置弹框点击外部不可消失
        popupWindow.setOutsideTouchable(false);
        //设置弹框可相应的的Touch事件
        popupWindow.setTouchable(true);
        //弹框消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_address.setTextColor(Color.parseColor("#666666"));
                iv_address.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View viewtwo = inflate.findViewById(R.id.view);
        // The overlay under the lists is dimmed to an alpha of 80 out of 255, and tapping it
        // closes the popup without changing any filter.
        viewtwo.getBackground().setAlpha(80);
        viewtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // info is filled from getcitycategory. If the category response has not arrived yet, every
        // column is empty.
        List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getcitycategory, info);
        List<TypeName> infotwo = new ArrayList<>();
        List<TypeName> infothree = new ArrayList<>();
        RecyclerView orderAdapterone = inflate.findViewById(R.id.rlv_dataone);
        RecyclerView orderAdaptertwo =  inflate.findViewById(R.id.rlv_datatwo);
        RecyclerView orderAdapterthree =  inflate.findViewById(R.id.rlv_datathree);

        //设置列表布局
        GridLayoutManager layoutManagerone = new GridLayoutManager(mContext, 1);
        layoutManagerone.setOrientation(GridLayoutManager.VERTICAL);
        orderAdapterone.setLayoutManager(layoutManagerone);
        PupUtilAdapter typeAdapterone = new PupUtilAdapter(mContext, info, 1);
        orderAdapterone.setAdapter(typeAdapterone);

        GridLayoutManager layoutManagertwo = new GridLayoutManager(mContext, 1);
        layoutManagertwo.setOrientation(GridLayoutManager.VERTICAL);
        orderAdaptertwo.setLayoutManager(layoutManagertwo);
        PupUtilAdapter typeAdaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        orderAdaptertwo.setAdapter(typeAdaptertwo);

        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        orderAdapterthree.setLayoutManager(layoutManagerthree);
        // The third column's adapter gets mode 2, while the first two get mode 1.
        PupUtilAdapter typeAdapterthree = new PupUtilAdapter(mContext, infothree, 2);
        orderAdapterthree.setAdapter(typeAdapterthree);
        //一级的点击事件
        typeAdapterone.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进行选择条件的删除
                MethodUtils.select.clear();
                selecttwo.clear();
                //第一项为不限
                if (position == 0) {
                    //请求数据
                    seekJobPost.setDistrict1("");
                    seekJobPost.setDistrict2("");
                    seekJobPost.setDistrict3("");
                    page=1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText("地区");
                } else{
                    //保存一级的地址
                    MethodUtils.select.add(info.get(position));
                    //显示二级数据
                    MethodUtils.show(getcitycategory, infotwo);
                    // After MethodUtils.item runs on the first column, the tapped row is coloured
                    // blue on white to mark the current choice.
                    MethodUtils.item(orderAdapterone);
                    TextView tv = view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // Column shading shows depth: the column that was left gets #cccccc, and the
                    // active column is white.
                    orderAdapterone.setBackgroundColor(Color.parseColor("#cccccc"));
                    orderAdaptertwo.setVisibility(View.VISIBLE);
                    orderAdaptertwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // Changing the first level hides any third column opened for an earlier
                    // choice.
                    orderAdapterthree.setVisibility(View.GONE);
                    typeAdaptertwo.notifyDataSetChanged();

                }
            }
        });
        typeAdaptertwo.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录二级的选择
                if(MethodUtils.select.size()==2){
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                if(position==0){
                    // The first entry of the second column searches only by district1. The label
                    // shows the name of the last item in the path.
                    selecttwo.addAll(MethodUtils.select);
                    seekJobPost.setDistrict1(selecttwo.get(0).getId());
                    seekJobPost.setDistrict2("");
                    seekJobPost.setDistrict3("");
                    page=1;
                    getdata();
                    popupWindow.dismiss();
                    tv_address.setText(MethodUtils.select.get(MethodUtils.select.size()-1).getName());
                }else{
                    //显示三级数据
                    MethodUtils.show(getcitycategory, infothree);
                    MethodUtils.item(orderAdaptertwo);
                    TextView tv = view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    orderAdapterone.setBackgroundColor(Color.parseColor("#999999"));
                    orderAdaptertwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    orderAdapterthree.setVisibility(View.VISIBLE);
                    typeAdapterthree.notifyDataSetChanged();
                }
            }
        });
        typeAdapterthree.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                //记录三级的选择
                MethodUtils.select.add(infothree.get(position));
                selecttwo.addAll(MethodUtils.select);
                seekJobPost.setDistrict1(selecttwo.get(0).getId());
                seekJobPost.setDistrict2(selecttwo.get(1).getId());
                seekJobPost.setDistrict3(selecttwo.get(2).getId());
                page=1;
                getdata();
                popupWindow.dismiss();
                tv_address.setText(MethodUtils.select.get(MethodUtils.select.size()-1).getName());
            }
        });
    }
    //行业数据
    public void industry(){
        // Same cascade as address(), built from getjobcategory. It writes category1 to category3
        // and keeps its copy of the path in selectthree.
        MethodUtils.select.clear();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(inflate);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置弹框背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置弹框点击外部不可消失
        popupWindow.setOutsideTouchable(false);
        //设置弹框可相应的的Touch事件
        popupWindow.setTouchable(true);

        //弹框消失的事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_industry.setTextColor(Color.parseColor("#666666"));
                iv_industry.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View viewtwo = inflate.findViewById(R.id.view);
        viewtwo.getBackground().setAlpha(80);

        viewtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        List<TypeName> info = new ArrayList<>();
        MethodUtils.show(getjobcategory, info);
        List<TypeName> infotwo = new ArrayList<>();
        List<TypeName> infothree = new ArrayList<>();
        RecyclerView orderAdapterone = inflate.findViewById(R.id.rlv_dataone);
        RecyclerView orderAdaptertwo =  inflate.findViewById(R.id.rlv_datatwo);
        RecyclerView orderAdapterthree =  inflate.findViewById(R.id.rlv_datathree);
        
        //设置列表布局
        GridLayoutManager layoutManagerone = new GridLayoutManager(mContext, 1);
        layoutManagerone.setOrientation(GridLayoutManager.VERTICAL);
        orderAdapterone.setLayoutManager(layoutManagerone);
        PupUtilAdapter typeAdapterone = new PupUtilAdapter(mContext, info, 1);
        orderAdapterone.setAdapter(typeAdapterone);

        GridLayoutManager layoutManagertwo = new GridLayoutManager(mContext, 1);
        layoutManagertwo.setOrientation(GridLayoutManager.VERTICAL);
        orderAdaptertwo.setLayoutManager(layoutManagertwo);
        PupUtilAdapter typeAdaptertwo = new PupUtilAdapter(mContext, infotwo, 1);
        orderAdaptertwo.setAdapter(typeAdaptertwo);

        GridLayoutManager layoutManagerthree = new GridLayoutManager(mContext, 1);
        layoutManagerthree.setOrientation(GridLayoutManager.VERTICAL);
        orderAdapterthree.setLayoutManager(layoutManagerthree);
        PupUtilAdapter typeAdapterthree = new PupUtilAdapter(mContext, infothree, 2);
        orderAdapterthree.setAdapter(typeAdapterthree);
        //一级的点击事件
        typeAdapterone.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进行选择条件的删除
                MethodUtils.select.clear();
                // selectthree is only cleared here, at a first-level click, so a new path starts
                // empty.
                selectthree.clear();
                //第一项为不限
                if (position == 0) {
                    //请求数据
                    seekJobPost.setCategory1("");
                    seekJobPost.setCategory2("");
                    seekJobPost.setCategory3("");
                    page=1;
                    getdata();
                    popupWindow.dismiss();
                    tv_industry.setText("职位");
                } else {
                    //保存一级的选择
                    MethodUtils.select.add(info.get(position));
                    //显示二级数据
                    MethodUtils.show(getjobcategory, infotwo);
                    MethodUtils.item(orderAdapterone);
                    TextView tv = view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    orderAdapterone.setBackgroundColor(Color.parseColor("#cccccc"));
                    orderAdaptertwo.setVisibility(View.VISIBLE);
                    orderAdaptertwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    orderAdapterthree.setVisibility(View.GONE);
                    typeAdaptertwo.notifyDataSetChanged();
                }
            }
        });
        typeAdaptertwo.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录二级的选择
                if(MethodUtils.select.size()==2){
                    // Replaces an earlier second-level pick, so select holds at most two entries
                    // before the third column is used.
                    MethodUtils.select.remove(1);
                }
                MethodUtils.select.add(infotwo.get(position));
                if(position==0){
                    // The first entry of the second column searches only by category1.
                    selectthree.addAll(MethodUtils.select);
                    seekJobPost.setCategory1(selectthree.get(0).getId());
                    seekJobPost.setCategory2("");
                    seekJobPost.setCategory3("");
                    page=1;
                    getdata();
                    popupWindow.dismiss();
                    tv_industry.setText(MethodUtils.select.get(MethodUtils.select.size()-1).getName());
                }else{
                    //显示三级数据
                    MethodUtils.show(getjobcategory, infothree);
                    MethodUtils.item(orderAdaptertwo);
                    TextView tv = view.findViewById(R.id.tv_item);
                    tv.setTextColor(Color.parseColor("#1787fb"));
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    orderAdapterone.setBackgroundColor(Color.parseColor("#999999"));
                    orderAdaptertwo.setBackgroundColor(Color.parseColor("#cccccc"));
                    orderAdapterthree.setVisibility(View.VISIBLE);
                    typeAdapterthree.notifyDataSetChanged();
                }
            }
        });
        typeAdapterthree.setOnItemClickListener(new PupUtilAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录三级的选择
                MethodUtils.select.add(infothree.get(position));
                // Indices 0, 1 and 2 of selectthree map to category1, category2 and category3.
                selectthree.addAll(MethodUtils.select);
                seekJobPost.setCategory1(selectthree.get(0).getId());
                seekJobPost.setCategory2(selectthree.get(1).getId());
                seekJobPost.setCategory3(selectthree.get(2).getId());
                page=1;
                getdata();
                popupWindow.dismiss();
                tv_industry.setText(MethodUtils.select.get(MethodUtils.select.size()-1).getName());
            }
        });
    }
    //薪资数据
    public void category(){
        //薪资
        View viewtwo = LayoutInflater.from(this).inflate(R.layout.dialog_address, null, false);
        // The salary popup reuses the area layout but fills only its first list, with fixed
        // ranges.
        SupportMultipleScreensUtil.scale(viewtwo);
        popupWindow = new PopupWindow(viewtwo, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置弹框背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置弹框点击外部不可消失
        popupWindow.setOutsideTouchable(false);
        //设置弹框可相应的的Touch事件
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_category.setTextColor(Color.parseColor("#666666"));
                iv_category.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });

        View view = viewtwo.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RelativeLayout rl=viewtwo.findViewById(R.id.rl);
        List<TypeName> info = new ArrayList<>();
        // Positions 0 to 8 in order. The empty second field of each TypeName is not used; the
        // range is taken from the name.
        info.add(new TypeName("不限",""));
        info.add(new TypeName("1000元以下",""));
        info.add(new TypeName("1000-2000元",""));
        info.add(new TypeName("2000-3000元",""));
        info.add(new TypeName("3000-5000元",""));
        info.add(new TypeName("5000-8000元",""));
        info.add(new TypeName("8000-12000元",""));
        info.add(new TypeName("12000-15000元",""));
        info.add(new TypeName("15000元以上",""));
        RecyclerView orderAdapterone = viewtwo.findViewById(R.id.rlv_dataone);
        //设置列表布局
        GridLayoutManager layoutManagerone = new GridLayoutManager(mContext, 1);
        layoutManagerone.setOrientation(GridLayoutManager.VERTICAL);
        orderAdapterone.setLayoutManager(layoutManagerone);
        DialogUtileAdapter typeAdapterone = new DialogUtileAdapter(mContext, info);
        orderAdapterone.setAdapter(typeAdapterone);
        typeAdapterone.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // "不限" clears both bounds. Position 1 sends only maxwage 1000. The last position
                // sends only minwage 15000.
                if(position==0){
                    tv_category.setText("薪资");
                    seekJobPost.setMinwage("");
                    seekJobPost.setMaxwage("");
                }else if(position==1){
                    wage[0] = "1000元以下";
                    tv_category.setText("1000元以下");
                    seekJobPost.setMinwage("");
                    seekJobPost.setMaxwage("1000");
                }else if(position==info.size()-1){
                    wage[0] = "15000元以上";
                    tv_category.setText("15000元以上");
                    seekJobPost.setMinwage("15000");
                    seekJobPost.setMaxwage("");
                }else {
                    //将值付给工资
                    tv_category.setText(info.get(position).getName());
                    //拆分出工资范围，去掉末尾的单位
                    wage=info.get(position).getName().split("-");
                    // Drops exactly one trailing character, so middle labels must contain one "-"
                    // and end with a single unit character.
                    wage[1]=wage[1].substring(0,wage[1].length()-1);
                    seekJobPost.setMinwage(wage[0]);
                    seekJobPost.setMaxwage(wage[1]);
                }
                //刷新界面数据
                page=1;
                getdata();
                popupWindow.dismiss();
            }
        });
    }
    //其他数据
    public void nature(){
        // Shows four chip groups whose current picks are copied from seekJobPost. Clear only
        // resets the local lists, and confirm writes them back and searches.
        View viewtwo = LayoutInflater.from(this).inflate(R.layout.dialog_othre, null, false);
        SupportMultipleScreensUtil.scale(viewtwo);
        popupWindow = new PopupWindow(viewtwo, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置弹框背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置弹框点击外部不可消失
        popupWindow.setOutsideTouchable(false);
        //设置弹框可相应的的Touch事件
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_nature.setTextColor(Color.parseColor("#666666"));
                iv_nature.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });

        View view = viewtwo.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //学历
        FlowView fv_education =viewtwo.findViewById(R.id.fv_education);
        //经验
        FlowView fv_experience =viewtwo.findViewById(R.id.fv_experience);
        //福利
        FlowView fv_jobTag =viewtwo.findViewById(R.id.fv_jobTag);
        //时间
        FlowView fv_time =viewtwo.findViewById(R.id.fv_time);

        educationid.clear();
        // Each single-choice list is seeded with the current filter value, so the chips open
        // showing the active selection.
        educationid.add(seekJobPost.getEducation());
        experienceid.clear();
        experienceid.add(seekJobPost.getExperience());
        tag.clear();
        // The tag array is copied element by element. A null array leaves tag empty.
        if(seekJobPost!=null&&seekJobPost.getTag()!=null){
            for(int i=0;i<seekJobPost.getTag().length;i++){
                tag.add(seekJobPost.getTag()[i]);
            }
        }
        time.clear();
        time.add(seekJobPost.getSettr());

        // MethodUtils.showfv gets the list object itself, and the confirm handler later reads
        // these same lists. jobTag is the only group passed false.
        MethodUtils.showfv(geteducation,fv_education,educationid,true);
        MethodUtils.showfv(getexperience,fv_experience,experienceid,true);
        MethodUtils.showfv(getwelfare,fv_jobTag,tag,false);
        MethodUtils.showfv(gettime,fv_time,time,true);

        TextView tv_clean = viewtwo.findViewById(R.id.tv_clean);
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行筛选数据的重置
                educationid.clear();
                experienceid.clear();
                tag.clear();
                time.clear();
                //将筛选重置之后的数据进行展示
                MethodUtils.showfv(geteducation,fv_education,educationid,true);
                MethodUtils.showfv(getexperience,fv_experience,experienceid,true);
                MethodUtils.showfv(getwelfare,fv_jobTag,tag,false);
                MethodUtils.showfv(gettime,fv_time,time,true);
            }
        });

        TextView tv_define =  viewtwo.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each single-choice group sends its first element, or an empty string if nothing
                // is picked. Tags become an array, or null if none are picked.
                if(educationid.size()!=0){
                    seekJobPost.setEducation(educationid.get(0));
                }else{
                    seekJobPost.setEducation("");
                }
                if(experienceid.size()!=0){
                    seekJobPost.setExperience(experienceid.get(0));
                }else {
                    seekJobPost.setExperience("");
                }
                if(tag.size()!=0){
                    seekJobPost.setTag(tag.toArray(new String[0]));
                }else{
                    seekJobPost.setTag(null);
                }
                if(time.size()!=0){
                    seekJobPost.setSettr(time.get(0));
                }else{
                    seekJobPost.setSettr("");
                }
                //再次进行刷新
                page=1;
                // Confirm applies every group at once and restarts at page 1.
                getdata();
                popupWindow.dismiss();
            }
        });
    }

    public void select(){
        // Asks for all five category groups in one request. handler parses every group from that
        // single response.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=citycategory,jobcategory,education,experience,jobTag");
        // The token comes from sp, with an empty string when the user is not logged in, and the
        // same two headers go on every request in this class.
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1,-1);
    }

    private void gethotinfo(){
        // limit=15 allows three fixed slots plus up to twelve FlowView chips.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/hotword/index?limit=15");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler0, params, "UTF-8", 1,-1);
    }

    public void getdata(){
        // The dialog shown here is cancelled in handler1 for every response.
        getLoadingDialog().showDialog();
        // Any search switches from the history view to the results list before the response
        // arrives.
        sl_info.setVisibility(View.GONE);
        ll_context.setVisibility(View.VISIBLE);

        //获取招聘信息
        NetParams params = new NetParams(BaseUrl + "v1_0/home/job/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", page);
        // This pagesize must match the page count of 10 that handler1 passes to loadMorenEnd, or
        // fla will end paging too early or too late.
        params.addParameter("pagesize",10);
        // Every filter is sent on every request, including those still empty, so the server gets
        // the full state of seekJobPost.
        params.addParameter("district1",seekJobPost.getDistrict1());
        params.addParameter("district2",seekJobPost.getDistrict2());
        params.addParameter("district3",seekJobPost.getDistrict3());
        params.addParameter("category1",seekJobPost.getCategory1());
        params.addParameter("category2",seekJobPost.getCategory2());
        params.addParameter("category3",seekJobPost.getCategory3());
        params.addParameter("experience",seekJobPost.getExperience());
        params.addParameter("minwage",seekJobPost.getMinwage());
        params.addParameter("maxwage",seekJobPost.getMaxwage());
        params.addParameter("education",seekJobPost.getEducation());
        // Tags are joined with commas and the trailing comma is removed, so ["2", "5"] becomes
        // "2,5". No tags sends an empty string.
        String str="";
        if(seekJobPost!=null&&seekJobPost.getTag()!=null){
            for(int i=0;i<seekJobPost.getTag().length;i++){
                str +=seekJobPost.getTag()[i]+",";
            }
            if(str.length()>0){
                str=str.substring(0,str.length()-1);
            }
        }
        params.addParameter("tag",str);
        params.addParameter("settr",seekJobPost.getSettr());
        params.addParameter("keyword",searchstr);
        // The flag is true only for first-page requests, which are the ones handler1 uses to
        // replace the list instead of appending.
        HttpUtil.TqGetX(rounds.handler(handler1, page == 1), params, "UTF-8", 1,-1);
    }
}
