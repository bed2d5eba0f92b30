/*
 * Builds a job-board home screen with a title bar, three image banners, a horizontal shortcut
 * menu, a scrolling notice strip, a hot-company row, a grid of hot search words, a two-tab job
 * list and a news list. initView wires the widgets and then fires the requests for home data, ads,
 * either intentions or emergency jobs, and the cron endpoint. Each reply lands in its own Handler
 * or callback, which parses a Tisp envelope and rebuilds only its own section. The text of
 * tv_recommend ("推荐" or "紧急") and the visibility of v_line act as shared state that decides what
 * the first tab and its "more" link load. The chosen intention lives in titlename and titleinfo,
 * which feed both the popup picker and the recommend request.
 */
package www.cqcsjob.com.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;
import com.taobao.library.VerticalBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogTitleAdapter;
import www.cqcsjob.com.adapter.EnterpriseAdapter;
import www.cqcsjob.com.adapter.MenuAdapter;
import www.cqcsjob.com.adapter.NoticeAdapater;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.IndexGet;
import www.cqcsjob.com.bean.IndexImageGet;
import www.cqcsjob.com.bean.IndexPostionGet;
import www.cqcsjob.com.bean.Menu;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.InteligentTileGet;
import www.cqcsjob.com.bean.personal.IntelligentmatchGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;
import www.cqcsjob.com.view.qzactivity.IntelligentmatchActivity;
import www.cqcsjob.com.view.qzactivity.JobFairActivity;
import www.cqcsjob.com.view.qzactivity.NewRemindActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationDetailsActivity;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;
import www.cqcsjob.com.view.qzactivity.ResumeListActivity;
import www.cqcsjob.com.view.qzactivity.SearchActivity;
import www.cqcsjob.com.view.qzactivity.SearchEnterpriseActivity;
import www.cqcsjob.com.view.qzactivity.SeekJobActivity;

/**
 * Home tab fragment. Every view registered with setOnClickListener(this) is dispatched by id in
 * onClick, and each network reply is handled by one of the handler fields declared further down.
 */
public class IndexFragment extends BaseFragment {

    private LinearLayout ll_back;//返回
    private TextView tv_menuname;//标题
    private ImageView iv_righttwo, iv_right;//右侧按钮
    private Banner detailSliderLayout, detailSliderLayouttwo, detailSliderLayoutthree;//广告页
    private TextView et_search;//点击跳转搜索
    private RecyclerView rlv_menu;//列表
    private MenuAdapter menuAdapter;//适配器
    private List<Menu> menu = new ArrayList<>();//数据
    private VerticalBannerView tv_notice;//消息
    private TextView tv_noticemore;//跳转更多消息
    private ImageView iv_nearby, iv_highpay;//跳转搜索附近,高薪职位
    private TextView tv_enterprise;//跳转更多热招企业
    private RecyclerView rlv_enterprise;//热招数据列表
    private EnterpriseAdapter enterpriseAdapter;//适配器
    /**
     * Hot search words shown in fv_context, with "更多" appended as the last entry. Click positions
     * index straight into this list, so its order must match the array handed to the flow view.
     */
    private List<String> hotlist = new ArrayList<>();
    private FlowView fv_context;
    /**
     * Last parsed home payload. It starts as an empty object, so it is not null before the first
     * reply.
     */
    private IndexGet index = new IndexGet();
    private LinearLayout ll_recommend, ll_new;//切换
    private TextView tv_recommend, tv_new;
    private View v_line, v_linetwo;
    private RelativeLayout rl_edit;//编辑意向
    private TextView tv_intention;//求职意向
    private LinearLayout ll_context;//列表数据
    private TextView tv_morecontext, tv_morenew;//查询更多
    private LinearLayout ll_newcontext;//新闻列表
    /**
     * Intention entries from the getIntentions reply. The same list instance is handed to the
     * popup adapter in intention(), so handler1 refills it in place with clear and addAll rather
     * than assigning a new list.
     */
    private List<InteligentTileGet.item> titlename = new ArrayList<>();//意向岗位
    /**
     * Current intention, whose id recommend() sends. handler1 sets it to the first entry, and a
     * pick in the popup replaces it.
     */
    private InteligentTileGet.item titleinfo = new InteligentTileGet.item();//意向岗位

    /**
     * Intention picker. It stays null until intention() builds it, and each rl_edit click builds a
     * fresh one before showing it.
     */
    private PopupWindow popupWindow;//弹窗

    /**
     * Image URLs of the banner being set up. initSliderData clears and refills it on every call,
     * so between calls it holds the paths of the most recent banner only.
     */
    public ArrayList<String> path_list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initParams(View mRootView, Bundle savedInstanceState) {

        // Title bar first, then the body widgets and the requests that fill them.
        init(mRootView);
        initView(mRootView);
    }

    //顶部
    private void init(View mRootView) {
        // Sets up the title bar: back hidden, app name shown, a login-state icon on iv_righttwo
        // and a menu icon on iv_right.
        ll_back = mRootView.findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);

