/*
 * Checks area ranking against the server that NewProcess.start launches. ItemRepository loads the
 * ranking setting and the ranks, MeasurementSubmitter looks up the area and posts measurements,
 * and lastParams reads back the requests the server received. Submissions are sealed by a
 * ParameterCreatorImpl whose key stream comes from JniWrapper.b. The second test rewrites the
 * local rank row directly to cover an area whose own last measurement the server doesn't rank.
 */
package app.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static webapi.WebApisTest.lastParams;

import android.app.Application;

import app.areainfo.convert.RankingMapper.Carrier;
import app.areainfo.convert.RankingMapper.Status;
import app.crypto2.DefaultCryptoOperations;
import app.map.data.RankPeriodData;
import app.model.TelecomData;
import app.params.ParameterCreator;
import app.params.ParameterCreatorImpl;
import app.presenter.ItemRepository;
import app.presenter.MeasurementSubmitter;
import app.presenter.ViewModelProviderFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import jp.co.ixvano.areainfo.NewProcess;
import jp.co.ixvano.areainfo.data.repo.source.local.ranking.RankingDatabase;
import jp.co.ixvano.areainfo.jniwrapper.JniWrapper;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void measurementIsRankedInItsAreaAndListed() throws Exception {
        // The server handle is kept so the parameters of its last requests can be read at the end.
        StandInServer server = NewProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        ViewModelProviderFactory factory = new ViewModelProviderFactory(app);
        ItemRepository ranking = factory.create(ItemRepository.class);
        MeasurementSubmitter submitter = factory.create(MeasurementSubmitter.class);
        // as AppViewModelFactory gives it to the meter: the ranking values sealed with the key from the JNI wrapper
        ParameterCreator creator = new ParameterCreatorImpl(new DefaultCryptoOperations() {
            @Override
            public InputStream openKeyResource() {
                return new ByteArrayInputStream(JniWrapper.b(app));
            }
        });
        TelecomData docomo = new TelecomData("NTT DOCOMO", "docomo", "spmode.ne.jp");

        // The ranking setting must load successfully before submitting; the second of the pair is
        // the status.
        assertEquals(Status.SUCCESS, ranking.observeItems().blockingGet().getSecond());
        // These coordinates resolve to area 103, the id used by every later call.
        assertEquals(Integer.valueOf(103), submitter.lookupLocation(35.658034, 139.701636).subscribeOn(Schedulers.io()).blockingGet().getFirst());
        // as MeterPostRankingUseCaseImpl posts: id, area, bps, carrier, color, time of the measurement
        assertEquals(new Pair<>(Status.SUCCESS, 1),
                submitter.submitMeasurement("t-1", 103, 50000000L, docomo, 0xFF3366CC, 1711933200000L, creator).subscribeOn(Schedulers.io()).blockingGet());
        // a later measurement in the area is ranked again (replacing the first on the server), the same one is not
        assertEquals(new Pair<>(Status.SUCCESS, 1),
                submitter.submitMeasurement("t-2", 103, 90000000L, docomo, 0xFF3366CC, 1711936800000L, creator).subscribeOn(Schedulers.io()).blockingGet());
        // Resubmitting the same id and time is refused with NOT_RANKING.
        assertEquals(Status.NOT_RANKING,
                submitter.submitMeasurement("t-2", 103, 90000000L, docomo, 0xFF3366CC, 1711936800000L, creator).subscribeOn(Schedulers.io()).blockingGet().getFirst());
        RankPeriodData list = ranking.observeItem(103).blockingGet();

        // the top five places, the free ones without a speed
        assertEquals(5, list.getRanks().size());
        // First place is t-2's speed and is marked as the phone's own rank; place 2 is free, so it
        // has no speed.
        assertEquals(90000000L, (long) list.getRanks().get(0).getSpeed());
        assertTrue(list.getRanks().get(0).isMyRank());
        assertNull(list.getRanks().get(1).getSpeed());
        // The setting request used apiVersion 1 and sent the area list's last-modified value.
        Map<String, String> setting = lastParams(server, "getRankingSetting");
        assertEquals("1", setting.get("apiVersion"));
        assertTrue(setting.containsKey("rankingAreaLastModified"));
        // The update request used apiVersion 2.
        assertEquals("2", lastParams(server, "updateRanking").get("apiVersion"));
        // The rank list was requested for area 103 and the latest id t-2, covering places 1 to
        // 100.
        Map<String, String> ranks = lastParams(server, "getRanking");
        assertEquals("103", ranks.get("rankingAreaId"));
        assertEquals("t-2", ranks.get("throughputId"));
        assertEquals("1", ranks.get("rankFrom"));
        assertEquals("100", ranks.get("rankTo"));
    }

    @Test
    public void lastRankOfAnAreaWithoutTheOwnRankIsListedOnce() throws Exception {
        // Started only for its server; the handle isn't needed in this test.
        NewProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        ViewModelProviderFactory factory = new ViewModelProviderFactory(app);
        ItemRepository ranking = factory.create(ItemRepository.class);
        ParameterCreator creator = new ParameterCreatorImpl(new DefaultCryptoOperations() {
            @Override
            public InputStream openKeyResource() {
                return new ByteArrayInputStream(JniWrapper.b(app));
            }
        });
        assertEquals(Status.SUCCESS, ranking.observeItems().blockingGet().getSecond());
        assertEquals(new Pair<>(Status.SUCCESS, 1), factory.create(MeasurementSubmitter.class).submitMeasurement("t-1", 103,
                50000000L, new TelecomData("NTT DOCOMO", "docomo", "spmode.ne.jp"), 0xFF3366CC, 1711933200000L, creator)
                .subscribeOn(Schedulers.io()).blockingGet());
        // the phone's last measurement in the area is one the server doesn't rank
        RankingDatabase.Companion.getInstance(app).getRankColorDao()
                .updateByRank(1, "t-0", 1711933200000L, Carrier.DOCOMO, 103, 1711933200000L, 0).subscribeOn(Schedulers.io()).blockingGet();
        RankPeriodData list = ranking.observeItem(103).blockingGet();

        // the one ranked measurement and four free places, each place once
        assertEquals(5, list.getRanks().size());
        // Places 1 to 5 each sit at index place - 1, so none is listed twice.
        for (int place = 1; place <= 5; place++) {
            assertEquals(place, list.getRanks().get(place - 1).getRank());
        }
    }
}
