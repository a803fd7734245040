/*
 * Static getters that look system services up from a context and cast them to their manager types.
 * Each getter, by itself or through getAppContext, rejects a null context before using it.
 */
package app.util;

import android.app.job.JobScheduler;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * System services looked up from a context. WifiManager is taken from the application context, so
 * no activity is held by it.
 */
public final class ContextUtils {

   private ContextUtils() {
   }

   public static final Context getAppContext(Context context) {
      // A null context fails here, with the parameter name in the message.
      Intrinsics.checkNotNullParameter(context, "context");
      return context.getApplicationContext();
   }

   public static final Context getApplicationContext(Context context) {
      // Alias of getAppContext, so the null check lives in one place.
      return getAppContext(context);
   }

   public static final JobScheduler getJobScheduler(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Each getter casts the Object from getSystemService; the cast must match the service name
      // constant, or it fails with ClassCastException at run time.
      return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
   }

   public static final LocationManager getLocationManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
   }

   public static final PowerManager getPowerManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
   }

   public static final ConnectivityManager getConnectivityManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   public static final TelephonyManager getTelephonyManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
   }

   public static final WifiManager getWifiManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Unlike the other getters, this lookup goes through getApplicationContext first; the others
      // use the given context itself.
      return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
   }
}
