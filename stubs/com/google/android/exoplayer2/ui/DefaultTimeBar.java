// Stands in for ExoPlayer 2.5's DefaultTimeBar, which no registry serves: only the members the app calls.
// A bar drawn across the view: grey, buffered part light, played part white (nothing when the
// duration is not known).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {

    private final Paint paint = new Paint();
    private long duration, position, bufferedPosition;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    /**
     * Fills the whole view, with no scrubber, touch input or styled colors, unlike ExoPlayer's
     * bar.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0, 0, width, height, paint);
        if (duration <= 0) return;
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(0, 0, width * Math.min(1f, (float) bufferedPosition / duration), height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width * Math.min(1f, (float) position / duration), height, paint);
    }
}
