/*
 * Binds each venue in a list, showing the first album image, name, opening hours, phone number, a
 * distance string and a read-only star rating. The distance comes from Util.getDistance using the
 * item's longitude and latitude. Only lly_click is registered for taps.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.Util;
import com.valrezo.wuhua.wrideg.StarBar;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// 马上预约列表adapter
public class SubLaunchAdapter extends BaseQuickAdapter<HomePageBean.DataBean, BaseViewHolder> {
    /**
     * Used both for the distance lookup and for image loading.
     */
    private Context context;

    public SubLaunchAdapter(Context context, int layoutResId, @Nullable List<HomePageBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.DataBean item) {
        // Longitude and latitude arrive as strings and are passed longitude first;
        // Double.parseDouble throws on null or non-numeric text, so both must hold numbers such as
        // "116.4".
        String distano=Util.getDistance(context,Double.parseDouble(item.getLongitude()),Double.parseDouble(item.getLatitude()));


        helper.addOnClickListener(R.id.lly_click);
        // Only the first album entry is shown; a null or empty album goes to the else branch.
        if (item.getAlbum() != null && item.getAlbum().size() > 0) {
            GlideUtil.loadImage(context, item.getAlbum().get(0), ((ImageView) helper.getView(R.id.img_thumb)));
        } else {
            // Clearing cancels any pending Glide load and removes the image from a recycled row,
            // so a venue without photos does not show another venue's picture.
            Glide.with(context).clear((ImageView) helper.getView(R.id.img_thumb));
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time,"营业时间："+item.getOpen_time())
                .setText(R.id.tv_tel,"联系电话："+item.getTel())
                .setText(R.id.tv_distance,distano);
        ((StarBar) helper.getView(R.id.starBar)).setIsOnTouch(false);
        ((StarBar) helper.getView(R.id.starBar)).setStarMark(Float.parseFloat(item.getStarts()));

    }
}
