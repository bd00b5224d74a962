// Stands in for ExoPlayer 2.5's ExoPlayerFactory, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector, DefaultLoadControl loadControl) {
        // The load control is ignored, unlike ExoPlayer, which buffers by it.
        return new SimpleExoPlayer(renderersFactory, trackSelector);
    }
}
