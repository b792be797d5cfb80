/*
 * Waits for the success animation to end, then posts a DelayedFinishTask that closes the cool-down
 * activity one second later.
 */
package com.lorvono.boost.security2018.Activity;

import android.os.Handler;
import android.view.animation.Animation;

class ResultAnimationListener implements Animation.AnimationListener
{
    final ScaleAnimationListener parent;

    ResultAnimationListener(ScaleAnimationListener parent)
    {
        this.parent = parent;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this callback must run on a looper
     * thread such as the UI thread.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        (new Handler()).postDelayed(new DelayedFinishTask(this), 1000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
