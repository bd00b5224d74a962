// Stands in for ExoPlayer 2.5's FixedTrackSelection, which no registry serves: only the members the app calls.
// One track of a group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public final class FixedTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            // Extra tracks are ignored; ExoPlayer's factory asserts exactly one.
            return new FixedTrackSelection(group, tracks[0]);
        }
    }

    private final TrackGroup group;
    private final int track;

    public FixedTrackSelection(TrackGroup group, int track) {
        this.group = group;
        this.track = track;
    }

    @Override
    public Format getFormat(int index) {
        return group.getFormat(track);
    }

    @Override
    public int length() {
        return 1;
    }
}
