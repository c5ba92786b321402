/*
 * Links RenzhengActivity's title bar and photo grid to its fields and sends back-button clicks to
 * the activity's onClick. The constructor looks up each required view by id under source and fails
 * on a missing or mistyped view. unbind reverses this, nulling the fields and removing the stored
 * click listener, and it may run only once.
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

public class RenzhengActivity_ViewBinding implements Unbinder {
  private RenzhengActivity target;

  private View mIvtitleBackView;

  @UiThread
  public RenzhengActivity_ViewBinding(RenzhengActivity target) {
    // With no source given, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenzhengActivity_ViewBinding(final RenzhengActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    mIvtitleBackView = view;
    // DebouncingOnClickListener filters repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.mGvphotoboxGv = Utils.findRequiredViewAsType(source, R.id.mGvphotobox_gv, "field 'mGvphotoboxGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenzhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mGvphotoboxGv = null;

    // The view is kept in mIvtitleBackView so that its listener, which captures target, can be
    // removed here.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
  }
}
