/*
 * Wires a Fragment_friend to the views in its layout and sends clicks on four of them to the
 * fragment's onClick. The constructor fills the fragment's fields from source by id, using
 * required lookups that fail if a view is absent or has the wrong type. unbind undoes this: it
 * clears those fields and removes the click listeners. The four views that got listeners are kept
 * in this object's own fields so unbind can reach them after the fragment's fields are cleared.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltavio.lovenearby.R;

public class Fragment_friend_ViewBinding implements Unbinder {
  private Fragment_friend target;

  /**
   * Holds the view that got a click listener, so unbind can remove that listener; the same holds
   * for the three fields below.
   */
  private View mWeizhiView;

  private View mShaixuanView;

  private View mGameCloseView;

  private View mRgameCloseView;

  @UiThread
  public Fragment_friend_ViewBinding(final Fragment_friend target, View source) {
    this.target = target;

    View view;
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.mTLfriend_tab, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.mVpfriend_vp, "field 'view_pager'", ViewPager.class);
    // A single lookup serves both the field and the click handler, and the view is cast to
    // TextView only for the field.
    view = Utils.findRequiredView(source, R.id.mTvmain_weizhi, "field 'mTvmainWeizhi' and method 'onClick'");
    target.mTvmainWeizhi = Utils.castView(view, R.id.mTvmain_weizhi, "field 'mTvmainWeizhi'", TextView.class);
    mWeizhiView = view;
    // All four views share the fragment's one onClick, which must tell them apart by the View it
    // is given. The debouncing listener drops further clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvmain_shaixuan, "field 'mIvmainShaixuan' and method 'onClick'");
    target.mIvmainShaixuan = Utils.castView(view, R.id.mIvmain_shaixuan, "field 'mIvmainShaixuan'", ImageView.class);
    mShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvgame_close, "field 'mIvgameClose' and method 'onClick'");
    target.mIvgameClose = Utils.castView(view, R.id.mIvgame_close, "field 'mIvgameClose'", ImageView.class);
    mGameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRvgame_close, "field 'mRvgameClose' and method 'onClick'");
    target.mRvgameClose = Utils.castView(view, R.id.mRvgame_close, "field 'mRvgameClose'", RelativeLayout.class);
    mRgameCloseView = view;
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
    Fragment_friend target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.mTvmainWeizhi = null;
    target.mIvmainShaixuan = null;
    target.mIvgameClose = null;
    target.mRvgameClose = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the old
    // target.
    mWeizhiView.setOnClickListener(null);
    mWeizhiView = null;
    mShaixuanView.setOnClickListener(null);
    mShaixuanView = null;
    mGameCloseView.setOnClickListener(null);
    mGameCloseView = null;
    mRgameCloseView.setOnClickListener(null);
    mRgameCloseView = null;
  }
}
