/*
 * Binds SettingActivity2's views with ButterKnife: three views go into the activity's fields, and
 * clicks on five views are routed to SettingActivity2.onClick. The routing uses debouncing
 * listeners, which drop repeat clicks that arrive in quick succession. Each clicked view is also
 * kept here so that unbind can detach its listener. A missing view, or one of the wrong type,
 * throws while binding, so the layout must contain all five ids.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

public class SettingActivity2_ViewBinding implements Unbinder {
  private SettingActivity2 target;

  private View view7f0901f2;

  private View view7f090371;

  private View view7f0900b1;

  private View view7f0901fe;

  private View view7f0901f3;

  /**
   * Uses the window's decor view as the search root, so binding works only after the activity's
   * content view is set.
   */
  public SettingActivity2_ViewBinding(SettingActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity2_ViewBinding(final SettingActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccountView' and method 'onClick'");
    target.cancelAccountView = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccountView'", LinearLayout.class);
    view7f0901f2 = view;
    // Each listener passes the clicked view on unchanged, and onClick tells the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.cb_auto_save, "field 'autoSaveCB' and method 'onClick'");
    target.autoSaveCB = Utils.castView(view, R.id.cb_auto_save, "field 'autoSaveCB'", CheckBox.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // menu_update and menu_clear_cache are bound for clicks only and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.menu_update, "method 'onClick'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_clear_cache, "method 'onClick'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity2 target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelAccountView = null;
    target.logOutView = null;
    target.autoSaveCB = null;

    // Removing the listeners drops the references the views held back to the activity through
    // target.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
