/*
 * Fills VipUpdateActivity2's list, check box, back image, two payment radio buttons and pay button
 * from the given root. Clicks on the pay button go to onViewClicked, and unbind clears those
 * fields and that listener.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

public class VipUpdateActivity2_ViewBinding implements Unbinder {
  private VipUpdateActivity2 target;

  private View viewTvPaySure;

  /**
   * The one-argument form binds against the window's decor view, so the activity's content must
   * already be set.
   */
  public VipUpdateActivity2_ViewBinding(VipUpdateActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipUpdateActivity2_ViewBinding(final VipUpdateActivity2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_pay, "field 'recyclerView'", RecyclerView.class);
    target.rb_login = Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'rb_login'", CheckBox.class);
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.aliCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_alibaba, "field 'aliCheckBox'", RadioButton.class);
    target.wxCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'wxCheckBox'", RadioButton.class);
    // Only tv_pay_sure gets a listener here; the other views are just stored, so any handling of
    // their taps lies with the activity.
    view = Utils.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
    target.tvPaySure = Utils.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    viewTvPaySure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipUpdateActivity2 target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rb_login = null;
    target.back_icon = null;
    target.aliCheckBox = null;
    target.wxCheckBox = null;
    target.tvPaySure = null;

    // Clearing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    viewTvPaySure.setOnClickListener(null);
    viewTvPaySure = null;
  }
}
