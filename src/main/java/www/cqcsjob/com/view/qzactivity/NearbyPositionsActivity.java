/*
 * Finds a place, then pages job listings near it from the nearby endpoint and shows each page both
 * as map markers and as list rows. initVariable builds the views and calls locate, which either
 * sets the centre at once from the newest last-known device fix or asks the site config, whose
 * getInfo callback sets it. setCenter then requests page 1, and replies arrive on handler, which
 * on page 1 clears the list and the map, then appends rows and markers. loadMorenEnd then decides
 * whether scrolling may load more; pull-to-refresh and scroll-to-bottom both reuse getdata with
 * the shared page counter and fla flag.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.NearbyPositionsAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.NearbyPositionsGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.view.AllInfo;
import www.cqcsjob.com.listener.OnScrollListener;

/**
 * 附近职位: jobs near the device, nearest first, as markers on the map and as a paged list
 * (a row opens the job). The place is the device's last known location; without one, the
 * site's map centre from its config; without that, 0,0.
 */
public class NearbyPositionsActivity extends BaseActivity implements AllInfo {

    private LinearLayout ll_back, ll_datanull;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private MapView mv_map;
    private BaiduMap mBaiduMap;
    private RecyclerView rlv_data;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    // 是否还可以加载更多
    private boolean fla = true;
    /**
     * Page number sent with each request. setCenter and pull-to-refresh reset it to 1, and each
     * load-more adds one before sending, so the handler's page == 1 test tells a fresh list from
     * an appended page.
     */
    private int page = 1;
    /**
     * The adapter is built on this very list, so it is changed in place (cleared and appended) and
     * never reassigned.
     */
    private List<NearbyPositionsGet.items> list = new ArrayList<>();
    /**
     * Where the jobs are looked for; null until the place is known.
     */
    private LatLng mCenter;
    /**
     * Zoom level applied together with the centre in setCenter.
     */
    private float mZoom = 14;
    /**
     * getdata wraps the handler with it, passing whether the request is for page 1; it is ended
     * first in onDestroy.
     */
    private final HttpUtil.Rounds rounds = new HttpUtil.Rounds();

