// Stands in for ExoPlayer 2.5's GVR extension GvrAudioProcessor, which no registry serves: only the members the app calls.
// This player plays no sound, so there is nothing to spatialize.
package com.google.android.exoplayer2.ext.gvr;

import com.google.android.exoplayer2.audio.AudioProcessor;

public final class GvrAudioProcessor implements AudioProcessor {
}
