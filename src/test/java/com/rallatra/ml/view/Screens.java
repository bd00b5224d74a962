package com.rallatra.ml.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.DeviceUtils;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.pojo.LogInResult;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import server.StandInServer;

/** What the screen tests share: a start behind the licence check against the backend stand-in, the main looper, remote keys. */
final class Screens {
    private Screens() {}

    /** The backend stand-in running, and as a login would: its key and EPG credentials; decryptStream's cached key is dropped first. */
    static ApplicationClass behindLogIn() throws IOException {
        StandInServer.start(18080);
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        SecurityUtil.clearKey(app);
        LogInResult logIn = new LogInResult();
        // ApplicationClass.logInResult is static and shared by all tests in the process, so a
        // fresh login result is set each time.
        logIn.setKey(StandInServer.key());
        logIn.setU("user"); // the EPG credentials
        logIn.setP("pass");
        ApplicationClass.logInResult = logIn;
        return app;
    }

    /** The media loaded and organised into bouquets, as after a login. */
    static ApplicationClass withMedia(ApplicationClass app) {
        // blockingFirst holds the test thread until the media arrive, and throws if the request
        // fails.
        app.organizeBouquets(app.getMyServerService().getMedia(DeviceUtils.getDeviceId(app)).blockingFirst());
        return app;
    }

    /** Stops the backend stand-in (start hands back the one running). */
    static void stopStandIn() throws IOException { StandInServer.start(18080).stop(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Idles the main looper while the network and player answer, until the condition holds or ~5 s pass. */
    static void await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 50 ms, about 5 s. idle() runs only posts already due and does not
        // advance the clock, unlike waitFor. The final assert re-checks the condition, so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !done.call(); i++, Thread.sleep(50)) idle();
        assertTrue(done.call());
    }

    /** Remote keys, each pressed and released through the dispatcher (an activity's or a view's dispatchKeyEvent). */
    static void keys(Predicate<KeyEvent> dispatch, int... codes) {
        for (int code : codes) {
            // Both down and up are sent, so handlers that act on either one see the key. The
            // dispatcher's return value is ignored.
            dispatch.test(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            dispatch.test(new KeyEvent(KeyEvent.ACTION_UP, code));
            idle();
        }
    }

    /**
     * Idles after the focus request so focus listeners have run before the test goes on.
     */
    static void focus(View view) { view.requestFocus(); idle(); }
}
