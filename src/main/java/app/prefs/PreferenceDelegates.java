/*
 * Static factories that wrap a SharedPreferences in one of the property delegates. The Integer and
 * Long pair factories combine a shared parser singleton with a local formatter that joins both
 * numbers using the same delimiters the delegate splits on, so written text reads back. The
 * variants ending in Default take an int flags mask and, for each set bit, replace an argument
 * with a fallback before calling the matching factory.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Pair;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceDelegates {

	/**
	 * Only sharedPreferences is null-checked; key and defValue pass through to PreferenceDelegate
	 * as given.
	 */
	public static final <T> PreferenceDelegate<T> anyPreference(SharedPreferences sharedPreferences, String key, T defValue) {
		Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
		return new PreferenceDelegate<>(sharedPreferences, key, defValue);
	}

	public static final <T> JsonPreferenceDelegate<T> jsonPreference(SharedPreferences sharedPreferences, String key, T defValue, Class<T> classOfT, Gson gson) {
		Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		return new JsonPreferenceDelegate<>(sharedPreferences, key, defValue, classOfT, gson);
	}

	// Each set bit in flags replaces the matching argument with its default value
	public static JsonPreferenceDelegate jsonPreferenceDefault(SharedPreferences sharedPreferences, String str, Object defValue, Class type, Gson gson, int flags, Object marker) {
		// With flags 9 (1|8) both key and gson become null; bits 2 and 4 are not tested, so
		// defValue and type always pass through.
		if ((flags & 1) != 0) {
			str = null;
		}
		if ((flags & 8) != 0) {
			gson = null;
		}
		return jsonPreference(sharedPreferences, str, defValue, type, gson);
	}

	/**
	 * Takes a Type instead of a Class, so it can describe generic targets that jsonPreference
	 * cannot.
	 */
	public static final  <T> TypedJsonPreferenceDelegate<T> typedJsonPreference(SharedPreferences sharedPreferences, String key, T defValue, Type typeOfT, Gson gson) {
		Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
		Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
		return new TypedJsonPreferenceDelegate<>(sharedPreferences, key, defValue, typeOfT, gson);
	}

	public static final <T> SharedPreferenceDelegate<T> sharedPreference(SharedPreferences sharedPreferences, String key) {
		Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
		// There is no default value: the returned delegate reads null when the entry is absent.
		return new SharedPreferenceDelegate<>(sharedPreferences, key);
	}

	public static final PairPreferenceDelegate<Integer, Integer> intPairPreference(SharedPreferences sharedPreferences, String key, Pair<Integer, Integer> defValue, String delimiters) {
		Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
		Intrinsics.checkNotNullParameter(delimiters, "delimiters");
		// Captures delimiters, so formatting and splitting use the same separator: (3, 4) with ";"
		// becomes "3;4". A null element fails unboxing with NullPointerException.
		final class IntPairFormatter extends kotlin.jvm.internal.Lambda implements Function2 {
			IntPairFormatter() {
				super(2);
			}

			@Override
			public Object invoke(Object p1, Object p2) {
				return this.invoke(((Number) p1).intValue(), ((Number) p2).intValue());
			}

			public final String invoke(int p1, int p2) {
				return p1 + delimiters + p2;
			}
		}
		return new PairPreferenceDelegate<>(sharedPreferences, key, defValue, delimiters, IntPairParser.INSTANCE, new IntPairFormatter());
	}

	public static PairPreferenceDelegate intPairPreferenceDefault(SharedPreferences sharedPreferences, String str, Pair defValue, String delimiters, int flags, Object marker) {
		// Flags 6 (2|4) give a null default and "," as separator, so a missing or malformed entry
		// then reads as null.
		if ((flags & 1) != 0) {
			str = null;
		}
		if ((flags & 2) != 0) {
			defValue = null;
		}
		if ((flags & 4) != 0) {
			delimiters = ",";
		}
		return intPairPreference(sharedPreferences, str, defValue, delimiters);
	}

	public static final PairPreferenceDelegate<Long, Long> longPairPreference(SharedPreferences sharedPreferences, String key, Pair<Long, Long> defValue, String delimiters) {
		Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
		Intrinsics.checkNotNullParameter(delimiters, "delimiters");
		// Works like IntPairFormatter but unboxes with longValue, so values beyond the Integer
		// range format intact.
		final class LongPairFormatter extends kotlin.jvm.internal.Lambda implements Function2 {
			LongPairFormatter() {
				super(2);
			}

			@Override
			public Object invoke(Object p1, Object p2) {
				return this.invoke(((Number) p1).longValue(), ((Number) p2).longValue());
			}

			public final String invoke(long p1, long p2) {
				return p1 + delimiters + p2;
			}
		}
		return new PairPreferenceDelegate<>(sharedPreferences, key, defValue, delimiters, LongPairParser.INSTANCE, new LongPairFormatter());
	}

	public static PairPreferenceDelegate longPairPreferenceDefault(SharedPreferences sharedPreferences, String str, Pair defValue, String delimiters, int flags, Object marker) {
		if ((flags & 1) != 0) {
			str = null;
		}
		if ((flags & 2) != 0) {
			defValue = null;
		}
		if ((flags & 4) != 0) {
			delimiters = ",";
		}
		return longPairPreference(sharedPreferences, str, defValue, delimiters);
	}
}
