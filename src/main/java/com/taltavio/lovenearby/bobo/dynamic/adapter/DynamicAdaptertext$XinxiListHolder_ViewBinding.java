/*
 * Attaches the single image view of a media grid cell holder to its field and releases it on
 * unbind. The lookup throws if the id is missing or the view is not an ImageView, and a second
 * unbind throws IllegalStateException because target is cleared first.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DynamicAdaptertext$XinxiListHolder_ViewBinding implements Unbinder {
  private DynamicAdaptertext.XinxiListHolder target;

  @UiThread
  public DynamicAdaptertext$XinxiListHolder_ViewBinding(DynamicAdaptertext.XinxiListHolder target,
      View source) {
    this.target = target;

    target.mIvimageada_img = Utils.findRequiredViewAsType(source, R.id.mIvimageada_img, "field 'mIvimageada_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdaptertext.XinxiListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvimageada_img = null;
  }
}
