/*
 * Connects MyAccountActivity's annotated fields to views found under a root view and forwards
 * clicks on four of them to target.onClick. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a missing id or a wrong view type
 * fails while binding instead of later. The four clickable views are kept in fields so that unbind
 * can remove their listeners; unbind also nulls each view field on the target and may be called
 * only once.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyAccountActivity target;

  /**
   * Back view kept only so that unbind can clear its listener; the next three fields do the same
   * for the mLnaccount_bobi, mLnaccount_yue and mLnaccount_time rows.
   */
  private View view7f090581;

  private View view7f09058d;

  private View view7f09058f;

  private View view7f09058e;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    view7f090581 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run onClick twice and open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which decides what to do by switching on the
        // view id.
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.mRetitleRe = Utils.findRequiredViewAsType(source, R.id.mRetitle_re, "field 'mRetitleRe'", RelativeLayout.class);
    target.mTvaccountBobi = Utils.findRequiredViewAsType(source, R.id.mTvaccount_bobi, "field 'mTvaccountBobi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnaccount_bobi, "field 'mLnaccountBobi' and method 'onClick'");
    target.mLnaccountBobi = Utils.castView(view, R.id.mLnaccount_bobi, "field 'mLnaccountBobi'", LinearLayout.class);
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvaccountYue = Utils.findRequiredViewAsType(source, R.id.mTvaccount_yue, "field 'mTvaccountYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnaccount_yue, "field 'mLnaccountYue' and method 'onClick'");
    target.mLnaccountYue = Utils.castView(view, R.id.mLnaccount_yue, "field 'mLnaccountYue'", LinearLayout.class);
    view7f09058f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvaccountTime = Utils.findRequiredViewAsType(source, R.id.mTvaccount_time, "field 'mTvaccountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnaccount_time, "field 'mLnaccountTime' and method 'onClick'");
    target.mLnaccountTime = Utils.castView(view, R.id.mLnaccount_time, "field 'mLnaccountTime'", LinearLayout.class);
    view7f09058e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvaccountList = Utils.findRequiredViewAsType(source, R.id.mLvaccount_list, "field 'mLvaccountList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mRetitleRe = null;
    target.mTvaccountBobi = null;
    target.mLnaccountBobi = null;
    target.mTvaccountYue = null;
    target.mLnaccountYue = null;
    target.mTvaccountTime = null;
    target.mLnaccountTime = null;
    target.mLvaccountList = null;
    target.mRefreshLayout = null;

    // Detaches the listeners so the views no longer reference this binding or the activity.
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
    view7f09058f.setOnClickListener(null);
    view7f09058f = null;
    view7f09058e.setOnClickListener(null);
    view7f09058e = null;
  }
}
