/*
 * Binds the three TextView fields of MyAccountAdapter.ViewHolder by id, and clears them again, in
 * the form that ButterKnife's Unbinder expects.
 */
package com.taltavio.lovenearby.bobo.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class MyAccountAdapter$ViewHolder_ViewBinding implements Unbinder {

  private MyAccountAdapter.ViewHolder target;

  @UiThread
  public MyAccountAdapter$ViewHolder_ViewBinding(MyAccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when source has no view with that id.
    // So every id must exist in the bound layout.
    target.mTvaccadaTitle = Utils.findRequiredViewAsType(source, R.id.mTvaccada_title, "field 'mTvaccadaTitle'", TextView.class);
    target.mTvaccadaTime = Utils.findRequiredViewAsType(source, R.id.mTvaccada_time, "field 'mTvaccadaTime'", TextView.class);
    target.mTvaccadaPirce = Utils.findRequiredViewAsType(source, R.id.mTvaccada_pirce, "field 'mTvaccadaPirce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvaccadaTitle = null;
    target.mTvaccadaTime = null;
    target.mTvaccadaPirce = null;
  }
}
