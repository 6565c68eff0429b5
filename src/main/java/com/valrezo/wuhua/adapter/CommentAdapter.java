/*
 * Shows one comment per row: a circular avatar, name, time, text, like and reply counts, and a
 * liked state on the heart icon. Taps on four areas of the row are reported through the base
 * adapter's item-child click listener for the host to handle.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    private Context context;

    public CommentAdapter(Context context, int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        // Only ids registered here reach the host's child click listener; a tap elsewhere in the
        // row is not reported as a child click.
        helper.addOnClickListener(R.id.img_thumb)
                .addOnClickListener(R.id.tv_content)
                .addOnClickListener(R.id.lly_zan)
                .addOnClickListener(R.id.lly_comment);
        GlideUtil.loadCircleImg(context,item.getAvatar(),(ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_time,item.getCreated_at())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_zan,item.getLikes())
                .setText(R.id.tv_comment,item.getComments());
        // Both branches set the state because rows are recycled; without the else, a reused row
        // would keep the previous comment's liked look.
        if (item.isHas_likes()){
            helper.getView(R.id.img_zan).setSelected(true);
        }else {
            helper.getView(R.id.img_zan).setSelected(false);
        }
    }

}
