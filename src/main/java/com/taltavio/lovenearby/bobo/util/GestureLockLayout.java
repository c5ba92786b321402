/*
 * Interactive gesture lock: a ViewGroup whose n×n DotView children are laid out inside a centred
 * square. Touch events pass through track, which records the finger and appends every dot it
 * reaches to mSelected in order; dispatchDraw draws lines between the selected dot centres plus a
 * trailing line to the finger. On lift, finishGesture compares the drawn list with the first
 * drawing or the stored answer, and showResult recolours the line and the selected dots.
 * mSelected, the finger position and mLineColor are the state shared by touch handling and
 * drawing.
 */
package com.taltavio.lovenearby.bobo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taltavio.lovenearby.bobo.mine.bean.ILockView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势锁：n×n 个点（ILockView），手指依次连点。
 * mode 0 设置手势：少于 minCount 个点回调 onConnectCountUnmatched，第一次画完回调
 * onFirstPasswordFinished，第二次画完回调 onSetPasswordFinished(两次是否一致, 第一次的答案)。
 * mode 1 验证手势：与 setAnswer 的答案比较，回调 onGestureFinished，次数用完再回调
 * onGestureTryTimesBoundary（只有失败才消耗次数）。点的编号为 行*n+列，从 0 开始。
 */
public class GestureLockLayout extends ViewGroup {

    /**
     * Values for setMode; any value other than RESET_MODE is treated as verification in
     * finishGesture.
     */
    public static final int RESET_MODE = 0;
    public static final int VERIFY_MODE = 1;

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#01367A");
    private static final int COLOR_ERROR = Color.parseColor("#F44336");

