/*
 * Shows a paged screen with a tab strip. onCreate sets the layout, loads the banner and puts a
 * BootPagerAdapter on the pager with a 4dp page margin. It then links the tabs to the pager, sets
 * the title and styles the tabs. The screen also returns true from the interstitial hook and
 * closes on the home item.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.views.SlidingTab;

public class BootManageActivity extends BaseSwipeBackActivity {

    private BootPagerAdapter pagerAdapter;
    SlidingTab tabs;
    ViewPager pager;
    Resources resources;
    TextView titleText;

    /**
     * Styles the tabs: expanded width, a 1dp underline, a 3dp indicator and 16sp text. One accent
     * color is shared by the indicator and the selected text.
     */
    private void styleTabs() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        tabs.setShouldExpand(true);
        // applyDimension scales by the screen density and the cast truncates, so 1dp at density
        // 1.5 gives 1.5 and then 1 pixel.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // The color is ARGB hex, so unselected text is grey at an alpha of 0x66.
        tabs.setTextColor(Color.parseColor("#66999999"));
        tabs.setIndicatorColor(Color.parseColor("#ff12c7ee"));
        tabs.setSelectedTextColor(Color.parseColor("#ff12c7ee"));
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedupboot);
        loadBannerAd();

        resources = BootManageActivity.this.getResources();
        pagerAdapter = new BootPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // At density 2.0 this gives 8 pixels between pages.
        int pagerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        pager.setPageMargin(pagerMargin);
        tabs.setViewPager(pager);
        titleText.setText(getString(R.string.app_autostart_manage));
        styleTabs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item closes this screen, and returning true marks the press as handled; any
            // other item goes to the superclass.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
