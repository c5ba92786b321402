/*
 * Generated ButterKnife binding for the grid row holder. The constructor looks up the photo image,
 * the type badge layout and the selection radio button in the row view and stores them in the
 * holder's fields. unbind() clears those fields.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class PhotoBoxActivity$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoBoxActivity.ImageAdapter.ViewHolder target;

  @UiThread
  public PhotoBoxActivity$ImageAdapter$ViewHolder_ViewBinding(PhotoBoxActivity.ImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvimageadaImg = Utils.findRequiredViewAsType(source, R.id.mIvimageada_img, "field 'mIvimageadaImg'", ImageView.class);
    target.lay_type = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
    target.rb_danxuan = Utils.findRequiredViewAsType(source, R.id.rb_danxuan, "field 'rb_danxuan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBoxActivity.ImageAdapter.ViewHolder target = this.target;
    // Fails on a second call: target was nulled on the first call, so a repeated unbind is
    // reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvimageadaImg = null;
    target.lay_type = null;
    target.rb_danxuan = null;
  }
}
