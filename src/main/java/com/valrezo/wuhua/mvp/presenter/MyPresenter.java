/*
 * Handles the profile screen: it changes profile fields, uploads a new avatar image and reloads
 * the signed-in user's record. uploadImg posts the image with OkHttp on a worker thread and passes
 * the outcome through the handler. On a success code the handler calls editInfo with only the
 * returned file as the avatar. editInfo sends just the non-empty fields and, on success, calls
 * getInfo, which stores the fresh user through UserUtil and tells the view via editInfoResult. The
 * loading indicator shown in editInfo is hidden by whichever callback ends that chain.
 */
package com.valrezo.wuhua.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.EditInfoBean;
import com.valrezo.wuhua.bean.FileLoadBean;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.EditInfoModel;
import com.valrezo.wuhua.mvp.model.MyInfoModel;
import com.valrezo.wuhua.mvp.view.IMyFragment;
import com.valrezo.wuhua.utils.HttpUtil.HttpConfig;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.TimeUtil;
import com.valrezo.wuhua.utils.UserUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyPresenter extends BasePresenter<IMyFragment> {

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter. uploadImg's OkHttp callbacks run on a worker thread and reach the UI
     * only through this handler: what 0 means the call failed, and what 1 carries the raw response
     * body as a String.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast("图片上传失败");
                    break;
                case 1:
                    LogUtils.e("图片返回==》" + msg.obj);
                    FileLoadBean fileLoadBean = null;
                    // A malformed body leaves fileLoadBean null, which the check below treats the
                    // same as a failed upload.
                    try {
                        fileLoadBean = new Gson().fromJson((String) msg.obj, FileLoadBean.class);
                    } catch (JsonSyntaxException e) {
                        LogUtils.e("图片返回==》" + e.toString());
                    }
                    // Only errno "000" counts as success; passing empty strings for the other four
                    // arguments makes editInfo send the avatar key alone.
                    if (fileLoadBean != null && "000".equals(fileLoadBean.getErrno())) {
                        editInfo("", "", fileLoadBean.getResult().getFile(), "", "");
                    } else {
                        showToast("图片上传失败");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * An empty string means leave that field unchanged, so it is not added to the request. A null
     * argument is not equal to "" and is passed on to setKey.
     */
    public void editInfo(String nickname, String gender, String avatar, String birth, String signature) {
        BaseReq baseReq = new BaseReq();
        if (!"".equals(nickname)) {
            baseReq.setKey("nickname", nickname);
        }
        if (!"".equals(gender)) {
            baseReq.setKey("gender", gender);
        }
        if (!"".equals(avatar)) {
            baseReq.setKey("avatar", avatar);
        }
        if (!"".equals(birth)) {
            baseReq.setKey("birth", birth);
        }
        if (!"".equals(signature)) {
            baseReq.setKey("signature", signature);
        }
        // On success the indicator stays up, because getInfo is chained next and hides it in its
        // own callbacks; only onFailure here hides it directly.
        showLoading();
        if (isViewAttached()) {
            if (baseReq != null) {
                DataModel.request(new EditInfoModel()).params(baseReq, false)
                        .execute(new Callback<EditInfoBean>() {
                            @Override
                            public void onSuccess(String msg, final EditInfoBean result) {
                                showToast(msg);
                                getInfo();
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideLoading();
                                showToast(msg);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError() {
                                // Errors reuse the failure path, so they also hide the loading
                                // indicator and show a generic request-failed message.
                                onFailure("请求失败");
                            }
                        });
            }
        }
    }

    public void uploadImg(String imagePath) {
        // This client only serves as a base: newBuilder below copies it with a 5000 ms read
        // timeout, and the copy makes the call.
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        File file = new File(imagePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("type", "avatar");
        // The file part gets a generated name, for example zl123.png when getCurrentTimeMillis
        // returns 123. The secret part is taken from baseReq after its type key has been set.
        multipartBuilder
                .addFormDataPart("file", "zl" + TimeUtil.getCurrentTimeMillis() + ".png", body)
                .addFormDataPart("secret", baseReq.getSecret());

        Request request = new Request.Builder()
                .url(HttpConfig.BASE_URL + "common/upload")
                .post(multipartBuilder.build())
                .build();
        okHttpClient = okHttpClient.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread and handed over as a String; the
                // handler parses it on its own thread.
                String res = response.body().string();
                Message message = new Message();
                message.what = 1;
                message.obj = res;
                handler.sendMessage(message);
            }
        });
    }

    public void getInfo() {
        // When no user is logged in, nothing is requested and no callback runs.
        if (UserUtil.isLogin(getView().getContext())) {
            BaseReq baseReq = new BaseReq();
            baseReq.setKey("uuid", MyApplication.UUID);
            if (baseReq != null) {
                DataModel.request(new MyInfoModel()).params(baseReq, false)
                        .execute(new Callback<UserBean>() {
                            @Override
                            public void onSuccess(String msg, final UserBean result) {
                                hideLoading();
                                // The fetched user replaces the stored record before the view is
                                // told, so editInfoResult can read the updated data.
                                UserUtil.loginSuccess(getView().getContext(), result);
                                getView().editInfoResult();
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideLoading();
                                showToast(msg);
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
    }
}
