// Stands in for ExoPlayer 2.5's MetadataRenderer, which no registry serves: only the members the app calls.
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
