/*
 * Wires PostActivity to its layout. The constructor looks up five required views and stores them
 * in the activity's fields. It then attaches debounced click listeners to four more views, all of
 * which forward to PostActivity.onViewClicked, and keeps each of those views in a field. unbind
 * reverses this by clearing the activity's fields, detaching the listeners and dropping the
 * target, so it can succeed only once per binding.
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
import com.valrezo.wuhua.wrideg.PictureAndTextEditorView;

public class PostActivity_ViewBinding<T extends PostActivity> implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, which treats null as
   * already unbound.
   */
  protected T target;

  /**
   * Holds the img_left view so unbind can remove its click listener later.
   */
  private View view2131230861;

  private View view2131230990;

  private View view2131230853;

  private View view2131231081;

  @UiThread
  public PostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the found view is not of the given
    // class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    // edContent is bound as the custom PictureAndTextEditorView, so the layout's ed_content must
    // be that class or a subclass for the cast check to pass.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131230861 = view;
    // All four listeners call the same onViewClicked, which must tell them apart by the clicked
    // view's id; debouncing drops a rapid second tap instead of dispatching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_region, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    view2131231081 = view;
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
    // A second unbind on the same binding fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvRegion = null;
    target.edTitle = null;
    target.edContent = null;

    // Detaching the listener drops its reference to the activity before the view field itself is
    // cleared.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;

    this.target = null;
  }
}
