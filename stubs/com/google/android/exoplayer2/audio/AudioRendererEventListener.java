// Stands in for ExoPlayer 2.5's AudioRendererEventListener, which no registry serves: only the members the app calls.
// The app only names it in a createRenderers override; this player's audio renderer sends no events.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
