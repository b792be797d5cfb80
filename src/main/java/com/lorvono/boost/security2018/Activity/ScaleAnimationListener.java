/*
 * Drives the cool-down screen once its scale animation ends. It hides the light view and shows the
 * success image and two texts, which all play one show_success animation. It then saves the
 * current time as the cool-down time and attaches a ResultAnimationListener, which finishes the
 * activity after that animation.
 */
package com.lorvono.boost.security2018.Activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.util.CoolDownPrefs;

class ScaleAnimationListener implements Animation.AnimationListener
{
    final CoolDownActivity activity;
    
    ScaleAnimationListener(CoolDownActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.lightView.setVisibility(View.INVISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.show_success);
        activity.killProcessText.setVisibility(View.VISIBLE);
        activity.messageText.setVisibility(View.VISIBLE);
        activity.successImage.setVisibility(View.VISIBLE);
        activity.successImage.startAnimation(anim);
        activity.killProcessText.startAnimation(anim);
        activity.messageText.startAnimation(anim);
        CoolDownPrefs.saveCoolDownTime(System.currentTimeMillis());
        // All three views share one Animation object, so this one listener gets its end callback.
        // It is attached in the same UI-thread step as startAnimation, before any frame of the
        // animation runs.
        anim.setAnimationListener(new ResultAnimationListener(this));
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
