/*
 * Base screen that adds swipe-back handling and optional ads on top of BaseActivity. onCreate
 * makes the SwipeBackHelper before anything else, and onPostCreate and findViewById pass through
 * to it. An interstitial ad is created and starts loading only when a subclass turns it on. A
 * subclass may call loadBannerAd once its layout is set, and the banner it finds is destroyed with
 * the screen.
 */
package com.lorvono.boost.security2018.base;

import android.os.Bundle;
import android.view.View;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.swipeback.SwipeBackHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseSwipeBackActivity extends BaseActivity {

  private SwipeBackHelper swipeBack;
  private InterstitialAd interstitialAd;
  /**
   * Starts false and is not set to true anywhere in this class.
   */
  private boolean interstitialPending;
  private AdView adView;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    swipeBack = new SwipeBackHelper(this);
    swipeBack.onActivityCreate();
    interstitialPending = false;
    // The default false leaves interstitialAd null, which makes showInterstitialAd do nothing.
    if (isInterstitialEnabled()) {
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
      loadInterstitialAd();
    }
  }

  @Override
  protected void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    swipeBack.onPostCreate();
  }

  @Override
  protected void onDestroy() {
    // A loaded banner is released with its screen.
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public View findViewById(int id) {
      View view = super.findViewById(id);
      // Falls back to the swipe-back helper's views when the normal lookup misses; before onCreate
      // the helper is null and only the normal result is returned.
      if (view == null && swipeBack != null)
          return swipeBack.findViewById(id);
      return view;
  }

  private void loadInterstitialAd() {
    final AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
  }

  protected boolean isInterstitialEnabled() {
    return false;
  }

  /**
   * Call after setContentView; if the layout has no R.id.adView, no banner is shown or loaded.
   */
  protected void loadBannerAd() {
    adView = (AdView) findViewById(R.id.adView);
    if (adView != null) {
      adView.setVisibility(View.VISIBLE);
      adView.loadAd(new AdRequest.Builder().build());
    }
  }

  public void showInterstitialAd() {
    if (null != interstitialAd) {
      // Shows the interstitial only once its load has finished; before that, the call does
      // nothing.
      if (!interstitialPending && interstitialAd.isLoaded()) {
        interstitialAd.show();
      }
    }
  }
}
