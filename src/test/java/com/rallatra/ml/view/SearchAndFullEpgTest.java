/*
 * Exercises search and the full programme guide, both reached from ChannelsDetailedListActivity,
 * whose instance and private binding the @Before step obtains. Search is checked through the
 * activity it starts (prefix matching, case ignored, result returned in a bundle) and through
 * SearchViewModel directly against every live stream in the loaded media plus three VOD titles.
 * The full guide is opened by a remote key on the channel grid and walked with D-pad keys between
 * its day list and programme list. A separate test feeds it an empty guide fetched from the EPG
 * service.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.*;
import static com.rallatra.ml.view.FirstActivityTest.app;
import static com.rallatra.ml.view.FirstActivityTest.binding;
import static com.rallatra.ml.view.FirstActivityTest.waitFor;
import static com.rallatra.ml.view.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.adapter.EpgListAdapter;
import com.rallatra.ml.adapter.SearchAdapter;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.ActivityFullEpgBinding;
import com.rallatra.ml.databinding.ActivitySearchBinding;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.pojo.EpgTimeAndTitle;
import com.rallatra.ml.model.pojo.Media.BouquetLiveStreamResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.viewmodel.SearchViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/** Search and the full EPG, opened from the main screen behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchAndFullEpgTest {
    /**
     * The main screen and its binding, read by reflection from the private field named binding.
     */
    private ChannelsDetailedListActivity main;
    private ActivityChannelsDetailedListBinding mainScreen;

    @Before
    public void start() throws Exception {
        main = SettingsActivityTest.mainScreen();
        mainScreen = ReflectionHelpers.getField(main, "binding");
    }

    private static void key(View view, int code) { // a remote key on the focused view
        // Only ACTION_DOWN is sent, which is enough for these views; idling then runs whatever the
        // key posted.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        idle();
    }

    /**
     * Channel names in adapter order, so the assertions also check the order of results.
     */
    private static List<String> names(SearchAdapter results) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getCount(); i++) names.add(results.getStreamAt(i).getChannel_name());
        return names;
    }

    @Test
    public void prefixListsLiveAndVodAndPickReturnsTheStream() {
        int search = MainCategory.SEARCH.getValue();
        // The search entry sits at the position given by MainCategory.SEARCH's value in the
        // categories list; clicking it starts SearchActivity for a result with request code 3.
        mainScreen.categoriesList.performItemClick(null, search, search);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        ActivitySearchBinding screen = binding(activity);
        // The search field has the focus from the start.
        assertTrue(screen.editText.isFocused());
        screen.editText.setText("p");
        // Each text change filters again at once; a lowercase p matches both a film and a live
        // channel.
        assertEquals(Arrays.asList("Paper Bridges", "Planet Wire"), names((SearchAdapter) screen.gridView.getAdapter())); // film, live
        // Mixed case still matches, so matching ignores case; xyz matches nothing and leaves an
        // empty adapter.
        screen.editText.setText("pLaN");
        assertEquals(Arrays.asList("Planet Wire"), names((SearchAdapter) screen.gridView.getAdapter()));
        screen.editText.setText("xyz");
        assertEquals(0, screen.gridView.getAdapter().getCount());
        screen.editText.setText("P");
        // Picking the first result finishes with RESULT_OK and the stream serialised under channel
        // inside the channelBundle extra.
        screen.gridView.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing() && shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        Bundle bundle = shadowOf(activity).getResultIntent().getBundleExtra("channelBundle");
        assertEquals("Paper Bridges", ((LiveStream) bundle.getSerializable("channel")).getChannel_name());
    }

    @Test
    public void searchCoversEveryLiveAndVodStreamByNameInAnyCase() {
        // Built directly on the application, whose media the main screen has already loaded.
        SearchViewModel search = new SearchViewModel(app());
        TreeMap<String, LiveStream> all = search.getAllLiveStreams();
        Set<String> names = new HashSet<>();
        for (BouquetLiveStreamResult live : ApplicationClass.from(app()).getMediaResult().getBouquetLiveStreamsResults())
            for (LiveStream stream : live.getLiveStreams()) names.add(stream.getChannel_name());
        // The three VOD titles join the live names; the set drops duplicates, and its count must
        // equal the map's size.
        names.addAll(Arrays.asList("The Quiet Harbour", "Paper Bridges", "Wrong Station"));
        assertEquals(names.size(), all.size());
        // Upper-casing the full name tests that case is ignored; firstKey being the name itself
        // requires it to sort first among the keys it prefixes.
        for (String name : names) assertEquals(name, search.filterByPrefix(all, name.toUpperCase()).firstKey());
    }

    @Test
    public void fullEpgShowsDaysProgrammesNowPlayingAndDescription() throws Exception {
        mainScreen.channelsGrid.requestFocus(); // then its EPG key
        // KEYCODE_E asks for the selected channel's full guide; the guide loads from the network,
        // so the started activity appears only after the wait.
        key(mainScreen.channelsGrid, KeyEvent.KEYCODE_E);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The selected item is the channel whose guide was requested, used below to check the
        // title and the descriptions.
        String channel = ((LiveStream) mainScreen.channelsGrid.getSelectedItem()).getChannel_name();
        FullEpgActivity epg = Robolectric.buildActivity(FullEpgActivity.class, intent).setup().get();
        idle();
        ActivityFullEpgBinding screen = binding(epg);
        assertEquals(channel, screen.channelName.getText().toString());
        assertEquals(4, screen.dateList.getAdapter().getCount()); // yesterday to the day after tomorrow
        assertTrue(screen.dateList.isFocused());
        key(screen.dateList, KeyEvent.KEYCODE_DPAD_RIGHT); // today
        assertEquals(1, screen.dateList.getSelectedItemPosition());
        ListAdapter programmes = screen.epgList.getAdapter();
        // The day list labels days by their upper-cased English abbreviation, for example MON for
        // Monday; today's label is built the same way to compare.
        String today = new SimpleDateFormat("EEE", Locale.ENGLISH).format(Calendar.getInstance().getTime()).toUpperCase();
        assertEquals(today, ((TextView) screen.dateList.getSelectedView().findViewById(R.id.day_text)).getText().toString());
        int nowPlaying = 0;
        for (int i = 0; i < programmes.getCount(); i++) {
            View row = programmes.getView(i, null, screen.epgList);
            // Each row's time is a 12-hour range such as 09:00 PM-10:30 PM.
            assertTrue(((TextView) row.findViewById(R.id.time_text)).getText().toString().matches("\\d\\d:\\d\\d [AP]M-\\d\\d:\\d\\d [AP]M"));
            if (row.findViewById(R.id.live_indicator).getVisibility() == View.VISIBLE) nowPlaying++;
        }
        // Exactly one of today's programmes is marked as playing now.
        assertEquals(1, nowPlaying);
        // Down moves focus into the programme list, and the first entry's description fills the
        // title view.
        key(screen.dateList, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(screen.epgList.isFocused());
        EpgTimeAndTitle first = ((EpgListAdapter) programmes).getEpgList().get(0);
        assertEquals(first.getDescription(), screen.programTitleView.getText().toString());
        // Each description starts with the title, then on and the channel name.
        assertTrue(first.getDescription().startsWith(first.getTitle() + " on " + channel + ", "));
        key(screen.epgList, KeyEvent.KEYCODE_DPAD_UP); // at the top: back to the days
        assertTrue(screen.dateList.isFocused());
        // Leaving the list clears the description.
        assertEquals("", screen.programTitleView.getText().toString());
    }

    @Test
    public void emptyEpgSaysSoAndCloses() {
        // The intent is built by hand rather than from the main screen, so the guide content can
        // be chosen.
        Bundle extras = new Bundle();
        extras.putString("channelName", "Nowhere");
        // Fetched for stream 999 from the EPG service; the test expects this collection to hold
        // nothing the activity can list.
        extras.putSerializable("fullEpgCollection", ApplicationClass.from(app()).getEpgService()
                .getFullEpg("user", "pass", "get_simple_data_table", 999).blockingFirst());
        FullEpgActivity epg = Robolectric.buildActivity(FullEpgActivity.class, new Intent(app(), FullEpgActivity.class).putExtras(extras)).setup().get();
        // With nothing to list, the activity shows a toast and finishes during setup.
        assertEquals("No EPG Available", ShadowToast.getTextOfLatestToast());
        assertTrue(epg.isFinishing());
    }
}
