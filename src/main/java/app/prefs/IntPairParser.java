/*
 * Parses two strings into a pair of nullable Integers; PreferenceDelegates.intPairPreference
 * passes INSTANCE as the read-side parser of a PairPreferenceDelegate.
 */
package app.prefs;

import app.util.CollectionUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IntPairParser extends Lambda<kotlin.Pair<? extends Integer, ? extends Integer>> implements
	 Function2<String, String, kotlin.Pair<? extends Integer, ? extends Integer>> {

	public static final IntPairParser INSTANCE = new IntPairParser();

	IntPairParser() {
		// Declares arity 2 to the Kotlin Lambda base.
		super(2);
	}

	@Override
	public final kotlin.Pair<Integer, Integer> invoke(String s1, String s2) {
		Intrinsics.checkNotNullParameter(s1, "s1");
		Intrinsics.checkNotNullParameter(s2, "s2");
		// toIntOrNull returns null instead of throwing, so "3" and "x" give 3 and null, and
		// "2147483648" overflows to null.
		return CollectionUtils.pairOf(kotlin.text.StringsKt.toIntOrNull(s1), kotlin.text.StringsKt.toIntOrNull(s2));
	}
}
