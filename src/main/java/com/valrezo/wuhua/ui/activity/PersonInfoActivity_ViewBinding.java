/*
 * Connects a PersonInfoActivity to its layout. Seven views are looked up by id and stored in the
 * activity's fields. Four click views (the follow button, the back image, the following row and
 * the followers row) pass each click, with the clicked view, to onViewClicked, so its switch can
 * tell them apart. unbind clears the fields, detaches all four listeners and drops the target, and
 * it throws if called a second time.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the click views only so unbind can detach their listeners; tvFollow is
   * also stored on the activity, the other three are not.
   */
  private View viewTvFollow;

  private View viewImgLeft;

  private View viewLlyFollowing;

  private View viewLlyFollowers;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another class, and the
    // description string names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    // The follow button is both a bound field and a click source. It is found once as a plain
    // View, cast for the field, and the same View takes the listener; castView throws if it is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    // Each debouncing listener passes the clicked view, p0, so the shared onViewClicked can switch
    // on its id; rapid repeat clicks are dropped before they reach it.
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
    view = Utils.findRequiredView(source, R.id.lly_following, "method 'onViewClicked'");
    viewLlyFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_followers, "method 'onViewClicked'");
    viewLlyFollowers = view;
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
    target.imgThumb = null;
    target.tvName = null;
    target.tvSignature = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.tvFollow = null;

    // Each anonymous listener captures target, so it is removed along with the field references to
    // let go of the activity.
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewLlyFollowing.setOnClickListener(null);
    viewLlyFollowing = null;
    viewLlyFollowers.setOnClickListener(null);
    viewLlyFollowers = null;

    // Cleared last, because the null check above uses it to reject a second unbind.
    this.target = null;
  }
}
