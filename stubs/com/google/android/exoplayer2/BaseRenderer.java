// Stands in for ExoPlayer 2.5's BaseRenderer (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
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
