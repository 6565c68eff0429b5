/*
 * Connects PostDetailActivity to its layout. Seven required views are looked up and stored in the
 * activity's fields. img_left, rly_right, lly_zan and lly_report get debounced click listeners
 * that all call PostDetailActivity.onViewClicked, matching the ids that method switches on. Each
 * clickable view is kept in a field so unbind can detach its listener, clear the activity's fields
 * and null the target; a second unbind throws.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Holds the img_left view until unbind removes its listener; the other three view fields do the
   * same for rly_right, lly_zan and lly_report.
   */
  private View view2131230861;

  private View view2131230991;

  private View view2131230913;

  private View view2131230909;

  @UiThread
  public PostDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name when the id is missing from source or the view is not the
    // requested class, so a mismatched layout fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // edComment is the field initComment later gives an editor-action listener, so it must be
    // bound before that runs.
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131230861 = view;
    // Debouncing means a rapid second tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClicked'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_zan, "method 'onViewClicked'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_report, "method 'onViewClicked'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at the end, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgRight = null;
    target.rvComment = null;
    target.imgZan = null;
    target.tvZan = null;
    target.swipe = null;
    target.edComment = null;

    // Removing each listener drops its reference to the activity before the view field itself is
    // cleared.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;

    // Clearing target last marks this binding as used up for the check above.
    this.target = null;
  }
}
