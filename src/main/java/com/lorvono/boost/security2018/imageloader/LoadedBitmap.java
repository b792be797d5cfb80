/*
 * Carries a key and its loaded bitmap between the two loader handlers.
 */
package com.lorvono.boost.security2018.imageloader;

import android.graphics.Bitmap;

class LoadedBitmap {
	Bitmap bitmap;
	String key;
}
