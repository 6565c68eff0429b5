/*
 * Renders a post body from a list of strings in which each entry is either an image address or a
 * paragraph of text. An entry whose prefix from StringUtil matches "http" hides the text view and
 * loads the image into img_thumb through GlideUtil, using the stored context. Every other entry is
 * shown as text with the image hidden.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PostDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PostDetailAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LogUtils.e("item==>" + item);
        // Only strings longer than four characters are tested for the prefix, so a four-character
        // entry such as "http" is shown as plain text.
        if (item.length() > 4) {
            // The value StringUtil returns for position 4 is compared with "http"; a match treats
            // the entry as an image URL.
            if (StringUtil.getIndexInSymbol(item, 4).equals("http")) {
                // Both visibilities are set on every bind because rows are recycled, and a view
                // reused from a text row would otherwise keep its text showing.
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
                helper.getView(R.id.img_thumb).setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context, item, ((ImageView) helper.getView(R.id.img_thumb)));

            } else {
                helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_thumb).setVisibility(View.GONE);
                helper.setText(R.id.tv_content, item);
            }

        } else {
            // Short entries take the same text path as the else branch above.
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_thumb).setVisibility(View.GONE);
            helper.setText(R.id.tv_content, item);
        }


    }
}
