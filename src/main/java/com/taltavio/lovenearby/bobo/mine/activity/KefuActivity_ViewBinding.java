/*
 * Binds KefuActivity's title bar, contact rows and text views into its fields and sends clicks
 * from six views to the activity's onClick(View). Ids are resolved under the given root, the decor
 * view by default. Each clickable view is also kept here so that unbind can detach its listener
 * after the activity's fields are nulled, and unbind may run only once.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  /**
   * This field and the five below exist only so unbind can reach each clicked view after the
   * activity's fields are cleared.
   */
  private View mIvtitleBackView;

  private View mLnkefuYouxiangView;

  private View mLnkefuWeixinView;

  private View mLnkefuGuanfangView;

  private View layYouxiangView;

  private View layWeixinView;

  @UiThread
  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped, cast into the activity's field and saved here, so one
    // lookup serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    mIvtitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on its id can pick the
        // action.
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnkefu_youxiang, "field 'mLnkefuYouxiang' and method 'onClick'");
    target.mLnkefuYouxiang = Utils.castView(view, R.id.mLnkefu_youxiang, "field 'mLnkefuYouxiang'", LinearLayout.class);
    mLnkefuYouxiangView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a quick double
    // tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnkefu_weixin, "field 'mLnkefuWeixin' and method 'onClick'");
    target.mLnkefuWeixin = Utils.castView(view, R.id.mLnkefu_weixin, "field 'mLnkefuWeixin'", LinearLayout.class);
    mLnkefuWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvsetBanben = Utils.findRequiredViewAsType(source, R.id.mTvset_banben, "field 'mTvsetBanben'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnkefu_guanfang, "field 'mLnkefuGuanfang' and method 'onClick'");
    target.mLnkefuGuanfang = Utils.castView(view, R.id.mLnkefu_guanfang, "field 'mLnkefuGuanfang'", LinearLayout.class);
    mLnkefuGuanfangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvkefuYouxiang = Utils.findRequiredViewAsType(source, R.id.mTvkefu_youxiang, "field 'mTvkefuYouxiang'", TextView.class);
    target.mTvkefuWeixin = Utils.findRequiredViewAsType(source, R.id.mTvkefu_weixin, "field 'mTvkefuWeixin'", TextView.class);
    // lay_youxiang and lay_weixin have no activity field, only a listener, but they are still
    // required, so the layout must contain them or binding throws.
    view = Utils.findRequiredView(source, R.id.lay_youxiang, "method 'onClick'");
    layYouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_weixin, "method 'onClick'");
    layWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KefuActivity target = this.target;
    // Any second unbind throws here, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mLnkefuYouxiang = null;
    target.mLnkefuWeixin = null;
    target.mTvsetBanben = null;
    target.mLnkefuGuanfang = null;
    target.mTvkefuYouxiang = null;
    target.mTvkefuWeixin = null;

    // Listeners are detached through the saved views, including the two that never had an activity
    // field.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
    mLnkefuYouxiangView.setOnClickListener(null);
    mLnkefuYouxiangView = null;
    mLnkefuWeixinView.setOnClickListener(null);
    mLnkefuWeixinView = null;
    mLnkefuGuanfangView.setOnClickListener(null);
    mLnkefuGuanfangView = null;
    layYouxiangView.setOnClickListener(null);
    layYouxiangView = null;
    layWeixinView.setOnClickListener(null);
    layWeixinView = null;
  }
}
