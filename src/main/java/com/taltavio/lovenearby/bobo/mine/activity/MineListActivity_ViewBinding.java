/*
 * Connects MineListActivity's annotated fields to views in its layout and sends taps on the back
 * icon to its onClick. The constructor looks up each id under the given source view and throws if
 * a required view is absent or of the wrong class. unbind reverses this by clearing the fields and
 * the listener, and a second call throws because target is already null.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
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

public class MineListActivity_ViewBinding implements Unbinder {
  private MineListActivity target;

  private View mIvtitleBackView;

  @UiThread
  public MineListActivity_ViewBinding(MineListActivity target) {
    // Searches the activity's whole window decor view, so the layout must already be set, as
    // initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineListActivity_ViewBinding(final MineListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    mIvtitleBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before it forwards to onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mLvMinelist = Utils.findRequiredViewAsType(source, R.id.mLvMinelist, "field 'mLvMinelist'", ListView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.imVip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'imVip'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.mIvNulldata = Utils.findRequiredViewAsType(source, R.id.mIv_nulldata, "field 'mIvNulldata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the check above instead of running
    // again.
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mLvMinelist = null;
    target.mTvtitleRight = null;
    target.mRefreshLayout = null;
    target.imVip = null;
    target.rlImg = null;
    target.mIvNulldata = null;

    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
  }
}
