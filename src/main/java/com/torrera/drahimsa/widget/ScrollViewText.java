package com.torrera.drahimsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that runs from right to left across the view, entering at the right edge and
 * leaving at the left, over and over. startScrolling begins (or restarts) the run for the current
 * text.
 */
public class ScrollViewText extends AppCompatTextView {

    // Speed of the running text in dp per second.
    private static final float SPEED_DP_PER_SECOND = 50f;

    private Scroller scroller;
    private boolean scrolling;

    public ScrollViewText(Context context) {
        super(context);
        init();
    }

    public ScrollViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    /**
     * Dp per second the text moves; subclasses change the pace.
     */
    protected float getSpeed() {
        return SPEED_DP_PER_SECOND;
    }

    public void startScrolling() {
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);
        scrolling = true;
        runOnce();
    }

    /**
     * One pass: from the text's start just beyond the right edge to its end just beyond the left.
     */
    private void runOnce() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int textWidth = (int) Math.ceil(getPaint().measureText(getText().toString()));
        int startX = -width;
        int distance = width + textWidth;
        float pixelsPerSecond = getSpeed() * getResources().getDisplayMetrics().density;
        int duration = Math.max(1, (int) (distance * 1000 / pixelsPerSecond));
        scroller.startScroll(startX, 0, distance, 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrolling && scroller != null && scroller.isFinished()) {
            runOnce();
        }
    }
}
