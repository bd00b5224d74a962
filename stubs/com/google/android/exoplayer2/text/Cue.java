// Stands in for ExoPlayer 2.5's Cue, which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.text;

public final class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
