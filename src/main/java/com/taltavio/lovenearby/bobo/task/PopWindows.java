/*
 * Builds and immediately shows a full-width, bottom-anchored popup from one of four inflated
 * layouts, picked by an integer code passed to a constructor. Each builder method inflates its
 * layout into the shared view field and binds that layout's widgets to public fields, which
 * callers use to attach listeners. It then hands off to setting, which installs the view, shows
 * the window and dims the activity. Fields that belong to layouts that were not inflated stay
 * null.
 */
package com.taltavio.lovenearby.bobo.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltavio.lovenearby.R;

public class PopWindows extends PopupWindow {

    /**
     * Only the fields of the layout chosen by the constructor code are assigned; the rest stay
     * null.
     */
    public TextView xqueding, xquxiao,xqtitle;
    public TextView title, close,kaitong,shipin,tuwen,
            closere,firclose,tuijian,juli,wancheng,tv_xingbie,
            tv_nan,tv_nv,tv_quanbu,tv_xihuan;
    public GridView xxingqu;
    public LinearLayout lay_sex;
    private View view;
    /**
     * Shared between setting and the dismiss listener, which both read and write the activity
     * window's attributes through it.
     */
    WindowManager.LayoutParams params;

    @SuppressLint("InflateParams")
    public PopWindows(int i, final Activity activity, View parent) {
        if (i == 2) {
            xingqu(activity, parent);
        }

    }
    @SuppressLint("InflateParams")
    public PopWindows(int i, final Activity activity, View parent,String str) {

        if (i == 1){
            friendshai(activity, parent,str);
        }
        if (i == 2){
            vip(activity, parent,str);
        }
        if (i == 3){
            ReleaseDy(activity, parent,str);
        }

    }

    public void friendshai(Activity activity, View parent,String str){
        view = View.inflate(activity, R.layout.friendpop, null);
        firclose = view.findViewById(R.id.mTvpophangye_close);
        tuijian = view.findViewById(R.id.mTvfirpop_tuijan);
        juli = view.findViewById(R.id.mTvfirpop_juli);
        tv_xihuan = view.findViewById(R.id.tv_xihuan);
        wancheng = view.findViewById(R.id.mTvfirpop_wancheng);
        tv_nv = view.findViewById(R.id.tv_nv);
        tv_nan = view.findViewById(R.id.tv_nan);
        tv_quanbu = view.findViewById(R.id.tv_quanbu);
        lay_sex = view.findViewById(R.id.lay_sex);

        tv_xingbie = view.findViewById(R.id.tv_xingbie);
        setting(activity, parent);
    }

    public void xingqu(Activity activity, View parent){

        view = View.inflate(activity, R.layout.xingqupop, null);
        xqueding = view.findViewById(R.id.mTvxqpop_queding);
        xquxiao = view.findViewById(R.id.mTvxqpop_quxiao);
        xxingqu = view.findViewById(R.id.mTvxqpop_liebiao);
        xqtitle = view.findViewById(R.id.mTvxqpop_title);
        setting(activity, parent);
    }


    public void vip(Activity activity, View parent,String str){

        view = View.inflate(activity, R.layout.vip_msg_pop, null);
        close = view.findViewById(R.id.mTvvippop_close);
        title = view.findViewById(R.id.mTvvippop_yiylr);
        kaitong = view.findViewById(R.id.mTvvippop_kaitong);
        title.setText(str);
        setting(activity, parent);
    }


    public void ReleaseDy(Activity activity, View parent,String str){

        view = View.inflate(activity, R.layout.redy_pop, null);
        closere = view.findViewById(R.id.mTvrepop_close);
        shipin = view.findViewById(R.id.mTvredypop_shipin);
        tuwen = view.findViewById(R.id.mTvredypop_tuwen);
        setting(activity, parent);
    }



    /**
     * Each builder must assign view before calling this, because it becomes the content view that
     * is shown.
     */
    private void setting(final Activity activity, View parent){
        setOutsideTouchable(true);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0ffffff));
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new PaintDrawable());
        this.setAnimationStyle(R.style.take_photo_anim);
        // The popup is placed at the bottom centre of the parent's window, with a vertical offset
        // equal to the negated measured height of the content.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -(getContentView().getMeasuredHeight()));

        // Dims the whole activity window to 70% opacity while the popup is open.
        params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // Restores full opacity however the popup is dismissed, including a touch outside it,
        // which setOutsideTouchable(true) allows.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });


    }
}
