/*
 * Shows the about screen with the app's version name and a back button that finishes it. It opts
 * out of event bus registration and loads no data.
 */
package com.valrezo.wuhua.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.utils.UpdataAppUtil.APKVersionCodeUtils;

//关于我们
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int intiLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("关于我们");
        // Version text comes from APKVersionCodeUtils.getVerName, read during view setup, so it
        // reflects the installed package.
        tvVersion.setText("当前版本" + APKVersionCodeUtils.getVerName(this));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
