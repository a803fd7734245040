package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import cc.m_2;

import java.util.List;

import mc.p_2;

import nc.l_2;

import tc.g_2;

import pc.a_2;

/**
 * Stores a pair as one string: two parts joined by delimiters, parsed by to and built by from.
 */
public final class PairPreferenceDelegate<P1, P2> implements a_2<Object, m_2<? extends P1, ? extends P2>> {
	private final SharedPreferences prefs;
	private final String key;
	private final m_2<P1, P2> defaultValue;
	private final String delimiters;
	private final p_2<String, String, m_2<P1, P2>> to;
	private final p_2<P1, P2, String> from;

	public PairPreferenceDelegate(SharedPreferences pref, String key, m_2<? extends P1, ? extends P2> defaultValue, String delimiters, p_2<? super String, ? super String, ? extends m_2<? extends P1, ? extends P2>> to, p_2<? super P1, ? super P2, String> from) {
		l_2.e(pref, "pref");
		l_2.e(delimiters, "delimiters");
		l_2.e(to, "to");
		l_2.e(from, "from");
		this.prefs = pref;
		this.key = key;
		this.defaultValue = (m_2<P1, P2>) defaultValue;
		this.delimiters = delimiters;
		// Unchecked casts; the wildcard types in the constructor are narrowed for storage.
		this.to = (p_2<String, String, m_2<P1, P2>>) (p_2) to;
		this.from = (p_2<P1, P2, String>) from;
	}

	@Override
	public m_2<P1, P2> a(Object thisRef, g_2<?> property) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		String queue = prefs.getString(key == null ? property.a() : key, null);
		// The stored string is split on delimiters; no stored string gives null here.
		List<String> split = queue == null ? null : vc.l_2.o0(queue, new String[]{delimiters}, false, 0, 6, null);
		// Exactly two parts are accepted: "3,4" with "," parses, but "3,4,5" or "3" returns
		// defaultValue.
		return (split != null && split.size() == 2)
				? to.f(dc.l_2.B(split), dc.l_2.H(split))
				: defaultValue;
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, g_2<?> property, m_2<? extends P1, ? extends P2> value) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		SharedPreferences.Editor editor = null;

		// A null pair removes the key, so the next read returns defaultValue.
		if (value == null) {
			editor = prefs.edit().remove(key == null ? property.a() : key);
		} else {
			String json = from.f(value.c(), value.d());

			editor = prefs.edit().putString(key == null ? property.a() : key, json);
		}

		editor.commit();
	}
}
