package throughput;

import okhttp3.OkHttpClient;

/**
 * The HTTP client a loader uses when none is set on it.
 */
public final class HttpClientProvider {

    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private HttpClientProvider() {
    }

    public OkHttpClient create() {
        return new OkHttpClient.Builder().build();
    }
}
