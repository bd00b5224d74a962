// Stands in for ExoPlayer 2.5's AudioRendererEventListener (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// The app only names it in a createRenderers override; this player's audio renderer sends no events.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
