/*
 * Debug helpers that mostly route to logMessage and logThrowable, whose bodies hold nothing beyond
 * a null check on the tag, so every logging call here produces no output. The class also reads
 * private fields by reflection and formats a Bundle's contents as text, with one small
 * String.valueOf transform per element type for joining arrays.
 */
package app.util;

import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DebugKt {
   /**
    * Only the tag is checked for null; the message is never read, so a null message passes.
    */
   public static final void logMessage(String $this$logMessage, String message) {
      Intrinsics.checkNotNullParameter($this$logMessage, "<this>");
   }

   public static final void logDetail(String $this$logDetail, String detail) {
      Intrinsics.checkNotNullParameter($this$logDetail, "<this>");
   }

   public static final void logException(Exception e) {
   }

   public static final void logThrowable(Throwable t) {
   }

   /**
    * logError and printIfDebug are aliases of logThrowable, as debugOnly, debug and logDebug are
    * of logMessage.
    */
   public static final void logError(Throwable t) {
      logThrowable(t);
   }

   public static final void printIfDebug(Throwable t) {
      logThrowable(t);
   }

   public static final void debugOnly(String tag, String message) {
      logMessage(tag, message);
   }

   public static final void debug(String tag, String message) {
      logMessage(tag, message);
   }

   public static final void logDebug(String tag, String message) {
      logMessage(tag, message);
   }

   /**
    * The message is built by the caller before the call, so what the expression assigns happens
    * whether or not anything is logged.
    */
   public static final void populateMessage(String tag, String message) {
      logMessage(tag, message);
   }

   public static final void logThreadInfo(String tag, String name) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(name, "name");
      Thread thread = Thread.currentThread();
      // The current thread is compared with the main looper's thread; Looper.myLooper() is null on
      // a thread without a looper, and the text then shows null.
      String isMainState = Intrinsics.areEqual(thread, Looper.getMainLooper().getThread()) ? "is main" : "is NOT main";
      logMessage(tag, "*** " + name + " Thread (" + thread.getId() + " " + isMainState + ") Lopper (" + Looper.myLooper() + ") ***");
   }

   /**
    * Returns null on any exception, so null means either that the field is missing or inaccessible
    * or that it holds null. Only fields declared on the runtime class itself are found, not
    * inherited ones.
    */
   public static final Object getPrivateField(Object target, String name) {
      Intrinsics.checkNotNullParameter(target, "target");
      Intrinsics.checkNotNullParameter(name, "name");
      Object result = null;

      try {
         Field field = target.getClass().getDeclaredField(name);
         Intrinsics.checkNotNullExpressionValue(field, "target.javaClass.getDeclaredField(name)");
         field.setAccessible(true);
         result = field.get(target);
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * A null bundle gives an empty string. Each entry appends "{key=..., value=..., class=...}," in
    * keySet order, leaving a trailing comma; e.g. key "n" holding int[]{1, 2} gives "{key=n,
    * value=1,2, class=int[]},".
    */
   public static final String bundleToString(Bundle $this$bundleToString) {
      String result = "";
      if ($this$bundleToString != null) {
         Iterator<String> keys = $this$bundleToString.keySet().iterator();

         while(keys.hasNext()) {
            String key = keys.next();
            Object value = $this$bundleToString.get(key);
            String clazz = value == null ? "" : value.getClass().getSimpleName();
            // Object arrays, lists and each primitive array type are joined with commas and a
            // limit of -1, so nothing is truncated. Anything else, including null, goes through
            // String.valueOf, and a null value leaves the class part empty.
            String v = value instanceof Object[] ? ArraysKt.joinToString((Object[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$0) : (value instanceof List ? CollectionsKt.joinToString((Iterable)((List)value), ",", "", "", -1, "...", DebugKt::bundleToString$lambda$1) : (value instanceof boolean[] ? ArraysKt.joinToString((boolean[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$2) : (value instanceof byte[] ? ArraysKt.joinToString((byte[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$3) : (value instanceof char[] ? ArraysKt.joinToString((char[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$4) : (value instanceof double[] ? ArraysKt.joinToString((double[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$5) : (value instanceof float[] ? ArraysKt.joinToString((float[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$6) : (value instanceof int[] ? ArraysKt.joinToString((int[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$7) : (value instanceof long[] ? ArraysKt.joinToString((long[])value, ",", "", "", -1, "...", DebugKt::bundleToString$lambda$8) : String.valueOf(value)))))))));
            result = result + "{key=" + key + ", value=" + v + ", class=" + clazz + "},";
         }
      }

      return result;
   }

   /**
    * These are the element transforms for the joins above; the primitive overloads each need their
    * own typed function.
    */
   private static final CharSequence bundleToString$lambda$0(Object it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$1(Object it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$2(boolean it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$3(byte it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$4(char it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$5(double it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$6(float it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$7(int it) {
      return String.valueOf(it);
   }

   private static final CharSequence bundleToString$lambda$8(long it) {
      return String.valueOf(it);
   }
}