        tv_menuname = mRootView.findViewById(R.id.tv_menuname);
        tv_menuname.setText(R.string.app_name);
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = mRootView.findViewById(R.id.iv_righttwo);
        // The icon is chosen once, when the view is built: one image when the "token" value read
        // through sp is empty, another when it is not. Nothing in this class changes it
        // afterwards.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = mRootView.findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        // Both icons go to onClick. iv_righttwo opens login or the account screen, and iv_right
        // opens the popup from PupUtil.logopopup anchored on the title text.
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    //初始化控件
    private void initView(View mRootView) {
        // Finds the body widgets, registers their clicks and then starts the network requests.
        // menu() is called right after rlv_menu is found because it sets that view's adapter.
        detailSliderLayout = mRootView.findViewById(R.id.detailSliderLayout);
        detailSliderLayouttwo = mRootView.findViewById(R.id.detailSliderLayouttwo);
        detailSliderLayoutthree = mRootView.findViewById(R.id.detailSliderLayoutthree);
        et_search = mRootView.findViewById(R.id.et_search);
        rlv_menu = mRootView.findViewById(R.id.rlv_menu);
        menu();
        iv_nearby = mRootView.findViewById(R.id.iv_nearby);
        iv_highpay = mRootView.findViewById(R.id.iv_highpay);
        tv_notice = mRootView.findViewById(R.id.tv_notice);
        tv_noticemore = mRootView.findViewById(R.id.tv_noticemore);
        tv_enterprise = mRootView.findViewById(R.id.tv_enterprise);
        rlv_enterprise = mRootView.findViewById(R.id.rlv_enterprise);
        fv_context = mRootView.findViewById(R.id.fv_context);


        ll_recommend = mRootView.findViewById(R.id.ll_recommend);
        ll_new = mRootView.findViewById(R.id.ll_new);
        tv_recommend = mRootView.findViewById(R.id.tv_recommend);
        tv_new = mRootView.findViewById(R.id.tv_new);
        v_line = mRootView.findViewById(R.id.v_line);
        v_linetwo = mRootView.findViewById(R.id.v_linetwo);

        rl_edit = mRootView.findViewById(R.id.rl_edit);
        tv_intention = mRootView.findViewById(R.id.tv_intention);

        ll_context = mRootView.findViewById(R.id.ll_context);
        tv_morecontext = mRootView.findViewById(R.id.tv_morecontext);
        tv_morenew = mRootView.findViewById(R.id.tv_morenew);

        ll_newcontext = mRootView.findViewById(R.id.ll_newcontext);

        // These clicks are dispatched by view id in onClick below.
        et_search.setOnClickListener(this);
        iv_nearby.setOnClickListener(this);
        iv_highpay.setOnClickListener(this);
        tv_noticemore.setOnClickListener(this);
        tv_enterprise.setOnClickListener(this);

        ll_recommend.setOnClickListener(this);
        ll_new.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
        tv_morecontext.setOnClickListener(this);
        tv_morenew.setOnClickListener(this);
        // Every request URL in this class is BaseUrl plus a relative path, so this fallback must
        // be in place before data(), getadvert(), intentions(), postion() and getflakes() build
        // their URLs.
        if (BaseUrl == null) {
            BaseUrl = "https://recruit.example/";
        }
        // Each request's reply goes to its own Handler and touches only its own section of the
        // screen.
        data();

        getadvert();

        // Logged-in users whose "utype" is 2 get the personalised tab: the edit row is shown, the
        // first tab reads "推荐", and intentions() loads their target jobs, after which recommend()
        // fills the list. Everyone else gets "紧急" and the emergency-filtered job list. The label
        // is read back later as the mode flag by the tab and more-link clicks, so changing this
        // text means changing those equality checks too.
        if (!sp.getValue("token", "").isEmpty() && sp.getValue("utype", 0) == 2) {
            rl_edit.setVisibility(View.VISIBLE);
            tv_recommend.setText("推荐");
            intentions();//获取意向岗位
        } else {
            rl_edit.setVisibility(View.GONE);
            tv_recommend.setText("紧急");
            postion(0);//获取列表
        }

        // Calls the cron endpoint. Its reply is only logged by handler5.
        getflakes();
    }

    //消息
    private void getBanner(List<IndexGet.Notice> mData) {
        // Wraps the notices in the strip's adapter and starts scrolling. handler calls this only
        // with a non-empty list.
        NoticeAdapater noticeAdapater = new NoticeAdapater(mContext, mData);
        tv_notice.setAdapter(noticeAdapater);
        tv_notice.start();
    }

