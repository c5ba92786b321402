/*
 * Binds the single name TextView of AddressLeftAdapter.ViewHolder and releases it. The constructor
 * finds the view by id in the row and stores it in the holder, and unbind clears that field so the
 * holder no longer points at the row.
 */
package com.taltavio.lovenearby.bobo.friend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class AddressLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressLeftAdapter.ViewHolder target;

  @UiThread
  public AddressLeftAdapter$ViewHolder_ViewBinding(AddressLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.mTvaddressadaName = Utils.findRequiredViewAsType(source, R.id.mTvaddressada_name, "field 'mTvaddressadaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressLeftAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvaddressadaName = null;
  }
}
