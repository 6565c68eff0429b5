/*
 * Connects KefuActivity's title view and routes taps on the back, QQ and WeChat rows to its
 * onViewClicked; unbind undoes these in reverse.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class KefuActivity_ViewBinding<T extends KefuActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These click-only rows have no activity fields; they are kept here just so their listeners can
   * be removed.
   */
  private View viewImgLeft;

  private View viewRlyQq;

  private View viewRlyWeixin;

  @UiThread
  public KefuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing from activity_kefu or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    // Debounced, so a quick double tap on a row opens the link or copies the id only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_qq, "method 'onViewClicked'");
    viewRlyQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_weixin, "method 'onViewClicked'");
    viewRlyWeixin = view;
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
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // The listeners are cleared so the views stop referring to the activity after unbinding.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewRlyQq.setOnClickListener(null);
    viewRlyQq = null;
    viewRlyWeixin.setOnClickListener(null);
    viewRlyWeixin = null;

    this.target = null;
  }
}
