/*
 * Binds the five views of one grid cell onto a RenzhengActivity.ImageAdapter.ViewHolder and
 * releases them again. The constructor looks up each view by id under source and casts it to the
 * field's type, failing if a view is missing or has another type. unbind nulls the same fields and
 * drops the holder reference.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class RenzhengActivity$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenzhengActivity.ImageAdapter.ViewHolder target;

  @UiThread
  public RenzhengActivity$ImageAdapter$ViewHolder_ViewBinding(
      RenzhengActivity.ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvimageadaImg = Utils.findRequiredViewAsType(source, R.id.mIvimageada_img, "field 'mIvimageadaImg'", ImageView.class);
    target.lay_add = Utils.findRequiredViewAsType(source, R.id.lay_add, "field 'lay_add'", LinearLayout.class);
    target.lay_type = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", RelativeLayout.class);
    target.rb_danxuan = Utils.findRequiredViewAsType(source, R.id.rb_danxuan, "field 'rb_danxuan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenzhengActivity.ImageAdapter.ViewHolder target = this.target;
    // On a second unbind, target is already null, so the call throws; each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvimageadaImg = null;
    target.lay_add = null;
    target.lay_type = null;
    target.lay_item = null;
    target.rb_danxuan = null;
  }
}
