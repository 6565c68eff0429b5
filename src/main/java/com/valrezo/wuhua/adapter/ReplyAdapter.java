/*
 * Binds comment replies, showing a circular avatar, nickname, time, like count and content, and
 * setting the like icon's selected state from has_likes. Taps on the avatar, the like area and the
 * reply button are registered so the owner's item-child listener can act on them. The member_id
 * passed in decides whether the content gets a "回复name:" prefix.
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

public class ReplyAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {
    /**
     * Compared with each item's replay_id on every bind, so it must be non-null.
     */
    private String member_id;//如果本人回复则没有回复
    private Context context;

    public ReplyAdapter(Context context, String member_id,int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.member_id = member_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        helper.addOnClickListener(R.id.img_thumb)
                .addOnClickListener(R.id.lly_zan)
                .addOnClickListener(R.id.tv_reply);

        // The avatar is loaded as a circle through GlideUtil with the context held by the adapter.
        GlideUtil.loadCircleImg(context, item.getAvatar(), ((ImageView) helper.getView(R.id.img_thumb)));
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_zan, item.getLikes());
        //隐藏回复人
        if (!member_id.equals(item.getReplay_id())) {
            // When replay_id differs from member_id, the text is built as "回复" + higher + ":" +
            // content; for example, higher "A" and content "ok" give "回复A:ok". When they match,
            // the content is shown alone.
            helper.setText(R.id.tv_content, "回复" +item.getHigher() + ":" + item.getContent());
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }

        // The selected state is set in both branches so a recycled row does not keep the like
        // state of another comment.
        if (item.isHas_likes()) {
            helper.getView(R.id.img_zan).setSelected(true);
        } else {
            helper.getView(R.id.img_zan).setSelected(false);
        }

    }
}
