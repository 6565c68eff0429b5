/*
 * Fills LaunchFragment's five view fields from the inflated layout and routes taps on tv_right to
 * the fragment's onViewClicked(). Unbind undoes all of it and may run only once: it nulls target,
 * so a repeat call throws IllegalStateException.
 */
package com.valrezo.wuhua.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class LaunchFragment_ViewBinding<T extends LaunchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from tv_right after the fragment's own field
   * is cleared.
   */
  private View viewTvRight;

  @UiThread
  public LaunchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is fetched once and serves as both the tvRight field and the click source; castView
    // fails with an error naming the field if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvLaunch = Utils.findRequiredViewAsType(source, R.id.rv_launch, "field 'rvLaunch'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvLaunch = null;
    target.swipe = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
