/*
 * Tests swipe-to-close on the battery screen by dispatching synthetic touch events to its window's
 * decor view. drag sends a down near the left edge and then moves in 10px steps at a chosen pace,
 * and hold or a direct up ends the gesture. The fields carry the gesture's times between these
 * helpers, so drag must run before hold or send.
 */
package com.lorvono.boost.security2018;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.boost.security2018.Activity.BatteryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {
    private BatteryActivity a;
    private View d;
    /**
     * down is the gesture's start time and t the time of the latest event; every event send builds
     * reuses both.
     */
    private long down, t;

    private View open() {
        a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        d = a.getWindow().getDecorView();
        // The first child of the decor's first child is the view the drag moves; the tests read
        // its left edge to see where it sits.
        return ((ViewGroup) ((ViewGroup) d).getChildAt(0)).getChildAt(0);
    }

    private void send(int action, int x) {
        MotionEvent e = MotionEvent.obtain(down, t, action, x, 200, 0);
        d.dispatchTouchEvent(e);
        e.recycle();
    }

    // Drags from the left edge to x in steps of 10px every stepMs.
    private void drag(int x, int stepMs) {
        down = t = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, 5);
        // Example: drag(80, 100) moves to 15, 25, …, 75, seven moves, and the loop stops at 85, so
        // the last x is 75 and t has advanced 700ms.
        for (int i = 15; i <= x; i += 10) {
            t += stepMs;
            send(MotionEvent.ACTION_MOVE, i);
        }
    }

    // Holds still at x (Robolectric's VelocityTracker ignores ACTION_UP's time), then lifts.
    private void hold(int x) {
        t += 500;
        send(MotionEvent.ACTION_MOVE, x);
        send(MotionEvent.ACTION_UP, x);
    }

    @Test
    public void dragFromLeftEdgeAcrossTheScreenClosesIt() {
        open();
        assertNotNull(a.findViewById(R.id.tv_percent));
        drag(300, 20);
        hold(300);
        // 29 moves from 15 to 295 at 10px per 20ms, then a held release: covering the distance
        // alone closes it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortDragSettlesBackButAFlickCloses() {
        View content = open();
        drag(80, 100);
        // Moved while the finger is still down, before any release.
        assertTrue(content.getLeft() > 0);
        hold(80);
        assertFalse(a.isFinishing());
        // Robolectric never draws the window: the test renders the frames that run computeScroll.
        Canvas c = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // 40 frames of 16ms, 640ms in all, give the settle time to bring the view back to 0.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            d.draw(c);
        }
        assertEquals(0, content.getLeft());

        // A fresh activity replaces a and d; content still refers to the first one's view.
        open();
        // Same path as before but 10px per 10ms, ten times faster; the up comes 10ms after the
        // last move, with no hold, so the release keeps that speed.
        drag(80, 10);
        t += 10;
        send(MotionEvent.ACTION_UP, 80);
        assertTrue(a.isFinishing());
    }
}
