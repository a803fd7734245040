/*
 * Checks that DisplayModeStore, created through ViewModelProviderFactory, takes over the two
 * values held in SecondaryPreferences and then removes them there. A second store is created at
 * the end to show that setVisible is persisted rather than kept only in the instance.
 */
package app.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import app.areainfo.convert.EntityMapper;
import app.dao.SecondaryPreferences;
import app.presenter.DisplayModeStore;
import app.presenter.ViewModelProviderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void settingsOfTheEarlierVersionAreTakenOverOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences previous = SecondaryPreferences.INSTANCE.get(app);
        // commit writes synchronously, so both values are present before the store is created.
        previous.edit().putBoolean("pref_background_comm_setting", false)
                .putInt("pref_background_comm_throughput_default", 1).commit();
        DisplayModeStore display = new ViewModelProviderFactory(app).create(DisplayModeStore.class);

        // The stored false becomes not visible, and the stored 1 becomes ModeLevel.LIMITED.
        assertFalse(display.isVisible());
        assertEquals(EntityMapper.ModeLevel.LIMITED, display.getDisplayMode());
        // Removing the old keys means the takeover cannot run again on a later creation.
        assertFalse(previous.contains("pref_background_comm_setting"));
        assertFalse(previous.contains("pref_background_comm_throughput_default"));
        display.setVisible(true);
        assertTrue(new ViewModelProviderFactory(app).create(DisplayModeStore.class).isVisible());
        // Changing visibility leaves the display mode as it was.
        assertEquals(EntityMapper.ModeLevel.LIMITED, display.getDisplayMode());
    }
}
