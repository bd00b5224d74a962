/*
 * Drives the channels list activity under Robolectric through remote-key events and item clicks,
 * then reads its state back through binding views, the view model's private fields and the shadows
 * of started activities. Before each test, start() prepares the app with media and the licence
 * check passed, resets the MainCategory selections, leaves touch mode, builds the activity and
 * takes its binding and view model by reflection. The helpers key, row, choose and pick turn a
 * test step into dispatched keys or clicks followed by idle(), so that views have updated before
 * the assertions run. The assertions depend on the fixed media set that the shared Screens helpers
 * provide: category labels, bouquet names, channel order and ids.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.rallatra.ml.view.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jess.ui.TwoWayGridView;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.adapter.DetailedChannelsAdapter;
import com.rallatra.ml.adapter.SubtitleAudioExoAdapter;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.MenuLayoutBinding;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.pojo.ExoTrackClass;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.viewmodel.ChannelsViewModel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The ml build's main screen, started as FirstViewModel.loadMedia starts it: behind the licence check, media loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChannelsScreenTest {
    private ApplicationClass app;
    private ChannelsDetailedListActivity activity;
    /**
     * Read from the activity's private fields after setup, so the tests inspect the same binding
     * and view model instances that the activity drives.
     */
    private ActivityChannelsDetailedListBinding b;
    private ChannelsViewModel vm;

    /**
     * stopStandIn runs once, after every test in the class has finished, not after each test.
     */
    @AfterClass
    public static void stopServer() throws Exception { stopStandIn(); }

    /**
     * Runs before every test, so each test gets a new activity, while the enum state is reset by
     * hand.
     */
    @Before
    public void start() throws Exception {
        app = withMedia(behindLogIn());
        for (MainCategory c : MainCategory.values()) c.setSelectedItem(-1); // enum state outlives an activity
        // Set before the activity is built: in touch mode many views refuse focus, and the DPAD
        // steps in these tests depend on lists and grids taking focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's window, as the remote leaves it
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the first key is sent.
        activity = Robolectric.buildActivity(ChannelsDetailedListActivity.class).setup().get();
        // The strings must match the activity's private field names; if a field is renamed, these
        // lookups fail before any test runs.
        b = ReflectionHelpers.getField(activity, "binding");
        vm = ReflectionHelpers.getField(activity, "viewModel");
        idle();
    }

    /** Remote keys, each pressed and released, through the activity as the window delivers them. */
    private void key(int... codes) { keys(activity::dispatchKeyEvent, codes); }

    /** Moves the category bar to the row and presses OK on it. */
    private void row(int position) {
        // Selecting the row before clicking it makes the bar's selection agree with the click, as
        // OK on a focused row would. With a null view, the listener receives the position as both
        // position and id.
        b.categoriesList.setSelection(position);
        b.categoriesList.performItemClick(null, position, position);
        idle();
    }

    private String label(int position) {
        // Builds a fresh row view from the adapter with no recycled view, so the label comes from
        // the adapter's data rather than from whatever row is currently drawn.
        return ((TextView) b.categoriesList.getAdapter().getView(position, null, b.categoriesList).findViewById(R.id.name)).getText().toString();
    }

    /**
     * The adapter item must be a GeneralBouquet; getName needs the activity as a context to
     * produce the displayed name.
     */
    private String bouquet(int position) { return ((GeneralBouquet) b.bouquetsList.getAdapter().getItem(position)).getName(activity); }

    private String channel(int position) { return ((LiveStream) b.channelsGrid.getAdapter().getItem(position)).getChannel_name(); }

    /**
     * This is null when the grid has no selection, so a later getChannel_name() call fails with a
     * NullPointerException if focus has left the grid.
     */
    private LiveStream selected() { return (LiveStream) b.channelsGrid.getSelectedItem(); }

    /**
     * Reads the view model's own record of the current stream, which can differ from the grid's
     * selection.
     */
    private LiveStream playing() { return ReflectionHelpers.getField(vm, "playingStream"); }

    private SimpleExoPlayer player() { return ReflectionHelpers.getField(vm, "player"); }

    private String text(TextView view) { return view.getText().toString(); }

    /** Opens the options menu with MENU and clicks the item with that title. */
    private void choose(int title) {
        // MENU is sent first; the menu binding is read only afterwards, from the activity field
        // named menuBinding.
        key(KeyEvent.KEYCODE_MENU);
        TwoWayGridView menu = ((MenuLayoutBinding) ReflectionHelpers.getField(activity, "menuBinding")).menuList;
        // A linear search over the menu adapter by title text. The loop has no end check, so the
        // title must be among the menu items.
        int i = 0;
        while (!activity.getString(title).equals(menu.getAdapter().getItem(i))) i++;
        menu.performItemClick(null, i, i);
        idle();
    }

    @Test
    public void categoryRowsOpenWhatTheySayByClickAndColourKeys() {
        // Fixes the order of the category bar: the row() calls below use these positions, for
        // example 3 for Favourites and 5 for Search.
        assertEquals("Live TV|Movies|Series|Favourites|History|Search|Settings",
                label(0) + "|" + label(1) + "|" + label(2) + "|" + label(3) + "|" + label(4) + "|" + label(5) + "|" + label(6));
        row(1);
        assertEquals(MainCategory.VOD, activity.getCategory());
        assertEquals("Movies", bouquet(0));
        assertEquals(3, b.channelsGrid.getAdapter().getCount());
        row(2);
        assertEquals("Series", bouquet(0));
        row(3);
        assertEquals("LIVE", bouquet(0));
        assertEquals(MainCategory.FAVORITE, activity.getCategory());
        row(4);
        assertEquals(MainCategory.HISTORY, activity.getCategory());
        row(5);
        // Search is opened with startActivity and Settings with startActivityForResult, so each is
        // read from its own queue. getNext pops the intent, so each check can see only one start.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(6);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(MainCategory.HISTORY, activity.getCategory()); // Search and Settings leave the category as it was
        // The colour keys switch the category directly: red selects LIVE, green VOD and BUTTON_7
        // Favourites.
        key(KeyEvent.KEYCODE_PROG_RED);
        assertEquals(MainCategory.LIVE, activity.getCategory());
        assertEquals("All", bouquet(0));
        assertTrue(b.categoriesList.isShown()); // Favourites hid the header views only
        assertTrue(b.detailText.isShown()); // the live details, as before Movies
        key(KeyEvent.KEYCODE_PROG_GREEN);
        assertEquals(MainCategory.VOD, activity.getCategory());
        key(KeyEvent.KEYCODE_BUTTON_7);
        assertEquals(MainCategory.FAVORITE, activity.getCategory());
    }

    @Test
    public void bouquetOpensSubBouquetsWithMergedAllFirstAndGoesBackUp() {
        focus(b.bouquetsList);
        // getCurrent() is the state drawable in use now; while the list has focus, its selected
        // row resolves to a ColorDrawable of item_focused.
        assertEquals(activity.getColor(R.color.item_focused), ((ColorDrawable) b.bouquetsList.getSelectedView().getBackground().getCurrent()).getColor()); // the cursor
        key(KeyEvent.KEYCODE_DPAD_RIGHT); // News
        assertEquals("News", bouquet(b.bouquetsList.getSelectedItemPosition()));
        // News counts 5 channels in total, spread over its sub-bouquets.
        assertEquals(5, b.channelsGrid.getAdapter().getCount());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN on a bouquet with children replaces the list with its sub-bouquets, with the merged
        // All entry first.
        assertEquals("All|World|Local|Weather", bouquet(0) + "|" + bouquet(1) + "|" + bouquet(2) + "|" + bouquet(3));
        assertEquals("News", text(b.subCategoryHeader));
        assertTrue(b.subCategoryHeader.isShown());
        assertEquals("City Channel", channel(0)); // the merged list, by name
        // Two RIGHT presses from All reach Local, which holds 2 channels.
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT); // Local
        assertEquals(2, b.channelsGrid.getAdapter().getCount());
        assertEquals("Valley TV", channel(1));
        // UP leaves the sub-bouquets and restores the 3 top-level bouquets, with News still
        // selected.
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(3, b.bouquetsList.getAdapter().getCount());
        assertEquals("News", bouquet(b.bouquetsList.getSelectedItemPosition()));
    }

    @Test
    public void selectedStreamShowsDetailsAndClickPlaysIt() throws Exception {
        focus(b.channelsGrid);
        key(KeyEvent.KEYCODE_DPAD_DOWN); // Planet Wire
        assertEquals("Planet Wire", text(b.channelNameText));
        assertEquals("2", text(b.infoText)); // the info bar's channel number
        // Fetches the same EPG (stream 102) through the app's own service; blockingFirst waits for
        // the first emission, so the expected text comes from the source the screen uses.
        FullEpgCollection epg = app.getEpgService().getFullEpg("user", "pass", "get_simple_data_table", 102).blockingFirst();
        // detailText carries the first coming listing's title and titleText its description, the
        // reverse of what their names suggest.
        await(() -> text(b.detailText).equals(epg.getFromNowEpgListings().get(0).getTitle()));
        assertEquals(epg.getFromNowEpgListings().get(0).getDescription(), text(b.titleText));
        // The logo starts as the ic_logo placeholder resource; any other source means the download
        // has replaced it.
        await(() -> shadowOf(b.logoImage.getDrawable()).getCreatedFromResId() != R.drawable.ic_logo); // the logo fetched
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        await(() -> player().getPlaybackState() == Player.STATE_READY && vm.hasAudioTracks()); // HLS renditions read
        assertEquals("http://localhost:18080/hls/102/master.m3u8", playing().getPlayURL());
        // An exact 1000 by 1000 measure: the surface keeps the video's 16:9 shape, so its height
        // is 1000*720/1280 = 562.5, truncated to 562 by integer division.
        b.surfaceView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        assertEquals(1000 + "x" + 1000 * 720 / 1280, b.surfaceView.getMeasuredWidth() + "x" + b.surfaceView.getMeasuredHeight()); // the 1280x720 video's shape in a square
        // Playing a stream puts it first in the recent-streams list that History shows.
        assertEquals("Planet Wire", ChannelsProvider.getRecentStreams(activity, false).get(0).getChannel_name());
    }

    @Test
    public void fullscreenZapRecallAndNumberEntry() throws Exception {
        focus(b.channelsGrid);
        // The first CENTER plays the selected channel; a second CENTER on the channel already
        // playing switches to full screen.
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER); // Planet Wire plays, then full screen
        assertTrue(activity.isFullscreen());
        // In full screen, DOWN and UP change the playing channel to the next and previous grid
        // entries instead of moving a selection.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("City Channel", playing().getChannel_name());
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Planet Wire", playing().getChannel_name());
        // In full screen, 0 opens the full EPG. The start happens after the key returns, so the
        // test waits for it.
        key(KeyEvent.KEYCODE_0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FullEpgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFullscreen());
        // On the grid, 0 moves the selection back to the playing channel, after two DOWNs have
        // moved it away.
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_0); // browsed on, recalled on the grid
        assertEquals("Planet Wire", selected().getChannel_name());
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BACK); // up to the bouquets
        assertTrue(b.bouquetsList.hasFocus());
        // Entertainment is two bouquets to the right; recall switches back to All, where the
        // playing channel is, and gives the grid focus.
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_0); // from Entertainment
        assertTrue(b.channelsGrid.hasFocus());
        assertEquals("All", bouquet(b.bouquetsList.getSelectedItemPosition()));
        assertEquals("Planet Wire", selected().getChannel_name());
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // Valley TV, the 4th, plays
        key(KeyEvent.KEYCODE_PROG_GREEN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(channel(0), selected().getChannel_name()); // Movies, its 3 films entered at the top
        // Recall also crosses categories: from the Movies bouquets it returns to LIVE and selects
        // Valley TV.
        key(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_0); // recall from Movies' bouquets
        assertEquals(MainCategory.LIVE, activity.getCategory());
        assertEquals("Valley TV", selected().getChannel_name());
        // A digit only starts an entry: the number is shown in channelNumberText and nothing is
        // played yet.
        key(KeyEvent.KEYCODE_3);
        assertTrue(b.channelNumberText.isShown());
        assertEquals("3", text(b.channelNumberText));
        // Two quiet seconds commit the entry: channel 3 (City Channel) plays, and the bouquet list
        // moves to Local, which holds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("City Channel", playing().getChannel_name());
        assertEquals("Local", bouquet(b.bouquetsList.getSelectedItemPosition()));
        await(() -> player().getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void infoOverlayShowsAndHides() {
        focus(b.channelsGrid);
        // With focus on the grid, the first channel (Globe 24) is selected; it is played, then
        // shown in full screen.
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, b.controlsLayout.getVisibility());
        assertTrue(b.controlsLayout.getHeight() < b.playerContainer.getHeight() / 4); // a bar over the picture
        // Later children of rootLayout are drawn above playerContainer, so every one of them must
        // be hidden for the picture to be uncovered.
        for (int i = b.rootLayout.indexOfChild(b.playerContainer) + 1; i < b.rootLayout.getChildCount(); i++)
            assertFalse(b.rootLayout.getChildAt(i).isShown()); // nothing of the list screen drawn over the full-screen player
        // The controls hide by themselves once four seconds pass with no key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, b.controlsLayout.getVisibility());
        key(KeyEvent.KEYCODE_INFO);
        assertEquals(View.VISIBLE, b.controlsLayout.getVisibility());
        assertEquals("Globe 24", text(b.channelNameText));
    }

    @Test
    public void favouriteToggledByKeyAndMenuAndHistoryNewestFirst() {
        focus(b.channelsGrid);
        // F toggles the favourite flag of the selected stream, here id 101; the false argument
        // checks the live list, not the film list.
        key(KeyEvent.KEYCODE_F); // Globe 24
        assertTrue(ChannelsProvider.isFavorite(activity, 101, false));
        // The first row is the selected one, so its heart shows the focused variant of the icon.
        ImageView heart = b.channelsGrid.getChildAt(0).findViewById(R.id.favorite_icon);
        assertEquals(R.drawable.ic_favorite_focus, shadowOf(heart.getDrawable()).getCreatedFromResId());
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER); // Globe 24 played, Planet Wire a favourite, City Channel (3rd) played
        // Favourites opens on its first bouquet; DOWN from the bouquets enters its 2 channels at
        // the top.
        row(3);
        focus(b.bouquetsList);
        key(KeyEvent.KEYCODE_DPAD_DOWN); // into the 2 favourites from the top
        assertEquals(2, b.channelsGrid.getAdapter().getCount());
        assertEquals("Globe 24", selected().getChannel_name());
        // Choosing the menu item titled by R.string.tracks removes Globe 24 from favourites here,
        // and the grid shrinks to 1 row.
        choose(R.string.tracks);
        assertFalse(ChannelsProvider.isFavorite(activity, 101, false));
        assertEquals(1, b.channelsGrid.getAdapter().getCount());
        // History is newest first: City Channel was played after Globe 24.
        row(4);
        assertEquals("City Channel", channel(0));
        assertEquals("Globe 24", channel(1));
        focus(b.channelsGrid);
        // CENTER on the channel that is already playing goes straight to full screen, with no
        // second press.
        key(KeyEvent.KEYCODE_DPAD_CENTER); // City Channel, playing, in full screen from History
        assertTrue(activity.isFullscreen());
        key(KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_INFO); // a favourite now: the info bar's heart is filled
        // favoriteIcon is the view model's observable drawable for the info bar; the filled
        // ic_favorite marks a favourite.
        assertEquals(R.drawable.ic_favorite, shadowOf(vm.favoriteIcon.get()).getCreatedFromResId());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFullscreen());
    }

    @Test
    public void epgKeyOpensFullEpg() throws Exception {
        focus(b.channelsGrid);
        // The blue key hands the selected channel's name and its whole EPG collection to
        // FullEpgActivity as intent extras.
        key(KeyEvent.KEYCODE_PROG_BLUE);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent epg = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullEpgActivity.class.getName(), epg.getComponent().getClassName());
        assertEquals("Globe 24", epg.getStringExtra("channelName"));
        assertTrue(((FullEpgCollection) epg.getSerializableExtra("fullEpgCollection")).getEpg_listings().size() > 10);
    }

    @Test
    public void filmDetailsAndTransport() throws Exception {
        row(1);
        focus(b.channelsGrid);
        // Movies starts on its first film; one DOWN selects the second, Paper Bridges.
        key(KeyEvent.KEYCODE_DPAD_DOWN); // Paper Bridges
        await(() -> text(b.routeText).contains("Mara Keller"));
        // 6.8 of 10 is 3.4 of 5 stars, which lands on 3.5 in half stars; the check allows 0.01
        // either way.
        assertEquals(3.5f, b.ratingBar.getRating(), 0.01f); // 6.8 of 10, in half stars
        assertTrue(b.epgText.isShown() && text(b.epgText).length() > 20); // the plot
        assertTrue(b.nameText.isShown());
        assertEquals("Paper Bridges", text(b.nameText));
        // errorText carries the cast line and descriptionText the genre line.
        assertTrue(text(b.errorText).startsWith("Starring:"));
        idle();
        assertEquals("Genre: Drama", text(b.descriptionText)); // after the binding's rebind too
        await(() -> { // Picasso hands its results over in 200 ms batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return b.posterImage.isShown() && b.posterImage.getDrawable() instanceof BitmapDrawable; // the poster from the stand-in
        });
        key(KeyEvent.KEYCODE_DPAD_CENTER); // plays in full screen
        await(() -> player().getPlaybackState() == Player.STATE_READY);
        assertTrue(activity.isFullscreen());
        // PLAY_PAUSE toggles playWhenReady; the position is taken after the pause, so the seeks
        // below start from a fixed point.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player().getPlayWhenReady());
        long paused = player().getCurrentPosition(); // under a second in
        // Each FAST_FORWARD seeks 15 s, so two of them give +30000 ms; one REWIND seeks back 5 s,
        // leaving +25000 ms.
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(paused + 30000, player().getCurrentPosition());
        key(KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(paused + 25000, player().getCurrentPosition());
        // The time bar's private position is set at once, while positionText waits for the
        // periodic update that the next idle lets run.
        assertEquals(paused + 25000, (long) ReflectionHelpers.getField(b.timeBar, "position"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pause came under a second into the film, so 25 s plus that fraction still shows as
        // 00:00:25.
        assertEquals("00:00:25", text(b.positionText));
        long secs = player().getDuration() / 1000;
        // HH:MM:SS from whole seconds: a duration of 5400 s would show as 01:30:00.
        assertEquals(String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60), text(b.durationText));
        // CENTER in full-screen VOD shows the transport panel with focus on catchupIcon; a second
        // CENTER opens Settings for a result.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(b.vodControlsPanel.isShown() && b.positionText.isShown() && b.timeBar.isShown());
        assertTrue(b.catchupIcon.isFocused()); // the bar's settings icon
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void audioAndSubtitlePickers() throws Exception {
        focus(b.channelsGrid);
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
        await(() -> vm.hasAudioTracks() && vm.hasSubtitleTracks());
        // In full screen, green opens the audio picker in detailGridView, and the picker takes
        // focus.
        key(KeyEvent.KEYCODE_PROG_GREEN);
        assertTrue(b.detailGridView.isShown() && b.detailGridView.hasFocus());
        assertEquals(3, b.detailGridView.getAdapter().getCount()); // en, es, ar
        assertTrue(b.legendGrid.isShown());
        assertEquals(3, b.legendGrid.getChildCount()); // favourite, audio and subtitle hints
        // An audio track's id is the id of the first format in its track group, as formatId
        // computes it.
        pick(2);
        assertEquals(formatId(vm.getAudioTracks().get(2)), vm.getAudioTrackId());
        // Focus goes back to the surface first, so RED is handled by the player screen rather than
        // by the open picker.
        focus(b.surfaceView);
        key(KeyEvent.KEYCODE_PROG_RED);
        assertEquals("Disable", pick(2)); // Disable, then en and pt
        // The picker's positions match getSubtitleTracks indexes, so that list also has Disable at
        // 0 and the picked row is index 2 in both.
        assertEquals(formatId(vm.getSubtitleTracks().get(2)), vm.getSubtitleTrackId());
        focus(b.surfaceView);
        key(KeyEvent.KEYCODE_PROG_RED);
        pick(0);
        // Picking Disable stores "-1" as the subtitle track id.
        assertEquals("-1", vm.getSubtitleTrackId());
        SubtitleAudioExoAdapter picker = (SubtitleAudioExoAdapter) b.detailGridView.getAdapter();
        picker.setSelectedTrackId(null); // the id of a picked track whose format has none
        // No assertions: this step passes as long as every row can be drawn while the selected id
        // is null.
        for (int i = 0; i < picker.getCount(); i++) picker.getView(i, null, b.detailGridView); // the redraw
    }

    @Test
    public void epgArrivingAfterItsRowWasRecycledLeavesTheRow() throws Exception {
        DetailedChannelsAdapter rows = (DetailedChannelsAdapter) b.channelsGrid.getAdapter();
        LiveStream first = rows.getStream(0), second = rows.getStream(1);
        // Waits for the grid's first EPG answer, so that only the request triggered below is still
        // pending.
        await(() -> first.getEpgCollection() != null); // the grid's own request answered
        // Clearing both fields makes getView request Globe 24's EPG again for this new row.
        first.setEpgRequested(false);
        first.setEpgCollection(null);
        View row = rows.getView(0, null, b.channelsGrid); // asks for Globe 24's EPG again
        // Planet Wire is marked as already requested and holds an empty collection, so binding the
        // row to it starts no request.
        second.setEpgRequested(true);
        second.setEpgCollection(new FullEpgCollection()); // Planet Wire's, at hand and empty
        rows.getView(1, row, b.channelsGrid); // the row recycled before the answer
        await(() -> first.getEpgCollection() != null);
        // Once Globe 24's late answer arrives, the row still shows Planet Wire's empty EPG: the
        // answer does not overwrite a row that now shows another stream.
        assertEquals("No EPG available", text(row.findViewById(R.id.epg_title)));
    }

    /** Clicks a row of the track picker; returns the label of its first row. */
    private String pick(int position) {
        // Clicks with a freshly built row view, then reads row 0 again after idle so the label
        // reflects the picker's new state.
        b.detailGridView.performItemClick(b.detailGridView.getAdapter().getView(position, null, b.detailGridView), position, position);
        idle();
        return ((TextView) b.detailGridView.getAdapter().getView(0, null, b.detailGridView).findViewById(R.id.label_tv)).getText().toString();
    }

    private static String formatId(ExoTrackClass track) {
        // Takes the first format of the track's group, the same id that the view model reports for
        // the selected track.
        return track.getTrackGroups().get(track.getTrackGroupIndex()).getFormat(0).id;
    }

    @Test
    public void numberPastTheLastChannelIsDropped() {
        focus(b.channelsGrid);
        // With 8 channels, 9 cannot begin any valid number, so it is dropped and the channel
        // button never appears.
        key(KeyEvent.KEYCODE_9); // 8 channels
        assertEquals(View.GONE, b.channelButton.getVisibility());
        // 2 is accepted; 29 would exceed 8, so the second digit is dropped and the entry stays 2.
        key(KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_9); // 29 is past the end: stays 2
        assertEquals(View.VISIBLE, b.channelButton.getVisibility());
        // After two seconds the entry of 2 commits: channel 2 (Planet Wire) plays and the button
        // hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Planet Wire", playing().getChannel_name());
        assertEquals(View.GONE, b.channelButton.getVisibility());
    }

    @Test
    public void liveAndFilmFavouritesAreKeptApart() {
        focus(b.channelsGrid);
        // Favourites are kept by id and by a flag: false for live channels, true for films, so id
        // 201 is a favourite in one list only.
        key(KeyEvent.KEYCODE_F); // Globe 24, channel 101
        row(1);
        focus(b.channelsGrid);
        key(KeyEvent.KEYCODE_F); // The Quiet Harbour, film 201
        assertTrue(ChannelsProvider.isFavorite(activity, 201, true));
        assertFalse(ChannelsProvider.isFavorite(activity, 201, false));
        row(3);
        // Favourites opens on its LIVE bouquet; RIGHT moves to the VOD bouquet.
        assertEquals("Globe 24", channel(0)); // the LIVE list
        focus(b.bouquetsList);
        key(KeyEvent.KEYCODE_DPAD_RIGHT); // the VOD list
        assertEquals(1, b.channelsGrid.getAdapter().getCount());
        assertEquals("The Quiet Harbour", channel(0));
        focus(b.channelsGrid);
        // Removing the last film favourite empties the grid but leaves the VOD bouquet selected,
        // and the live favourite 101 is unchanged.
        key(KeyEvent.KEYCODE_F); // off again: the VOD list stays, now empty
        assertFalse(ChannelsProvider.isFavorite(activity, 201, true));
        assertEquals(0, b.channelsGrid.getAdapter().getCount());
        assertTrue(ChannelsProvider.isFavorite(activity, 101, false));
    }
}
