/*
 * Wires VipPsFragment's list view from an inflated layout and releases it again: the constructor
 * looks up mLvtuijian_list in source and stores it on the target, and unbind drops both
 * references.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class VipPsFragment_ViewBinding implements Unbinder {
    private VipPsFragment target;

    @UiThread
    public VipPsFragment_ViewBinding(VipPsFragment target, View source) {
        this.target = target;

        target.mLvtuijianList = Utils.findRequiredViewAsType(source, R.id.mLvtuijian_list, "field 'mLvtuijianList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPsFragment target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvtuijianList = null;
    }
}
