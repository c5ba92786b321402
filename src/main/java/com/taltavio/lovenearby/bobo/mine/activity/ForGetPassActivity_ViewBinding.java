/*
 * Binds ForGetPassActivity's layout views into its fields and sends clicks on three of them to its
 * onClick(View), then undoes all of it in unbind. The constructor looks up every id under one
 * source root, which defaults to the window's decor view. It keeps the three clickable views in
 * its own fields so that unbind can detach their listeners after the activity's fields are nulled.
 * Binding must happen after the activity's content is set, and unbind may run only once.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.view.MergerStatus;
import com.taltavio.lovenearby.view.SkinImageView;
import com.taltavio.lovenearby.view.SkinTextView;

public class ForGetPassActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected and rejected.
   */
  private ForGetPassActivity target;

  /**
   * Kept only so unbind can still reach this view to remove its listener; the activity's own field
   * is already null by then. The two view fields below serve the same purpose.
   */
  private View mTvloginCodeView;

  private View ivTitleLeftView;

  private View mTvfogetpForgetView;

  @UiThread
  public ForGetPassActivity_ViewBinding(ForGetPassActivity target) {
    // Using the decor view as root searches the whole window, so setContentView must already have
    // run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetPassActivity_ViewBinding(final ForGetPassActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mEtfogetpPass = Utils.findRequiredViewAsType(source, R.id.mEtfogetp_pass, "field 'mEtfogetpPass'", EditText.class);
    target.mEtfogetpPass2 = Utils.findRequiredViewAsType(source, R.id.mEtfogetp_pass2, "field 'mEtfogetpPass2'", EditText.class);
    target.ed_yuanmima = Utils.findRequiredViewAsType(source, R.id.ed_yuanmima, "field 'ed_yuanmima'", EditText.class);
    target.mLnfogetpaOldpass = Utils.findRequiredViewAsType(source, R.id.mLnfogetpa_oldpass, "field 'mLnfogetpaOldpass'", LinearLayout.class);
    target.mLnfogetpaPhone = Utils.findRequiredViewAsType(source, R.id.mLnfogetpa_phone, "field 'mLnfogetpaPhone'", LinearLayout.class);
    target.mEtfogetpPhone = Utils.findRequiredViewAsType(source, R.id.mEtfogetp_phone, "field 'mEtfogetpPhone'", EditText.class);
    target.mEtfogetpCode = Utils.findRequiredViewAsType(source, R.id.mEtfogetp_code, "field 'mEtfogetpCode'", EditText.class);
    // For clickable views the view is fetched untyped first, then cast into the activity's field
    // and also saved here, so one lookup serves the field, the listener and the later unbind.
    view = Utils.findRequiredView(source, R.id.mTvlogin_code, "field 'mTvloginCode' and method 'onClick'");
    target.mTvloginCode = Utils.castView(view, R.id.mTvlogin_code, "field 'mTvloginCode'", Button.class);
    mTvloginCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // this button reaches onClick once; the clicked view is passed on so the activity can tell
    // which of the three was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", SkinImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-bar views are bound as plain fields with no listener; only the left title image
    // reacts to clicks.
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", SkinTextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", SkinTextView.class);
    target.pbTitleCenter = Utils.findRequiredViewAsType(source, R.id.pb_title_center, "field 'pbTitleCenter'", ProgressBar.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", SkinImageView.class);
    target.ivTitleRightRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right_right, "field 'ivTitleRightRight'", SkinImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", SkinTextView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.mergerStatus = Utils.findRequiredViewAsType(source, R.id.mergerStatus, "field 'mergerStatus'", MergerStatus.class);
    // Third clickable view, wired to the same onClick(View) as the code button and the left title
    // image.
    view = Utils.findRequiredView(source, R.id.mTvfogetp_forget, "field 'mTvfogetpForget' and method 'onClick'");
    target.mTvfogetpForget = Utils.castView(view, R.id.mTvfogetp_forget, "field 'mTvfogetpForget'", TextView.class);
    mTvfogetpForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForGetPassActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields so the guard above holds even if a later step throws.
    this.target = null;

    target.mEtfogetpPass = null;
    target.mEtfogetpPass2 = null;
    target.ed_yuanmima = null;
    target.mLnfogetpaOldpass = null;
    target.mLnfogetpaPhone = null;
    target.mEtfogetpPhone = null;
    target.mEtfogetpCode = null;
    target.mTvloginCode = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.pbTitleCenter = null;
    target.ivTitleRight = null;
    target.ivTitleRightRight = null;
    target.tvTitleRight = null;
    target.relTop = null;
    target.mergerStatus = null;
    target.mTvfogetpForget = null;

    // Listeners are removed through the saved views, because the activity's own references were
    // nulled just above.
    mTvloginCodeView.setOnClickListener(null);
    mTvloginCodeView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    mTvfogetpForgetView.setOnClickListener(null);
    mTvfogetpForgetView = null;
  }
}
