/*
 * Binds feed posts: author avatar, name, time, title, like and comment counts, like and collect
 * states, and an album area whose layout depends on how many images there are. Albums of two or
 * more images get a nested three-column grid backed by a fresh CommunityImgAdapter. Touches
 * released on that grid become clicks on the post's layout_community view, so the host's
 * item-child click listener sees them as taps on the post itself.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<CommunityBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Overwritten on every bind of a multi-image row, so it refers only to the adapter of the most
     * recently bound grid.
     */
    private CommunityImgAdapter communityImgAdapter;

    public CommunityAdapter(Context context, int layoutResId, @Nullable List<CommunityBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.DataBean item) {
        // Five areas report to the item-child click listener; layout_community is also the target
        // of the grid's forwarded taps below.
        helper.addOnClickListener(R.id.img_thumb)
                .addOnClickListener(R.id.layout_community)
                .addOnClickListener(R.id.lly_zan)
                .addOnClickListener(R.id.lly_comment)
                .addOnClickListener(R.id.lly_collection);
        GlideUtil.loadCircleImg(context, item.getAvatar(), (ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_zan, item.getLikes())
                .setText(R.id.tv_comment, item.getComments());
        if (item.isHas_likes()) {
            helper.getView(R.id.img_zan).setSelected(true);
        } else {
            helper.getView(R.id.img_zan).setSelected(false);
        }

        // The collect icon and its label change together; both branches set them so a recycled row
        // does not keep the previous post's state.
        if (item.isHas_collected()) {
            helper.getView(R.id.img_collection).setSelected(true);
            helper.setText(R.id.tv_collection, "已收藏");
        } else {
            helper.getView(R.id.img_collection).setSelected(false);
            helper.setText(R.id.tv_collection, "收藏");
        }

        // Album cases: an empty list hides both image views; one image shows large in img_big; two
        // or more hide img_big and fill the tv_community grid, so five images give one row of
        // three and one row of two.
        if (item.getAlbum() != null) {

            if (item.getAlbum().size() == 0) {
                helper.getView(R.id.img_big).setVisibility(View.GONE);
                helper.getView(R.id.tv_community).setVisibility(View.GONE);
            } else if (item.getAlbum().size() == 1) {
                helper.getView(R.id.img_big).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_community).setVisibility(View.GONE);
                GlideUtil.loadImage(context, item.getAlbum().get(0), (ImageView) helper.getView(R.id.img_big));

            } else if (item.getAlbum().size() > 1) {
                helper.getView(R.id.img_big).setVisibility(View.GONE);
                helper.getView(R.id.tv_community).setVisibility(View.VISIBLE);
                // A new layout manager and adapter are built on each bind because a recycled row's
                // grid must show this post's album, not the last one.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView) helper.getView(R.id.tv_community)).setLayoutManager(gridLayoutManager);
                communityImgAdapter = new CommunityImgAdapter(context, R.layout.item_community_img, item.getAlbum());
                ((RecyclerView) helper.getView(R.id.tv_community)).setAdapter(communityImgAdapter);

            }

            // forward taps on the image grid to the item's click handler
            ((RecyclerView) helper.getView(R.id.tv_community)).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Only the release triggers the post click, so each completed touch on the
                    // grid fires it once.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((LinearLayout) helper.getView(R.id.layout_community)).performClick();
                    }

                    // Returning false leaves the event unconsumed, so the grid still gets its
                    // normal touch handling.
                    return false;
                }
            });

        } else {
            // A null album hides both image views just like an empty one, and no touch listener is
            // attached to the grid in this case.
            helper.getView(R.id.img_big).setVisibility(View.GONE);
            helper.getView(R.id.tv_community).setVisibility(View.GONE);
        }


    }

}
