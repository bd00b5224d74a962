// Stands in for ExoPlayer 2.5's DefaultDataSourceFactory, which no registry serves: only the members the app calls.
// open() is this stand-in's own: the HTTP request the sources read through.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSourceFactory {

    private final String userAgent;

    /**
     * Context and listener go unused here; ExoPlayer passes both to its sources.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    /** Opens the URL with this factory's User-Agent; an HTTP error status is an IOException. */
    public InputStream open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        int responseCode = connection.getResponseCode();
        if (responseCode >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + responseCode + " for " + uri);
        }
        return connection.getInputStream();
    }
}
