// Stands in for ExoPlayer 2.5's VideoRendererEventListener, which no registry serves: only the members the app calls.
// The app only names it in a createRenderers override; the player reports video events through SimpleExoPlayer.VideoListener.
package com.google.android.exoplayer2.video;

/**
 * Empty here; ExoPlayer's interface declares the video event callbacks.
 */
public interface VideoRendererEventListener {
}
