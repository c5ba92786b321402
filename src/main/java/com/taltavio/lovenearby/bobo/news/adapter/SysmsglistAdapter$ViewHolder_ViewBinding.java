/*
 * Butter Knife binder for one adapter row: it looks up the row's image and four text views in the
 * inflated view and assigns them to the ViewHolder, and unbind clears those fields again.
 */
package com.taltavio.lovenearby.bobo.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class SysmsglistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SysmsglistAdapter.ViewHolder target;

  @UiThread
  public SysmsglistAdapter$ViewHolder_ViewBinding(SysmsglistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout, so the layout must contain all
    // five views.
    target.im_img = Utils.findRequiredViewAsType(source, R.id.im_img, "field 'im_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_xh_num = Utils.findRequiredViewAsType(source, R.id.tv_xh_num, "field 'tv_xh_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysmsglistAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_img = null;
    target.tv_name = null;
    target.tv_text = null;
    target.tv_time = null;
    target.tv_xh_num = null;
  }
}
