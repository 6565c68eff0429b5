/*
 * Shows the page whose address arrives in the "url" intent extra, with JavaScript and DOM storage
 * turned on. A plain WebViewClient keeps links inside the WebView. The back key steps back through
 * the page history before it closes the screen.
 */
package com.valrezo.wuhua.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;

//网页
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int intiLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
