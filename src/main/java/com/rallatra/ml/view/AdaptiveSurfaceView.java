/*
 * Sizes a SurfaceView to the largest box with the video's aspect ratio that fits the space its
 * parent offers. setVideoSize stores the ratio and asks for a new layout, and onMeasure applies
 * it.
 */
package com.rallatra.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class AdaptiveSurfaceView extends SurfaceView {
    private int videoWidth;
    private int videoHeight;

    public AdaptiveSurfaceView(Context context) {
        super(context);
        resetDimensions();
    }

    public AdaptiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetDimensions();
    }

    public AdaptiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetDimensions();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize uses the parent's size, except under an unspecified spec, where it uses
        // the video size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        Log.i("@#@#@#", "" + width + "*" + height);
        // Zero means no size is known yet, so the parent's size is kept unchanged.
        if (videoWidth > 0 && videoHeight > 0) {

            // Compares the two ratios by cross-multiplying instead of dividing. For 1080x1920
            // available and a 1920x1080 video, 3686400 > 1166400, so height shrinks to
            // 1080*1080/1920 = 607.
            if (videoWidth * height > width * videoHeight) {
                Log.i("@@@", "image too tall, correcting");
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                Log.i("@@@", "image too wide, correcting");
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    /** The video's size as the player reports it; the next layout keeps its aspect ratio. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    private void resetDimensions() {
        videoWidth = 0;
        videoHeight = 0;
    }
}
