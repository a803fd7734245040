/*
 * Parses two strings into a pair of nullable Longs; PreferenceDelegates.longPairPreference passes
 * INSTANCE as the read-side parser.
 */
package app.prefs;

import app.util.CollectionUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LongPairParser extends Lambda<kotlin.Pair<? extends Long, ? extends Long>> implements
	 Function2<String, String, kotlin.Pair<? extends Long, ? extends Long>> {

	public static final LongPairParser INSTANCE = new LongPairParser();

	LongPairParser() {
		super(2);
	}

	@Override
	public final kotlin.Pair<Long, Long> invoke(String s1, String s2) {
		Intrinsics.checkNotNullParameter(s1, "s1");
		Intrinsics.checkNotNullParameter(s2, "s2");
		// toLongOrNull returns null instead of throwing, so "5" and "" give 5 and null.
		return CollectionUtils.pairOf(kotlin.text.StringsKt.toLongOrNull(s1), kotlin.text.StringsKt.toLongOrNull(s2));
	}
}
