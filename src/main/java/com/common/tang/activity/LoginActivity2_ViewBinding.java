/*
 * Binds the ll_login LinearLayout into LoginActivity2.loginLayout, looking it up in the window's
 * decor view unless a source view is given. unbind sets the field to null, and calling unbind a
 * second time throws IllegalStateException.
 */
package com.common.tang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannemex.daoban.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  private LoginActivity2 target;

  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity2_ViewBinding(LoginActivity2 target, View source) {
    this.target = target;

    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'loginLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLayout = null;
  }
}
