/*
 * Connects ReleaseDynamicActivity's annotated fields and its onClick method to the views of a
 * layout, and undoes that in unbind. The two-argument constructor looks up each id in the source
 * view and assigns the fields. Three views (back, add media, submit) get listeners that forward to
 * target.onClick. The three view fields keep those views so that unbind can detach their
 * listeners.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.view.MyGridView;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  private View view7f090581;

  private View view7f09057e;

  private View view7f090b33;

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when its id is missing from the layout, naming the field or method
    // in the message.
    view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
    target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
    view7f090581 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
    target.tv_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tv_dizhi'", TextView.class);
    target.mGvredyImglist = Utils.findRequiredViewAsType(source, R.id.mGvredy_imglist, "field 'mGvredyImglist'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.mIvredy_fabu, "field 'mIvredyFabu' and method 'onClick'");
    target.mIvredyFabu = Utils.castView(view, R.id.mIvredy_fabu, "field 'mIvredyFabu'", ImageView.class);
    view7f09057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ed_text = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'ed_text'", EditText.class);
    // The submit view has no field; it is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    view7f090b33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvtitleBack = null;
    target.mTvtitleName = null;
    target.tv_dizhi = null;
    target.mGvredyImglist = null;
    target.mIvredyFabu = null;
    target.ed_text = null;

    // Listeners are removed so that these views stop holding references to the activity through
    // them.
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f090b33.setOnClickListener(null);
    view7f090b33 = null;
  }
}
