package app.params;

import cc.m_2;

import app.model.TelecomData;
import app.state.Change;

/**
 * The implementation here returns the encrypted key first and the encrypted payload second, or
 * null on failure.
 */
public interface ParameterCreator {
    m_2<String, String> createParams(Change<String> throughputId, int expiryFlag, long timestampSec, TelecomData telecomData);
}
