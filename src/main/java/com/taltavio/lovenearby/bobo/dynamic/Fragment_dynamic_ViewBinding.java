/*
 * Binds Fragment_dynamic's view fields to views found by id under source, and forwards clicks on
 * mIvmain_releasedy to target.onClick through a DebouncingOnClickListener. unbind undoes this: it
 * nulls the bound fields, removes that click listener, and can succeed only once per binding.
 */
package com.taltavio.lovenearby.bobo.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.R;
import com.youth.banner.Banner;

public class Fragment_dynamic_ViewBinding implements Unbinder {
  private Fragment_dynamic target;

  private View mIvmainReleasedyView;

  @UiThread
  public Fragment_dynamic_ViewBinding(final Fragment_dynamic target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException, naming the field, when an id is
    // missing. So every id listed here must exist in the source layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.im_kefu = Utils.findRequiredViewAsType(source, R.id.im_kefu, "field 'im_kefu'", ImageView.class);
    target.tv_kefuname = Utils.findRequiredViewAsType(source, R.id.tv_kefuname, "field 'tv_kefuname'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.mLnDyfragmentTop = Utils.findRequiredViewAsType(source, R.id.mLnDyfragment_top, "field 'mLnDyfragmentTop'", LinearLayout.class);
    target.mNsDyfragmentNs = Utils.findRequiredViewAsType(source, R.id.mNsDyfragment_ns, "field 'mNsDyfragmentNs'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.mIvmain_releasedy, "field 'mIvmainReleasedy' and method 'onClick'");
    target.mIvmainReleasedy = Utils.castView(view, R.id.mIvmain_releasedy, "field 'mIvmainReleasedy'", ImageView.class);
    // Kept separately so that unbind can still remove the listener after target's fields have been
    // cleared.
    mIvmainReleasedyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_dynamic target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.im_kefu = null;
    target.tv_kefuname = null;
    target.tv_text = null;
    target.mLnDyfragmentTop = null;
    target.mNsDyfragmentNs = null;
    target.mIvmainReleasedy = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which holds a reference
    // to target.
    mIvmainReleasedyView.setOnClickListener(null);
    mIvmainReleasedyView = null;
  }
}
