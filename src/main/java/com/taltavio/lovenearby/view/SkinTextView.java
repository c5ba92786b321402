/*
 * Adds nothing to AppCompatTextView: each of the three view constructors forwards its arguments
 * unchanged, giving layouts plain AppCompat text view behaviour under this name.
 */
package com.taltavio.lovenearby.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标题栏文字
 */
public class SkinTextView extends AppCompatTextView {

    public SkinTextView(Context context) {
        super(context);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
