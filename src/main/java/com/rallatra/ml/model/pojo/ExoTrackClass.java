/*
 * Pairs an ExoPlayer TrackGroupArray with the index of one group in it and a renderer index. All
 * three are set once in the constructor and can only be read through getters, since there are no
 * setters.
 */
package com.rallatra.ml.model.pojo;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class ExoTrackClass {
    private int trackGroupIndex;
    private TrackGroupArray trackGroups;
    private int rendererIndex;

    public ExoTrackClass(int trackGroupIndex, TrackGroupArray trackGroups, int rendererIndex) {
        this.trackGroupIndex = trackGroupIndex;
        this.trackGroups = trackGroups;
        this.rendererIndex = rendererIndex;
    }

    public int getTrackGroupIndex() {
        return trackGroupIndex;
    }

    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    public int getRendererIndex() {
        return rendererIndex;
    }
}
