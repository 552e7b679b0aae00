/*
 * Runs the same right-to-left text as ScrollViewText at twice its pace: getSpeed gives 100 dp per
 * second here instead of 50, and runOnce divides each pass's distance by it, so every pass takes
 * half as long.
 */
package com.torrera.drahimsa.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The running text of ScrollViewText at a faster pace.
 */
public class ScrollViewTextFast extends ScrollViewText {

    private static final float SPEED_DP_PER_SECOND = 100f;

    public ScrollViewTextFast(Context context) {
        super(context);
    }

    public ScrollViewTextFast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewTextFast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getSpeed() {
        return SPEED_DP_PER_SECOND;
    }
}
