package com.google.android.exoplayer2.upstream;

// Stands in for ExoPlayer 2.5's DefaultBandwidthMeter (a video renderer, not rebuilt here): a plain working replacement,
// written from the app's calls, with only the members it calls.
// This player loads playlists only, so there is no bandwidth to measure.
public final class DefaultBandwidthMeter {
}
