/*
 * Robolectric tests drive ChannelsDetailedVerticalListActivity as a remote control would. Key
 * events go to the window's decor view, and clicks go to the category strip (firstGrid), the
 * bouquet list (secondGrid), the channel grid (gridView) and the menu grid. The binding, view
 * model, player and menu binding are read from private fields by name through reflection, so
 * renaming those fields breaks the tests. Each test gets a fresh activity with the media loaded
 * and touch mode off. Results of started screens are fed back through the activity's shadow to
 * check category changes, selection and restarts.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.rallatra.ml.view.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jess.ui.TwoWayGridView;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.databinding.ActivityChannelsDetailedVerticalListBinding;
import com.rallatra.ml.databinding.MenuLayoutBinding;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.viewmodel.ChannelsViewModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The vertical list screen ("im" build's main screen), started directly with the media loaded, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VerticalListActivityTest {
    /**
     * Kept so that a test can drive the lifecycle further, as pause().resume() does in the EPG
     * test.
     */
    private ActivityController<ChannelsDetailedVerticalListActivity> controller;
    private ChannelsDetailedVerticalListActivity activity;
    private ActivityChannelsDetailedVerticalListBinding b;
    private ChannelsViewModel vm;

    /**
     * Runs once, after all tests of the class.
     */
    @AfterClass
    public static void stopServer() throws Exception { stopStandIn(); }

    @Before
    public void start() throws Exception {
        // With touch mode off, views take focus and selection the way D-pad keys give them on a
        // TV, which the key-driven assertions rely on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        withMedia(behindLogIn());
        controller = Robolectric.buildActivity(ChannelsDetailedVerticalListActivity.class).setup();
        activity = controller.get();
        // The activity's private binding and viewModel fields are read by name; the tests assert
        // on views and the player through them.
        b = ReflectionHelpers.getField(activity, "binding");
        vm = ReflectionHelpers.getField(activity, "viewModel");
        // Lets the channel grid fill and select before any test starts.
        idle();
    }

    /** Remote keys, each pressed and released on the focused view. */
    private void key(int... codes) { keys(activity.getWindow().getDecorView()::dispatchKeyEvent, codes); }

    /** Clicks a row of the category list. */
    private void row(int position) { b.firstGrid.performItemClick(null, position, position); idle(); }

    /** Shown and at least partly inside the window. */
    private static boolean onScreen(View view) { return view.isShown() && view.getGlobalVisibleRect(new Rect()); }

    /**
     * The cast assumes that the channel grid holds LiveStream items, films included.
     */
    private LiveStream selected() { return (LiveStream) b.gridView.getSelectedItem(); }

    private String channel(int position) { return ((LiveStream) b.gridView.getAdapter().getItem(position)).getChannel_name(); }

    /**
     * Pops the next recorded start-for-result, so each call consumes one start. Two calls in a row
     * pass only if the screen really started twice.
     */
    private ShadowActivity.IntentForResult started(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** Opens the menu with the MENU key and clicks the item titled with the string resource. */
    private void choose(int title) {
        // The menu grid's items are only scanned after MENU has opened the menu.
        key(KeyEvent.KEYCODE_MENU);
        TwoWayGridView menu = ((MenuLayoutBinding) ReflectionHelpers.getField(activity, "menuBinding")).gridView;
        // The scan has no upper bound, so the title must be one of the menu's items.
        int i = 0;
        while (!activity.getString(title).equals(menu.getAdapter().getItem(i))) i++;
        // The view argument is null; the click goes by position, which matches the index found
        // above.
        menu.performItemClick(null, i, i);
        idle();
    }

    @Test
    public void categoryRowsOpenWhatTheySay() {
        focus(b.secondGrid);
        key(KeyEvent.KEYCODE_DPAD_UP); // to the strip, every row of it on screen
        assertTrue(b.firstGrid.isFocused());
        assertEquals(b.firstGrid.getAdapter().getCount(), b.firstGrid.getChildCount());
        // Strip rows by index, as row() uses them: 0 live, 1 VOD, 2 favourites, 3 history, 4
        // search, 5 settings. One RIGHT from live reaches VOD.
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(MainCategory.VOD, activity.getCategory());
        assertEquals("Movies", ((GeneralBouquet) b.secondGrid.getAdapter().getItem(0)).getName(activity));
        assertEquals(3, b.gridView.getAdapter().getCount());
        key(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(MainCategory.LIVE, activity.getCategory());
        // Four RIGHTs from live (index 0) land on index 4, the search row, and CENTER starts
        // SearchActivity with request code 3.
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        started(SearchActivity.class, 3);
        assertEquals(MainCategory.LIVE, activity.getCategory()); // search leaves the category as it was
        // Focus stays on the search row, so CENTER opens the search again.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        started(SearchActivity.class, 3);
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // the bouquets, News
        assertEquals(5, b.gridView.getAdapter().getCount());
        // Row 5 is settings, started with request code 2. Feeding back langChanged=true finishes
        // this screen and starts a fresh one.
        row(5);
        shadowOf(activity).receiveResult(started(SettingsActivity.class, 2).intent, Activity.RESULT_OK, new Intent().putExtra("langChanged", true));
        assertTrue(activity.isFinishing()); // a language change restarts the screen
        assertEquals(ChannelsDetailedVerticalListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridPagesWithCountAndArrows() {
        // With the live channels shown, the count reads page 1 of 2.
        assertEquals("01 of 02", b.descriptionText.getText().toString());
        Rect shown = new Rect();
        b.gridView.getGlobalVisibleRect(shown);
        assertEquals(b.gridView.getWidth(), shown.width()); // rows not clipped on the right
        assertEquals(View.INVISIBLE, b.scrollUpArrow.getVisibility());
        assertEquals(View.VISIBLE, b.scrollDownArrow.getVisibility());
        focus(b.gridView);
        // The last channel lies on page 2, hence "02 of 02".
        key(KeyEvent.KEYCODE_DPAD_UP); // wraps from the first channel to the last
        assertEquals("02 of 02", b.descriptionText.getText().toString());
        focus(b.secondGrid);
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.VISIBLE, b.scrollUpArrow.getVisibility());
        assertEquals(View.INVISIBLE, b.scrollDownArrow.getVisibility());
    }

    @Test
    public void vodCategoryOpensAndReturns() {
        // Row 1 is VOD. Its bouquet list shows one row until RIGHT expands it into All, Drama and
        // Comedy.
        row(1);
        focus(b.secondGrid);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, b.secondGrid.getAdapter().getCount()); // All, Drama, Comedy
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, b.secondGrid.getAdapter().getCount());
        // CENTER expands the list as RIGHT does, and BACK collapses it as LEFT does, without
        // leaving the screen.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, b.secondGrid.getAdapter().getCount());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(1, b.secondGrid.getAdapter().getCount());
    }

    @Test
    public void selectingStreamShowsDetailsAndPlaysIt() throws Exception {
        row(1);
        focus(b.gridView);
        // DOWN selects the second film, whose cast includes Mara Keller.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        LiveStream film = selected();
        await(() -> b.nameText.getText().toString().contains("Mara Keller"));
        // 6.8 of 10 is 3.4 of 5 stars; in half-star steps the bar shows 3.5.
        assertEquals(3.5f, b.ratingBar.getRating(), 0.01f); // 6.8 of 10, in half stars
        idle();
        assertTrue(b.footerText.getText().toString().startsWith("Starring:")); // after the binding's rebind of the plot
        await(() -> { // Picasso hands its results over in 200 ms batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return onScreen(b.badgeImage) && b.badgeImage.getDrawable() instanceof BitmapDrawable; // the poster from the stand-in
        });
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // This is the SimpleExoPlayer stub. It reads the HLS playlist on a background thread and
        // turns ready on the main looper, so readiness has to be awaited.
        SimpleExoPlayer player = ReflectionHelpers.getField(vm, "player");
        await(() -> player.getPlaybackState() == Player.STATE_READY && vm.hasAudioTracks()); // it loaded the URL
        assertEquals("http://localhost:18080/hls/202/master.m3u8", film.getPlayURL());
        assertTrue(activity.isFullscreen());
        key(KeyEvent.KEYCODE_DPAD_CENTER); // the film's controls and time
        assertTrue(b.playIcon.isFocused());
        assertTrue(onScreen(b.timeBar) && onScreen(b.tagText));
        assertEquals("01:45:00", b.tagText.getText().toString());
    }

    @Test
    public void listMenuFavouriteEpgAndReturn() throws Exception {
        focus(b.gridView);
        // The favourite item marks the selected first channel, id 101.
        choose(R.string.favorite);
        assertTrue(ChannelsProvider.isFavorite(activity, 101, false));
        choose(R.string.epg);
        // The EPG screen's start is recorded only later, so the test waits for it before popping
        // it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FullEpgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // Globe 24 played, then left
        choose(R.string.previous);
        assertEquals(0, b.gridView.getSelectedItemPosition());
        // The reference is taken before the lifecycle round trip so that the old instance can be
        // checked afterwards. With the stub, release() drops its listeners and sets STATE_IDLE.
        SimpleExoPlayer before = ReflectionHelpers.getField(vm, "player");
        controller.pause().resume(); // back from the full EPG
        assertEquals(Player.STATE_IDLE, before.getPlaybackState()); // released, not left playing under a new one
    }

    @Test
    public void fullscreenMenuAudioAndSubtitles() throws Exception {
        focus(b.gridView);
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER); // the playing channel again: full screen
        assertTrue(activity.isFullscreen());
        // Both track lists arrive only after the stub player's background load, so they are
        // awaited.
        await(() -> vm.hasAudioTracks() && vm.hasSubtitleTracks());
        choose(R.string.audio);
        assertEquals(View.VISIBLE, vm.infoVisibility.get());
        assertEquals(3, b.detailGrid.getAdapter().getCount());
        String before = vm.getAudioTrackId();
        assertTrue(onScreen(b.detailGrid)); // over the picture
        // With 3 audio entries listed, clicking entry 1 must select a track id that differs from
        // the one in use before.
        b.detailGrid.performItemClick(b.detailGrid.getChildAt(1), 1, 1);
        idle();
        assertNotEquals(before, vm.getAudioTrackId());
        // Focus moves to the video surface before MENU, so the menu is opened from the full-screen
        // picture rather than from the list.
        focus(b.surfaceView);
        choose(R.string.subtitle);
        assertEquals(vm.getSubtitleTracks().size(), b.detailGrid.getAdapter().getCount());
        key(KeyEvent.KEYCODE_BACK);
        choose(R.string.audio); // MENU opens the menu again
        assertEquals(3, b.detailGrid.getAdapter().getCount());
    }

    @Test
    public void favouritesAndHistoryListWhatWasSavedAndPlayed() {
        focus(b.gridView);
        // F adds the selected channel, the first one, to favourites.
        key(KeyEvent.KEYCODE_F); // Globe 24 to favourites
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // Planet Wire played
        // Row 2 is favourites and row 3 is history; each holds exactly one channel here.
        row(2);
        assertEquals(1, b.gridView.getAdapter().getCount());
        assertEquals("Globe 24", channel(0));
        row(3);
        assertEquals(1, b.gridView.getAdapter().getCount());
        assertEquals("Planet Wire", channel(0));
    }

    @Test
    public void searchResultComesBackToIt() {
        row(4);
        ShadowActivity.IntentForResult search = started(SearchActivity.class, 3);
        // The channel travels as a Serializable under "channel" inside the "channelBundle" extra.
        // Its path is VOD bouquet 0, sub-bouquet 1 (Comedy), first stream.
        Bundle bundle = new Bundle(); // Wrong Station, the Comedy film
        bundle.putSerializable("channel", ApplicationClass.from(activity).getMediaResult().getBouquetVodResults().get(0)
                .getVodSubBouquets().get(1).getLiveStreams().get(0));
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("channelBundle", bundle));
        idle();
        // A search result switches the screen to the channel's category, VOD here, and selects
        // that channel.
        assertEquals(MainCategory.VOD, activity.getCategory());
        assertEquals("Wrong Station", selected().getChannel_name());
    }

    @Test
    public void lockedStreamAsksForPassword() {
        focus(b.secondGrid);
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // Entertainment
        // RIGHT enters the channel grid, then two DOWNs reach its third channel.
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Midnight Cinema", selected().getChannel_name());
        // A locked stream does not play: CENTER shows UnlockParentDialog instead.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockParentDialog);
    }
}
