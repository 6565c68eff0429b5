/*
 * Binds the rating screen's title, name, star bar, label grid and submit text, and sends clicks on
 * the submit text and back image to onViewClicked(View). unbind nulls each bound field, detaches
 * both listeners and throws on a second call.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.wrideg.StarBar;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  private View viewTvAction;

  private View viewImgLeft;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.sbLever = Utils.findRequiredViewAsType(source, R.id.sb_lever, "field 'sbLever'", StarBar.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    // tv_action is both a field and a click target, so it is fetched once as a plain View, then
    // castView checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    // Debounced, so a quick double tap on submit does not post the rating twice within the same
    // frame.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvName = null;
    target.sbLever = null;
    target.rvEvaluate = null;
    target.tvAction = null;

    // Listener removal uses the saved View, not target.tvAction, which was nulled just above.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;

    this.target = null;
  }
}
