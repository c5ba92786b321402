/*
 * Builds a confirm dialog entirely in code: a white rounded box holding an optional title, a
 * message and a row of two equal-width buttons, cancel and confirm. setSomething fills the texts
 * and stores the listener, so it is normally called before show(). Either button first dismisses
 * the dialog and then reports the choice to the listener, if one is set.
 */
package com.taltavio.lovenearby.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题（可无）、内容、取消 / 确定两个按钮
 */
public class SelectionFrame extends Dialog {

    private final TextView mTitle;
    private final TextView mMessage;
    /**
     * May stay null; both click handlers check for this and then only dismiss.
     */
    private OnSelectionFrameClickListener mListener;

    public SelectionFrame(Context context) {
        super(context);
        // Must come before setContentView, which Android requires for window features; without it
        // a title strip would sit above the box.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels; on a density of 3.0 the padding is 48 px
        // and the minimum width below is 810 px.
        int pad = (int) (16 * dp);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setMinimumWidth((int) (270 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);

        mTitle = new TextView(context);
        mTitle.setTextSize(17);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(pad, pad, pad, 0);
        box.addView(mTitle);

        mMessage = new TextView(context);
        mMessage.setTextSize(15);
        mMessage.setTextColor(Color.parseColor("#333333"));
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(pad, pad, pad, pad);
        box.addView(mMessage);

        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        TextView cancel = button(context, "取消", Color.parseColor("#999999"), pad);
        TextView confirm = button(context, "确定", Color.parseColor("#01367A"), pad);
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, whatever the
        // lengths of the labels.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so a listener that opens another
                // dialog does not stack it over this one.
                dismiss();
                if (mListener != null) {
                    mListener.cancelClick();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.confirmClick();
                }
            }
        });

        setContentView(box);
        // A transparent window background lets the rounded corners of the box show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shared by both buttons: same size, centring and padding, with only the label and colour
     * varying.
     */
    private static TextView button(Context context, String text, int color, int pad) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(color);
        b.setGravity(Gravity.CENTER);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    /**
     * title 为空时不显示标题
     */
    public void setSomething(String title, String message, OnSelectionFrameClickListener listener) {
        mTitle.setText(title);
        // A null or empty title hides the title view, so its top padding also leaves the layout
        // and the message moves up.
        mTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        mMessage.setText(message);
        mListener = listener;
    }

    public interface OnSelectionFrameClickListener {
        void cancelClick();

        void confirmClick();
    }
}
