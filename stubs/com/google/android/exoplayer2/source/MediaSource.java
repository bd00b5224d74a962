// Stands in for ExoPlayer 2.5's MediaSource, which no registry serves: only the members the app calls.
// load() and Info are this stand-in's own: what the player reports once a source is read.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.util.List;

public interface MediaSource {

    /** Reads the source; called off the main thread. */
    Info load() throws IOException;

    final class Info {

        public final TrackGroupArray trackGroups;
        /** The C.TRACK_TYPE_* of each group in trackGroups. */
        public final int[] trackTypes;
        /** C.TIME_UNSET when not known (a live stream). */
        public final long durationMs;
        /** Where each media segment ends, in ms. */
        public final List<Long> segmentEndsMs;
        /** The video size, 0 when not known. */
        public final int width, height;

        public Info(TrackGroupArray trackGroups, int[] trackTypes, long durationMs, List<Long> segmentEndsMs, int width, int height) {
            this.trackGroups = trackGroups;
            this.trackTypes = trackTypes;
            this.durationMs = durationMs;
            this.segmentEndsMs = segmentEndsMs;
            this.width = width;
            this.height = height;
        }
    }
}
