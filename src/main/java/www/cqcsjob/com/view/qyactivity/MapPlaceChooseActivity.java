package www.cqcsjob.com.view.qyactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.map.PoiItemAdapter;
import www.cqcsjob.com.map.Utils;
import www.cqcsjob.com.view.AllInfo;

/**
 * 地图选点: the map opens at the device's last known location (else the site's map centre, else
 * 0,0) and lists the places there; a search lists the places of an address. Tapping a place
 * moves the map to it; its 选择 button returns it to the caller with result code 2 and the extras
 * latitude, longitude (double), map_zoom (float) and address (String).
 */
public class MapPlaceChooseActivity extends BaseActivity implements AllInfo {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private MapView mv_map;
    private BaiduMap mBaiduMap;
    private EditText et_search;
    private TextView tv_search;
    private RecyclerView rcv_poi;
    private PoiItemAdapter adapter;
    private List<PoiInfo> poiInfos = new ArrayList<>();
    /**
     * Where each listed place lies, index for index with poiInfos.
     */
    private List<LatLng> poiLocations = new ArrayList<>();
    /**
     * The map's centre, and the centre whose places are listed.
     */
    private LatLng mCenter;
    private LatLng mGeoCenter;
    private float mZoom = 18;
    /**
     * The text that was searched for; a place of its own when no place is found for it.
     */
    private String keyword = "";

    /**
     * Receives the places the geocoder found, from whatever thread (obj: Object[]{List<PoiInfo>,
     * List<LatLng>}).
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Object[] found = (Object[]) msg.obj;
            poiInfos = (List<PoiInfo>) found[0];
            poiLocations = (List<LatLng>) found[1];
            adapter.updateData("", poiInfos);
            return false;
        }
    });

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_mapplacechoose);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
        locate();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("选择地址");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        mv_map = (MapView) findViewById(R.id.mv_map);
        mv_map.showZoomControls(false);   //隐藏缩放控件
        mBaiduMap = mv_map.getMap();
        // The pin stays at the centre of the map, which moves under it.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                createCenterMarker();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        rcv_poi = (RecyclerView) findViewById(R.id.rcv_poi);
        rcv_poi.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiItemAdapter("", poiInfos);
        rcv_poi.setAdapter(adapter);
        adapter.setOnItemClickListener(new PoiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int item) {
                // Moving to a listed place keeps the list.
                mCenter = poiLocations.get(item);
                mGeoCenter = mCenter;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenter, mZoom));
            }

            @Override
            public void addressClick(View view, int item) {
                PoiInfo poiInfo = poiInfos.get(item);
                LatLng location = poiLocations.get(item);
                Intent intent = new Intent();
                intent.putExtra("latitude", location.latitude);
                intent.putExtra("longitude", location.longitude);
                intent.putExtra("map_zoom", mZoom);
                // The caller shows it in its (editable) detailed-address field.
                intent.putExtra("address", poiInfo.getAddress() != null ? poiInfo.getAddress() : "");
                setResult(2, intent);
                finish();
            }
        });
    }

    //添加地图中心
    private void createCenterMarker() {
        Projection projection = mBaiduMap.getProjection();
        if (projection == null || mCenter == null) {
            return;
        }
        Point point = projection.toScreenLocation(mCenter);
        BitmapDescriptor mMarkerImg = BitmapDescriptorFactory.fromResource(R.mipmap.water_drop);
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(mCenter)
                .icon(mMarkerImg)
                .fixedScreenPosition(point));
        mMarkerImg.recycle();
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
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                // The callers only check the app op; without the permission the site's centre
                // is used.
                e.printStackTrace();
            }
        }
        if (best != null) {
            setCenter(new LatLng(best.getLatitude(), best.getLongitude()));
        } else {
            new GetAllInfo().getcredentials(this, this, BaseUrl, sp);
        }
    }

    @Override
    public void getInfo(AllInfoGet get) {
        try {
            mZoom = Float.parseFloat(get.getMap_zoom());
        } catch (Exception e) {
            // no zoom in the config: keep the street level
        }
        // Empty or unreadable coordinates give 0, as the job fair map does.
        setCenter(new LatLng(parse(get.getMap_lat()), parse(get.getMap_lng())));
    }

    private static double parse(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setCenter(LatLng center) {
        mCenter = center;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenter, mZoom)); //设置地图中心点以及缩放级别
        createCenterMarker();
        reverseGeoCode(mCenter);
    }

    /**
     * Lists the places at the centre, the centre's own address first; the same centre is not
     * looked up twice.
     */
    private void reverseGeoCode(LatLng center) {
        if (mGeoCenter != null && Utils.isLatlngEqual(mGeoCenter, center)) {
            return;
        }
        mGeoCenter = center;
        geocode(null, center, "当前位置");
    }

    /**
     * Lists the places of the searched address.
     */
    private void search() {
        keyword = et_search.getText().toString().trim();
        if (keyword.isEmpty()) {
            shoTost("请输入地址");
            return;
        }
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        geocode(keyword, mCenter != null ? mCenter : new LatLng(0, 0), keyword);
    }

    /**
     * Asks the device's geocoder for the places of the address (or, with none, at the centre)
     * without holding up the screen; found() gets the answer.
     */
    private void geocode(final String address, final LatLng center, final String name) {
        if (!Geocoder.isPresent()) {
            found(null, center, name);
            return;
        }
        final Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    found(addresses, center, name);
                }

                @Override
                public void onError(String errorMessage) {
                    found(null, center, name);
                }
            };
            if (address == null) {
                geocoder.getFromLocation(center.latitude, center.longitude, 10, listener);
            } else {
                geocoder.getFromLocationName(address, 10, listener);
            }
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = address == null
                            ? geocoder.getFromLocation(center.latitude, center.longitude, 10)
                            : geocoder.getFromLocationName(address, 10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                found(addresses, center, name);
            }
        }.start();
    }

    /**
     * Sends the places to the handler. When the geocoder finds none, the one place is the map's
     * centre under the given name, with the searched text (if any) as its address.
     */
    private void found(List<Address> addresses, LatLng center, String name) {
        List<PoiInfo> infos = new ArrayList<>();
        List<LatLng> locations = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                if (!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                PoiInfo info = new PoiInfo();
                String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
                info.setName(address.getFeatureName() != null ? address.getFeatureName() : line);
                info.setAddress(line);
                infos.add(info);
                locations.add(new LatLng(address.getLatitude(), address.getLongitude()));
            }
        }
        if (infos.isEmpty()) {
            PoiInfo info = new PoiInfo();
            info.setName(name);
            info.setAddress(keyword);
            infos.add(info);
            locations.add(center);
        }
        handler.sendMessage(Message.obtain(handler, 1, new Object[]{infos, locations}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_map.onPause();
    }

    @Override
    protected void onDestroy() {
        mv_map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }
}
