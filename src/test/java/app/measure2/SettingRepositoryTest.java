package app.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.Schedulers;

import jp.co.ixvano.areainfo.NewProcess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ResultRepository;
import app.api.ResultRepositoryV2;
import app.api.ResultRepositoryV3;
import app.api.ViewModelFactory;
import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse;
import standin.StandInServer;

/**
 * The module settings as the setting worker takes them: getSetting is fetched and saved, and each
 * measurement's repository reads its enable flag (built-in, all-measure, server and user flags) and the
 * UDP packet setting back from what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRepositoryTest {

    @Test
    public void savedSettingEnablesTheMeasurementsItNames() throws Exception {
        NewProcess.start();
        Context context = RuntimeEnvironment.getApplication();
        ViewModelFactory factory = new ViewModelFactory(context);
        assertFalse(factory.create(ResultRepository.class).isRunning());

        app.api.SettingRepository repository = factory.create(app.api.SettingRepository.class);
        GetSettingResponse response = repository.fetchSetting("operator", "apn").subscribeOn(Schedulers.io()).blockingGet();
        repository.saveSetting(response).blockingAwait();

        assertTrue(factory.create(ResultRepository.class).isRunning());
        ResultRepositoryV2 telveVo = factory.create(ResultRepositoryV2.class);
        assertTrue(telveVo.isActive());
        assertEquals(30, telveVo.getCallback().getCount());
        assertTrue(factory.create(ResultRepositoryV3.class).isReady());

        // a later setting that switches the web load off leaves the other two on
        Gson gson = new Gson();
        JsonObject changed = gson.toJsonTree(response).getAsJsonObject();
        changed.getAsJsonObject("browserLoadSetting").addProperty("browserLoadIsRun", false);
        repository.saveSetting(gson.fromJson(changed, GetSettingResponse.class)).blockingAwait();
        assertFalse(factory.create(ResultRepositoryV3.class).isReady());
        assertTrue(factory.create(ResultRepository.class).isRunning());
    }
}
