/*
 * Checks that a boot-completed broadcast sent straight to BootCompleteReceiver removes the saved
 * latest operator, SIM operator and access point names from the ThresholdConfig preferences.
 */
package jp.co.ixvano.areainfomodule.presentation.receiver;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import app.data.ThresholdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {

    @Test
    public void bootClearsTheLatestOperator() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences pref = ThresholdConfig.Companion.getInstance(app);
        // commit writes synchronously, so all three keys are present before the broadcast goes
        // out, and the assertions can only pass if the receiver removed them.
        pref.edit().putString("key_s_latest_operator_name", "NTT DOCOMO")
                .putString("key_s_latest_sim_operator_name", "docomo")
                .putString("key_s_latest_access_point_name", "spmode.ne.jp").commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootCompleteReceiver.class));
        // Robolectric runs the receiver only when the main looper is idled; without this step the
        // keys would still be there.
        ShadowLooper.idleMainLooper();

        assertFalse(pref.contains("key_s_latest_operator_name"));
        assertFalse(pref.contains("key_s_latest_sim_operator_name"));
        assertFalse(pref.contains("key_s_latest_access_point_name"));
    }
}
