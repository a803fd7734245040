/*
 * Reads static fields by class and field name through reflection, loading the class with this
 * reader's own class loader. readBoolean and readString turn every failure into a fallback value
 * and pass the exception to DebugKt.logException.
 */
package app.util;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class StaticFieldReader {
   /**
    * getDeclaredField finds only fields declared on that class itself, and field.get(null) works
    * for static fields. A null class loader yields null without any lookup.
    */
   private final Object loadStaticField(String clazz, String name) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
      ClassLoader classLoader = StaticFieldReader.class.getClassLoader();
      Object value;
      if (classLoader != null) {
         Class<?> loadedClass = classLoader.loadClass(clazz);
         Field field = loadedClass.getDeclaredField(name);
         field.setAccessible(true);
         value = field.get((Object)null);
      } else {
         value = null;
      }

      return value;
   }

   // Applies the default for defaultValue when bit 2 of mask is set.
   public static boolean readBoolean$default(StaticFieldReader reader, String clazz, String name, boolean defaultValue, int mask, Object marker) {
      if ((mask & 4) != 0) {
         defaultValue = false;
      }

      return reader.readBoolean(clazz, name, defaultValue);
   }

   public final boolean readBoolean(String clazz, String name, boolean defaultValue) {
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      Intrinsics.checkNotNullParameter(name, "name");

      try {
         Object value = this.loadStaticField(clazz, name);
         // A field holding anything other than a Boolean, including null, returns defaultValue as
         // if the read had failed.
         return value instanceof Boolean ? ((Boolean)value).booleanValue() : defaultValue;
      } catch (Exception e) {
         DebugKt.logException(e);
         return defaultValue;
      }
   }

   public final String readString(String clazz, String name) {
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      Intrinsics.checkNotNullParameter(name, "name");

      String result;
      try {
         Object field = this.loadStaticField(clazz, name);
         // Any non-null value is converted with toString, so a static int 5 gives "5"; a null
         // field or any failure gives null.
         result = field != null ? field.toString() : null;
      } catch (Exception e) {
         DebugKt.logException(e);
         result = null;
      }

      return result;
   }
}
