/*
 * Shows one job fair's detail screen, chosen by the "id" intent extra, as four tabs: description,
 * attending companies, booth booking and route map. On start it fires three GET requests: details,
 * a paged company list and area/booth data. Each is answered on its own Handler. The details
 * response fills the header and rebuilds the booking and map panels, while the booth data is kept
 * in areaBoothGet for the area and booth pickers. The company list pages through page and fla.
 * Booking posts the chosen booth, contact and phone, then reloads the details and the first list
 * page.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.JobFairDetailsAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AreaBoothGet;
import www.cqcsjob.com.bean.BoothGet;
import www.cqcsjob.com.bean.CompanyContextGet;
import www.cqcsjob.com.bean.JobFairDetailsGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.StringUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.RollPictureActivity;

/**
 * 招聘会详情
 */
public class JobFairDetailsActivity extends BaseActivity {

    private LinearLayout ll_back;  //返回
    private TextView tv_menuname; //标题
    private ImageView iv_righttwo;  //登录或个人中心
    private ImageView iv_right;  //右侧弹窗按钮
    private ImageView iv_registered;  //报展
    private TextView tv_state;  //状态
    private TextView tv_title; //招聘标题
    private TextView tv_sponsor; //主办方
    private TextView tv_sponsortime;  //举办时间
    private TextView tv_sponsoraddress;  //举办地址
    private TextView tv_companynum;  //招聘企业
    private TextView tv_postionnum;  //招聘岗位
    private TextView tv_looknum;  //浏览次数
    private LinearLayout ll_details; //招聘详情
    private LinearLayout ll_company;  //到场企业
    private LinearLayout ll_subscribe;  //预定展位
    private LinearLayout ll_route;  //乘车路线
    private TextView tv_details;  //详情文本
    private TextView tv_company;  //企业文本
    private TextView tv_subscribe;  //预定文本
    private TextView tv_route;  //路线文本
    private View v_details;  //详情底部
    private View v_company;  //企业底部
    private View v_subscribe;  //预定底部
    private View v_route;  //路线底部
    private WebView wv_detailscontext;  //详情内容
    private ImageView iv_img;  //图片
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rlv_companycontext;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Whether another company page may be requested; loadMorenEnd clears it after a short or empty
     * page, and refresh or a finished booking sets it back to true.
     */
    private boolean fla = true;
    /**
     * Company-list page sent with each getdatatwo call; when it is 1, handler1 replaces list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Shared with the JobFairDetailsAdapter built in initView; handler1 clears or appends to it in
     * place, so the adapter keeps reading the same list.
     */
    private List<CompanyContextGet.items> list = new ArrayList<>();  //企业列表
    /**
     * Set only by handler2; while it is null, area() finds nothing to list.
     */
    private AreaBoothGet areaBoothGet; //展位列表
    private LinearLayout ll_subscribecontext;  //展位预订内容
    /**
     * Area chosen in the area picker; area(2) lists only the booths of the item whose id string
     * equals it.
     */
    private String id; //展区id
    /**
     * Booth chosen in the booth picker; the enroll button sends it as position_id through
     * getdatafour.
     */
    private String idtwo;  //展位id
    private LinearLayout ll_routecontext;  //乘车路线内容
    /**
     * Rebuilt on each area() call; the picker click listeners show it right after area returns.
     */
    private PopupWindow popupWindow;
    /**
     * Map centre from the details response, read later by the map-loaded callback and by
     * createCenterMarker.
     */
    private LatLng mCenter;
    private BaiduMap mBaiduMap;
    /**
     * Most recent route MapView; addroute destroys it when building a new one, and onDestroy
     * destroys the last.
     */
    private MapView mMapView;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views.
        setContentView(R.layout.activity_jobfairdetails);
        JTApplication.getInstance().addActivity(this);
        // init sets up the title bar first; initView wires the tabs and starts the three initial
        // requests, so it runs last.
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("招聘会");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // With an empty token the icon shows the login image, otherwise the logged-in image;
        // onClick uses the same test to open login or centre().
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        // All three title-bar views are handled by this activity's onClick switch.
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        iv_registered = findViewById(R.id.iv_registered);
        iv_registered.setOnClickListener(this);
        tv_state = findViewById(R.id.tv_state);
        tv_title = findViewById(R.id.tv_title);
        tv_sponsor = findViewById(R.id.tv_sponsor);
        tv_sponsortime = findViewById(R.id.tv_sponsortime);
        tv_sponsoraddress = findViewById(R.id.tv_sponsoraddress);
        tv_companynum = findViewById(R.id.tv_companynum);
        tv_postionnum = findViewById(R.id.tv_postionnum);
        tv_looknum = findViewById(R.id.tv_looknum);
        ll_details = findViewById(R.id.ll_details);
        ll_details.setOnClickListener(this);
        ll_company = findViewById(R.id.ll_company);
        ll_company.setOnClickListener(this);
        ll_subscribe = findViewById(R.id.ll_subscribe);
        ll_subscribe.setOnClickListener(this);
        ll_route = findViewById(R.id.ll_route);
        ll_route.setOnClickListener(this);
        tv_details = findViewById(R.id.tv_details);
        tv_company = findViewById(R.id.tv_company);
        tv_subscribe = findViewById(R.id.tv_subscribe);
        tv_route = findViewById(R.id.tv_route);
        v_details = findViewById(R.id.v_details);
        v_company = findViewById(R.id.v_company);
        v_subscribe = findViewById(R.id.v_subscribe);
        v_route = findViewById(R.id.v_route);
        wv_detailscontext = findViewById(R.id.wv_detailscontext);
        iv_img = findViewById(R.id.iv_img);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_companycontext = findViewById(R.id.rlv_companycontext);
        rlv_companycontext.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the shared list, and LoadMoreWrapper adds the footer whose state
        // onLoadMore and loadMorenEnd set.
        JobFairDetailsAdapter mAdapter = new JobFairDetailsAdapter(this, list);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_companycontext.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and reopens paging; handler1 clears list when the
                // page-1 response arrives.
                page = 1;
                fla = true;
                getdatatwo();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is hidden after 1000 ms, whether or not the response has arrived by
                // then.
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
        rlv_companycontext.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // While fla is true the footer goes to state 1 and the next page is fetched; once
                // it is false, only state 3 is set and no request is made.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    getdatatwo();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
        ll_subscribecontext = findViewById(R.id.ll_subscribecontext);
        ll_routecontext = findViewById(R.id.ll_routecontext);
        // The three requests are independent; each shows the loading dialog and each handler
        // cancels it, in whatever order the responses arrive.
        getdata();
        getdatatwo();
        getdatathree();
    }

    /**
     * 添加预订内容
     *
     * @param predetermined    招聘会预约报展状态 1已开始 2已结束 其他未开始
     * @param is_reserve       1已预约报展
     * @param reserve_status   报展审核状态
     * @param position         展位信息
     * @param predetermined_ts 开始时间
     */
    private void addsubscribe(int predetermined, int is_reserve, int reserve_status, String position, Long predetermined_ts, String
            company_contact, String company_mobile, String[] path) {
        // A fresh booking panel is inflated on each call and replaces the previous one below, so
        // the details reload after a booking rebuilds it with the new state.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_subscribecontext, null, false);
        RelativeLayout rl_boothbooking = view.findViewById(R.id.rl_boothbooking);
        // Tapping the booking header opens RollPictureActivity with the booth image paths from the
        // details response.
        rl_boothbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(JobFairDetailsActivity.this, RollPictureActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        });
        LinearLayout ll_position = view.findViewById(R.id.ll_position); //展位布局
        TextView tv_position = view.findViewById(R.id.tv_position); //展位信息
        LinearLayout ll_context = view.findViewById(R.id.ll_context); //预订内容
        LinearLayout ll_state = view.findViewById(R.id.ll_state); //最底部布局
        ImageView iv_state = view.findViewById(R.id.iv_state); //状态图片
        TextView tv_state = view.findViewById(R.id.tv_state); //状态信息
        RelativeLayout rl_area = view.findViewById(R.id.rl_area); //选择展区
        final TextView tv_area = view.findViewById(R.id.tv_area);
        final RelativeLayout rl_booth = view.findViewById(R.id.rl_booth); //选择展位
        // The booth picker stays hidden until an area is chosen, because area(2) filters booths by
        // id.
        rl_booth.setVisibility(View.GONE);
        final TextView tv_booth = view.findViewById(R.id.tv_booth);
        rl_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // area() builds popupWindow synchronously, so it already exists when it is shown
                // on the next line.
                area(1, tv_area, tv_booth, rl_booth);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        rl_booth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                area(2, tv_area, tv_booth, rl_booth);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        final EditText et_phonename = view.findViewById(R.id.et_phonename); //联系人
        // Contact and phone are prefilled from the details response, or left empty when it has no
        // company contact.
        et_phonename.setText(company_contact);
        final EditText et_phone = view.findViewById(R.id.et_phone); //联系电话
        et_phone.setText(company_mobile);
        TextView btn_enroll = view.findViewById(R.id.btn_enroll); //报展按钮
        tv_position.setText(position);
        // Picks one of five states: booked with reserve_status 2 (under review), booked with any
        // other status, or not booked with predetermined 1 (form shown), 2 (ended) or any other
        // value (not started). For example, is_reserve 0 with predetermined 0 shows the
        // not-started text followed by predetermined_ts formatted as MM月dd日 HH:mm.
        if (is_reserve == 1) {
            if (reserve_status == 2) {
                ll_position.setVisibility(View.VISIBLE);
                ll_context.setVisibility(View.GONE);
                ll_state.setVisibility(View.VISIBLE);
                iv_state.setBackgroundResource(R.mipmap.yudinshenh);
                tv_state.setText(R.string.shenhe);
            } else {
                ll_position.setVisibility(View.VISIBLE);
                ll_context.setVisibility(View.GONE);
                ll_state.setVisibility(View.VISIBLE);
                iv_state.setBackgroundResource(R.mipmap.yudincheng);
                tv_state.setText(R.string.yudin);
            }
        } else {
            // This is the only branch that shows the booking form ll_context.
            if (predetermined == 1) {
                ll_position.setVisibility(View.GONE);
                ll_context.setVisibility(View.VISIBLE);
                ll_state.setVisibility(View.GONE);
            } else {
                if (predetermined == 2) {
                    ll_position.setVisibility(View.GONE);
                    ll_context.setVisibility(View.GONE);
                    ll_state.setVisibility(View.VISIBLE);
                    iv_state.setBackgroundResource(R.mipmap.yijieshu);
                    tv_state.setText(R.string.tinzhibaom);
                } else {
                    ll_position.setVisibility(View.GONE);
                    ll_context.setVisibility(View.GONE);
                    ll_state.setVisibility(View.VISIBLE);
                    iv_state.setBackgroundResource(R.mipmap.weikaishi);
                    tv_state.setText(getString(R.string.weikaishi) + TimeUtil.getTimeString(predetermined_ts, "MM月dd日 HH:mm"));
                }
            }
        }
        btn_enroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: area text, booth text,
                // contact, then StringUtil.isMobilephone on the phone. Only when all pass is the
                // booking posted with idtwo.
                if (tv_area.getText().toString().isEmpty()) {
                    shoTost("请选择展区");
                } else if (tv_booth.getText().toString().isEmpty()) {
                    shoTost("请选择展位");
                } else if (et_phonename.getText().toString().isEmpty()) {
                    shoTost("请填写联系人");
                } else if (!StringUtil.isMobilephone(et_phone.getText().toString())) {
                    shoTost("请填写手机号");
                } else {
                    getdatafour(idtwo, et_phonename.getText().toString(), et_phone.getText().toString());
                }
            }
        });
        // SupportMultipleScreensUtil.scale is applied to every view this class inflates before it
        // is used, as for the popup in area().
        SupportMultipleScreensUtil.scale(view);
        // Clearing first keeps a single booking panel when the details are reloaded.
        ll_subscribecontext.removeAllViews();
        ll_subscribecontext.addView(view);
    }

    //百度地图
    private void addroute(String map_address, String buscontent, String latitude, String longitude) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_routecontext, null, false);
        TextView btn_zxyd = view.findViewById(R.id.btn_zxyd);
        // The route panel's button switches to the booking tab under the same token and utype
        // checks as the booking tab header.
        btn_zxyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sp.getValue("token", "").isEmpty()) {
                    shoTost("请登录企业账号");
                } else if (sp.getValue("utype", 0) == 2) {
                    shoTost("请登录企业账号");
                } else {
                    show(3);
                }
            }
        });
        TextView tv_address = view.findViewById(R.id.tv_address);
        tv_address.setText("举办地址：" + map_address);
        TextView tv_bus = view.findViewById(R.id.tv_bus);
        tv_bus.setText("乘车路线：" + buscontent);
        MapView mv_map = view.findViewById(R.id.mv_map);
        // If the layout has no map or no map object is available, the address and bus text are set
        // but the panel is never added to ll_routecontext.
        if (mv_map == null) {
            return;
        }
        mBaiduMap = mv_map.getMap();  //初始化
        if (mBaiduMap == null) {
            return;
        }

        mv_map.showZoomControls(false);   //隐藏缩放控件
        mv_map.removeViewAt(1);    // 去掉百度地图LOGO
        // A missing coordinate falls back to "0" so parseDouble has a value to read.
        if (latitude == null) {
            latitude = "0";
        }
        //纬度
        double alatitude = Double.parseDouble(latitude);
        if (longitude == null) {
            longitude = "0";
        }
        //经度
        double along = Double.parseDouble(longitude);
        mCenter = new LatLng(alatitude, along);
        MapStatusUpdate myMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                mCenter, 18); //设置地图中心点以及缩放级别
        mBaiduMap.setMapStatus(myMapStatusUpdate);
        // The marker waits until the map has loaded, because createCenterMarker needs a projection
        // to turn mCenter into a screen point.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                createCenterMarker(mCenter);     //添加一个地图中心
            }
        });
        SupportMultipleScreensUtil.scale(view);
        // The previous MapView is destroyed before it is replaced, so only the newest map stays
        // alive and onDestroy releases that one.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = mv_map;
        ll_routecontext.removeAllViews();
        ll_routecontext.addView(view);
    }

    @Override
    protected void onDestroy() {
        // Releases the last map built by addroute before the base class tears down.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    //添加地图中心
    private void createCenterMarker(LatLng latLng) {
        Projection projection = mBaiduMap.getProjection();
        // A null projection means coordinates cannot yet be mapped to the screen, so no marker is
        // added.
        if (projection == null) {
            return;
        }
        Point point = projection.toScreenLocation(latLng);
        BitmapDescriptor mMarkerImg = BitmapDescriptorFactory.fromResource(R.mipmap.water_drop);
        if (mMarkerImg == null) {
            return;
        }
        // The marker is pinned at the screen point computed from the centre and drawn at 1.5 times
        // its image size.
        MarkerOptions mMarkerOptions = new MarkerOptions()
                .position(mCenter)
                .icon(mMarkerImg)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .fixedScreenPosition(point);
        mBaiduMap.addOverlay(mMarkerOptions);
        // The descriptor is recycled once the overlay has been added.
        mMarkerImg.recycle();
    }

    /**
     * 根据本页数据数量设置加载状态
     */
    private void loadMorenEnd(int t, int pagesize) {
        // t is the item count of the page just received. A full page keeps fla true so scrolling
        // fetches more; a short page sets state 2 and stops paging; an empty page sets state 3 and
        // stops paging. With pagesize 10: 10 items keep paging, 4 items stop it, and 0 items stop
        // it with state 3.
        if (t >= pagesize) {
            mLoadMoreWrapper.setLoadState(2);
        } else if (t > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
    }


    @Override
    public void onClick(View view) {
        // Every click registered with this activity lands here, keyed by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent1 = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent1);
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_registered:
                // Exhibitor registration needs a token and a utype other than 2; without a token
                // the login screen opens instead.
                if (sp.getValue("token", "").isEmpty()) {
                    Intent intent1 = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent1);
                } else {
                    if (sp.getValue("utype", 0) == 2) {
                        shoTost("请登录企业账号");
                    } else {
                        Intent intent2 = new Intent(mContext, RegisteredActivity.class);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.ll_details:
                show(1);
                break;
            case R.id.ll_company:
                show(2);
                break;
            case R.id.ll_subscribe:
                // The booking tab opens only for a token with utype other than 2; both refusals
                // show the same toast and leave the current tab showing.
                if (sp.getValue("token", "").isEmpty()) {
                    shoTost("请登录企业账号");
                } else if (sp.getValue("utype", 0) == 2) {
                    shoTost("请登录企业账号");
                } else {
                    show(3);
                }
                break;
            case R.id.ll_route:
                show(4);
                break;
        }
    }

    /**
     * Resets all four tab labels, underlines and content areas, then highlights only the tab for
     * type 1 to 4; any other type leaves every content area hidden.
     */
    public void show(int type) {
        //还原颜色
        tv_details.setTextColor(Color.parseColor("#999999"));
        tv_company.setTextColor(Color.parseColor("#999999"));
        tv_subscribe.setTextColor(Color.parseColor("#999999"));
        tv_route.setTextColor(Color.parseColor("#999999"));
        //还原显示
        v_details.setVisibility(View.INVISIBLE);
        v_company.setVisibility(View.INVISIBLE);
        v_subscribe.setVisibility(View.INVISIBLE);
        v_route.setVisibility(View.INVISIBLE);
        //还原显示
        wv_detailscontext.setVisibility(View.GONE);
        iv_img.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        ll_subscribecontext.setVisibility(View.GONE);
        ll_routecontext.setVisibility(View.GONE);
        switch (type) {
            case 1:
                tv_details.setTextColor(Color.parseColor("#333333"));
                v_details.setVisibility(View.VISIBLE);
                // The description tab shows both the HTML text and the intro image.
                wv_detailscontext.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_company.setTextColor(Color.parseColor("#333333"));
                v_company.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_subscribe.setTextColor(Color.parseColor("#333333"));
                v_subscribe.setVisibility(View.VISIBLE);
                ll_subscribecontext.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_route.setTextColor(Color.parseColor("#333333"));
                v_route.setVisibility(View.VISIBLE);
                ll_routecontext.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 展区/展位选择
     *
     * @param type 1展区 2展位
     */
    public void area(final int type, final TextView tv_area, final TextView tv_booth, final RelativeLayout rl_booth) {
        // Builds a full-screen focusable popup on each call and stores it in popupWindow for the
        // caller to show.
        final View view = LayoutInflater.from(JobFairDetailsActivity.this).inflate(R.layout.dialog_list, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        //透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        popupWindow.setBackgroundDrawable(dw);
        //设置能否点击外面
        popupWindow.setOutsideTouchable(true);
        //设置是否触摸
        popupWindow.setTouchable(true);
        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80); //取值范围0-255
        // Tapping the dimmed backdrop dismisses the popup without a choice.
        view1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final List<TypeName> list = new ArrayList<>();
        // For type 1 each area becomes an entry. For type 2 only the booths of the area whose id
        // string equals id are listed. While areaBoothGet is null the loop is skipped and the list
        // is empty.
        for (int i = 0; areaBoothGet != null && i < areaBoothGet.getItems().size(); i++) {
            if (type == 1) {
                TypeName typeName = new TypeName();
                typeName.setName(areaBoothGet.getItems().get(i).getArea());
                typeName.setId(areaBoothGet.getItems().get(i).getId() + "");
                list.add(typeName);
            } else {
                if (id.equals(areaBoothGet.getItems().get(i).getId() + "")) {
                    for (int j = 0; j < areaBoothGet.getItems().get(i).getPositions().size(); j++) {
                        TypeName typeName = new TypeName();
                        typeName.setName(areaBoothGet.getItems().get(i).getPositions().get(j).getPosition());
                        typeName.setId(areaBoothGet.getItems().get(i).getPositions().get(j).getId() + "");
                        list.add(typeName);
                    }
                }
            }
        }
        RecyclerView rlv_data = view.findViewById(R.id.rlv_data);
        // A one-column vertical grid, which lays the entries out as a plain list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(mGridLayoutManager);
        DialogUtileAdapter mAdapter = new DialogUtileAdapter(mContext, list);
        rlv_data.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing an area stores its id, shows the booth picker and clears the booth
                // text, so a booth must be picked again for the new area; choosing a booth stores
                // idtwo and its name.
                if (type == 1) {
                    id = list.get(position).getId();
                    tv_area.setText(list.get(position).getName());
                    rl_booth.setVisibility(View.VISIBLE);
                    tv_booth.setText("");
                } else {
                    idtwo = list.get(position).getId();
                    tv_booth.setText(list.get(position).getName());
                }
                popupWindow.dismiss();
            }

        });
    }

    /**
     * 获取招聘会详情数据
     */
    public void getdata() {
        getLoadingDialog().showDialog();
        // Sends the token as user-token and the fair id from the intent extra; handler receives
        // the response.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/jobfair/show");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * 招聘列表
     */
    public void getdatatwo() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/home/jobfair/comlist");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getStringExtra("id"));
        params.addParameter("page", page);
        // The fixed page size of 10 matches the count handler1 passes to loadMorenEnd.
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * 获取招聘会展位数据
     */
    public void getdatathree() {
        getLoadingDialog().showDialog();
        // handler2 only stores this data for the pickers; nothing is displayed from it directly.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/jobfair/position");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * 企业预约展位
     */
    public void getdatafour(String idtwo, String string, String s) {
        getLoadingDialog().showDialog();
        // The only POST here: it books booth idtwo for the fair in the intent extra, with string
        // as the contact and s as the mobile, and handler3 reports the result.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/jobfair/reserve");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("jobfair_id", getIntent().getStringExtra("id"));
        params.addParameter("position_id", idtwo);
        params.addParameter("contact", string);
        params.addParameter("mobile", s);
        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }

    /**
     * Answers getdata. what 1 means msg.obj holds the JSON body, and any other value shows the
     * busy toast. A code of 200 fills the header and description, then rebuilds the booking and
     * route panels; other codes show the server message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                default:
                    //异常
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //返回
                    Tisp user = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + user.getData());
                    if (user.getCode() == 200) {
                        JobFairDetailsGet jobFairDetailsGet = JSON.parseObject(user.getData(), JobFairDetailsGet.class);
                        if (jobFairDetailsGet.getInfo() != null) {
                            tv_state.setText(jobFairDetailsGet.getInfo().getHolddate_text());
                            // holddate 1, 2 and any other value each get their own badge
                            // background and text colour.
                            if (jobFairDetailsGet.getInfo().getHolddate() == 1) {
                                tv_state.setBackgroundResource(R.drawable.boxbg_fiveteen);
                                tv_state.setTextColor(Color.parseColor("#ff6363"));
                            } else if (jobFairDetailsGet.getInfo().getHolddate() == 2) {
                                tv_state.setBackgroundResource(R.drawable.boxbg_sixteen);
                                tv_state.setTextColor(Color.parseColor("#999999"));
                            } else {
                                tv_state.setBackgroundResource(R.drawable.boxbg_seventeen);
                                tv_state.setTextColor(Color.parseColor("#ff8800"));
                            }
                            // The title gets a fixed run of leading spaces before its text.
                            tv_title.setText("               " + jobFairDetailsGet.getInfo().getTitle());
                            tv_sponsor.setText("主办方：" + jobFairDetailsGet.getInfo().getSponsor());
                            tv_sponsortime.setText("举办时间：" + TimeUtil.getTimeString(jobFairDetailsGet.getInfo().getHolddate_start(), "MM月dd日 HH:mm")
                                    + "  至  " + TimeUtil.getTimeString(jobFairDetailsGet.getInfo().getHolddate_end(), "MM月dd日 HH:mm"));
                            tv_sponsoraddress.setText("举办地点：" + jobFairDetailsGet.getInfo().getAddress());
                            tv_companynum.setText(jobFairDetailsGet.getInfo().getCompany_num() + "");
                            tv_postionnum.setText(jobFairDetailsGet.getInfo().getJobs_num() + "");
                            tv_looknum.setText(jobFairDetailsGet.getInfo().getClick() + "");
                            // The description is HTML, loaded with no base URL.
                            wv_detailscontext.loadDataWithBaseURL(null, jobFairDetailsGet.getInfo().getIntroduction(), "text/html", "utf-8", null);
                            Glide.with(mContext).load(jobFairDetailsGet.getInfo().getIntro_img()).into(iv_img);
                            //展位内容
                            if (jobFairDetailsGet.getCompany_contact()!=null){
                                addsubscribe(jobFairDetailsGet.getInfo().getPredetermined(), jobFairDetailsGet.getInfo().getIs_reserve(),
                                        jobFairDetailsGet.getInfo().getReserve_status(), jobFairDetailsGet.getInfo().getPosition(),
                                        jobFairDetailsGet.getInfo().getPredetermined_start(), jobFairDetailsGet.getCompany_contact().getContact(),
                                        jobFairDetailsGet.getCompany_contact().getMobile(),
                                        jobFairDetailsGet.getInfo().getPosition_img());
                            } else {
                                addsubscribe(jobFairDetailsGet.getInfo().getPredetermined(), jobFairDetailsGet.getInfo().getIs_reserve(),
                                        jobFairDetailsGet.getInfo().getReserve_status(), jobFairDetailsGet.getInfo().getPosition(),
                                        jobFairDetailsGet.getInfo().getPredetermined_start(), "", "",jobFairDetailsGet.getInfo().getPosition_img());
                            }
                            //乘车路线内容
                            addroute(jobFairDetailsGet.getInfo().getAddress(), jobFairDetailsGet.getInfo().getBus(),
                                    jobFairDetailsGet.getInfo().getMap_lat(), jobFairDetailsGet.getInfo().getMap_lng());
                        }
                    } else {
                        shoTost(user.getMessage());
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * 到场企业列表
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        // Answers getdatatwo. Page 1 replaces list and notifies the wrapper, and later pages
        // append. Network errors, non-200 codes and missing items on later pages all end paging
        // through loadMorenEnd(0, 10).
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                default:
                    //异常
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    loadMorenEnd(0, 10);
                    break;
                case 1:
                    //返回
                    Tisp user = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + user.getData());
                    if (user.getCode() == 200) {
                        CompanyContextGet companyContextGet = JSON.parseObject(user.getData(), CompanyContextGet.class);
                        if (page == 1) {
                            list.clear();
                            // An empty first page leaves fla and the footer state unchanged,
                            // because loadMorenEnd is not called.
                            if (companyContextGet.getItems() != null && companyContextGet.getItems().size() != 0) {
                                list.addAll(companyContextGet.getItems());
                                loadMorenEnd(companyContextGet.getItems().size(), 10);
                            }
                            mLoadMoreWrapper.notifyDataSetChanged();
                        } else if (companyContextGet.getItems() != null) {
                            list.addAll(companyContextGet.getItems());
                            loadMorenEnd(companyContextGet.getItems().size(), 10);
                        } else {
                            loadMorenEnd(0, 10);
                        }
                    } else {
                        shoTost(user.getMessage());
                        loadMorenEnd(0, 10);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * 获取招聘会展位数据
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                default:
                    //异常
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //返回
                    Tisp user = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + user.getData());
                    // Keeps the area and booth data for area(); on failure the earlier value, or
                    // null, remains.
                    if (user.getCode() == 200) {
                        areaBoothGet = JSON.parseObject(user.getData(), AreaBoothGet.class);
                    } else {
                        shoTost(user.getMessage());
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * 企业预约展位
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                default:
                    //异常
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //返回
                    Tisp user = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + user.getData());
                    // Success and failure both show only the server's message.
                    if (user.getCode() == 200) {
                        shoTost(user.getMessage());
                    } else {
                        shoTost(user.getMessage());
                    }
                    // Both outcomes reload the details, so the booking panel reflects the new
                    // reservation state. The company list is reloaded from the first page.
                    getdata();
                    page = 1;
                    fla = true;
                    getdatatwo();
                    break;
            }
            return false;
        }
    });

}
