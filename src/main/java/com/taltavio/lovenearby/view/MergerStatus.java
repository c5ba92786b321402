/*
 * Sets its height during measuring from the hosting window. drawsUnderStatusBar unwraps the view's
 * context to its Activity and checks two window flags, statusBarHeight reads the system dimension,
 * and onMeasure combines them with the usual width.
 */
package com.taltavio.lovenearby.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 标题栏上方的状态栏占位：窗口内容延伸到状态栏下面时高为状态栏高度，否则为 0。
 */
public class MergerStatus extends View {

    public MergerStatus(Context context) {
        super(context);
    }

    public MergerStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored; the height comes only from the window flags and the
        // system dimension.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), drawsUnderStatusBar() ? statusBarHeight() : 0);
    }

    private boolean drawsUnderStatusBar() {
        Context c = getContext();
        // Unwraps ContextWrappers, such as a themed wrapper, until the Activity is reached;
        // outside an Activity the height stays 0.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return false;
        }
        Window window = ((Activity) c).getWindow();
        // Either the translucent-status window flag or the layout-fullscreen UI flag means content
        // starts under the status bar.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    private int statusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found and gives height 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
