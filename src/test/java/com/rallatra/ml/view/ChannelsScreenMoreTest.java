/*
 * Tests ChannelsDetailedListActivity by pressing remote keys on the focused view, as a TV would.
 * Before each test, logIn goes through the shared helpers, resets every MainCategory selection and
 * empties the StandInServer request log. Tests then fill the catalogue and build the activity.
 * They check views through the activity's private binding fields, read by reflection, and the
 * playback statuses the server logged per channel. They also check favourites, started intents and
 * dialogs. The server is shared by the whole class and stopped once after the last test. Work done
 * on other threads is awaited by polling.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.rallatra.ml.view.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.EpisodesLayoutBinding;
import com.rallatra.ml.databinding.MenuLayoutBinding;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.Legend;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.MediaResult;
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
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** Items 10-18 of the main screen (ml build), started as FirstViewModel.loadMedia starts it, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChannelsScreenMoreTest {
    private ApplicationClass app;
    private ActivityController<ChannelsDetailedListActivity> controller;
    private ChannelsDetailedListActivity activity;
    /**
     * Read by reflection from the activity's private field binding, so renaming that field makes
     * getField fail.
     */
    private ActivityChannelsDetailedListBinding b;

    @AfterClass
    public static void stopServer() throws Exception { stopStandIn(); }

    @Before
    public void logIn() throws Exception {
        // With touch mode off, key presses move focus and selection the way selected() and the
        // focus checks expect.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a remote, as on a TV
        app = behindLogIn();
        // MainCategory values are enum constants, so a selection set in one test would otherwise
        // carry into the next.
        for (MainCategory c : MainCategory.values()) c.setSelectedItem(-1); // a fresh process
        // The log is static and shared. Clearing it means logs(id) sees only this test's requests.
        StandInServer.logs().clear();
    }

    private void start() {
        // The catalogue must exist before onCreate runs, so it is filled before the activity is
        // built.
        withMedia(app);
        build();
    }

    private void build() {
        // setup() runs create through resume before the binding field is read.
        controller = Robolectric.buildActivity(ChannelsDetailedListActivity.class).setup();
        activity = controller.get();
        b = ReflectionHelpers.getField(activity, "binding");
        idle();
    }

    /** Remote keys, each pressed and released on the focused view. */
    private void key(int... codes) { keys(activity.getWindow().getDecorView()::dispatchKeyEvent, codes); }

    /**
     * Clicks with a null view, using the position as the id. Callers pass MainCategory.getValue()
     * as the position.
     */
    private void row(int position) { b.categoriesList.performItemClick(null, position, position); idle(); }

    /**
     * Valid only while the grid holds LiveStream items, or the cast throws.
     */
    private LiveStream selected() { return (LiveStream) b.channelsGrid.getSelectedItem(); }

    /** The statuses submitLog received for the channel. */
    private static List<String> logs(int channelId) {
        List<String> out = new ArrayList<>();
        // Server threads add to this list while the test reads it, so reading is synchronized on
        // the list itself.
        synchronized (StandInServer.logs()) {
            for (Map<String, String> q : StandInServer.logs())
                if (q.get("channelId").equals(String.valueOf(channelId))) out.add(q.get("status"));
        }
        return out;
    }

    /**
     * Null while the menu is closed, which the assertions after each choice rely on.
     */
    private MenuLayoutBinding menu() { return ReflectionHelpers.getField(activity, "menuBinding"); }

    private List<Object> menuItems() {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < menu().menuList.getAdapter().getCount(); i++) items.add(menu().menuList.getAdapter().getItem(i));
        return items;
    }

    private void choose(int title) {
        // Finds the position by the item's text, so the test does not depend on the menu's order.
        int i = menuItems().indexOf(activity.getString(title));
        menu().menuList.performItemClick(null, i, i);
        idle();
    }

    /** The statuses in sorted order: each is sent on its own request, so they may arrive in any order. */
    private static List<String> sorted(List<String> list) { Collections.sort(list); return list; }

    /** The hints the legend bar shows, as their labels. */
    private List<String> legendBar() {
        // Reads each hint's title_tv in child order, matching the bar's left-to-right layout.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < b.legendBar.getChildCount(); i++)
            out.add(((TextView) b.legendBar.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
        return out;
    }

    /**
     * Builds the expected label from a fresh Legend, so assertions follow the string resources
     * rather than fixed text.
     */
    private String hint(Legend.LegendMod mode) { return new Legend(mode, activity).getLabel(); }

    private ChannelsViewModel vm() { return ReflectionHelpers.getField(activity, "viewModel"); }

    @Test
    public void listMenuItemsDoTheirJobs() throws Exception {
        start();
        key(KeyEvent.KEYCODE_DPAD_DOWN); // into the grid, on Globe 24
        key(KeyEvent.KEYCODE_MENU);
        // In the grid the menu has two items. The first, titled from R.string.tracks, is the one
        // that makes Globe 24 (id 101) a favourite.
        assertEquals(Arrays.asList(activity.getString(R.string.tracks), activity.getString(R.string.epg)), menuItems());
        choose(R.string.tracks);
        assertNull(menu());
        assertTrue(ChannelsProvider.isFavorite(activity, 101, false));
        key(KeyEvent.KEYCODE_MENU);
        choose(R.string.epg);
        // The EPG screen is not started within the key press, so the test polls for it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FullEpgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(menu());
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN); // Globe 24 played, then left for Planet Wire
        key(KeyEvent.KEYCODE_MENU);
        // Once a channel has been played and another selected, the menu gains recall, which moves
        // the selection back to the played channel.
        assertTrue(menuItems().contains(activity.getString(R.string.recall)));
        choose(R.string.recall);
        assertNull(menu());
        assertEquals("Globe 24", selected().getChannel_name());
        key(KeyEvent.KEYCODE_MENU);
        // MENU opens the menu and BACK closes it, returning focus to the grid.
        key(KeyEvent.KEYCODE_BACK);
        assertNull(menu());
        assertTrue(b.channelsGrid.hasFocus());
    }

    @Test
    public void fullscreenMenuListsTracksAndOpensPicker() throws Exception {
        start();
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // The tracks load off the main thread, so the test waits for both lists before entering
        // full screen.
        await(() -> vm().hasAudioTracks() && vm().hasSubtitleTracks());
        key(KeyEvent.KEYCODE_DPAD_CENTER); // the playing channel again: full screen
        assertTrue(activity.isFullscreen());
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(Arrays.asList(activity.getString(R.string.tracks), activity.getString(R.string.audio),
                activity.getString(R.string.subtitle)), menuItems());
        // A second MENU in full screen closes the menu instead of choosing an item.
        key(KeyEvent.KEYCODE_MENU);
        assertNull(menu());
        key(KeyEvent.KEYCODE_MENU);
        choose(R.string.audio);
        assertTrue(b.detailGridView.isShown());
        // The audio picker opens in detailGridView and lists three entries.
        assertEquals(3, b.detailGridView.getAdapter().getCount());
    }

    @Test
    public void seriesShowsSeasonsAndEpisodesAndPlaysThePickedOne() throws Exception {
        start();
        row(MainCategory.SERIES.getValue());
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // one sub-bouquet: straight to Harbour Lights, opened
        EpisodesLayoutBinding e = ReflectionHelpers.getField(activity, "episodesBinding");
        assertEquals("Harbour Lights", e.seriesTitle.getText().toString());
        assertEquals(Arrays.asList("Season 01", "Season 02"), Arrays.asList(e.seasonsList.getAdapter().getItem(0), e.seasonsList.getAdapter().getItem(1)));
        // Season 01 is shown first with three episodes, and Season 02 has two.
        assertEquals(3, e.episodesList.getAdapter().getCount());
        key(KeyEvent.KEYCODE_BACK);
        assertNull(ReflectionHelpers.getField(activity, "episodesBinding"));
        focus(b.channelsGrid);
        key(KeyEvent.KEYCODE_F); // the focused series, kept where its row reads its heart
        assertTrue(ChannelsProvider.isFavorite(activity, 301, true));
        ImageView heart = b.channelsGrid.getChildAt(0).findViewById(R.id.favorite_icon);
        // The drawable is compared by its source resource id. The row is focused, so it shows the
        // focused heart.
        assertEquals(R.drawable.ic_favorite_focus, shadowOf(heart.getDrawable()).getCreatedFromResId());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        e = ReflectionHelpers.getField(activity, "episodesBinding");
        key(KeyEvent.KEYCODE_DPAD_DOWN); // Season 02
        assertEquals(2, e.episodesList.getAdapter().getCount());
        e.episodesList.performItemClick(null, 0, 0);
        idle();
        // Playback of episode 3021 is confirmed by its start status reaching the server.
        await(() -> logs(3021).contains("start"));
        assertTrue(activity.isFullscreen());
        assertNull(ReflectionHelpers.getField(activity, "episodesBinding"));
        key(KeyEvent.KEYCODE_0); // no EPG for a series
        key(KeyEvent.KEYCODE_MENU);
        choose(R.string.tracks); // Favourite on the playing episode: its series
        // Choosing the same item on the playing episode toggles its series' favourite off again.
        assertFalse(ChannelsProvider.isFavorite(activity, 301, true));
        key(KeyEvent.KEYCODE_BACK); // a series in full screen takes a second BACK
        assertTrue(activity.isFullscreen());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFullscreen());
    }

    @Test
    public void seriesAfterAnEmptyFavouritesListBrowses() {
        start();
        row(MainCategory.FAVORITE.getValue()); // no favourites: an empty stream list
        row(MainCategory.SERIES.getValue());
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // into the series, on to the second
        // The name bar shows the second series, so browsing still works after the empty favourites
        // list.
        assertEquals("Night Port", b.channelNameText.getText().toString());
    }

    @Test
    public void searchResultIsSelectedAndPlayed() throws Exception {
        start();
        row(MainCategory.SEARCH.getValue());
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // Search opens for a result with request code 3.
        assertEquals(3, search.requestCode);
        // The screen is paused before the result and resumed after it, as the system does when an
        // activity returns.
        controller.pause();
        Bundle bundle = new Bundle(); // City Channel, as SearchActivity returns it
        // Index 2 of the All bouquet is City Channel, id 103, sent inside "channelBundle" under
        // "channel".
        bundle.putSerializable("channel", app.getMediaResult().getBouquetLiveStreamsResults().get(0).getLiveStreams().get(2));
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("channelBundle", bundle));
        controller.resume();
        idle();
        // The result switches the screen back to LIVE, selects the channel and plays it.
        assertEquals(MainCategory.LIVE, activity.getCategory());
        assertEquals("City Channel", selected().getChannel_name());
        await(() -> logs(103).contains("play"));
    }

    @Test
    public void lockedStreamPlaysOnlyAfterTheSavedPassword() throws Exception {
        // The password is saved before the activity is built, so the lock check can read it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("password", "4321").apply();
        start();
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        // The first DOWN enters the grid on Globe 24, and seven more reach the eighth channel,
        // Midnight Cinema (id 108).
        for (int i = 0; i < 7; i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Midnight Cinema", selected().getChannel_name());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnlockParentDialog);
        EditText password = dialog.findViewById(R.id.passwordInput);
        // No confirm button is pressed: the dialog reacts to the typed text alone. A wrong code
        // keeps it open and sends nothing to the server.
        password.setText("1234");
        idle();
        assertTrue(dialog.isShowing());
        assertTrue(logs(108).isEmpty());
        password.setText("4321");
        idle();
        // The saved code closes the dialog, and playback of 108 is logged.
        assertFalse(dialog.isShowing());
        await(() -> logs(108).contains("play"));
    }

    @Test
    public void savedLanguageRestartsTheScreenOnReturnFromSettings() {
        start();
        // catchupIcon opens Settings with request code 2.
        b.catchupIcon.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(2, settings.requestCode);
        // what SettingsActivity.onSettingsApplied returns once a language is saved
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent(settings.intent).putExtra("langChanged", true));
        // A language change finishes this screen and starts a new copy of it.
        assertTrue(activity.isFinishing());
        assertEquals(ChannelsDetailedListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitPanelHidesOrEndsTheApp() {
        start();
        key(KeyEvent.KEYCODE_BACK);
        // BACK from the start shows the exit panel, and the button hides it.
        assertEquals(View.VISIBLE, b.controlsPanel.getVisibility());
        b.button.performClick();
        idle();
        assertEquals(View.GONE, b.controlsPanel.getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        b.actionButton.performClick();
        // actionButton ends the process, which ShadowProcess records instead of killing the test.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void legendBarShowsTheHintsOfTheFocusedPart() {
        start();
        // No hints are shown while focus is on the categories.
        assertEquals(new ArrayList<String>(), legendBar());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Arrays.asList(hint(Legend.LegendMod.EPG), hint(Legend.LegendMod.FAVORITE)), legendBar());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // After a channel plays, RECALL joins EPG and FAVORITE. Moving up out of the grid leaves
        // only RECALL.
        assertEquals(Arrays.asList(hint(Legend.LegendMod.EPG), hint(Legend.LegendMod.FAVORITE), hint(Legend.LegendMod.RECALL)), legendBar());
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(Arrays.asList(hint(Legend.LegendMod.RECALL)), legendBar());
    }

    @Test
    public void playbackStartAndPlayReachTheServerLog() throws Exception {
        start();
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // Playing one channel sends two statuses, play and start.
        await(() -> logs(101).size() == 2);
        assertEquals(Arrays.asList("play", "start"), sorted(logs(101)));
        // Every entry carries the user and channel, so entry 0 is enough to check them.
        assertEquals("user", StandInServer.logs().get(0).get("username"));
        assertEquals("Globe 24", StandInServer.logs().get(0).get("channelName"));
    }

    @Test
    public void failingStreamIsRetriedThreeTimesThenReported() throws Exception {
        start();
        app.getMediaResult().getBouquetLiveStreamsResults().get(0).getLiveStreams().get(0)
                .setPlayURL("http://localhost:18080/hls/999/master.m3u8"); // a stream the server does not have
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        await(() -> logs(101).size() == 5);
        // Three retries, one start and a final error make five statuses, after which a toast
        // reports the failure.
        assertEquals(Arrays.asList("error", "retry", "retry", "retry", "start"), sorted(logs(101)));
        assertEquals("error playing this channel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minuteRefreshReloadsTheCatalogueAndRedrawsTheBouquet() throws Exception {
        // The minute refresh runs only when the login answer enables sync, so this is set before
        // the screen is built.
        ApplicationClass.logInResult.setSyncEnabled(true);
        start();
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT); // News > Local
        // Kept by reference: a reload replaces the MediaResult object, which await detects by
        // identity.
        MediaResult before = app.getMediaResult();
        // Moves the main looper's clock past one minute so the scheduled refresh fires. The
        // download itself runs elsewhere, hence the await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> app.getMediaResult() != before);
        // The grid is redrawn with the new catalogue but stays on Local's two channels.
        assertEquals(2, b.channelsGrid.getAdapter().getCount()); // still Local's channels
        assertEquals("Valley TV", ((LiveStream) b.channelsGrid.getAdapter().getItem(1)).getChannel_name());
        controller.pause().stop().destroy();
        MediaResult last = app.getMediaResult();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A real-time pause, so any reload still running could land before assertSame checks that
        // none did.
        Thread.sleep(500);
        idle();
        assertSame(last, app.getMediaResult()); // the refresh ended with the screen
    }

    @Test
    public void refusedReloginLeavesTheCatalogue() throws Exception {
        ApplicationClass.logInResult.setSyncEnabled(true);
        withMedia(app);
        ApplicationClass.logInResult.setKey(""); // no key kept: the screen logs in again
        build();
        MediaResult before = app.getMediaResult();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(500);
        idle();
        // A refused relogin keeps the old catalogue object, its eight channels and the selection
        // on Globe 24.
        assertSame(before, app.getMediaResult());
        assertEquals(8, b.channelsGrid.getAdapter().getCount());
        assertEquals("Globe 24", selected().getChannel_name());
    }

    @Test
    public void backClimbsEachLevelUpToTheExitPanel() {
        start();
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN); // News opens its sub-bouquets
        // Opening News fills the bouquets list with four entries, down from three.
        assertEquals(4, b.bouquetsList.getAdapter().getCount());
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BACK); // into the grid and back
        assertTrue(b.bouquetsList.hasFocus());
        // BACK from the grid only moves focus up, and the list still shows News's entries.
        assertEquals(4, b.bouquetsList.getAdapter().getCount());
        key(KeyEvent.KEYCODE_BACK);
        // The next BACK returns the list to the three top-level bouquets, and the one after shows
        // the exit panel.
        assertEquals(3, b.bouquetsList.getAdapter().getCount());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, b.controlsPanel.getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        // BACK while the panel is showing hides it again.
        assertEquals(View.GONE, b.controlsPanel.getVisibility());
        focus(b.categoriesList);
        key(KeyEvent.KEYCODE_BACK);
        // From the categories list, one BACK goes straight to the exit panel.
        assertEquals(View.VISIBLE, b.controlsPanel.getVisibility());
    }
}
