/*
 * Shows a long toast. Like any Toast call, it must run on a thread with a Looper, normally the UI
 * thread.
 */
package com.lorvono.boost.security2018.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
