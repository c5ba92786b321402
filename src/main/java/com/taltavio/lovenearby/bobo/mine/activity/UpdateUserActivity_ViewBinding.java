/*
 * Binds views from an UpdateUserActivity layout to the activity's fields and sends clicks on eight
 * of them to the activity's single onClick(View) method. The constructor looks up each view by
 * resource id inside a source view, casts it to the field's type and assigns it to the target.
 * Views that take clicks are also kept in private fields here. unbind() reverses this: it clears
 * every bound field on the activity and removes each stored click listener, and it may be called
 * only once.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.view.CircleImageView;

public class UpdateUserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() sets it to null, which is how a second unbind is detected.
   */
  private UpdateUserActivity target;

  /**
   * Each of the eight ...ClickView fields keeps the view that got a listener, because unbind()
   * needs it to remove that listener after the activity's own field has been nulled.
   */
  private View ivtitleBackClickView;

  private View lnuserupRiqiClickView;

  private View lnuserupChengshiClickView;

  private View lnuserupAihaoClickView;

  private View lnuserupQiwangClickView;

  private View tvtitleRightClickView;

  private View cvuserupImgClickView;

  private View lnuserupXingbieClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found as long as the content view is already set.
   */
  @UiThread
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Lookups happen in order, and the first id that is missing from
   * source, or whose view has the wrong class, throws and leaves the target partly bound.
   */
  @UiThread
  public UpdateUserActivity_ViewBinding(final UpdateUserActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming the field and method that
    // needed this id.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    ivtitleBackClickView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // fires onClick once. The clicked view is passed through so the activity can tell the eight
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so unbind only nulls
    // them.
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvuserupRiqi = Utils.findRequiredViewAsType(source, R.id.mTvuserup_riqi, "field 'mTvuserupRiqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnuserup_riqi, "field 'mLnuserupRiqi' and method 'onClick'");
    target.mLnuserupRiqi = Utils.castView(view, R.id.mLnuserup_riqi, "field 'mLnuserupRiqi'", LinearLayout.class);
    lnuserupRiqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnuserup_chengshi, "field 'mLnuserupChengshi' and method 'onClick'");
    target.mLnuserupChengshi = Utils.castView(view, R.id.mLnuserup_chengshi, "field 'mLnuserupChengshi'", LinearLayout.class);
    lnuserupChengshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnuserup_aihao, "field 'mLnuserupAihao' and method 'onClick'");
    target.mLnuserupAihao = Utils.castView(view, R.id.mLnuserup_aihao, "field 'mLnuserupAihao'", LinearLayout.class);
    lnuserupAihaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnuserup_qiwang, "field 'mLnuserupQiwang' and method 'onClick'");
    target.mLnuserupQiwang = Utils.castView(view, R.id.mLnuserup_qiwang, "field 'mLnuserupQiwang'", LinearLayout.class);
    lnuserupQiwangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvuserupXingqu = Utils.findRequiredViewAsType(source, R.id.mTvuserup_xingqu, "field 'mTvuserupXingqu'", TextView.class);
    target.mTvuserupQiwang = Utils.findRequiredViewAsType(source, R.id.mTvuserup_qiwang, "field 'mTvuserupQiwang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvtitle_right, "field 'mTvtitleRight' and method 'onClick'");
    target.mTvtitleRight = Utils.castView(view, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    tvtitleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCvuserup_img, "field 'mCvuserupImg' and method 'onClick'");
    target.mCvuserupImg = Utils.castView(view, R.id.mCvuserup_img, "field 'mCvuserupImg'", CircleImageView.class);
    cvuserupImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtUserNick = Utils.findRequiredViewAsType(source, R.id.mEtUser_nick, "field 'mEtUserNick'", EditText.class);
    target.mEtUserZhiye = Utils.findRequiredViewAsType(source, R.id.mEtUser_zhiye, "field 'mEtUserZhiye'", EditText.class);
    target.mTvUserCity = Utils.findRequiredViewAsType(source, R.id.mTvUser_city, "field 'mTvUserCity'", TextView.class);
    target.mEtUserWeixin = Utils.findRequiredViewAsType(source, R.id.mEtUser_weixin, "field 'mEtUserWeixin'", EditText.class);
    target.mEtUserShengao = Utils.findRequiredViewAsType(source, R.id.mEtUser_shengao, "field 'mEtUserShengao'", EditText.class);
    target.mEtUserTizhong = Utils.findRequiredViewAsType(source, R.id.mEtUser_tizhong, "field 'mEtUserTizhong'", EditText.class);
    target.mEtUserJieshao = Utils.findRequiredViewAsType(source, R.id.mEtUser_jieshao, "field 'mEtUserJieshao'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.mTvuserupXingbie = Utils.findRequiredViewAsType(source, R.id.mTvuserup_xingbie, "field 'mTvuserupXingbie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnuserup_xingbie, "field 'mLnuserupXingbie' and method 'onClick'");
    target.mLnuserupXingbie = Utils.castView(view, R.id.mLnuserup_xingbie, "field 'mLnuserupXingbie'", LinearLayout.class);
    lnuserupXingbieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound as a plain View with no cast, so any widget class at this id is accepted.
    target.mIvuserupXingbie = Utils.findRequiredView(source, R.id.mIvuserup_xingbie, "field 'mIvuserupXingbie'");
  }

  /**
   * Subclasses overriding this must call super. target is read and cleared first, so a second call
   * hits the null check and throws instead of touching the views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views. The clickable ones are still
    // reachable through the fields here until their listeners are removed below.
    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvuserupRiqi = null;
    target.mLnuserupRiqi = null;
    target.mLnuserupChengshi = null;
    target.mLnuserupAihao = null;
    target.mLnuserupQiwang = null;
    target.mTvuserupXingqu = null;
    target.mTvuserupQiwang = null;
    target.mTvtitleRight = null;
    target.mCvuserupImg = null;
    target.mEtUserNick = null;
    target.mEtUserZhiye = null;
    target.mTvUserCity = null;
    target.mEtUserWeixin = null;
    target.mEtUserShengao = null;
    target.mEtUserTizhong = null;
    target.mEtUserJieshao = null;
    target.tv_num = null;
    target.mTvuserupXingbie = null;
    target.mLnuserupXingbie = null;
    target.mIvuserupXingbie = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds, and then the view reference here is dropped.
    ivtitleBackClickView.setOnClickListener(null);
    ivtitleBackClickView = null;
    lnuserupRiqiClickView.setOnClickListener(null);
    lnuserupRiqiClickView = null;
    lnuserupChengshiClickView.setOnClickListener(null);
    lnuserupChengshiClickView = null;
    lnuserupAihaoClickView.setOnClickListener(null);
    lnuserupAihaoClickView = null;
    lnuserupQiwangClickView.setOnClickListener(null);
    lnuserupQiwangClickView = null;
    tvtitleRightClickView.setOnClickListener(null);
    tvtitleRightClickView = null;
    cvuserupImgClickView.setOnClickListener(null);
    cvuserupImgClickView = null;
    lnuserupXingbieClickView.setOnClickListener(null);
    lnuserupXingbieClickView = null;
  }
}
