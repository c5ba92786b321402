/*
 * Binds FriendDetailsActivity's views and click handlers from a view hierarchy and releases them
 * again. The constructor looks up every field by its layout id in source and casts it to the class
 * the field holds; it throws if a view is missing or is of another class. Seven of the views also
 * get a debouncing click listener that forwards the clicked view to target.onClick. Those seven
 * views are kept in the view fields so unbind can detach their listeners. unbind nulls the target
 * and every bound field, and it may run only once.
 */
package com.taltavio.lovenearby.bobo.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taltavio.lovenearby.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind; a null here on entry means the bindings were already
     * cleared.
     */
    private FriendDetailsActivity target;

    /**
     * These seven fields hold the clickable views, each kept only so unbind can remove its
     * listener. They stay non-null from construction until unbind.
     */
    private View view7f08031e;

    private View view7f080332;

    private View view7f080311;

    private View view7f08031f;

    private View view7f08032d;

    private View view7f080169;

    private View view7f080138;

    @UiThread
    public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
        // The single-argument form searches the whole window through its decor view, so the
        // activity's layout has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is found without a cast first, so the same
        // reference can be cast into the activity's field and also given a listener.
        View view;
        // Field and id names differ here, for example tab_layout comes from mTbfirde_tab. The id
        // decides which view is found, and the field name appears only in the failure message.
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.mTbfirde_tab, "field 'tab_layout'", TabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.mVpfirde_viewpage, "field 'view_pager'", ViewPager.class);
        // The declared classes must match the layout: mtbTop is taken as a CollapsingToolbarLayout
        // and nSvFride as a RelativeLayout, and a view of any other class fails the cast.
        target.mtbTop = Utils.findRequiredViewAsType(source, R.id.mtb_top, "field 'mtbTop'", CollapsingToolbarLayout.class);
        target.nSvFride = Utils.findRequiredViewAsType(source, R.id.nSv_fride, "field 'nSvFride'", RelativeLayout.class);
        target.mLnfrideFribottom = Utils.findRequiredViewAsType(source, R.id.mLnfride_fribottom, "field 'mLnfrideFribottom'", LinearLayout.class);
        target.mLnfrideUserbottom = Utils.findRequiredViewAsType(source, R.id.mLnfride_userbottom, "field 'mLnfrideUserbottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mLnfride_userrenzheng, "field 'mLnfrideUserrenzheng' and method 'onClick'");
        target.mLnfrideUserrenzheng = Utils.castView(view, R.id.mLnfride_userrenzheng, "field 'mLnfrideUserrenzheng'", LinearLayout.class);
        view7f08031e = view;
        // Every listener in this constructor calls the same target.onClick with the clicked view,
        // so the activity tells the seven views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have no click handler are only found and cast, and they get no entry in the
        // view fields.
        target.mLnfrideFrirenzhengxinxi = Utils.findRequiredViewAsType(source, R.id.mLnfride_frirenzhengxinxi, "field 'mLnfrideFrirenzhengxinxi'", LinearLayout.class);
        target.mTvfrideJuli = Utils.findRequiredViewAsType(source, R.id.mTvfride_juli, "field 'mTvfrideJuli'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLnfride_weixin, "field 'mLnfrideWeixin' and method 'onClick'");
        target.mLnfrideWeixin = Utils.castView(view, R.id.mLnfride_weixin, "field 'mLnfrideWeixin'", LinearLayout.class);
        view7f080332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvFrideBianji = Utils.findRequiredViewAsType(source, R.id.mTvFride_bianji, "field 'mTvFrideBianji'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLnFride_bianji, "field 'mLnFrideBianji' and method 'onClick'");
        target.mLnFrideBianji = Utils.castView(view, R.id.mLnFride_bianji, "field 'mLnFrideBianji'", LinearLayout.class);
        view7f080311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvfrideCity = Utils.findRequiredViewAsType(source, R.id.mTvfride_city, "field 'mTvfrideCity'", TextView.class);
        target.mTvfrideNianji = Utils.findRequiredViewAsType(source, R.id.mTvfride_nianji, "field 'mTvfrideNianji'", TextView.class);
        target.mTvfrideHangye = Utils.findRequiredViewAsType(source, R.id.mTvfride_hangye, "field 'mTvfrideHangye'", TextView.class);
        target.mTvfrideName = Utils.findRequiredViewAsType(source, R.id.mTvfride_name, "field 'mTvfrideName'", TextView.class);
        target.mIvfrideImg = Utils.findRequiredViewAsType(source, R.id.mIvfride_img, "field 'mIvfrideImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLnFirde_xihuan, "field 'mLnFirdeXihuan' and method 'onClick'");
        target.mLnFirdeXihuan = Utils.castView(view, R.id.mLnFirde_xihuan, "field 'mLnFirdeXihuan'", LinearLayout.class);
        view7f08031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLnFride_siliao, "field 'mLnFrideSiliao' and method 'onClick'");
        target.mLnFrideSiliao = Utils.castView(view, R.id.mLnFride_siliao, "field 'mLnFrideSiliao'", LinearLayout.class);
        view7f08032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lay_sex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'lay_sex'", LinearLayout.class);
        target.lay_zhenyan = Utils.findRequiredViewAsType(source, R.id.lay_zhenyan, "field 'lay_zhenyan'", LinearLayout.class);
        target.lay_vip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'lay_vip'", LinearLayout.class);
        target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
        target.im_xihuan = Utils.findRequiredViewAsType(source, R.id.im_xihuan, "field 'im_xihuan'", ImageView.class);
        target.tv_xihuan = Utils.findRequiredViewAsType(source, R.id.tv_xihuan, "field 'tv_xihuan'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
        target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
        target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
        // jinfeng is bound as a TextView that also takes clicks, so both the activity field and
        // view7f080169 refer to it.
        view = Utils.findRequiredView(source, R.id.jinfeng, "field 'jinfeng' and method 'onClick'");
        target.jinfeng = Utils.castView(view, R.id.jinfeng, "field 'jinfeng'", TextView.class);
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // toolbaretail is the androidx Toolbar and mAbfrideImg the material AppBarLayout, as the
        // imported classes show.
        target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
        target.mAbfrideImg = Utils.findRequiredViewAsType(source, R.id.mAbfride_img, "field 'mAbfrideImg'", AppBarLayout.class);
        target.mTvtitleName = Utils.findRequiredViewAsType(source, R.id.mTvtitle_name, "field 'mTvtitleName'", TextView.class);
        // AddressActivity also binds the mIvtitle_back id, but the lookup is confined to source,
        // so here it resolves to this activity's own view.
        view = Utils.findRequiredView(source, R.id.mIvtitle_back, "field 'mIvtitleBack' and method 'onClick'");
        target.mIvtitleBack = Utils.castView(view, R.id.mIvtitle_back, "field 'mIvtitleBack'", ImageView.class);
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last lookup. If any earlier lookup throws, the fields already assigned stay
        // set and the constructor stops there.
        target.mIvfirada_caozuo = Utils.findRequiredViewAsType(source, R.id.mIvfirada_caozuo, "field 'mIvfirada_caozuo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound, so after unbind the activity holds no
        // references to these views.
        target.tab_layout = null;
        target.view_pager = null;
        target.mtbTop = null;
        target.nSvFride = null;
        target.mLnfrideFribottom = null;
        target.mLnfrideUserbottom = null;
        target.mLnfrideUserrenzheng = null;
        target.mLnfrideFrirenzhengxinxi = null;
        target.mTvfrideJuli = null;
        target.mLnfrideWeixin = null;
        target.mTvFrideBianji = null;
        target.mLnFrideBianji = null;
        target.mTvfrideCity = null;
        target.mTvfrideNianji = null;
        target.mTvfrideHangye = null;
        target.mTvfrideName = null;
        target.mIvfrideImg = null;
        target.mLnFirdeXihuan = null;
        target.mLnFrideSiliao = null;
        target.lay_sex = null;
        target.lay_zhenyan = null;
        target.lay_vip = null;
        target.im_sex = null;
        target.im_xihuan = null;
        target.tv_xihuan = null;
        target.tvSex = null;
        target.imSexs = null;
        target.tvSexs = null;
        target.laySexs = null;
        target.jinfeng = null;
        target.toolbaretail = null;
        target.mAbfrideImg = null;
        target.mTvtitleName = null;
        target.mIvtitleBack = null;
        target.mIvfirada_caozuo = null;

        // Each click view loses its listener, which captures target, so the views no longer keep
        // the activity reachable; then the field itself is dropped.
        view7f08031e.setOnClickListener(null);
        view7f08031e = null;
        view7f080332.setOnClickListener(null);
        view7f080332 = null;
        view7f080311.setOnClickListener(null);
        view7f080311 = null;
        view7f08031f.setOnClickListener(null);
        view7f08031f = null;
        view7f08032d.setOnClickListener(null);
        view7f08032d = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
    }
}
