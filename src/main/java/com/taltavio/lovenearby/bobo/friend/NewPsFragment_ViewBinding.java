/*
 * Binds NewPsFragment's list view by id through a required lookup, and on unbind clears that field
 * and its own reference to the fragment.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class NewPsFragment_ViewBinding implements Unbinder {
  private NewPsFragment target;

  @UiThread
  public NewPsFragment_ViewBinding(NewPsFragment target, View source) {
    this.target = target;

    target.mLvtuijianList = Utils.findRequiredViewAsType(source, R.id.mLvtuijian_list, "field 'mLvtuijianList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPsFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvtuijianList = null;
  }
}
