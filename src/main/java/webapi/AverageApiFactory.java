/*
 * Contract for building a WebApiAverage service for a base URL, with callbacks delivered on the
 * given executor.
 */
package webapi;

import java.util.concurrent.Executor;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiAverage;

public interface AverageApiFactory {
    WebApiAverage createAverageApi(String baseUrl, Executor httpExecutor);
}
