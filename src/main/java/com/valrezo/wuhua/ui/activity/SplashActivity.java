/*
 * Splash screen that decides where the app opens. Below API 23 it asks the presenter for the
 * redirect at once. On newer systems it first makes sure every permission in its list is granted,
 * requesting them through EasyPermissions if needed. The presenter answers in intentType, which
 * after a one-second timer opens MainActivity or a WebViewActivity and finishes the splash.
 */
package com.valrezo.wuhua.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.SystemBean;
import com.valrezo.wuhua.mvp.presenter.SplashPersenter;
import com.valrezo.wuhua.mvp.view.ISplashActivity;
import com.valrezo.wuhua.utils.UserUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements ISplashActivity {


    /**
     * Request code that links the permission request to its case in onRequestPermissionsResult.
     */
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    @BindView(R.id.img_splash)
    ImageView imgSplash;

    /**
     * onResume acts only when this is 1.
     */
    private int loginstate = 0;
    /**
     * Runtime permission requests apply from API 23 on, so initData branches on this.
     */
    private int sysSdkVersion = Build.VERSION.SDK_INT;
    private SplashPersenter persenter;

    /**
     * Holds storage, phone state, camera, coarse and fine location and call permissions; each one
     * must be granted for the check to pass.
     */
    private static final String[] LOCATION_AND_CONTACTS =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE


            };


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }


    @Override
    public void initData() {
        persenter = new SplashPersenter();
        persenter.attachView(this);

        // Below API 23 permissions are granted at install time, so the redirect is requested
        // straight away.
        if (sysSdkVersion < 23) {
            startMain();
        } else {
            locationAndContactsTask();
        }

    }


    @SuppressLint("CheckResult")
    private void startMain() {
        persenter.getRedirect();
    }

    @SuppressLint("CheckResult")
    @Override
    public void intentType(final SystemBean bean) {

        // The state is compared as the string "2"; any other value opens the web view with the
        // server's link.
        if (bean.getData().getState().equals("2")) {
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            // Launch extras are passed on to MainActivity so it receives the data
                            // the splash was started with.
                            Bundle extras = getIntent().getExtras();
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                            startActivity(intent);
                            finish();
                        }
                    });

        } else {
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                            intent.putExtra("url", bean.getData().getLink());
                            startActivity(intent);
                            finish();
                        }
                    });

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // When loginstate is 1, a resume opens MainActivity with the launch extras if the user is
        // logged in, and otherwise just closes.
        if (loginstate == 1) {
//            判断一下是否登录，如果登录直接到主页
            if (UserUtil.isLogin(this)) {
                Intent intent = new Intent(this, MainActivity.class);
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }

    }

    public void locationAndContactsTask() {
        // All permissions in the list must already be granted to skip the request.
        if (hasLocationAndContactsPermissions()) {
            // Have permissions, do the thing!
            startMain();
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(this, getString(R.string.rationale),
                    RC_LOCATION_CONTACTS_PERM, LOCATION_AND_CONTACTS);
        }
    }

    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RC_LOCATION_CONTACTS_PERM:
                // Any non-empty result moves on to the redirect, whether or not the permissions
                // were granted.
                if (grantResults.length > 0) {
                    startMain();
                }
        }
    }
}
