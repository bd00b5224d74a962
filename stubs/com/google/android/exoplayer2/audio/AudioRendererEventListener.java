package com.google.android.exoplayer2.audio;

// Stands in for ExoPlayer 2.5's AudioRendererEventListener (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// The app only names it in a createRenderers override; this player's audio renderer sends no events.
public interface AudioRendererEventListener {
}
