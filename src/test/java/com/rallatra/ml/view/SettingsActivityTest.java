/*
 * Robolectric tests drive SettingsActivity through its binding's views. They check what each
 * action leaves behind: saved preferences, the applied locale, the result handed back to the
 * caller, started intents, dialogs and a killed process. Most tests build the screen straight from
 * an Intent. The language test instead opens it from the main screen, so that the result can be
 * fed back and the main screen's restart observed. Shared helpers come from FirstActivityTest and
 * Screens.
 */
package com.rallatra.ml.view;

import static org.junit.Assert.*;
import static com.rallatra.ml.view.FirstActivityTest.app;
import static com.rallatra.ml.view.FirstActivityTest.binding;
import static com.rallatra.ml.view.FirstActivityTest.shows;
import static com.rallatra.ml.view.FirstActivityTest.waitFor;
import static com.rallatra.ml.view.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import com.rallatra.ml.R;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.ActivitySettingsBinding;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;
import java.time.Duration;
import java.util.Locale;
import server.StandInServer;

/** The settings screen, opened from the main screen (behind the licence check) or by the first run. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsActivityTest {

    @Before
    public void startServer() throws Exception { StandInServer.start(18080); }

    /**
     * Puts the JVM default locale back to English after every test, so that a language switch made
     * in one test cannot leave the next one asserting English strings under another locale.
     */
    @After
    public void defaultLocale() { Locale.setDefault(Locale.ENGLISH); }

    /** The main screen with the media loaded, as after a login (the tests begin behind the licence check). */
    static ChannelsDetailedListActivity mainScreen() throws Exception {
        // The state is prepared before the activity is built, because setup() runs create, start
        // and resume in one call.
        withMedia(behindLogIn());
        ChannelsDetailedListActivity main = Robolectric.buildActivity(ChannelsDetailedListActivity.class).setup().get();
        idle(); // the channel grid fills and selects its first channel
        return main;
    }

    /**
     * setup() carries the activity through its whole start-up at once, so any extra read there,
     * such as mustChange, must already be on the intent passed in.
     */
    private static SettingsActivity settings(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void languageChangeIsSavedAppliedAndRestartsTheMainScreen() throws Exception {
        ChannelsDetailedListActivity main = mainScreen();
        ((ActivityChannelsDetailedListBinding) ReflectionHelpers.getField(main, "binding")).catchupIcon.performClick(); // settings icon
        // Settings is started for a result with request code 2, the same code the vertical list
        // screen's settings row is expected to use.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        // The recorded intent is reused to build Settings, so it sees exactly the extras the main
        // screen sent.
        SettingsActivity settings = settings(started.intent);
        ActivitySettingsBinding screen = binding(settings);
        screen.languageButton.performClick(); // Language
        idle();
        assertEquals("Select language", screen.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, screen.languagePanel.getVisibility());
        screen.spanishRadioButton.performClick(); // Spanish
        screen.saveLanguageButton.performClick();
        // After the click, and without idling, the code is already saved under the "language" key,
        // this activity's configuration locale is Spanish and the activity is finishing.
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(app()).getString("language", ""));
        assertEquals("es", settings.getResources().getConfiguration().locale.getLanguage());
        assertTrue(settings.isFinishing());
        // the main screen restarts itself (in the new language) rather than reopening Settings
        shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(main.isFinishing());
        assertEquals(ChannelsDetailedListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeRedeemRefusedShowsItsMessageAndBackCancelsEntry() throws Exception {
        SettingsActivity settings = settings(new Intent(app(), SettingsActivity.class));
        final ActivitySettingsBinding screen = binding(settings);
        screen.addCodeButton.performClick(); // Add code
        // Advances the main looper clock by 200 ms so that delayed work runs; by then the code
        // entry has to be visible and focused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.editText.isShown() && screen.editText.isFocused());
        screen.submitCodeButton.performClick(); // Submit with no code: nothing is sent and the entry stays
        idle();
        assertTrue(screen.editText.isShown());
        // The refusal is not there after a single idle(), so the test polls the error text with
        // waitFor.
        screen.editText.setText("123456");
        screen.submitCodeButton.performClick(); // Submit
        waitFor(() -> "Invalid activation code".equals(String.valueOf(screen.textInputLayout.getError())));
        assertTrue(shows(screen.getRoot(), "Invalid activation code"));
        // During code entry, back only leaves the entry. It clears the error, hides the field,
        // shows the language panel again and keeps the activity open.
        settings.onBackPressed();
        idle();
        assertNull(screen.textInputLayout.getError());
        assertFalse(screen.editText.isShown());
        assertEquals(View.VISIBLE, screen.languagePanel.getVisibility());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void actionButtonsToggleBootOpenSystemAndParentSettingsAndClose() {
        SettingsActivity settings = settings(new Intent(app(), SettingsActivity.class));
        ActivitySettingsBinding screen = binding(settings);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // Robolectric starts each test with empty preferences, so the button reads OFF by default.
        assertEquals("Start on boot: OFF", screen.startOnBootButton.getText().toString());
        screen.startOnBootButton.performClick();
        idle();
        assertEquals("Start on boot: ON", screen.startOnBootButton.getText().toString());
        assertTrue(prefs.getBoolean("startOnBoot", false));
        // With startOnBoot true, the boot broadcast starts FirstActivity. NEW_TASK is needed
        // because the start does not come from an activity.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); // the boot starts the app
        idle();
        // getNextStartedActivity pops the recorded intent, so the null check after the second
        // broadcast sees only what that broadcast started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // No idle() is needed here: the preference is already false right after the click.
        screen.startOnBootButton.performClick();
        assertFalse(prefs.getBoolean("startOnBoot", true));
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.systemSettingsButton.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        screen.parentalPasswordButton.performClick();
        assertEquals(ParentSetupActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        screen.imageView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing() && shadowOf(settings).getResultIntent().getBooleanExtra("closeSettings", false));
    }

    @Test
    public void backInForcedModeAsksToLeaveTheApp() {
        // mustChange marks the forced mode. In that mode back does not simply finish; it asks
        // whether to leave the app.
        SettingsActivity settings = settings(new Intent(app(), SettingsActivity.class).putExtra("mustChange", true));
        settings.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && shows(dialog.getWindow().getDecorView(), app().getString(R.string.sure_exit_app)));
        // Confirming finishes the activity and kills the process. ShadowProcess only records the
        // kill, so the test JVM keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void eachLanguageLabelSavesItsCode() {
        // commit() writes synchronously, so the French code is in place before the first screen
        // reads it during setup.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("language", "fr").commit();
        ActivitySettingsBinding french = binding(settings(new Intent(app(), SettingsActivity.class)));
        assertTrue(french.frenchRadioButton.isChecked()); // the saved French
        SettingsActivity settings = settings(new Intent(app(), SettingsActivity.class).putExtra("mustChange", true));
        ActivitySettingsBinding screen = binding(settings);
        // buttons and codes are parallel arrays: index i pairs a radio button with the code it
        // must save. For example, index 3 pairs frenchRadioButton with "fr", so reordering one
        // array without the other breaks the test.
        RadioButton[] buttons = {screen.arabicRadioButton, screen.chineseRadioButton, screen.englishRadioButton, screen.frenchRadioButton,
                screen.dutchRadioButton, screen.portugueseRadioButton, screen.spanishRadioButton, screen.vietnameseRadioButton};
        String[] codes = {"ar", "zh", "en", "fr", "nl", "pt", "es", "vi"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            screen.saveLanguageButton.performClick();
            // The failure message is the button's label, so a mismatch names the language that
            // saved the wrong code.
            assertEquals(buttons[i].getText().toString(), codes[i],
                    PreferenceManager.getDefaultSharedPreferences(app()).getString("language", ""));
        }
    }
}
