/*
 * Dialog that builds its whole layout in code: a vertical box with a spinner above a white message
 * line. The box has rounded corners on a translucent black fill, and the window's own background
 * is cleared so only that box shows.
 */
package com.taltavio.lovenearby.bobo.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        // Must run before setContentView, because Dialog rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every size below is in dp times this scale; at density 2 the box padding becomes 48 px
        // by 40 px and the corner radius 16 px.
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding((int) (24 * dp), (int) (20 * dp), (int) (24 * dp), (int) (20 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);

        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * dp), 0, 0);
        box.addView(text);

        setContentView(box);
        // The default dialog background is replaced with a transparent one so no frame appears
        // around the rounded box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
