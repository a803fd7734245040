package jp.co.ixvano.areainfo;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.PersistableBundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as Android does, with the stand-in servers running and the phone on its home
 * network: the Application from the manifest, then one component with an
 * intent, and writes a PNG of the screen to target/start/NAME.png. The README's start command:
 * <pre>mvn -B test -Dtest=AppHost [-Dcomponent=CLASS] [-Daction=A] [-Ddata=URI] [-Dextras=k=v,l:k2=1] [-Dpng=NAME]</pre>
 * component defaults to the launcher activity; an activity is created and shown, a receiver gets the broadcast,
 * a job service is started with the extras as job parameters (-DjobId), a provider is queried with the data URI.
 * An extra is a string, or a long, int or boolean with the prefix l:, i: or b:. -Dclicks=id1,id2 then clicks the
 * views with those id names one after the other (allow/deny answer the permission request or settings screen
 * that the app opened last, back presses Back), on the current screen (an activity the click starts becomes the
 * current one), letting -Dwait ms (default 3000) pass after the start and each click, and writes NAME-1.png,
 * NAME-2.png, ... after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // frames wait for the clock (settle moves it): else an idle runs frame after frame while an animation restarts
        // itself (the meter's spinner while it measures) and never returns
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        standin.StandInServer.start();
        homeNetwork(app);
        Thread counters = countTraffic();
        Intent intent = intent(app);
        Class<?> type = Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName()
                : System.getProperty("component"));
        if (Activity.class.isAssignableFrom(type)) {
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            String name = System.getProperty("png", type.getSimpleName());
            long wait = Long.getLong("wait", 3000);
            settle(wait);
            activity = follow(activity);
            png(activity, name);
            String[] clicks = System.getProperty("clicks", "").split(",");
            for (int i = 0; i < clicks.length; i++) {
                if (!clicks[i].isEmpty()) {
                    click(activity, clicks[i]);
                    settle(wait);
                    activity = follow(activity);
                    png(activity, name + "-" + (i + 1));
                }
            }
        } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
            app.sendBroadcast(intent);
        } else if (JobService.class.isAssignableFrom(type)) {
            JobService service = Robolectric.buildService(type.asSubclass(JobService.class), intent).create().get();
            service.onStartJob(jobParameters(Integer.getInteger("jobId", 0), intent));
        } else {
            // as another app's query, on a binder thread (Room refuses the main thread)
            java.util.concurrent.ExecutorService binder = java.util.concurrent.Executors.newSingleThreadExecutor();
            binder.submit(() -> {
                try (Cursor cursor = app.getContentResolver().query(intent.getData(), null, null, null, null)) {
                    System.out.println("rows: " + (cursor == null ? 0 : cursor.getCount()));
                }
                return null;
            }).get();
            binder.shutdown();
        }
        ShadowLooper.idleMainLooper();
        counters.interrupt();
    }

    /**
     * The phone's traffic counters (TrafficStats, which Robolectric keeps at 0) counting what the stand-in server
     * sent and read from now on, so the speed test measures real speeds; interrupt the thread to stop.
     */
    public static Thread countTraffic() {
        long sent = standin.StandInServer.SENT.get();
        long read = standin.StandInServer.READ.get();
        Thread counters = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                org.robolectric.shadows.ShadowTrafficStats.setTotalRxBytes((int) (standin.StandInServer.SENT.get() - sent));
                org.robolectric.shadows.ShadowTrafficStats.setTotalTxBytes((int) (standin.StandInServer.READ.get() - read));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        counters.start();
        return counters;
    }

    /** A phone on its home network (a 440 operator, its SIM's), as a real device tells a new listener at once. */
    static void homeNetwork(Application app) {
        android.telephony.TelephonyManager phone = app.getSystemService(android.telephony.TelephonyManager.class);
        org.robolectric.Shadows.shadowOf(phone).setServiceState(new android.telephony.ServiceState());
        org.robolectric.Shadows.shadowOf(phone).setNetworkOperator("44010");
        org.robolectric.Shadows.shadowOf(phone).setNetworkOperatorName("NTT DOCOMO");
        org.robolectric.Shadows.shadowOf(phone).setSimOperatorName("NTT DOCOMO");
    }

    /**
     * Answers the permission request or the settings screen that the activity opened last, as a user would:
     * allow grants the permissions (or, for the battery-optimisation screen, exempts the app), deny refuses.
     */
    static void answer(Activity activity, boolean allow) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult screen = shadow.getNextStartedActivityForResult();
        // a permission request is a started screen too; it is answered below with the permissions' results
        boolean permissions = screen != null
                && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(screen.intent.getAction());
        if (screen != null && !permissions) {
            if (allow && android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(screen.intent.getAction())) {
                org.robolectric.Shadows.shadowOf(activity.getSystemService(android.os.PowerManager.class))
                        .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
            }
            shadow.receiveResult(screen.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            return;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (allow) {
            org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        if (permissions) {
            // as the system's permission screen returns them, so that the activity may ask again
            shadow.receiveResult(screen.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        } else {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** Lets ms pass: background threads run in real time, the main looper's clock moves with them. */
    static void settle(long ms) throws InterruptedException {
        for (long passed = 0; passed < ms; passed += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The activity that the current one started last, created and shown; else the current one. */
    static Activity follow(Activity activity) {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // a system screen (settings, browser) started after the activity is passed over
        while (next != null && next.getComponent() == null) {
            next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return activity;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            return activity;
        }
    }

    /** Clicks the view with the id name (android:NAME for a framework id) on the activity, else on the last dialog. */
    static void click(Activity activity, String idName) {
        if (idName.equals("allow") || idName.equals("deny")) {
            answer(activity, idName.equals("allow"));
            ShadowLooper.idleMainLooper();
            return;
        }
        if (idName.equals("back")) {
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            return;
        }
        // "android:button1" names a framework id (a dialog's buttons)
        int id = idName.startsWith("android:")
                ? activity.getResources().getIdentifier(idName.substring(8), "id", "android")
                : activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        android.app.Dialog dialog = topDialog();
        if (view == null && dialog != null) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The newest dialog still showing (one closed over another leaves that one on top); else the latest. */
    static android.app.Dialog topDialog() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The intent that -Dcomponent/-Daction/-Ddata/-Dextras describe; without a component, the launcher's. */
    static Intent intent(Application app) {
        Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
        String component = System.getProperty("component");
        if (System.getProperty("data") != null) {
            intent.setData(Uri.parse(System.getProperty("data")));
        }
        if (component != null && !component.isEmpty()) {
            intent.setComponent(new ComponentName(app, component));
        } else if (intent.getData() == null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(app, launcher.activityInfo.name));
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (key.startsWith("l:")) {
                    intent.putExtra(key.substring(2), Long.parseLong(value));
                } else if (key.startsWith("i:")) {
                    intent.putExtra(key.substring(2), Integer.parseInt(value));
                } else if (key.startsWith("b:")) {
                    intent.putExtra(key.substring(2), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    /** JobParameters as JobScheduler hands them to a job: the job id and the intent's extras. */
    static JobParameters jobParameters(int jobId, Intent intent) throws Exception {
        PersistableBundle extras = new PersistableBundle();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                if (value instanceof Long) {
                    extras.putLong(key, (Long) value);
                } else if (value instanceof Integer) {
                    extras.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    extras.putBoolean(key, (Boolean) value);
                } else if (value instanceof String[]) {
                    extras.putStringArray(key, (String[]) value);
                } else {
                    extras.putString(key, String.valueOf(value));
                }
            }
        }
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) {
                widest = c;
            }
        }
        Object[] args = new Object[widest.getParameterCount()];
        Class<?>[] types = widest.getParameterTypes();
        boolean idSet = false;
        for (int i = 0; i < args.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = extras;
            }
        }
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(args);
    }

    /** Draws the activity's window, and the dialog it shows over it, to target/start/NAME.png. */
    static File png(Activity activity, String name) throws Exception {
        // the frame that lays out and draws a window just shown (frames wait for the clock)
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        android.app.Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File out = new File("target/start/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getAbsolutePath());
        return out;
    }
}
