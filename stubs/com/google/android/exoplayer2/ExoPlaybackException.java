// Stands in for ExoPlayer 2.5's ExoPlaybackException, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    /** The source could not be loaded. */
    public static ExoPlaybackException createForSource(IOException cause) {
        // Keeps no type, unlike ExoPlayer, which marks it TYPE_SOURCE.
        return new ExoPlaybackException(cause);
    }
}
