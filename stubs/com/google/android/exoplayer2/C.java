// Stands in for ExoPlayer 2.5's C, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2;

public final class C {

    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_METADATA = 4;

    /** A track its playlist marks as the default one. */
    public static final int SELECTION_FLAG_DEFAULT = 1;

    private C() {
    }
}
