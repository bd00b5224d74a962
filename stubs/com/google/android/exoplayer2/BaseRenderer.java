package com.google.android.exoplayer2;

// Stands in for ExoPlayer 2.5's BaseRenderer (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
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
