/*
 * Checks the measurement history path on the app's Room database. Rows are written straight into
 * ThroughputRelation and ThroughputResult; MeasurementService.queryStatistics then saves each
 * result, and EntryCounter lists the saved entries and deletes them. Both database singletons are
 * reset first so the test opens fresh instances instead of reusing ones held from an earlier test
 * in the same process.
 */
package app.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.map.data.HistoryListItemData;
import app.presenter.EntryCounter;
import app.presenter.MeasurementService;
import app.presenter.ViewModelProviderFactory;

import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.local.AppDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** A finished manual measurement in log.db, as the meter leaves it. */
    private static void measured(SupportSQLiteDatabase log, String id, long end, long downloadAvg, long uploadAvg) {
        // The relation row's updatedAt is the measurement's end time.
        log.execSQL("INSERT INTO ThroughputRelation (throughputId, state, updatedAt) VALUES (?, 3, ?)", new Object[]{id, end});
        // The start is 30 s before the end. The averages go into downloadAvg and uploadAvg, and
        // the latitude 35.68 is checked on the listed entry.
        log.execSQL("INSERT INTO ThroughputResult (throughputId, startMeasureDate, endMeasureDate, operatorName, simOperatorName,"
                + " accessPointName, thresholdType, measureType, downloadWarmUpMode, uploadWarmUpMode, downloadResult, downloadAvg,"
                + " uploadResult, uploadAvg, locationProvider, latitude, longitude, ratOccupancy, moduleVersion, appPackageName,"
                + " apkVersion, osVersion, modelName, shareState) VALUES (?, ?, ?, 'NTT DOCOMO', 'docomo', 'spmode.ne.jp', 0, 0, 0, 0,"
                + " 0, ?, 0, ?, 1, 35.68, 139.76, 1.0, 1, 'jp.co.ixvano.areainfo', 1, '15', 'robolectric', 0)",
                new Object[]{id, end - 30000, end, downloadAvg, uploadAvg});
    }

    @Test
    public void finishedMeasurementsAreSavedListedNewestFirstAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase.setInstance(null);
        ViewDatabase.setInstance(null);
        // Opening the writable database here lets the test insert raw SQL before any service reads
        // it.
        SupportSQLiteDatabase log = AppDatabase.Companion.getInstance(app).getOpenHelper().getWritableDatabase();
        // The end times 2,000,000 and 1,000,000 ms differ, so the newest-first order of the list
        // can be checked.
        measured(log, "later", 2000000L, 90000000L, 20000000L);
        measured(log, "earlier", 1000000L, 40000000L, 10000000L);
        MeasurementService meter = new ViewModelProviderFactory(app).create(MeasurementService.class);
        EntryCounter history = new ViewModelProviderFactory(app).create(EntryCounter.class);

        // as the meter saves a result: its id, no own time (the stored end time is taken), mode, RAT, color, ...
        meter.queryStatistics("later", -1L, EntityMapper.ModeLevel.NORMAL, NetworkType.LTE, 3, null, null, null).blockingGet();
        // This result is saved with FIVE_G_NSA as its RAT, which the second entry must report.
        meter.queryStatistics("earlier", -1L, EntityMapper.ModeLevel.NORMAL, NetworkType.FIVE_G_NSA, 4, null, 2, null).blockingGet();
        // blockingFirst takes only the first emitted list.
        List<HistoryListItemData> entries = history.observeEntries().blockingFirst();

        assertEquals(2, entries.size());
        // The completion time equals the stored end time because -1 was passed in place of an own
        // time.
        assertEquals(2000000L, entries.get(0).getCompletionTime());
        // The download pair holds a flag first and the average in bps second; this entry's average
        // is 90,000,000.
        assertEquals(90000000L, (long) entries.get(0).getDownload().getSecond());
        assertTrue(entries.get(0).getDownload().getFirst());
        assertEquals(20000000L, (long) entries.get(0).getUpload().getSecond());
        assertEquals(35.68, entries.get(0).getLatLng().latitude, 1e-9);
        assertEquals(1000000L, entries.get(1).getCompletionTime());
        assertEquals(NetworkType.FIVE_G_NSA, entries.get(1).getRat());
        // deleteAll reports how many entries it removed; the following read shows an empty list.
        assertEquals(2, (int) history.deleteAll().blockingGet());
        assertTrue(history.observeEntries().blockingFirst().isEmpty());
    }
}
