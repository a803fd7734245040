/*
 * Kotlin property delegate that stores a two-element pair in SharedPreferences as one string.
 * Reading splits the stored text on delimiters and hands both pieces to to, and writing turns the
 * pair into text with from. PreferenceDelegates builds instances for Integer and Long pairs.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import kotlin.Pair;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;

public final class PairPreferenceDelegate<P1, P2> implements ReadWriteProperty<Object, Pair<? extends P1, ? extends P2>> {
	private final SharedPreferences prefs;
	private final String key;
	private final Pair<P1, P2> defaultValue;
	/**
	 * Matched as one whole literal string, not as a set of separator characters.
	 */
	private final String delimiters;
	private final Function2<String, String, Pair<P1, P2>> to;
	private final Function2<P1, P2, String> from;

	public PairPreferenceDelegate(SharedPreferences pref, String key, Pair<? extends P1, ? extends P2> defaultValue, String delimiters, Function2<? super String, ? super String, ? extends Pair<? extends P1, ? extends P2>> to, Function2<? super P1, ? super P2, String> from) {
		Intrinsics.checkNotNullParameter(pref, "pref");
		Intrinsics.checkNotNullParameter(delimiters, "delimiters");
		Intrinsics.checkNotNullParameter(to, "to");
		Intrinsics.checkNotNullParameter(from, "from");
		this.prefs = pref;
		this.key = key;
		// These casts are unchecked; because of erasure no runtime type check happens here.
		this.defaultValue = (Pair<P1, P2>) defaultValue;
		this.delimiters = delimiters;
		this.to = (Function2<String, String, Pair<P1, P2>>) (Function2) to;
		this.from = (Function2<P1, P2, String>) from;
	}

	@Override
	public Pair<P1, P2> getValue(Object thisRef, KProperty<?> property) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		String queue = prefs.getString(key == null ? property.getName() : key, null);
		// With ignoreCase false and limit 0, the text is split at every occurrence of delimiters.
		List<String> split = queue == null ? null : kotlin.text.StringsKt.split(queue, new String[]{delimiters}, false, 0);
		// Only exactly two pieces are parsed: with "," the text "3,4" gives to("3", "4"), while
		// "3,4,5" or "" (one piece) falls back to defaultValue.
		return (split != null && split.size() == 2)
				? to.invoke(kotlin.collections.CollectionsKt.first(split), kotlin.collections.CollectionsKt.last(split))
				: defaultValue;
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, KProperty<?> property, Pair<? extends P1, ? extends P2> value) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		SharedPreferences.Editor editor = null;

		// A null pair removes the entry, so the next read returns defaultValue.
		if (value == null) {
			editor = prefs.edit().remove(key == null ? property.getName() : key);
		} else {
			// The text from produces is stored as given, and it must contain delimiters exactly
			// once to be read back as a pair.
			String json = from.invoke(value.getFirst(), value.getSecond());

			editor = prefs.edit().putString(key == null ? property.getName() : key, json);
		}

		editor.commit();
	}
}
