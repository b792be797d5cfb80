// Stand-in for the wave progress view (no registry serves it): fills the share of its area that
// the progress value gives, from the bottom up.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint paint = new Paint();
    private int progressValue;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed fill colour: colour attributes, which the real view reads, are ignored.
        paint.setColor(Color.parseColor("#ff12c7ee"));
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getHeight() - getHeight() * progressValue / 100;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
