// Stands in for ExoPlayer 2.5's DefaultBandwidthMeter, which no registry serves: only the members the app calls.
// This player loads playlists only, so there is no bandwidth to measure.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
