/*
 * Publishes a post made of a region code, a title and an ordered list of content items, some of
 * which are local image files. postsCreate checks the input and resets state, then postImage walks
 * the list one index at a time. Items that need uploading go through uploadImg, whose OkHttp
 * result comes back through handler; other items are copied straight across. The fields curIndex,
 * localList and stringList carry the walk between these calls, so stringList holds one output
 * entry for each item already processed. When stringList is as long as localList, postIssuance
 * joins the entries and sends the encrypted request.
 */
package com.valrezo.wuhua.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.FileLoadBean;
import com.valrezo.wuhua.bean.PostsCreatrBean;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LocationModel;
import com.valrezo.wuhua.mvp.model.PostsCreatrModel;
import com.valrezo.wuhua.mvp.view.IPostActivity;
import com.valrezo.wuhua.utils.HttpUtil.HttpConfig;
import com.valrezo.wuhua.utils.HttpUtil.Rsa;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.StringUtil;
import com.valrezo.wuhua.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostPresenter extends BasePresenter<IPostActivity> {
    /**
     * code and title are kept from postsCreate so that postIssuance, which may run later from the
     * handler, can add them to the request.
     */
    private String code, title;
    /**
     * Index into localList of the item being processed; postsCreate resets it to 0, and each step
     * that appends to stringList advances it by one before processing the next item.
     */
    private int curIndex = 0;

    /**
     * localList holds the input items. stringList collects one result per processed item, in the
     * same order: the item itself, an uploaded file value, or "" after a failed upload. So index i
     * of stringList matches index i of localList.
     */
    private List<String> localList = new ArrayList<>(), stringList = new ArrayList<>();

    /**
     * 获取地区
     */
    public void getRegion() {
        // Asks for "area" entries whose parent is 3502. On success the typed result goes straight
        // to the view; failures and errors are ignored, so the view gets no callback then.
        BaseReq req = new BaseReq();
        req.setKey("type", "area");
        req.setKey("parent", "3502");

        DataModel.request(new LocationModel()).params(req).execute(new Callback<TypeSelectRegionBean>() {

            @Override
            public void onSuccess(String object, TypeSelectRegionBean result) {
                getView().getRegionResult(result);
            }

            @Override
            public void onFailure(String object) {


            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {


            }
        });
    }

    /**
     * 发帖
     *
     * @param code  地区code
     * @param title 标题
     * @param image 内容
     */
    public void postsCreate(String code, String title, List<String> image) {
        // These fields are set before the checks below, so they change even when a check returns
        // early.
        this.code = code;
        this.title = title;
        this.localList = image;

        // Each check shows a toast and stops before loading is shown; an empty list counts as no
        // content.
        if ("".equals(code)) {
            showToast("请选择区域");
            return;
        }

        if ("".equals(title)) {
            showToast("请填写标题");
            return;
        }

        if (image.size() == 0) {
            showToast("请填写内容");
            return;
        }

        showLoading();

        // Clearing stringList and resetting curIndex lets a second post start from the first item
        // instead of appending to the previous run's results.
        stringList.clear();
        curIndex = 0;
        postImage(localList);

    }

    /**
     * 上传图片
     *
     * @param localList 内容
     */
    public void postImage(List<String> localList) {
        // Called from postsCreate, from itself and from handler; each call processes only
        // localList[curIndex].
        this.localList = localList;

        LogUtils.e("localList==>" + localList.size());
        LogUtils.e("stringList.size==>" + stringList.size());
        LogUtils.e("curIndex==>" + curIndex);

        // Items of eight characters or fewer are never treated as files and are copied as they
        // are; for example "hello" lands in stringList unchanged.
        if (localList.get(curIndex).length() > 8) { // 判断路径

            // Only items for which StringUtil.getIndexInSymbol(item, 8) returns "/storage" are
            // uploaded. The walk then pauses until handler receives the upload result and
            // continues it.
            if ("/storage".equals(StringUtil.getIndexInSymbol(localList.get(curIndex), 8))) { // 本地图片

                uploadImg(this.localList.get(curIndex)); // 上传图片（传入本地路径）

            } else {

                // Any other long item, such as one that is already a server file value, is kept
                // unchanged.
                stringList.add(localList.get(curIndex));

                // Exactly one entry was just appended, so comparing sizes tells whether items
                // remain. With 3 items and 2 entries, curIndex moves to 2 and the last item is
                // processed; with 3 entries the post is sent.
                if (this.localList.size() > stringList.size()) {
                    curIndex += 1;
                    postImage(this.localList);
                } else {

                    LogUtils.e("上传成功222");
                    for (int i = 0; i < stringList.size(); i++) {
                        LogUtils.e("2223==>" + stringList.get(i));
                    }

                    postIssuance(stringList); // 发布
                }

            }
        } else {

            // Same step as the long-item branch: append the item, then either move to the next
            // index or publish.
            stringList.add(localList.get(curIndex));

            if (this.localList.size() > stringList.size()) {
                curIndex += 1;
                postImage(this.localList);
            } else {

                postIssuance(stringList); // 发布

                LogUtils.e("上传成功111");
                for (int i = 0; i < stringList.size(); i++) {
                    LogUtils.e("111==>" + stringList.get(i));
                }
            }


        }

    }

    /**
     * Length limit, in characters, of the plain request string; above it postIssuance encrypts the
     * string piece by piece.
     */
    int pageSize = 100;

    /**
     * 发布
     */
    public void postIssuance(List<String> stringList) {
        // Joins the entries with "★" and no leading separator. For example ["a", "", "c"] becomes
        // "a★★c", so the empty entry from a failed upload still keeps its place.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            if (i == 0) {
                buffer.append(stringList.get(i));
            } else {
                buffer.append("★" + stringList.get(i));
            }
        }

        // title and code come from the fields set in postsCreate, so this method relies on
        // postsCreate having run first.
        BaseReq req = new BaseReq();
        req.setKey("title", title);
        req.setKey("code", code);
        req.setKey("content", buffer.toString());

        LogUtils.e("发布参数==》" + req.getString().length() + "===" + req.getString());

        BaseReq rsaReq = new BaseReq();

        // Longer strings are split by StringUtil.getStrList using pageSize. Each piece is
        // encrypted with Rsa.encryptByPublic and the results are joined with commas, so pieces A,
        // B, C give enc(A),enc(B),enc(C). Shorter strings use the request's own getSecret value.
        if (req.getString().length() > pageSize) {
            List<String> stringList1 = StringUtil.getStrList(req.getString(), pageSize);
            LogUtils.e("size==>" + stringList1.size());
            String rsa = "";
            for (int i = 0; i < stringList1.size(); i++) {
                LogUtils.e("1212==>" + stringList1.get(i));

                if (i == 0) {
                    rsa = rsa + Rsa.encryptByPublic(stringList1.get(i));
                } else {
                    rsa = rsa + "," + Rsa.encryptByPublic(stringList1.get(i));
                }
            }
            rsaReq.setSecret(rsa);
            LogUtils.e("rsa==》" + rsa);

        } else {
            rsaReq.setSecret(req.getSecret());
        }

        // Success shows the server's message, hides loading and tells the view. Failure and error
        // only hide loading, so the user sees no message from this callback then.
        DataModel.request(new PostsCreatrModel()).params(rsaReq).execute(new Callback<PostsCreatrBean>() {
            @Override
            public void onSuccess(String object, PostsCreatrBean result) {
                showToast(object);
                hideLoading();
                getView().postsSuccessResult();
            }

            @Override
            public void onFailure(String object) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }


    /**
     * 上传图片
     */
    public void uploadImg(String path) {
        // Sends one file as a multipart form post: a "file" part named from "zl", the current time
        // in milliseconds and ".png", plus a "secret" part taken from a request holding type
        // "posts".
        OkHttpClient okHttpClient = new OkHttpClient();
        // 通过RequestBody.create 创建requestBody
        RequestBody fileRequestbody = RequestBody.create(MediaType.parse("image/*"), new File(path));

        MultipartBody.Builder builders = new MultipartBody.Builder().setType(MultipartBody.FORM);

        String uploadUrl = HttpConfig.BASE_URL + "common/upload";

        BaseReq req = new BaseReq();
        req.setKey("type", "posts");

        MultipartBody.Builder requestbody = builders.addFormDataPart
                // 调用addformdata 把RequestBody 添加到请求体当中 设置name 设置文件名
                ("file", "zl" + TimeUtil.getCurrentTimeMillis() + ".png", fileRequestbody)
                .addFormDataPart("secret", req.getSecret());


        final Request requests = new Request.Builder()
                .url(uploadUrl)
                .post(requestbody.build())
                .build();

        // The derived client uses a 5000 ms read timeout; a timeout reaches onFailure like any
        // other I/O error.
        OkHttpClient okHttpClients = okHttpClient.newBuilder().
                readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClients.newCall(requests);
        // OkHttp runs these callbacks on a background thread. Both outcomes are handed to handler
        // as messages, what 0 for failure and 1 with the body text, and processed on the handler's
        // thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The HTTP status is not checked here; any body, including an error page, goes to
                // handler and is judged by parsing it.
                String responseString = response.body().string();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = responseString;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so the
     * walk continues on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0: // 失败
                    showToast("图片太大，上传失败");

                    // A failed request adds "" so stringList stays aligned with localList; the
                    // walk then continues, or the post is sent without that image.
                    stringList.add("");

                    if (localList.size() > stringList.size()) {
                        curIndex += 1;
                        postImage(localList);
                    } else {

                        LogUtils.e("上传成功444");
                        for (int i = 0; i < stringList.size(); i++) {
                            LogUtils.e("333==>" + stringList.get(i));
                        }

                        postIssuance(stringList);
                    }

                    break;

                case 1: // 成功

                    LogUtils.e("图片返回==》" + msg.obj);

                    // If the body is not valid JSON, bean stays null and the failure branch below
                    // handles it.
                    FileLoadBean bean = null;
                    try {
                        bean = new Gson().fromJson((String) msg.obj, FileLoadBean.class);
                    } catch (JsonSyntaxException e) {
                        LogUtils.e("图片返回==》" + e.toString());
                    }
                    // Only a parsed bean with errno "000" counts as success; the stored entry is
                    // the file value from its result.
                    if (bean != null && "000".equals(bean.getErrno())) {

                        stringList.add(bean.getResult().getFile());

                        if (localList.size() > stringList.size()) {
                            curIndex += 1;
                            postImage(localList);
                        } else {

                            LogUtils.e("上传成功333");
                            for (int i = 0; i < stringList.size(); i++) {
                                LogUtils.e("333==>" + stringList.get(i));
                            }

                            postIssuance(stringList);
                        }

                    } else {
                        // Any other response is treated like a failed request: a toast, an empty
                        // entry to keep the order, and the walk goes on.
                        showToast("图片上传失败");

                        stringList.add("");

                        if (localList.size() > stringList.size()) {
                            curIndex += 1;
                            postImage(localList);
                        } else {

                            LogUtils.e("上传成功444");
                            for (int i = 0; i < stringList.size(); i++) {
                                LogUtils.e("333==>" + stringList.get(i));
                            }

                            postIssuance(stringList);
                        }

                    }
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

}
