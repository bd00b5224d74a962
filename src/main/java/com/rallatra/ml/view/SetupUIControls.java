/*
 * Binds remote-control and touch behaviour for the channel playback screen in either of two
 * layouts, copying the needed views from the layout binding into fields and forwarding actions to
 * ChannelsViewModel. initListeners builds the track adapter and the track grid's key handling, and
 * must run before showAudioTracks or showSubtitleTracks, which refill that same adapter. The
 * playback buttons refresh channel info on every key press, click or focus gain, and fast-forward
 * seeks faster the longer it is held. Paging and stepping methods move the channel list selection
 * with wrap-around, and the scroll arrows follow the scroll list's visible range.
 */
package com.rallatra.ml.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.rallatra.ml.R;
import com.rallatra.ml.adapter.SubtitleAudioExoAdapter;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.ActivityChannelsDetailedVerticalListBinding;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayGridView;

import java.util.ArrayList;

/**
 * Wires up the UI controls shared by the horizontal and vertical channel list layouts.
 */

public class SetupUIControls {
    private GridView trackGrid;
    private AdaptiveSurfaceView surfaceView;
    private ImageView settingsButton;
    private ImageView fastForwardButton;
    private ImageView playPauseButton;
    private ImageView rewindButton;
    private GridView channelList;
    private TwoWayGridView scrollList;
    private TwoWayGridView secondaryList;
    private ImageView topArrow;
    private ImageView bottomArrow;
    private ImageView playPauseOverlay;
    private ChannelsViewModel viewModel;
    private Context appContext;
    private Activity activity;
    /**
     * Created once in initListeners and refilled, not replaced, when switching between audio and
     * subtitle tracks.
     */
    private SubtitleAudioExoAdapter subtitleAdapter;
    /**
     * Set only while a fast-forward long press repeats; null once a click has stopped the repeat.
     */
    private Handler handler;
    /**
     * Seek step for the next repeat; reset to 1 on each long press.
     */
    private int repeatCount = 1;
    /**
     * Runs every 500 ms while fast-forward is held, seeking by a growing step. Example: after the
     * long press's own seek by 1, repeats seek by 1, 2 and 3 at 500, 1000 and 1500 ms.
     */
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {

            viewModel.refreshChannelInfo();

            viewModel.seekByIncrements(repeatCount);

            // increment the repeat count for accelerating the forward.
            repeatCount++;

            handler.postDelayed(repeatRunnable, 500);
        }
    };

    /**
     * Horizontal layout: the only constructor that sets settingsButton, topArrow and bottomArrow,
     * which setupSettingsButton and setupScrollArrows use.
     */
    SetupUIControls(ActivityChannelsDetailedListBinding binding,
                    ChannelsViewModel viewModel,
                    Activity activity) {
        this.trackGrid = binding.detailGridView;
        this.surfaceView = binding.surfaceView;
        this.settingsButton = binding.catchupIcon;
        this.fastForwardButton = binding.posterImage;
        this.playPauseButton = binding.favoriteIcon;
        this.playPauseOverlay = binding.lockIcon;
        this.rewindButton = binding.recordIcon;
        this.channelList = binding.gridView;
        this.scrollList = binding.secondaryGrid;
        this.secondaryList = binding.channelGrid;
        this.viewModel = viewModel;
        // The application context feeds the adapter; the Activity is needed to start
        // SettingsActivity for a result.
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.topArrow = binding.reminderIcon;
        this.bottomArrow = binding.hdIcon;
    }

    /**
     * Vertical layout: settingsButton, topArrow and bottomArrow stay null here, so
     * setupSettingsButton and setupScrollArrows are for the horizontal layout only.
     */
    SetupUIControls(ActivityChannelsDetailedVerticalListBinding binding,
                    ChannelsViewModel viewModel,
                    Activity activity) {
        this.trackGrid = binding.detailGrid;
        this.surfaceView = binding.surfaceView;
        this.fastForwardButton = binding.posterImage;
        this.playPauseButton = binding.playIcon;
        this.playPauseOverlay = binding.lockIcon;
        this.rewindButton = binding.shareImage;
        this.channelList = binding.gridView;
        this.scrollList = binding.secondGrid;
        this.secondaryList = binding.firstGrid;
        this.viewModel = viewModel;
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    public void initListeners() {
        trackGrid.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Only key-down is handled, so each press acts once and the matching key-up passes
                // through.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back closes the track panel, calls onRetryClick, returns focus to the video
                    // surface and consumes the event so it goes no further.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        viewModel.hideInfoPanel();
                        viewModel.onRetryClick();
                        surfaceView.requestFocus();
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_X ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_PROG_GREEN ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_F12) {
                        // X, the green programme key or F12 open the audio list only when audio
                        // tracks exist; Y, red or F9 do the same for subtitles. These keys are not
                        // consumed.
                        if (viewModel.hasAudioTracks()) {
                            showAudioTracks();
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_Y ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_PROG_RED ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_F9) {
                        if (viewModel.hasSubtitleTracks()) {
                            showSubtitleTracks();
                        }
                    }
                }
                // Unconsumed keys keep their normal handling, including grid navigation.
                return false;
            }
        });
        trackGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // callOnClick runs the row view's own click listener, if any, before the panel is
                // hidden and focus returns to playback, the same exit as Back.
                view.callOnClick();
                viewModel.hideInfoPanel();
                surfaceView.requestFocus();
                viewModel.onRetryClick();
            }
        });
        // Starts empty as a subtitle list; the show methods fill it on demand.
        subtitleAdapter = new SubtitleAudioExoAdapter(appContext, viewModel,
                new ArrayList<>(), "",
                SubtitleAudioExoAdapter.TrackType.subtitle);
        trackGrid.setAdapter(subtitleAdapter);
    }

    void showAudioTracks() {
        // Type, tracks and selected id are all set before notifyDataSetChanged, so the grid
        // redraws once with consistent data.
        subtitleAdapter.setTrackType(
                SubtitleAudioExoAdapter.TrackType.audio);
        subtitleAdapter.updateTracks(viewModel.getAudioTracks());
        subtitleAdapter.setSelectedTrackId(viewModel.getAudioTrackId());
        subtitleAdapter.notifyDataSetChanged();
        viewModel.showInfoPanel();
        // Focus is requested from a posted runnable, which runs on a later pass of the UI loop,
        // after showInfoPanel has been called.
        trackGrid.post(new Runnable() {
            @Override
            public void run() {
                trackGrid.requestFocus();
            }
        });

    }

    /**
     * Mirrors showAudioTracks with the subtitle list and the selected subtitle id.
     */
    void showSubtitleTracks() {
        subtitleAdapter.setTrackType(
                SubtitleAudioExoAdapter.TrackType.subtitle);
        subtitleAdapter.updateTracks(viewModel.getSubtitleTracks());
        subtitleAdapter.setSelectedTrackId(viewModel.getSubtitleTrackId());
        subtitleAdapter.notifyDataSetChanged();
        viewModel.showInfoPanel();
        // As with audio, focus moves to the grid on a later UI pass.
        trackGrid.post(new Runnable() {
            @Override
            public void run() {
                trackGrid.requestFocus();
            }
        });
    }

    void setupSettingsButton() {
        settingsButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    settingsButton.setImageResource(R.drawable.ic_settings_focus);
                else
                    settingsButton.setImageResource(R.drawable.ic_settings_normal);
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 identifies the settings result; SettingsActivity answers with
                // RESULT_OK and extras such as langChanged.
                activity.startActivityForResult(new Intent(activity.getApplication(),
                                SettingsActivity.class),
                        2);
            }
        });
    }

    void setupControlListeners() {
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.refreshChannelInfo();
                // The tag records the state this button last switched to. A tag other than null,
                // "" or "play" ("pause" after a previous click) switches to the pause icon with a
                // play overlay for 1.5 s and tags "play"; otherwise the play icon and pause
                // overlay show for 2 s and the tag becomes "pause". Example: a first click with no
                // tag gives "pause", the next gives "play".
                if (playPauseButton.getTag() != null
                        && !playPauseButton.getTag().equals("play")
                        && !playPauseButton.getTag().equals("")) {
                    playPauseButton.setImageResource(R.drawable.ic_pause_focus);
                    playPauseOverlay.setImageResource(R.drawable.ic_play_overlay);
                    playPauseOverlay.setVisibility(View.VISIBLE);
                    // Only onFinish matters: the timer hides the overlay once its total time has
                    // passed, and the ticks do nothing.
                    new CountDownTimer(1500, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            playPauseOverlay.setVisibility(View.GONE);
                        }

                    }.start();
                    playPauseButton.setTag("play");
                } else {
                    playPauseButton.setImageResource(R.drawable.ic_play_focus);
                    playPauseOverlay.setImageResource(R.drawable.ic_pause_overlay);
                    playPauseOverlay.setVisibility(View.VISIBLE);
                    new CountDownTimer(2000, 500) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            playPauseOverlay.setVisibility(View.GONE);
                        }

                    }.start();
                    playPauseButton.setTag("pause");
                }
                // Playback is toggled after the icons are set, whichever branch ran.
                viewModel.togglePlayPause();

            }
        });
        playPauseButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewModel.refreshChannelInfo();
                    // Focus picks the icon from the same tag: a non-null tag other than "play"
                    // shows play, null or "play" shows pause.
                    if (playPauseButton.getTag() != null
                            && !playPauseButton.getTag().equals("play")) {
                        playPauseButton.setImageResource(R.drawable.ic_play_focus);
                    } else {
                        playPauseButton.setImageResource(R.drawable.ic_pause_focus);
                    }
                } else {
                    if (playPauseButton.getTag() != null
                            && !playPauseButton.getTag().equals("play")) {
                        playPauseButton.setImageResource(R.drawable.ic_play_normal);
                    } else {
                        playPauseButton.setImageResource(R.drawable.ic_pause_normal);
                    }
                }
            }
        });
        rewindButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewModel.refreshChannelInfo();
                    rewindButton.setImageResource(R.drawable.ic_rewind_focus);
                } else {
                    rewindButton.setImageResource(R.drawable.ic_rewind_normal);
                }
            }
        });
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.refreshChannelInfo();
                viewModel.seekBack();
            }
        });
        // Seeks once, then starts repeatRunnable with a fresh Handler and step. Returning false
        // leaves the long press unconsumed, so the release still delivers a click, and that click
        // stops the repeat.
        fastForwardButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                viewModel.refreshChannelInfo();
                viewModel.seekByIncrements(1);
                handler = new Handler();
                repeatCount = 1;
                handler.postDelayed(repeatRunnable, 500);
                return false;
            }

        });
        fastForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.refreshChannelInfo();
                viewModel.seekByIncrements(1);
                // Each click seeks by 1, including the one that ends a long press; the handler is
                // then cleared so the next long press starts fresh.
                if (handler == null)
                    return;
                handler.removeCallbacks(repeatRunnable);
                handler = null;
            }
        });
        fastForwardButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewModel.refreshChannelInfo();
                    fastForwardButton.setImageResource(R.drawable.ic_fast_forward_focus);
                } else {
                    fastForwardButton.setImageResource(R.drawable.ic_fast_forward_normal);
                }
            }
        });
        // These key listeners refresh channel info on each key-down and return false, so clicks
        // and focus moves still happen.
        playPauseButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    viewModel.refreshChannelInfo();
                }
                return false;
            }
        });
        rewindButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    viewModel.refreshChannelInfo();
                }
                return false;
            }
        });
        fastForwardButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    viewModel.refreshChannelInfo();
                }
                return false;
            }
        });
    }

    /**
     * Moves the selection down by one visible page in channelList and wraps to the top from the last
     * item. Example: selection 3 with items 0..7 visible jumps to 10, or is capped at the last
     * position.
     */
    public void pageDown() {
        // Returns -1 when nothing is selected; with an empty adapter lastPosition is also -1, so
        // the selection is set to 0.
        int lastItem = channelList.getSelectedItemPosition();
        int lastPosition = channelList.getAdapter().getCount() - 1;
        if (lastItem == lastPosition) {
            // we are already at the bottom, so wrap around to the top
            channelList.setSelection(0);
        } else {

            // figure out how many items are shown on the screen at the moment.
            int topIndex = channelList.getFirstVisiblePosition();
            int bottomIndex = channelList.getLastVisiblePosition();

            // When the selection sits on the last visible row, it moves just one position,
            // bringing the next item into view.
            if (bottomIndex == lastItem) {

                // if highlighted item is at the bottom move to the next page down
                channelList.setSelection(lastItem + 1);

            } else {

                // try going down one more page
                int next = lastItem + (bottomIndex - topIndex);
                // Example: selection 20 of 25 items with 16..23 visible gives 27, which is capped
                // to 24.
                if (next >= lastPosition)
                    channelList.setSelection(lastPosition);
                else
                    channelList.setSelection(next);
            }
        }
    }

    public void pageUp() {
        int lastItem = channelList.getSelectedItemPosition();
        // Here lastPosition is the count, not the last index, hence the -1 when wrapping.
        int lastPosition = channelList.getAdapter().getCount();
        if (lastItem == 0) {
            // we are already at the top, so wrap around to the bottom
            channelList.setSelection(lastPosition - 1);
        } else {

            // figure out how many items are shown on the screen at the moment.
            int topIndex = channelList.getFirstVisiblePosition();
            int bottomIndex = channelList.getLastVisiblePosition();

            // figure out the next position to show
            int next = lastItem - (bottomIndex - topIndex);

            // Example: selection 12 with 8..15 visible moves to 5; selection 4 with 0..7 visible
            // gives -3, which is clamped to 0.
            if (next < 0)
                channelList.setSelection(0);
            else
                channelList.setSelection(next);
        }
    }

    /**
     * Steps up one with wrap-around. Example: with 5 items, 0 goes to 4 and 3 goes to 2.
     */
    public void selectPrevious() {
        int lastItem = channelList.getSelectedItemPosition();
        int size = channelList.getAdapter().getCount();
        if (lastItem == 0) {
            // we are already at the top
            channelList.setSelection(size - 1);
        } else {
            // go one position up
            channelList.setSelection(lastItem - 1);
        }
    }

    /**
     * Steps down one; the last index wraps to 0. Example: with 5 items, 4 goes to 0.
     */
    public void selectNext() {
        int lastItem = channelList.getSelectedItemPosition();
        int size = channelList.getAdapter().getCount() - 1;
        if (lastItem == size) {
            // we are already at the bottom
            channelList.setSelection(0);
        } else {
            // go one position down
            channelList.setSelection(lastItem + 1);
        }
    }

    /**
     * Shows each arrow only while the scroll list has items past that edge; INVISIBLE keeps the
     * arrows' layout space.
     */
    public void setupScrollArrows() {
        scrollList.setOnScrollListener(new TwoWayAbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(TwoWayAbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(TwoWayAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int firstVisible = scrollList.getFirstVisiblePosition();
                int lastVisible = scrollList.getLastVisiblePosition();
                if (firstVisible > 0) {
                    topArrow.setVisibility(View.VISIBLE);
                } else {
                    topArrow.setVisibility(View.INVISIBLE);
                }
                // Example: 20 items with 0..5 visible hide the top arrow and show the bottom one;
                // once 14..19 are visible the reverse holds.
                if (lastVisible < totalItemCount - 1) {
                    bottomArrow.setVisibility(View.VISIBLE);
                } else {
                    bottomArrow.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
