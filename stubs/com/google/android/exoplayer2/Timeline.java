package com.google.android.exoplayer2;

// Stands in for ExoPlayer 2.5's Timeline (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// The app only names it in Player.EventListener.onTimelineChanged; this player sends no timelines.
public abstract class Timeline {
}
