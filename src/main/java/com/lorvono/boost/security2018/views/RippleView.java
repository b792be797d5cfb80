/*
 * Layout that wraps a child and draws an expanding, fading circle over it when touched. Every
 * touch is intercepted and fed to a gesture detector. When that reports a gesture and no ripple is
 * running, onTouchEvent picks a centre and maximum radius, sets animating and invalidates. Each
 * draw pass while animating paints one frame, advances the frame counter and posts a redraw after
 * frameDelay ms, until frame * frameDelay reaches totalDuration. Type 1 also reveals a cached
 * snapshot of the view inside a second growing circle during the later part of the ripple.
 */
package com.lorvono.boost.security2018.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.lorvono.boost.security2018.R;

public class RippleView extends RelativeLayout {

    private Paint paint;
    private int rippleColor;
    private Boolean animateOnClick;
    private int rippleInset;
    private GestureDetector gestureDetector;
    private Handler handler;
    private int viewWidth;
    private int viewHeight;
    private Boolean centered;
    private ScaleAnimation scaleAnimation;
    private int scaleDuration;
    private float scaleFactor;
    /**
     * Ripple type values used here: 1 means centred with a bitmap reveal and delayed fade, and 2
     * means the radius is not halved.
     */
    private Integer rippleType;
    /**
     * frameDelay is the number of ms between frames and totalDuration is the ripple length in ms;
     * with the defaults of 10 and 400 a ripple lasts 40 frames.
     */
    private int frameDelay = 10;
    private int totalDuration = 400;
    private int baseAlpha = 90;
    private float maxRadius = 0.0f;
    private boolean animating = false;
    private Bitmap bitmap;
    private int frame = 0;
    private int drawCount = 0;
    /**
     * -1 means the reveal's duration has not yet been fixed for the current ripple.
     */
    private int fadeDuration = -1;
    private float centerX = -1;
    private float centerY = -1;
    /**
     * The most recently added child, which receives every touch event forwarded from onTouchEvent.
     */
    private View child;

