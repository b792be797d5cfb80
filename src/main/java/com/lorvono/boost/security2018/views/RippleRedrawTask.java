/*
 * Runnable that invalidates one ripple view; it is posted with a delay to trigger the next
 * animation frame.
 */
package com.lorvono.boost.security2018.views;

class RippleRedrawTask implements Runnable {
    final RippleView rippleView;

    RippleRedrawTask(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public void run() {
        this.rippleView.invalidate();
    }
}
