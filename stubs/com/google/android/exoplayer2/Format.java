// Stands in for ExoPlayer 2.5's Format, which no registry serves: only the members the app calls.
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
