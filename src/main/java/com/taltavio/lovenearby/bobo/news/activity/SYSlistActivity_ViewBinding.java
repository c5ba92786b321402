/*
 * Binds the notice-list activity's title bar and list views into its fields and routes taps on the
 * back icon and the right title text to the activity's onClick, with unbind reversing both steps.
 */
package com.taltavio.lovenearby.bobo.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class SYSlistActivity_ViewBinding implements Unbinder {
    private SYSlistActivity target;

    private View mIvtitleBackView;
    private View mTvtitleRightView;

    @UiThread
    public SYSlistActivity_ViewBinding(SYSlistActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup throws if its id is absent or its view has the wrong type, so all five ids must
     * exist under source.
     */
    @UiThread
    public SYSlistActivity_ViewBinding(SYSlistActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
        target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
        mIvtitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvtitle_right, "field 'mTvtitleRight' and method 'onClick'");
        target.mTvtitleRight = Utils.castView(view, R.id.mTvtitle_right, "field 'mTvtitleRight'", TextView.class);
        mTvtitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        target.mLvsysmsgList = Utils.findRequiredViewAsType(source, R.id.mLvsysmsg_list, "field 'mLvsysmsgList'", ListView.class);
        target.mIvNulldata = Utils.findRequiredViewAsType(source, R.id.mIv_nulldata, "field 'mIvNulldata'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SYSlistActivity target = this.target;
        // A second call throws, since the first one clears target before doing anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvtitleBack = null;
        target.mTvtitleName = null;
        target.mTvtitleRight = null;
        target.mLvsysmsgList = null;
        target.mIvNulldata = null;

        // Both listeners capture the activity, so they are removed to stop these views from
        // keeping it reachable or calling onClick after unbinding.
        mIvtitleBackView.setOnClickListener(null);
        mIvtitleBackView = null;
        mTvtitleRightView.setOnClickListener(null);
        mTvtitleRightView = null;
    }
}
