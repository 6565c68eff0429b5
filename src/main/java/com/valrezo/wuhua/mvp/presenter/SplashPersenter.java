/*
 * Decides where the splash screen goes next. getRedirect fetches JSON from a URL built from the
 * "WEBURL" meta-data plus the package name, and the result reaches handler as a message. If the
 * answer allows it and the stored "is_wap" flag is "1", the app opens WebViewActivity with the
 * returned address and closes the splash. Every other case, including network and parse errors,
 * calls intentType, which asks the server for system settings and passes them to the view.
 */
package com.valrezo.wuhua.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.SystemBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.SystemModel;
import com.valrezo.wuhua.mvp.view.ISplashActivity;
import com.valrezo.wuhua.ui.activity.WebViewActivity;
import com.valrezo.wuhua.utils.AppUtils;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPersenter extends BasePresenter<ISplashActivity> {

    /**
     * Holds the stored "is_wap" value, read while handling a successful response.
     */
    private String rflag = "";

    public void getRedirect() {

        // The meta-data value is used as a prefix and the package name is appended directly, with
        // no separator added.
        String url = AppUtils.getMetaData(getView().getContext(), "WEBURL") + getView().getContext().getPackageName();
        LogUtils.e("url31==>" + url);
        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newCall(new Request.Builder()
                .url(url)
                .get()
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = responseString;
                        handler.sendMessage(msg);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 失败
                    // 请求类型
                    intentType();
                    break;

                case 1: // 成功

                    try {
                        JSONObject jsonOBJ = new JSONObject((String) msg.obj);
                        LogUtils.e("url31==>" + msg.obj + "");
                        // A missing errno gives "" from optString, which fails this check and
                        // falls back to intentType.
                        if (jsonOBJ.optString("errno").equals("000")) {

                            // If "result" is missing, optString returns "" and new JSONObject("")
                            // throws JSONException; the catch below then calls intentType.
                            JSONObject result = new JSONObject(jsonOBJ.optString("result"));
                            if (result instanceof JSONObject) {

                                // The flag is only ever written as "1" and never cleared here.
                                // Once stored, later launches that get errno "000" still open the
                                // web view, even if is_wap is no longer 1.
                                if (result.optInt("is_wap") == 1) {
                                    SPUtils.setString(getView().getContext(), "is_wap", "1");
                                }

                                rflag = SPUtils.getString(getView().getContext(), "is_wap");
                                if (rflag.equals("1")) {
                                    String wap = result.optString("wap");

                                    // The splash activity is finished after the web view starts,
                                    // so pressing back does not return to it.
                                    Intent intent = new Intent(getView().getContext(), WebViewActivity.class);
                                    intent.putExtra("url", wap);
                                    getView().getContext().startActivity(intent);
                                    ((Activity) getView().getContext()).finish();
                                } else {
                                    // 请求类型
                                    intentType();
                                }

                            } else {
                                // 请求类型
                                intentType();
                            }

                        } else {
                            // 请求类型
                            intentType();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        intentType();
                    }

                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * 获取跳转方式
     */
    public void intentType() {
        // Sends the package name with type "2". On success the result is stored in the app-wide
        // MyApplication.systemBean before the view gets it.
        BaseReq req = new BaseReq();
        req.setKey("package", getView().getContext().getPackageName());
        req.setKey("type", "2");

        DataModel.request(new SystemModel()).params(req).execute(new Callback<SystemBean>() {
            @Override
            public void onSuccess(String object, SystemBean result) {
                MyApplication.systemBean = result;
                getView().intentType(result);
            }

            // On failure or error only loading is hidden; the view receives no intentType call.
            @Override
            public void onFailure(String object) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }
        });
    }

}
