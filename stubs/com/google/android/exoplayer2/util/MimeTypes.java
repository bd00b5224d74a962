// Stands in for ExoPlayer 2.5's MimeTypes, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    public static final String TEXT_VTT = "text/vtt";
    public static final String APPLICATION_CEA608 = "application/cea-608";

    private MimeTypes() {
    }
}
