/*
 * Read-only preview of a gesture: it draws an n×n grid of dots inside the largest square centred
 * in the view and colours a dot with the selected colour when its index (row*n+column) is in the
 * answer list. Each setter stores its value and calls invalidate so the next onDraw uses it.
 */
package com.taltavio.lovenearby.bobo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势预览：n×n 个小圆点，答案中的点用选中色画出。
 */
public class GestureLockDisplayView extends View {

    private int mDotCount = 3;
    private int mSelectedColor = Color.parseColor("#01367A");
    private int mUnSelectedColor = Color.parseColor("#999999");
    private List<Integer> mAnswer = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int n) {
        mDotCount = n;
        invalidate();
    }

    public void setDotSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setDotUnSelectedColor(int color) {
        mUnSelectedColor = color;
        invalidate();
    }

    public void setAnswer(List<Integer> answer) {
        // The list is copied, so later changes to the caller's list do not show until setAnswer is
        // called again.
        mAnswer = new ArrayList<>(answer);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp is the wanted size; resolveSize keeps it unless the parent's spec forces or caps
        // another size.
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Avoids dividing by zero when the grid size is set to 0.
        if (mDotCount == 0) {
            return;
        }
        float side = Math.min(getWidth(), getHeight());
        // Example: a 90×120 view with 3 dots per side gives side 90, cell 30 and a top offset of
        // 15, so dot 4 (row 1, column 1) is drawn at (45, 60) with radius 7.5.
        float cell = side / mDotCount;
        float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
        for (int i = 0; i < mDotCount * mDotCount; i++) {
            mPaint.setColor(mAnswer.contains(i) ? mSelectedColor : mUnSelectedColor);
            canvas.drawCircle(left + cell * (i % mDotCount + 0.5f), top + cell * (i / mDotCount + 0.5f),
                    cell / 4f, mPaint);
        }
    }
}
