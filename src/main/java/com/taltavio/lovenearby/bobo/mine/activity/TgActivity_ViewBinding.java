/*
 * Binds TgActivity's five view fields from a layout and attaches click handling to the back arrow
 * and both rows. Each of the three listeners passes the clicked view to the same target.onClick,
 * which tells them apart by id. The three views are kept here only so unbind can detach their
 * listeners. unbind also nulls the activity's fields, and it throws if called twice.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class TgActivity_ViewBinding implements Unbinder {
  private TgActivity target;

  private View mIvtitleBackView;

  private View mLnsetChongzhiView;

  private View mLnsetYaoqingView;

  @UiThread
  public TgActivity_ViewBinding(TgActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TgActivity_ViewBinding(final TgActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; castView then requires the view to be an
    // ImageView, and the message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    mIvtitleBackView = view;
    // Drops rapid repeat clicks; p0 is the clicked view, so onClick's switch sees the back arrow's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnset_chongzhi, "field 'mLnsetChongzhi' and method 'onClick'");
    target.mLnsetChongzhi = Utils.castView(view, R.id.mLnset_chongzhi, "field 'mLnsetChongzhi'", LinearLayout.class);
    mLnsetChongzhiView = view;
    // Same handler as the other two; onClick's id switch picks the recharge branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnset_yaoqing, "field 'mLnsetYaoqing' and method 'onClick'");
    target.mLnsetYaoqing = Utils.castView(view, R.id.mLnset_yaoqing, "field 'mLnsetYaoqing'", LinearLayout.class);
    mLnsetYaoqingView = view;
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
    TgActivity target = this.target;
    // The check runs before the target is cleared, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mLnsetChongzhi = null;
    target.mLnsetYaoqing = null;

    // Removing the listeners lets go of the anonymous classes, which hold a reference to the
    // activity.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
    mLnsetChongzhiView.setOnClickListener(null);
    mLnsetChongzhiView = null;
    mLnsetYaoqingView.setOnClickListener(null);
    mLnsetYaoqingView = null;
  }
}
