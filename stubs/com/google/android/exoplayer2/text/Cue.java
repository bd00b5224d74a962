package com.google.android.exoplayer2.text;

// Stands in for ExoPlayer 2.5's Cue (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
public final class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
