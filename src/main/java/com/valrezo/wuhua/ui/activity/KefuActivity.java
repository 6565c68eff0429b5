/*
 * Contact-support screen: it sets its title and handles three taps, going back, opening a chat app
 * through a deep link built from the QQ number in MyApplication.systemBean, or copying the WeChat
 * id to the clipboard.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.base.MyApplication;

public class KefuActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int intiLayout() {
        return R.layout.activity_kefu;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("联系客服");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.img_left, R.id.rly_qq, R.id.rly_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_qq:
                // The catch covers the case where no app can open the link, and any other
                // exception, such as a missing systemBean, and shows a toast instead of crashing.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + MyApplication.systemBean.getData().getQq() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                } catch (Exception e) {
                    Toast.makeText(this, "我的妈呀！你居然没装QQ！", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rly_weixin:
                // Replaces the clipboard contents with the id as plain text, then confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("lable", MyApplication.systemBean.getData().getWechat());
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                break;
        }
    }
}
