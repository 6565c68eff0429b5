/*
 * Binds MainActivity's paging container and bottom radio group. It wires no click handlers, so
 * unbind only nulls the two fields and throws if the bindings were already cleared.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.wrideg.NoScrollViewPage;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time, naming the field, if vp_main is absent or is not a NoScrollViewPage.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPage.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpMain = null;
    target.rgMain = null;

    this.target = null;
  }
}
