/*
 * Shows a Baidu map and places a single marker at coordinates passed in the starting intent.
 * initView reads the lat and log extras and calls initMap. initMap configures the map UI and
 * starts a LocationClient that reports fixes every second to MyLocationListenner. The first fix
 * that arrives while no marker exists triggers movePoionMap, which adds the marker at the intent
 * coordinates and centres the map there; later fixes only update mLatlng. The MapView lifecycle is
 * forwarded from onResume, onPause and onDestroy, and onDestroy also stops location updates.
 */
package com.valrezo.wuhua.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

public class MapActivity extends BaseActivity
{

    @BindView(R.id.mmap)
    MapView mapView;

    private BaiduMap mBaiduMap;
    /**
     * Latitude and longitude are kept as the strings from the intent extras and parsed only when
     * the marker is placed.
     */
    private String lat;
    private String log;
    private LocationClient mLocClient;
    private LatLng mLatlng;
    /**
     * Stays null until the first marker is added; the listener checks it so the marker is placed
     * once.
     */
    private Marker locationMarker;
    private MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public int intiLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {

        if (getIntent().getExtras() != null)
        {
            lat = getIntent().getExtras().getString("lat");
            log = getIntent().getExtras().getString("log");
        }

        initMap();
    }

    private void initMap()
    {
        // 地图初始化
        mBaiduMap = mapView.getMap();

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        //实例化LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setOpenGps(true); // 打开gps

        // bd09ll asks for fixes as latitude/longitude in Baidu's own coordinate system.
        option.setCoorType("bd09ll"); // 设置坐标类型

        // Fix interval in milliseconds; the client keeps reporting once a second until stopped.
        option.setScanSpan(1000);

        option.setIsNeedAddress(false);

        option.setNeedDeviceDirect(true);

        mLocClient.setLocOption(option);

        // Runs after the listener is registered and the options are set, so the first fixes reach
        // myListener with these settings.
        mLocClient.start();

        // 隐藏缩放控件
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);//旋转开关
        uiSettings.setOverlookingGesturesEnabled(false);//禁止俯视开关

        // Hides the map view's child at index 1 only when it is an image or a zoom control, so
        // this depends on the SDK's child order.
        View child = mapView.getChildAt(1);

        if (child != null && (child instanceof ImageView || child instanceof ZoomControls))
        {
            child.setVisibility(View.INVISIBLE);
        }

    }


    private void movePoionMap()
    {
        // The strings are parsed as float before becoming LatLng doubles.
        LatLng center= new LatLng(Float.parseFloat(lat), Float.parseFloat(log));
        // The marker icon is rendered from an inflated layout rather than from an image resource.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(View.inflate(this,R.layout.view_scenic_maker,null));
        MarkerOptions overlayOptions=new MarkerOptions().position(center).title("百度地图SDK").icon(bitmap);

        locationMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);

        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres the camera on the marker at a fixed zoom of 19.
        builder.target(center);
        builder.zoom(19.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is set to null in onDestroy, so fixes arriving after destruction are dropped
            // here.
            if (location == null || mapView == null) {
                return;
            }
            mLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            LogUtils.e("lat==>"+location.getLatitude());
            LogUtils.e("log==>"+location.getLongitude());
            // Only the first fix places the marker; after that locationMarker is non-null.
            if (locationMarker == null)
            {
               movePoionMap();

            }
        }
    }


    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume()
    {
        // The MapView must receive the activity's lifecycle calls to manage its own rendering.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Stops fix delivery before the map view is destroyed and nulled.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void initData()
    {

    }


}
