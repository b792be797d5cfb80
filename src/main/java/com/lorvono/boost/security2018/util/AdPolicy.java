/*
 * Gates ad requests on connectivity by asking ConnectivityManager for the active network.
 */
package com.lorvono.boost.security2018.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdPolicy {

    /**
     * Ads are requested only while the device has a connected network.
     */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null result means no default network, which counts as offline.
        return network != null && network.isConnected();
    }
}
