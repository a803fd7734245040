/*
 * Null-tolerant helpers for collections and small tuples: emptiness checks that treat null as
 * empty, a string check that throws on null or empty, and tuple builders that return null rather
 * than a tuple holding a null.
 */
package app.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Triple;

public final class CollectionUtils {
   /**
    * Null gives false, so only a non-null array with at least one element yields true.
    */
   public static final boolean isNotEmpty(Object[] $this$isNotEmpty) {
      boolean result;
      if ($this$isNotEmpty != null) {
         int length = $this$isNotEmpty.length;
         if (length != 0) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   /**
    * Throws IllegalArgumentException with separate messages for null and for empty; any other
    * string, including one of only spaces, comes back unchanged.
    */
   public static final String requireNotEmpty(String $this$requireNotEmpty) {
      if ($this$requireNotEmpty == null) {
         throw new IllegalArgumentException("Required value was null.");
      } else {
         CharSequence text = (CharSequence)$this$requireNotEmpty;
         String message;
         if (text.length() == 0) {
            message = "Required value was empty.";
            throw new IllegalArgumentException(message);
         } else {
            return $this$requireNotEmpty;
         }
      }
   }

   /**
    * A null or empty list gives false without reading elements, while elements itself must be
    * non-null. Otherwise each element is looked up with list.contains, stopping at the first hit.
    */
   public static final boolean containsAny(List<?> list, Collection<?> elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      boolean result;
      if (list != null && !list.isEmpty()) {
         Iterator<?> iterator = elements.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (list.contains(element)) {
               return true;
            }
         }

         return false;
      } else {
         result = false;
         return result;
      }
   }

   /**
    * Example: pairOf("a", null) returns null instead of Pair("a", null); tripleOf and quadrupleOf
    * follow the same all-non-null rule.
    */
   public static final <T1, T2> Pair<T1, T2> pairOf(T1 first, T2 second) {
      Pair<T1, T2> result;
      if (first != null && second != null) {
         result = new Pair<>(first, second);
      } else {
         result = null;
      }

      return result;
   }

   public static final <T1, T2, T3> Triple<T1, T2, T3> tripleOf(T1 first, T2 second, T3 third) {
      Triple<T1, T2, T3> result;
      if (first != null && second != null && third != null) {
         result = new Triple<>(first, second, third);
      } else {
         result = null;
      }

      return result;
   }

   public static final <T1, T2, T3, T4> Quadruple<T1, T2, T3, T4> quadrupleOf(T1 first, T2 second, T3 third, T4 fourth) {
      Quadruple<T1, T2, T3, T4> result;
      if (first != null && second != null && third != null && fourth != null) {
         result = new Quadruple<>(first, second, third, fourth);
      } else {
         result = null;
      }

      return result;
   }
}
