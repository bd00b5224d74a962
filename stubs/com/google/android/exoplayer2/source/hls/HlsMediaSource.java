// Stands in for ExoPlayer 2.5's HlsMediaSource, which no registry serves: only the members the app calls.
// It reads the master playlist: its variants make the video group, each EXT-X-MEDIA audio,
// subtitle or closed-caption rendition a group of its own; the first variant's media playlist
// gives the segment durations (the duration when it has EXT-X-ENDLIST).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the master playlist and one media playlist in a single blocking load() and reports their
 * groups and segment ends; it fetches no media segments, unlike ExoPlayer's HLS source, which
 * loads playlists and segments through its own loaders while the player runs.
 */
public final class HlsMediaSource implements MediaSource {

    private final Uri manifestUri;
    private final DefaultDataSourceFactory dataSourceFactory;

    /** eventListener: this stand-in sends it no events. */
    public HlsMediaSource(Uri manifestUri, DefaultDataSourceFactory dataSourceFactory, Handler eventHandler, Object eventListener) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Info load() throws IOException {
        List<String> lines = readPlaylist(manifestUri);
        List<TrackGroup> groups = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        List<Format> variants = new ArrayList<>();
        Uri mediaPlaylistUri = null;
        int width = 0, height = 0;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attribute(line, "TYPE");
                String mimeType = "SUBTITLES".equals(type) ? MimeTypes.TEXT_VTT
                        : "CLOSED-CAPTIONS".equals(type) ? MimeTypes.APPLICATION_CEA608 : null;
                if (mimeType == null && !"AUDIO".equals(type)) continue;
                int flags = "YES".equals(attribute(line, "DEFAULT")) ? C.SELECTION_FLAG_DEFAULT : 0;
                // The rendition's format keeps only NAME and the DEFAULT flag; this stub drops
                // LANGUAGE and other attributes, which ExoPlayer keeps on the format.
                groups.add(new TrackGroup(new Format(attribute(line, "NAME"), mimeType, flags)));
                types.add(mimeType == null ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT);
            } else if (line.startsWith("#EXT-X-STREAM-INF:") && i + 1 < lines.size()) {
                if (variants.isEmpty()) {
                    mediaPlaylistUri = Uri.parse(new URL(new URL(manifestUri.toString()), lines.get(i + 1)).toString());
                    String resolution = attribute(line, "RESOLUTION");
                    if (resolution != null) {
                        width = Integer.parseInt(resolution.substring(0, resolution.indexOf('x')));
                        height = Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1));
                    }
                }
                // Each variant's format carries only its index as id, with no bitrate, codecs or
                // resolution, unlike ExoPlayer, whose variant formats carry the EXT-X-STREAM-INF
                // values.
                variants.add(new Format(Integer.toString(variants.size()), null, 0));
            }
        }
        if (!variants.isEmpty()) {
            groups.add(0, new TrackGroup(variants.toArray(new Format[variants.size()])));
            types.add(0, C.TRACK_TYPE_VIDEO);
        }

        List<String> mediaPlaylist = mediaPlaylistUri == null ? lines : readPlaylist(mediaPlaylistUri);
        List<Long> segmentEndsMs = new ArrayList<>();
        long totalMs = 0;
        boolean ended = false;
        for (String line : mediaPlaylist) {
            if (line.startsWith("#EXTINF:")) {
                String duration = line.substring("#EXTINF:".length()).split(",")[0];
                totalMs += Math.round(Double.parseDouble(duration) * 1000);
                segmentEndsMs.add(totalMs);
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }

        int[] trackTypes = new int[types.size()];
        for (int i = 0; i < trackTypes.length; i++) trackTypes[i] = types.get(i);
        return new Info(new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()])), trackTypes,
                ended ? totalMs : C.TIME_UNSET, segmentEndsMs, width, height);
    }

    /** The playlist's non-blank lines, trimmed. */
    private List<String> readPlaylist(Uri uri) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(dataSourceFactory.open(uri), "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) throw new IOException("Not an HLS playlist: " + uri);
        return lines;
    }

    /** The value of NAME=value or NAME="value" in a tag's attribute list, or null. */
    private static String attribute(String line, String name) {
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"[^\"]*\"|[^,]*)").matcher(line);
        return matcher.find() ? matcher.group(1).replace("\"", "") : null;
    }
}
