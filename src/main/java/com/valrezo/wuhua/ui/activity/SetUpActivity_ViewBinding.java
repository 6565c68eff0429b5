/*
 * Finds SetUpActivity's five bound views in the given root and assigns them to its fields. Five
 * clickable views (logout row, back image, about, version and cache rows) all call onViewClicked
 * with the clicked view, and that method dispatches on the view's id. unbind clears the fields,
 * detaches every listener and nulls the stored views. A second call to unbind throws.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;
import com.suke.widget.SwitchButton;

public class SetUpActivity_ViewBinding<T extends SetUpActivity> implements Unbinder {
  protected T target;

  /**
   * These five references exist so unbind can detach each click listener; the back, about, version
   * and cache views are not fields on the activity.
   */
  private View rlyLoginOutView;

  private View imgLeftView;

  private View rlyAboutView;

  private View rlyVersionView;

  private View rlyCacheView;

  @UiThread
  public SetUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchbtn = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'switchbtn'", SwitchButton.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    View view;
    // The logout row is both a bound field and a click target, so it is looked up once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rly_login_out, "field 'rlyLoginOut' and method 'onViewClicked'");
    target.rlyLoginOut = Utils.castView(view, R.id.rly_login_out, "field 'rlyLoginOut'", RelativeLayout.class);
    rlyLoginOutView = view;
    // Each listener is debouncing, so a quick second tap on any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is used as spelled in the layout, rly_abount, and the view is stored in rlyAboutView.
    view = Utils.findRequiredView(source, R.id.rly_abount, "method 'onViewClicked'");
    rlyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_version, "method 'onViewClicked'");
    rlyVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_cache, "method 'onViewClicked'");
    rlyCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.switchbtn = null;
    target.tvVersion = null;
    target.tvCache = null;
    // Only the activity's own fields are cleared here; the listeners are detached below through
    // this class's stored views.
    target.rlyLoginOut = null;

    rlyLoginOutView.setOnClickListener(null);
    rlyLoginOutView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    rlyAboutView.setOnClickListener(null);
    rlyAboutView = null;
    rlyVersionView.setOnClickListener(null);
    rlyVersionView = null;
    rlyCacheView.setOnClickListener(null);
    rlyCacheView = null;

    this.target = null;
  }
}
