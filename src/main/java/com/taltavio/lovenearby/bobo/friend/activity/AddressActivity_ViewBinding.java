/*
 * Binds AddressActivity's views and click handlers from a view hierarchy and releases them again.
 * The constructor finds each required view by id in source, casts it to the field's type and
 * assigns it to the activity. The three clickable views also get a listener that forwards to
 * target.onClick, and they are kept in fields so unbind can detach those listeners. unbind may run
 * only once.
 */
package com.taltavio.lovenearby.bobo.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class AddressActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, which is how a second call is detected.
     */
    private AddressActivity target;

    /**
     * Holds the back button so unbind can remove its listener; the next two fields do the same for
     * their views.
     */
    private View view7f080138;

    private View view7f080132;

    private View view7f080166;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        target.mLvaddressLeft = Utils.findRequiredViewAsType(source, R.id.mLvaddress_left, "field 'mLvaddressLeft'", ListView.class);
        target.mLvaddressRight = Utils.findRequiredViewAsType(source, R.id.mLvaddress_right, "field 'mLvaddressRight'", ListView.class);
        // findRequiredView throws if the id is absent from source, and castView then checks that
        // the view is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
        target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
        view7f080138 = view;
        // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so
        // one onClick can serve all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
        target.mTvtitleRight = Utils.findRequiredViewAsType(source, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
        target.mTVaddressName = Utils.findRequiredViewAsType(source, R.id.mTVaddress_name, "field 'mTVaddressName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLnaddress_name, "field 'mLnaddressName' and method 'onClick'");
        target.mLnaddressName = Utils.castView(view, R.id.mLnaddress_name, "field 'mLnaddressName'", LinearLayout.class);
        view7f080132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTVaddress_quanguo, "field 'mTVaddressQuanguo' and method 'onClick'");
        target.mTVaddressQuanguo = Utils.castView(view, R.id.mTVaddress_quanguo, "field 'mTVaddressQuanguo'", TextView.class);
        view7f080166 = view;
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
        AddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvaddressLeft = null;
        target.mLvaddressRight = null;
        target.mIvtitleBack = null;
        target.mTvtitleName = null;
        target.mTvtitleRight = null;
        target.mTVaddressName = null;
        target.mLnaddressName = null;
        target.mTVaddressQuanguo = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable.
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
        view7f080166.setOnClickListener(null);
        view7f080166 = null;
    }
}
