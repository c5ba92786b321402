/*
 * Wires four views from TuiJianFragment's layout into the fragment's fields in the constructor and
 * clears them in unbind. Each lookup is required: if an id is missing or the view has another
 * type, the constructor throws and names the field in the message. target is the only state, so
 * unbind works once, after construction.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.R;

/**
 * Binds TuiJianFragment's list, refresh layout, VIP button and VIP placeholder. unbind nulls them,
 * and a second call throws IllegalStateException.
 */
public class TuiJianFragment_ViewBinding implements Unbinder {
  private TuiJianFragment target;

  @UiThread
  public TuiJianFragment_ViewBinding(TuiJianFragment target, View source) {
    this.target = target;

    // The description string names the field in the error when this view is absent or not a
    // ListView.
    target.mLvtuijianList = Utils.findRequiredViewAsType(source, R.id.mLvtuijian_list, "field 'mLvtuijianList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the null check above rather than
    // touching the fragment again.
    this.target = null;

    target.mLvtuijianList = null;
    target.mRefreshLayout = null;
    target.im_vip = null;
    target.rl_img = null;
  }
}
