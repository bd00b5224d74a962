// Stands in for ExoPlayer 2.5's SimpleExoPlayer, which no registry serves: only the members the app calls.
// It decodes nothing: prepare() reads the source on a background thread (for HLS its playlists),
// then on the main Looper reports the tracks, goes from buffering to ready and tells the video
// listener of the first frame once a surface is set; a source that fails to load is a player
// error. The position advances with the clock while playing and ready, up to the duration, where
// the player ends.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player, TrackSelector.InvalidationListener {

    public interface VideoListener {

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Renderer[] renderers;
    private final TrackSelector trackSelector;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private VideoListener videoListener;
    private SurfaceView surfaceView;
    private TextRenderer.Output textOutput;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    /** Counts prepare/stop/release calls, so a load that finishes after a newer one is dropped. */
    private int loadCount;
    private MediaSource.Info info;
    private TrackSelectionArray trackSelections;
    /** The position at positionRealtimeMs. */
    private long positionMs, positionRealtimeMs;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            setState(STATE_ENDED);
        }
    };

    SimpleExoPlayer(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector) {
        // No renderer sends events or output: this player decodes nothing.
        this.renderers = renderersFactory.createRenderers(handler, null, null, null, null);
        this.trackSelector = trackSelector;
        this.trackSelections = new TrackSelectionArray(new TrackSelection[renderers.length]);
        trackSelector.init(this);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** Kept for the subtitles; this player decodes no subtitle segments, so no cues reach it. */
    public void setTextOutput(TextRenderer.Output output) {
        textOutput = output;
    }

    public void prepare(final MediaSource mediaSource) {
        final int load = ++loadCount;
        handler.removeCallbacks(endRunnable);
        info = null;
        trackSelections = new TrackSelectionArray(new TrackSelection[renderers.length]);
        positionMs = 0;
        positionRealtimeMs = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) listener.onLoadingChanged(true);
        // The source is read on a new plain thread for each prepare, unlike ExoPlayer, which uses
        // its own playback thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaSource.Info loaded = null;
                IOException error = null;
                try {
                    loaded = mediaSource.load();
                } catch (IOException e) {
                    error = e;
                }
                final MediaSource.Info result = loaded;
                final IOException failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load == loadCount) onSourceLoaded(result, failure);
                    }
                });
            }
        }).start();
    }

    private void onSourceLoaded(MediaSource.Info loaded, IOException error) {
        for (Player.EventListener listener : listeners) listener.onLoadingChanged(false);
        if (error != null) {
            setState(STATE_IDLE);
            ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
            for (Player.EventListener listener : listeners) listener.onPlayerError(exception);
            return;
        }
        info = loaded;
        onTrackSelectionsInvalidated();
        setState(STATE_READY);
        if (videoListener != null && surfaceView != null) {
            // Rotation 0 and pixel ratio 1 are fixed here; ExoPlayer takes them from the video
            // format.
            if (info.width > 0) videoListener.onVideoSizeChanged(info.width, info.height, 0, 1f);
            videoListener.onRenderedFirstFrame();
        }
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        if (info == null) return;
        trackSelections = trackSelector.selectTracks(renderers, info.trackGroups, info.trackTypes);
        for (Player.EventListener listener : listeners) listener.onTracksChanged(info.trackGroups, trackSelections);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        syncPosition();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED) setState(STATE_READY);
        scheduleEnd();
        for (Player.EventListener listener : listeners) listener.onPositionDiscontinuity();
    }

    public void stop() {
        loadCount++;
        setState(STATE_IDLE);
    }

    public void release() {
        loadCount++;
        handler.removeCallbacks(endRunnable);
        listeners.clear();
        videoListener = null;
        playbackState = STATE_IDLE;
    }

    public int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    public TrackSelectionArray getCurrentTrackSelections() {
        return trackSelections;
    }

    public long getDuration() {
        return info == null ? C.TIME_UNSET : info.durationMs;
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && playbackState == STATE_READY) position += SystemClock.elapsedRealtime() - positionRealtimeMs;
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    /** The end of the segment being played: this player counts that segment as loaded. */
    public long getBufferedPosition() {
        long position = getCurrentPosition();
        if (info == null) return position;
        for (long end : info.segmentEndsMs) {
            if (end > position) return end;
        }
        return position;
    }

    private void setState(int state) {
        if (state == playbackState) return;
        syncPosition();
        playbackState = state;
        scheduleEnd();
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    private void syncPosition() {
        positionMs = getCurrentPosition();
        positionRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** While playing and ready with a known duration, the player ends when the position gets there. */
    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        long duration = getDuration();
        if (playWhenReady && playbackState == STATE_READY && duration != C.TIME_UNSET) {
            handler.postDelayed(endRunnable, Math.max(0, duration - getCurrentPosition()));
        }
    }
}