    public RippleView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Stored so that onTouchEvent can pass events on, because onInterceptTouchEvent keeps them
        // away from the child.
        this.child = child;
        super.addView(child, index, params);
    }

    private Runnable invalidateTask = new RippleRedrawTask(this);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting all events routes every touch to this view's own onTouchEvent.
        return true;
    }

    /**
     * Builds a same-size transparent bitmap, draws a filled circle on it, then draws the cached
     * bitmap with SRC_IN. Only pixels inside the circle survive, still at their original
     * positions. The caller recycles the result.
     */
    private Bitmap createRippleBitmap(int radius) {
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint tempPaint = new Paint();
        // Source and destination are the same square, so the copied pixels are not moved, only
        // clipped to the circle.
        Rect source = new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
        tempPaint.setAntiAlias(true);
        tempCanvas.drawARGB(0, 0, 0, 0);
        tempCanvas.drawCircle(centerX,centerY,radius,tempPaint);
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tempCanvas.drawBitmap(bitmap, source, source,tempPaint);
        return tempBitmap;

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (animating) {

            // With the defaults the ripple ends at frame 40; the counters are reset and one more
            // invalidate redraws the view without the ripple.
            if (totalDuration <= frame * frameDelay) {
                animating = false;
                frame = 0;
                fadeDuration = -1;
                drawCount = 0;
                invalidate();
            } else {
                // Each animating pass posts exactly one further redraw, which is what keeps the
                // frames coming.
                handler.postDelayed(invalidateTask, frameDelay);
                // Each pass may get a new canvas, so every save is restored in the same pass.
                canvas.save();

                // The radius grows linearly with elapsed time; at frame 20 with the defaults it is
                // maxRadius * 200 / 400, so half of maxRadius.
                canvas.drawCircle(centerX, centerY,
                        (maxRadius) * (((float) (frame * frameDelay)) / totalDuration), paint);
                paint.setColor(getResources().getColor(android.R.color.holo_red_light));

                if (rippleType == 1 && bitmap != null) {
                    // The reveal starts only after 40% has elapsed. With the defaults, frame 16
                    // gives exactly 0.4, so it first runs at frame 17.
                    if((((float)( frame * frameDelay)) / totalDuration > 0.4f)) {
                        if(fadeDuration == -1){
                            // fadeDuration is fixed once, to the time remaining at the first
                            // reveal frame; for frame 17 that is 400 - 170 = 230 ms.
                            fadeDuration = totalDuration - frame * frameDelay;
                        }
                        // drawCount counts reveal frames, so the reveal radius grows from zero to
                        // maxRadius over fadeDuration.
                        drawCount++;
                        // Reveal the cached drawing inside a growing circle
                        Bitmap rippleBitmap = createRippleBitmap((int)((maxRadius) * (((float) (drawCount * frameDelay)) / fadeDuration)));
                        canvas.drawBitmap(rippleBitmap, 0.0f, 0.0f, paint);
                        // Recycled right after drawing so that a new full-size bitmap each frame
                        // does not build up.
                        rippleBitmap.recycle();
                    }

                }

                // The circle for this pass has already been drawn, so the colour and alpha set
                // here apply to the next pass. setColor replaces the alpha as well, which is why
                // the alpha is set after it.
                paint.setColor(rippleColor);
                if (rippleType == 1) {
                    // Type 1 keeps baseAlpha until 60% has elapsed, then fades by drawCount over
                    // fadeDuration so the fade tracks the reveal.
                    if((((float)( frame * frameDelay)) / totalDuration > 0.6f))
                        paint.setAlpha((int) ((baseAlpha) - (baseAlpha * (((float) (drawCount * frameDelay)) / fadeDuration))));
                    else
                        paint.setAlpha(baseAlpha);
                } else {
                    // Other types fade linearly over the whole ripple; at frame 20 with the
                    // defaults the alpha is 90 - 45 = 45.
                    paint.setAlpha((int) ((baseAlpha) - (baseAlpha * (((float) (frame * frameDelay)) / totalDuration))));
                }
                frame++;
                canvas.restore();
            }
        }

    }

    @SuppressLint("Recycle")
    private void initAttributes(Context context, AttributeSet attributeSet) {
        if (!isInEditMode()) {
            final TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.RippleView);

            rippleColor = ta.getColor(R.styleable.RippleView_rv_color,getResources().getColor(R.color.white));

            rippleType = ta.getInt(R.styleable.RippleView_rv_type, 0);

            animateOnClick = ta.getBoolean(R.styleable.RippleView_rv_zoom, false);
            centered = ta.getBoolean(R.styleable.RippleView_rv_centered, false);
            // Field initialisers have already run when the constructor calls this, so their values
            // serve as the defaults here.
            totalDuration = ta.getInteger(R.styleable.RippleView_rv_rippleDuration, totalDuration);
            frameDelay = ta.getInteger(R.styleable.RippleView_rv_framerate, frameDelay);
            baseAlpha = ta.getInteger(R.styleable.RippleView_rv_alpha, baseAlpha);
            rippleInset = ta.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
            handler = new Handler();
            scaleFactor = ta.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
            scaleDuration = ta.getInt(R.styleable.RippleView_rv_zoomDuration, 200);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(rippleColor);
            paint.setAlpha(baseAlpha);

            // Layouts skip their own drawing by default; clearing that flag makes the overridden
            // draw run.
            setWillNotDraw(false);
            gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
            // Enabled so that getDrawingCache can supply the snapshot used by the type 1 reveal.
            setDrawingCacheEnabled(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // The pivot is the view's centre, recomputed on each resize. REVERSE with one repeat grows
        // the view and then shrinks it back over twice scaleDuration.
        scaleAnimation = new ScaleAnimation(1.0f, scaleFactor, 1.0f, scaleFactor, viewWidth / 2,
                viewHeight / 2);
        scaleAnimation.setDuration(scaleDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector is called first so it sees every event, even while a ripple is running.
        if (gestureDetector.onTouchEvent(event) && !animating) {

            if (animateOnClick) {
                startAnimation(scaleAnimation);
            }
            // For a 300x100 view, maxRadius is 150 minus the inset, or 300 minus the inset for
            // type 2.
            maxRadius = Math.max(viewWidth, viewHeight);
            if (rippleType != 2)
                maxRadius = maxRadius / 2;

            maxRadius -= rippleInset;

            if (centered || rippleType == 1)
            {
                centerX = getMeasuredWidth() / 2;
                centerY = getMeasuredHeight() / 2;
            }
            else {
                centerX = event.getX();
                centerY = event.getY();
            }
            animating = true;
            // The snapshot is taken only once and reused for every later type 1 ripple.
            if (rippleType == 1 && bitmap == null) {
                    bitmap = getDrawingCache(true);
            }

            invalidate();
            performClick();
        }

        // The child gets every event whether or not a ripple started. Returning true keeps the
        // rest of the gesture coming to this view.
        child.onTouchEvent(event);
        return true;
    }
}
