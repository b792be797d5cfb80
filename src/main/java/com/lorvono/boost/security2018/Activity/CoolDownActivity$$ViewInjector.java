/*
 * Binds CoolDownActivity's seven animation and message views by view id in inject, looking each
 * one up through the finder in the given source, and sets them all back to null in reset.
 */
package com.lorvono.boost.security2018.Activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;

import butterknife.ButterKnife;

public class CoolDownActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CoolDownActivity target, Object source) {
        // The text after "field" names the lookup in any message the finder gives.
        target.killProcessText = (TextView) finder.findRequiredView(source, R.id.tv_kill_process, "field 'tvKillProcess'");
        target.snowImage1 = (ImageView) finder.findRequiredView(source, R.id.imv_snow_1, "field 'imvSnow1'");
        target.snowImage2 = (ImageView) finder.findRequiredView(source, R.id.imv_snow_2, "field 'imvSnow2'");
        target.fanImage = (ImageView) finder.findRequiredView(source, R.id.imv_fan, "field 'imvFan'");
        // lightView is a plain View, so its lookup needs no cast.
        target.lightView = finder.findRequiredView(source, R.id.v_light_1, "field 'vLight1'");
        target.successImage = (ImageView) finder.findRequiredView(source, R.id.imv_success, "field 'imvSuccess'");
        target.messageText = (TextView) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    }

    /**
     * Drops every view reference that inject set.
     */
    public static void reset(CoolDownActivity target) {
        target.killProcessText = null;
        target.snowImage1 = null;
        target.snowImage2 = null;
        target.fanImage = null;
        target.lightView = null;
        target.successImage = null;
        target.messageText = null;
    }
}
