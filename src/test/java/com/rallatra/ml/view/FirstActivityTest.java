/*
 * Drives FirstActivity under Robolectric through its start-up paths against StandInServer on port
 * 18080: the first-run language choice, the storage permission, the update check with optional and
 * forced updates, a network failure with retry, and activation-code entry. The tests build fresh
 * activities, idle the main looper so posted work and network callbacks run, and read the screen
 * through its data binding. startReady and waitFor carry most tests: the first seeds preferences
 * and the permission so creation goes straight to the update check, and the second polls until the
 * expected view state appears. The @After step restores the default locale and the server's
 * version and forced flags, which some tests change.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.rallatra.ml.R;
import com.rallatra.ml.databinding.ActivityFirstBinding;
import com.rallatra.ml.databinding.ActivitySettingsBinding;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;
import server.StandInServer;

/** Start, update, login and activation (FirstActivity + FirstViewModel) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Runs before every test so each one finds the server listening; a test that stops it starts
     * it again itself.
     */
    @Before
    public void startServer() throws Exception { StandInServer.start(18080); }

    /**
     * Passing null to setVersion and setForced clears what a test set, so the next test sees the
     * server's default answers; the locale is reset because the language tests may leave another
     * in place.
     */
    @After
    public void reset() { Locale.setDefault(Locale.ENGLISH); StandInServer.setVersion(null); StandInServer.setForced(null); }

    /** Idles the main looper (advancing its clock) until the condition holds, for up to ~5 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked first, so one that already holds costs nothing. Each round
        // asserts the deadline, idles 50 ms of looper time and sleeps 50 ms of real time so
        // background network threads can post their results. With a 5000 ms deadline that gives
        // about 100 rounds at most.
        for (long end = System.currentTimeMillis() + 5000; !condition.call(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        // The layout set as content view is the single child of android.R.id.content. getBinding
        // returns the binding attached to that root, typed by the caller's assignment, and null if
        // the root was not inflated through data binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Whether a shown TextView under the view reads the text. */
    static boolean shows(View view, String text) {
        // isShown also requires every ancestor to be visible, so text inside a GONE panel does not
        // count; the match is exact, not a substring.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return true;
        // Depth-first over the children; for a view that is not a group the loop condition fails
        // at once, which ends the recursion at leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static Context app() { return RuntimeEnvironment.getApplication(); }

    /** A saved language and the storage permission, so the screen goes straight to the update check. */
    private static ActivityFirstBinding startReady() {
        // commit rather than apply writes synchronously, so the activity created next already sees
        // a saved language and does not send the user to Settings.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("language", "en").commit();
        // Granted up front, so the activity requests nothing and goes on to the update check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return binding(Robolectric.buildActivity(FirstActivity.class).setup().get());
    }

    @Test
    public void firstRunPicksLanguageInSettingsThenRestartsInIt() throws Exception {
        // With no saved language, creation starts SettingsActivity for a result instead of
        // checking for updates.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is what receiveResult below hands back to FirstActivity; with mustChange
        // set, Settings shows its language panel, which is checked next.
        assertEquals(1, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("mustChange", false));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        ActivitySettingsBinding screen = binding(settings);
        assertEquals(View.VISIBLE, screen.languagePanel.getVisibility());
        screen.frenchRadioButton.performClick(); // French
        screen.saveLanguageButton.performClick();
        // Saving writes the choice to the same default preferences and finishes Settings.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(app()).getString("language", ""));
        assertTrue(settings.isFinishing());
        // Feeds Settings' result code and intent back to the first activity as the system would;
        // in response it finishes and starts itself again.
        shadowOf(first).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(first.isFinishing());
        Intent restart = shadowOf(first).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class, restart).setup().get();
        // The rebuilt activity applies the saved language to its resources' configuration.
        assertEquals("fr", again.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void storagePermissionGrantedChecksForUpdateDeniedCloses() {
        // A saved language but no granted permission, so the activity requests
        // WRITE_EXTERNAL_STORAGE before any update check.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("language", "en").commit();
        FirstActivity granted = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(granted).getLastRequestedPermission().requestedPermissions[0]);
        // Calls the callback directly with request code 1, as the system would after a grant. The
        // pending binding updates are then flushed so the checking-update text is on screen before
        // shows looks for it.
        granted.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ((ActivityFirstBinding) binding(granted)).executePendingBindings();
        assertTrue(shows(binding(granted).getRoot(), granted.getString(R.string.checking_update)));
        FirstActivity denied = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // A refusal finishes the activity.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdatePanelDownloadsOrContinues() throws Exception {
        // setVersion makes the server report this version, which the test expects the app to treat
        // as newer; @After clears it.
        StandInServer.setVersion(67);
        final ActivityFirstBinding screen = startReady();
        // The update panel appears only after the asynchronous check returns, hence the wait.
        waitFor(() -> screen.updateMessageView.getVisibility() == View.VISIBLE);
        // the stand-in's update is not forced, which FirstViewModel keeps as forceUpdate = true
        assertEquals("Continue", screen.continueButton.getText().toString());
        assertEquals("A new version of the app is available. Update now, or continue with this one.", screen.updateMessageView.getText().toString());
        assertTrue(screen.textWhatsNew.getText().toString().startsWith("Whats new: \nFaster channel switching"));
        // Clicking defaultFocusView here enqueues the download with DownloadManager, whose shadow
        // records the request so it can be inspected.
        screen.defaultFocusView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager.Request request = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        // The APK comes from the server's own port and is saved under the app's external files
        // directory, and the screen switches to the downloading message.
        assertEquals("http://localhost:18080/apk/IpTvAppUpdate.apk", shadowOf(request).getUri().toString());
        assertEquals("file://" + app().getExternalFilesDir(null) + "/IpTvAppUpdate.apk", shadowOf(request).getDestination().toString());
        assertEquals(app().getString(R.string.downloading), screen.loadingTextView.getText().toString());
        // Continue on an optional update goes on to the login, which the stand-in refuses
        final ActivityFirstBinding other = startReady();
        waitFor(() -> other.continueButton.getVisibility() == View.VISIBLE);
        other.continueButton.performClick();
        // The activation entry shows once the login has been refused.
        waitFor(() -> other.activateButton.getVisibility() == View.VISIBLE);
        // a forced update: the continue button leaves the app
        StandInServer.setForced(true);
        // setForced(true) changes only the kind of update; the same version is still reported, so
        // a new activity sees a required update.
        final ActivityFirstBinding forced = startReady();
        waitFor(() -> forced.continueButton.getVisibility() == View.VISIBLE);
        assertEquals("Exit", forced.continueButton.getText().toString());
        assertEquals("A required update is available: update the app to go on using it.", forced.updateMessageView.getText().toString());
        forced.continueButton.performClick();
        // The binding's root context is the activity itself, so its finishing state shows that
        // Exit closed it.
        assertTrue(((Activity) forced.getRoot().getContext()).isFinishing());
    }

    @Test
    public void loginRefusedFocusesCodeEntryAfterNetworkErrorRetry() throws Exception {
        // Stops the server started in @Before, so the update check fails with a network error.
        StandInServer.start(18080).stop();
        final ActivityFirstBinding screen = startReady();
        waitFor(() -> screen.retryButton.getVisibility() == View.VISIBLE);
        // The generic error text together with a retry button is the failure state.
        assertTrue(shows(screen.getRoot(), app().getString(R.string.message_something_went_wrong)));
        // The server is started again before the click, so the retry reaches it and goes on
        // through the update check and the login.
        StandInServer.start(18080);
        screen.retryButton.performClick();
        // no newer version: the login follows, is refused, and the code entry takes the focus
        waitFor(() -> screen.editTextCode.isFocused());
        assertEquals(View.VISIBLE, screen.activateButton.getVisibility());
        // Retry is hidden once the flow has moved past the error.
        assertEquals(View.GONE, screen.retryButton.getVisibility());
    }

    @Test
    public void activationSendsTypedCodeByButtonOrDoneAndShowsRefusal() throws Exception {
        // Default server state: no newer version, and a refused login, which brings up the
        // activation entry.
        final ActivityFirstBinding screen = startReady();
        waitFor(() -> screen.activateButton.getVisibility() == View.VISIBLE);
        // An empty code field sends nothing; the 300 ms sleep and idle give any request that was
        // sent a chance to answer before visibility is checked.
        screen.activateButton.performClick(); // no code: nothing is sent and the entry stays
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.activateButton.getVisibility());
        screen.editTextCode.setText("123456");
        screen.activateButton.performClick();
        // A typed code is sent, and the server's refusal appears as the error of the text-input
        // layout.
        waitFor(() -> "Invalid activation code".equals(String.valueOf(screen.inputLayoutCode.getError())));
        screen.editTextCode.setText("1234567");
        // Editing the code clears the earlier error, so the next wait can only pass on a fresh
        // refusal.
        assertNull(screen.inputLayoutCode.getError());
        // The keyboard's Done action sends the code the same way the button does.
        screen.editTextCode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "Invalid activation code".equals(String.valueOf(screen.inputLayoutCode.getError())));
    }
}
