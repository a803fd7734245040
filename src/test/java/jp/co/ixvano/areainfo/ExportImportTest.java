/*
 * Exercises the password-protected history export and the import of archives through
 * ExportViewModel and ImportViewModel under Robolectric. setUp rebuilds the process-wide
 * singletons so that each test starts with an empty history database. The await helper polls a
 * LiveData while pumping the main looper, because the view models post their results from
 * background threads. The test stores one row and exports it. It then imports that archive with a
 * wrong password, a file that is not a zip, and a zip whose info.txt declares another
 * formatVersion. Each import must post its own error string, and the database must still hold only
 * the one row.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.measure.ResultCode;
import app.signal.ProviderType;
import app.viewmodel2.ExportViewModel;
import app.viewmodel2.ImportViewModel;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    private Application app;
    private EntityInserter history;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        history = freshHistory(app);
    }

    /** A new process's singletons (NewProcess) with an empty History in this test's view.db and FileProvider's roots. */
    static EntityInserter freshHistory(Application app) throws Exception {
        // The singletons are dropped before the database is fetched again, so getInstance below
        // builds a fresh database for this test's Application instead of returning an earlier
        // test's.
        NewProcess.dropSingletons();
        // FileProvider keeps the roots of the first Application it served (one per process in the app); each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The inserter writes to the database just rebuilt for app, so the rows a test inserts are
        // the only rows present.
        return ViewDatabase.Companion2.getInstance(app).getEntityInserter();
    }

    /** The value the view model posts, once the work on the background threads is done. */
    static <T> T await(LiveData<T> data) throws InterruptedException {
        // Polls at most 200 times with a 50 ms sleep, about ten seconds, and idles the main looper
        // each round so that posted values are delivered. If nothing arrives it returns null, and
        // the caller's assertion then fails instead of hanging.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return data.getValue();
    }

    /**
     * Builds a successful LTE measurement with a GPS location at fixed coordinates, not marked as
     * imported. Only the id, the completion time and the download speed vary between calls.
     */
    static HistoryEntity measured(String id, long time, long download) {
        return new HistoryEntity(0L, id, time, NetworkType.LTE, ResultCode.SUCCESS, download, ResultCode.SUCCESS, 12000000L,
                ProviderType.GPS, 35.681236, 139.767125, 2, EntityMapper.DataOrigin.NOT_IMPORTED_DATA,
                EntityMapper.ModeLevel.NORMAL, null, null, 3);
    }

    /**
     * Each import uses a new view model, so the message read belongs to this import alone. It is
     * the string resource id of its success or error.
     */
    private int importArchive(String path, String password) throws InterruptedException {
        ImportViewModel model = new ImportViewModel(app);
        model.importArchive(app.getContentResolver(), path, password);
        return await(model.getMessage());
    }

    private List<HistoryEntity> stored() {
        // Blocks on an io thread for the current rows, so the count reflects every write that has
        // finished.
        return history.getAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void wrongPasswordForeignFileAndOtherFormatAreRefused() throws Exception {
        // One stored row gives the export something to write and lets the final count show that
        // the refused imports added nothing.
        history.insertEntity(measured("a", 1700000000000L, 85000000L), 10000).subscribeOn(Schedulers.io()).blockingGet();
        ExportViewModel export = new ExportViewModel(app);
        // An empty password makes the export post its error message rather than a chooser.
        export.export(app, "", "送る", false);
        assertEquals(R.string.err_fgmt_export_export, (int) await(export.getMessage()));
        export = new ExportViewModel(app);
        export.export(app, "pass-1234", "送る", false);
        // Waiting for the chooser means the password-protected archive has been written before the
        // directory is listed.
        await(export.getChooser());
        // The first file listed in the export directory is taken as the archive just written.
        File exported = new File(app.getExternalFilesDir(null), "export").listFiles()[0];

        File foreign = new File(app.getFilesDir(), "notes.zip");
        try (FileOutputStream out = new FileOutputStream(foreign)) {
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        File otherFormat = new File(app.getFilesDir(), "v2.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(otherFormat))) {
            out.putNextEntry(new ZipEntry("info.txt"));
            // A valid zip with an info.txt that declares formatVersion 2 and an empty history.csv.
            // Unzipping succeeds, so only the format check can refuse it.
            out.write("{\"formatVersion\":2,\"lineSize\":0,\"columns\":[]}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("history.csv"));
        }

        // A wrong password and a file that is not a zip both surface as the unzip error. The
        // other-format zip opens, so it fails as a format error.
        assertEquals(R.string.import_error_unzip, importArchive("file://" + exported.getAbsolutePath(), "wrong"));
        assertEquals(R.string.import_error_unzip, importArchive("file://" + foreign.getAbsolutePath(), "pass-1234"));
        assertEquals(R.string.import_error_format, importArchive("file://" + otherFormat.getAbsolutePath(), "pass-1234"));
        // The single row from the export is still the only one, so none of the three refused
        // imports wrote anything.
        assertEquals(1, stored().size());
    }
}
