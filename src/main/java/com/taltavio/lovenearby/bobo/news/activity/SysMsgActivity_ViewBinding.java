/*
 * Butter Knife binder that wires SysMsgActivity's title bar and list views to its fields and
 * routes clicks on the back and right-title views to its onClick. The constructor looks up each
 * view under a root view, and unbind reverses this by nulling the fields and removing the
 * listeners it installed.
 */
package com.taltavio.lovenearby.bobo.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.view.MyListview;

public class SysMsgActivity_ViewBinding implements Unbinder {
  private SysMsgActivity target;

  private View mIvtitleBackView;
  private View mTvtitleRightView;

  @UiThread
  public SysMsgActivity_ViewBinding(SysMsgActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMsgActivity_ViewBinding(final SysMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    mIvtitleBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap fires
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvtitle_right, "field 'mTvtitleRight' and method 'onClick'");
    target.mTvtitleRight = Utils.castView(view, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    mTvtitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvsysmsgList = Utils.findRequiredViewAsType(source, R.id.mLvsysmsg_list, "field 'mLvsysmsgList'", MyListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mLvsysmsgList = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
    mTvtitleRightView.setOnClickListener(null);
    mTvtitleRightView = null;
  }
}
