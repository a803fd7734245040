/*
 * Drives the app's UI-side repositories through ViewModelProviderFactory against the local server
 * that NewProcess starts. It then checks the query parameters the server recorded for each API
 * name and the values the app kept from the answers. It also checks that the shared WebApiProvider
 * client has an OcspInterceptor. lastParams and params are the helpers that turn the recorded
 * requests and the expected values into comparable maps.
 */
package webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.areainfo.convert.EntityMapper;
import app.dao.PrimaryPreferences;
import app.map.data.DeviceModeKey;
import app.presenter.PermissionChecker;
import app.presenter.SessionController;
import app.presenter.SettingsSource;
import app.presenter.StatusRepository;
import app.presenter.ViewModelProviderFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.ixvano.areainfo.NewProcess;
import okhttp3.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebApisTest {

    /**
     * Walks the recorded requests from newest to oldest, so an API called more than once yields
     * its last call's parameters. If no path ends in /name, the test fails with an AssertionError.
     */
    public static Map<String, String> lastParams(StandInServer server, String name) {
        List<StandInServer.Received> received = server.received();
        for (int i = received.size() - 1; i >= 0; i--) {
            // The leading slash makes the name match a whole final path segment, not just the tail
            // of a longer segment.
            if (received.get(i).path.endsWith("/" + name)) {
                return received.get(i).params;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Reads the arguments as alternating key and value, so params("apiVersion", "1") gives one
     * entry. An odd count throws ArrayIndexOutOfBoundsException on the last key. Map equality
     * ignores order, so the LinkedHashMap only keeps failure messages in call order.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void uiServerCallsGoThroughTheRevocationCheckWithTheirArgumentsUnderTheirNames() throws Exception {
        StandInServer server = NewProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        ViewModelProviderFactory factory = new ViewModelProviderFactory(app);

        // the area is shown (no "update the app" version state) with its captions and legends
        assertFalse(factory.create(PermissionChecker.class).isLocationGranted().blockingGet());
        StatusRepository area = factory.create(StatusRepository.class);
        assertTrue(area.observeEnabled().blockingGet());
        assertEquals(EntityMapper.DisplayState.SHOW, area.getSnapshot().getStatus());
        assertEquals(2, area.getSnapshot().getCaptions().size());
        SessionController session = factory.create(SessionController.class);
        session.startSession().blockingAwait();
        session.stopSession().blockingAwait();
        new app.api.ViewModelFactory(app).create(app.api.SettingRepository.class).fetchSetting("NTT DOCOMO", "spmode.ne.jp")
                .blockingGet();
        app.api.ResultRepository meter = factory.create(app.api.ResultRepository.class);
        // The load's own outcome is dropped, errors included; only the request it sends is
        // checked, where the key's model name reappears as modelName.
        meter.loadResults(new DeviceModeKey("Pixel 8", EntityMapper.ModeLevel.LARGE)).ignoreElement().onErrorComplete()
                .blockingAwait();

        assertEquals(params("apiVersion", "4", "apkVersion", "23092501"), lastParams(server, "getAreaCaption"));
        assertEquals(params("apiVersion", "1"), lastParams(server, "getServerTime"));
        assertEquals(params("apiVersion", "2"), lastParams(server, "getNotices"));
        assertEquals(params("apiVersion", "6"), lastParams(server, "getCampaign"));
        assertEquals(params("apiVersion", "8", "requestApnName", "false", "modelName", "Pixel 8", "heavyMode", "true"),
                lastParams(server, "getThroughputSetting"));
        // Only the parameters that come from the call or the app's version are compared exactly;
        // freeMeasurement and researcher are checked only for presence.
        Map<String, String> setting = lastParams(server, "getSetting");
        assertEquals("7", setting.get("apiVersion"));
        assertEquals("NTT DOCOMO", setting.get("operatorName"));
        assertEquals("spmode.ne.jp", setting.get("apn"));
        assertTrue(setting.containsKey("freeMeasurement") && setting.containsKey("researcher"));
        // what the server said, kept where the app reads it: the launch day and the notice page of the menu
        assertEquals(1, PrimaryPreferences.INSTANCE.get(app).getInt("key_i_counter_on_day", 0));
        assertEquals("http://127.0.0.1:18080/AreaInfoWebApi/notices/index.html",
                factory.create(SettingsSource.class).getAppVersion().blockingGet());
        boolean revocationCheck = false;
        // One interceptor with that simple name is enough, and |= keeps the flag true once it is
        // found.
        for (Interceptor interceptor : WebApiProvider.Companion.getClient().interceptors()) {
            revocationCheck |= interceptor.getClass().getSimpleName().equals("OcspInterceptor");
        }
        assertTrue(revocationCheck);
    }
}
