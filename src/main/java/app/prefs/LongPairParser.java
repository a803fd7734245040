package app.prefs;

import app.util.CollectionUtils;

import mc.p_2;

import nc.l_2;
import nc.m_2;

final class LongPairParser extends m_2<cc.m_2<? extends Long, ? extends Long>> implements
	 p_2<String, String, cc.m_2<? extends Long, ? extends Long>> {

	/**
	 * Shared singleton, passed as the parser for every long pair delegate.
	 */
	public static final LongPairParser INSTANCE = new LongPairParser();

	LongPairParser() {
		super(2);
	}

	@Override
	public final cc.m_2<Long, Long> f(String s1, String s2) {
		l_2.e(s1, "s1");
		l_2.e(s2, "s2");
		return CollectionUtils.pairOf(vc.l_2.l(s1), vc.l_2.l(s2));
	}
}
