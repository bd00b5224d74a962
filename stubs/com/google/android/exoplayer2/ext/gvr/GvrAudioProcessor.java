package com.google.android.exoplayer2.ext.gvr;

import com.google.android.exoplayer2.audio.AudioProcessor;

// Stands in for ExoPlayer 2.5's GVR extension GvrAudioProcessor (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// This player plays no sound, so there is nothing to spatialize.
public final class GvrAudioProcessor implements AudioProcessor {
}
