/*
 * Lets the user close an activity by dragging from the left edge. It wraps the content in a
 * FrameLayout driven by ViewDragHelper, so the content slides right and, on a release that is fast
 * or far enough, finishes the activity. The activity must call onActivityCreate first to make the
 * window see-through, then onPostCreate to move the decor view's first child into SwipeBackLayout.
 * findViewById answers null until onPostCreate has run.
 */
package com.lorvono.boost.security2018.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close an activity by dragging its content from the left edge of the screen.
 */
public class SwipeBackHelper {
    /**
     * A drag released past this share of the width closes the activity.
     */
    private static final float FINISH_THRESHOLD = 0.5f;
    private final Activity activity;
    /**
     * Null until onPostCreate builds it.
     */
    private SwipeBackLayout layout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The window shows what is below it, so the screen underneath shows while this one is dragged.
     */
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The decor view's own background is cleared too, or it would still cover the screen
        // underneath.
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
    }

    /**
     * Moves the content into a layout that follows a drag from the left edge.
     */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is taken as the whole content. It must be detached first,
        // because Android refuses to add a view that still has a parent.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        // The window is transparent now, so the content takes the theme's background.
        if (content.getBackground() == null) {
            content.setBackgroundColor(Color.WHITE);
        }
        layout = new SwipeBackLayout(activity, content);
        // The new layout takes the content's place in the decor, so every later touch passes
        // through it first.
        decor.addView(layout);
    }

    public View findViewById(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    private class SwipeBackLayout extends FrameLayout {
        private final View content;
        private final ViewDragHelper dragHelper;

        SwipeBackLayout(Context context, View content) {
            super(context);
            this.content = content;
            addView(content);
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Touching the content never captures it directly. A drag starts only through
                    // onEdgeDragStarted.
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    // The content is captured here by hand, since the edge callback names no
                    // child.
                    dragHelper.captureChildView(SwipeBackLayout.this.content, pointerId);
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    // A non-zero range marks the content as draggable sideways, which
                    // ViewDragHelper needs before it will take over a gesture.
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content between 0 and the full width. With a width of 1080, left
                    // -30 becomes 0 and left 1200 becomes 1080.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Any rightward release velocity finishes, as does a slow release past half
                    // the width. On a 1080 px layout, a slow release at left 600 finishes; at left
                    // 400 the content slides back.
                    if (xvel > 0 || child.getLeft() > getWidth() * FINISH_THRESHOLD) {
                        activity.finish();
                    } else {
                        dragHelper.settleCapturedViewAt(0, 0);
                        // Starts the redraw chain that makes computeScroll step the settle
                        // animation.
                        invalidate();
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Lets ViewDragHelper take the gesture away from child views once an edge drag begins.
            return dragHelper.shouldInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming to this layout.
            return true;
        }

        @Override
        public void computeScroll() {
            // Each call moves the content one step toward its target. Reposting continues until
            // settling is done.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
