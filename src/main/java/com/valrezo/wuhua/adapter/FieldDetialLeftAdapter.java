/*
 * Binds a plain list of strings, putting each one as-is into the row's tv_time view, with no click
 * targets or state.
 */
package com.valrezo.wuhua.adapter;

import android.support.annotation.Nullable;

import com.valrezo.wuhua.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FieldDetialLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    public FieldDetialLeftAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time,item);
    }
}
