/*
 * Gesture listener tied to one RippleView. It answers true for a single tap up, telling its
 * GestureDetector the tap was handled, and leaves other gestures to the SimpleOnGestureListener
 * defaults.
 */
package com.lorvono.boost.security2018.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap up is the click that starts RippleView's ripple.
 */
class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView rippleView;

    RippleGestureListener(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
