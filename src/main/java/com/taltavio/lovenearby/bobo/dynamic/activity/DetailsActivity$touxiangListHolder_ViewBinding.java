/*
 * Fills a touxiangListHolder's im_touxiang from the row root as a required ImageView, and unbind
 * clears it again. A second unbind throws IllegalStateException, because the first call nulls the
 * stored target.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DetailsActivity$touxiangListHolder_ViewBinding implements Unbinder {
    private DetailsActivity.touxiangListHolder target;

    @UiThread
    public DetailsActivity$touxiangListHolder_ViewBinding(DetailsActivity.touxiangListHolder target, View source) {
        this.target = target;

        // Throws at construction if the row has no im_touxiang or if it is not an ImageView.
        target.im_touxiang = Utils.findRequiredViewAsType(source, R.id.im_touxiang, "field 'im_touxiang'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity.touxiangListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im_touxiang = null;
    }
}
