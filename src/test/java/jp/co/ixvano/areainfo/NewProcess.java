package jp.co.ixvano.areainfo;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import app.data.ThresholdConfig;
import app.library.Library;
import app.module2.ModuleController;
import app.recorder.dao.RecorderPrefs;
import auth.signin.SignInAccountStore;
import jp.co.ixvano.areainfo.data.repo.source.local.AppDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.ranking.RankingDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ExternalReferenceDatabase;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;
import standin.StandInServer;

/**
 * A test's start as a new app process: Robolectric gives each test a new Application but keeps the static
 * singletons (databases, cached preferences, controllers, WorkManager, bound to an earlier test's Application) and the
 * stand-in server's state; this drops them and hands over the running stand-in with nothing received.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static StandInServer start() throws Exception {
        dropSingletons();
        StandInServer server = StandInServer.start();
        server.reset();
        return server;
    }

    /** The static singletons alone, for a test in a sandbox of its own (@Config, @GraphicsMode) that can't reach the stand-in. */
    public static void dropSingletons() throws Exception {
        AppDatabase.setInstance(null);
        RankingDatabase.setInstance(null);
        ViewDatabase.setInstance(null);
        RecorderDatabase.setInstance(null);
        RecorderStatusDatabase.setInstance(null);
        ModuleController.setInstance(null);
        ThresholdConfig.setPrefs(null);
        clear(ModuleDatabase.class, "instance");
        clear(ExternalReferenceDatabase.class, "instance");
        clear(RecorderPrefs.class, "preferences");
        clear(Library.class, "instance");
        clear(SignInAccountStore.class, "instance");
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // WorkManager starts on demand (AreaInfoApplication's configuration) for this test's Application
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field held = type.getDeclaredField(field);
        held.setAccessible(true);
        held.set(null, null);
    }
}
