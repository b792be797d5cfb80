/*
 * Horizontally scrolling tab strip bound to a ViewPager. setViewPager builds one TextView per
 * adapter page and attaches SlidingTabPageListener, a TabClickListener per tab and
 * SlidingTabLayoutListener, each given this strip. Those helpers can reach the package-private
 * state: currentPosition, currentPositionOffset and selectedPosition. onDraw uses that state to
 * draw an underline and an indicator that slides between the current and next tab, and
 * scrollToChild keeps the chosen tab in view. Style setters work before or after binding; they
 * restyle existing tabs or ask for a redraw.
 */
package com.lorvono.boost.security2018.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one per page of a ViewPager, titled by the adapter's page titles. It draws an
 * underline across the strip and, under the current tab, an indicator that slides with the pager.
 */
public class SlidingTab extends HorizontalScrollView {
    LinearLayout tabsContainer;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Page index the indicator is drawn from, the left page of any scroll in progress.
     */
    int currentPosition = 0;
    /**
     * Fraction scrolled toward the next page. 0 puts the indicator exactly under currentPosition.
     */
    float currentPositionOffset = 0f;
    /**
     * Tab drawn in selectedTextColor; all others use textColor.
     */
    int selectedPosition = 0;

    private final Paint paint = new Paint();
    private final int tabPadding;
    /**
     * How far left of the strip's edge the current tab is kept while scrolling.
     */
    private final int scrollOffset;
    /**
     * Last scroll position applied, so scrollToChild can skip calls that would not move the strip.
     */
    private int lastScrollX = 0;
    /**
     * When true, tabs share the width equally (width 0, weight 1); otherwise each wraps its title.
     */
    private boolean shouldExpand = false;
    /**
     * These heights are raw pixels, unlike tabPadding and scrollOffset, which are converted from
     * dp.
     */
    private int underlineHeight = 2;
    private static final int UNDERLINE_COLOR = 0x1a000000;
    private int indicatorHeight = 8;
    private int indicatorColor = Color.DKGRAY;
    /**
     * Applied as COMPLEX_UNIT_PX, so 24 means 24 pixels at every density.
     */
    private int textSize = 24;
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.BLACK;

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width even when the tabs are narrower, which
        // equal-share tabs need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the underline and indicator need it.
        setWillNotDraw(false);
        tabPadding = dp(12);
        scrollOffset = dp(52);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates. At density 2.75, 12 dp gives 33 and 52 dp gives
        // 143.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new SlidingTabPageListener(this));
        // Old tabs are cleared so a second binding does not duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have an adapter. Its count and titles are read only here.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, tabLayoutParams());
        }
        // The tab of the pager's page at bind time starts selected.
        selectedPosition = pager.getCurrentItem();
        updateTabStyles();
        // The new tabs have no positions until laid out; this listener is called on each layout
        // pass, when scrollToChild and onDraw can read real edges.
        getViewTreeObserver().addOnGlobalLayoutListener(new SlidingTabLayoutListener(this));
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // A new object for each call, since every tab needs its own LayoutParams.
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    /**
     * Scrolls so that the tab at position, moved on by offset pixels, stands near the left edge.
     */
    void scrollToChild(int position, int offset) {
        // Guards the getChildAt below when no tabs exist.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // position must be a valid tab index. offset is added in pixels.
        int scrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab with no offset scrolls to 0. Any other target is pulled back by
        // scrollOffset so some of the tab before it stays visible. Example: tab 3 at left 600,
        // offset 0, scrollOffset 143 gives scrollX 457.
        if (position > 0 || offset > 0) {
            scrollX -= scrollOffset;
        }
        if (scrollX != lastScrollX) {
            lastScrollX = scrollX;
            scrollTo(scrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw before tabs exist.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(UNDERLINE_COLOR);
        // The underline runs the container's whole width along the bottom, not just the visible
        // part.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // Between two pages the indicator stands between their tabs, by the scrolled fraction.
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // The last tab has no next tab to move toward. Example: tab 1 spans 200 to 400 and tab 2
        // spans 400 to 700. At offset 0.25 the indicator spans 250 to 475.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // New params go to existing tabs, and tabs built later pick up the flag in setViewPager.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }
}
