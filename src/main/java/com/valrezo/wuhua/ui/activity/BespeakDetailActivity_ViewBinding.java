/*
 * Binds the booking screen's title, name, slot list and two input fields. Clicks on the back image
 * and the submit text both go to the single onViewClicked(View), which switches on the view id.
 * unbind clears all fields and listeners and refuses a second call.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class BespeakDetailActivity_ViewBinding<T extends BespeakDetailActivity> implements Unbinder {
  protected T target;

  private View viewImgLeft;

  private View viewTvAction;

  @UiThread
  public BespeakDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or holds another view type,
    // so layout edits surface here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvBespeak = Utils.findRequiredViewAsType(source, R.id.rv_bespeak, "field 'rvBespeak'", RecyclerView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    // Both buttons use the same debounced handler; p0 is the clicked view, which lets the activity
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    viewTvAction = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvName = null;
    target.rvBespeak = null;
    target.edName = null;
    target.edPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;

    this.target = null;
  }
}
