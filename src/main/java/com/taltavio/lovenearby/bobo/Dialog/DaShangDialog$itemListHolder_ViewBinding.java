/*
 * Binds the four views of one DaShangDialog list row into an itemListHolder by id, and clears them
 * again on unbind. Each lookup fails with the quoted field description if the layout lacks that id
 * or the view there has another type.
 */
package com.taltavio.lovenearby.bobo.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DaShangDialog$itemListHolder_ViewBinding implements Unbinder {
  private DaShangDialog.itemListHolder target;

  @UiThread
  public DaShangDialog$itemListHolder_ViewBinding(DaShangDialog.itemListHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaShangDialog.itemListHolder target = this.target;
    // A second unbind call finds target already null and throws here, so each binding object can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_name = null;
    target.tv_num = null;
    target.lay_item = null;
  }
}
