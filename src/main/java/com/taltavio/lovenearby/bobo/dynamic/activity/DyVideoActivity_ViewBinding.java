/*
 * Binds the VideoView with id videomain to DyVideoActivity.videoView and clears that field in
 * unbind, throwing if unbind runs twice.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DyVideoActivity_ViewBinding implements Unbinder {
  private DyVideoActivity target;

  @UiThread
  public DyVideoActivity_ViewBinding(DyVideoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyVideoActivity_ViewBinding(DyVideoActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no videomain view or that view is not a
    // VideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videomain, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
