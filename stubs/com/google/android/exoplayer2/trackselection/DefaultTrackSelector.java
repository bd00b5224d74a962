// Stands in for ExoPlayer 2.5's DefaultTrackSelector, which no registry serves: only the members the app calls.
// The group marked default is chosen, else the first one; text stays off unless a group is marked
// default. Video takes all the group's tracks through the adaptive factory, others its first track.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends MappingTrackSelector {

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    @Override
    protected TrackSelection selectTrack(int trackType, TrackGroupArray groups) {
        // Renderer capabilities and language preferences are ignored; ExoPlayer's selector weighs
        // both.
        int chosen = trackType == C.TRACK_TYPE_TEXT ? -1 : 0;
        for (int g = 0; g < groups.length; g++) {
            if ((groups.get(g).getFormat(0).selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0) {
                chosen = g;
                break;
            }
        }
        if (chosen < 0) return null;
        TrackGroup group = groups.get(chosen);
        if (trackType != C.TRACK_TYPE_VIDEO) return new FixedTrackSelection(group, 0);
        int[] tracks = new int[group.length];
        for (int i = 0; i < tracks.length; i++) tracks[i] = i;
        return adaptiveTrackSelectionFactory.createTrackSelection(group, tracks);
    }
}
