/*
 * Process-wide entry point. On creation it records itself for getMyApplication and restores a
 * saved login into static session fields. It then starts a Baidu location client that stores each
 * fix through SPUtils under latitude and longitude.
 */
package com.valrezo.wuhua.base;

import android.app.Application;

import com.valrezo.wuhua.bean.SystemBean;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.utils.SPUtils;
import com.valrezo.wuhua.utils.UserUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MyApplication extends Application {
    private static MyApplication myApplication;

    /**
     * Static session state; userBean, AUTH and UUID remain null when no saved login is found, so
     * readers must handle the signed-out case.
     */
    public static UserBean userBean;
    public static String AUTH;
    public static String UUID;
    public static SystemBean systemBean;

    private LocationClient mLocClient;

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getMyApplication returns a non-null instance for anything that runs later,
        // including the static path in ConstantsMyself.
        myApplication = this;

        // 恢复已保存的登录
        UserBean bean = UserUtil.getUserBean(this);
        if (bean != null) {
            userBean = bean;
            // Once a saved bean exists, its getData() is dereferenced without a null check.
            UUID = bean.getData().getUuid();
            AUTH = bean.getData().getAuth();
        }

        initLocation();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                // Coordinates are stored as decimal strings, e.g. a latitude of 30.5 is saved as
                // "30.5".
                SPUtils.setString(MyApplication.this, "latitude", location.getLatitude() + "");
                SPUtils.setString(MyApplication.this, "longitude", location.getLongitude() + "");
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks the client for Baidu BD-09 latitude and longitude, so the stored values are
        // in that coordinate system.
        option.setCoorType("bd09ll");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
}
