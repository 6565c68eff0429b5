/*
 * Connects HomePageFragment's annotated fields and its search click handler to views in the given
 * layout, and undoes both on unbind. The constructor performs the lookups and sets the click
 * listener; unbind nulls the fields and removes that listener.
 */
package com.valrezo.wuhua.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the search button.
   */
  private View view2131231126;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the id is missing or the
    // view has a different type.
    target.rvHp = Utils.findRequiredViewAsType(source, R.id.rv_hp, "field 'rvHp'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231126 = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so onViewClicked runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvHp = null;
    target.swipe = null;
    target.edSearch = null;

    view2131231126.setOnClickListener(null);
    view2131231126 = null;

    this.target = null;
  }
}
