/*
 * Binds HeimingdanActivity's title bar and list views into its fields and sends taps on the back
 * image to the activity's no-argument onClick. The constructor resolves ids under the given root,
 * the decor view by default, and unbind nulls every field once.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class HeimingdanActivity_ViewBinding implements Unbinder {
  private HeimingdanActivity target;

  /**
   * Saved so unbind can remove this view's listener after the activity's field is cleared.
   */
  private View mIvtitleBackView;

  @UiThread
  public HeimingdanActivity_ViewBinding(HeimingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeimingdanActivity_ViewBinding(final HeimingdanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    mIvtitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, so the clicked view p0 is dropped here.
        target.onClick();
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.mLvheimingdan = Utils.findRequiredViewAsType(source, R.id.mLvheimingdan, "field 'mLvheimingdan'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeimingdanActivity target = this.target;
    // Once target is null any further unbind throws, so unbinding happens exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mLvheimingdan = null;

    // The listener is detached through the saved view, because the activity's field is already
    // null.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
  }
}
