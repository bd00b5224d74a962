// Stands in for ExoPlayer 2.5's PlaybackParameters, which no registry serves: only the members the app calls.
// The app only names it in Player.EventListener; this player always plays at normal speed.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
