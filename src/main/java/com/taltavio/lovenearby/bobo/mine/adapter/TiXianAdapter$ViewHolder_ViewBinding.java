/*
 * Binds the three TextView fields of TiXianAdapter.ViewHolder by id for ButterKnife, and clears
 * them again, using the same ids as MyAccountAdapter's holder.
 */
package com.taltavio.lovenearby.bobo.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class TiXianAdapter$ViewHolder_ViewBinding implements Unbinder {

  private TiXianAdapter.ViewHolder target;

  @UiThread
  public TiXianAdapter$ViewHolder_ViewBinding(TiXianAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if source has no view with that id.
    target.mTvaccadaTitle = Utils.findRequiredViewAsType(source, R.id.mTvaccada_title, "field 'mTvaccadaTitle'", TextView.class);
    target.mTvaccadaTime = Utils.findRequiredViewAsType(source, R.id.mTvaccada_time, "field 'mTvaccadaTime'", TextView.class);
    target.mTvaccadaPirce = Utils.findRequiredViewAsType(source, R.id.mTvaccada_pirce, "field 'mTvaccadaPirce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    this.target = null;

    target.mTvaccadaTitle = null;
    target.mTvaccadaTime = null;
    target.mTvaccadaPirce = null;
  }
}
