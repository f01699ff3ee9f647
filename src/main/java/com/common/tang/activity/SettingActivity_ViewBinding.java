/*
 * Each of the eight clickable views is kept in its own field so unbind can remove its listener,
 * and four views are also written into SettingActivity's fields. line_cancel_account is bound as a
 * plain View without a listener, because SettingActivity only toggles its visibility. Every
 * listener passes the view to SettingActivity.onClick, whose switch picks the action by id.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

import com.allen.library.SuperTextView;

/**
 * Binds SettingActivity's views and sends eight click targets to onClick. A missing id throws
 * while binding.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f0901f2;

  private View view7f090371;

  private View view7f0901f3;

  private View view7f0901fe;

  private View view7f0901f5;

  private View view7f0901fd;

  private View view7f0901ff;

  private View viewMenuShareFriend;

  /**
   * The decor view is the search root, so this constructor must run after the content view is set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccountView' and method 'onClick'");
    // castView throws unless menu_cancel_account is a TextView, which matches the field type in
    // SettingActivity.
    target.cancelAccountView = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccountView'", TextView.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'logOutView' and method 'onClick'");
    target.logOutView = Utils.castView(view, R.id.tv_logout, "field 'logOutView'", Button.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is found but neither cast nor given a listener; the plain View type matches the
    // activity field.
    target.lineCancelAccount = Utils.findRequiredView(source, R.id.line_cancel_account, "field 'lineCancelAccount'");
    view = Utils.findRequiredView(source, R.id.menu_clear_cache, "field 'clearCacheView' and method 'onClick'");
    // This view must be a SuperTextView, because setCacheSize writes its right-hand text.
    target.clearCacheView = Utils.castView(view, R.id.menu_clear_cache, "field 'clearCacheView'", SuperTextView.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the four that follow are bound for clicks only, and the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.menu_update, "method 'onClick'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_list, "method 'onClick'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_third, "method 'onClick'");
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_withdraw_privacy, "method 'onClick'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share row's listener reaches onClick's menu_share_friend case, which calls goToShare.
    view = Utils.findRequiredView(source, R.id.menu_share_friend, "method 'onClick'");
    viewMenuShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four activity fields are cleared, including the separator line that has no listener.
    target.cancelAccountView = null;
    target.logOutView = null;
    target.lineCancelAccount = null;
    target.clearCacheView = null;

    // Detaching each listener removes the view's link back to the activity through the captured
    // target.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    viewMenuShareFriend.setOnClickListener(null);
    viewMenuShareFriend = null;
  }
}
