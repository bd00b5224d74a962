// Stands in for ExoPlayer 2.5's VideoRendererEventListener (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// The app only names it in a createRenderers override; the player reports video events through SimpleExoPlayer.VideoListener.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
