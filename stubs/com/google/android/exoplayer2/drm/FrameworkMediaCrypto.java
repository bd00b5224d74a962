// Stands in for ExoPlayer 2.5's FrameworkMediaCrypto, which no registry serves: only the members the app calls.
// Only named as DrmSessionManager's type argument.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
