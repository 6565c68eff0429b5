/*
 * Binds a followed-users list: circular avatar, nickname, signature and a follow button. The
 * button is hidden on the user's own row; on other rows its look reflects whether the user is
 * already followed. Avatar and button taps go to the item-child click listener.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.MyFollowBean;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowBean.DataBean, BaseViewHolder> {

    private Context context;

    public MyFollowAdapter(Context context, int layoutResId, @Nullable List<MyFollowBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.DataBean item) {

        helper.addOnClickListener(R.id.img_thumb)
                .addOnClickListener(R.id.tv_follow);
        // Every bind writes the avatar URL to the log at error level.
        LogUtils.e("avather==>" + item.getAvatar());
        GlideUtil.loadCircleImg(context, item.getAvatar(), (ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_autograph, item.getSignature());

        // Visibility is set in both branches so a recycled self row does not leave the button
        // hidden for other users.
        if (!item.isIs_self()) {
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            // The selected state runs opposite to the follow flag: an unfollowed user gets a
            // selected, white "关注" button, and a followed user an unselected, gray "已关注" one.
            if (item.isHas_followed()) {
                helper.getView(R.id.tv_follow).setSelected(false);
                helper.setText(R.id.tv_follow, "已关注");
                ((TextView) helper.getView(R.id.tv_follow)).setTextColor(context.getResources().getColor(R.color.colorMediumGray));
            } else {
                helper.getView(R.id.tv_follow).setSelected(true);
                helper.setText(R.id.tv_follow, "关注");
                ((TextView) helper.getView(R.id.tv_follow)).setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        } else {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        }

    }

}
