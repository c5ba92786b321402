/*
 * Binds a fragment's views by id from a given root view into the fragment's fields and wires click
 * handling, then undoes it all in unbind. The constructor looks up five LinearLayout rows that
 * forward clicks to the fragment's onClick, and fifteen TextViews that only fill fields. The five
 * row views are also kept in this object's own fields so unbind can detach their listeners after
 * clearing the fragment's references. unbind may run only once per instance; a second call throws.
 */
package com.taltavio.lovenearby.bobo.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;

public class TongzhiFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks that the bindings were already
     * released.
     */
    private TongzhiFragment target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those first and still needs these
     * five views to remove their listeners.
     */
    private View mLnTongzhiSysView;
    private View mLnTongzhiLovemeView;
    private View mLnTongzhiDianzanView;
    private View mLnTongzhiPinglunView;
    private View mLnTongzhiDongtaiView;

    @UiThread
    public TongzhiFragment_ViewBinding(TongzhiFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mLnTongzhi_sys, "field 'mLnTongzhiSys' and method 'onClick'");
        target.mLnTongzhiSys = Utils.castView(view, R.id.mLnTongzhi_sys, "field 'mLnTongzhiSys'", LinearLayout.class);
        mLnTongzhiSysView = view;
        // All five rows send clicks to the same target.onClick, so the fragment has to tell them
        // apart by the clicked view's id; the debouncing listener ignores taps that arrive before
        // it re-enables itself on the next main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.mLnTongzhi_Loveme, "field 'mLnTongzhiLoveme' and method 'onClick'");
        target.mLnTongzhiLoveme = Utils.castView(view, R.id.mLnTongzhi_Loveme, "field 'mLnTongzhiLoveme'", LinearLayout.class);
        mLnTongzhiLovemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.mLnTongzhi_dianzan, "field 'mLnTongzhiDianzan' and method 'onClick'");
        target.mLnTongzhiDianzan = Utils.castView(view, R.id.mLnTongzhi_dianzan, "field 'mLnTongzhiDianzan'", LinearLayout.class);
        mLnTongzhiDianzanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.mLnTongzhi_pinglun, "field 'mLnTongzhiPinglun' and method 'onClick'");
        target.mLnTongzhiPinglun = Utils.castView(view, R.id.mLnTongzhi_pinglun, "field 'mLnTongzhiPinglun'", LinearLayout.class);
        mLnTongzhiPinglunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.mLnTongzhi_dongtai, "field 'mLnTongzhiDongtai' and method 'onClick'");
        target.mLnTongzhiDongtai = Utils.castView(view, R.id.mLnTongzhi_dongtai, "field 'mLnTongzhiDongtai'", LinearLayout.class);
        mLnTongzhiDongtaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // These fifteen TextViews get no listener, so unbind only has to null their fields.
        target.mTvTongzhiTime = Utils.findRequiredViewAsType(source, R.id.mTvTongzhi_time, "field 'mTvTongzhiTime'", TextView.class);
        target.mTvTongzhiCon = Utils.findRequiredViewAsType(source, R.id.mTvTongzhi_con, "field 'mTvTongzhiCon'", TextView.class);
        target.mTvxihuanTime = Utils.findRequiredViewAsType(source, R.id.mTvxihuan_time, "field 'mTvxihuanTime'", TextView.class);
        target.mTvxihuanCon = Utils.findRequiredViewAsType(source, R.id.mTvxihuan_con, "field 'mTvxihuanCon'", TextView.class);
        target.mTvdianzanTime = Utils.findRequiredViewAsType(source, R.id.mTvdianzan_time, "field 'mTvdianzanTime'", TextView.class);
        target.mTvdianzanCon = Utils.findRequiredViewAsType(source, R.id.mTvdianzan_con, "field 'mTvdianzanCon'", TextView.class);
        target.mTvpinglunTime = Utils.findRequiredViewAsType(source, R.id.mTvpinglun_time, "field 'mTvpinglunTime'", TextView.class);
        target.mTvpinglunCon = Utils.findRequiredViewAsType(source, R.id.mTvpinglun_con, "field 'mTvpinglunCon'", TextView.class);
        target.mTvdongtaiTime = Utils.findRequiredViewAsType(source, R.id.mTvdongtai_time, "field 'mTvdongtaiTime'", TextView.class);
        target.mTvdongtaiCon = Utils.findRequiredViewAsType(source, R.id.mTvdongtai_con, "field 'mTvdongtaiCon'", TextView.class);
        target.tv_xt_num = Utils.findRequiredViewAsType(source, R.id.tv_xt_num, "field 'tv_xt_num'", TextView.class);
        target.tv_xh_num = Utils.findRequiredViewAsType(source, R.id.tv_xh_num, "field 'tv_xh_num'", TextView.class);
        target.tv_dz_num = Utils.findRequiredViewAsType(source, R.id.tv_dz_num, "field 'tv_dz_num'", TextView.class);
        target.tv_pl_num = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
        target.tv_dt_num = Utils.findRequiredViewAsType(source, R.id.tv_dt_num, "field 'tv_dt_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing this.target before anything else means a second unbind
        // fails fast with the exception below instead of clearing fields twice.
        TongzhiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLnTongzhiSys = null;
        target.mLnTongzhiLoveme = null;
        target.mLnTongzhiDianzan = null;
        target.mLnTongzhiPinglun = null;
        target.mLnTongzhiDongtai = null;
        target.mTvTongzhiTime = null;
        target.mTvTongzhiCon = null;
        target.mTvxihuanTime = null;
        target.mTvxihuanCon = null;
        target.mTvdianzanTime = null;
        target.mTvdianzanCon = null;
        target.mTvpinglunTime = null;
        target.mTvpinglunCon = null;
        target.mTvdongtaiTime = null;
        target.mTvdongtaiCon = null;
        target.tv_xt_num = null;
        target.tv_xh_num = null;
        target.tv_dz_num = null;
        target.tv_pl_num = null;
        target.tv_dt_num = null;

        // Each anonymous listener holds the fragment, so it is removed here; left on views that
        // outlive the fragment, it would keep the fragment reachable and could still call onClick
        // on it.
        mLnTongzhiSysView.setOnClickListener(null);
        mLnTongzhiSysView = null;
        mLnTongzhiLovemeView.setOnClickListener(null);
        mLnTongzhiLovemeView = null;
        mLnTongzhiDianzanView.setOnClickListener(null);
        mLnTongzhiDianzanView = null;
        mLnTongzhiPinglunView.setOnClickListener(null);
        mLnTongzhiPinglunView = null;
        mLnTongzhiDongtaiView.setOnClickListener(null);
        mLnTongzhiDongtaiView = null;
    }
}
