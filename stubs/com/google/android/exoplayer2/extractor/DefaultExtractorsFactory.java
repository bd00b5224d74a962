// Stands in for ExoPlayer 2.5's DefaultExtractorsFactory, which no registry serves: only the members the app calls.
// This player reads no media containers, so there is nothing to extract with.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
