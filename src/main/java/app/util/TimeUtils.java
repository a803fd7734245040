package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers. Days are calendar days in the given time zone (the device's zone by
 * default). The methods taking a mask and a marker apply the defaults of the parameters whose bit
 * is set, as Kotlin's default arguments do; bit 0 is the first parameter after the time.
 */
public final class TimeUtils {
   // The pattern of formatTime and format when none is given. CSV import reads this pattern back.
   public static final String DEFAULT_PATTERN = "yyyy/MM/dd HH:mm:ss.SSS";

   private TimeUtils() {
   }

   /**
    * Formats time with pattern; utc true formats in UTC, false in the device's zone. A null time
    * gives null.
    */
   public static final String format(Long time, String pattern, boolean utc) {
      if (time == null) {
         return null;
      }
      SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
      if (utc) {
         formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      }
      return formatter.format(new Date(time));
   }

   public static final String format(Long time, String pattern, boolean utc, int mask, Object marker) {
      if ((mask & 1) != 0) {
         pattern = DEFAULT_PATTERN;
      }
      if ((mask & 2) != 0) {
         utc = false;
      }
      return format(time, pattern, utc);
   }

   public static final String formatTime(Long time, String pattern, boolean utc, int mask, Object marker) {
      return format(time, pattern, utc, mask, marker);
   }

   public static final String formatTime(long time) {
      return format(time, DEFAULT_PATTERN, false);
   }

   public static final String formatDateTime$default(Long time, String pattern, boolean utc, int mask, Object marker) {
      return format(time, pattern, utc, mask, marker);
   }

   /**
    * An interval as hours, minutes, seconds and milliseconds; 3723004 gives "1:02:03.004".
    */
   public static final String formatMillis(long millis) {
      long hours = TimeUnit.MILLISECONDS.toHours(millis);
      long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60L;
      long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60L;
      return String.format(Locale.US, "%d:%02d:%02d.%03d", hours, minutes, seconds, millis % 1000L);
   }

   /**
    * Parses text with pattern in the given zone. A null, empty or non-matching text gives null.
    */
   public static final Long parseToMillis(String text, String pattern, TimeZone zone) {
      if (text == null || text.length() == 0) {
         return null;
      }
      SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.getDefault());
      parser.setLenient(false);
      parser.setTimeZone(zone);
      try {
         Date date = parser.parse(text);
         return date == null ? null : date.getTime();
      } catch (ParseException e) {
         return null;
      }
   }

   public static final Long parseToMillis(String text, String pattern, TimeZone zone, int mask, Object marker) {
      if ((mask & 2) != 0) {
         zone = TimeZone.getDefault();
      }
      return parseToMillis(text, pattern, zone);
   }

   public static final Long parseTime(String text, String pattern, TimeZone zone, int mask, Object marker) {
      return parseToMillis(text, pattern, zone, mask, marker);
   }

   /**
    * The calendar of time in the given zone; a null time gives null.
    */
   public static final Calendar toCalendar(Long time, TimeZone zone) {
      if (time == null) {
         return null;
      }
      Calendar calendar = Calendar.getInstance(zone);
      calendar.setTimeInMillis(time);
      return calendar;
   }

   public static final Calendar toCalendar(Long time, TimeZone zone, int mask, Object marker) {
      if ((mask & 1) != 0) {
         zone = TimeZone.getDefault();
      }
      return toCalendar(time, zone);
   }

   public static final Calendar toCalendar$default(Long time, TimeZone zone, int mask, Object marker) {
      return toCalendar(time, zone, mask, marker);
   }

   /**
    * The first millisecond of the day that holds time.
    */
   public static final long startOfDay(long time, TimeZone zone) {
      Calendar calendar = toCalendar(time, zone);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      return calendar.getTimeInMillis();
   }

   public static final long startOfDay(long time, TimeZone zone, int mask, Object marker) {
      if ((mask & 1) != 0) {
         zone = TimeZone.getDefault();
      }
      return startOfDay(time, zone);
   }

   public static final long truncateToDay$default(long time, TimeZone zone, int mask, Object marker) {
      return startOfDay(time, zone, mask, marker);
   }

   /**
    * Stored data is fresh while it was updated on the day of currentTime or later.
    */
   public static final long toUpdateThreshold$default(long currentTime, TimeZone zone, int mask, Object marker) {
      return startOfDay(currentTime, zone, mask, marker);
   }

   public static final long alignTime(long time) {
      return startOfDay(time, TimeZone.getDefault());
   }

   public static final boolean isSameDay(long time, long other, TimeZone zone) {
      return startOfDay(time, zone) == startOfDay(other, zone);
   }

   public static final boolean isSameDay(long time, long other, TimeZone zone, int mask, Object marker) {
      if ((mask & 2) != 0) {
         zone = TimeZone.getDefault();
      }
      return isSameDay(time, other, zone);
   }

   public static final boolean isDifferentDay(long time, long other, TimeZone zone, int mask, Object marker) {
      return !isSameDay(time, other, zone, mask, marker);
   }

   /**
    * True when other lies on a later day than time.
    */
   public static final boolean isElapsed(long time, long other, TimeZone zone, int mask, Object marker) {
      if ((mask & 2) != 0) {
         zone = TimeZone.getDefault();
      }
      return startOfDay(time, zone) < startOfDay(other, zone);
   }
}
