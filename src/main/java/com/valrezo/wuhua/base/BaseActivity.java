/*
 * Base for screens that also serve as a BaseView. onCreate sets the subclass layout, binds
 * ButterKnife views and optionally registers with the default EventBus, then runs initView before
 * initData. Subclasses supply only the layout id, the EventBus choice and the two init steps.
 * Toasts and a lazily created loading dialog are provided here.
 */
package com.valrezo.wuhua.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private ProgressDialog loadingDialog;

    public abstract int intiLayout();

    protected abstract boolean isBindEventBus();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView so subclasses can use the bound fields there.
        ButterKnife.bind(this);
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isBindEventBus is asked again here, so it must give the same answer as in onCreate or
        // register and unregister fall out of step.
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
