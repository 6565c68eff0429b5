/*
 * Runs a filter bar with three controls: region, rating and distance. The constructor hooks clicks
 * on the three containers and builds the region list, fetched asynchronously, and a fixed rating
 * list. Tapping region opens a popup of the fetched regions; picking one updates the label and
 * reports REGIN with that region's code. Tapping rating or distance flips that control between
 * ascending and descending, swaps its arrow icons, clears the other control's arrows and reports
 * LEVEL or DISTANCE with "ASC" or "DESC". A listener must be set through setOnSelectResult before
 * any tap, because every report calls it directly.
 */
package com.valrezo.wuhua.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.LevelBean;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.dialog.PopLevel;
import com.valrezo.wuhua.dialog.PopRegion;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LocationModel;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectUtil  implements View.OnClickListener {

    /**
     * 1 means the next rating tap reports "DESC"; 2 means it reports "ASC". distanceCode follows
     * the same rule for distance.
     */
    private int starCode = 1;
    private int distanceCode = 1;
    /**
     * Shared by the rating and distance toggles, so it only holds the direction last reported.
     * Because each control keeps its own code, tapping rating and then distance reports "DESC"
     * both times.
     */
    private String sort = "ASC";

    /**
     * Stays empty until the region request succeeds.
     */
    private List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans;
    private OnSelectResultLinstener onSelectResultLinstener;
    private PopRegion popRegion;
    private PopLevel popLevel;
    /**
     * Passed as selectType so the listener knows which filter changed.
     */
    public static final int REGIN = 1;
    public static final int LEVEL = 2;
    public static final int DISTANCE = 3;

    private Context context;

    private TextView tvRegion;
    private LinearLayout llyRegion;
    private LinearLayout llyLevel;
    private ImageView imgRegionType;
    private ImageView imgLevelTop;
    private ImageView imgLevelBoom;
    private LinearLayout llyDistance;
    private ImageView imgDistanceTop;
    private ImageView imgDistanceBoom;
    private List<LevelBean> levelBeans;

    public TypeSelectUtil(Context context, LinearLayout llyRegion, ImageView imgRegionType,
                          TextView tvRegion, LinearLayout llyLevel, ImageView imgLevelTop, ImageView
                                  imgLevelBoom, LinearLayout llyDistance, ImageView imgDistanceTop, ImageView imgDistanceBoom) {
        this.context = context;
        this.tvRegion = tvRegion;
        this.llyRegion = llyRegion;
        this.llyLevel = llyLevel;
        this.imgRegionType = imgRegionType;
        this.imgLevelTop = imgLevelTop;
        this.imgLevelBoom = imgLevelBoom;
        this.llyDistance = llyDistance;
        this.imgDistanceTop = imgDistanceTop;
        this.imgDistanceBoom = imgDistanceBoom;

        // onClick dispatches by view id, so these containers must carry the ids lly_region,
        // lly_level and lly_distance to be handled.
        llyRegion.setOnClickListener(this);
        llyLevel.setOnClickListener(this);
        llyDistance.setOnClickListener(this);

        // Only starts the region request; the list fills some time after the constructor returns.
        addReginData();
        addLevelData();
    }

    public void setOnSelectResult(OnSelectResultLinstener onSelectResultLinstener) {
        this.onSelectResultLinstener = onSelectResultLinstener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_region:
                initRegionPop(llyRegion);
                break;
            case R.id.lly_level:
                // First tap (starCode 1) switches to descending and highlights the down arrow; the
                // next tap switches back to ascending with the up arrow.
                if (starCode == 1) {
                    starCode = 2;
                    sort = "DESC";
                    //下
                    imgLevelTop.setBackgroundResource(R.mipmap.icon_triangle_top_noselect);
                    imgLevelBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_select);
                } else {
                    starCode = 1;
                    sort = "ASC";
                    imgLevelTop.setBackgroundResource(R.mipmap.icon_triangle_top_select);
                    imgLevelBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
                }

                // Only one sort control shows a highlighted arrow at a time, so the distance
                // arrows are cleared here.
                imgDistanceTop.setBackgroundResource(R.mipmap.icon_triangle_top_noselect);
                imgDistanceBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
                // Throws if setOnSelectResult has not been called.
                onSelectResultLinstener.onselect(LEVEL, sort);
                break;
            case R.id.lly_distance:
                // Same toggle as rating, driven by distanceCode, and it clears the rating arrows
                // afterwards.
                if (distanceCode == 1) {
                    distanceCode = 2;
                    sort = "DESC";
                    //下
                    imgDistanceTop.setBackgroundResource(R.mipmap.icon_triangle_top_noselect);
                    imgDistanceBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_select);
                } else {
                    distanceCode = 1;
                    sort = "ASC";
                    imgDistanceTop.setBackgroundResource(R.mipmap.icon_triangle_top_select);
                    imgDistanceBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
                }
                imgLevelTop.setBackgroundResource(R.mipmap.icon_triangle_top_noselect);
                imgLevelBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
                onSelectResultLinstener.onselect(DISTANCE, sort);
                break;
        }
    }

    private void initRegionPop(View view) {
        // The arrow points up while the popup is open; the dismiss listener below switches it
        // back.
        imgRegionType.setBackgroundResource(R.mipmap.icon_triangle_top_select);
        // A new popup is built on each tap from the current region list.
        popRegion = new PopRegion(context, typeSelectRegionBeans, new PopRegion.OnSelectLinstener() {
            @Override
            public void onselect(int position) {
                // position indexes typeSelectRegionBeans, where index 0 is the "0" no-limit entry
                // added in onSuccess, so position 1 is the first region from the server.
                tvRegion.setText(typeSelectRegionBeans.get(position).getName());
                onSelectResultLinstener.onselect(REGIN, typeSelectRegionBeans.get(position).getCode());
                // Dismissing also fires the dismiss listener set below, which resets the region
                // arrow.
                popRegion.dismiss();
            }
        });
        popRegion.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgRegionType.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
            }
        });
        popRegion.showPopupWindow(view);
    }

    private void initLevelPop(View view) {
        popLevel = new PopLevel(context, this.levelBeans, new PopLevel.OnSelectLinstener() {
            @Override
            public void onselect(int position) {
                onSelectResultLinstener.onselect(LEVEL, levelBeans.get(position).getCode());
                popLevel.dismiss();
            }
        });

        popLevel.showAsDropDown(view);
    }

    /**
     * Fixed rating choices: code "0" is the no-limit entry and "5" down to "1" are star counts;
     * the first entry starts selected.
     */
    private void addLevelData() {
        levelBeans = new ArrayList<>();
        levelBeans.add(new LevelBean("0", "不限评分"));
        levelBeans.add(new LevelBean("5", "五星"));
        levelBeans.add(new LevelBean("4", "四星"));
        levelBeans.add(new LevelBean("3", "三星"));
        levelBeans.add(new LevelBean("2", "二星"));
        levelBeans.add(new LevelBean("1", "一星"));
        levelBeans.get(0).setSelect(true);
    }

    private void addReginData() {
        typeSelectRegionBeans = new ArrayList<>();
        BaseReq req = new BaseReq();
        req.setKey("type", "area");
        // Request parameters for the location model: type "area" and parent "3502".
        req.setKey("parent", "3502");
        DataModel.request(new LocationModel())
                .params(req)
                .execute(new Callback<TypeSelectRegionBean>() {
                    @Override
                    public void onSuccess(String msg, TypeSelectRegionBean result) {
                        // Clearing first keeps entries from piling up if the list is filled again.
                        typeSelectRegionBeans.clear();
                        // A no-limit entry with code "0" goes first, so popup positions sit one
                        // ahead of indexes in result.getData().
                        typeSelectRegionBeans.add(new TypeSelectRegionBean.DataBean("0", "不限区域"));
                        typeSelectRegionBeans.addAll(result.getData());
                        // The no-limit entry is the default selection.
                        typeSelectRegionBeans.get(0).setSelect(true);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 选择结果回调
     */
    public interface OnSelectResultLinstener {
        /**
         * In the calls shown, typeValue is a region code for REGIN and "ASC" or "DESC" for LEVEL
         * and DISTANCE.
         */
        void onselect(int selectType, String typeValue);
    }
}
