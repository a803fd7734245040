/*
 * Drives ImportActivity end to end, first opened with no data and then with an ACTION_VIEW intent
 * whose data is the file URI of an archive made by ExportViewModel. Two rows are stored, exported
 * with a password and deleted, so any rows present after the import can only come from the
 * archive. The test checks the path label, and that the import button is enabled only while the
 * password field holds text. It then clicks import, waits for a toast and compares the restored
 * rows with what was exported.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import app.areainfo.convert.EntityMapper;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.viewmodel2.ExportViewModel;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import jp.co.ixvano.areainfo.presentation.view.activity.ImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** ImportActivity opened with a zip the app exported, as a file manager opens it, and without one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ImportScreenTest {

    @Test
    public void openedWithAnExportedZipImportsItWithItsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses ExportImportTest's reset, so this test gets its own empty database and its own
        // FileProvider roots.
        EntityInserter history = ExportImportTest.freshHistory(app);
        // without a file the screen opens and shows the missing file in red
        TextView missing = Robolectric.buildActivity(ImportActivity.class).setup().get()
                .findViewById(R.id.tv_fgmt_import_input_dir_path);
        assertEquals(app.getString(R.string.form_error_export_dir), missing.getText().toString());
        assertEquals(app.getColor(R.color.redDocomo), missing.getCurrentTextColor());

        history.insertEntities(Arrays.asList(ExportImportTest.measured("a", 1700000000000L, 85000000L),
                ExportImportTest.measured("b", 1700000600000L, 42000000L)), 10000).subscribeOn(Schedulers.io()).blockingGet();
        ExportViewModel export = new ExportViewModel(app);
        export.export(app, "pass-1234", "送る", false);
        // A non-null chooser means the archive file exists, so the export directory can be listed
        // below.
        assertNotNull(ExportImportTest.await(export.getChooser()));
        // Deleting the rows after the export makes the later count of two depend only on the
        // import.
        history.deleteAll().subscribeOn(Schedulers.io()).blockingGet();
        // The first file in the export directory is taken as the archive. Uri.fromFile gives the
        // file scheme URI that the intent and the path label use.
        Uri zip = Uri.fromFile(new File(app.getExternalFilesDir(null), "export").listFiles()[0]);
        // kept for the README's start command, which opens ImportActivity with it
        new File("target/start").mkdirs();
        // The copy goes to a path relative to the test run's working directory. REPLACE_EXISTING
        // lets repeated runs overwrite the previous copy instead of failing.
        Files.copy(new File(zip.getPath()).toPath(), Paths.get("target/start/history.zip"), StandardCopyOption.REPLACE_EXISTING);

        // The intent keeps ACTION_VIEW and the URI as its data, and setClass makes it resolve to
        // ImportActivity.
        Activity activity = Robolectric.buildActivity(ImportActivity.class,
                new Intent(Intent.ACTION_VIEW, zip).setClass(app, ImportActivity.class)).setup().get();
        // Lets the activity read the intent's URI before the path label is checked against
        // zip.toString().
        AppHost.settle(300);
        assertEquals(zip.toString(), ((TextView) activity.findViewById(R.id.tv_fgmt_import_input_dir_path)).getText().toString());
        EditText password = activity.findViewById(R.id.et_fgmt_import_password);
        // Typing and then clearing produces a real change to empty text, so the disabled state is
        // checked after an edit and not only in the initial state.
        password.setText("x");
        password.setText("");
        assertFalse(activity.findViewById(R.id.btn_fgmt_import_import).isEnabled());
        // Any non-empty text enables the button. The same password as the export is typed so that
        // decryption can succeed.
        password.setText("pass-1234");
        assertTrue(activity.findViewById(R.id.btn_fgmt_import_import).isEnabled());
        AppHost.png(activity, "ImportActivity");
        activity.findViewById(R.id.btn_fgmt_import_import).performClick();
        // Waits up to 400 rounds of 50 ms, about twenty seconds, until some toast appears. The
        // first toast after the click is taken as the import's outcome.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppHost.settle(50);
        }

        assertEquals(app.getString(R.string.msg_fgmt_import_success), ShadowToast.getTextOfLatestToast());
        List<HistoryEntity> back = history.getAll().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, back.size());
        // as they were exported, marked as imported
        assertEquals(1700000000000L, back.get(0).getCompletionTime());
        assertEquals(85000000L, (long) back.get(0).getDownloadSpeed());
        // The imported mark is checked on the second row, while the values are checked on the
        // first. Both rows passed through the archive, so each should carry the mark.
        assertEquals(EntityMapper.DataOrigin.IMPORTED_DATA, back.get(1).getImported());
    }
}
