// Stands in for ExoPlayer 2.5's MappingTrackSelector, which no registry serves: only the members the app calls.
// Each group goes to the first renderer of its type; per renderer, a disabled renderer selects
// nothing, an override for its groups selects what it names, otherwise selectTrack chooses.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups go by trackTypes to the first renderer of the same type, unlike ExoPlayer's selector,
 * which asks each renderer's supportsFormat and maps a group to the renderer that supports it
 * best; the trackTypes argument exists only in this stub.
 */
public abstract class MappingTrackSelector extends TrackSelector {

    public static final class SelectionOverride {

        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }

    public static final class MappedTrackInfo {

        /** The number of renderers. */
        public final int length;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }
    }

    private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new SparseArray<>();
    private MappedTrackInfo currentMappedTrackInfo;

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        if (rendererDisabledFlags.get(rendererIndex) == disabled) return;
        rendererDisabledFlags.put(rendererIndex, disabled);
        invalidate();
    }

    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        if (overrides == null) {
            overrides = new HashMap<>();
            selectionOverrides.put(rendererIndex, overrides);
        }
        overrides.put(groups, override);
        invalidate();
    }

    /** The groups per renderer at the last selection, or null before any. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final TrackSelectionArray selectTracks(Renderer[] renderers, TrackGroupArray trackGroups, int[] trackTypes) {
        TrackGroupArray[] rendererGroups = new TrackGroupArray[renderers.length];
        TrackSelection[] selections = new TrackSelection[renderers.length];
        boolean[] mapped = new boolean[trackGroups.length];
        for (int i = 0; i < renderers.length; i++) {
            List<TrackGroup> groups = new ArrayList<>();
            for (int g = 0; g < trackGroups.length; g++) {
                if (!mapped[g] && trackTypes[g] == renderers[i].getTrackType()) {
                    mapped[g] = true;
                    groups.add(trackGroups.get(g));
                }
            }
            rendererGroups[i] = new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()]));
            if (rendererDisabledFlags.get(i) || groups.isEmpty()) continue;
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(i);
            SelectionOverride override = overrides == null ? null : overrides.get(rendererGroups[i]);
            selections[i] = override != null
                    ? override.factory.createTrackSelection(rendererGroups[i].get(override.groupIndex), override.tracks)
                    : selectTrack(renderers[i].getTrackType(), rendererGroups[i]);
        }
        currentMappedTrackInfo = new MappedTrackInfo(rendererGroups);
        return new TrackSelectionArray(selections);
    }

    /** The selection for a renderer of the given type among its (non-empty) groups, or null for none. */
    protected abstract TrackSelection selectTrack(int trackType, TrackGroupArray groups);
}
