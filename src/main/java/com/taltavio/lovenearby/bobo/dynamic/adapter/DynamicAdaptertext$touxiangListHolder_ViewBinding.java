/*
 * Attaches the avatar image view of a liker cell holder to its im_touxiang field and nulls it on
 * unbind. A missing or non-ImageView id throws at lookup, and unbinding twice throws
 * IllegalStateException because target is cleared before the field.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DynamicAdaptertext$touxiangListHolder_ViewBinding implements Unbinder {
  private DynamicAdaptertext.touxiangListHolder target;

  @UiThread
  public DynamicAdaptertext$touxiangListHolder_ViewBinding(DynamicAdaptertext.touxiangListHolder target,
      View source) {
    this.target = target;

    target.im_touxiang = Utils.findRequiredViewAsType(source, R.id.im_touxiang, "field 'im_touxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdaptertext.touxiangListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_touxiang = null;
  }
}
