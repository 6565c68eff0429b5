/*
 * Wires a LoginActivity's views and click handling to a layout. The constructor looks up the phone
 * input, the code input and the get-code text and stores them on the target. It also routes clicks
 * on the get-code and login views to the target's onViewClicked, passing the clicked view. unbind
 * reverses this by clearing the target's fields and both listeners, and it can run only once,
 * because the target reference is nulled at the end.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held so unbind can reach the activity; it becomes null after unbinding, which is how a second
   * unbind is detected.
   */
  protected T target;

  private View view2131231101;

  private View view2131231106;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // The get-code view is both a field and a click source, so it is fetched once as a plain View,
    // then cast for the field and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login view only gets a listener; no field on the target refers to it, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131231106 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;

    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;

    this.target = null;
  }
}
