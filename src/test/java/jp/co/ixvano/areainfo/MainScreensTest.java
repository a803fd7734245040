/*
 * Walks MainActivity's screens as a user would, under Robolectric, against StandInServer. Before
 * each test the database and FileProvider roots are reset, every scheduled job is cancelled and
 * the server is started. Static helpers find the NavController and the shown fragments inside the
 * NavHostFragment in container_act_main, tap views and idle the main looper, let time pass until a
 * LiveData holds a state of a given type, and open the main map past the launch notice. The tests
 * cover the launch refresh and resume, the map tabs and meter button, and a full speed test on a
 * simulated LTE phone followed by the ranking, the text share and the history list. They also
 * cover the history list's order, tap and delete-all, the ranking screen alone, and the limited
 * mode. Tests share nothing but the static helpers; each builds its own activity.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.config.PhoneStateCollectorsTest;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.map.data.ViewTab;
import app.measure.ResultCode;
import app.meter.SpeedTestConfig;
import app.module2.ModuleController;
import app.navigation.args.AppDirections;
import app.signal.ProviderType;
import app.viewmodel2.MainMapViewModel;
import app.viewmodel2.MeterViewModel;
import io.reactivex.schedulers.Schedulers;
import job.scheduler.JobExecutor;
import log.upload.ManualLogSendType;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfo.presentation.view.activity.MainActivity;
import jp.co.ixvano.areainfo.presentation.view.dialog.MeterFragment;
import jp.co.ixvano.areainfo.presentation.view.dialog.SimpleDialogFragment;
import jp.co.ixvano.areainfo.presentation.view.fragment.HistoryListFragment;
import jp.co.ixvano.areainfo.presentation.view.fragment.RankingFragment;
import standin.StandInServer;

/** The main screens' jobs, each from MainActivity as a user goes, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Before
    public void freshDatabase() throws Exception {
        // static singletons outlive Robolectric's reset: the database, and the view-model factory that would build
        // LaunchViewModel with an earlier test's Application (its JobScheduler)
        ExportImportTest.freshHistory(RuntimeEnvironment.getApplication());
        // Cancelling every job removes the schedule left by an earlier test, so the periodic log
        // job found later can only come from this test's launch.
        RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).cancelAll();
        // Started before any activity is built, because the launch refresh in these tests reads
        // replies such as the notice checked below.
        StandInServer.start();
    }

    /** Lets time pass until the live data holds a value of the type, at most ms. */
    static <T> T await(LiveData<?> data, Class<T> type, long ms) throws InterruptedException {
        // Advances in 100 ms steps of AppHost.settle until the value is an instance of type or ms
        // has passed; for example, 60000 allows 600 steps. If time runs out with no value,
        // type.cast returns null. If a value of another type is still held, type.cast throws
        // ClassCastException.
        for (long passed = 0; passed < ms && !type.isInstance(data.getValue()); passed += 100) {
            AppHost.settle(100);
        }
        return type.cast(data.getValue());
    }

    static NavController nav(MainActivity activity) {
        // Every destination check in these tests reads this controller. The cast fails if
        // container_act_main holds anything other than a NavHostFragment.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_act_main))
                .getNavController();
    }

    /** The view's place in its window. */
    static Rect onScreen(View view) {
        // getLocationInWindow fills x and then y. Adding the width and height gives the far
        // corner, so overlap between views can be tested with Rect.intersects.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_act_main);
        // Destinations live in the host's child fragment manager, not in the activity's. The first
        // fragment of the requested type is returned, and if there is none an AssertionError names
        // the type.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static void click(MainActivity activity, int id) {
        // assertNotNull fails with an assertion when the id is not in the current layout, rather
        // than with a NullPointerException on the click.
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling runs the work the click posted to the main thread, such as navigation, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** MainActivity started, its launch notice closed: the main map shown. */
    static MainActivity openMainMap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds lets the launch requests and the notice dialog arrive. Popping back to
        // mainMapFragment with false removes the dialog destination and keeps the map on the
        // stack.
        AppHost.settle(3000);
        nav(activity).popBackStack(R.id.mainMapFragment, false);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The launch refresh shows the server's notice, logs dapp_main, schedules the manual log, beats on resume. */
    @Test
    public void activityRefreshesLaunchInfoSchedulesLogAndBeatsOnResume() throws Exception {
        // setup takes the activity through create, start and resume, so the launch refresh starts
        // inside this call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppHost.settle(3000);

        // dapp_main must be among the events logged on the instance for this activity.
        assertTrue(FirebaseAnalytics.getInstance(activity).getLoggedEvents().contains("dapp_main"));
        // getNotices.json shows its dialog (dialogShowable 0 = VISIBLE)
        assertEquals(R.id.noticeDialogFragment, nav(activity).getCurrentDestination().getId());
        // the manual log's periodic job (ManualLogSendType.SEND_MANUAL_LOG_PERIODIC) is pending
        assertNotNull(JobExecutor.instance.findJobById(activity.getSystemService(JobScheduler.class),
                ManualLogSendType.SEND_MANUAL_LOG_PERIODIC.getInteger()));

        ModuleController module = ModuleController.companion.getInstance(activity);
        // Disabling the module first means isEnabled can be true afterwards only if the pause and
        // resume turned it back on.
        module.setEnabled(false);
        controller.pause().resume();
        assertTrue(module.isEnabled());
    }

    /** The bottom tabs switch the map's layer, the meter button opens the meter. */
    @Test
    public void mainMapTabsSwitchLayersAndMeterButtonOpensMeter() throws Exception {
        MainActivity activity = openMainMap();
        // The instance scoped to the activity is read. The tab assertions hold only if the map
        // fragment updates this same instance.
        MainMapViewModel viewModel = new ViewModelProvider(activity).get(MainMapViewModel.class);

        // Each tab is checked right after its own click, so a tab that did nothing would leave the
        // previous value and fail.
        click(activity, R.id.rb_fgmt_map_spot);
        assertEquals(ViewTab.SPOT, viewModel.getLayerType().getValue());
        click(activity, R.id.rb_fgmt_map_area_map);
        assertEquals(ViewTab.AREA, viewModel.getLayerType().getValue());
        click(activity, R.id.rb_fgmt_map_history);
        assertEquals(ViewTab.HISTORY, viewModel.getLayerType().getValue());

        // The meter button must navigate to meterFragment.
        click(activity, R.id.ib_fgmt_main_meter);
        assertEquals(R.id.meterFragment, nav(activity).getCurrentDestination().getId());
    }

    /** An LTE phone (validated cellular network) at Tokyo station, whose traffic counters count the stand-in's bytes. */
    static void lteAtTokyoStation(MainActivity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.homeNetwork(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Telephony reports LTE as the data network type. Below, the active network's capabilities
        // are set to validated cellular.
        Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // RatMonitor registers its network callback on an io thread
        for (int i = 0; i < 50 && Shadows.shadowOf(cm).getNetworkCallbacks().isEmpty(); i++) {
            AppHost.settle(100);
        }
        // The capabilities are set only after a callback exists; set earlier, the change could go
        // unobserved.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(),
                PhoneStateCollectorsTest.validated(NetworkCapabilities.TRANSPORT_CELLULAR));
        // A fresh GPS fix with 10 m accuracy and the current time, at the same coordinates that
        // ExportImportTest.measured uses.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.681236);
        here.setLongitude(139.767125);
        here.setAccuracy(10f);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        // Lets the app handle the network change and the simulated location before the caller
        // reads what depends on them, such as the panel id.
        AppHost.settle(1500);
    }

    /**
     * The mode buttons show their dialogs; on LTE in the ranking area of Tokyo station the meter's start runs a
     * speed test against the stand-in server with the RAT and rank icons, the text share closes the meter and offers
     * the campaign; after it the map's history list shows the test.
     */
    @Test
    public void meterRunsSpeedTestSharesOffersCampaignAndShowsItInHistory() throws Exception {
        // Permissions are granted before the activity opens, so location and phone state can be
        // read from the launch on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity activity = openMainMap();
        lteAtTokyoStation(activity);
        MainMapViewModel viewModel = new ViewModelProvider(activity).get(MainMapViewModel.class);
        // The panel at these coordinates must be 101, the area whose ranking the rank icon opens
        // later.
        assertEquals(Integer.valueOf(101), viewModel.getPanelId());
        click(activity, R.id.ib_fgmt_main_meter);
        MeterFragment meter = shown(activity, MeterFragment.class);
        MeterViewModel meterViewModel = new ViewModelProvider(meter).get(MeterViewModel.class);
        View screen = meter.requireView();
        TextView start = screen.findViewById(R.id.btn_fgmt_meter_start_or_cancel);

        // The large mode shows a dialog that starts with its description. Its positive button is
        // pressed before normal mode is chosen again.
        screen.findViewById(R.id.rb_fgmt_meter_mode_large).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith(activity.getString(R.string.dialog_throughput_mode_h_description_1)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rb_fgmt_meter_mode_normal).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the dialog and switching back to normal leaves the meter as the current
        // destination.
        assertEquals(R.id.meterFragment, nav(activity).getCurrentDestination().getId());
        // the limited mode explains itself; "never ask again" there stores the rejection, so it stays silent next time
        screen.findViewById(R.id.rb_fgmt_meter_mode_limited).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog lite = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) lite.findViewById(android.R.id.message)).getText().toString()
                .contains(activity.getString(R.string.lite_mode_dialog_description_1)));
        ((CompoundButton) lite.findViewById(R.id.cb_dialog_never_ask_again)).setChecked(true);
        lite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.meterFragment, nav(activity).getCurrentDestination().getId());
        // Going through normal and back to limited after the stored rejection must show no dialog,
        // and the meter stays the current destination.
        screen.findViewById(R.id.rb_fgmt_meter_mode_normal).performClick();
        screen.findViewById(R.id.rb_fgmt_meter_mode_limited).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.meterFragment, nav(activity).getCurrentDestination().getId());
        screen.findViewById(R.id.rb_fgmt_meter_mode_normal).performClick();
        ShadowLooper.idleMainLooper();

        // the meter's live samples are bytes over time (time over bytes gives a few kbps)
        long[] fastest = {0};
        // observeForever needs no lifecycle owner, so every Downloading sample is seen. The
        // one-element array lets the lambda keep the largest bps, which must exceed one million.
        meterViewModel.getMeterProgress().observeForever(state -> {
            if (state instanceof SpeedTestConfig.TestState.Downloading) {
                fastest[0] = Math.max(fastest[0], ((SpeedTestConfig.TestState.Downloading) state).getBps());
            }
        });
        // The counting thread is interrupted in finally, so it stops even when an assertion fails.
        Thread counters = AppHost.countTraffic();
        try {
            start.performClick();
            SpeedTestConfig.TestState.Completed completed =
                    await(meterViewModel.getMeterProgress(), SpeedTestConfig.TestState.Completed.class, 60000);
            assertEquals(ResultCode.SUCCESS, completed.getResult().getDownloadResult());
            assertEquals(ResultCode.SUCCESS, completed.getResult().getUploadResult());
            assertNotNull(completed.getResult().getRttAvg());
            assertEquals(NetworkType.LTE, completed.getResult().getRat());
            assertNotNull(completed.getResult().getRank());
            // The live samples must have reached more than 1,000,000 bps, so samples computed the
            // wrong way round, as the comment above describes, would fail here.
            assertTrue("live bps " + fastest[0], fastest[0] > 1_000_000);
        } finally {
            counters.interrupt();
        }
        // After completion the start button reads close and the RAT icon is visible.
        assertEquals(activity.getString(R.string.btn_label_close), start.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_fgmt_meter_rat).getVisibility());
        // the rank icon opens the area's ranking, which lists this test's post
        screen.findViewById(R.id.iv_fgmt_meter_rank_in).performClick();
        // Lets the ranking request finish and the RankingFragment be shown before its views are
        // read.
        AppHost.settle(1500);
        View ranking = shown(activity, RankingFragment.class).requireView();
        TextView location = ranking.findViewById(R.id.tv_fgmt_ranking_location);
        View period = ranking.findViewById(R.id.tv_fgmt_ranking_period);
        RecyclerView rows = ranking.findViewById(R.id.rv_fgmt_ranking_list);
        TextView close = ranking.findViewById(R.id.btn_fgmt_ranking_close);
        TextView share = ranking.findViewById(R.id.btn_fgmt_ranking_share);
        // Rows arrive later than the fragment. Up to 400 rounds of 50 ms are allowed before the
        // first row is read.
        for (int i = 0; i < 400 && rows.getChildCount() == 0; i++) {
            AppHost.settle(50);
        }
        assertEquals("東京駅", location.getText().toString());
        // its rows show under the area name and the period; close and share carry their words and cover nothing
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("1位"));
        // Vertical order: the location's bottom is at or above the period's top, and the period's
        // bottom is at or above the list's top.
        assertTrue(onScreen(location).bottom <= onScreen(period).top && onScreen(period).bottom <= onScreen(rows).top);
        assertEquals(activity.getString(R.string.btn_label_close), close.getText().toString());
        assertEquals(activity.getString(R.string.btn_label_share), share.getText().toString());
        // The close button must not overlap the location, the period, the list or the share
        // button, and the share button must not overlap the list.
        for (View other : new View[]{location, period, rows, share}) {
            assertTrue(!Rect.intersects(onScreen(close), onScreen(other)));
        }
        assertTrue(!Rect.intersects(onScreen(share), onScreen(rows)));
        // Closing the ranking returns to the meter, not to the map.
        close.performClick();
        AppHost.settle(500);
        assertEquals(R.id.meterFragment, nav(activity).getCurrentDestination().getId());

        screen.findViewById(R.id.ib_fgmt_meter_share_other).performClick();
        AppHost.settle(1000);
        // The share starts a chooser. Its wrapped intent's text must end with the download and
        // upload speeds in Mbps or Gbps.
        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertTrue(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .matches(".*Download [0-9.]+ ?[MG]bps / Upload [0-9.]+ ?[MG]bps"));
        // After the share the notice dialog destination is on top, which is the campaign offer.
        assertEquals(R.id.noticeDialogFragment, nav(activity).getCurrentDestination().getId());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(500);
        assertEquals(R.id.mainMapFragment, nav(activity).getCurrentDestination().getId());
        click(activity, R.id.ib_layout_history_bottom_motion_list);
        AppHost.settle(1000);
        RecyclerView list = shown(activity, HistoryListFragment.class).requireView().findViewById(R.id.rv_fgmt_history_list);
        // Exactly one row, the test just run, since the reset before this test emptied the
        // database.
        assertEquals(1, list.getChildCount());
    }

    static HistoryEntity history(long time, NetworkType rat, Double lat, Double lng) {
        // Deriving the id from the time keeps ids distinct for distinct times. lat and lng are
        // boxed, so a row without a location can be built with null.
        return new HistoryEntity(0, "id-" + time, time, rat, ResultCode.SUCCESS, 12_000_000L, ResultCode.SUCCESS, 3_000_000L,
                ProviderType.GPS, lat, lng, 0, EntityMapper.DataOrigin.NOT_IMPORTED_DATA, EntityMapper.ModeLevel.NORMAL,
                null, null, null);
    }

    /** The history list shows the newest first; a tap returns it to the map; delete all deletes them. */
    @Test
    public void historyListShowsNewestFirstReturnsTappedAndDeletesAll() throws Exception {
        EntityInserter dao = ViewDatabase.Companion2.getInstance(RuntimeEnvironment.getApplication()).getEntityInserter();
        // Two rows ten minutes apart, 1_700_000_000_000 and 1_700_000_600_000 ms. The newer WIFI
        // row is at 35.6580, so it must be listed first and center the map when tapped.
        dao.insertEntities(Arrays.asList(history(1_700_000_000_000L, NetworkType.LTE, 35.0, 139.0),
                history(1_700_000_600_000L, NetworkType.WIFI, 35.6580, 139.7016)), 1000)
                .subscribeOn(Schedulers.io()).blockingGet();
        MainActivity activity = openMainMap();
        MainMapViewModel viewModel = new ViewModelProvider(activity).get(MainMapViewModel.class);

        click(activity, R.id.ib_layout_history_bottom_motion_list);
        AppHost.settle(1000);
        RecyclerView list = shown(activity, HistoryListFragment.class).requireView().findViewById(R.id.rv_fgmt_history_list);
        assertEquals(2, list.getChildCount());
        // kk prints hours 1 to 24 in the default time zone. The first row's time must equal the
        // newer row's time formatted this way.
        assertEquals(new SimpleDateFormat("kk:mm:ss").format(new Date(1_700_000_600_000L)),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_rv_history_time)).getText().toString());
        list.getChildAt(0).performClick();
        AppHost.settle(500);
        assertEquals(R.id.mainMapFragment, nav(activity).getCurrentDestination().getId());
        // The map center's latitude must match the tapped row's within 1e-4 degrees.
        assertEquals(35.6580, viewModel.getCenter().latitude, 1e-4);

        click(activity, R.id.ib_layout_history_bottom_motion_list);
        AppHost.settle(1000);
        HistoryListFragment fragment = shown(activity, HistoryListFragment.class);
        ((Toolbar) fragment.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_delete_all, 0);
        ShadowLooper.idleMainLooper();
        shown(activity, SimpleDialogFragment.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1500);
        // Both the stored rows and the list's children must be gone, and the empty-list text must
        // be visible.
        assertEquals(0, dao.getAll().subscribeOn(Schedulers.io()).blockingGet().size());
        assertEquals(0, ((RecyclerView) fragment.requireView().findViewById(R.id.rv_fgmt_history_list)).getChildCount());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.tv_fgmt_history_list_empty).getVisibility());
    }

    /** The ranking of an area (stand-in getRankingSetting's area 101) shows its name and period; close returns. */
    @Test
    public void rankingShowsAreaAndPeriodAndCloses() throws Exception {
        MainActivity activity = openMainMap();
        // Navigates straight to the ranking with area id 101 and its name, skipping the meter.
        nav(activity).navigate(AppDirections.factory.toRankingFragment(101, "東京駅"));
        AppHost.settle(1500);
        View ranking = shown(activity, RankingFragment.class).requireView();

        assertEquals("東京駅", ((TextView) ranking.findViewById(R.id.tv_fgmt_ranking_location)).getText().toString());
        // the stand-in's period is this month; its end is the month's last day
        assertTrue(((TextView) ranking.findViewById(R.id.tv_fgmt_ranking_period)).getText().toString()
                .contains("〜" + new SimpleDateFormat("yyyy/MM/").format(new Date())));

        // Closing returns to the main map, because the ranking was opened from there.
        ranking.findViewById(R.id.btn_fgmt_ranking_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.mainMapFragment, nav(activity).getCurrentDestination().getId());
    }

    /** The limited mode chosen on the meter (its explanation closed): the test completes with speeds from the bytes moved. */
    @Test
    public void limitedModeChosenOnTheMeterCompletesWithMeasuredSpeeds() throws Exception {
        MainActivity activity = openMainMap();
        click(activity, R.id.ib_fgmt_main_meter);
        MeterFragment meter = shown(activity, MeterFragment.class);
        View screen = meter.requireView();
        // No location or network is simulated here. The limited explanation is closed with its
        // positive button without checking never ask again.
        screen.findViewById(R.id.rb_fgmt_meter_mode_limited).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Traffic counting runs only while the test runs and stops in finally.
        Thread counters = AppHost.countTraffic();
        try {
            screen.findViewById(R.id.btn_fgmt_meter_start_or_cancel).performClick();
            SpeedTestConfig.TestState.Completed completed = await(new ViewModelProvider(meter).get(MeterViewModel.class)
                    .getMeterProgress(), SpeedTestConfig.TestState.Completed.class, 60000);
            // The result must carry the limited mode, a successful upload, and download and upload
            // speeds above zero.
            assertEquals(EntityMapper.ModeLevel.LIMITED, completed.getResult().getMode());
            assertEquals(ResultCode.SUCCESS, completed.getResult().getUploadResult());
            assertTrue(completed.getResult().getDownloadSpeed() > 0 && completed.getResult().getUploadSpeed() > 0);
        } finally {
            counters.interrupt();
        }
    }
}
