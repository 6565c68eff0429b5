/*
 * Binds the five views that MyCollectionActivity declares with BindView onto its fields, and sends
 * clicks on the back image to its no-argument onViewClicked. Each lookup is required, so a missing
 * id or a wrong view type throws with a message naming the field. unbind nulls those fields,
 * removes the listener and clears target, so a second unbind throws IllegalStateException.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View view2131230861;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llyNoDate = Utils.findRequiredViewAsType(source, R.id.lly_no_date, "field 'llyNoDate'", LinearLayout.class);
    // The back image is only a click source, so it is looked up without a cast and no field on the
    // target stores it.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvCollection = null;
    target.swipe = null;
    target.tvContent = null;
    target.llyNoDate = null;

    // Removing the listener ends the view's reference to the target through the anonymous
    // listener.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;

    this.target = null;
  }
}
