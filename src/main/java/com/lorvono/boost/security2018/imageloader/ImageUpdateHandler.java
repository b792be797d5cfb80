/*
 * Handles loaded bitmaps on the thread that creates it. Message 2 caches the bitmap, puts it into
 * the matching waiting view and schedules message 3, which runs the loader's cleanUp three seconds
 * later.
 */
package com.lorvono.boost.security2018.imageloader;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Map;
import java.util.Set;

class ImageUpdateHandler extends Handler {
	final AppListLoader owner;

	ImageUpdateHandler(AppListLoader appListLoader) {
		super();
		this.owner = appListLoader;
	}

	private void updateView(LoadedBitmap loadedBitmap) {
		String key = loadedBitmap.key;
		this.owner.bitmapCache.put(key, loadedBitmap.bitmap);
		// Only the first waiting view whose key matches gets the bitmap; any other views waiting
		// on that key stay in pendingViews.
		for (Map.Entry entry : (Set<Map.Entry>) this.owner.pendingViews.entrySet()) {
			ImageView imageView = (ImageView) entry.getKey();
			if (entry.getValue() == loadedBitmap.key) {
				imageView.setImageBitmap(loadedBitmap.bitmap);
				this.owner.pendingViews.remove(imageView);
				break;
			}
		}
	}

	// 2: a bitmap has been loaded; 3: delayed clean-up of the loader
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			updateView((LoadedBitmap) msg.obj);
			// Each loaded bitmap schedules its own delayed cleanUp, so a burst of loads runs
			// cleanUp once per bitmap.
			sendEmptyMessageDelayed(3, 3000);
			break;
		case 3:
			this.owner.cleanUp();
			break;
		}
	}
}
