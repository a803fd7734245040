/*
 * Sends IntentListenerReceiver three launch requests that should schedule nothing and then checks
 * that job 301 is not pending. The three requests are a complete download start while background
 * communication is off, a download start with no dl_file_size, and a start whose command_type has
 * been overwritten to stop.
 */
package jp.co.ixvano.throughputrecorder;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Launch broadcasts that schedule nothing. */
@RunWith(RobolectricTestRunner.class)
public class IntentListenerReceiverTest {

    @Test
    public void startIsDroppedWhenBackgroundCommunicationIsOffOrTheRequestIsIncomplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app.pref", 0).edit().putBoolean("key_b_can_background_communication", false).commit();
        app.sendBroadcast(start(app).putExtra("dl_file_size", 5_000_000L));
        // The looper is idled here so the first broadcast is handled while the flag is still
        // false, before the next line turns it back on.
        ShadowLooper.idleMainLooper();
        app.getSharedPreferences("app.pref", 0).edit().putBoolean("key_b_can_background_communication", true).commit();
        // a download start without its file size, and an unknown command
        app.sendBroadcast(start(app));
        // putExtra on an existing key replaces its value, so this intent carries command_type stop
        // rather than start.
        app.sendBroadcast(start(app).putExtra("dl_file_size", 5_000_000L).putExtra("command_type", "stop"));
        ShadowLooper.idleMainLooper();
        // The short wait gives any work the receiver hands off the main thread time to reach the
        // JobScheduler before the check.
        Thread.sleep(300);

        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(301));
    }

    private static Intent start(Application app) {
        return new Intent("jp.co.ixvano.throughputrecorder.IntentListenerReceiver.ACTION_LAUNCH")
                .setClass(app, IntentListenerReceiver.class)
                .putExtra("command_type", "start")
                .putExtra("measurement_type", "download")
                .putExtra("package_name", "com.example.downloader")
                .putExtra("version", 3);
    }
}
