/*
 * Robolectric tests that launch CalvoTiaActivity and read back its effects. A Game listener,
 * registered when the test instance is built, picks up the Lua state of each runtime the activity
 * loads. The tests run Lua chunks against the globals the app sets there and check either the
 * returned values or what the Adjust code and the Leanplum stub logged. Every launch comes before
 * any game.run, because Game has no Lua state until a runtime loads.
 */
package com.calvotia.beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoronaApplicationTest {
    /**
     * The main text is empty, so the Lua state holds only what the app itself sets up when the
     * runtime loads.
     */
    private final Game game = new Game("");

    /**
     * setup() runs create, start and resume, so the stub engine loads a runtime and Game.onLoaded
     * binds its Lua state before this returns.
     */
    private static ActivityController<CalvoTiaActivity> launch(String launchActivity) {
        return Robolectric.buildActivity(CalvoTiaActivity.class, new Intent().putExtra("launchActivity", launchActivity)).setup();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), but only for the Adjust tag. Any other tag
     * is checked once and returns before the first sleep, since those logs are written on the test
     * thread during the call.
     */
    private static boolean logged(String tag, String message) throws InterruptedException {
        for (int i = 0; i < 100; i++, Thread.sleep(50)) { // Adjust logs from a worker thread
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(message)) return true;
            }
            if (!tag.equals("Adjust")) return false;
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        launch("push");
        // globalLaunchActivity mirrors the intent extra given to launch.
        assertEquals("push", game.run("return globalLaunchActivity"));
        assertTrue(logged("Leanplum", "onResume com.calvotia.beach.CalvoTiaActivity"));
        // A second activity loads a fresh runtime, so onLoaded rebinds game.L. A missing extra
        // reads back as nil, which Game.run returns as null.
        launch(null);
        assertNull(game.run("return globalLaunchActivity"));
    }

    @Test
    public void adjustInitAndLogEvent() throws Exception {
        launch(null);
        // sandbox = true gives the sandbox environment, and leaving it out gives production, as
        // the two logged names show.
        game.run("androidAdjustPlugin.init{appToken = 'abcdefghijkl', sandbox = true}");
        assertTrue(logged("Adjust", "SANDBOX"));
        game.run("androidAdjustPlugin.init{appToken = 'abcdefghijkl'}");
        assertTrue(logged("Adjust", "PRODUCTION"));
        // A malformed app token must not raise into Lua: the chunk still runs on and returns 'on'.
        assertEquals("on", game.run("androidAdjustPlugin.init{appToken = 'bad'} return 'on'"));
        assertTrue(logged("Adjust", "Malformed App Token 'bad'"));
        // The second event has no eventToken. The logged token 'nil' matches the text LumiUtils
        // returns for a missing field.
        game.run("androidAdjustPlugin.logEvent{eventToken = 'ev1234'} androidAdjustPlugin.logEvent{}");
        assertTrue(logged("Adjust", "Malformed Event Token 'nil'"));
        assertTrue(logged("Adjust", "(event'ev1234')"));
    }

    @Test
    public void getAdvertisingId() {
        // Seeds the secure setting that the AdvertisingIdClient stub reads, so the id coming back
        // through Adjust is known ahead of time.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "advertising_id", "ad-42");
        launch(null);
        assertEquals("ad-42", game.run("return androidAdjustPlugin.getAdvertisingId()"));
    }

    @Test
    public void leanplumTrackAndSetUserAttributes() throws Exception {
        launch(null);
        // Non-table arguments must neither raise nor reach Leanplum; the asserts below check that
        // nothing was logged.
        assertEquals("on", game.run("leanplumPluginAndroid.track('play') leanplumPluginAndroid.setUserAttributes(7) return 'on'"));
        assertFalse(logged("Leanplum", "track") || logged("Leanplum", "setUserAttributes"));
        // One track table gives two calls: all its fields as user attributes, and a track named by
        // action with the other fields as params. Numbers come back as doubles (3 becomes 3.0),
        // and the TreeMap in the stub sorts the keys.
        game.run("leanplumPluginAndroid.track{action = 'play', activity = 'beach', level = 3, duration = 42}");
        assertTrue(logged("Leanplum", "setUserAttributes {action=play, activity=beach, duration=42.0, level=3.0}"));
        assertTrue(logged("Leanplum", "track play {activity=beach, duration=42.0, level=3.0}"));
        // Booleans stay booleans (vip=false), while coins = 10 logs as 10.0.
        game.run("leanplumPluginAndroid.setUserAttributes{name = 'Tia', coins = 10, vip = false}");
        assertTrue(logged("Leanplum", "setUserAttributes {coins=10.0, name=Tia, vip=false}"));
    }

    @Test
    public void pauseAndResumeReachAdjust() throws Exception {
        ActivityController<CalvoTiaActivity> activity = launch(null);
        game.run("androidAdjustPlugin.init{appToken = 'abcdefghijkl', sandbox = true}");
        // Pausing and resuming the activity must reach Adjust, ending and then restarting its
        // subsession.
        activity.pause();
        assertTrue(logged("Adjust", "Subsession end"));
        activity.resume();
        assertTrue(logged("Adjust", "Subsession start"));
    }
}
