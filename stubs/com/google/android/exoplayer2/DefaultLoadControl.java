// Stands in for ExoPlayer 2.5's DefaultLoadControl (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// This player loads playlists only, so there is no buffering to control.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
