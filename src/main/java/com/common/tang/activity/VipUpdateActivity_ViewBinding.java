/*
 * Fills VipUpdateActivity's pay list, two payment check boxes, pay button and back image from the
 * given root. The check boxes and the pay button share onViewClicked, which receives the tapped
 * view, while the back image calls backViewOnClicked with no argument. Every view with a listener
 * is also kept here, so unbind can detach exactly those listeners.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

public class VipUpdateActivity_ViewBinding implements Unbinder {
  private VipUpdateActivity target;

  /**
   * Four views, one per listener set in the constructor; unbind needs each of them to remove its
   * listener.
   */
  private View viewCbAlibaba;

  private View viewCbWeixin;

  private View viewTvPaySure;

  private View viewIvBackBtn;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public VipUpdateActivity_ViewBinding(VipUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipUpdateActivity_ViewBinding(final VipUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_pay, "field 'recyclerView'", RecyclerView.class);
    // One lookup feeds both the typed field and the listener, so cb_alibaba must be a CheckBox or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.cb_alibaba, "field 'aliCheckBox' and method 'onViewClicked'");
    target.aliCheckBox = Utils.castView(view, R.id.cb_alibaba, "field 'aliCheckBox'", CheckBox.class);
    viewCbAlibaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_weixin, "field 'wxCheckBox' and method 'onViewClicked'");
    target.wxCheckBox = Utils.castView(view, R.id.cb_weixin, "field 'wxCheckBox'", CheckBox.class);
    viewCbWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
    // tv_pay_sure must be a Button in this layout.
    target.tvPaySure = Utils.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'", Button.class);
    viewTvPaySure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other three listeners, this one does not pass the clicked view on.
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "field 'backView' and method 'backViewOnClicked'");
    target.backView = Utils.castView(view, R.id.iv_back_btn, "field 'backView'", ImageView.class);
    viewIvBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backViewOnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipUpdateActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.aliCheckBox = null;
    target.wxCheckBox = null;
    target.tvPaySure = null;
    target.backView = null;

    // Removing each listener drops its reference to the activity before the view reference itself
    // is cleared.
    viewCbAlibaba.setOnClickListener(null);
    viewCbAlibaba = null;
    viewCbWeixin.setOnClickListener(null);
    viewCbWeixin = null;
    viewTvPaySure.setOnClickListener(null);
    viewTvPaySure = null;
    viewIvBackBtn.setOnClickListener(null);
    viewIvBackBtn = null;
  }
}
