/*
 * Offers a two-way filter, everyone or only followed users, as a drop-down popup that wraps its
 * content height. Each option row is a click target handled in onClick, which moves the check icon
 * to the chosen row, passes a numeric type and a display title to the listener, and dismisses. The
 * icons change only on clicks, so a reused instance still shows the previous choice when opened
 * again.
 */
package com.valrezo.wuhua.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.utils.Util;

public class PopPostsType extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View conentView;
    private OnSelectLinstener onSelectLinstener;
    private RelativeLayout rlyAllNum;
    private RelativeLayout rlyFollowNum;
    private ImageView imgAllNum;
    private ImageView imgFollowNum;
    private String code = "0";

    public PopPostsType(Context context,  OnSelectLinstener onSelectLinstener) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.pop_posts_type_select, null);
        setContentView(conentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height wraps the two option rows, unlike the full-screen list popups.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.dialogStyle_top);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        this.onSelectLinstener = onSelectLinstener;

        initView();

    }

    private void initView() {
        rlyAllNum = conentView.findViewById(R.id.rly_all_num);
        rlyFollowNum = conentView.findViewById(R.id.rly_follow_num);
        imgAllNum = conentView.findViewById(R.id.img_all_select);
        imgFollowNum = conentView.findViewById(R.id.img_follow_select);
        // Both rows route to this class's onClick; the check icons themselves get no listener.
        rlyAllNum.setOnClickListener(this);
        rlyFollowNum.setOnClickListener(this);


    }







    public interface OnSelectLinstener {
        public void onselect(int type, String title);


    }




    /**
     * 显示popupWindow
     *
     *
     */
    public void showPopupWindow(View parent) {
        // Shows only when not already visible, anchored to parent with no offset.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            Util.showAsDropDown(PopPostsType.this, parent, 0, 0);
        }
    }

    /**
     * Type 0 pairs with the title meaning everyone, and type 1 with the title meaning people
     * followed. The icon visibility is updated before the callback, so it is already correct if
     * the popup is shown again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_all_num:
                imgAllNum.setVisibility(View.VISIBLE);
                imgFollowNum.setVisibility(View.GONE);
                onSelectLinstener.onselect(0,"所有人");
                dismiss();
                break;
            case R.id.rly_follow_num:
                imgAllNum.setVisibility(View.GONE);
                imgFollowNum.setVisibility(View.VISIBLE);
                onSelectLinstener.onselect(1,"关注的人");
                dismiss();
                break;
        }
    }
}
