/*
 * Context helpers: one shows a short toast from a string resource, and the other starts an
 * activity without letting a launch failure reach the caller.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.util.DebugKt;

import kotlin.jvm.internal.Intrinsics;

public final class ContextUtilsKt {
   public static final void showToast(Context context, int resId) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
   }

   /**
    * Returns true only if startActivity returned normally; the options bundle is passed only when
    * it is non-null.
    */
   public static final boolean startActivitySafely(Context context, String tag, Intent intent, Bundle options) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(intent, "intent");

      boolean started;
      try {
         if (options == null) {
            context.startActivity(intent);
         } else {
            context.startActivity(intent, options);
         }
         started = true;
      } catch (Exception e) {
         // A missing target activity is logged as a message under tag, while any other exception
         // is logged in full; both cases return false.
         if (e instanceof ActivityNotFoundException) {
            DebugKt.logMessage(tag, e.getMessage());
         } else {
            DebugKt.logException(e);
         }

         started = false;
      }

      return started;
   }

   // Default-argument variant: bit 4 of the mask drops the options bundle.
   public static boolean startActivitySafely(Context context, String tag, Intent intent, Bundle options, int mask, Object marker) {
      return startActivitySafely(context, tag, intent, (mask & 4) != 0 ? null : options);
   }
}
