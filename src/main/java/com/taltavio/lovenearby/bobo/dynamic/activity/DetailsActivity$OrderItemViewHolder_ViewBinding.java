/*
 * Binds an OrderItemViewHolder to the views of one reply row. The constructor looks up each id
 * under the row root and stores the result in the matching holder field, and unbind clears those
 * fields again. Every lookup is required, so a missing id or a view of the wrong class fails at
 * construction, and the quoted field name appears in the error.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DetailsActivity$OrderItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null by unbind, which marks this binding as spent.
     */
    private DetailsActivity.OrderItemViewHolder target;

    /**
     * Ids are searched only under source, so rows reusing ids such as tv_name do not collide with
     * each other or with the activity's own views.
     */
    @UiThread
    public DetailsActivity$OrderItemViewHolder_ViewBinding(DetailsActivity.OrderItemViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.mIvDynamic_userimg = Utils.findRequiredViewAsType(source, R.id.mIvDynamic_userimg, "field 'mIvDynamic_userimg'", ImageView.class);
        target.lay_sex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'lay_sex'", LinearLayout.class);
        target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        // Bound as a TextView, so the layout's im_shanchu view must be a TextView or the cast
        // check fails.
        target.im_shanchu = Utils.findRequiredViewAsType(source, R.id.im_shanchu, "field 'im_shanchu'", TextView.class);
        target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
        target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
        target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
        target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
        target.lay_vip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'lay_vip'", LinearLayout.class);
        target.lay_zhenyan = Utils.findRequiredViewAsType(source, R.id.lay_zhenyan, "field 'lay_zhenyan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity.OrderItemViewHolder target = this.target;
        // The target is cleared on the first call, so calling unbind twice throws instead of
        // nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.tv_name = null;
        target.tv_context = null;
        target.tv_time = null;
        target.mIvDynamic_userimg = null;
        target.lay_sex = null;
        target.im_sex = null;
        target.tv_sex = null;
        target.im_shanchu = null;
        target.imSexs = null;
        target.tvSexs = null;
        target.laySexs = null;
        target.lay_item = null;
        target.lay_vip = null;
        target.lay_zhenyan = null;
    }
}
