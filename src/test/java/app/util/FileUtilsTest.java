/*
 * Checks two FileUtils helpers against a JUnit temporary folder that is removed after each test.
 * ensureFile returns a subdirectory, creating it if missing. hasNonExcludedFiles empties a
 * directory except for the excluded extensions. The $default calls are Kotlin's bridges for
 * leaving arguments at their defaults, with null passed in the defaulted slots.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The directory rules that export, import and log packing rest on.
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void ensureFileMakesOneLevelAndRefusesWhatItCannotMake() throws Exception {
        File root = tmp.getRoot();
        File export = FileUtils.ensureFile(root, "export", false);
        assertEquals(new File(root, "export"), export);
        assertTrue(export.isDirectory());
        // an existing directory is handed back as it is; an empty name gives dir itself only with allowEmpty
        assertEquals(export, FileUtils.ensureFile(root, "export", false));
        assertEquals(root, FileUtils.ensureFile$default(root, null, false, 2, null));
        try {
            // An empty name given explicitly is refused with an IOException instead of returning
            // root.
            FileUtils.ensureFile(root, "", false);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
        try {
            // The parent directory doesn't exist, so the call fails even with true as the third
            // argument: ensureFile creates only the last level.
            FileUtils.ensureFile(new File(root, "missing"), "log", true);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void hasNonExcludedFilesDeletesAllChildrenButTheExcludedExtensions() throws Exception {
        File dir = tmp.newFolder("work");
        File kept = new File(dir, "a.zip");
        assertTrue(kept.createNewFile());
        assertTrue(new File(dir, "b.csv").createNewFile());
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "c.csv").createNewFile());

        // zip is the only excluded extension, so b.csv and the sub directory with c.csv inside are
        // deleted, and true reports that such entries were found.
        assertTrue(FileUtils.hasNonExcludedFiles(dir, new String[]{"zip"}));
        String[] left = dir.list();
        assertEquals(1, left.length);
        assertEquals("a.zip", left[0]);

        // with no exclusions (the default) everything goes; an empty directory reports false
        assertTrue(FileUtils.hasNonExcludedFiles$default(dir, null, 1, null));
        assertEquals(0, dir.list().length);
        assertFalse(FileUtils.hasNonExcludedFiles$default(dir, null, 1, null));
    }
}
