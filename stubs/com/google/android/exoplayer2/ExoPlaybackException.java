// Stands in for ExoPlayer 2.5's ExoPlaybackException (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    /** The source could not be loaded. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
