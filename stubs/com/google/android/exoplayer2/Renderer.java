package com.google.android.exoplayer2;

// Stands in for ExoPlayer 2.5's Renderer (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
public interface Renderer {

    /** One of the C.TRACK_TYPE_* constants. */
    int getTrackType();
}
