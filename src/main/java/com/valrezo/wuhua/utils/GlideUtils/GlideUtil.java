/*
 * Static helpers that load an image path or URL into an ImageView through Glide, each with its own
 * mix of crop mode, placeholder, disk caching and shape transform. Every method builds new request
 * options, stores them in the shared static field, then applies them to a request tied to the
 * given Context through Glide.with. The field therefore only ever holds the options of the most
 * recent call.
 */
package com.valrezo.wuhua.utils.GlideUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Describe： img其类效果封装类
 */

public class GlideUtil {
    /**
     * Each loader replaces this before any request uses it, so its initial empty options are never
     * applied.
     */
    static RequestOptions options = new RequestOptions();
    /**
     * 加载普通img
     *
     * @param path
     * @param img
     */
    @SuppressLint("CheckResult")
    public static void loadImage(Context context, String path, ImageView img){
        // DiskCacheStrategy.DATA keeps the original fetched bytes on disk, not the cropped result,
        // so a later load of the same path can skip the network.
        options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.mipmap.icon_img_default);
        Glide.with(context).load(path).apply(options).into(img);
    }

    /**
     * 加载占位的img
     *
     * @param context
     * @param img
     */
    public static void loadImagePlaceholder(Context context, ImageView img, int placeholder) {
        options = new RequestOptions().placeholder(placeholder).centerCrop();
        // asBitmap makes Glide decode to a single still bitmap, so an animated source shows one
        // frame.
        Glide.with(context)
                .asBitmap()
                .load("")
                .apply(options)
                .into(img);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param img
     */
    public static void loadImagePlaceholder(Context context, String path, ImageView img, int placeholder) {
        options = new RequestOptions().placeholder(placeholder).centerCrop();
        // The caller picks the placeholder resource, unlike loadBannerImage, which always uses the
        // default icon.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(img);
    }


    /**
     * 加载轮播图img
     *
     * @param path
     * @param img
     */
    public static void loadBannerImage(Context context, String path, ImageView img) {
        options = new RequestOptions().placeholder(R.mipmap.icon_img_default).centerCrop();
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(img);
    }

    @SuppressLint("CheckResult")
    public static void loadRoundImage(Context context, String path, ImageView image){
        // transforms runs CenterCrop before GlideRoundTransform, so the corners are rounded after
        // the image has filled the view; skipMemoryCache(true) makes each call decode the image
        // again instead of reusing a cached bitmap.
        options = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_img_default)
                .skipMemoryCache(true).transforms(new CenterCrop(), new GlideRoundTransform(context));
        Glide.with(context).asBitmap().load(path).apply(options).into(image);
    }

    @SuppressLint("CheckResult")
    public static void loadCircleImg(Context context, String path, ImageView image){
        // circleCrop is the last transformation set, so it replaces the earlier centerCrop and the
        // image is drawn as a circle.
        options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.mipmap.icon_img_default).circleCrop();
        Glide.with(context).asBitmap().load(path).apply(options).into(image);
    }

    @SuppressLint("CheckResult")
    public static void loadCircleThumb(Context context, String path, ImageView image){
        // Same as loadCircleImg but with no placeholder, so the view shows nothing until the image
        // arrives.
        options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop();
        Glide.with(context).asBitmap().load(path).apply(options).into(image);
    }

    /**
     * 加载大图img
     *
     * @param context
     * @param path
     * @param img
     */
    public static void loadBigImg(Context context, String path, ImageView img) {
        // fitCenter scales the whole image to fit inside the view without cutting edges, where the
        // other helpers crop with centerCrop.
        options = new RequestOptions().placeholder(R.mipmap.icon_img_default).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(img);
    }
}
