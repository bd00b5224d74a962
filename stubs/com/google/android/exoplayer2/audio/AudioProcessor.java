package com.google.android.exoplayer2.audio;

// Stands in for ExoPlayer 2.5's AudioProcessor (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// This player plays no sound, so no samples reach a processor.
public interface AudioProcessor {
}
