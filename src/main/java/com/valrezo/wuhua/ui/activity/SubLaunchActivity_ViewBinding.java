/*
 * Connects a SubLaunchActivity to its layout. Fourteen views are looked up by id and stored in the
 * activity's fields: the search box, the type list, the region, level and distance headers, the
 * venue list and its refresh layout. The back image and the search button are click-only views,
 * and each click goes with the clicked view to onViewClicked. unbind nulls each field, removes
 * both listeners and drops the target, and it throws if called twice.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class SubLaunchActivity_ViewBinding<T extends SubLaunchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners; neither view is stored on the activity.
   */
  private View viewImgLeft;

  private View viewTvSearch;

  @UiThread
  public SubLaunchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong class, naming the field in the
    // message, so the activity never receives a null or miscast view from here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
    // The three header containers and their arrow images are passed on by the activity to
    // TypeSelectUtil, so all of them must be bound before the activity builds it.
    target.llyRegion = Utils.findRequiredViewAsType(source, R.id.lly_region, "field 'llyRegion'", LinearLayout.class);
    target.imgRegionType = Utils.findRequiredViewAsType(source, R.id.img_region_type, "field 'imgRegionType'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.llyLevel = Utils.findRequiredViewAsType(source, R.id.lly_level, "field 'llyLevel'", LinearLayout.class);
    target.imgLevelTop = Utils.findRequiredViewAsType(source, R.id.img_level_top, "field 'imgLevelTop'", ImageView.class);
    target.imgLevelBoom = Utils.findRequiredViewAsType(source, R.id.img_level_boom, "field 'imgLevelBoom'", ImageView.class);
    target.llyDistance = Utils.findRequiredViewAsType(source, R.id.lly_distance, "field 'llyDistance'", LinearLayout.class);
    target.imgDistanceTop = Utils.findRequiredViewAsType(source, R.id.img_distance_top, "field 'imgDistanceTop'", ImageView.class);
    target.imgDistanceBoom = Utils.findRequiredViewAsType(source, R.id.img_distance_boom, "field 'imgDistanceBoom'", ImageView.class);
    target.rvSubLaunch = Utils.findRequiredViewAsType(source, R.id.rv_sub_launch, "field 'rvSubLaunch'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    // p0 is the clicked view; the activity switches on its id, so both listeners can call the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies target into a local so the null check and the field clears all act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.edSearch = null;
    target.rvTypes = null;
    target.llyRegion = null;
    target.imgRegionType = null;
    target.tvRegion = null;
    target.llyLevel = null;
    target.imgLevelTop = null;
    target.imgLevelBoom = null;
    target.llyDistance = null;
    target.imgDistanceTop = null;
    target.imgDistanceBoom = null;
    target.rvSubLaunch = null;
    target.swipe = null;

    // Each listener captures target, so it is removed; otherwise the views would keep a reference
    // to the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    // Cleared last, so the check at the top turns any later unbind into an exception.
    this.target = null;
  }
}
