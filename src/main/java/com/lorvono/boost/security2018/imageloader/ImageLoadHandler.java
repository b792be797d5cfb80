/*
 * Runs bitmap loads on the looper it is given. Each message 1 carries a key, and each non-null
 * bitmap goes back to the loader's uiHandler as message 2.
 */
package com.lorvono.boost.security2018.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final AppListLoader owner;

	public ImageLoadHandler(AppListLoader appListLoader, Looper looper) {
		super(looper);
		this.owner = appListLoader;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String key = (String) msg.obj;
			Bitmap bitmap = this.owner.loadBitmap(key);
			// A null bitmap posts nothing, so views waiting on that key keep their current image.
			if (bitmap != null) {
				LoadedBitmap loadedBitmap = new LoadedBitmap();
				loadedBitmap.key = key;
				loadedBitmap.bitmap = bitmap;
				this.owner.uiHandler.obtainMessage(2, loadedBitmap).sendToTarget();
			}
			break;
		}
	}
}
