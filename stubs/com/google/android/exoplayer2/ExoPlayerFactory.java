// Stands in for ExoPlayer 2.5's ExoPlayerFactory (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer(renderersFactory, trackSelector);
    }
}
