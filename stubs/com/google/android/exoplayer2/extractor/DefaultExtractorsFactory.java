package com.google.android.exoplayer2.extractor;

// Stands in for ExoPlayer 2.5's DefaultExtractorsFactory (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// This player reads no media containers, so there is nothing to extract with.
public final class DefaultExtractorsFactory {
}