    /**
     * Sets up one ad banner. It copies each item's image_src into path_list, installs a Glide
     * loader, and wires clicks back to the same list by position. A click checks three targets in
     * order: a non-empty link_url opens with ACTION_VIEW, otherwise a company_id above 0 opens the
     * company page, otherwise inner_link picks an in-app screen. For example, an empty link_url
     * with company_id 12 opens CompanyDetailsActivity with id "12".
     */
    public void initSliderData(Banner banner1, List<IndexImageGet> list) {
        path_list.clear();
        for (int i = 0; i < list.size(); i++) {
            path_list.add(list.get(i).getImage_src());
        }
        // The loader stretches each image to the view with FIT_XY. A path that is not a String is
        // skipped, leaving the ImageView as it was.
        banner1.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof String) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load((String) path).into(imageView);
                }
            }
        });
        // Slides advance every 2000 ms.
        banner1.setDelayTime(2000);
        banner1.setBannerTitles(null);
        banner1.setIndicatorGravity(6);
        banner1.setImages(path_list).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Clicks use index i into the list passed in, not into path_list, so each banner
                // resolves clicks against its own items.
                if (list.get(i).getLink_url() != null && !list.get(i).getLink_url().isEmpty()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url = Uri.parse(list.get(i).getLink_url());
                    intent.setData(url);
                    startActivity(intent);
                } else if (list.get(i).getCompany_id() > 0) {
                    Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                    intent.putExtra("id", "" + list.get(i).getCompany_id());
                    startActivity(intent);
                } else if (list.get(i).getInner_link() != null && !list.get(i).getInner_link().isEmpty()) {
                    Intent intent = null;
                    // Each known inner_link key maps to a screen, and detail screens get
                    // inner_link_params as a String id. "index" and any unknown key open nothing.
                    switch (list.get(i).getInner_link()) {
                        case "index"://首页
                            break;
                        case "joblist"://职位列表
                            intent = new Intent(mContext, SeekJobActivity.class);
                            startActivity(intent);
                            break;
                        case "jobshow"://职位详情
                            intent = new Intent(mContext, PositionDetailsActivity.class);
                            intent.putExtra("id", "" + list.get(i).getInner_link_params());
                            mContext.startActivity(intent);
                            break;
                        case "resumelist"://简历列表
                            intent = new Intent(mContext, ResumeListActivity.class);
                            startActivity(intent);
                            break;
                        case "noticeshow"://简历详情
                            intent = new Intent(mContext, ResumeDetailsActivity.class);
                            intent.putExtra("id", "" + list.get(i).getInner_link_params());
                            startActivity(intent);
                            break;
                        case "articlelist"://新闻列表
                            intent = new Intent(mContext, NewsInformationActivity.class);
                            startActivity(intent);
                            break;
                        case "articleshow"://新闻详情
                            intent = new Intent(mContext, NewsInformationDetailsActivity.class);
                            intent.putExtra("id", "" + list.get(i).getInner_link_params());
                            startActivity(intent);
                            break;
                    }
                }
            }
        }).start();
    }


    /**
     * Builds the nine shortcut tiles and their click routing. A GridLayoutManager with span 1 in
     * horizontal orientation gives a single row that scrolls sideways.
     */
    private void menu() {

        menu.add(Menu.add(R.mipmap.icon_cjjl, "创建简历"));
        menu.add(Menu.add(R.mipmap.icon_fbzw, "发布职位"));
        menu.add(Menu.add(R.mipmap.icon_zgz, "找工作"));
        menu.add(Menu.add(R.mipmap.icon_zrc, "找人才"));
        menu.add(Menu.add(R.mipmap.icon_sqy, "搜企业"));
        menu.add(Menu.add(R.mipmap.icon_fjzw, "附近职位"));
        menu.add(Menu.add(R.mipmap.icon_gxzw, "高薪职位"));
        menu.add(Menu.add(R.mipmap.icon_zph, "招聘会"));
        menu.add(Menu.add(R.mipmap.icon_xwzx, "新闻资讯"));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);//创建对象
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//横向排列
        rlv_menu.setLayoutManager(gridLayoutManager);//设置对象
        menuAdapter = new MenuAdapter(mContext, menu);//创建适配器并传入数据
        rlv_menu.setAdapter(menuAdapter);//设置适配器

        menuAdapter.setOnItemClickListener(new MenuAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switches on the tile name, not the position, so reordering the add calls above
                // does not change where a tile leads. Renaming a tile means renaming its case as
                // well.
                switch (menu.get(position).getName()) {
                    case "创建简历":
                        // Creating a resume and posting a job follow the same path. With no token
                        // they open the phone login. With "utype" 2 the target is
                        // IndexoneActivity, otherwise IndextwoActivity. If that activity's static
                        // mWind is already set, switchfrag(3) is called on it instead of starting
                        // a new activity.
                        if (sp.getValue("token", "").isEmpty()) {
                            startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                        } else {
                            if (sp.getValue("utype", 0) == 2) {
                                if (IndexoneActivity.mWind == null) {
                                    Intent intent = new Intent(mContext, IndexoneActivity.class);
                                    startActivity(intent);
                                } else {
                                    IndexoneActivity.mWind.switchfrag(3);
                                }
                            } else {
                                if (IndextwoActivity.mWind == null) {
                                    Intent intent = new Intent(mContext, IndextwoActivity.class);
                                    startActivity(intent);
                                } else {
                                    IndextwoActivity.mWind.switchfrag(3);
                                }
                            }
                        }
                        break;
                    case "发布职位":
                        if (sp.getValue("token", "").isEmpty()) {
                            startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                        } else {
                            if (sp.getValue("utype", 0) == 2) {
                                if (IndexoneActivity.mWind == null) {
                                    Intent intent = new Intent(mContext, IndexoneActivity.class);
                                    startActivity(intent);
                                } else {
                                    IndexoneActivity.mWind.switchfrag(3);
                                }
                            } else {
                                if (IndextwoActivity.mWind == null) {
                                    Intent intent = new Intent(mContext, IndextwoActivity.class);
                                    startActivity(intent);
                                } else {
                                    IndextwoActivity.mWind.switchfrag(3);
                                }
                            }
                        }
                        break;
                    case "找工作":
                        Intent seekjob = new Intent(mContext, SeekJobActivity.class);
                        startActivity(seekjob);
                        break;
                    case "找人才":
                        Intent ResumeList = new Intent(mContext, ResumeListActivity.class);
                        startActivity(ResumeList);
                        break;
                    case "搜企业":
                        Intent enterprise = new Intent(mContext, SearchEnterpriseActivity.class);
                        startActivity(enterprise);
                        break;
                    case "附近职位":
                        //定位
                        PupUtil.loc(view, mContext);
                        break;
                    case "高薪职位":
                        Intent wellpaid = new Intent(mContext, SeekJobActivity.class);
                        // type 1 is sent as an int extra, the same as the iv_highpay click.
                        wellpaid.putExtra("type", 1);
                        startActivity(wellpaid);
                        break;
                    case "招聘会":
                        Intent jobFairList = new Intent(mContext, JobFairActivity.class);
                        startActivity(jobFairList);
                        break;
                    case "网络招聘会":
                        break;
                    case "新闻资讯":
                        Intent NewsInformation = new Intent(mContext, NewsInformationActivity.class);
                        startActivity(NewsInformation);
                        break;
                }
            }
        });
    }

    /**
     * Shows the famous companies in one horizontally scrolling row. The adapter and its listener
     * are rebuilt on each call, and a tap reads the company id from the same list given to the
     * adapter, passing it as a String.
     */
    private void enterprise(List<IndexGet.Famous> data) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);//创建对象
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//横向排列
        rlv_enterprise.setLayoutManager(gridLayoutManager);//设置对象
        enterpriseAdapter = new EnterpriseAdapter(mContext, data);//创建适配器并传入数据
        rlv_enterprise.setAdapter(enterpriseAdapter);//设置适配器

        enterpriseAdapter.setOnItemClickListener(new EnterpriseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent enterprisedetails = new Intent(mContext, CompanyDetailsActivity.class);
                enterprisedetails.putExtra("id", "" + data.get(position).getId());
                startActivity(enterprisedetails);
            }
        });
    }

    /**
     * Rebuilds the news list by hand rather than with a RecyclerView. Each article gets one
     * inflated view_newcontext row added to ll_newcontext, and a tap on the row opens
     * NewsInformationDetailsActivity with the article id.
     */
    private void newcontext(List<IndexGet.Article> data) {
        // Old rows are removed first, so a second reply replaces the list instead of appending to
        // it.
        ll_newcontext.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_newcontext, null, false);
            // Copies the loop index into an effectively final local so the anonymous listener can
            // capture it.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NewsInformationDetailsActivity.class);
                    intent.putExtra("id", "" + data.get(finalI).getId());
                    startActivity(intent);
                }
            });
            ImageView iv_logo = view.findViewById(R.id.iv_logo);
            // newlogo is shown while the thumbnail loads.
            Glide.with(mContext).load(data.get(i).getThumb()).placeholder(R.mipmap.newlogo).into(iv_logo);

            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(data.get(i).getTitle());

            TextView tv_type = view.findViewById(R.id.tv_type);
            tv_type.setText(data.get(i).getSource_text());

            // Source 0 gets the blue box style, and any other source value gets the orange one.
            if (data.get(i).getSource() == 0) {
                tv_type.setBackgroundResource(R.drawable.boxbg_two);
                tv_type.setTextColor(Color.parseColor("#1787fb"));
            } else {
                tv_type.setBackgroundResource(R.drawable.boxbg_one);
                tv_type.setTextColor(Color.parseColor("#ff5d24"));
            }

            TextView tv_time = view.findViewById(R.id.tv_time);
            // addtime is formatted by TimeUtil with the date-only pattern yyyy-MM-dd.
            tv_time.setText(TimeUtil.getTimeString(data.get(i).getAddtime(), "yyyy-MM-dd"));

            TextView tv_looknum = view.findViewById(R.id.tv_looknum);
            tv_looknum.setText(data.get(i).getClick() + "");

            // Each row is inflated without a parent and scaled before it is added, like every
            // inflated view in this class.
            SupportMultipleScreensUtil.scale(view);
            ll_newcontext.addView(view);
        }
    }

    /**
     * Single dispatcher for every view registered with setOnClickListener(this) in init and
     * initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same login and role routing as the first two menu tiles.
            case R.id.iv_righttwo://登录状态
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    if (sp.getValue("utype", 0) == 2) {
                        if (IndexoneActivity.mWind == null) {
                            startActivity(new Intent(mContext, IndexoneActivity.class));
                        } else {
                            IndexoneActivity.mWind.switchfrag(3);
                        }
                    } else {
                        if (IndextwoActivity.mWind == null) {
                            startActivity(new Intent(mContext, IndextwoActivity.class));
                        } else {
                            IndextwoActivity.mWind.switchfrag(3);
                        }
                    }
                }
                break;
            case R.id.iv_right://右侧菜单
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.et_search://搜索
                Intent intent = new Intent(mContext, SearchActivity.class);
                // SearchActivity gets "更多" as its value, the same string the last hot-word cell
                // sends.
                intent.putExtra("value", "更多");
                startActivity(intent);
                break;
            case R.id.iv_nearby://跳转附近职位
                //定位
                PupUtil.loc(v, mContext);
                break;
            case R.id.iv_highpay://跳转高薪职位
                Intent wellpaid = new Intent(mContext, SeekJobActivity.class);
                wellpaid.putExtra("type", 1);
                startActivity(wellpaid);
                break;
            case R.id.tv_noticemore://更多消息
                Intent notice = new Intent(mContext, NewRemindActivity.class);
                startActivity(notice);
                break;
            case R.id.tv_enterprise://更多热招企业
                Intent enterprise = new Intent(mContext, SearchEnterpriseActivity.class);
                startActivity(enterprise);
                break;
            // Highlights the first tab and then reloads based on its label. "推荐" reloads
            // intentions, and through handler1 the recommended jobs. Any other label reloads the
            // emergency-filtered jobs.
            case R.id.ll_recommend://推荐
                tv_recommend.setTextColor(Color.parseColor("#333333"));
                v_line.setVisibility(View.VISIBLE);
                tv_new.setTextColor(Color.parseColor("#999999"));
                v_linetwo.setVisibility(View.INVISIBLE);
                if (tv_recommend.getText().toString().equals("推荐")) {
                    intentions();
                } else {
                    postion(0);//获取列表
                }
                break;
            // The second tab always loads the job list without the emergency filter, through
            // postion(1).
            case R.id.ll_new://最新
                tv_recommend.setTextColor(Color.parseColor("#999999"));
                v_line.setVisibility(View.INVISIBLE);
                tv_new.setTextColor(Color.parseColor("#333333"));
                v_linetwo.setVisibility(View.VISIBLE);
                postion(1);
                break;
            case R.id.rl_edit://求职意向
                // intention() must run first, because it creates the popupWindow that the next
                // line shows, built from the current titlename.
                intention();
                popupWindow.showAsDropDown(v, 0, 0, Gravity.CENTER);
                break;
            case R.id.tv_morecontext://更多
                // A visible v_line means the first tab is selected. With label "推荐" the link opens
                // IntelligentmatchActivity. With "紧急" it opens SeekJobActivity with type "1" as a
                // String extra. When the second tab is selected, SeekJobActivity opens with no
                // extra.
                if (v_line.getVisibility() == View.VISIBLE) {
                    if (tv_recommend.getText().equals("推荐")) {
                        Intent intentions = new Intent(mContext, IntelligentmatchActivity.class);
                        startActivity(intentions);
                    } else if (tv_recommend.getText().equals("紧急")) {
                        Intent ur = new Intent(mContext, SeekJobActivity.class);
                        ur.putExtra("type", "1");
                        startActivity(ur);
                    }
                } else {
                    Intent postion = new Intent(mContext, SeekJobActivity.class);
                    startActivity(postion);
                }
                break;
            case R.id.tv_morenew://更多资讯
                Intent morenew = new Intent(mContext, NewsInformationActivity.class);
                startActivity(morenew);
                break;
        }
    }

    //求职意向
    public void intention() {
        // Builds the intention picker: a vertical list over titlename, sized to its content and
        // focusable. Picking an entry stores it in titleinfo, shows its category text in
        // tv_intention, reloads recommended jobs and closes the popup. The popup is stored in the
        // field so onClick can show it, so this must run before showAsDropDown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_listtwo, null, false);
        SupportMultipleScreensUtil.scale(view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//可触摸

        RecyclerView rlv_data = view.findViewById(R.id.rlv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);//创建对象
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);//纵向排列
        rlv_data.setLayoutManager(gridLayoutManager);//设置对象
        DialogTitleAdapter dialogTitleAdapter = new DialogTitleAdapter(mContext, titlename);//创建适配器并传入数据
        rlv_data.setAdapter(dialogTitleAdapter);//设置适配器

        dialogTitleAdapter.setOnItemClickListener(new DialogTitleAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                titleinfo = titlename.get(position);
                tv_intention.setText(titlename.get(position).getCategory_text());
                recommend();
                popupWindow.dismiss();
            }
        });

    }

    private void data() {
        // Requests the home payload (notices, famous companies, hot words, articles) with the
        // "token" value as user-token and "app" as platform. handler receives the reply.
        String url = BaseUrl + "v1_0/home/index/index";
        NetParams servie = new NetParams(url);

        servie.addHeader("user-token", sp.getValue("token", ""));
        servie.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, servie, "UTF-8", 1, -1);
    }

    /**
     * Handles the home payload. what 1 is treated as success, with msg.obj read as the response
     * text, and any other what value shows the busy toast. Returning false lets the Handler's own
     * handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        // Two-level unwrap: Tisp.data is itself JSON text, and its "data" member
                        // holds the fields mapped onto IndexGet.
                        String data = JSONObject.parseObject(tisp.getData()).getString("data");
                        LogUtils.LOGD("devlog:", "" + data);
                        index = JSON.parseObject(data, IndexGet.class);
                        // The notice strip is set up only when there is at least one notice, so an
                        // empty reply leaves the strip as it was.
                        if (index.getNotice_list() != null && index.getNotice_list().size() > 0) {
                            getBanner(index.getNotice_list());
                        }

                        enterprise(index.getFamous_list());

                        if (index.getHotword_list() != null && index.getHotword_list().size() > 0) {
                            // Keeps at most the first 15 words. The loop still walks the whole
                            // list, and the i < 15 test skips the rest. For example, 20 hot words
                            // keep indices 0 to 14, and with "更多" appended that makes 16 cells,
                            // which at 4 per line fill 4 rows.
                            for (int i = 0; i < index.getHotword_list().size(); i++) {
                                if (i < 15) {
                                    hotlist.add(index.getHotword_list().get(i).getWord());
                                }
                            }
                            // The extra "更多" cell is added only when at least one hot word
                            // arrived.
                            hotlist.add("更多");
                            // Grid mode with 4 cells per line. Selection is off, so taps act as
                            // plain buttons.
                            fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxone).addViewCommonthree(hotlist.toArray(new String[0]), R.layout.textview, 1, false).setUseGrid(true).setOneLineCount(4).setUseSelected(false);
                            SupportMultipleScreensUtil.scale(fv_context);
                            fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                                @Override
                                public void onClickedView(View view, Object tag, int finalI, int type) {
                                    super.onClickedView(view, tag, finalI, type);
                                    Intent intent = new Intent(mContext, SearchActivity.class);
                                    // finalI indexes hotlist, so the tapped word, or "更多", becomes
                                    // SearchActivity's value.
                                    intent.putExtra("value", hotlist.get(finalI));
                                    startActivity(intent);
                                }
                            });
                        }

                        newcontext(index.getArticle_list());
                    } else {
                        // Non-200 codes show the server's message.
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

    private void intentions() {
        // Requests the user's job intentions with the same headers. handler1 stores them and then
        // triggers recommend().
        String url = BaseUrl + "v1_0/member/recommend/getIntentions";
        NetParams servie = new NetParams(url);

        servie.addHeader("user-token", sp.getValue("token", ""));
        servie.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, servie, "UTF-8", 1, -1);
    }

    /**
     * On success, refills titlename in place, because the popup adapter shares that list. A
     * non-empty list shows rl_edit and makes the first entry current, and an empty one hides
     * rl_edit. recommend() runs in both cases with whatever titleinfo holds at that point.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        InteligentTileGet inteligentTile = JSON.parseObject(tisp.getData(), InteligentTileGet.class);
                        titlename.clear();
                        titlename.addAll(inteligentTile.getItems());
                        if (titlename.size() > 0) {
                            rl_edit.setVisibility(View.VISIBLE);
                            titleinfo = titlename.get(0);
                            tv_intention.setText(titlename.get(0).getCategory_text());
                        } else {
                            rl_edit.setVisibility(View.GONE);
                        }
                        recommend();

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

    private void recommend() {
        // Fetches page 1 of recommended jobs, 10 per page, for titleinfo's id. It uses the xUtils
        // client directly with a byte[] callback instead of HttpUtil. The body is decoded as
        // UTF-8. Code 200 with non-empty data goes to handler2, 50007 opens the resume prompt, and
        // any other code shows the server message. Request errors show the busy toast.
        String url = BaseUrl + "v1_0/member/recommend/job";
        NetParams servie = new NetParams(url);

        servie.addHeader("user-token", sp.getValue("token", ""));
        servie.addHeader("platform", "app");
        servie.addParameter("id", titleinfo.getId());
        servie.addParameter("page", 1);
        servie.addParameter("pagesize", 10);
        x.http().get(servie, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                // UTF-8 is a charset every Java runtime must support, so the catch below is not
                // expected to run and json keeps the decoded text.
                String json = "";
                try {
                    json = new String(result, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Tisp tisp = JSON.parseObject(json, Tisp.class);
                if (tisp.getCode() == 200) {
                    if (tisp.getData() != null && !tisp.getData().isEmpty()) {
                        handler2(tisp);
                    }
                } else if (tisp.getCode() == 50007) {
                    dialog();
                } else {
                    shoTost(tisp.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //推荐职位列表
    private void handler2(Tisp tisp) {
        // A plain method called from recommend()'s success callback. It parses the data as
        // IntelligentmatchGet and rebuilds ll_context with one view_indexpostion row per item, the
        // same layout handler3 uses. Here the tags come from tag_text_arr, whereas handler3 reads
        // tag.
        LogUtils.LOGD("devlog:", "" + tisp.getData());
        IntelligentmatchGet info = JSON.parseObject(tisp.getData(), IntelligentmatchGet.class);
        // Cleared before the item check, so a missing or empty item list leaves the section blank.
        ll_context.removeAllViews();
        if (info.getItems() != null && info.getItems().size() > 0) {
            for (int i = 0; i < info.getItems().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_indexpostion, null, false);
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                        intent.putExtra("id", "" + info.getItems().get(finalI).getId());
                        mContext.startActivity(intent);
                    }
                });
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(info.getItems().get(i).getJobname());


                TextView iv_emergency = view.findViewById(R.id.iv_emergency);
                // emergency equal to 1 shows the urgent badge. Below, any non-zero stick shows the
                // pinned icon and company_audit equal to 1 shows the audit mark.
                if (info.getItems().get(i).getEmergency() == 1) {
                    iv_emergency.setVisibility(View.VISIBLE);
                } else {
                    iv_emergency.setVisibility(View.GONE);
                }

                ImageView iv_istop = view.findViewById(R.id.iv_istop);
                if (info.getItems().get(i).getStick() != 0) {
                    iv_istop.setVisibility(View.VISIBLE);
                } else {
                    iv_istop.setVisibility(View.GONE);
                }

                TextView tv_money = view.findViewById(R.id.tv_money);
                tv_money.setText(info.getItems().get(i).getWage_text());

                TextView tv_synopsis = view.findViewById(R.id.tv_synopsis);
                // Joins three text fields with " · ". For example, education "Bachelor",
                // experience "3 years" and district "North" give "Bachelor · 3 years · North".
                tv_synopsis.setText(info.getItems().get(i).getEducation_text() + " · " + info.getItems().get(i).getExperience_text() + " · " + info.getItems().get(i).getDistrict_text());

                TextView tv_time = view.findViewById(R.id.tv_time);
                tv_time.setText(info.getItems().get(i).getRefreshtime());

                FlowView fv_context = view.findViewById(R.id.fv_context);
                fv_context.setAttr(R.color.text, R.drawable.boxbg_two)
                        .addViewCommontwo(info.getItems().get(i).getTag_text_arr(), R.layout.textview, 1, false)
                        .setUseSelected(false);

                TextView tv_company = view.findViewById(R.id.tv_company);
                tv_company.setText(info.getItems().get(i).getCompanyname());

                ImageView iv_company_audit = view.findViewById(R.id.iv_company_audit);
                if (info.getItems().get(i).getCompany_audit() == 1) {
                    iv_company_audit.setVisibility(View.VISIBLE);
                } else {
                    iv_company_audit.setVisibility(View.GONE);
                }

                ImageView iv_setmeal = view.findViewById(R.id.iv_setmeal);
                // A non-empty setmeal_icon is loaded into the badge with Glide, and an empty one
                // hides the badge.
                if (!info.getItems().get(i).getSetmeal_icon().isEmpty()) {
                    iv_setmeal.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(info.getItems().get(i).getSetmeal_icon()).into(iv_setmeal);
                } else {
                    iv_setmeal.setVisibility(View.GONE);
                }

                SupportMultipleScreensUtil.scale(view);
                ll_context.addView(view);
            }
        }
    }

    /**
     * Shows a full-screen popup over the fragment's root view asking the user to complete their
     * resume. The popup is a local variable, separate from the popupWindow field, so it does not
     * replace the intention picker.
     */
    private void dialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//可触摸
        popupWindow.showAsDropDown(getView(), 0, 0);//显示弹窗

        View view1 = view.findViewById(R.id.view);
        // Alpha 80 of 255 leaves the backdrop about 31% opaque, and tapping the backdrop dismisses
        // the popup just as cancel does.
        view1.getBackground().setAlpha(80);//0~255透明度值 ，0为完全透明，255为不透明
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提示");

        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("您的简历不完善，请先填写简历信息哦！");

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");

        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("立即完善");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm opens FormResumeActivity and then dismisses the prompt.
                Intent ur = new Intent(mContext, FormResumeActivity.class);
                startActivity(ur);
                popupWindow.dismiss();
            }
        });
    }

    private void postion(int type) {
        // Requests the job list. type 0 adds emergency=1 as a filter, and any other type sends no
        // filter. handler3 rebuilds ll_context from the reply.
        String url = BaseUrl + "v1_0/home/job/index";
        NetParams servie = new NetParams(url);

        servie.addHeader("user-token", sp.getValue("token", ""));
        servie.addHeader("platform", "app");
        if (type == 0) {
            Log.d("devlog", "紧急");
            servie.addParameter("emergency", "1");
        }
        HttpUtil.TqGetX(handler3, servie, "UTF-8", 1, -1);
    }

    /**
     * Builds the same rows as handler2, but from IndexPostionGet and its tag field. ll_context is
     * cleared on every path through this handler: success, a non-200 code, or a failed request. So
     * after any reply the rows left showing come only from that reply.
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        IndexPostionGet info = JSON.parseObject(tisp.getData(), IndexPostionGet.class);
                        // Old rows are removed before rebuilding, so repeated tab taps do not
                        // stack duplicate rows.
                        ll_context.removeAllViews();
                        // A null item list, like an empty one, leaves the section empty.
                        if (info.getItems() != null) {
                            for (int i = 0; i < info.getItems().size(); i++) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.view_indexpostion, null, false);
                                int finalI = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                                        intent.putExtra("id", "" + info.getItems().get(finalI).getId());
                                        mContext.startActivity(intent);
                                    }
                                });
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                tv_name.setText(info.getItems().get(i).getJobname());

                                TextView iv_emergency = view.findViewById(R.id.iv_emergency);
                                if (info.getItems().get(i).getEmergency() == 1) {
                                    iv_emergency.setVisibility(View.VISIBLE);
                                } else {
                                    iv_emergency.setVisibility(View.GONE);
                                }

                                ImageView iv_istop = view.findViewById(R.id.iv_istop);
                                if (info.getItems().get(i).getStick() != 0) {
                                    iv_istop.setVisibility(View.VISIBLE);
                                } else {
                                    iv_istop.setVisibility(View.GONE);
                                }

                                TextView tv_money = view.findViewById(R.id.tv_money);
                                tv_money.setText(info.getItems().get(i).getWage_text());

                                TextView tv_synopsis = view.findViewById(R.id.tv_synopsis);
                                tv_synopsis.setText(info.getItems().get(i).getEducation_text() + " · " + info.getItems().get(i).getExperience_text() + " · " + info.getItems().get(i).getDistrict_text());

                                TextView tv_time = view.findViewById(R.id.tv_time);
                                tv_time.setText(info.getItems().get(i).getRefreshtime());

                                FlowView fv_context = view.findViewById(R.id.fv_context);
                                fv_context.setAttr(R.color.text, R.drawable.boxbg_two)
                                        .addViewCommontwo(info.getItems().get(i).getTag(), R.layout.textview, 1, false)
                                        .setUseSelected(false);

                                TextView tv_company = view.findViewById(R.id.tv_company);
                                tv_company.setText(info.getItems().get(i).getCompanyname());

                                ImageView iv_company_audit = view.findViewById(R.id.iv_company_audit);
                                if (info.getItems().get(i).getCompany_audit() == 1) {
                                    iv_company_audit.setVisibility(View.VISIBLE);
                                } else {
                                    iv_company_audit.setVisibility(View.GONE);
                                }

                                ImageView iv_setmeal = view.findViewById(R.id.iv_setmeal);
                                if (!info.getItems().get(i).getSetmeal_icon().isEmpty()) {
                                    iv_setmeal.setVisibility(View.VISIBLE);
                                    Glide.with(mContext).load(info.getItems().get(i).getSetmeal_icon()).into(iv_setmeal);
                                } else {
                                    iv_setmeal.setVisibility(View.GONE);
                                }

                                SupportMultipleScreensUtil.scale(view);
                                ll_context.addView(view);
                            }
                        }

                    } else {
                        ll_context.removeAllViews();
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    ll_context.removeAllViews();
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * Request body for the ad call. Serialising it through its getter yields an object with a
     * single "alias" array.
     */
    public class Value {
        private List<String> alias;

        public List<String> getAlias() {
            return alias;
        }

        public void setAlias(List<String> alias) {
            this.alias = alias;
        }
    }

    private void getadvert() {
        // Posts the three ad slot aliases in one JSON body. handler4 looks up the reply by the
        // same alias strings, so an alias added here also needs handling there.
        String url = BaseUrl + "v1_0/home/ad/index";
        NetParams servie = new NetParams(url);

        servie.addHeader("user-token", sp.getValue("token", ""));
        servie.addHeader("platform", "app");
        List<String> list = new ArrayList<String>();
        list.add("QS_top_slide@app");
        list.add("QS_index_banner_a@app");
        list.add("QS_index_banner_b@app");
        Value ab = new Value();
        ab.setAlias(list);

        servie.setBodyContent(JSON.toJSONString(ab));
        Log.d("devlog", "json:" + JSON.toJSONString(ab));
        HttpUtil.HttpsPostX(handler4, servie, "UTF-8", 1, -1);
    }

    /**
     * Reads data.items, an object keyed by alias, and sets up one banner per key. The top slide is
     * set up whenever its list is non-null and keeps its layout visibility. The two lower banners
     * are shown only when their list has at least one item and are hidden otherwise.
     */
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        JSONObject adv = jsonObject.getJSONObject("items");
                        // The array is written back to text and reparsed with a TypeReference,
                        // which turns the untyped JSON array into a List<IndexImageGet>.
                        String s = JSON.toJSONString(adv.getJSONArray("QS_top_slide@app"));
                        if (!s.isEmpty()) {
                            List<IndexImageGet> topslide = JSON.parseObject(s, new TypeReference<List<IndexImageGet>>() {
                            });
                            if (topslide != null) {
                                initSliderData(detailSliderLayout, topslide);
                            }
                        }

                        String s1 = JSON.toJSONString(adv.getJSONArray("QS_index_banner_a@app"));
                        if (!s1.isEmpty()) {
                            List<IndexImageGet> banner_a = JSON.parseObject(s1, new TypeReference<List<IndexImageGet>>() {
                            });
                            if (banner_a != null && banner_a.size() > 0) {
                                detailSliderLayouttwo.setVisibility(View.VISIBLE);
                                initSliderData(detailSliderLayouttwo, banner_a);
                            } else {
                                detailSliderLayouttwo.setVisibility(View.GONE);
                            }
                        } else {
                            detailSliderLayouttwo.setVisibility(View.GONE);
                        }

                        String s2 = JSON.toJSONString(adv.getJSONArray("QS_index_banner_b@app"));
                        if (!s2.isEmpty()) {
                            List<IndexImageGet> banner_b = JSON.parseObject(s2, new TypeReference<List<IndexImageGet>>() {
                            });
                            if (banner_b != null && banner_b.size() > 0) {
                                detailSliderLayoutthree.setVisibility(View.VISIBLE);
                                initSliderData(detailSliderLayoutthree, banner_b);
                            } else {
                                detailSliderLayoutthree.setVisibility(View.GONE);
                            }
                        } else {
                            detailSliderLayoutthree.setVisibility(View.GONE);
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

    private void getflakes() {
        // Calls the cron endpoint with the same headers as the other requests. handler5 only logs
        // the reply.
        String url = BaseUrl + "v1_0/home/cron/index";
        NetParams servie = new NetParams(url);

        servie.addHeader("user-token", sp.getValue("token", ""));
        servie.addHeader("platform", "app");
        HttpUtil.TqGetX(handler5, servie, "UTF-8", 1, -1);
    }

    /**
     * Success logs the raw reply text and changes nothing on screen. Any other what value still
     * shows the busy toast, so a failed call is visible to the user.
     */
    private Handler handler5 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "flakes:" + msg.obj.toString());
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
}
