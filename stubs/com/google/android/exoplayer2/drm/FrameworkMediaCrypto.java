package com.google.android.exoplayer2.drm;

// Stands in for ExoPlayer 2.5's FrameworkMediaCrypto (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// Only named as DrmSessionManager's type argument.
public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