    /**
     * Dots per side; the layout always holds mDotCount squared children, rebuilt by setDotCount.
     */
    private int mDotCount;
    private int mMinCount = 4;
    private int mMode = RESET_MODE;
    /**
     * Decremented on every failed verification and never restored by success or by setMode; only
     * setTryTimes sets it again.
     */
    private int mTryTimes = 5;
    private boolean mTouchable = true;
    /**
     * Expected dot order in verify mode; when it is empty no drawing can succeed.
     */
    private List<Integer> mAnswer = new ArrayList<>();
    /**
     * The first valid drawing in reset mode; null until one is made and cleared only by setMode.
     */
    private List<Integer> mFirstAnswer;
    /**
     * Dot indices in the order they were reached; order matters because List.equals compares
     * position by position.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    /** 手指当前位置；手指抬起后为 NaN，不再画尾线 */
    private float mFingerX = Float.NaN, mFingerY;
    private int mLineColor = COLOR_SELECTED;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLockResetListener mResetListener;
    private OnLockVerifyListener mVerifyListener;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // Creates the default nine dots; setDotCount also resets the gesture, so this must come
        // after the paint setup.
        setDotCount(3);
    }

    public void setDotCount(int n) {
        mDotCount = n;
        // Old dots are dropped before new ones are added, and resetGesture clears mSelected so no
        // index still points at a dot from the previous grid.
        removeAllViews();
        for (int i = 0; i < n * n; i++) {
            addView(new DotView(getContext()));
        }
        resetGesture();
        requestLayout();
    }

    public void setMinCount(int n) {
        mMinCount = n;
    }

    /** 切换模式并清掉设置过程中的第一次答案 */
    public void setMode(int mode) {
        mMode = mode;
        // Forgetting the first drawing makes a switch back to reset mode start the two-step setup
        // over.
        mFirstAnswer = null;
        resetGesture();
    }

    public void setTryTimes(int n) {
        mTryTimes = n;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    /** 解析 List.toString 的形式，如 "[0, 4, 8]" */
    public void setAnswer(String answer) {
        // The previous answer is discarded first, so a null, empty or "[]" string leaves an empty
        // answer that never matches.
        mAnswer = new ArrayList<>();
        String body = answer == null ? "" : answer.replace("[", "").replace("]", "").trim();
        if (body.length() == 0) {
            return;
        }
        // "[0, 4, 8]" becomes "0, 4, 8" and then 0, 4 and 8. A part that is not a number makes
        // parseInt throw after the earlier parts were already added.
        for (String s : body.split(",")) {
            mAnswer.add(Integer.parseInt(s.trim()));
        }
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        mResetListener = listener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        mVerifyListener = listener;
    }

    /** 清除已连的点和连线 */
    public void resetGesture() {
        mSelected.clear();
        mFingerX = Float.NaN;
        mLineColor = COLOR_SELECTED;
        for (int i = 0; i < getChildCount(); i++) {
            ((ILockView) getChildAt(i)).onNoFinger();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (300 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        // An exact height is kept; otherwise the width is offered as the height so the grid tends
        // to be square.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(w, heightMeasureSpec);
        setMeasuredDimension(w, h);
        // Every dot gets the same exact size, so its measured width equals its later laid-out
        // size.
        int dot = MeasureSpec.makeMeasureSpec(dotSize(w, h), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(dot, dot);
        }
    }

    /** 每个点占格子边长的一半 */
    private int dotSize(int w, int h) {
        // Integer division: a 300×300 grid with 3 dots per side gives cells of 100 and dots of 50.
        return mDotCount == 0 ? 0 : Math.min(w, h) / mDotCount / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        int side = Math.min(w, h);
        if (mDotCount == 0) {
            return;
        }
        float cell = side / (float) mDotCount;
        int dot = dotSize(w, h);
        float left = (w - side) / 2f, top = (h - side) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            // Example: 300×400 with 3 dots per side gives side 300, cell 100 and a top offset of
            // 50, so dot 5 (row 1, column 2) is centred at (250, 200).
            int cx = (int) (left + cell * (i % mDotCount + 0.5f));
            int cy = (int) (top + cell * (i / mDotCount + 0.5f));
            // Right and bottom are computed as left plus dot, so an odd dot size still gives a box
            // exactly dot pixels wide.
            getChildAt(i).layout(cx - dot / 2, cy - dot / 2, cx - dot / 2 + dot, cy - dot / 2 + dot);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the events to other views while touch is disabled or the grid is
        // empty.
        if (!mTouchable || mDotCount == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once a gesture starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Every new touch clears the previous drawing and its result colours before the
                // first point is tracked.
                resetGesture();
                track(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event);
                return true;
            case MotionEvent.ACTION_UP:
                track(event);
                // Cleared before finishGesture so the redraw shows no trailing line after the
                // finger is lifted.
                mFingerX = Float.NaN;
                finishGesture();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is cleared without finishGesture, so no callback fires and
                // no try is used.
                resetGesture();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 记录手指位置，手指落在未选的点上时选中它 */
    private void track(MotionEvent event) {
        mFingerX = event.getX();
        mFingerY = event.getY();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Centres come from the laid-out bounds, so hit tests depend on onLayout having run.
            float dx = mFingerX - (v.getLeft() + v.getRight()) / 2f;
            float dy = mFingerY - (v.getTop() + v.getBottom()) / 2f;
            // 命中半径为点直径的 0.75 倍（格子边长的 3/8），相邻格子不会重叠
            float reach = v.getWidth() * 0.75f;
            // A dot can join only once; a fast swipe can pass between sampled points and skip a
            // dot entirely.
            if (!mSelected.contains(i) && dx * dx + dy * dy <= reach * reach) {
                mSelected.add(i);
                ((ILockView) v).onFingerTouch();
                // Per-dot notifications are sent only in verify mode.
                if (mMode == VERIFY_MODE && mVerifyListener != null) {
                    mVerifyListener.onGestureSelected(i);
                }
            }
        }
        invalidate();
    }

    private void finishGesture() {
        // A touch that reached no dot ends with no callback and no try used.
        if (mSelected.isEmpty()) {
            return;
        }
        // A copy, because mSelected is cleared at the next touch down while mFirstAnswer may keep
        // this list.
        List<Integer> drawn = new ArrayList<>(mSelected);
        if (mMode == RESET_MODE) {
            // A short drawing is rejected without becoming the first answer, so the user stays on
            // the first step.
            if (drawn.size() < mMinCount) {
                showResult(false);
                if (mResetListener != null) {
                    mResetListener.onConnectCountUnmatched(drawn.size(), mMinCount);
                }
            } else if (mFirstAnswer == null) {
                mFirstAnswer = drawn;
                showResult(true);
                if (mResetListener != null) {
                    mResetListener.onFirstPasswordFinished(new ArrayList<>(drawn));
                }
            } else {
                // The first answer is kept after this comparison, so every later drawing is
                // compared with it again until setMode is called. [0, 1, 2] and [2, 1, 0] do not
                // match.
                boolean equals = mFirstAnswer.equals(drawn);
                showResult(equals);
                if (mResetListener != null) {
                    mResetListener.onSetPasswordFinished(equals, new ArrayList<>(mFirstAnswer));
                }
            }
        } else {
            // The empty check keeps an unset answer from matching anything.
            boolean success = !mAnswer.isEmpty() && mAnswer.equals(drawn);
            if (!success) {
                // Can go below zero: starting at 5, the fifth failure brings it to 0 and fires the
                // boundary callback, and each later failure fires it again.
                mTryTimes--;
            }
            showResult(success);
            if (mVerifyListener != null) {
                mVerifyListener.onGestureFinished(success);
                // The count drops even without a listener; only the callbacks depend on it.
                if (!success && mTryTimes <= 0) {
                    mVerifyListener.onGestureTryTimesBoundary();
                }
            }
        }
    }

    private void showResult(boolean matched) {
        // Only the selected dots change state; the others keep the idle look set by resetGesture.
        mLineColor = matched ? COLOR_SELECTED : COLOR_ERROR;
        for (int i : mSelected) {
            ILockView dot = (ILockView) getChildAt(i);
            if (matched) {
                dot.onFingerUpMatched();
            } else {
                dot.onFingerUpUnmatched();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected.isEmpty()) {
            return;
        }
        mLinePaint.setColor(mLineColor);
        // One eighth of a dot's width with a 2 px floor: 50 px dots give 6.25 px lines.
        mLinePaint.setStrokeWidth(Math.max(2f, getChildAt(0).getWidth() / 8f));
        View prev = null;
        // Segments follow selection order, so the line retraces the path the finger took.
        for (int i : mSelected) {
            View v = getChildAt(i);
            if (prev != null) {
                canvas.drawLine(centerX(prev), centerY(prev), centerX(v), centerY(v), mLinePaint);
            }
            prev = v;
        }
        // prev is never null here because mSelected is not empty, so the trailing line starts at
        // the last selected dot.
        if (!Float.isNaN(mFingerX)) {
            canvas.drawLine(centerX(prev), centerY(prev), mFingerX, mFingerY, mLinePaint);
        }
    }

    private static float centerX(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    private static float centerY(View v) {
        return (v.getTop() + v.getBottom()) / 2f;
    }

    /**
     * 单个点：未触摸画灰色实心小圆；选中画外圈加实心圆，错误时为红色。
     */
    static class DotView extends View implements ILockView {
        /**
         * One of the ILockView states, set only through the four callbacks below.
         */
        private int mState = NO_FINGER;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DotView(Context context) {
            super(context);
        }

        private void setState(int state) {
            mState = state;
            invalidate();
        }

        @Override
        public void onFingerTouch() {
            setState(FINGER_TOUCH);
        }

        @Override
        public void onNoFinger() {
            setState(NO_FINGER);
        }

        @Override
        public void onFingerUpMatched() {
            setState(FINGER_UP_MATCHED);
        }

        @Override
        public void onFingerUpUnmatched() {
            setState(FINGER_UP_UN_MATCHED);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float c = getWidth() / 2f;
            // Touched and matched share the selected colour; only the unmatched state turns red.
            int color = mState == NO_FINGER ? COLOR_NORMAL
                    : mState == FINGER_UP_UN_MATCHED ? COLOR_ERROR : COLOR_SELECTED;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
            // Example: a 50 px dot has c 25, an idle radius of 6.25 and a selected radius of 8.33;
            // the ring is inset by its stroke width (about 2.08) so it stays inside the view.
            canvas.drawCircle(c, c, mState == NO_FINGER ? c / 4f : c / 3f, mPaint);
            if (mState != NO_FINGER) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Math.max(1f, c / 12f));
                canvas.drawCircle(c, c, c - mPaint.getStrokeWidth(), mPaint);
            }
        }
    }

    public interface OnLockResetListener {
        /** 连接的点数少于最少点数 */
        void onConnectCountUnmatched(int connectCount, int minCount);

        /** 第一次绘制完成 */
        void onFirstPasswordFinished(List<Integer> answer);

        /** 第二次绘制完成，equals 表示两次是否一致 */
        void onSetPasswordFinished(boolean equals, List<Integer> answer);
    }

    /**
     * onGestureSelected fires only in verify mode, once for each newly reached dot.
     */
    public interface OnLockVerifyListener {
        /** 选中一个点 */
        void onGestureSelected(int id);

        /** 验证完成 */
        void onGestureFinished(boolean success);

        /** 尝试次数用完 */
        void onGestureTryTimesBoundary();
    }
}
