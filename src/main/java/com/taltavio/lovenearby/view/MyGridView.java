/*
 * Passes each of the three standard view constructors straight to the bobo.view.MyGridView parent,
 * so layouts in this package get that grid's behaviour unchanged.
 */
package com.taltavio.lovenearby.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 展开全部内容高度的 GridView（与 bobo.view.MyGridView 相同）
 */
public class MyGridView extends com.taltavio.lovenearby.bobo.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
