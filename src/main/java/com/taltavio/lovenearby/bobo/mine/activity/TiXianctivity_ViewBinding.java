/*
 * Binds the views of a TiXianctivity screen into the activity's fields and sends clicks on three
 * of them to the activity's onClick. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it on the target. For the back icon, tv_tixian and
 * mLnaccount_time it also keeps the view locally and installs a debounced listener. unbind
 * reverses this by clearing the target's fields and those listeners, and may run only once per
 * binding.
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

public class TiXianctivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TiXianctivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View mIvtitleBackView;

  private View tv_tixianView;

  private View mLnaccountTimeView;

  @UiThread
  public TiXianctivity_ViewBinding(TiXianctivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianctivity_ViewBinding(final TiXianctivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    mIvtitleBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each accepted click goes to the
    // activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.mRetitleRe = Utils.findRequiredViewAsType(source, R.id.mRetitle_re, "field 'mRetitleRe'", RelativeLayout.class);
    target.mLvaccountList = Utils.findRequiredViewAsType(source, R.id.mLvaccount_list, "field 'mLvaccountList'", ListView.class);
    target.mTvaccountTime = Utils.findRequiredViewAsType(source, R.id.mTvaccount_time, "field 'mTvaccountTime'", TextView.class);
    target.tv_tixiannum = Utils.findRequiredViewAsType(source, R.id.tv_tixiannum, "field 'tv_tixiannum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tv_tixian' and method 'onClick'");
    target.tv_tixian = Utils.castView(view, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    tv_tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnaccount_time, "field 'mLnaccountTime' and method 'onClick'");
    target.mLnaccountTime = Utils.castView(view, R.id.mLnaccount_time, "field 'mLnaccountTime'", LinearLayout.class);
    mLnaccountTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianctivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mRetitleRe = null;
    target.mLvaccountList = null;
    target.mTvaccountTime = null;
    target.tv_tixiannum = null;
    target.tv_tixian = null;
    target.mLnaccountTime = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views holding the activity through the anonymous listener
    // classes.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
    tv_tixianView.setOnClickListener(null);
    tv_tixianView = null;
    mLnaccountTimeView.setOnClickListener(null);
    mLnaccountTimeView = null;
  }
}
