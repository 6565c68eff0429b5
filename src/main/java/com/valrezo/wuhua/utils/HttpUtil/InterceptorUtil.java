/*
 * Builds an OkHttp interceptor that logs each request's method and URL, then the response code and
 * body, through LogUtils.
 */
package com.valrezo.wuhua.utils.HttpUtil;

import com.valrezo.wuhua.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorUtil {

    // 日志拦截器
    public static Interceptor LogInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                LogUtils.e("request==>" + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                // peekBody copies at most 1 MiB without consuming the body, so later readers still
                // get the whole response.
                LogUtils.e("response==>" + response.code() + " " + response.peekBody(1024 * 1024).string());
                return response;
            }
        };
    }
}
