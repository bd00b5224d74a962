// Stands in for ExoPlayer 2.5's DefaultExtractorsFactory (a video renderer, not rebuilt here): a plain working
// replacement written from the app's calls, with the members the app calls and what serving them takes.
// This player reads no media containers, so there is nothing to extract with.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
