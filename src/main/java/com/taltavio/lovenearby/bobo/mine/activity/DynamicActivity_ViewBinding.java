/*
 * Connects DynamicActivity's annotated fields and click handler to real views. The constructor
 * finds the back image, title text and fragment container under a root view and writes them into
 * the target's fields. It routes taps on the back image to target.onClick(). unbind reverses this
 * once: it clears the fields and the listener, and a second call throws.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  private View mIvtitleBackView;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Using the window's decor view as the root lets the lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error thrown when the required view is missing.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    // The view is kept so unbind can detach its listener after the target's field is cleared.
    mIvtitleBackView = view;
    // The debouncing listener lets rapid repeated taps trigger onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mFldyFragment = Utils.findRequiredViewAsType(source, R.id.mFldy_fragment, "field 'mFldyFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // target is nulled on the first unbind, so this guard makes any second unbind fail loudly
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mFldyFragment = null;

    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
  }
}
