/*
 * Binds and clears LoginActivity's five view fields. The constructor looks up each field by id in
 * the given root view and casts it, and unbind sets them back to null.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or has the wrong view type, and the error message names the
    // field.
    target.mTvloginRegister = Utils.findRequiredViewAsType(source, R.id.mTvlogin_register, "field 'mTvloginRegister'", TextView.class);
    target.mEtloginPhone = Utils.findRequiredViewAsType(source, R.id.mEtlogin_phone, "field 'mEtloginPhone'", EditText.class);
    target.mEtloginPass = Utils.findRequiredViewAsType(source, R.id.mEtlogin_pass, "field 'mEtloginPass'", EditText.class);
    target.mTvloginCode = Utils.findRequiredViewAsType(source, R.id.mTvlogin_code, "field 'mTvloginCode'", TextView.class);
    target.mTvloginLogintype = Utils.findRequiredViewAsType(source, R.id.mTvlogin_logintype, "field 'mTvloginLogintype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvloginRegister = null;
    target.mEtloginPhone = null;
    target.mEtloginPass = null;
    target.mTvloginCode = null;
    target.mTvloginLogintype = null;
  }
}
