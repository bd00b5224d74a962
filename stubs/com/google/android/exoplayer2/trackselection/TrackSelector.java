// Stands in for ExoPlayer 2.5's TrackSelector, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

    /** The player: told to select again when the selector's parameters change. */
    public interface InvalidationListener {

        void onTrackSelectionsInvalidated();
    }

    private InvalidationListener listener;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    /** A selection per renderer for a source's groups; trackTypes holds each group's C.TRACK_TYPE_*. */
    public abstract TrackSelectionArray selectTracks(Renderer[] renderers, TrackGroupArray trackGroups, int[] trackTypes);

    protected final void invalidate() {
        if (listener != null) listener.onTrackSelectionsInvalidated();
    }
}
