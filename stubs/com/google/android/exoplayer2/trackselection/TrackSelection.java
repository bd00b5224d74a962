package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

// Stands in for ExoPlayer 2.5's TrackSelection (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
public interface TrackSelection {

    interface Factory {

        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }

    Format getFormat(int index);

    int length();
}
