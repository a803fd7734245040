/*
 * Runs the RTT runner from ModuleExecutorFactory in two steps: execute fetches the setting, then
 * verify sends the packets with it and stores the outcome. Both tests then read the result rows
 * back through the setting DAO. The second test copies the fetched setting with the builder's
 * default server before verify, and checks the row written for that run.
 */
package app.telvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static throughput.ModuleThroughputExecutorImplTest.await;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import jp.co.ixvano.areainfo.NewProcess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.areainfo.convert2.NetworkResult;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;
import app.model.Arguments;
import app.model.TelveVoError;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;
import app.model.UuidApi;
import app.module3.ModuleExecutorFactory;
import app.signal.CnnData;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;
import kotlin.Pair;
import standin.StandInServer;

/**
 * The module's UDP round trip time: settings from getTelveVoSetting, then count packets echoed by the
 * stand-in, with the result row and one detail row per packet saved.
 */
@RunWith(RobolectricTestRunner.class)
public class TelveVoExecutorImplTest {

    @Test
    public void echoedPacketsAreTimedAndSaved() throws Exception {
        NewProcess.start();
        Context context = RuntimeEnvironment.getApplication();
        RttRunner<UuidApi, TelveVoError, Integer> rtt = new ModuleExecutorFactory(context).createTelveVoExecutor("imei");
        String id = UUID.randomUUID().toString();

        // execute answers a pair whose second part is the setting used for every later step.
        Pair<Integer, TelveVoSettingData> setting = await(rtt.execute(new Arguments<>(new UuidApi(id, false), null)));
        TelveVoSettingData telveVo = setting.getSecond();
        assertEquals(18081, telveVo.getServer().getPort());
        // verify is subscribed on the io scheduler so its network and database work leaves the
        // calling thread; its true result only says the run completed, as the second test gets
        // true for a failed run too.
        assertTrue(await(rtt.verify(new CnnData(), telveVo).subscribeOn(Schedulers.io())));

        ModuleDatabase db = ModuleDatabase.Companion.getInstance(context);
        List<TelveVoResultEntity> results = db.getSettingDao().listResults(Long.MAX_VALUE, 10).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, results.size());
        TelveVoResultEntity result = results.get(0);
        assertEquals(NetworkResult.SUCCESS, result.getExecuteResult());
        // Every packet sent came back: send and receive counts both equal the setting's packet
        // count.
        assertEquals(telveVo.getPacket().getCount(), result.getSendPacketCount());
        assertEquals(telveVo.getPacket().getCount(), result.getReceivePacketCount());
        List<TelveVoDetailEntity> details = db.getSettingDao().listDetails(Long.MAX_VALUE).subscribeOn(Schedulers.io()).blockingGet();
        // One detail row per packet, each checked below for a non-negative round trip time.
        assertEquals(telveVo.getPacket().getCount(), details.size());
        for (TelveVoDetailEntity detail : details) {
            assertTrue("rtt " + detail.getRtt(), detail.getRtt() >= 0);
        }
    }

    @Test
    public void serverWithoutAddressIsSavedAsNetworkError() throws Exception {
        NewProcess.start();
        Context context = RuntimeEnvironment.getApplication();
        RttRunner<UuidApi, TelveVoError, Integer> rtt = new ModuleExecutorFactory(context).createTelveVoExecutor("imei");
        TelveVoSettingData telveVo = await(rtt.execute(new Arguments<>(new UuidApi(UUID.randomUUID().toString(), false), null))).getSecond();
        // Only the server is replaced; uuid, packet, telecom, location and foreground are kept
        // from the fetched setting.
        TelveVoSettingData noServer = telveVo.copy(telveVo.getUuid(), TelveVoSettingDataBuilder.getDefaultServer(), telveVo.getPacket(),
                telveVo.getTelecom(), telveVo.getLocation(), telveVo.getForeground());

        // verify still returns true; the failure shows only in the saved row's result.
        assertTrue(await(rtt.verify(new CnnData(), noServer).subscribeOn(Schedulers.io())));
        List<TelveVoResultEntity> results = ModuleDatabase.Companion.getInstance(context).getSettingDao()
                .listResults(Long.MAX_VALUE, 10).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, results.size());
        assertEquals(NetworkResult.NETWORK_ERROR, results.get(0).getExecuteResult());
    }
}
