// Stands in for ExoPlayer 2.5's PlaybackParameters (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// The app only names it in Player.EventListener; this player always plays at normal speed.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
