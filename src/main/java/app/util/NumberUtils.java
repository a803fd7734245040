package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.Pair;
import kotlin.random.Random;
import kotlin.ranges.LongRange;

/**
 * Number helpers. Flags are bit masks (1, 2, 4, ...); a flag is set when all of its bits are set.
 */
public final class NumberUtils {

   private NumberUtils() {
   }

   public static final boolean hasFlag(int flags, int flag) {
      return (flags & flag) == flag;
   }

   public static final int addFlag(int flags, int flag) {
      return flags | flag;
   }

   public static final int removeFlag(int flags, int flag) {
      return flags & ~flag;
   }

   public static final int combine(int flag, int other) {
      return flag | other;
   }

   public static final boolean equalsValue(int value, int other) {
      return value == other;
   }

   /**
    * A random value from from until until; inclusive true lets until itself come out too.
    */
   public static final long randomLong(long from, long until, boolean inclusive) {
      return inclusive ? Random.Default.nextLong(from, until + 1) : Random.Default.nextLong(from, until);
   }

   // a random delay of the same shape as randomLong
   public static final long durationOf(long from, long until, boolean inclusive) {
      return randomLong(from, until, inclusive);
   }

   // a random value in the range, as randomLong
   public static final long clamp(long from, long until, boolean inclusive) {
      return randomLong(from, until, inclusive);
   }

   public static final BigDecimal toBigDecimal(Number value) {
      if (value instanceof BigDecimal) {
         return (BigDecimal) value;
      }
      if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
         return BigDecimal.valueOf(value.longValue());
      }
      return new BigDecimal(value.toString());
   }

   // rounded half up to a whole number
   public static final BigDecimal round(BigDecimal value) {
      return value.setScale(0, RoundingMode.HALF_UP);
   }

   // megabytes to bytes (1 MB = 1000000 bytes)
   public static final BigDecimal toTrafficAmount(int megabytes) {
      return new BigDecimal(megabytes).multiply(new BigDecimal(1000000));
   }

   /**
    * "1.50" gives "1.5" and "2.00" gives "2"; text without a decimal point stays as it is.
    */
   public static final String trimTrailingZeros(String text) {
      if (text == null || text.indexOf('.') < 0) {
         return text;
      }
      int end = text.length();
      while (text.charAt(end - 1) == '0') {
         end--;
      }
      if (text.charAt(end - 1) == '.') {
         end--;
      }
      return text.substring(0, end);
   }

   public static final boolean isOdd(BigDecimal value) {
      return value.remainder(new BigDecimal(2)).signum() != 0;
   }

   // first..second; a null pair gives null
   public static final LongRange toRange(Pair<Long, Long> pair) {
      return pair == null ? null : new LongRange(pair.getFirst(), pair.getSecond());
   }
}