    /**
     * Handles nearby pages. Page 1 replaces the list and later pages append to it; each page's
     * jobs are also put on the map.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only what 1 is read as a server reply; any other what is shown as 网络忙 and ends
            // loading the same way as an empty page.
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", tisp.getData() + "");
                    // Code 200 is success; otherwise the server's message is shown and
                    // loadMorenEnd(0, 10) sets the end state and stops further loading.
                    if (tisp.getCode() == 200) {
                        NearbyPositionsGet get = JSON.parseObject(tisp.getData(), NearbyPositionsGet.class);
                        // A missing items array is handled as an empty page.
                        List<NearbyPositionsGet.items> items = get.getItems() != null ? get.getItems() : new ArrayList<NearbyPositionsGet.items>();
                        if (page == 1) {
                            list.clear();
                            // clear removes every overlay, including the centre marker setCenter
                            // drew, so the centre marker is drawn again here before the new job
                            // markers.
                            mBaiduMap.clear();
                            BitmapDescriptor centerImg = BitmapDescriptorFactory.fromResource(R.mipmap.here);
                            mBaiduMap.addOverlay(new MarkerOptions().position(mCenter).icon(centerImg));
                            centerImg.recycle();
                            // An empty first page swaps the list for the empty view and returns
                            // before loadMorenEnd, so the load state and fla keep their previous
                            // values.
                            if (items.size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                                return false;
                            }
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                        }
                        list.addAll(items);
                        addMarkers(items);
                        // 10 matches the pagesize getdata sends: a page of 7 ends paging, while a
                        // full page of 10 keeps it open.
                        loadMorenEnd(items.size(), 10);
                    } else {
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

    @Override
    public void initVariable() {
        // initView must create mBaiduMap and the adapter before locate runs, because locate may
        // call setCenter and getdata straight away.
        setContentView(R.layout.activity_nearbypositions);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
        locate();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("附近职位");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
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

    private void initView() {
        mv_map = findViewById(R.id.mv_map);
        mv_map.showZoomControls(false);   //隐藏缩放控件
        mBaiduMap = mv_map.getMap();
        ll_datanull = findViewById(R.id.ll_datanull);
        rlv_data = findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        // A row opens PositionDetailsActivity with the job's id (the adapter does it).
        NearbyPositionsAdapter adapter = new NearbyPositionsAdapter(this, list);
        // loadMorenEnd and the scroll listener set the load state on this wrapper and notify it,
        // not the inner adapter.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data.setAdapter(mLoadMoreWrapper);

        //下拉刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                fla = true;
                getdata();
                // The spinner is stopped after one second whatever the reply, because the handler
                // never touches it.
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

        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // fla is false once a short, failed or error page has been seen, so no request
                // goes out until a pull-to-refresh sets it back to true.
                if (fla) {
                    // 1: 加载中
                    mLoadMoreWrapper.setLoadState(1);
                    // Raised before getdata so that the request carries the next page number.
                    page++;
                    getdata();
                } else {
                    // 3: 已到底
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
    }

    /**
     * The newest of the providers' last known locations; without one, the site config is asked
     * for its map centre (getInfo).
     */
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            try {
                // getProviders(true) lists only enabled providers; of their cached fixes, the one
                // with the largest getTime (the newest) wins.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                // PupUtil opens this screen once location is allowed; without it, the site's
                // centre is used.
                e.printStackTrace();
            }
        }
        // Without location permission, getLastKnownLocation throws SecurityException, so best
        // stays null and the site config is asked instead.
        if (best != null) {
            setCenter(new LatLng(best.getLatitude(), best.getLongitude()));
        } else {
            // The config reply comes back through getInfo, which sets the centre there.
            new GetAllInfo().getcredentials(this, this, BaseUrl, sp);
        }
    }

    @Override
    public void getInfo(AllInfoGet get) {
        // Empty or unreadable coordinates give 0, as the job fair map does.
        setCenter(new LatLng(parse(get.getMap_lat()), parse(get.getMap_lng())));
    }

    private static double parse(String value) {
        try {
            // Null, empty and non-numeric strings all give 0: "29.5" gives 29.5, but "" and "abc"
            // give 0.
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setCenter(LatLng center) {
        mCenter = center;
        // Centres the view at zoom 14 and draws the centre marker; page is reset to 1 so that the
        // reply replaces any earlier list and markers.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenter, mZoom)); //设置地图中心点以及缩放级别
        BitmapDescriptor mMarkerImg = BitmapDescriptorFactory.fromResource(R.mipmap.here);
        mBaiduMap.addOverlay(new MarkerOptions().position(mCenter).icon(mMarkerImg));
        mMarkerImg.recycle();
        page = 1;
        getdata();
    }

    /**
     * One marker per job that has its coordinates.
     */
    private void addMarkers(List<NearbyPositionsGet.items> items) {
        // One descriptor serves every marker of the page and is recycled after the loop.
        BitmapDescriptor mMarkerImg = BitmapDescriptorFactory.fromResource(R.mipmap.water_drop);
        for (NearbyPositionsGet.items item : items) {
            double lat = parse(item.getMap_lat());
            double lng = parse(item.getMap_lng());
            // Both values parsing as 0 means missing or unreadable coordinates; such a job still
            // gets its list row but no marker.
            if (lat != 0 || lng != 0) {
                mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(lat, lng)).icon(mMarkerImg));
            }
        }
        mMarkerImg.recycle();
    }

    private void getdata() {
        // No centre yet (the config reply is still pending), so refresh and load-more send
        // nothing.
        if (mCenter == null) {
            return;
        }
        NetParams params = new NetParams(BaseUrl + "v1_0/home/job/nearby");
        // The token is read fresh on every request; when logged out, an empty value is sent.
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("lat", mCenter.latitude);
        params.addParameter("lng", mCenter.longitude);
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(rounds.handler(handler, page == 1), params, "UTF-8", 1, -1);
    }

    /**
     * 上啦加载完成后的判断
     */
    private void loadMorenEnd(int listSize, int limit) {
        // With limit 10: a size of 10 or more sets state 2 and keeps fla; 1 to 9 sets state 2 but
        // clears fla; 0 sets state 3 (已到底) and clears fla.
        if (listSize >= limit) {
            mLoadMoreWrapper.setLoadState(2);
        } else if (listSize > 0 && listSize < limit) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                // The second icon opens login when there is no token, and otherwise calls
                // centre().
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given the activity's resume, pause and destroy calls, as the map SDK
        // requires.
        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_map.onPause();
    }

    @Override
    protected void onDestroy() {
        rounds.end();
        mv_map.onDestroy();
        super.onDestroy();
    }
}
