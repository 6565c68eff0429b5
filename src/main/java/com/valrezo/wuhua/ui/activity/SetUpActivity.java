/*
 * Settings screen that shows the cache size and the installed version, and shows the logout row
 * only when the user is logged in. One click handler covers back, about, version check, cache
 * clearing and logout. Logout goes through the presenter, which calls onLogout; that posts a
 * LoginSuccessEvent on EventBus and hides the logout row.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.SystemBean;
import com.valrezo.wuhua.event.LoginSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.SetUpPresenter;
import com.valrezo.wuhua.mvp.view.ISetUpActivity;
import com.valrezo.wuhua.utils.DataCleanManager;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.UpdataAppUtil.APKVersionCodeUtils;
import com.valrezo.wuhua.utils.UpdataAppUtil.DownLoadUtils;
import com.valrezo.wuhua.utils.UserUtil;
import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SetUpActivity extends BaseActivity implements ISetUpActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switchbtn)
    SwitchButton switchbtn;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rly_login_out)
    RelativeLayout rlyLoginOut;

    private SetUpPresenter presenter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");

        presenter = new SetUpPresenter();
        presenter.attachView(this);

        // The cache size label is read once, when the screen opens.
        tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        tvVersion.setText("当前版本" + APKVersionCodeUtils.getVerName(this));
        if (UserUtil.isLogin(this)) {
            rlyLoginOut.setVisibility(View.VISIBLE);
        } else {
            rlyLoginOut.setVisibility(View.GONE);
        }

        // The switch always starts checked, and its listener only logs the new state.
        switchbtn.setChecked(true);
        switchbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtils.e("isChecked==>" + isChecked);

            }
        });

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_setup;

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.img_left, R.id.rly_abount, R.id.rly_version, R.id.rly_cache, R.id.rly_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_abount:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rly_version:
                // Relies on MyApplication.systemBean having already been loaded with the server's
                // system data.
                SystemBean.DataBean system = MyApplication.systemBean.getData();
                // Exact string equality: any difference from the installed version name starts a
                // download, and version "1.2" is saved as "wuhua1.2.apk".
                if (system.getVersion().equals(APKVersionCodeUtils.getVerName(this))) {
                    showToast("已是最新版本");
                } else {
                    DownLoadUtils.getInstance().init(this);
                    DownLoadUtils.getInstance().downLoadNewApk(system.getDownload(), "wuhua" + system.getVersion() + ".apk");
                }
                break;
            case R.id.rly_cache:
                try {
                    // Glide's disk cache is cleared on a new thread when called from the main
                    // thread, and its memory cache is cleared on the main thread; off the main
                    // thread the disk cache is cleared inline.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(SetUpActivity.this).clearDiskCache();
                            }
                        }).start();
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            Glide.get(SetUpActivity.this).clearMemory();
                        }
                    } else {
                        Glide.get(SetUpActivity.this).clearDiskCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The internal cache is cleared and the label set to "0K" at once, without waiting
                // for the background disk clear to finish.
                DataCleanManager.cleanInternalCache(this);
                showToast("清理缓存成功");
                tvCache.setText("0K");
                break;
            case R.id.rly_login_out:
                // The row is hidden later, in onLogout, once the presenter reports the logout.
                presenter.setLogout();

                break;
        }
    }

    @Override
    public void onLogout() {
        // Subscribers to LoginSuccessEvent on the default bus are notified on logout as well as on
        // login.
        EventBus.getDefault().post(new LoginSuccessEvent());
        rlyLoginOut.setVisibility(View.GONE);
    }
}
