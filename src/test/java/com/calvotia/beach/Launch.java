/*
 * Manual runner rather than a check. It takes the main Lua file path and the launchActivity extra
 * from system properties, echoes all Android logs to stdout, and drives the activity through a
 * whole lifecycle.
 */
package com.calvotia.beach;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Sends every Android log line to stdout so the run can be read as it happens.
        ShadowLog.stream = System.out;
        new Game(Files.readString(Paths.get(System.getProperty("main"))));
        Intent intent = new Intent().putExtra("launchActivity", System.getProperty("launchActivity"));
        // setup's resume loads the runtime, and the later resume reaches listeners as onResumed.
        // Destroy then sends onExiting.
        Robolectric.buildActivity(CalvoTiaActivity.class, intent).setup().pause().resume().pause().stop().destroy();
        Thread.sleep(3000); // Adjust logs from its worker thread
    }
}
