/*
 * The same view under the view package: every constructor passes its arguments unchanged to
 * bobo.view.CircleImageView, and nothing else is added.
 */
package com.taltavio.lovenearby.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（与 bobo.view.CircleImageView 相同）
 */
public class CircleImageView extends com.taltavio.lovenearby.bobo.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
