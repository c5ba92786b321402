/*
 * Wires MainActivity's annotated view fields and its tab click handler to views in the layout, the
 * way ButterKnife's binding class does. The constructor looks up each required view by id, casting
 * it to the field's type, and gives each of the four tab containers a debouncing listener that
 * forwards to target.onClick. The click views are kept so unbind can detach their listeners;
 * unbind then clears every field and may run only once.
 */
package com.taltavio.lovenearby.bobo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listeners set on these four containers.
   */
  private View friendClickView;
  private View dynamicClickView;
  private View newsClickView;
  private View mineClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type; the text
    // argument names the field in that error.
    target.FlmainFragment = Utils.findRequiredViewAsType(source, R.id.Flmain_fragment, "field 'FlmainFragment'", FrameLayout.class);
    target.mIvmainFrienf = Utils.findRequiredViewAsType(source, R.id.mIvmain_frienf, "field 'mIvmainFrienf'", ImageView.class);
    target.mTvmainFrienf = Utils.findRequiredViewAsType(source, R.id.mTvmain_frienf, "field 'mTvmainFrienf'", TextView.class);
    // The container is fetched as a plain View first because the same object also gets the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.mLnmain_frienf, "field 'mLnmainFrienf' and method 'onClick'");
    target.mLnmainFrienf = Utils.castView(view, R.id.mLnmain_frienf, "field 'mLnmainFrienf'", LinearLayout.class);
    friendClickView = view;
    // The debouncing listener drops clicks on any such listener until a re-enable posted to the
    // main thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvmainDynamic = Utils.findRequiredViewAsType(source, R.id.mIvmain_dynamic, "field 'mIvmainDynamic'", ImageView.class);
    target.mTvmainDynamic = Utils.findRequiredViewAsType(source, R.id.mTvmain_dynamic, "field 'mTvmainDynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmain_dynamic, "field 'mLnmainDynamic' and method 'onClick'");
    target.mLnmainDynamic = Utils.castView(view, R.id.mLnmain_dynamic, "field 'mLnmainDynamic'", LinearLayout.class);
    dynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvmainNews = Utils.findRequiredViewAsType(source, R.id.mIvmain_news, "field 'mIvmainNews'", ImageView.class);
    target.mTvmainNews = Utils.findRequiredViewAsType(source, R.id.mTvmain_news, "field 'mTvmainNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmain_news, "field 'mLnmainNews' and method 'onClick'");
    target.mLnmainNews = Utils.castView(view, R.id.mLnmain_news, "field 'mLnmainNews'", LinearLayout.class);
    newsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvmainMine = Utils.findRequiredViewAsType(source, R.id.mIvmain_mine, "field 'mIvmainMine'", ImageView.class);
    target.mTvmainMine = Utils.findRequiredViewAsType(source, R.id.mTvmain_mine, "field 'mTvmainMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmain_mine, "field 'mLnmainMine' and method 'onClick'");
    target.mLnmainMine = Utils.castView(view, R.id.mLnmain_mine, "field 'mLnmainMine'", LinearLayout.class);
    mineClickView = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout views.
    target.FlmainFragment = null;
    target.mIvmainFrienf = null;
    target.mTvmainFrienf = null;
    target.mLnmainFrienf = null;
    target.mIvmainDynamic = null;
    target.mTvmainDynamic = null;
    target.mLnmainDynamic = null;
    target.mIvmainNews = null;
    target.mTvmainNews = null;
    target.mLnmainNews = null;
    target.mIvmainMine = null;
    target.mTvmainMine = null;
    target.mLnmainMine = null;

    // Removing the listeners ends the views' references back to the activity held by the anonymous
    // classes.
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    dynamicClickView.setOnClickListener(null);
    dynamicClickView = null;
    newsClickView.setOnClickListener(null);
    newsClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
