/*
 * Fills one grid cell per image URL by loading it through GlideUtil.loadImage into img_thumb;
 * CommunityAdapter builds one of these for each post with two or more album images.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    /**
     * The context passed in here is the one used for the Glide loads.
     */
    public CommunityImgAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        GlideUtil.loadImage(context,item,(ImageView) helper.getView(R.id.img_thumb));

    }

}
