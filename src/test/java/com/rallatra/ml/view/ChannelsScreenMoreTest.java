package com.rallatra.ml.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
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
import android.widget.TextView;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.DeviceUtils;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.EpisodesLayoutBinding;
import com.rallatra.ml.databinding.MenuLayoutBinding;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.Legend;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.MediaResult;
import com.rallatra.ml.viewmodel.ChannelsViewModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Items 10-18 of the main screen (ml build), started as FirstViewModel.loadMedia starts it, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChannelsScreenMoreTest {
    private static StandInServer server;
    private ApplicationClass app;
    private ActivityController<ChannelsDetailedListActivity> controller;
    private ChannelsDetailedListActivity activity;
    private ActivityChannelsDetailedListBinding b;

    @BeforeClass
    public static void startServer() throws Exception { server = StandInServer.start(18080); }

    @AfterClass
    public static void stopServer() throws Exception { server.stop(); }

    @Before
    public void logIn() {
        app = (ApplicationClass) RuntimeEnvironment.getApplication();
        SecurityUtil.clearKey(app);
        LogInResult logIn = new LogInResult();
        logIn.setKey(StandInServer.key());
        logIn.setU("user");
        logIn.setP("pass");
        ApplicationClass.logInResult = logIn;
        for (MainCategory c : MainCategory.values()) c.setSelectedItem(-1); // a fresh process
        StandInServer.logs().clear();
    }

    private void start() {
        app.organizeBouquets(app.getMyServerService().getMedia(DeviceUtils.getDeviceId(app)).blockingFirst());
        controller = Robolectric.buildActivity(ChannelsDetailedListActivity.class).setup();
        activity = controller.get();
        b = ReflectionHelpers.getField(activity, "binding");
        idle();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Idles the main looper while the network and player answer, until the condition holds or ~5 s pass. */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++, Thread.sleep(50)) idle();
        assertTrue(done.call());
    }

    /** Remote keys, each pressed and released on the focused view. */
    private void key(int... codes) {
        for (int code : codes) {
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            idle();
        }
    }

    private static void focus(View view) { view.requestFocus(); idle(); }

    private void row(int position) { b.categoriesList.performItemClick(null, position, position); idle(); }

    private LiveStream selected() { return (LiveStream) b.channelsGrid.getSelectedItem(); }

    /** The statuses submitLog received for the channel, in order. */
    private static List<String> logs(int channelId) {
        List<String> out = new ArrayList<>();
        synchronized (StandInServer.logs()) {
            for (Map<String, String> q : StandInServer.logs())
                if (q.get("channelId").equals(String.valueOf(channelId))) out.add(q.get("status"));
        }
        return out;
    }

    private MenuLayoutBinding menu() { return ReflectionHelpers.getField(activity, "menuBinding"); }

    private List<Object> menuItems() {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < menu().menuList.getAdapter().getCount(); i++) items.add(menu().menuList.getAdapter().getItem(i));
        return items;
    }

    private void choose(int title) {
        int i = menuItems().indexOf(activity.getString(title));
        menu().menuList.performItemClick(null, i, i);
        idle();
    }

    private ChannelsViewModel vm() { return ReflectionHelpers.getField(activity, "viewModel"); }

    @Test
    public void listMenuItemsDoTheirJobs() throws Exception {
        start();
        key(KeyEvent.KEYCODE_DPAD_DOWN); // into the grid, on Globe 24
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(Arrays.asList(activity.getString(R.string.tracks), activity.getString(R.string.epg)), menuItems());
        choose(R.string.tracks);
        assertNull(menu());
        assertTrue(ChannelsProvider.isFavorite(activity, 101, false));
        key(KeyEvent.KEYCODE_MENU);
        choose(R.string.epg);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FullEpgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(menu());
        key(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN); // Globe 24 played, then left for Planet Wire
        key(KeyEvent.KEYCODE_MENU);
        assertTrue(menuItems().contains(activity.getString(R.string.recall)));
        choose(R.string.recall);
        assertNull(menu());
        assertEquals("Globe 24", selected().getChannel_name());
        key(KeyEvent.KEYCODE_MENU);
        key(KeyEvent.KEYCODE_BACK);
        assertNull(menu());
        assertTrue(b.channelsGrid.hasFocus());
    }

    @Test
    public void fullscreenMenuListsTracksAndOpensPicker() throws Exception {
        start();
        key(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        await(() -> vm().hasAudioTracks() && vm().hasSubtitleTracks());
        key(KeyEvent.KEYCODE_DPAD_CENTER); // the playing channel again: full screen
        assertTrue(activity.isSplitView());
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(Arrays.asList(activity.getString(R.string.tracks), activity.getString(R.string.audio),
                activity.getString(R.string.subtitle)), menuItems());
        key(KeyEvent.KEYCODE_MENU);
        assertNull(menu());
        key(KeyEvent.KEYCODE_MENU);
        choose(R.string.audio);
        assertEquals(View.VISIBLE, b.detailGridView.getVisibility());
        assertEquals(3, b.detailGridView.getAdapter().getCount());
    }
}
