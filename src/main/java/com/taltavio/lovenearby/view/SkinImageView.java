/*
 * Adds nothing to AppCompatImageView: each of the three view constructors forwards its arguments
 * unchanged, so layouts can name this class and get plain AppCompat image behaviour.
 */
package com.taltavio.lovenearby.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 标题栏图标
 */
public class SkinImageView extends AppCompatImageView {

    public SkinImageView(Context context) {
        super(context);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
