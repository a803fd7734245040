/*
 * Single-based calls to submit a test, query its status by timestamp, and fetch results as an
 * Integer with strings.
 */
package app.speedtest.api;

import android.os.Bundle;

import kotlin.Pair;

import io.reactivex.Single;

import java.util.List;

public interface SpeedTestGateway {

    Single<Integer> submitTest(int userId, long measurementData, Bundle bundle);

    Single<Integer> queryStatus(int userId, long timestamp);

    Single<Pair<Integer, List<String>>> fetchResults(int userId, long measurementId, Bundle bundle);

}
