/*
 * Removes both snow images with GONE when the snow animation ends, so they stop taking layout
 * space; start and repeat events are ignored.
 */
package com.lorvono.boost.security2018.Activity;

import android.view.View;
import android.view.animation.Animation;

class SnowAnimationListener implements Animation.AnimationListener {
	final CoolDownActivity activity;

	SnowAnimationListener(CoolDownActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.snowImage1.setVisibility(View.GONE);
		activity.snowImage2.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
