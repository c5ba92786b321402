/*
 * Binds an OrderViewHolder to the views of one top-level comment row, including recycler_item, the
 * nested list that shows its replies. The constructor fills each holder field from a required
 * lookup under the row root, and unbind nulls them. A missing id or a view of the wrong class
 * fails at construction with the quoted field name.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class DetailsActivity$OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, so a second unbind can detect that the binding
     * is already spent.
     */
    private DetailsActivity.OrderViewHolder target;

    @UiThread
    public DetailsActivity$OrderViewHolder_ViewBinding(DetailsActivity.OrderViewHolder target, View source) {
        // The target is stored before the lookups, and unbind reads it back from here.
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.mIvDynamic_userimg = Utils.findRequiredViewAsType(source, R.id.mIvDynamic_userimg, "field 'mIvDynamic_userimg'", ImageView.class);
        // Looked up as a TextView, so the row layout must declare im_shanchu as a TextView.
        target.im_shanchu = Utils.findRequiredViewAsType(source, R.id.im_shanchu, "field 'im_shanchu'", TextView.class);
        // Must resolve to a RecyclerView, because OrderViewHolder.onBind installs a reply adapter
        // on it.
        target.recycler_item = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'recycler_item'", RecyclerView.class);
        target.lay_sex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'lay_sex'", LinearLayout.class);
        target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
        target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
        target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
        target.lay_vip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'lay_vip'", LinearLayout.class);
        target.lay_zhenyan = Utils.findRequiredViewAsType(source, R.id.lay_zhenyan, "field 'lay_zhenyan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity.OrderViewHolder target = this.target;
        // A second call throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field that the constructor assigned, so the holder stops referencing
        // the row's views.
        target.tv_name = null;
        target.tv_context = null;
        target.tv_time = null;
        target.mIvDynamic_userimg = null;
        target.im_shanchu = null;
        target.recycler_item = null;
        target.lay_sex = null;
        target.im_sex = null;
        target.tv_sex = null;
        target.imSexs = null;
        target.tvSexs = null;
        target.laySexs = null;
        target.lay_vip = null;
        target.lay_zhenyan = null;
    }
}
