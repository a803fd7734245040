/*
 * Drives the web-load executor through its whole path against a Robolectric WebView, then reads
 * the saved rows back from the module database. loadUrlData gives a setting pair whose second part
 * holds the URLs and the timeout. checkUrl gives a ValidationCode for one URL. measureLoadTime
 * takes that code with the timeout, the URL and a measurement id, so checkUrl must run first for
 * each URL. Each measureLoadTime call is expected to leave one result row under its id, and the
 * final loop matches those rows back to the order of the three calls.
 */
package app.mirara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static throughput.ModuleThroughputExecutorImplTest.await;

import android.content.Context;
import android.webkit.WebView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import jp.co.ixvano.areainfo.NewProcess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.api.ResultRepositoryV3;
import app.api.ViewModelFactory;
import app.areainfo.convert2.TaskResult;
import app.areainfo.convert2.ValidationCode;
import app.crypto2.RatCollectorFactory;
import app.measure.result.MiraRaResultEntity;
import app.model.Arguments;
import app.model.MiraRaSettingData;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;
import app.model.ThroughputLocationApi;
import app.model.TelveVoUrlError;
import app.module3.ModuleExecutorFactory;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;
import kotlin.Pair;
import standin.StandInServer;

/**
 * The module's web page load time: getBrowserLoadSetting gives the page and its timeout, the URL checks pass,
 * and the load in the WebView is saved as TIME_OUT (nothing answers), SUCCESS (the page finishes) or, for a
 * URL that fails the scheme check, FAILURE without a load.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleMiraRaExecutorTest {

    @Test
    public void loadsAreSavedAsTimeOutSuccessOrFailure() throws Exception {
        NewProcess.start();
        Context context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context);
        ResultRepositoryV3<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> repo =
                new ViewModelFactory(context).create(ResultRepositoryV3.class);
        // The WebView is handed over as a supplier that returns the same instance every time, so
        // the shadow driven below is the one the executor loads into.
        ModuleMiraRaExecutor web = new ModuleMiraRaExecutor(repo, () -> webView,
                new RatCollectorFactory(context).createCollector("ModuleMiraRaExecutor"),
                ModuleExecutorFactory.companion.createClientData(context, "imei"));
        String id = UUID.randomUUID().toString();
        // The builder starts from the fresh id, which is also ids.get(0) below, so the first
        // measurement's row can be told apart from older rows.
        ThroughputLocationApi api = new ThroughputLocationApi(new TelveVoSettingDataBuilder(id)
                .setPacket(TelveVoSettingDataBuilder.getDefaultPacket()), 35.0, 139.0, "operator", "apn", false, false, false);

        // await blocks on the Single from loadUrlData; only the first URL of the setting is
        // measured.
        Pair<TelveVoSettingData, MiraRaSettingData> setting = await(web.loadUrlData(new Arguments<>(api, null)));
        MiraRaSettingData.WebUrlData url = setting.getSecond().getUrls()[0];
        assertEquals(ValidationCode.VALIDATED, await(web.checkUrl(url)));

        // Robolectric's WebView loads nothing, so the load ends at the setting's timeout
        // (one result per URL and measurement id)
        List<String> ids = List.of(id, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        // Here true means the measurement ran and its row was written, not that the page loaded;
        // the row's result is checked as TIME_OUT at the end.
        assertTrue(await(web.measureLoadTime(setting.getSecond().getTimeout(), url, ids.get(0), ValidationCode.VALIDATED)));
        // The shadow fires the page-load client callbacks on this same WebView before the second
        // measurement, which is what the test expects to turn the second row into SUCCESS instead
        // of TIME_OUT.
        Shadows.shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        assertTrue(await(web.measureLoadTime(setting.getSecond().getTimeout(), url, ids.get(1), ValidationCode.VALIDATED)));

        // Copies the validated URL with an ftp scheme, keeping row id, name, user agent and
        // authentication flag, so the scheme is what makes checkUrl fail.
        MiraRaSettingData.WebUrlData ftp = new MiraRaSettingData.WebUrlData(url.getRowId(), "ftp://127.0.0.1/page",
                url.getName(), url.getUserAgent(), url.getRequiredAuthentication(), true, true);
        ValidationCode scheme = await(web.checkUrl(ftp));
        assertEquals(ValidationCode.SCHEME, scheme);
        // The failing ValidationCode is passed in, so measureLoadTime reports false and saves
        // FAILURE without loading; ids.get(2) ties that row to the third slot.
        assertFalse(await(web.measureLoadTime(setting.getSecond().getTimeout(), ftp, ids.get(2), scheme)));

        // Three null slots, one per measurement id in call order; a row that never got saved stays
        // null and makes the final assertion fail.
        List<TaskResult> results = new ArrayList<>(Arrays.asList(null, null, null));
        // Asks for up to 1000 rows older than Long.MAX_VALUE on the io scheduler, so rows from
        // earlier runs can come back too; the id filter below skips them.
        for (MiraRaResultEntity row : ModuleDatabase.Companion.getInstance(context).getAreaDao()
                .getOldestResults(Long.MAX_VALUE, 1000).subscribeOn(Schedulers.io()).blockingGet()) {
            if (ids.contains(row.getUuid())) {
                results.set(ids.indexOf(row.getUuid()), row.getExecuteResult());
            }
        }
        assertEquals(List.of(TaskResult.TIME_OUT, TaskResult.SUCCESS, TaskResult.FAILURE), results);
    }
}
