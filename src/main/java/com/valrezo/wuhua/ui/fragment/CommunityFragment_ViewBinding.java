/*
 * Binds CommunityFragment's view fields and click handlers to its layout. The constructor looks up
 * each id in the source view, fails if a required view is missing or of the wrong type, and stores
 * each view in the fragment. It routes clicks on tv_right, lly_level and lly_region to
 * onViewClicked through debouncing listeners. unbind reverses this: it clears the fragment's
 * fields, removes the three listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.valrezo.wuhua.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners even after the
   * fragment fields are cleared.
   */
  private View viewTvRight;

  private View viewLlyLevel;

  private View viewLlyRegion;

  @UiThread
  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is found once, cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPresen = Utils.findRequiredViewAsType(source, R.id.tv_presen, "field 'tvPresen'", TextView.class);
    target.imgPresenType = Utils.findRequiredViewAsType(source, R.id.img_presen_type, "field 'imgPresenType'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.imgRegionType = Utils.findRequiredViewAsType(source, R.id.img_region_type, "field 'imgRegionType'", ImageView.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_level, "field 'llyLevel' and method 'onViewClicked'");
    target.llyLevel = Utils.castView(view, R.id.lly_level, "field 'llyLevel'", LinearLayout.class);
    viewLlyLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llyNoDate = Utils.findRequiredViewAsType(source, R.id.lly_no_date, "field 'llyNoDate'", LinearLayout.class);
    // lly_region has a click handler but no field, so it is kept only in viewLlyRegion.
    view = Utils.findRequiredView(source, R.id.lly_region, "method 'onViewClicked'");
    viewLlyRegion = view;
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
    T target = this.target;
    // The target is null only after a previous unbind, so this guard makes unbinding a one-time
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvPresen = null;
    target.imgPresenType = null;
    target.tvRegion = null;
    target.imgRegionType = null;
    target.rvCommunity = null;
    target.swipe = null;
    target.llyLevel = null;
    target.tvContent = null;
    target.llyNoDate = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlyLevel.setOnClickListener(null);
    viewLlyLevel = null;
    viewLlyRegion.setOnClickListener(null);
    viewLlyRegion = null;

    this.target = null;
  }
}
