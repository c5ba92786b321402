/*
 * Binds the eighteen views of one friend-list row into FriendListAdapter.ViewHolder and releases
 * them again. The constructor looks up each id in the inflated row and casts the view to the
 * field's declared type. unbind first clears target and then nulls the same eighteen fields, so a
 * binding can be released only once.
 */
package com.taltavio.lovenearby.bobo.friend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class FriendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private FriendListAdapter.ViewHolder target;

  @UiThread
  public FriendListAdapter$ViewHolder_ViewBinding(FriendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, and the
    // field name appears in the message. A layout edit that drops or retypes one of these views
    // therefore fails here at bind time, not later in getView.
    target.mfriendadaUimg = Utils.findRequiredViewAsType(source, R.id.mfriendada_uimg, "field 'mfriendadaUimg'", ImageView.class);
    target.mTvfriendadaImgnum = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_imgnum, "field 'mTvfriendadaImgnum'", TextView.class);
    target.mTvfriendadaDian = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_dian, "field 'mTvfriendadaDian'", TextView.class);
    target.mTvfriendadaName = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_name, "field 'mTvfriendadaName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'imSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.laySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    // The im_sexs/tv_sexs/lay_sexs group is separate from the im_sex/tv_sex/lay_sex group above,
    // and getView switches between the two layouts.
    target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
    target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
    target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
    target.mLnfriendadaType = Utils.findRequiredViewAsType(source, R.id.mLnfriendada_type, "field 'mLnfriendadaType'", LinearLayout.class);
    target.layVip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'layVip'", LinearLayout.class);
    target.mIvfiradaCaozuo = Utils.findRequiredViewAsType(source, R.id.mIvfirada_caozuo, "field 'mIvfiradaCaozuo'", ImageView.class);
    target.mTvfriendadaCity = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_city, "field 'mTvfriendadaCity'", TextView.class);
    target.mTvfriendadaNianji = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_nianji, "field 'mTvfriendadaNianji'", TextView.class);
    target.mTvfriendadaHangye = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_hangye, "field 'mTvfriendadaHangye'", TextView.class);
    target.mTvfriendadaJuli = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_juli, "field 'mTvfriendadaJuli'", TextView.class);
    target.mTvfriendadaTime = Utils.findRequiredViewAsType(source, R.id.mTvfriendada_time, "field 'mTvfriendadaTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A field added to the holder needs both a lookup in the constructor and a clear here.
    target.mfriendadaUimg = null;
    target.mTvfriendadaImgnum = null;
    target.mTvfriendadaDian = null;
    target.mTvfriendadaName = null;
    target.imSex = null;
    target.tvSex = null;
    target.laySex = null;
    target.imSexs = null;
    target.tvSexs = null;
    target.laySexs = null;
    target.mLnfriendadaType = null;
    target.layVip = null;
    target.mIvfiradaCaozuo = null;
    target.mTvfriendadaCity = null;
    target.mTvfriendadaNianji = null;
    target.mTvfriendadaHangye = null;
    target.mTvfriendadaJuli = null;
    target.mTvfriendadaTime = null;
  }
}
