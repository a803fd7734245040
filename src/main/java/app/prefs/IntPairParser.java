package app.prefs;

import app.util.CollectionUtils;

import mc.p_2;

import nc.l_2;
import nc.m_2;

final class IntPairParser extends m_2<cc.m_2<? extends Integer, ? extends Integer>> implements
	 p_2<String, String, cc.m_2<? extends Integer, ? extends Integer>> {

	/**
	 * Shared singleton, passed as the parser for every int pair delegate.
	 */
	public static final IntPairParser INSTANCE = new IntPairParser();

	IntPairParser() {
		super(2);
	}

	@Override
	public final cc.m_2<Integer, Integer> f(String s1, String s2) {
		l_2.e(s1, "s1");
		l_2.e(s2, "s2");
		return CollectionUtils.pairOf(vc.l_2.j(s1), vc.l_2.j(s2));
	}
}
