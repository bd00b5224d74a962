// Stands in for ExoPlayer 2.5's Format (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
package com.google.android.exoplayer2;

public final class Format {

    public final String id;
    public final String sampleMimeType;
    /** C.SELECTION_FLAG_DEFAULT when the playlist marks the track as the default. */
    public final int selectionFlags;

    public Format(String id, String sampleMimeType, int selectionFlags) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.selectionFlags = selectionFlags;
    }
}
