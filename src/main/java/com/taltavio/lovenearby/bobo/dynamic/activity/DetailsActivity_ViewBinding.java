/*
 * Binds the views of a DetailsActivity layout to the activity's fields, sends taps on the back
 * image to target.onClick(), and undoes all of it in unbind. The one-argument constructor passes
 * the window's decor view to the two-argument constructor. That constructor finds each view by id
 * and casts it to its field's type. A missing view or a wrong type throws an exception whose
 * message names the field. The back view is also kept in its own field so that unbind can remove
 * its listener. Because unbind clears target first, a second call throws.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.view.MyGridView;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this marks the binding as cleared.
   */
  private DetailsActivity target;

  /**
   * Holds the back image view only so that unbind can detach its click listener.
   */
  private View view2131755336;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found, but only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so an error for a missing view
    // points at both bindings that need it.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    // The view is looked up once and then cast here, because the same instance is also stored for
    // the listener below.
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    view2131755336 = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a rapid
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view passed in is not forwarded, because the activity's onClick takes no
        // parameters.
        target.onClick();
      }
    });
    // Every lookup from here on is required, so the layout must contain all of these ids or
    // construction fails on the first missing one.
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_zuobiao = Utils.findRequiredViewAsType(source, R.id.tv_zuobiao, "field 'tv_zuobiao'", TextView.class);
    target.tv_dianzannum = Utils.findRequiredViewAsType(source, R.id.tv_dianzannum, "field 'tv_dianzannum'", TextView.class);
    target.tv_pingnum = Utils.findRequiredViewAsType(source, R.id.tv_pingnum, "field 'tv_pingnum'", TextView.class);
    target.tv_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
    target.im_ping = Utils.findRequiredViewAsType(source, R.id.im_ping, "field 'im_ping'", ImageView.class);
    target.ed_pinglun = Utils.findRequiredViewAsType(source, R.id.ed_pinglun, "field 'ed_pinglun'", EditText.class);
    target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
    target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
    target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
    target.mIvdyadaStartvideo = Utils.findRequiredViewAsType(source, R.id.mIvdyada_startvideo, "field 'mIvdyadaStartvideo'", ImageView.class);
    // The field name differs from the id mGvdyada_img, and the cast needs the layout element to be
    // a MyGridView or a subclass.
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.mGvdyada_img, "field 'myGridView'", MyGridView.class);
    target.mIvDynamicUserimg = Utils.findRequiredViewAsType(source, R.id.mIvDynamic_userimg, "field 'mIvDynamicUserimg'", ImageView.class);
    target.mIvdyadaOneimg = Utils.findRequiredViewAsType(source, R.id.mIvdyada_oneimg, "field 'mIvdyadaOneimg'", ImageView.class);
    target.im_shanchu = Utils.findRequiredViewAsType(source, R.id.im_shanchu, "field 'im_shanchu'", TextView.class);
    target.im_danzan = Utils.findRequiredViewAsType(source, R.id.im_danzan, "field 'im_danzan'", ImageView.class);
    target.lay_sex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'lay_sex'", LinearLayout.class);
    target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
    target.mIvfirada_caozuo = Utils.findRequiredViewAsType(source, R.id.mIvfirada_caozuo, "field 'mIvfirada_caozuo'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.mLndyadatwoimg = Utils.findRequiredViewAsType(source, R.id.mLndyada_twoimg, "field 'mLndyadatwoimg'", LinearLayout.class);
    target.mIvdyada_twoimg1 = Utils.findRequiredViewAsType(source, R.id.mIvdyada_twoimg1, "field 'mIvdyada_twoimg1'", ImageView.class);
    target.mIvdyada_twoimg2 = Utils.findRequiredViewAsType(source, R.id.mIvdyada_twoimg2, "field 'mIvdyada_twoimg2'", ImageView.class);
    target.lay_vip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'lay_vip'", LinearLayout.class);
    target.lay_zhenyan = Utils.findRequiredViewAsType(source, R.id.lay_zhenyan, "field 'lay_zhenyan'", LinearLayout.class);
    target.lay_xiangqing = Utils.findRequiredViewAsType(source, R.id.lay_xiangqing, "field 'lay_xiangqing'", LinearLayout.class);
    target.Ry_xiangqing = Utils.findRequiredViewAsType(source, R.id.Ry_xiangqing, "field 'Ry_xiangqing'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_touxiang = Utils.findRequiredViewAsType(source, R.id.recycler_touxiang, "field 'recycler_touxiang'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // Copying into a local before the check lets the field be cleared while the fields below are
    // still reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches any of these fields sees null, so it must not
    // run after unbind.
    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_text = null;
    target.tv_zuobiao = null;
    target.tv_dianzannum = null;
    target.tv_pingnum = null;
    target.tv_tijiao = null;
    target.im_ping = null;
    target.ed_pinglun = null;
    target.imSexs = null;
    target.tvSexs = null;
    target.laySexs = null;
    target.mIvdyadaStartvideo = null;
    target.myGridView = null;
    target.mIvDynamicUserimg = null;
    target.mIvdyadaOneimg = null;
    target.im_shanchu = null;
    target.im_danzan = null;
    target.lay_sex = null;
    target.im_sex = null;
    target.mIvfirada_caozuo = null;
    target.tv_sex = null;
    target.mLndyadatwoimg = null;
    target.mIvdyada_twoimg1 = null;
    target.mIvdyada_twoimg2 = null;
    target.lay_vip = null;
    target.lay_zhenyan = null;
    target.lay_xiangqing = null;
    target.Ry_xiangqing = null;
    target.recycler = null;
    target.recycler_touxiang = null;

    // The anonymous listener captures target, so detaching it stops the back view from keeping the
    // activity reachable.
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
  }
}
