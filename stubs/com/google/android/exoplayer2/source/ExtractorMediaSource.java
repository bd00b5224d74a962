// Stands in for ExoPlayer 2.5's ExtractorMediaSource, which no registry serves: only the members the app calls.
// A progressive stream: it is opened to see that it loads; its tracks and duration are not read.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.util.Collections;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;

    /** eventListener: this stand-in sends it no events. */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        // extractorsFactory and eventHandler are ignored here; ExoPlayer's source uses both.
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Info load() throws IOException {
        dataSourceFactory.open(uri).close();
        return new Info(new TrackGroupArray(), new int[0], C.TIME_UNSET, Collections.<Long>emptyList(), 0, 0);
    }
}
