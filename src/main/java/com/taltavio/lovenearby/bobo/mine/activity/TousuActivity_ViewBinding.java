/*
 * Binds the views of TousuActivity's layout into its fields and routes clicks on the back icon,
 * the mLnFride_bianji row and the mIvredy_fabu icon to its onClick. The constructor finds and
 * casts each view by id in the source view and keeps the three clickable views locally. unbind
 * clears the activity's fields, removes those listeners and may be called only once.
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
import com.taltavio.lovenearby.bobo.view.MyGridView;

public class TousuActivity_ViewBinding implements Unbinder {
  private TousuActivity target;

  private View mIvtitleBackView;

  private View mLnFrideBianjiView;

  private View mIvredyFabuView;

  @UiThread
  public TousuActivity_ViewBinding(TousuActivity target) {
    // Uses the window's decor view as the search root, so TousuActivity.initView calls
    // ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TousuActivity_ViewBinding(final TousuActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredView or castView throw, naming
    // the field from the description string.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    mIvtitleBackView = view;
    // Each debounced listener hands the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
    target.mTvFrideBianji = Utils.findRequiredViewAsType(source, R.id.mTvFride_bianji, "field 'mTvFrideBianji'", TextView.class);
    target.ed_text = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'ed_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLnFride_bianji, "field 'mLnFrideBianji' and method 'onClick'");
    target.mLnFrideBianji = Utils.castView(view, R.id.mLnFride_bianji, "field 'mLnFrideBianji'", LinearLayout.class);
    mLnFrideBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvredy_fabu, "field 'mIvredyFabu' and method 'onClick'");
    target.mIvredyFabu = Utils.castView(view, R.id.mIvredy_fabu, "field 'mIvredyFabu'", ImageView.class);
    mIvredyFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvredyImglist = Utils.findRequiredViewAsType(source, R.id.mGvredy_imglist, "field 'mGvredyImglist'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TousuActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.mTvtitleRight = null;
    target.mTvFrideBianji = null;
    target.ed_text = null;
    target.mLnFrideBianji = null;
    target.mIvredyFabu = null;
    target.mGvredyImglist = null;

    // Listener removal follows the field clearing and drops the anonymous listeners that capture
    // the activity.
    mIvtitleBackView.setOnClickListener(null);
    mIvtitleBackView = null;
    mLnFrideBianjiView.setOnClickListener(null);
    mLnFrideBianjiView = null;
    mIvredyFabuView.setOnClickListener(null);
    mIvredyFabuView = null;
  }
}
