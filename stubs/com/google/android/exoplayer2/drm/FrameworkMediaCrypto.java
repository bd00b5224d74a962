// Stands in for ExoPlayer 2.5's FrameworkMediaCrypto (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// Only named as DrmSessionManager's type argument.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
