/*
 * Wires MyFragment to its layout: seven view fields are looked up and assigned, and fifteen views
 * get a debounced click listener that passes the tapped view to onViewClicked(View), where the
 * fragment branches on its id. Two views, img_thumb and tv_name, are both fields and click
 * sources; the other thirteen clickable rows are held only here. unbind clears the fields, then
 * the listeners, then target, and throws IllegalStateException if called again.
 */
package com.valrezo.wuhua.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrezo.wuhua.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including rows the
   * fragment has no field for.
   */
  private View viewImgThumb;

  private View viewTvName;

  private View viewLlyNickname;

  private View viewLlyGender;

  private View viewLlyBirth;

  private View viewLlySignature;

  private View viewLlyBespeak;

  private View viewLlyWar;

  private View viewLlyPosts;

  private View viewLlyCollection;

  private View viewLlyFollowing;

  private View viewLlyFans;

  private View viewLlyNews;

  private View viewLlyKefu;

  private View viewLlySetup;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_thumb is absent, and castView throws if it is not an
    // ImageView; the message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_thumb, "field 'imgThumb' and method 'onViewClicked'");
    target.imgThumb = Utils.castView(view, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    viewImgThumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, since the fragment routes by view.getId().
        target.onViewClicked(p0);
      }
    });
    // Tapping the name passes the login check in onViewClicked and then matches no further case.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener; editInfoResult writes into them.
    target.llyInfo = Utils.findRequiredViewAsType(source, R.id.lly_info, "field 'llyInfo'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // Rows from here on bind only a listener, so the fragment sees them only through the View
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lly_nickname, "method 'onViewClicked'");
    viewLlyNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shows the gender picker after the login check.
    view = Utils.findRequiredView(source, R.id.lly_gender, "method 'onViewClicked'");
    viewLlyGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the birth date dialog after the login check.
    view = Utils.findRequiredView(source, R.id.lly_birth, "method 'onViewClicked'");
    viewLlyBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the signature input dialog after the login check.
    view = Utils.findRequiredView(source, R.id.lly_signature, "method 'onViewClicked'");
    viewLlySignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts MyWarActivity with type MYSUB.
    view = Utils.findRequiredView(source, R.id.lly_bespeak, "method 'onViewClicked'");
    viewLlyBespeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts MyWarActivity with type MYWAR.
    view = Utils.findRequiredView(source, R.id.lly_war, "method 'onViewClicked'");
    viewLlyWar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts MyCollectionActivity with type MESSAGE.
    view = Utils.findRequiredView(source, R.id.lly_posts, "method 'onViewClicked'");
    viewLlyPosts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts MyCollectionActivity with type COLLECTION.
    view = Utils.findRequiredView(source, R.id.lly_collection, "method 'onViewClicked'");
    viewLlyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the following list through startFollow.
    view = Utils.findRequiredView(source, R.id.lly_following, "method 'onViewClicked'");
    viewLlyFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the fans list through startFollow.
    view = Utils.findRequiredView(source, R.id.lly_fans, "method 'onViewClicked'");
    viewLlyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts NewsActivity after the login check.
    view = Utils.findRequiredView(source, R.id.lly_news, "method 'onViewClicked'");
    viewLlyNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One of the two rows the fragment opens before the login check.
    view = Utils.findRequiredView(source, R.id.lly_kefu, "method 'onViewClicked'");
    viewLlyKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other row handled before the login check; it opens SetUpActivity.
    view = Utils.findRequiredView(source, R.id.lly_setup, "method 'onViewClicked'");
    viewLlySetup = view;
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
    // target is nulled at the end, so a second unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment no longer holds the layout's views after unbind.
    target.imgThumb = null;
    target.tvName = null;
    target.llyInfo = null;
    target.tvNickname = null;
    target.tvGender = null;
    target.tvBirth = null;
    target.tvSignature = null;

    // Every listener set in the constructor is removed, one pair per retained view, so no click
    // can reach the fragment after unbind.
    viewImgThumb.setOnClickListener(null);
    viewImgThumb = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewLlyNickname.setOnClickListener(null);
    viewLlyNickname = null;
    viewLlyGender.setOnClickListener(null);
    viewLlyGender = null;
    viewLlyBirth.setOnClickListener(null);
    viewLlyBirth = null;
    viewLlySignature.setOnClickListener(null);
    viewLlySignature = null;
    viewLlyBespeak.setOnClickListener(null);
    viewLlyBespeak = null;
    viewLlyWar.setOnClickListener(null);
    viewLlyWar = null;
    viewLlyPosts.setOnClickListener(null);
    viewLlyPosts = null;
    viewLlyCollection.setOnClickListener(null);
    viewLlyCollection = null;
    viewLlyFollowing.setOnClickListener(null);
    viewLlyFollowing = null;
    viewLlyFans.setOnClickListener(null);
    viewLlyFans = null;
    viewLlyNews.setOnClickListener(null);
    viewLlyNews = null;
    viewLlyKefu.setOnClickListener(null);
    viewLlyKefu = null;
    viewLlySetup.setOnClickListener(null);
    viewLlySetup = null;

    this.target = null;
  }
}
