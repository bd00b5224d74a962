// Stands in for ExoPlayer 2.5's DrmSessionManager, which no registry serves: only the members the app calls.
// The app passes none (null): streams are not encrypted.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
