package com.google.android.exoplayer2;

// Stands in for ExoPlayer 2.5's PlaybackParameters (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// The app only names it in Player.EventListener; this player always plays at normal speed.
public final class PlaybackParameters {
}
