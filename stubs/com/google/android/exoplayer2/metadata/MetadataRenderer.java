// Stands in for ExoPlayer 2.5's MetadataRenderer (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// It marks the metadata renderer's index; this player reads no metadata, so Output gets none.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;

public final class MetadataRenderer extends BaseRenderer {

    public interface Output {
    }

    public MetadataRenderer(Output output, Looper outputLooper) {
        super(C.TRACK_TYPE_METADATA);
    }
}
