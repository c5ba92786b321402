/*
 * Connects ShareActivity's four view fields to views found in a layout and routes clicks on the
 * back arrow to its onClick. The constructor looks up each id and casts the view to the field's
 * type. unbind later nulls those fields and removes the back arrow's listener, and a second unbind
 * throws.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View mIvtitleBackView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing or the view has the wrong type.
    target.mIvShareErweima = Utils.findRequiredViewAsType(source, R.id.mIvShare_erweima, "field 'mIvShareErweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    // Kept only so unbind can detach the click listener.
    mIvtitleBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared right after the check, so a repeat call fails there instead of
    // clearing the fields again.
    this.target = null;

    target.mIvShareErweima = null;
    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;

    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
  }
}
