/*
 * Connects SubDetailActivity's annotated fields to views under the given root and sends clicks on
 * four views to its onViewClicked. The constructor looks up each required view and casts it to the
 * field's type. For each clickable view it also keeps a reference here, so unbind can remove the
 * listener. unbind nulls every bound field of the activity, clears those listeners, and may run
 * only once.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.wrideg.StarBar;
import com.youth.banner.Banner;

public class SubDetailActivity_ViewBinding<T extends SubDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views: this one img_left, then tv_address, tv_action and
   * img_phone, kept only so unbind can detach their listeners.
   */
  private View view2131230861;

  private View view2131231082;

  private View view2131231081;

  private View view2131230865;

  @UiThread
  public SubDetailActivity_ViewBinding(final T target, View source) {
    // The activity is stored so the click listeners and unbind can reach it; unbind nulls it
    // again.
    this.target = target;

    View view;
    // A required lookup throws when the view is missing or has another type, and the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.sbLever = Utils.findRequiredViewAsType(source, R.id.sb_lever, "field 'sbLever'", StarBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, then
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131231082 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSubin = Utils.findRequiredViewAsType(source, R.id.rv_subin, "field 'rvSubin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
    // img_phone has no field in the activity, only a click handler, so its reference lives only
    // here.
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    view2131230865 = view;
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
    // target is null after a first unbind, so a second call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.banner = null;
    target.tvName = null;
    target.sbLever = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvAddress = null;
    target.tvAction = null;
    target.rvSubin = null;
    target.imgLeft = null;
    target.tvPerson = null;
    target.tvStartName = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;

    this.target = null;
  }
}
