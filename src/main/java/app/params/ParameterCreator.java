/*
 * Builds a pair of encoded request parameters from a throughput id change, expiry flag, timestamp
 * and telecom data.
 */
package app.params;

import kotlin.Pair;

import app.model.TelecomData;
import app.state.Change;

public interface ParameterCreator {
    Pair<String, String> createParams(Change<String> throughputId, int expiryFlag, long timestampSec, TelecomData telecomData);
}
