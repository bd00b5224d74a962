// Stands in for ExoPlayer 2.5's AdaptiveTrackSelection, which no registry serves: only the members the app calls.
// The tracks of a group it may switch between; this player measures no bandwidth, so it never switches.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }

        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new AdaptiveTrackSelection(group, tracks);
        }
    }

    private final TrackGroup group;
    private final int[] tracks;

    public AdaptiveTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    @Override
    public Format getFormat(int index) {
        // Tracks keep the given order; ExoPlayer's sorts them by falling bitrate.
        return group.getFormat(tracks[index]);
    }

    @Override
    public int length() {
        return tracks.length;
    }
}
