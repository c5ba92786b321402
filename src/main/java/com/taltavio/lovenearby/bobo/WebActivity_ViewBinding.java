/*
 * Binds WebActivity's title bar views, progress view and WebView by id, and routes taps on the
 * back image to target.onClick through a debouncing listener. unbind nulls those fields and
 * detaches the listener.
 */
package com.taltavio.lovenearby.bobo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

import me.jingbin.progress.WebProgress;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View mIvtitleBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    // Kept only so unbind can remove the click listener, since target.mIvtitleBack is nulled
    // there.
    mIvtitleBackView = view;
    // The debouncing listener filters out rapid repeated taps, so one quick double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.WebProgress = Utils.findRequiredViewAsType(source, R.id.WebProgress, "field 'WebProgress'", WebProgress.class);
    target.mWVWeb = Utils.findRequiredViewAsType(source, R.id.mWV_web, "field 'mWVWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Calling unbind a second time throws here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.WebProgress = null;
    target.mWVWeb = null;

    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
  }
}
