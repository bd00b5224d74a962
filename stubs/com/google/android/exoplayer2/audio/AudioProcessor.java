// Stands in for ExoPlayer 2.5's AudioProcessor, which no registry serves: only the members the app calls.
// This player plays no sound, so no samples reach a processor.
package com.google.android.exoplayer2.audio;

public interface AudioProcessor {
}
