/*
 * Plays the cooling animation and shows how much a process kill freed. onCreate starts the snow,
 * fan and light animations with their listeners and registers on the default EventBus. onEvent
 * fills in the kill message from a sticky ProcessKilledEvent. The registration lasts until
 * onDestroy.
 */
package com.lorvono.boost.security2018.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.service.ProcessKilledEvent;
import com.lorvono.boost.security2018.util.MemoryUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoolDownActivity extends BaseSwipeBackActivity {
    TextView killProcessText;
    ImageView snowImage1;
    ImageView snowImage2;
    ImageView fanImage;
    View lightView;
    ImageView successImage;
    TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cool_down);
        // Comes after setContentView because a sticky event posted earlier can be delivered during
        // register, and onEvent writes into killProcessText.
        EventBus.getDefault().register(this);
        Animation snowAnimation = AnimationUtils.loadAnimation(this, R.anim.snow);
        snowImage1.startAnimation(snowAnimation);
        // Both snow images run the same Animation instance, so the one listener set next follows
        // them both.
        snowImage2.startAnimation(snowAnimation);
        snowAnimation.setAnimationListener(new SnowAnimationListener(this));
        Animation fanAnimation = AnimationUtils.loadAnimation(this, R.anim.move_fan);
        fanImage.startAnimation(fanAnimation);
        Animation scaleAnimation=AnimationUtils.loadAnimation(this,R.anim.scale_high_light);
        lightView.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new ScaleAnimationListener(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final ProcessKilledEvent event) {
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        killProcessText.setText(String.format(getResources().getString(R.string.message_cooling), event.getKilledCount() + "", MemoryUtils.formatSize(event.getFreedMemory())));
    }
}
