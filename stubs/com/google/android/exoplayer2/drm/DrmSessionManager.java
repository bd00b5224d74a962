// Stands in for ExoPlayer 2.5's DrmSessionManager (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// The app passes none (null): streams are not encrypted.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
