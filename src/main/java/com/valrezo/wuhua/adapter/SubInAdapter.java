/*
 * Shows each reserved person as a circular avatar, loaded through GlideUtil, with the nickname
 * beside it. No view in the row is registered for clicks.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.SubDetailNumBean;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 马上预约底部RecylerView加载预约人员adapter
 */
public class SubInAdapter extends BaseQuickAdapter<SubDetailNumBean.DataBean, BaseViewHolder> {
    /**
     * Held for the adapter's life and passed to GlideUtil on every bind.
     */
    private Context context;

    public SubInAdapter(Context context, int layoutResId, @Nullable List<SubDetailNumBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubDetailNumBean.DataBean item) {
        // The avatar is loaded as a circle, and the nickname is set as given.
        GlideUtil.loadCircleImg(context, item.getAvatar(), ((ImageView) helper.getView(R.id.img_thumb)));
        helper.setText(R.id.tv_name, item.getNickname());

    }
}
