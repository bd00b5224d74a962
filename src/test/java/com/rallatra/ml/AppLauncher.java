/*
 * Runs one manual session in a loop. Each pass advances the main looper by 100 ms and follows the
 * next activity started for a result. When a started child finishes, the loop hands its result
 * back to the caller. It stops once the collected screen text has stayed the same for 3 s, or
 * after 20 s at most. The final screen's text and focused view are printed, and its decor view is
 * drawn into a PNG. texts() supplies the snapshot that the loop compares on each pass.
 */
package com.rallatra.ml;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallatra.ml.view.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as its host would, not a test (the default test run leaves it out): the
 * backend stand-in, then the launcher activity under Robolectric, each activity it starts, the
 * main looper until the screen settles; prints what the screen shows and draws it to
 * target/screen.png. Saved preferences may be given as -Dlaunch.language=en.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Listens on port 18080 and is stopped only after the screenshot is written.
        StandInServer server = StandInServer.start(18080);
        // the storage permission as granted at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The empty default means no preference is written, so whatever language is already saved
        // stays in force.
        String language = System.getProperty("launch.language", "");
        if (!language.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("language", language).apply();
        }
        // setup() drives the activity through create, start, resume and visible before it is read.
        Activity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Only one waiting activity is remembered. A start from a screen that keeps running
        // replaces it, and a finished child's result goes back only to this one.
        Activity caller = null;
        String last = "";
        long settledSince = System.currentTimeMillis();
        // A wall-clock cap of 20 s bounds the whole loop even if the screen never settles.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Advances the looper's clock by 100 ms and runs the tasks that fall due, so delayed
            // posts fire in simulated time. The sleep at the end of each pass gives background
            // threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Consumes the next recorded start, so each started activity is built once.
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            if (started != null) {
                // A screen that finished while starting the next one is not kept as the caller, so
                // no result is sent back to it.
                if (!screen.isFinishing()) caller = screen;
                // The class is taken from the intent's component name. Passing the intent makes
                // the new activity's getIntent() return it.
                screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
            } else if (screen.isFinishing() && caller != null) {
                // Delivers the child's result code and data to the caller's onActivityResult, as
                // the system would on finish. The caller then becomes the screen again.
                shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                screen = caller;
                caller = null;
            }
            // A showing dialog's text is appended after a [dialog] marker, so a dialog opening or
            // closing counts as a change.
            String shown = texts(screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) shown += "[dialog]\n" + texts(dialog.getWindow().getDecorView());
            // Any change restarts the quiet timer. For example, if the text last changes at 1.2 s,
            // the loop exits at about 4.3 s.
            if (!shown.equals(last)) {
                last = shown;
                settledSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - settledSince > 3000) {
                break;
            }
            Thread.sleep(100);
        }
        // The id is named only when it is positive, which skips NO_ID (-1), the value for a view
        // with no id.
        View focus = screen.getWindow().getDecorView().findFocus();
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : "") + "\n" + last
                + (focus != null ? "(focus: " + focus.getClass().getSimpleName() + (focus.getId() > 0 ? " " + screen.getResources().getResourceEntryName(focus.getId()) : "") + ")\n" : ""));
        View root = screen.getWindow().getDecorView();
        // Clamped to at least 1 px because createBitmap throws on a zero width or height, as an
        // unmeasured decor view would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // The target directory must already exist, or FileOutputStream throws. try-with-resources
        // closes the stream even if compression fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn to " + png.getPath());
        server.stop();
    }

    /**
     * Walks the tree depth first, parent before children, in child order, so lines follow the
     * hierarchy rather than the screen position. Buttons and EditTexts count because they are
     * TextViews.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown also checks every ancestor, so views under a hidden parent add nothing even
        // though the walk still visits them.
        if (view.isShown() && view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText is reported by its hint, as it is drawn. A null or empty result is
            // dropped by the check below.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append(view.isFocused() ? "   <- focused" : "").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
