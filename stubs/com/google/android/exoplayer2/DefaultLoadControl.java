package com.google.android.exoplayer2;

// Stands in for ExoPlayer 2.5's DefaultLoadControl (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// This player loads playlists only, so there is no buffering to control.
public final class DefaultLoadControl {
}
