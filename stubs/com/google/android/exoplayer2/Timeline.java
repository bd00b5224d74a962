// Stands in for ExoPlayer 2.5's Timeline, which no registry serves: only the members the app calls.
// The app only names it in Player.EventListener.onTimelineChanged; this player sends no timelines.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
