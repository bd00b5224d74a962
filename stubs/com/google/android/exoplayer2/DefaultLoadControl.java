// Stands in for ExoPlayer 2.5's DefaultLoadControl, which no registry serves: only the members the app calls.
// This player loads playlists only, so there is no buffering to control.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
