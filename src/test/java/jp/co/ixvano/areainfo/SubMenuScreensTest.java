/*
 * Hosts the main navigation graph in a bare AppCompatActivity, starts it at the sub menu, and
 * walks that menu's rows and the screens behind them. The tests click views and idle the main
 * looper, then check the intents the app started, the destinations of the sub menu's own nested
 * NavController, the preference values, the history rows, the pending jobs and the exported zip.
 * The fixed screen qualifier and native graphics mode apply to every test, including the
 * AppHost.png captures. History rows are seeded through the EntityInserter that setUp obtains, and
 * blocking calls on the io scheduler wait for each insert to finish.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.areainfo.convert.EntityMapper;
import app.dao.PrimaryPreferences;
import app.history.EntityInserter;
import app.module2.ModuleController;
import app.presenter.DisplayModeStore;
import app.presenter.ViewModelProviderFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;

import net.lingala.zip4j.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sub menu that the main screen's "sub" tab opens, and the screens behind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SubMenuScreensTest {
    private Application app;
    private SharedPreferences prefs;
    private AppCompatActivity activity;
    private EntityInserter history;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PrimaryPreferences.INSTANCE.get(app);
        history = ExportImportTest.freshHistory(app);
    }

    /** SubMenuHostFragment on the main graph with its request code, as MainMapFragment's tab navigates to it. */
    private void openSubMenu() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment main = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        NavGraph graph = main.getNavController().getNavInflater().inflate(R.navigation.nav_main);
        // Overrides the graph's own start so the sub menu host is the first and only entry, with
        // no map screen beneath it.
        graph.setStartDestination(R.id.subMenuHostFragment);
        Bundle args = new Bundle();
        // Passes the same requestCode argument that the main map's tab sends when it navigates
        // here.
        args.putInt("requestCode", R.id.toSubMenuHostFragment);
        main.getNavController().setGraph(graph, args);
        // Lets the NavHostFragment attach and the sub menu host inflate its own nested graph
        // before any lookup.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the navigation and fragment transactions, so the asserts
        // that follow see the new screen.
        ShadowLooper.idleMainLooper();
    }

    private NavController subMenu() {
        // The sub menu has its own NavController inside container_fgmt_sub_menu; row destinations
        // are pushed there, not on the main graph.
        return Navigation.findNavController(activity, R.id.container_fgmt_sub_menu);
    }

    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Consumes one started intent. A null result means nothing was started; an intent without
        // data becomes the string "null".
        return intent == null ? null : String.valueOf(intent.getData());
    }

    private void confirmDialog() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // button1 is the dialog's positive button; settling lets the work it starts run before the
        // checks.
        AppHost.settle(300);
    }

    @Test
    public void subMenuRowsOpenTheirLinksAndScreens() throws Exception {
        // This stored JSON with a url and visible true is what makes the campaign row show and
        // open that url.
        prefs.edit().putString("key_j_campaign_menu", "{\"url\":\"https://areainfo.example/campaign\",\"visible\":true}").commit();
        openSubMenu();
        AppHost.settle(300);
        AppHost.png(activity, "SubMenu");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_fgmt_sub_menu_items_campaign).getVisibility());
        click(R.id.tv_fgmt_sub_menu_items_campaign);
        assertEquals("https://areainfo.example/campaign", opened());
        // With no notice url stored, the notice row starts no activity and shows the error toast.
        click(R.id.tv_fgmt_sub_menu_items_notice);
        assertEquals(null, opened());
        assertEquals(app.getString(R.string.toast_error_notice_url), ShadowToast.getTextOfLatestToast());
        click(R.id.tv_fgmt_sub_menu_items_about_measure);
        assertEquals(app.getString(R.string.url_sub_menu_about_measurement), opened());
        int[][] rows = {{R.id.tv_fgmt_sub_menu_items_about_app, R.id.appInfoFragment},
                {R.id.tv_fgmt_sub_menu_items_setting, R.id.settingFragment},
                {R.id.tv_fgmt_sub_menu_items_user_agreement, R.id.userAgreementFragment},
                {R.id.tv_fgmt_sub_menu_items_how_to_use, R.id.instructionFragment}};
        // Each row pushes its screen onto the sub menu, and popping it returns to the menu so the
        // next row can be clicked.
        for (int[] row : rows) {
            click(row[0]);
            assertEquals(row[1], subMenu().getCurrentDestination().getId());
            subMenu().popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void appInfoShowsTheVersionTheUpdateLinkAndTheLicenceList() throws Exception {
        openSubMenu();
        click(R.id.tv_fgmt_sub_menu_items_about_app);
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_fgmt_app_info_version)).getText().toString());
        AppHost.png(activity, "AppInfo");
        click(R.id.btn_fgmt_app_info_version_update);
        assertEquals(app.getString(R.string.url_app_info_version_update), opened());

        click(R.id.btn_fgmt_app_info_licence);
        // Gives the RecyclerView time to lay out, so the view holder for position 0 exists.
        AppHost.settle(100);
        RecyclerView licences = activity.findViewById(R.id.rv_fgmt_license_list);
        // Ten licence entries, with Android Jetpack first; its type label opens the Apache 2.0
        // url.
        assertEquals(10, licences.getAdapter().getItemCount());
        View first = licences.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Android Jetpack", ((TextView) first.findViewById(R.id.tv_item_license_title)).getText().toString());
        AppHost.png(activity, "License");
        first.findViewById(R.id.tv_item_license_type).performClick();
        assertEquals(app.getString(R.string.text_fgmt_license_apache20_url), opened());
    }

    @Test
    public void settingsClearTheHistoryAndResetTheDisplaySettingsAfterTheirDialogs() throws Exception {
        // Two rows are inserted and the insert is awaited, so there is history to clear.
        history.insertEntities(Arrays.asList(ExportImportTest.measured("a", 1700000000000L, 85000000L),
                ExportImportTest.measured("b", 1700000600000L, 42000000L)), 10000).subscribeOn(Schedulers.io()).blockingGet();
        prefs.edit().putBoolean("key_b_is_first_measurement", false).putBoolean("key_b_is_lite_mode_alert_dialog_rejected", true).commit();
        openSubMenu();
        click(R.id.tv_fgmt_sub_menu_items_setting);
        AppHost.png(activity, "Setting");

        click(R.id.tv_fgmt_setting_clear_history);
        confirmDialog();
        // Clearing runs asynchronously after the confirmation; the loop polls up to 200 × 100 ms,
        // 20 s, until the table reads empty.
        for (int i = 0; i < 200 && !history.getAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty(); i++) {
            AppHost.settle(100);
        }
        assertTrue(history.getAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        click(R.id.tv_fgmt_setting_initialize_dialog);
        confirmDialog();
        // The default values passed here are the opposite of the expected ones, so the check only
        // passes if the reset actually wrote both keys.
        assertTrue(prefs.getBoolean("key_b_is_first_measurement", false));
        assertFalse(prefs.getBoolean("key_b_is_lite_mode_alert_dialog_rejected", true));
        click(R.id.tv_fgmt_setting_export_history);
        assertEquals(R.id.exportFragment, subMenu().getCurrentDestination().getId());
        subMenu().popBackStack();
        ShadowLooper.idleMainLooper();
        click(R.id.tv_fgmt_setting_show_advanced);
        assertEquals(R.id.settingAdvancedFragment, subMenu().getCurrentDestination().getId());
    }

    @Test
    public void advancedSettingsKeepTheSizeAndTheSwitchStopsAndStartsTheModule() throws Exception {
        // Dropping the controller makes getInstance build one bound to this test's Application and
        // not to an earlier one.
        ModuleController.setInstance(null);
        // the module is on, as the agreement leaves it
        ModuleController.companion.getInstance(app).setEnabled(true);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        openSubMenu();
        click(R.id.tv_fgmt_sub_menu_items_setting);
        click(R.id.tv_fgmt_setting_show_advanced);
        AppHost.png(activity, "SettingAdvanced");

        click(R.id.rb_fgmt_setting_advanced_throughput_lite);
        DisplayModeStore store = new ViewModelProviderFactory(app).create(DisplayModeStore.class);
        assertEquals(EntityMapper.ModeLevel.LIMITED, store.getDisplayMode());
        CompoundButton background = activity.findViewById(R.id.sw_parts_preference_like_switch);
        assertTrue(background.isChecked());
        background.performClick();
        assertFalse(store.isVisible());
        // The pending job count with the module switched off is the baseline; switching it back on
        // has to add jobs above that count.
        int stopped = jobs.getAllPendingJobs().size();
        background.performClick();
        assertTrue(store.isVisible());
        assertTrue(jobs.getAllPendingJobs().size() > stopped);
        // Dropped again so the enabled controller does not carry over into later tests.
        ModuleController.setInstance(null);
    }

    @Test
    public void exportScreenExportsWithTheTypedPasswordAndSharesTheZip() throws Exception {
        history.insertEntity(ExportImportTest.measured("a", 1700000000000L, 85000000L), 10000).subscribeOn(Schedulers.io()).blockingGet();
        openSubMenu();
        click(R.id.tv_fgmt_sub_menu_items_setting);
        click(R.id.tv_fgmt_setting_export_history);
        AppHost.settle(100);
        File dir = new File(app.getExternalFilesDir(null), "export");
        assertEquals(dir.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_fgmt_export_output_dir_path)).getText().toString());
        View export = activity.findViewById(R.id.btn_fgmt_export_export);
        // Export stays disabled until a password is typed, and typing one enables it.
        assertFalse(export.isEnabled());
        ((EditText) activity.findViewById(R.id.et_fgmt_export_password)).setText("pass-5678");
        assertTrue(export.isEnabled());
        AppHost.png(activity, "Export");

        click(R.id.btn_fgmt_export_export);
        Intent chooser = null;
        // The zip is built off the main thread; the loop polls up to 400 × 50 ms, 20 s, for the
        // share chooser to start.
        for (int i = 0; i < 400 && chooser == null; i++) {
            AppHost.settle(50);
            chooser = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream Uri has to name the zip in the export
        // directory.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString().endsWith(dir.listFiles()[0].getName()));
        // encrypted; the plain history.csv and info.txt made on the way are gone with their cache directory
        assertTrue(new ZipFile(dir.listFiles()[0]).isEncrypted());
        assertFalse(new File(app.getCacheDir(), "export").exists());
        // the zip opens with the typed password
        File out = new File(app.getCacheDir(), "check");
        // Extracting with the typed password into the cache directory proves that this password
        // opens the zip.
        new ZipFile(dir.listFiles()[0], "pass-5678".toCharArray()).extractAll(out.getPath());
        assertTrue(new File(out, "history.csv").length() > 0);
    }

    @Test
    public void upInTheSubMenuGoesBackOneScreen() throws Exception {
        openSubMenu();
        click(R.id.tv_fgmt_sub_menu_items_about_app);
        click(R.id.btn_fgmt_app_info_licence);
        assertEquals(R.id.licenseFragment, subMenu().getCurrentDestination().getId());

        // the toolbar's navigation button, found as a user finds it: by its up label
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        java.util.ArrayList<View> up = new java.util.ArrayList<>();
        // Finds the navigation button by its up content description; exactly one such view has to
        // exist in the toolbar.
        toolbar.findViewsWithText(up, app.getString(R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, up.size());
        up.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.appInfoFragment, subMenu().getCurrentDestination().getId());
    }
}

