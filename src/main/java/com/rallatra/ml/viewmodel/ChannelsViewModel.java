/*
 * A view model for a channel-browsing and playback screen. Data binding reads its Observable
 * fields for the bouquet name, channel info, EPG, film or series details and control visibility,
 * while a DataListener view supplies widgets and draws the lists. ExoPlayer does the playback:
 * onStart builds the player on the view's surface, startPlayback prepares a stream, and
 * first-frame and error callbacks drive the track menus, the loading overlay and retries.
 * EpgService and MyServerService requests run through RxJava on io threads and deliver on the main
 * thread. A 60 s media refresh redraws whichever bouquet was loaded last, and playingStream is the
 * state most methods read.
 */
package com.rallatra.ml.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.DeviceUtils;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.adapter.SubtitleAudioExoAdapter;
import com.rallatra.ml.model.BindableFieldTarget;
import com.rallatra.ml.model.ChannelDataListener;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.EpgService;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.MyDefaultRenderersFactory;
import com.rallatra.ml.model.MyServerService;
import com.rallatra.ml.model.SeriesDataListener;
import com.rallatra.ml.model.pojo.ExoTrackClass;
import com.rallatra.ml.model.pojo.FullEpg;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.BouquetSubStreamResult;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.MediaResult;
import com.rallatra.ml.model.pojo.Media.Series;
import com.rallatra.ml.model.pojo.VodInfo.VodInfo;
import com.rallatra.ml.view.AdaptiveSurfaceView;
import com.rallatra.ml.view.ChannelsDetailedListActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChannelsViewModel extends BaseObservable implements SubtitleAudioExoAdapter.DataListener,
        ChannelDataListener, SeriesDataListener {
    /**
     * Only EXO_PLAYER is ever assigned to selectedPlayer in this class, so the EXO_PLAYER branches
     * are the only ones that run.
     */
    private enum VideoPlayerUsed {NATIVE, EXO_PLAYER, VLC}


    /**
     * This field is static, so it is shared by every instance of the view model.
     */
    private static VideoPlayerUsed selectedPlayer = VideoPlayerUsed.EXO_PLAYER;
    /**
     * This is the view, which supplies the widgets, the surface and the current category, and
     * draws the channel, series and EPG lists.
     */
    private DataListener listener;
    public ObservableField<String> bouquetName, channelName, channelNumber, castText, directorText,
            genreText, durationText;
    public ObservableField<Drawable> favoriteIcon;
    public ObservableField<String> statusText, epgTime, epgDescription;
    /**
     * Each of these holds one of the View visibility constants (VISIBLE or GONE) for a bound
     * layout.
     */
    public ObservableInt liveControlsVisibility, spinnerVisibility, infoVisibility, loadingVisibility,
            vodControlsVisibility, controlsVisibility;
    /**
     * This holds the digits typed on the remote so far, and numberInputVisibility shows the
     * overlay that displays them; handleNumberKey fills both.
     */
    public ObservableField<String> channelNumberInput;
    public ObservableInt numberInputVisibility;
    /**
     * When this is false, onStart creates no player and showStreamInfo does not start playback on
     * highlight, so the screen only browses.
     */
    private boolean playbackEnabled;
    private Context context;
    /**
     * These two calendars are reused by showCurrentEpg to turn EPG start and stop times into
     * "hh:mm a" text, so no new Calendar is made per highlight.
     */
    private Calendar startCalendar = Calendar.getInstance(Locale.ENGLISH);
    private Calendar endCalendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * This is the index of the bouquet loaded last, which the load methods pass to the listener.
     */
    private Integer bouquetPosition = 0;
    // Redraws the bouquet loaded last, as its category's loader drew it; the minute refresh runs it.
    private Runnable redrawBouquet = new Runnable() {
        @Override
        public void run() {
            listener.showChannels(bouquetPosition, ChannelsViewModel.this);
        }
    };
    /**
     * loadMedia and logIn each replace this with a fresh CompositeDisposable.
     */
    private CompositeDisposable disposables;
    /**
     * playingStream is the stream last passed to startPlayback or setPlayingStream, and it drives
     * retries, logs and the overlay. currentStream is the stream last highlighted through
     * showStreamInfo, and the favourite button acts on it.
     */
    private LiveStream playingStream;
    /**
     * progressHandler is created in the constructor, and the other three are created lazily on
     * first use. Each posts to the looper of the thread that created it.
     */
    private Handler progressHandler, channelInputHandler, hideInfoHandler, loadingHandler;
    private LiveStream currentStream;
    private Series currentSeries;
    /**
     * This counts consecutive player errors for playingStream, and a non-retry startPlayback
     * resets it to 0.
     */
    private int retryCount = 0;
    private SimpleExoPlayer player;
    /**
     * initPlayer creates a new track selector each time it runs, and onTrackSelected applies menu
     * choices to it.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * These lists are rebuilt from the mapped track info each time a stream renders its first
     * frame.
     */
    private ArrayList<ExoTrackClass> audioTracks, subtitleTracks;
    /**
     * Each holds the index of the last renderer of that type found by the collect methods.
     * onTrackSelected and the id getters rely on these indexes.
     */
    private int audioRendererIndex, subtitleRendererIndex;
    /**
     * startPlayback clears both flags, and the collect methods set them once tracks worth offering
     * are found.
     */
    private boolean audioAvailable, subtitleAvailable;
    private Runnable channelInputRunnable, hideInfoRunnable, loadingRunnable;
    private EpgService epgService;
    private MyServerService serverService;
    private ApplicationClass app;
    /**
     * This holds the list index recorded by the latest startPlayback that got past the parental
     * lock, and it is -1 until then.
     */
    private Integer lastPlayedIndex = -1;
    /**
     * The surface is kept from the last non-null value that the listener returned, so a later null
     * from the listener leaves the old surface in use.
     */
    private AdaptiveSurfaceView surfaceView;
    public ObservableField<Drawable> listButtonIcon;
    public ObservableField<String> listButtonText;
    public ObservableInt ratingVisibility;
    public ObservableField<String> title, plot;
    /**
     * positionValue starts at View.GONE, but resetPlaybackInfo stores a list position in it.
     */
    public ObservableInt positionValue;
    public ObservableInt subCategoryHeaderVisibility;

    /**
     * Showing the controls also calls listener.hideControls(), while hiding them only changes the
     * visibility.
     */
    public void toggleControls() {
        if (controlsVisibility.get() == View.GONE) {
            controlsVisibility.set(View.VISIBLE);
            listener.hideControls();
        } else {
            controlsVisibility.set(View.GONE);
        }
    }

    public void hideControls(View view) {
        controlsVisibility.set(View.GONE);

    }

    /**
     * This ends the app's own process straight away. The View argument exists only so that a
     * layout binding can call it.
     */
    public void exitApp(View view) {
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    public Integer getLastPlayedIndex() {
        return lastPlayedIndex;
    }

    public void setLastPlayedIndex(Integer lastPlayedIndex) {
        this.lastPlayedIndex = lastPlayedIndex;
    }

    /**
     * This needs a player, so onStart must have run with playback enabled and onDestroy must not
     * have released it.
     */
    public void togglePlayPause() {
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    /**
     * This jumps back 5 s. The seek is skipped when the target is not above zero: for example, at
     * 3,000 ms the target is -2,000, so nothing happens. The time bar is moved at once rather than
     * waiting for the next updateProgress tick.
     */
    public void seekBack() {
        long newPosition = player.getCurrentPosition()-5000;
        if (newPosition > 0) {
            player.seekTo(newPosition);
            listener.getTimeBar().setPosition(newPosition);
        }
    }

    /**
     * This does nothing before a player exists or after releasePlayer has set it to null.
     */
    public void stopPlayback() {
        if (player != null)
            player.stop();
    }

    /**
     * Each increment is 15 s. For example, passing 2 moves
     * 30 s. The seek is skipped unless the target is below the value returned by getDuration().
     */
    public void seekByIncrements(int increments) {
        // The step is computed as int arithmetic and then added to the long position. A count of 4
        // gives 60,000 ms.
        long newPosition = player.getCurrentPosition() + (increments * 15000);
        if (newPosition < player.getDuration()) {
            player.seekTo(newPosition);
            listener.getTimeBar().setPosition(newPosition);
        }
    }

    /**
     * The series list calls this when a series is chosen. The series is stored first so that the
     * details view can read it back through getSelectedSeries.
     */
    @Override
    public void onSeriesData(Series series) {
        setSelectedSeries(series);
        listener.showSeriesDetails(series);
    }

    public Series getSelectedSeries() {
        return selectedSeries;
    }

    public void setSelectedSeries(Series selectedSeries) {
        this.selectedSeries = selectedSeries;
    }

    /**
     * This is set only by onSeriesData, which is separate from currentSeries, the series
     * highlighted through showSeriesInfo.
     */
    private Series selectedSeries;

    public ObservableField<Drawable> channelLogo;

    /**
     * This Picasso target writes loaded logos into channelLogo. It is kept in a field so that it
     * lives as long as the view model.
     */
    private BindableFieldTarget logoTarget;

    /**
     * The fields are built before any loading starts, because the first loadBouquetAt call makes
     * the listener draw rows that read these bindings.
     */
    public ChannelsViewModel(Context context, DataListener listener, boolean playbackEnabled) {
        this.context = context;
        this.listener = listener;
        this.playbackEnabled = playbackEnabled;
        bouquetName = new ObservableField<>("");
        channelName = new ObservableField<>("");
        channelNumber = new ObservableField<>("");
        castText = new ObservableField<>("");
        directorText = new ObservableField<>("");
        genreText = new ObservableField<>("");
        durationText = new ObservableField<>("");
        favoriteIcon = new ObservableField<>(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border, null));
        statusText = new ObservableField<>("");
        epgTime = new ObservableField<>("");
        epgDescription = new ObservableField<>("");
        liveControlsVisibility = new ObservableInt(View.GONE);
        spinnerVisibility = new ObservableInt(View.VISIBLE);
        infoVisibility = new ObservableInt(View.GONE);
        loadingVisibility = new ObservableInt(View.GONE);
        vodControlsVisibility = new ObservableInt(View.GONE);
        controlsVisibility = new ObservableInt(View.GONE);
        channelNumberInput = new ObservableField<>("");
        numberInputVisibility = new ObservableInt(View.GONE);
        app = ApplicationClass.from(context);
        epgService = app.getEpgService();
        serverService = app.getMyServerService();

        // This handler, like the others, posts to the looper of the thread that builds the view
        // model.
        progressHandler = new Handler();
        listButtonIcon = new ObservableField<>(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_playlist_add, null));
        listButtonText = new ObservableField<>("ADD TO MY LIST");
        ratingVisibility = new ObservableInt(View.GONE);
        title = new ObservableField<>("");
        plot = new ObservableField<>("");
        positionValue=new ObservableInt(View.GONE);
        subCategoryHeaderVisibility = new ObservableInt(View.GONE);


        channelLogo=new ObservableField<>();
        logoTarget=new BindableFieldTarget(channelLogo,context.getResources());
        // The default logo is shown until a stream's logo arrives, and it is used again whenever a
        // stream has no logo URL.
        channelLogo.set(context.getResources().getDrawable(R.drawable.ic_logo));

        // This opens the first bouquet with channel position -1, so the media result must already
        // hold at least one bouquet.
        loadBouquetAt(app.getMediaResult().getBouquetSubStreamResults().get(0).getBouquet(), 0, -1);
        // With sync on and no stored key, logIn runs first and loads media on success. With a key
        // already stored, the first refresh waits 60 s, and every later one is chained from
        // onMediaResult.
        if (ApplicationClass.logInResult.isSyncEnabled()) {
            if (!SecurityUtil.hasKey(context))
                logIn();
            else new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMedia(true);

                }
            }, 60000);
        }
    }

    /**
     * This builds a player that picks tracks adaptively from measured bandwidth and prefers
     * extension renderers from MyDefaultRenderersFactory. The player is then wired to the
     * listener's surface, its subtitle output and the callbacks below.
     */
    private void initPlayer() {
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(new MyDefaultRenderersFactory(context, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER), trackSelector, loadControl);

        AdaptiveSurfaceView localSurfaceView = listener.getSurfaceView();

        // If the listener has no surface at this moment, the previously stored surface is attached
        // instead.
        if (localSurfaceView != null) surfaceView = localSurfaceView;
        player.setVideoSurfaceView(surfaceView);


        // Subtitle cues go to the listener's text output instead of being drawn on the surface.
        player.setTextOutput(listener.getSubtitleOutput());
        player.addListener(new Player.EventListener() {
                      @Override
                      public void onTimelineChanged(Timeline timeline, Object manifest) {

                      }

                      @Override
                      public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                      }

                      @Override
                      public void onLoadingChanged(boolean isLoading) {

                      }

                      @Override
                      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                          // Only films and series episodes show a time bar. Each state change
                          // restarts updateProgress, which then reschedules itself while the
                          // player is active.
                          if (playingStream != null && (playingStream.getType().equalsIgnoreCase("vod") ||
                                  playingStream.getType().equalsIgnoreCase("series"))) updateProgress();
                      }

                      @Override
                      public void onRepeatModeChanged(int repeatMode) {

                      }

                      @Override
                      public void onPlayerError(ExoPlaybackException error) {
                          // In the VOD category the loading overlay is hidden on every error,
                          // including the ones that are retried.
                          if (listener.getCategory() == MainCategory.VOD)
                              loadingVisibility.set(View.GONE);
                          // A stream is retried up to three times. After each failure, playback
                          // restarts with isRetry=true, so startPlayback leaves retryCount alone
                          // instead of resetting it to zero. Only a fresh, non-retry start clears
                          // the count.
                          if (retryCount < 3) {
                              sendLog("retry");
                              Log.e("Player", "reconnect number " + retryCount);
                              // startPlayback runs before the increment, so a retry sees the old
                              // count. Errors at counts 0, 1 and 2 each restart the stream, and
                              // the fourth error, at count 3, shows the toast.
                              startPlayback(playingStream, true, false);
                              retryCount++;

                          } else {
                              sendLog("error");
                              Toast.makeText(context, "error playing this channel", Toast.LENGTH_SHORT).show();
                              loadingVisibility.set(View.GONE);
                          }

                      }

                      @Override
                      public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                      }

                      @Override
                      public void onPositionDiscontinuity() {

                      }
                  }

        );

        player.setVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // The surface resizes itself to the decoded video's dimensions.
                surfaceView.setVideoSize(width, height);
            }

            @Override
            public void onRenderedFirstFrame() {
                // The first frame means the stream really plays. The pending loading overlay is
                // cancelled, and only now is mapped track info available for the audio and
                // subtitle menus.
                sendLog("play");
                loadingHandler.removeCallbacks(loadingRunnable);
                loadingVisibility.set(View.GONE);
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

                collectAudioTracks(mappedTrackInfo);
                collectSubtitleTracks(mappedTrackInfo);
            }
        });


    }

    /**
     * This clears every poster, rating and text field of the details panel and stores the given
     * list position. Playback is stopped too, so the panel and the player start empty together.
     */
    public void resetPlaybackInfo(Integer position) {
        listener.getPosterView().setImageResource(0);
        ratingVisibility.set(View.GONE);
        epgDescription.set("");
        statusText.set("");
        epgTime.set("");
        positionValue.set(position);
        title.set("");
        plot.set("");
        castText.set("");
        directorText.set("");
        genreText.set("");
        durationText.set("");
        listener.getRatingBar().setRating(0);
        stopPlayback();
    }

    /**
     * This expects digit key codes only. A 0 typed before any other digit is ignored, and every
     * accepted key restarts a 2 s timer; when the timer fires, the overlay hides and the typed
     * number is selected.
     */
    public void handleNumberKey(int keycode) {
        if (keycode == KeyEvent.KEYCODE_0 && numberInputVisibility.get() == View.GONE) return;
        if (channelInputHandler == null) channelInputHandler = new Handler();
        if (channelInputRunnable == null) channelInputRunnable = new Runnable() {
            @Override
            public void run() {
                // An empty input reaches this point when the first digit was too large. For
                // example, a 5 with only 3 channels stores nothing, so no channel is selected.
                numberInputVisibility.set(View.GONE);
                if (!channelNumberInput.get().equals("")) listener.selectChannel(Integer.parseInt(channelNumberInput.get()));
                channelNumberInput.set("");
            }
        };
        channelInputHandler.removeCallbacks(channelInputRunnable);
        channelInputHandler.postDelayed(channelInputRunnable, 2000);

        // Digit key codes start at 7 for "0"
        int number = keycode - KeyEvent.KEYCODE_0;
        // Typed numbers are checked against the size of the first live bouquet.
        int numberOfChannels = ApplicationClass.from(context).getMediaResult().getBouquetLiveStreamsResults().get(0).getLiveStreams().size();

        // The first digit opens the overlay. Later digits are appended only while the result stays
        // within the channel count: with 120 channels, 1 then 2 gives "12", and a third digit 5
        // (125) is dropped, so "12" remains.
        if (numberInputVisibility.get() == View.GONE && number <= numberOfChannels) {

            channelNumberInput.set("" + number);
            numberInputVisibility.set(View.VISIBLE);
        } else {

            // When the overlay is hidden the input is "", so a too-large first digit parses to
            // itself and fails the check below.
            int result = Integer.parseInt(channelNumberInput.get() + number);
            if (result <= numberOfChannels) channelNumberInput.set("" + result);
        }
    }

    /**
     * This walks every renderer, track group and track. Each track on a text renderer that is not
     * CEA-608 adds an entry holding the group index j, the renderer's groups and the renderer
     * index i. The list ends up empty rather than null when there is no track info.
     */
    private void collectSubtitleTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        subtitleTracks = new ArrayList<>();
        if (mappedTrackInfo == null) return;
        for (int i = 0; i < mappedTrackInfo.length; i++) {
            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);
            for (int j = 0; j < rendererTrackGroups.length; j++) {
                TrackGroup trackGroup = rendererTrackGroups.get(j);
                for (int k = 0; k < trackGroup.length; k++) {
                    Format trackFormat = trackGroup.getFormat(k);
                    if (player.getRendererType(i) == C.TRACK_TYPE_TEXT && !trackFormat.sampleMimeType.equals(MimeTypes.APPLICATION_CEA608)) {

                        subtitleRendererIndex = i;
                        subtitleTracks.add(new ExoTrackClass(j, rendererTrackGroups, i));
                    }

                }
            }
        }
        if (subtitleTracks.size() > 0) {
            // An entry with index -1 is put first as the "off" choice, which onTrackSelected turns
            // into disabling the subtitle renderer.
            subtitleTracks.add(0, new ExoTrackClass(-1, null, -1));
            subtitleAvailable = true;
            listener.onSubtitleTracksReady();
        }

    }

    /**
     * This works like collectSubtitleTracks but for audio renderers, and it adds no "off" entry.
     */
    private void collectAudioTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        audioTracks = new ArrayList<>();
        if (mappedTrackInfo == null) return;
        for (int i = 0; i < mappedTrackInfo.length; i++) {
            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);
            for (int j = 0; j < rendererTrackGroups.length; j++) {
                TrackGroup trackGroup = rendererTrackGroups.get(j);
                for (int k = 0; k < trackGroup.length; k++) {
                    if (player.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        audioRendererIndex = i;
                        audioTracks.add(new ExoTrackClass(j, rendererTrackGroups, i));
                    }

                }
            }

        }
        // The audio menu is offered only when there is more than one entry, since a single track
        // leaves nothing to choose.
        if (audioTracks.size() > 1) {
            audioAvailable = true;
            listener.onAudioTracksReady();
        }

    }

    public ArrayList<ExoTrackClass> getAudioTracks() {
        return audioTracks;
    }

    public ArrayList<ExoTrackClass> getSubtitleTracks() {
        return subtitleTracks;
    }

    /**
     * Any failure, such as no selection at that renderer index, returns "-1" instead of throwing.
     */
    public String getAudioTrackId() {
        try {
            return player.getCurrentTrackSelections().get(audioRendererIndex).getFormat(0).id;
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }

    public String getSubtitleTrackId() {
        // A disabled or unselected subtitle renderer has no selection, which returns "-1".
        TrackSelection selection = player.getCurrentTrackSelections().get(subtitleRendererIndex);
        if (selection == null) return "-1";
        return selection.getFormat(0).id;

    }

    /**
     * Each load method sets the title and position, asks the listener to draw, and then replaces
     * redrawBouquet with a closure that repeats the same call with the same arguments. The minute
     * refresh therefore redraws with whichever method ran last. This one draws the whole bouquet.
     */
    public void loadBouquet(GeneralBouquet generalBouquet, Integer bouquetPosition) {
        bouquetName.set(generalBouquet.getName(context));
        this.bouquetPosition = bouquetPosition;
        listener.showChannels(bouquetPosition, this);
        redrawBouquet = new Runnable() {
            @Override
            public void run() {
                loadBouquet(generalBouquet, bouquetPosition);
            }
        };

    }

    /**
     * This draws the bouquet positioned at channelPosition, where the constructor passes -1.
     */
    public void loadBouquetAt(GeneralBouquet generalBouquet, Integer bouquetPosition, Integer channelPosition) {
        bouquetName.set(generalBouquet.getName(context));
        this.bouquetPosition = bouquetPosition;
        listener.showChannelsAt(bouquetPosition, this, channelPosition);
        redrawBouquet = new Runnable() {
            @Override
            public void run() {
                loadBouquetAt(generalBouquet, bouquetPosition, channelPosition);
            }
        };

    }

    /**
     * This draws through the listener's showBouquetChannels, again positioned at channelPosition.
     */
    public void loadBouquetChannels(GeneralBouquet generalBouquet, Integer bouquetPosition, Integer channelPosition) {
        bouquetName.set(generalBouquet.getName(context));
        this.bouquetPosition = bouquetPosition;
        listener.showBouquetChannels(bouquetPosition, this, channelPosition);
        redrawBouquet = new Runnable() {
            @Override
            public void run() {
                loadBouquetChannels(generalBouquet, bouquetPosition, channelPosition);
            }
        };

    }

    /**
     * This passes the view model as the SeriesDataListener, so a chosen series comes back through
     * onSeriesData.
     */
    public void loadBouquetSeries(GeneralBouquet generalBouquet, Integer bouquetPosition,
                                  Integer channelPosition) {
        bouquetName.set(generalBouquet.getName(context));
        this.bouquetPosition = bouquetPosition;
        listener.showSeriesAt(bouquetPosition, this, channelPosition);
        redrawBouquet = new Runnable() {
            @Override
            public void run() {
                loadBouquetSeries(generalBouquet, bouquetPosition, channelPosition);
            }
        };

    }

    /**
     * Whatever its name suggests, this only hides the channel list. onChannelData calls it with a
     * null View.
     */
    public void onRefreshClick(View view) {
        listener.hideChannelList();
    }

    /**
     * The periodic loadMedia chain ends on its own through its isDestroyed check.
     */
    public void onDestroy() {

        releasePlayer();

    }

    /**
     * A new player is built on every start. A stream that was playing resumes, except in the VOD
     * category, where films wait for the user to pick again.
     */
    public void onStart() {


        if (playbackEnabled) {
            if (selectedPlayer == VideoPlayerUsed.EXO_PLAYER) {

                initPlayer();
                if (playingStream != null && listener.getCategory() != MainCategory.VOD)
                    startPlayback(playingStream, false, false);
            }

        }
    }

    /**
     * This stores the stream without starting it, so the next onStart plays it, or the overlay and
     * logs refer to it.
     */
    public void setPlayingStream(LiveStream liveStream) {
        this.playingStream = liveStream;
    }


    /**
     * Each call sends a fire-and-forget log for playingStream. It is skipped when nothing is
     * playing or the action is empty, and replies and errors are ignored.
     */
    private void sendLog(String action) {
        if (playingStream == null) return;

        if (action.equals("")) {
            return;
        }

        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(serverService.submitLog(app.getUsername(), playingStream.getChannel_id(),
                playingStream.getChannel_name(), action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        onLogSent(s);


                    }
                    public void onLogSent(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * This runs when a row is highlighted. Playback may start before the null check, and in full
     * screen the overlay refreshes for playingStream, which startPlayback has just set.
     */
    public void showStreamInfo(LiveStream stream, boolean isVod) {
        // In full screen, highlighting a stream also starts playing it, as long as playback is
        // enabled for this screen.
        if (playbackEnabled && stream != null && listener.isFullscreen()) {
            startPlayback(stream, false, false);
        }
        // A null stream clears the header back to the default logo and stops, so currentStream
        // keeps its previous value.
        if (stream == null) {
            channelName.set("");
            channelNumber.set("");
            channelLogo.set(context.getResources().getDrawable(R.drawable.ic_logo));
            return;
        }
        if (listener.isFullscreen()) refreshChannelInfo();
        currentStream = stream;


        // The list button shows whether this stream is already a favourite. notifyChange makes
        // every binding re-read its values, not just these two.
        if (ChannelsProvider.isFavorite(context, stream.getChannel_id(), isVod)) {
            listButtonIcon.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_playlist_add_check, null));
            listButtonText.set("REMOVE FROM MY LIST");
            notifyChange();
        } else {
            listButtonIcon.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_playlist_add, null));
            listButtonText.set("ADD TO MY LIST");
            notifyChange();
        }
        channelName.set(stream.getChannel_name());
        channelNumber.set(stream.getChannel_displayNumber()+"");
        // A logo URL is loaded at 75 dp square, with the default logo shown while it loads and if
        // it fails.
        if(stream.getChannel_logo()!=null&&!stream.getChannel_logo().equals(""))
        Picasso.with(context).load(stream.getChannel_logo())
                .resize((int) dpToPx(75), (int) dpToPx(75)).centerInside()
                .placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).noFade().into(logoTarget);
        else channelLogo.set(context.getResources().getDrawable(R.drawable.ic_logo));

        loadStreamDetails(stream, isVod);
    }

    /**
     * This works like showStreamInfo for a series, except that it starts no playback and always
     * uses the default logo. Series favourites are checked with the VOD flag set to true.
     */
    public void showSeriesInfo(Series series) {
        if (series == null) {
            channelName.set("");
            channelNumber.set("");
            channelLogo.set(context.getResources().getDrawable(R.drawable.ic_logo));
            return;
        }
        if (listener.isFullscreen()) refreshChannelInfo();
        currentSeries = series;


        if (ChannelsProvider.isFavorite(context, series.getId(), true)) {
            listButtonIcon.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_playlist_add_check, null));
            listButtonText.set("REMOVE FROM MY LIST");
            notifyChange();
        } else {
            listButtonIcon.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_playlist_add, null));
            listButtonText.set("ADD TO MY LIST");
            notifyChange();
        }
        channelName.set(series.getName());
        channelNumber.set(series.getDisplayNumber() + "");
        channelLogo.set(context.getResources().getDrawable(R.drawable.ic_logo));


        loadSeriesDetails(series);
    }

    /**
     * Pixels are dp times densityDpi/160. For example, 75 dp at 320 dpi gives 150 px.
     */
    private float dpToPx(float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return dp * (displayMetrics.densityDpi / 160f);
    }

    /**
     * While infoVisibility is VISIBLE, the 4 s timer in refreshChannelInfo does not hide the
     * overlay.
     */
    public void showInfoPanel() {
        infoVisibility.set(View.VISIBLE);
        refreshChannelInfo();


    }

    /**
     * The overlay is hidden at once, instead of waiting for the timer.
     */
    public void hideInfoPanel() {
        infoVisibility.set(View.GONE);

        hideInfoOverlay();
    }

    public void onRetryClick() {
        listener.onReload();
    }

    /**
     * This acts only when the context is that activity: it finishes the activity and relaunches it
     * with the same intent.
     */
    public void restartActivity() {
        if (context instanceof ChannelsDetailedListActivity) {
            ChannelsDetailedListActivity currentActivity =
                    (ChannelsDetailedListActivity) context;

            currentActivity.finish();
            currentActivity.startActivity(currentActivity.getIntent());
        }

    }

    /**
     * This fills the overlay for playingStream: the heart icon, the control set for its kind, and
     * the channel name and logo. It then restarts a 4 s timer that hides the overlay unless the
     * info panel is showing.
     */
    public void refreshChannelInfo() {
        if (playingStream == null) return;
        boolean isVod = playingStream.getType().equalsIgnoreCase("vod");
        if (ChannelsProvider.isFavorite(context,playingStream.getChannel_id(), isVod)) {
            favoriteIcon.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite, null));
        } else {
            favoriteIcon.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border, null));
        }
        // A control set is shown when either the current category or the stream's type matches, so
        // both sets can become visible. Only hideInfoOverlay sets them back to GONE.
        if (listener.getCategory() == MainCategory.LIVE || playingStream.getType().equalsIgnoreCase("live"))
            liveControlsVisibility.set(View.VISIBLE);
        if (listener.getCategory() == MainCategory.VOD || playingStream.getType().equalsIgnoreCase("vod"))
            vodControlsVisibility.set(View.VISIBLE);
        if (listener.getCategory() == MainCategory.SERIES || playingStream.getType().equalsIgnoreCase("series"))
            vodControlsVisibility.set(View.VISIBLE);

        if (hideInfoHandler == null) hideInfoHandler = new Handler();
        if (hideInfoRunnable == null) hideInfoRunnable = new Runnable() {
            @Override
            public void run() {
                if (infoVisibility.get() != View.VISIBLE) hideInfoOverlay();
            }
        };
        hideInfoHandler.removeCallbacks(hideInfoRunnable);
        hideInfoHandler.postDelayed(hideInfoRunnable, 4000);
        channelName.set(playingStream.getChannel_name());
        if(playingStream.getChannel_logo()!=null&&!playingStream.getChannel_logo().equals(""))
        Picasso.with(context).load(playingStream.getChannel_logo())
                .resize((int) dpToPx(75), (int) dpToPx(75)).centerInside()
                .placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).noFade().into(logoTarget);
        else channelLogo.set(context.getResources().getDrawable(R.drawable.ic_logo));

        notifyChange();



    }

    /**
     * This cancels the pending auto-hide before hiding, so a timer that is already queued does not
     * run again later.
     */
    public void hideInfoOverlay() {


        if (hideInfoHandler != null)
            hideInfoHandler.removeCallbacks(hideInfoRunnable);
        liveControlsVisibility.set(View.GONE);
        vodControlsVisibility.set(View.GONE);
        // In full screen, focus goes back to the video surface so that remote keys reach the
        // player.
        if (listener.isFullscreen()) surfaceView.requestFocus();
    }

    /**
     * Live streams show the current EPG entry. The guide is fetched once per stream object and
     * reused from the stream on later highlights. Films show their description instead, fetched
     * once and then read from the stream, and the EPG progress bar is hidden.
     */
    private void loadStreamDetails(LiveStream stream, boolean isVod) {

        if (!isVod) {

            statusText.set("Loading EPG...");
            epgTime.set("");
            epgDescription.set("");
            listener.getProgressBar().setProgress(0);
            if (stream.isEpgRequested()) {
                if (stream.getEpgCollection() != null) showCurrentEpg(stream);
            }
            else fetchEpg(stream, false);
        } else {
            statusText.set("Loading Description...");
            epgTime.set("");
            epgDescription.set("");
            listener.getProgressBar().setVisibility(View.GONE);
            if (stream.isVodInfoRequested()) applyVodInfo(stream);
            else fetchVodInfo(stream);
        }


    }

    /**
     * Series details come only from info already on the Series object, and nothing is fetched.
     */
    private void loadSeriesDetails(Series series) {
        statusText.set("");
        epgTime.set("");
        epgDescription.set("");
        listener.getProgressBar().setVisibility(View.GONE);
        applySeriesInfo(series);

    }

    /**
     * The rating string is halved for the bar, so "8.4" gives 4.2, and text that does not parse
     * gives 0. Each credit line is a bold HTML label followed by the value, which the listener
     * renders.
     */
    private void applyVodInfo(LiveStream liveStream) {
        ratingVisibility.set(View.VISIBLE);
        statusText.set("");
        epgDescription.set("");
        if (liveStream.getInfo()!=null&&liveStream.getInfo().getRating() != null && !liveStream.getInfo().getRating().equals("")) {
            try {
                listener.getRatingBar().setRating(Float.parseFloat(liveStream.getInfo().getRating()) / 2);
            } catch (Exception e) {
                listener.getRatingBar().setRating(0);
            }
            plot.set(liveStream.getInfo().getPlot());
            String castText = "<b>" + context.getResources().getString(R.string.starring) + "</b> " + liveStream.getInfo().getCast();
            String directorText = "<b>" + context.getResources().getString(R.string.director) + "</b> " + liveStream.getInfo().getDirector();
            String genreText = "<b>" + context.getResources().getString(R.string.genre) + "</b> " + liveStream.getInfo().getGenre();
            listener.showCredits(directorText, genreText, castText);
            Picasso.with(context).load(liveStream.getInfo().getMovie_image()).fit().into(listener.getPosterView());
        } else {
            listener.getRatingBar().setRating(0);
            plot.set("");
            listener.showCredits("", "", "");
            listener.getPosterView().setImageResource(android.R.color.transparent);
        }
        title.set(liveStream.getChannel_name());


    }

    private void applySeriesInfo(Series series) {
        ratingVisibility.set(View.VISIBLE);
        statusText.set("");
        epgDescription.set("");
        if (series.getSeriesInfo()!=null&&series.getSeriesInfo().getRating() != null && !series.getSeriesInfo().getRating().equals("")) {
            try {
                listener.getRatingBar().setRating(Float.parseFloat(series.getSeriesInfo().getRating()) / 2);
            } catch (Exception e) {
                listener.getRatingBar().setRating(0);
            }
            plot.set(series.getSeriesInfo().getPlot());
            String castText = "<b>" + context.getResources().getString(R.string.starring) + "</b> " + series.getSeriesInfo().getCast();
            String directorText = "<b>" + context.getResources().getString(R.string.director) + "</b> " + series.getSeriesInfo().getDirector();
            String genreText = "<b>" + context.getResources().getString(R.string.genre) + "</b> " + series.getSeriesInfo().getGenre();
            listener.showCredits(directorText, genreText, castText);
            Picasso.with(context).load(series.getSeriesInfo().getCover()).fit().into(listener.getPosterView());
        } else {
            listener.getRatingBar().setRating(0);
            plot.set("");
            listener.showCredits("", "", "");
            listener.getPosterView().setImageResource(android.R.color.transparent);
        }
        title.set(series.getName());

    }

    /**
     * showDetailedEpg chooses the result: true hands the whole collection to the listener's guide,
     * and false shows only the current programme. The stream is marked as requested only on
     * success, so a failed fetch is tried again on the next highlight.
     */
    public void fetchEpg(LiveStream liveStream, boolean showDetailedEpg) {

        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(epgService.getFullEpg(app.getUsername(), app.getPassword(),
                "get_simple_data_table", liveStream.getChannel_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<FullEpgCollection>() {
                    @Override
                    public void onNext(FullEpgCollection fullEpgCollection) {
                        onEpgReceived(fullEpgCollection);


                    }
                    public void onEpgReceived(FullEpgCollection fullEpgCollection) {
                        liveStream.setEpgRequested(true);
                        liveStream.setEpgCollection(fullEpgCollection);
                        if (showDetailedEpg)
                            listener.showEpg(fullEpgCollection, liveStream.getChannel_name());
                        else
                            showCurrentEpg(liveStream);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!showDetailedEpg) statusText.set("No EPG available"); // not "Loading EPG..." for good
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * On success the info is stored on the stream so that later highlights skip the request. On
     * failure the requested flag stays false, so the next highlight asks again.
     */
    private void fetchVodInfo(LiveStream liveStream) {

        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(epgService.getVodInfo(app.getUsername(), app.getPassword(),
                "get_vod_info", liveStream.getChannel_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<VodInfo>() {
                    @Override
                    public void onNext(VodInfo vodInfo) {
                        onVodInfo(vodInfo);


                    }

                    public void onVodInfo(VodInfo vodInfo) {
                        liveStream.setVodInfoRequested(true);
                        liveStream.setInfo(vodInfo.getInfo());
                        applyVodInfo(liveStream);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Callers only reach this with a non-null collection. The first entry of the from-now listings
     * is treated as the programme on air.
     */
    private void showCurrentEpg(LiveStream stream) {

        if (stream.getEpgCollection().getEpg_listings().size() > 0) {

            ArrayList<FullEpg> nowEpg = stream.getEpgCollection().getFromNowEpgListings();
            if (nowEpg.size() > 0) {
                FullEpg nowFullEpg = nowEpg.get(0);
                title.set("");
                plot.set("");
                statusText.set(nowFullEpg.getTitle());

                epgDescription.set(nowFullEpg.getDescription());
                long startTimeStamp, endTimeStamp, nowTimeStamp;
                String startTime, endTime;
                // EPG timestamps are in seconds, as longs, so the product cannot overflow an int.
                // For example, 1,500,000,000 s becomes 1,500,000,000,000 ms.
                startTimeStamp = nowFullEpg.getStart_timestamp() * 1000;
                // For example, with a programme from 20:00 to 21:00 viewed at 20:15, the bar's max
                // is 3,600,000 ms and its progress is 900,000 ms, a quarter full. The labels read
                // "08:00 PM - 09:00 PM".
                endTimeStamp = nowFullEpg.getStop_timestamp() * 1000;

                nowTimeStamp = new java.util.Date().getTime();
                startCalendar.setTimeInMillis(startTimeStamp);
                startTime = DateFormat.format("hh:mm a", startCalendar).toString();
                endCalendar.setTimeInMillis(endTimeStamp);
                endTime = DateFormat.format("hh:mm a", endCalendar).toString();
                epgTime.set(startTime + " - " + endTime);
                listener.getProgressBar().setMax(endTimeStamp - startTimeStamp);
                listener.getProgressBar().setProgress(nowTimeStamp - startTimeStamp);
                return;
            }
        }

        // This is reached when there are no listings or none from now on.
        statusText.set("No EPG available");
        epgTime.set("");
        epgDescription.set("");
        listener.getProgressBar().setProgress(0);
    }

    /**
     * This toggles the favourite state of the highlighted item, not the playing one.
     */
    public void onFavoriteClick(View view) {
        // In Series the favourite is the highlighted series (the one playing in full screen), kept
        // with the films, where its row reads its heart.
        boolean inSeries = listener.getCategory() == MainCategory.SERIES;
        int id = inSeries ? currentSeries.getId() : currentStream.getChannel_id();
        boolean isVod = inSeries || currentStream.getType().equalsIgnoreCase("vod");
        if (ChannelsProvider.isFavorite(context, id, isVod)) {
            ChannelsProvider.removeFavorite(context, id, isVod);

        } else {
            ChannelsProvider.addFavorite(context, id, isVod);

        }
        // The lists redraw their hearts, and in full screen the overlay's heart is refreshed as
        // well.
        listener.refreshFavorites();
        if (listener.isFullscreen()) refreshChannelInfo();
    }

    /**
     * For live channels, picking the channel already playing only closes the list. Picking another
     * channel starts it and leaves the list open.
     */
    @Override
    public void onChannelData(LiveStream liveStream, boolean isVod) {
        if (!isVod) {
            if (playingStream != null && liveStream.getChannel_id().equals(playingStream.getChannel_id()))
                onRefreshClick(null);
            else startPlayback(liveStream, false, false);

        } else {
            // For a film or an episode, playback starts and the list closes in the same step.
            startPlayback(liveStream, false, false);
            onRefreshClick(null);
        }
    }

    /**
     * isRetry keeps retryCount and skips the "start" log. limited bypasses the parental lock,
     * which the preference turns on by default. A locked stream then opens its details instead of
     * playing, and none of the later state changes happen.
     */
    public void startPlayback(LiveStream stream, boolean isRetry, boolean limited) {
        if (surfaceView.getVisibility() == View.GONE) surfaceView.setVisibility(View.VISIBLE);
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
        boolean protectionStatus=prefs.getBoolean("parentLockActivated", true);

        if (stream.getParent_locked().equals(true) && !limited&&protectionStatus) {


            listener.showStreamDetails(stream);
            return;
        }
        // From here the stream becomes playingStream. The track flags are cleared and
        // onSubtitleTracksReady is called, so the view can drop the previous stream's menus before
        // the new first frame.
        listener.onStreamPrepared();
        lastPlayedIndex = listener.getCurrentIndex();
        playingStream = stream;
        audioAvailable = false;
        subtitleAvailable = false;
        listener.onSubtitleTracksReady();
        infoVisibility.set(View.GONE);
        // Each stream that gets past the lock, including retries, is recorded in the recent list,
        // flagged as VOD by its type.
        ChannelsProvider.addToRecent(context,stream.getChannel_id(),stream.getType().equalsIgnoreCase("vod"));
        if (!isRetry) {
            retryCount = 0;
            sendLog("start");
        }



        if (selectedPlayer == VideoPlayerUsed.EXO_PLAYER) {
            setMediaSource(stream);
        }

        // The loading overlay appears only if no first frame arrives within 1 s. For example, a
        // first frame at 600 ms cancels it, so it never shows.
        loadingVisibility.set(View.GONE);
        if (loadingHandler == null) loadingHandler = new Handler();
        if (loadingRunnable == null) loadingRunnable = new Runnable() {
            @Override
            public void run() {
                loadingVisibility.set(View.VISIBLE);
            }
        };
        loadingHandler.removeCallbacks(loadingRunnable);
        loadingHandler.postDelayed(loadingRunnable, 1000);

    }

    /**
     * A URL containing ".m3u" is played as HLS, and anything else goes through the extractor
     * source for progressive files. Playback starts as soon as the player is ready.
     */
    private void setMediaSource(LiveStream stream) {
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "com.example.player"), defaultBandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource;
        if (stream.getPlayURL().contains(".m3u")) {
            videoSource = new HlsMediaSource(Uri.parse(stream.getPlayURL()),
                    dataSourceFactory, null, null);
        } else
            videoSource = new ExtractorMediaSource(Uri.parse(stream.getPlayURL()),
                    dataSourceFactory, extractorsFactory, null, null);

        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }

    /**
     * This is a single final instance, so removeCallbacks in updateProgress always cancels the
     * tick that is already queued.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * This pushes duration, position and buffered position to the time bar and the two time
     * labels. Without a player it shows zeros and stops scheduling.
     */
    private void updateProgress() {

        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        long bufferedPosition = player == null ? 0 : player.getBufferedPosition();


        listener.getTimeBar().setDuration(duration);
        listener.getTimeBar().setPosition(position);
        listener.getTimeBar().setBufferedPosition(bufferedPosition);

        String now = formatTime(position);
        String durationSecs = formatTime(duration);


        listener.getCurrentTimeView().setText(now);
        listener.getDurationView().setText(durationSecs);


        progressHandler.removeCallbacks(progressRunnable);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Ticks continue only while the player is buffering or ready. Idle and ended states stop
        // the loop until a later state change calls this again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            // While playing, schedule the next update close to the next whole second
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // At 12,350 ms the delay is 650 ms, landing on 13 s. At 12,900 ms it would be 100
                // ms, so 1,000 is added and the tick lands on 14 s. Paused or buffering playback
                // just waits 1 s.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            progressHandler.postDelayed(progressRunnable, delayMs);
        }
    }

    /**
     * Any exception while reading the media result returns null, so callers must handle null as
     * well as an empty list.
     */
    public ArrayList<GeneralBouquet> getGeneralBouquets() {
        try {
            ArrayList<BouquetSubStreamResult> results = ApplicationClass.from(context)
                    .getMediaResult().getBouquetSubStreamResults();
            ArrayList<GeneralBouquet> list = new ArrayList<>();
            for (BouquetSubStreamResult result : results) {
                list.add(result.getBouquet());
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasSubtitleTracks() {
        return subtitleAvailable;
    }

    public boolean hasAudioTracks() {
        return audioAvailable;
    }

    /**
     * trackIndex is a group index within trackGroups, and -1 is the "off" entry. Off disables the
     * stored subtitle renderer rather than rendererIndex. Any other choice enables the renderer
     * again and fixes track 0 of that group.
     */
    @Override
    public void onTrackSelected(int trackIndex, TrackGroupArray trackGroups, int rendererIndex) {

        if (trackIndex == -1)
            trackSelector.setRendererDisabled(subtitleRendererIndex, true);
        else {
            trackSelector.setRendererDisabled(rendererIndex, false);
            MappingTrackSelector.SelectionOverride selectionOverride = new MappingTrackSelector.SelectionOverride(new FixedTrackSelection.Factory(), trackIndex, 0);
            trackSelector.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
        }

    }

    /**
     * After this the player is null, and until the next onStart only stopPlayback and
     * updateProgress tolerate that.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();

            player.release();
            player = null;
        }


    }

    /**
     * The context must be an Activity here, or the cast throws. retry is true for the
     * constructor's call and for the periodic reloads, and false for the load after logIn, so a
     * mapping failure at that point does not start another login.
     */
    private void loadMedia(boolean retry) {
        if (((Activity) context).isDestroyed()) return; // the screen has gone: so does its refresh
        String deviceId = DeviceUtils.getDeviceId(context);
        disposables = new CompositeDisposable();
        disposables.add(serverService.getMedia(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<MediaResult>() {
                    @Override
                    public void onNext(MediaResult mediaResult) {
                        onMediaResult(mediaResult);


                    }

                    public void onMediaResult(MediaResult mediaResult) {
                        // The bouquets are reorganised and the current bouquet is redrawn. Each
                        // successful load schedules another load 60 s later, so refreshing
                        // continues for as long as loads succeed and the screen lives.
                        ApplicationClass.from(context).organizeBouquets(mediaResult);
                        // The closure redraws with whichever load method ran last.
                        redrawBouquet.run();
                        new Handler().postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          loadMedia(true);
                                                      }
                                                  }, 60000
                        );

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a Jackson mapping error during a retry-enabled load triggers logIn.
                        // Any other error leaves the 60 s cycle ended, since only success
                        // schedules the next load.
                        if (e.getClass().toString().equals("class com.fasterxml.jackson.databind.JsonMappingException") && retry)
                            logIn();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * For example, 3,725,000 ms is 1 h, 2 min and 5 s, which gives "01:02:05".
     */
    private String formatTime(long milliseconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        );
    }

    /**
     * This sends the device id, the build suffix and the first three entries from
     * DeviceUtils.getMacAddresses, so that list must hold at least three. A login that succeeds
     * replaces the shared static logInResult and loads media with retry off. Errors are ignored.
     */
    private void logIn() {
        ArrayList<String> macs = DeviceUtils.getMacAddresses();
        disposables = new CompositeDisposable();
        String deviceId = DeviceUtils.getDeviceId(context);
        String serialNumber = "1.66.ml".endsWith("nf") ? DeviceUtils.getEchoSerial(context) : null;
        String uuid = ApplicationClass.getBuildSuffix();
        String mac1 = macs.get(0);
        String mac2 = macs.get(1);
        String mac3 = macs.get(2);
        disposables.add(serverService.logIn(deviceId, uuid, mac1, mac2, mac3, serialNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<LogInResult>() {
                    @Override
                    public void onNext(LogInResult logInResult) {
                        onLogInResult(logInResult);


                    }

                    public void onLogInResult(LogInResult logInResult) {
                        if (logInResult.isOk()) {
                            ApplicationClass.from(context);
                            ApplicationClass.logInResult = logInResult;
                            loadMedia(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * The view implements this interface. It draws the lists and dialogs the view model requests,
     * and it hands over the widgets and surface that the view model updates directly.
     */
    public interface DataListener {
        void showChannels(int bouquetPosition, ChannelDataListener listener);

        void showChannelsAt(int bouquetPosition, ChannelDataListener listener, Integer localPosition);

        void showSeriesAt(int bouquetPosition, SeriesDataListener listener, Integer localPosition);

        void showEpg(FullEpgCollection collection, String channelName);

        /**
         * startPlayback calls this for a parent-locked stream instead of playing it.
         */
        void showStreamDetails(LiveStream channel);

        void showSeriesDetails(Series selectedSeries);

        void showCredits(String directorText, String genreText, String castText);


        void showBouquetChannels(int bouquetPosition, ChannelDataListener listener,
                                 Integer localPosition);

        /**
         * This receives the number typed on the remote once its 2 s timer runs out.
         */
        void selectChannel(int channelNumber);

        void refreshFavorites();

        AdaptiveSurfaceView getSurfaceView();

        void hideChannelList();

        boolean isFullscreen();

        RoundCornerProgressBar getProgressBar();

        void onAudioTracksReady();

        /**
         * startPlayback also calls this when it clears the flags, not only when tracks are found.
         */
        void onSubtitleTracksReady();

        TextRenderer.Output getSubtitleOutput();

        DefaultTimeBar getTimeBar();

        /**
         * startPlayback reads this to set lastPlayedIndex.
         */
        int getCurrentIndex();

        TextView getCurrentTimeView();

        TextView getDurationView();

        void hideControls();

        ImageView getPosterView();

        void onStreamPrepared();

        RatingBar getRatingBar();

        void onReload();

        /**
         * The category decides which controls refreshChannelInfo shows, where favourites are
         * stored, and whether onStart resumes playback.
         */
        MainCategory getCategory();
    }

}
