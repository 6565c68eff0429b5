/*
 * Plugs Glide into the banner library: each banner path arrives as an Object, is cast to String
 * and passed with the view to GlideUtil.loadBannerImage.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        GlideUtil.loadBannerImage(context, (String) path,imageView);
    }

}
