package com.torrera.drahimsa.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row that swipes open to the left. The last child is the surface (the row as normally seen);
 * the first child is the bottom view (for example the edit/delete buttons), laid at the right
 * edge under the surface. Dragging the surface left by more than half the bottom view's width,
 * or flinging it left, opens the row; otherwise it springs back closed.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;
    private boolean open;

    public SwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * When false the row cannot be dragged; its children still get their taps.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Closes the row, sliding the surface back when smooth is true, else at once.
     */
    public void close(boolean smooth) {
        open = false;
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int closedLeft = getPaddingLeft();
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, closedLeft, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            surface.offsetLeftAndRight(closedLeft - surface.getLeft());
            invalidate();
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int edge = getWidth() - getPaddingRight();
            bottomView.layout(edge - bottomView.getMeasuredWidth(), bottomView.getTop(), edge, bottomView.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null && open) {
            surface.offsetLeftAndRight(-getDragDistance());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // The list must not take the gesture over once the row is being dragged.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int closedLeft = getPaddingLeft();
            return Math.max(closedLeft - getDragDistance(), Math.min(left, closedLeft));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int closedLeft = getPaddingLeft();
            int openLeft = closedLeft - getDragDistance();
            float minFling = dragHelper.getMinVelocity();
            boolean shouldOpen;
            if (xvel < -minFling) {
                shouldOpen = true;
            } else if (xvel > minFling) {
                shouldOpen = false;
            } else {
                shouldOpen = releasedChild.getLeft() < closedLeft - getDragDistance() / 2;
            }
            open = shouldOpen;
            dragHelper.settleCapturedViewAt(shouldOpen ? openLeft : closedLeft, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
