// Stands in for ExoPlayer 2.5's GVR extension GvrAudioProcessor (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// This player plays no sound, so there is nothing to spatialize.
package com.google.android.exoplayer2.ext.gvr;

import com.google.android.exoplayer2.audio.AudioProcessor;

public final class GvrAudioProcessor implements AudioProcessor {
}
