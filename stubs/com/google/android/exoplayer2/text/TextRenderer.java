// Stands in for ExoPlayer 2.5's TextRenderer, which no registry serves: only the members the app calls.
// It marks the text renderer's index; this player decodes no subtitle segments, so it sends no cues.
package com.google.android.exoplayer2.text;

import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;

import java.util.List;

public final class TextRenderer extends BaseRenderer {

    public interface Output {

        void onCues(List<Cue> cues);
    }

    public TextRenderer(Output output, Looper outputLooper) {
        super(C.TRACK_TYPE_TEXT);
    }
}
