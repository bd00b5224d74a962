// Stands in for ExoPlayer 2.5's Renderer (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
package com.google.android.exoplayer2;

public interface Renderer {

    /** One of the C.TRACK_TYPE_* constants. */
    int getTrackType();
}
