package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.co.ixvano.areainfo.presentation.view.activity.ImportActivity;
import jp.co.ixvano.areainfo.presentation.view.activity.MainActivity;
import jp.co.ixvano.areainfo.presentation.view.activity.PermissionActivity;
import standin.StandInServer;

/**
 * The jobs from the launcher activity, as a user goes: splash, onboarding and agreement, user agreement,
 * runtime permissions, battery and auto-revoke settings, and the simple dialog and updater returning their results.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupScreensTest {

    /**
     * Read at construction, so each test instance holds the Application that Robolectric made for
     * that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PermissionActivity activity;

    @Before
    public void setUp() throws Exception {
        // Passes a null handler for getAreaCaption, so each test starts without the answer that
        // the last test installs before its second launch.
        NewProcess.start().on("getAreaCaption", null);
        AppHost.homeNetwork(app);
    }

    /**
     * The splash checks roaming, Play services and the version, then sends a new user to onboarding:
     * three pages with their dots; agree and start saves the agreement and enables import.
     */
    @Test
    public void agreeAndStartSavesTheAgreementAndEnablesImport() throws Exception {
        launch();
        waitFor(() -> at(R.id.descriptionServiceFragment));
        // Three pages in the pager and three tabs in the dot strip; each dot has to match a page.
        assertEquals(3, ((ViewPager) view(R.id.pager_fgmt_description_service_detail_service)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) view(R.id.tab_fgmt_description_service_detail_tab_dot)).getTabCount());
        AppHost.click(activity, "btn_fgmt_description_service_agree_and_start");
        waitFor(() -> at(R.id.descriptionPermissionFragment));
        // The saved date only has to be non-zero, and the agreement version saved with it has to
        // be 3.
        assertTrue(app.getSharedPreferences("app.pref", 0).getLong("key_l_user_agreed_date", 0) > 0);
        assertEquals(3, app.getSharedPreferences("app.pref", 0).getInt("key_i_user_agreement_version", 0));
        // Agreeing switches on the ImportActivity component that the manifest state alone does not
        // enable.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ImportActivity.class)));
    }

    /** The link opens the two lists from the typed arrays; a section's link opens the browser. */
    @Test
    public void userAgreementListsTheSectionsAndOpensTheirLinks() throws Exception {
        launch();
        waitFor(() -> at(R.id.descriptionServiceFragment));
        AppHost.click(activity, "btn_fgmt_description_service_detail_show_agreement");
        waitFor(() -> at(R.id.userAgreementFragment));
        ExpandableListView privacy = (ExpandableListView) view(R.id.exlist_fgmt_user_agreement_privacy_policy);
        assertEquals(1, privacy.getExpandableListAdapter().getGroupCount());
        assertEquals(1, ((ExpandableListView) view(R.id.exlist_fgmt_user_agreement_agreement))
                .getExpandableListAdapter().getGroupCount());
        // Clicking the first group's row expands it; the looper has to idle before isGroupExpanded
        // reflects the click.
        privacy.performItemClick(privacy.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(privacy.isGroupExpanded(0));
        // Builds child 1 of group 0 fresh (null convertView) to reach the link text without
        // scrolling the list.
        TextView link = (TextView) privacy.getExpandableListAdapter().getChildView(0, 1, true, null, privacy);
        URLSpan span = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0];
        span.onClick(link);
        Intent browser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://areainfo.example/privacy_policy.html", browser.getDataString());
    }

    /**
     * Both rows show while location and phone are missing; Next asks for the permissions by name,
     * background location alone afterwards; refusing it shows the denied dialog, whose close goes on to battery.
     */
    @Test
    public void permissionsAreAskedByNameAndARefusalShowsTheDeniedDialog() throws Exception {
        agreed();
        launch();
        waitFor(() -> at(R.id.descriptionPermissionFragment));
        assertEquals(View.VISIBLE, view(R.id.tv_fgmt_description_permission_item_location).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_fgmt_description_permission_item_phone).getVisibility());
        AppHost.click(activity, "btn_fgmt_description_permission_next");
        // The first request asks for phone and both location permissions together, in this order.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requested());
        AppHost.click(activity, "allow");
        // After the first grant, background location is requested by itself as a second request.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, requested());
        AppHost.click(activity, "deny");
        waitFor(() -> at(R.id.simpleDialogFragment));
        assertEquals(app.getString(R.string.msg_map_on_map_dialog_not_permitted_any),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        AppHost.click(activity, "android:button1");
        // The close button of the denied dialog leads on to the battery optimisation screen, which
        // shows up as the action of the next started activity.
        waitFor(() -> android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(startedAction()));
    }

    /** With the permissions given, battery optimisation is lifted, then the auto-revoke dialog leads to main. */
    @Test
    public void batteryAndAutoRevokeSettingsLeadToMain() throws Exception {
        agreed();
        // With all four permissions granted up front, the permission description is skipped and
        // the first stop is the system settings step.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        launch();
        waitFor(() -> at(R.id.appSystemSettingFragment));
        AppHost.click(activity, "allow");
        waitFor(() -> at(R.id.simpleDialogFragment));
        AppHost.click(activity, "android:button1");
        waitFor(activity::isFinishing);
        // These two consuming calls return the auto-revoke settings intent first and the
        // MainActivity intent second.
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, settings.getAction());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The roaming dialog's result finishes the app; the updater that a newer version opens hands back
     * "later", and the splash goes on to onboarding.
     */
    @Test
    public void dialogAndUpdaterReturnTheirResultsToTheSplash() throws Exception {
        // With this operator code set, the splash stops at the roaming message instead of going
        // on.
        Shadows.shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setNetworkOperator("31026");
        launch();
        waitFor(() -> at(R.id.simpleDialogFragment));
        assertEquals(app.getString(R.string.dialog_error_roaming_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        AppHost.click(activity, "android:button1");
        waitFor(activity::isFinishing);

        // Restores the home network so the second launch gets past the roaming check.
        AppHost.homeNetwork(app);
        // Uses the server that is already running and gives getAreaCaption an answer; with that
        // answer the splash opens the updater.
        StandInServer.start().on("getAreaCaption", (exchange, request) -> "{\"result\":0,\"areaIsView\":1}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // A new activity replaces the finished one, so at() and click() now act on it.
        launch();
        waitFor(() -> at(R.id.updaterFragment));
        AppHost.click(activity, "btn_fgmt_updater_after");
        waitFor(() -> at(R.id.descriptionServiceFragment));
    }

    private void launch() {
        // setup() drives create, start, resume and visible, so the nav host exists when it
        // returns.
        activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    /** A user who agreed before. */
    private void agreed() {
        // Any non-zero date counts as agreed; commit() writes synchronously, so the next launch
        // sees it.
        app.getSharedPreferences("app.pref", 0).edit().putLong("key_l_user_agreed_date", 1L).commit();
    }

    private boolean at(int destination) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_act_permission);
        NavDestination current = host.getNavController().getCurrentDestination();
        // Returns false while the graph has no current destination yet, so waitFor can poll before
        // navigation starts.
        return current != null && current.getId() == destination;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String[] requested() {
        // Only the most recent permission request is returned, which is why each step is checked
        // right after its click.
        return Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    private String startedAction() {
        Intent started = Shadows.shadowOf(app).peekNextStartedActivity();
        // peek leaves the intent in the queue, so repeated polls in waitFor see the same intent;
        // it returns null when nothing has started.
        return started == null ? null : started.getAction();
    }

    /** Lets the app's threads and the main looper run until done, for up to 10 s. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each step, so a condition that is already true costs no
        // time; 200 steps of settle(50) add up to the 10 s bound.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            AppHost.settle(50);
        }
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_act_permission);
        // The failure message names the current destination, which shows where the flow stopped.
        assertTrue("at " + host.getNavController().getCurrentDestination(), done.getAsBoolean());
    }
}
