// Stands in for ExoPlayer 2.5's BaseRenderer, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2;

public abstract class BaseRenderer implements Renderer {

    private final int trackType;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }
}
