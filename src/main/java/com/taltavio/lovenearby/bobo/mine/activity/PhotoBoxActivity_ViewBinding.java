/*
 * Binds PhotoBoxActivity's title views, a grid view and two text views from a root view, and
 * routes clicks on the back icon, mTvphotobox_sc and mTvtitle_right to target.onClick. The
 * clickable views are stored so that unbind can remove their listeners. unbind nulls each bound
 * field on the target and throws if it runs a second time.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class PhotoBoxActivity_ViewBinding implements Unbinder {
  private PhotoBoxActivity target;

  private View view7f090581;

  private View view7f090616;

  private View view7f090624;

  @UiThread
  public PhotoBoxActivity_ViewBinding(PhotoBoxActivity target) {
    // Without an explicit root, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBoxActivity_ViewBinding(final PhotoBoxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    view7f090581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    // The grid is bound but not clickable here, so it gets no stored view field and has no
    // listener to clear.
    target.mGvphotoboxGv = Utils.findRequiredViewAsType(source, R.id.mGvphotobox_gv, "field 'mGvphotoboxGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.mTvphotobox_sc, "field 'mTvphotobox_sc' and method 'onClick'");
    target.mTvphotobox_sc = Utils.castView(view, R.id.mTvphotobox_sc, "field 'mTvphotobox_sc'", TextView.class);
    view7f090616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvtitle_right is both assigned as a field and wired to the shared onClick, which receives
    // its id along with those of the other two clickable views.
    view = Utils.findRequiredView(source, R.id.mTvtitle_right, "field 'mTvtitle_right' and method 'onClick'");
    target.mTvtitle_right = Utils.castView(view, R.id.mTvtitle_right, "field 'mTvtitle_right'", TextView.class);
    view7f090624 = view;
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
    PhotoBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mGvphotoboxGv = null;
    target.mTvphotobox_sc = null;
    target.mTvtitle_right = null;

    // Listener removal uses the views stored in this binding, because the target's fields have
    // already been nulled above.
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f090616.setOnClickListener(null);
    view7f090616 = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
  }
}
