// Stand-in for the ad service's listener (no ads are served here): only the calls the app makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
