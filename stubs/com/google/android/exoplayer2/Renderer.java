// Stands in for ExoPlayer 2.5's Renderer, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2;

public interface Renderer {

    /** One of the C.TRACK_TYPE_* constants. */
    int getTrackType();
}
