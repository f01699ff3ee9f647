/*
 * Connects MineFragment's layout to it: the constructor finds the three views, stores two in the
 * fragment's fields and routes every tap to its onClick; unbind undoes all of this. A missing view
 * or one of the wrong type fails at bind time in findRequiredView or castView, with the quoted
 * text naming the field or method involved. Taps pass through DebouncingOnClickListener, which
 * drops rapid repeat taps.
 */
package com.common.tang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewTvMineLogin;

  private View viewTvMineVip;

  /**
   * Kept only so unbind can clear its listener; the setting view has no field in the fragment.
   */
  private View viewTvMineSetting;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'loginView' and method 'onClick'");
    target.loginView = Utils.castView(view, R.id.tv_mine_login, "field 'loginView'", TextView.class);
    viewTvMineLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vip, "field 'vipView' and method 'onClick'");
    target.vipView = Utils.castView(view, R.id.tv_mine_vip, "field 'vipView'", TextView.class);
    viewTvMineVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "method 'onClick'");
    viewTvMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.vipView = null;

    viewTvMineLogin.setOnClickListener(null);
    viewTvMineLogin = null;
    viewTvMineVip.setOnClickListener(null);
    viewTvMineVip = null;
    viewTvMineSetting.setOnClickListener(null);
    viewTvMineSetting = null;
  }
}
