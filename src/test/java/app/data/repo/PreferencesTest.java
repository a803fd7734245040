package app.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import app.areainfo.convert.EntityMapper;
import app.dao.PrimaryPreferences;
import app.dao.SecondaryPreferences;
import app.presenter.ConfigWriter;
import app.presenter.DisplayModeStore;
import app.presenter.MapController;
import app.presenter.MeasurementService;
import app.presenter.ViewModelProviderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void settingsAreReadUnderTheKeysTheyAreWrittenWith() {
        Application app = RuntimeEnvironment.getApplication();
        ViewModelProviderFactory factory = new ViewModelProviderFactory(app);
        ConfigWriter settings = factory.create(ConfigWriter.class);
        DisplayModeStore display = factory.create(DisplayModeStore.class);

        // the setting screen's reset, the meter's default mode and the background switch
        settings.setAutoUpload(false);
        settings.setVerbose(true);
        display.setDisplayMode(EntityMapper.ModeLevel.LIMITED);
        display.setVisible(false);

        assertFalse(factory.create(MapController.class).isTracking());
        MeasurementService meter = factory.create(MeasurementService.class);
        assertTrue(meter.isRunning2());
        assertEquals(EntityMapper.ModeLevel.LIMITED, meter.observeRealtime().blockingFirst().getFirst());
        // what the background module's ModuleController reads before it starts measuring
        assertFalse(PrimaryPreferences.INSTANCE.get(app).getBoolean("key_b_can_background_communication", true));
    }

    @Test
    public void settingsOfTheEarlierVersionAreTakenOverOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences previous = SecondaryPreferences.INSTANCE.get(app);
        previous.edit().putBoolean("pref_background_comm_setting", false)
                .putInt("pref_background_comm_throughput_default", 1).commit();
        DisplayModeStore display = new ViewModelProviderFactory(app).create(DisplayModeStore.class);

        assertFalse(display.isVisible());
        assertEquals(EntityMapper.ModeLevel.LIMITED, display.getDisplayMode());
        assertFalse(previous.contains("pref_background_comm_setting"));
        assertFalse(previous.contains("pref_background_comm_throughput_default"));
        display.setVisible(true);
        assertTrue(new ViewModelProviderFactory(app).create(DisplayModeStore.class).isVisible());
        assertEquals(EntityMapper.ModeLevel.LIMITED, display.getDisplayMode());
    }
}
