package ui;

import java.util.Arrays;

/**
 * Helpers for the attribute sets (int arrays of attribute ids) that the custom views read.
 */
public final class AttrSetHelper {
   public static final AttrSetHelper helper = new AttrSetHelper();

   private AttrSetHelper() {
   }

   // true when attrs holds the same attribute ids as expected
   public final boolean matchesAttrs(int[] attrs, int[] expected) {
      return Arrays.equals(attrs, expected);
   }

   /**
    * first's sets followed by second's; a null or empty first gives second as it is.
    */
   public final int[][] merge(int[][] first, int[][] second) {
      if (first == null || first.length == 0) {
         return second;
      }
      if (second == null || second.length == 0) {
         return first;
      }
      int[][] merged = Arrays.copyOf(first, first.length + second.length);
      System.arraycopy(second, 0, merged, first.length, second.length);
      return merged;
   }
}
