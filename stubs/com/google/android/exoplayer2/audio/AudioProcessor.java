// Stands in for ExoPlayer 2.5's AudioProcessor (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// This player plays no sound, so no samples reach a processor.
package com.google.android.exoplayer2.audio;

public interface AudioProcessor {
}
