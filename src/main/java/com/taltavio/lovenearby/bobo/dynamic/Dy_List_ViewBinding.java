/*
 * Binds Dy_List's tab layout and pager fields and sends clicks on the filter icon to
 * Dy_List.onClick through a debouncing listener. unbind clears those fields and the listener and
 * may run only once.
 */
package com.taltavio.lovenearby.bobo.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltavio.lovenearby.R;

public class Dy_List_ViewBinding implements Unbinder {
  private Dy_List target;

  private View shaixuanView;

  @UiThread
  public Dy_List_ViewBinding(Dy_List target, View source) {
    this.target = target;

    target.mTLDyfragmentTab = Utils.findRequiredViewAsType(source, R.id.mTLDyfragment_tab, "field 'mTLDyfragmentTab'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.mVpfriend_DT, "field 'view_pager'", ViewPager.class);
    // The filter icon is required but not stored on the target; the string names the binding in
    // the error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.mIvDyfragmentz_shaixuan, "method 'onClick'");
    shaixuanView = view;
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
    Dy_List target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTLDyfragmentTab = null;
    target.view_pager = null;

    // Removing the listener releases the anonymous listener class that still holds target.
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
  }
}
