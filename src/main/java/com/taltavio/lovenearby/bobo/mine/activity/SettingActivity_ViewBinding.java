/*
 * Connects SettingActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's declared type and stores it on the
 * activity. For the clickable views it also keeps a private reference and installs a debouncing
 * listener that forwards to SettingActivity.onClick. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it may run only once per binding.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.view.MergerStatus;
import com.taltavio.lovenearby.view.SkinImageView;
import com.taltavio.lovenearby.view.SkinTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listeners the constructor installed.
   */
  private View zhanghaoView;
  private View heimingdanView;
  private View yonghuxieyiView;
  private View yinsiView;
  private View banbenView;
  private View shoushiView;
  private View tuichuView;
  private View titleLeftView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the one lookup result can be cast into the field, saved
    // for unbind and given a listener.
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.mLnset_zhanghao, "field 'mLnsetZhanghao' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws otherwise.
    target.mLnsetZhanghao = Utils.castView(view, R.id.mLnset_zhanghao, "field 'mLnsetZhanghao'", LinearLayout.class);
    zhanghaoView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, then calls doClick, which sends every bound row to the single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnset_heimingdan, "field 'mLnsetHeimingdan' and method 'onClick'");
    target.mLnsetHeimingdan = Utils.castView(view, R.id.mLnset_heimingdan, "field 'mLnsetHeimingdan'", LinearLayout.class);
    heimingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnset_yonghuxieyi, "field 'mLnsetYonghuxieyi' and method 'onClick'");
    target.mLnsetYonghuxieyi = Utils.castView(view, R.id.mLnset_yonghuxieyi, "field 'mLnsetYonghuxieyi'", LinearLayout.class);
    yonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnset_yinsi, "field 'mLnsetYinsi' and method 'onClick'");
    target.mLnsetYinsi = Utils.castView(view, R.id.mLnset_yinsi, "field 'mLnsetYinsi'", LinearLayout.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The version text gets no listener; it is only filled in by SettingActivity.initData.
    target.mTvsetBanben = Utils.findRequiredViewAsType(source, R.id.mTvset_banben, "field 'mTvsetBanben'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnset_banben, "field 'mLnsetBanben' and method 'onClick'");
    target.mLnsetBanben = Utils.castView(view, R.id.mLnset_banben, "field 'mLnsetBanben'", LinearLayout.class);
    banbenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_shoushi, "field 'lay_shoushi' and method 'onClick'");
    target.lay_shoushi = Utils.castView(view, R.id.lay_shoushi, "field 'lay_shoushi'", LinearLayout.class);
    shoushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lay_tuisong is found and typed with no listener; its click handler is set in
    // SettingActivity.initData.
    target.lay_tuisong = Utils.findRequiredViewAsType(source, R.id.lay_tuisong, "field 'lay_tuisong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvset_tuichu, "field 'mTvsetTuichu' and method 'onClick'");
    target.mTvsetTuichu = Utils.castView(view, R.id.mTvset_tuichu, "field 'mTvsetTuichu'", TextView.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon is bound the same way; onClick finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", SkinImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining title-bar views are only looked up and typed, with no click handling.
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", SkinTextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", SkinTextView.class);
    target.pbTitleCenter = Utils.findRequiredViewAsType(source, R.id.pb_title_center, "field 'pbTitleCenter'", ProgressBar.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", SkinImageView.class);
    target.ivTitleRightRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right_right, "field 'ivTitleRightRight'", SkinImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", SkinTextView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.mergerStatus = Utils.findRequiredViewAsType(source, R.id.mergerStatus, "field 'mergerStatus'", MergerStatus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mLnsetZhanghao = null;
    target.mLnsetHeimingdan = null;
    target.mLnsetYonghuxieyi = null;
    target.mLnsetYinsi = null;
    target.mTvsetBanben = null;
    target.mLnsetBanben = null;
    target.lay_shoushi = null;
    target.lay_tuisong = null;
    target.mTvsetTuichu = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.pbTitleCenter = null;
    target.ivTitleRight = null;
    target.ivTitleRightRight = null;
    target.tvTitleRight = null;
    target.relTop = null;
    target.mergerStatus = null;

    // Detaching stops the views from forwarding clicks to the activity. These fields are all set
    // in the constructor, so unbind relies on a completed construction.
    zhanghaoView.setOnClickListener(null);
    zhanghaoView = null;
    heimingdanView.setOnClickListener(null);
    heimingdanView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    banbenView.setOnClickListener(null);
    banbenView = null;
    shoushiView.setOnClickListener(null);
    shoushiView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
