/*
 * Shows sport categories as tappable cells with a name and an icon chosen by matching the name
 * against four fixed strings: football, basketball, swimming and billiards. The constructor also
 * stores a quarter of the screen width from Util.getScreenWidch.
 */
package com.valrezo.wuhua.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//运动类别adapter
public class TypesAdapter extends BaseQuickAdapter<TypesBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * A quarter of the screen width in the units Util returns; for example, 1080 gives 270.
     */
    private int widch;

    public TypesAdapter(Context context, int layoutResId, @Nullable List<TypesBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
       // context must be an Activity, because the cast throws ClassCastException for any other
       // Context.
       widch=Util.getScreenWidch((Activity) context)/4;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypesBean.DataBean item) {
        helper.addOnClickListener(R.id.lly_click)
                .setText(R.id.tv_name, item.getName());

        // The four checks are separate exact matches; a name matching none of them sets no image
        // here, so img_thumb keeps the drawable it already has.
        if (item.getName().equals("足球")) {
            ((ImageView) helper.getView(R.id.img_thumb)).setImageResource(R.mipmap.icon_football);
        }
        if (item.getName().equals("篮球")) {
            ((ImageView) helper.getView(R.id.img_thumb)).setImageResource(R.mipmap.icon_basketball);
        }
        if (item.getName().equals("游泳")) {
            ((ImageView) helper.getView(R.id.img_thumb)).setImageResource(R.mipmap.icon_swim);
        }
        if (item.getName().equals("台球")) {
            ((ImageView) helper.getView(R.id.img_thumb)).setImageResource(R.mipmap.icon_billiards);
        }
    }
}
