package jp.co.ixvano.areainfomodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import app.data.ThresholdConfig;

import jp.co.ixvano.areainfo.presentation.receiver.ImportActivityEnableComponentReceiver;
import jp.co.ixvano.areainfo.presentation.view.activity.ImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The module's providers, queried through the ContentResolver, and the import enabler receiver. */
@RunWith(RobolectricTestRunner.class)
public class ModuleProvidersTest {

    /**
     * J8: moduleinfo answers its one row; the telvevo table takes a row, serves it and deletes it (on a thread of
     * its own; Room refuses the main thread).
     */
    @Test
    public void providersServeModuleInfoAndTheTelveVoTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        ThresholdConfig.Companion.getInstance(app).edit().putLong("key_l_agreed_date", 1_700_000_000_000L).commit();
        try (Cursor cursor = resolver.query(Uri.parse("content://jp.co.ixvano.areainfo.moduleinfo/moduleinfo"),
                null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(19, cursor.getInt(cursor.getColumnIndexOrThrow("module_version_code")));
            assertEquals(1_700_000_000_000L, cursor.getLong(cursor.getColumnIndexOrThrow("agreed_date")));
        }

        onBinderThread(() -> telveVo(resolver));
    }

    /** Runs the calls on a thread of their own, as another app's calls arrive on a binder thread. */
    private static void onBinderThread(Runnable calls) throws Exception {
        java.util.concurrent.ExecutorService binder = java.util.concurrent.Executors.newSingleThreadExecutor();
        binder.submit(calls).get();
        binder.shutdown();
    }

    private static final Uri TELVEVO = Uri.parse("content://jp.co.ixvano.areainfo.externalreference/telvevo");

    /** Inserts one telvevo row through the provider and returns its URI. */
    private static Uri insertTelveVo(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put("telveVoId", "rtt-1");
        values.put("measureDate", 1_700_000_000_000L);
        values.put("executeResult", 1);
        return resolver.insert(TELVEVO, values);
    }

    private static void telveVo(ContentResolver resolver) {
        Uri row = insertTelveVo(resolver);
        try (Cursor cursor = resolver.query(TELVEVO, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("rtt-1", cursor.getString(cursor.getColumnIndexOrThrow("telveVoId")));
            assertEquals(ContentUris.parseId(row), cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        }
        assertEquals(1, resolver.delete(row, null, null));
    }

    /** Another app's query of one row: a row's own URI answers that row alone. */
    @Test
    public void telveVoRowUriAnswersThatRowAlone() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        onBinderThread(() -> {
            Uri row = insertTelveVo(resolver);
            insertTelveVo(resolver);
            try (Cursor cursor = resolver.query(row, null, null, null, null)) {
                assertEquals(1, cursor.getCount());
                cursor.moveToFirst();
                assertEquals(ContentUris.parseId(row), cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            }
        });
    }

    /** J9: ImportActivity follows the user's agreement. */
    @Test
    public void importActivityFollowsTheUsersAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName importActivity = new ComponentName(app, ImportActivity.class);
        Intent intent = new Intent().setClass(app, ImportActivityEnableComponentReceiver.class);

        app.getSharedPreferences("app.pref", 0).edit().putLong("key_l_user_agreed_date", 1_700_000_000_000L).commit();
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(importActivity));

        app.getSharedPreferences("app.pref", 0).edit().remove("key_l_user_agreed_date").commit();
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(importActivity));
    }

    /** The app's update: the system's MY_PACKAGE_REPLACED to the app gives ImportActivity back to a user who agreed. */
    @Test
    public void appUpdateGivesImportActivityBackToAUserWhoAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app.pref", 0).edit().putLong("key_l_user_agreed_date", 1_700_000_000_000L).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ImportActivity.class)));
    }

    /** Another app's query: the system lets a caller of another uid reach a provider only when it is exported. */
    @Test
    public void externalReferenceProviderIsOpenToOtherApps() {
        android.content.pm.ProviderInfo provider = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("jp.co.ixvano.areainfo.externalreference", 0);
        assertEquals("jp.co.ixvano.areainfomodule.data.repo.source.local.ExternalReferenceProvider", provider.name);
        assertTrue(provider.exported);
    }
}
