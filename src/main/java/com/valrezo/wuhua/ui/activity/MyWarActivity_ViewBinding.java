/*
 * Binds ten MyWarActivity views, from tvTitle to llyScreen, and routes clicks on lly_type,
 * lly_time and img_left to the single onViewClicked(View), which receives the clicked view. unbind
 * nulls every bound field, detaches the three listeners and throws if called twice.
 */
package com.valrezo.wuhua.ui.activity;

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

public class MyWarActivity_ViewBinding<T extends MyWarActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept here because only lly_type is also a field; lly_time and
   * img_left can be reached during unbind only through these references.
   */
  private View viewLlyType;

  private View viewLlyTime;

  private View viewImgLeft;

  @UiThread
  public MyWarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View first, so the same instance can be cast into llyType and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.lly_type, "field 'llyType' and method 'onViewClicked'");
    target.llyType = Utils.castView(view, R.id.lly_type, "field 'llyType'", LinearLayout.class);
    viewLlyType = view;
    // Debounced: rapid repeat taps within one frame are dropped, so the handler does not run twice
    // for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.imgTimeTop = Utils.findRequiredViewAsType(source, R.id.img_time_top, "field 'imgTimeTop'", ImageView.class);
    target.imgTimeBoom = Utils.findRequiredViewAsType(source, R.id.img_time_boom, "field 'imgTimeBoom'", ImageView.class);
    target.rvWar = Utils.findRequiredViewAsType(source, R.id.rv_war, "field 'rvWar'", RecyclerView.class);
    target.llyNoDate = Utils.findRequiredViewAsType(source, R.id.lly_no_date, "field 'llyNoDate'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.llyScreen = Utils.findRequiredViewAsType(source, R.id.lly_screen, "field 'llyScreen'", LinearLayout.class);
    // lly_time is bound for its click only; no field holds it, so viewLlyTime is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.lly_time, "method 'onViewClicked'");
    viewLlyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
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
    // Guards against a second unbind; the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llyType = null;
    target.tvType = null;
    target.imgType = null;
    target.imgTimeTop = null;
    target.imgTimeBoom = null;
    target.rvWar = null;
    target.llyNoDate = null;
    target.swipe = null;
    target.llyScreen = null;

    // Listener removal needs the saved views, because target.llyType is already null here and the
    // other two were never fields.
    viewLlyType.setOnClickListener(null);
    viewLlyType = null;
    viewLlyTime.setOnClickListener(null);
    viewLlyTime = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;

    this.target = null;
  }
}
