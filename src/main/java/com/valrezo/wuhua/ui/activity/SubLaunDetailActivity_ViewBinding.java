/*
 * Connects a SubLaunDetailActivity to its layout. Fifteen views, among them a Banner, a StarBar
 * and two lists, are looked up by id and stored in the activity's fields. Five views pass each
 * click, with the clicked view, to the activity's onViewClicked. Three of these (the phone image,
 * the address text and the action button) are also fields, so each is found once and then cast.
 * The back image and the number row are click-only. unbind nulls every field, detaches all five
 * listeners and drops the target last, and it throws on a second call.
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

public class SubLaunDetailActivity_ViewBinding<T extends SubLaunDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The five click views are kept here only for unbind, which needs them to remove the listeners;
   * the field assignments on target are cleared on their own.
   */
  private View viewImgPhone;

  private View viewTvAddress;

  private View viewTvAction;

  private View viewImgLeft;

  private View viewRlyNum;

  @UiThread
  public SubLaunDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing view
    // says what needed it. castView then checks the class for the field, while the uncast View
    // takes the listener.
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onViewClicked'");
    target.imgPhone = Utils.castView(view, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    viewImgPhone = view;
    // Debounced, so a second tap that arrives before the first has been handled is dropped and
    // onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields and click views come in mixed order. The order has no effect except that
    // construction stops at the first id the layout lacks, leaving later fields unset.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // sbLever must be a StarBar and banner a Banner; a layout that uses another class for either
    // fails the type check here.
    target.sbLever = Utils.findRequiredViewAsType(source, R.id.sb_lever, "field 'sbLever'", StarBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvTrafficInfo = Utils.findRequiredViewAsType(source, R.id.tv_trafficInfo, "field 'tvTrafficInfo'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.rvFieldSub = Utils.findRequiredViewAsType(source, R.id.rv_field_sub, "field 'rvFieldSub'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFieldSubLeft = Utils.findRequiredViewAsType(source, R.id.rv_field_sub_left, "field 'rvFieldSubLeft'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The back image and the number row have no field on the activity, so only their view
    // references are kept, for removing the listeners.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_num, "method 'onViewClicked'");
    viewRlyNum = view;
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

    // Nulling the fields stops the activity from holding its views after the binding is released.
    target.imgPhone = null;
    target.banner = null;
    target.tvName = null;
    target.tvDistance = null;
    target.sbLever = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvIntroduce = null;
    target.tvTrafficInfo = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.rvFieldSub = null;
    target.tvAction = null;
    target.rvFieldSubLeft = null;
    target.tvNum = null;

    // Each view's listener is removed before its reference is dropped. The listener captures
    // target, so leaving it would keep the activity reachable from the view.
    viewImgPhone.setOnClickListener(null);
    viewImgPhone = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewRlyNum.setOnClickListener(null);
    viewRlyNum = null;

    // Last, so the null check above rejects any later unbind.
    this.target = null;
  }
}
