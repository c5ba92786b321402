/*
 * Connects the row holder of DynamicAdaptertext to the views of one inflated row, and later
 * detaches them. The constructor looks up each id in the source view, checks its type and stores
 * the view straight into a field of the holder. unbind nulls those same fields again. The target
 * field is the only state: it is set once, and unbind clears it first, so a binding can be
 * released once and a second unbind fails. Every field assigned here must exist on the holder and
 * be visible from this package, or the assignments will not compile.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DynamicAdaptertext$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private DynamicAdaptertext.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * and the quoted text names the field in that error. A layout missing any of these views
   * therefore fails when the holder is constructed, not at first use.
   */
  @UiThread
  public DynamicAdaptertext$ViewHolder_ViewBinding(DynamicAdaptertext.ViewHolder target, View source) {
    this.target = target;

    target.mIvDynamicUserimg = Utils.findRequiredViewAsType(source, R.id.mIvDynamic_userimg, "field 'mIvDynamicUserimg'", ImageView.class);
    target.mIvdyadaOneimg = Utils.findRequiredViewAsType(source, R.id.mIvdyada_oneimg, "field 'mIvdyadaOneimg'", ImageView.class);
    target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
    target.im_pl = Utils.findRequiredViewAsType(source, R.id.im_pl, "field 'im_pl'", ImageView.class);
    target.im_dianzan = Utils.findRequiredViewAsType(source, R.id.im_dianzan, "field 'im_dianzan'", ImageView.class);
    target.mLindyadaLintop = Utils.findRequiredViewAsType(source, R.id.mLindyada_lintop, "field 'mLindyadaLintop'", LinearLayout.class);
    target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
    target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
    target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
    // Several fields have names unlike their ids: startvideo comes from mIvdyada_startvideo, and
    // recyclerView, a RelativeLayout, comes from mRedyada_re. Renaming either side means editing
    // both.
    target.startvideo = Utils.findRequiredViewAsType(source, R.id.mIvdyada_startvideo, "field 'startvideo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRedyada_re, "field 'recyclerView'", RelativeLayout.class);
    target.mLndyadatwoimg = Utils.findRequiredViewAsType(source, R.id.mLndyada_twoimg, "field 'mLndyadatwoimg'", LinearLayout.class);
    target.mIvdyada_twoimg1 = Utils.findRequiredViewAsType(source, R.id.mIvdyada_twoimg1, "field 'mIvdyada_twoimg1'", ImageView.class);
    target.mIvdyada_twoimg2 = Utils.findRequiredViewAsType(source, R.id.mIvdyada_twoimg2, "field 'mIvdyada_twoimg2'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, 2131299058, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.tv_dingwei = Utils.findRequiredViewAsType(source, R.id.tv_dingwei, "field 'tv_dingwei'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_dianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tv_dianzan'", TextView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.lay_dianzan = Utils.findRequiredViewAsType(source, R.id.lay_dianzan, "field 'lay_dianzan'", LinearLayout.class);
    target.lay_pinglun = Utils.findRequiredViewAsType(source, R.id.lay_pinglun, "field 'lay_pinglun'", LinearLayout.class);
    target.lay_sex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'lay_sex'", LinearLayout.class);
    target.lay_vip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'lay_vip'", LinearLayout.class);
    target.lay_zhenyan = Utils.findRequiredViewAsType(source, R.id.lay_zhenyan, "field 'lay_zhenyan'", LinearLayout.class);
    // Only the two grids are bound here; their adapters are created and attached anew on each bind
    // in the adapter.
    target.recycler_img = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recycler_img'", RecyclerView.class);
    target.recycler_touxiang = Utils.findRequiredViewAsType(source, R.id.recycler_touxiang, "field 'recycler_touxiang'", RecyclerView.class);
    target.mIvdyada_likelogo = Utils.findRequiredViewAsType(source, R.id.mIvdyada_likelogo, "field 'mIvdyada_likelogo'", ImageView.class);
  }

  /**
   * Reads and clears target before touching any field, so a second call hits the null check and
   * throws IllegalStateException. Afterwards the holder keeps no references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicAdaptertext.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDynamicUserimg = null;
    target.mIvdyadaOneimg = null;
    target.im_sex = null;
    target.im_pl = null;
    target.im_dianzan = null;
    target.mLindyadaLintop = null;
    target.imSexs = null;
    target.tvSexs = null;
    target.laySexs = null;
    target.startvideo = null;
    target.recyclerView = null;
    target.mLndyadatwoimg = null;
    target.mIvdyada_twoimg1 = null;
    target.mIvdyada_twoimg2 = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_context = null;
    target.tv_dingwei = null;
    target.tv_sex = null;
    target.tv_dianzan = null;
    target.tv_pinglun = null;
    target.lay_dianzan = null;
    target.lay_pinglun = null;
    target.lay_sex = null;
    target.lay_vip = null;
    target.lay_zhenyan = null;
    target.recycler_img = null;
    target.recycler_touxiang = null;
    target.mIvdyada_likelogo = null;
  }
}
