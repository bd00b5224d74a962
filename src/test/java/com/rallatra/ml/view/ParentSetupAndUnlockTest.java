/*
 * Checks the parental password under Robolectric on a landscape 1280x720 dp screen: choosing and
 * changing it in ParentSetupActivity, skipping it, the app ending when FirstActivity gets no
 * password back from that screen, and a locked channel asking for it through UnlockParentDialog.
 * State is read from and written to the app's default shared preferences under the keys password
 * and parentLockActivated. Screens are driven through their data bindings, and private binding and
 * view-model fields are reached by reflection.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.*;
import static com.rallatra.ml.view.FirstActivityTest.app;
import static com.rallatra.ml.view.FirstActivityTest.binding;
import static com.rallatra.ml.view.FirstActivityTest.waitFor;
import static com.rallatra.ml.view.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import com.rallatra.ml.R;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.ActivityFirstBinding;
import com.rallatra.ml.databinding.ActivityParentSetupBinding;
import com.rallatra.ml.databinding.DialogUnlockParentBinding;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;

/** The parental password: set up (ParentSetupActivity), required after login (FirstActivity), asked for by a locked stream (UnlockParentDialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ParentSetupAndUnlockTest {
    /**
     * The default shared preferences, where the setup screen saves the password and the lock flag.
     */
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        // Some tests here reach FirstActivity and the main screen, which talk to this server.
        StandInServer.start(18080);
        prefs = PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * Fills the setup form: nameInput takes the old password, emailInput the new one and
     * passwordInput its confirmation. A null old leaves that field untouched, as needed when no
     * password is saved and the field is hidden. Returns the screen so a call can chain to
     * submitButton.
     */
    private static ActivityParentSetupBinding type(ActivityParentSetupBinding screen, String old, String password, String confirm) {
        if (old != null) screen.nameInput.setText(old);
        screen.emailInput.setText(password);
        screen.passwordInput.setText(confirm);
        return screen;
    }

    @Test
    public void validPasswordIsSavedAndSkipTurnsTheLockOff() {
        ParentSetupActivity setup = Robolectric.buildActivity(ParentSetupActivity.class).setup().get();
        ActivityParentSetupBinding screen = binding(setup);
        // Matching new and confirmation fields with no saved password: submit saves the password
        // and finishes with a toast.
        type(screen, null, "2468", "2468").submitButton.performClick();
        assertEquals("2468", prefs.getString("password", ""));
        assertTrue(setup.isFinishing() && "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        ParentSetupActivity skip = Robolectric.buildActivity(ParentSetupActivity.class).setup().get();
        ((ActivityParentSetupBinding) binding(skip)).skipButton.performClick();
        // Skip stores parentLockActivated as false; reading it with a default of true makes the
        // assertion fail if nothing was written.
        assertFalse(prefs.getBoolean("parentLockActivated", true));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void submitStaysOffUntilThePasswordRulesHold() {
        ActivityParentSetupBinding screen = binding(Robolectric.buildActivity(ParentSetupActivity.class).setup().get());
        assertEquals(View.GONE, screen.nameLayout.getVisibility()); // no saved password: no old one asked
        // Submit starts disabled and is checked again as each field changes.
        assertFalse(screen.submitButton.isEnabled());
        assertFalse(type(screen, null, "123", "123").submitButton.isEnabled()); // under 4 characters
        assertFalse(type(screen, null, "1234", "1235").submitButton.isEnabled()); // confirmation differs
        assertTrue(type(screen, null, "1234", "1234").submitButton.isEnabled());
        // A saved password makes the next setup screen ask for the old one.
        prefs.edit().putString("password", "1234").commit();
        ParentSetupActivity change = Robolectric.buildActivity(ParentSetupActivity.class).setup().get();
        screen = binding(change);
        assertEquals(View.VISIBLE, screen.nameLayout.getVisibility());
        assertFalse(type(screen, null, "5678", "5678").submitButton.isEnabled()); // old password missing
        // The old password is only compared on submit, so the button is enabled and the click is
        // refused with an error on the old-password layout.
        type(screen, "9999", "5678", "5678").submitButton.performClick(); // old password wrong: refused on submit
        assertEquals(change.getString(R.string.old_password_error), String.valueOf(screen.nameLayout.getError()));
        assertEquals("1234", prefs.getString("password", ""));
        // After a refusal, submit stays disabled until the fields change.
        assertFalse(screen.submitButton.isEnabled());
        // Retyping with the right old password enables it again, and submitting replaces the saved
        // password.
        assertTrue(type(screen, "1234", "5678", "5678").submitButton.isEnabled());
        screen.submitButton.performClick();
        assertEquals("5678", prefs.getString("password", ""));
        assertTrue(change.isFinishing());
    }

    @Test
    public void leavingParentSetupWithoutPasswordWhileLockedEndsTheApp() throws Exception {
        // A saved language and the granted permission let FirstActivity skip Settings and the
        // permission request.
        prefs.edit().putString("language", "en").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        final ActivityFirstBinding firstScreen = binding(first);
        waitFor(() -> firstScreen.activateButton.getVisibility() == View.VISIBLE); // behind the refused login
        // the setup FirstViewModel opens after a login that passes (request code 2), left by its back arrow
        ParentSetupActivity setup = Robolectric.buildActivity(ParentSetupActivity.class).setup().get();
        ((ActivityParentSetupBinding) binding(setup)).logoImage.performClick();
        // logoImage acts as the back arrow; the result code it sets is delivered by hand with
        // request code 2 and no data to the waiting first activity.
        first.onActivityResult(2, shadowOf(setup).getResultCode(), null);
        assertTrue(first.isFinishing());
        // The app then kills its own process, which ShadowProcess records instead of ending the
        // test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lockedStreamPlaysOnlyWithTheSavedPassword() throws Exception {
        // The saved password the unlock dialog is expected to check against.
        prefs.edit().putString("password", "2468").commit();
        // The main screen comes from SettingsActivityTest; its binding field is private, hence
        // reflection.
        ChannelsDetailedListActivity main = SettingsActivityTest.mainScreen();
        ActivityChannelsDetailedListBinding screen = ReflectionHelpers.getField(main, "binding");
        ListAdapter channels = screen.channelsGrid.getAdapter();
        int locked = 0;
        while (!((LiveStream) channels.getItem(locked)).getParent_locked()) locked++;
        LiveStream stream = (LiveStream) channels.getItem(locked);
        // Clicking a locked stream opens the unlock dialog instead of playing it.
        screen.channelsGrid.performItemClick(null, locked, locked);
        idle();
        UnlockParentDialog dialog = (UnlockParentDialog) ShadowDialog.getLatestDialog();
        DialogUnlockParentBinding unlock = ReflectionHelpers.getField(dialog, "binding");
        // A wrong password keeps the dialog open.
        unlock.passwordInput.setText("1357");
        assertTrue(dialog.isShowing());
        // No button is pressed: setting the right text is enough to close the dialog and make that
        // stream the view model's playing stream.
        unlock.passwordInput.setText("2468");
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(stream, ReflectionHelpers.getField(ReflectionHelpers.getField(main, "viewModel"), "playingStream"));
    }
}
