// Stands in for ExoPlayer 2.5's TrackSelectionArray, which no registry serves: only the members the app calls.
// One selection per renderer index, null where the renderer plays nothing.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    public final int length;
    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    public TrackSelection get(int index) {
        return trackSelections[index];
    }
}
