/*
 * Connects RegisterActivity's registration-form fields to the views found under a given root view,
 * and routes clicks on the back image to target.onClick through a click listener that filters
 * rapid repeat taps. Each lookup is required, so a missing id or a view of the wrong type fails
 * during construction. unbind reverses the work by clearing every field and detaching the
 * listener, and it may be called only once per binding.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View view7f090581;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when this id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    view7f090581 = view;
    // The anonymous listener holds the target, so it must be detached in unbind to stop the
    // activity from being kept alive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvloginCode = Utils.findRequiredViewAsType(source, R.id.mTvlogin_code, "field 'mTvloginCode'", TextView.class);
    target.mIvRegisterXieyi = Utils.findRequiredViewAsType(source, R.id.mIvRegister_xieyi, "field 'mIvRegisterXieyi'", ImageView.class);
    // The usercode field is bound to the mEtregister_name id; the field name and the id differ.
    target.mEtregisterUsercode = Utils.findRequiredViewAsType(source, R.id.mEtregister_name, "field 'mEtregisterUsercode'", EditText.class);
    target.mEtregisterPhone = Utils.findRequiredViewAsType(source, R.id.mEtregister_phone, "field 'mEtregisterPhone'", EditText.class);
    target.mEtregisterCode = Utils.findRequiredViewAsType(source, R.id.mEtregister_code, "field 'mEtregisterCode'", EditText.class);
    target.mEtregisterPassword = Utils.findRequiredViewAsType(source, R.id.mEtregister_password, "field 'mEtregisterPassword'", EditText.class);
    target.mEtregisterPassword2 = Utils.findRequiredViewAsType(source, R.id.mEtregister_password2, "field 'mEtregisterPassword2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is nulled right after this check, which is what makes a second unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvloginCode = null;
    target.mIvRegisterXieyi = null;
    target.mEtregisterUsercode = null;
    target.mEtregisterPhone = null;
    target.mEtregisterCode = null;
    target.mEtregisterPassword = null;
    target.mEtregisterPassword2 = null;

    view7f090581.setOnClickListener(null);
    view7f090581 = null;
  }
}
