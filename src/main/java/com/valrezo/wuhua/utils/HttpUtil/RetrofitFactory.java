/*
 * Creates, once per process, the Retrofit-backed APIFunction through which the app calls its
 * backend. The first getInstence call loads the holder class, and its initializer runs the private
 * constructor. The constructor builds an OkHttp client with a disk cache, the shared timeout and a
 * logging interceptor. It then adds a lenient Gson converter and an RxJava2 call adapter, and
 * stores the generated APIFunction, which API() returns.
 */
package com.valrezo.wuhua.utils.HttpUtil;

import com.valrezo.wuhua.APIFunction;
import com.valrezo.wuhua.base.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Written only by the constructor, so it stays null until getInstence has created the single
     * instance.
     */
    private static APIFunction mAPIFunction;

    public static RetrofitFactory getInstence(){
        //单例
        return SingletonHolder.sInstance;
    }

    /**
     * Holder idiom: the JVM initializes this class on first access, lazily and with thread-safe
     * class initialization, so the constructor runs at most once.
     */
    private static class SingletonHolder{
        private static final RetrofitFactory sInstance = new RetrofitFactory();
    }

    private RetrofitFactory() {
        //配置缓存路径
        Cache cache = new Cache(MyApplication.getMyApplication().getCacheDir(), 10 * 1024 * 1024);
        //配置okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.HTTP_TIME,TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.HTTP_TIME,TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME,TimeUnit.MILLISECONDS)
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .cache(cache)
                .build();

        //配置gson
        Gson gsonBuilder = new GsonBuilder()
                .setLenient()//宽容模式
                .create();

        // Retrofit requires the base URL to end with a slash, and the default BASE_URL does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        //创建 网络请求接口 实例
        mAPIFunction = retrofit.create(APIFunction.class);
    }

    public APIFunction API(){
        return mAPIFunction;
    }


}
