/*
 * Turns each battery-status broadcast into the values shown on the battery screen and writes them
 * straight into the activity's views. It shows the level as a clamped percentage, the voltage in
 * volts to one decimal and the temperature in both Celsius and Fahrenheit, plus health text and
 * the technology string. The activity's pending level is refreshed only while it is not charging.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.text.DecimalFormat;

/**
 * Pushes each battery broadcast into the battery screen's views. Missing integer extras read as 0,
 * a missing scale as 100.
 */
class BatteryChangeReceiver extends BroadcastReceiver {
	final BatteryActivity activity;

	BatteryChangeReceiver(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Level is scaled to 0..100 with integer math, multiplying before dividing so small levels
		// are not lost; e.g. level 57 of scale 200 gives 5700 / 200 = 28.
		int percentage = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
				/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,
				0);
		int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
		String technology = intent.getExtras().getString(
				BatteryManager.EXTRA_TECHNOLOGY);

		// Clamping keeps the wave and the text within 0..100 even if the level exceeds the scale
		// or is negative.
		if (percentage > 100) {
			percentage = 100;
		}

		if (percentage < 0) {
			percentage = 0;
		}
		// pendingLevel follows the reading only while the activity's isCharging flag is false.
		if (!activity.isCharging) {
			activity.pendingLevel = percentage;

		}
		// Millivolts become volts, and "#.#" keeps at most one decimal; e.g. 4187 gives 4.187,
		// shown as "4.2".
		float voltageFloat = voltage / 1000.0f;
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		String voltageStr = decimalFormat.format(voltageFloat);

		// The temperature comes in tenths of a degree, cold readings included.
		temperature /= 10;

		// Fahrenheit is computed from the already truncated whole Celsius; e.g. 31 gives 31 * 1.8
		// + 32 = 87.8, cast down to 87.
		int fahrenheit = (int) (temperature * 1.8 + 32);
		activity.waveView.setProgressValue(percentage);// 设置百分比
		activity.percentText.setText(percentage + "%");
		activity.firstLine2.setText("" + temperature + "\u00B0C / "
				+ fahrenheit + "\u00B0F");
		activity.firstLine1.setText(voltageStr + " V");
		activity.secondLine1.setText(activity.healthText(health));
		activity.secondLine2.setText(technology);
	}

}
