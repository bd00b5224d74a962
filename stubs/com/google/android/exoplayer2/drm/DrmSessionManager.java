package com.google.android.exoplayer2.drm;

// Stands in for ExoPlayer 2.5's DrmSessionManager (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// The app passes none (null): streams are not encrypted.
public interface DrmSessionManager<T> {
}
