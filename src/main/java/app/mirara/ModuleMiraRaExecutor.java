/*
 * Concrete executor that binds the generic types to throughput-location, URL-error and setting
 * data, using a system clock and default schedulers. Its records use load type 2. A URL passes the
 * scheme check if it starts with any UrlScheme string, and the OCSP check is delegated to a shared
 * checker. HTTP auth challenges leave the load emitter untouched, so such a load ends only through
 * the other client callbacks or the timeout.
 */
package app.mirara;

import android.webkit.HttpAuthHandler;

import app.areainfo.convert2.TaskResult;
import app.areainfo.convert2.UrlScheme;

import io.reactivex.SingleEmitter;

import app.util.SystemClockSource;

import app.model.ClientData;
import app.model.ThroughputLocationApi;
import app.model.TelveVoUrlError;
import app.model.TelveVoSettingData;

import app.rx2.DefaultSchedulerProvider;

import app.crypto2.ItemProvider;

import app.api.ResultRepositoryV3;

import app.module.CheckerHolder;

public final class ModuleMiraRaExecutor extends BaseLoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData>{


    public ModuleMiraRaExecutor(
            ResultRepositoryV3<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> repo,
            WebViewProvider p,
            ItemProvider collector,
            ClientData clientData) {

        super(
                TAG,
                repo,
                collector,
                clientData,
                new SystemClockSource(),
                new DefaultSchedulerProvider()
                );

        // Set after super returns; the base constructor does not read it.
        this.webViewProvider = p;
    }

    @Override
    public WebViewProvider getWebViewProvider() {
        return this.webViewProvider;
    }

    @Override
    public int getLoadType() {
        return 2;
    }

    @Override
    public void onHttpAuthRequest(SingleEmitter<TaskResult> emitter, String url, HttpAuthHandler handler) {
    }

    @Override
    public boolean isSchemeValid(String url) {

        boolean r = false;

        // This is a prefix match: the URL passes if it starts with any scheme string.
        // A null URL always fails.
        for (UrlScheme item : UrlScheme.values()) {
            // Checking for null inside the loop gives the same result as checking once, because a
            // null URL never matches and the result stays false.
            if (url != null && url.startsWith(item.getString())) {
                r = true;
                break;
            }
        }
        return r;
    }

    @Override
    public boolean isOcspValid(String url) {

        // Asks the checker held by CheckerHolder at call time.
        return CheckerHolder.INSTANCE.getChecker().isAllowed(url);

    }

    /**
     * Passed to the base class as the tag for its log lines.
     */
    private static final String TAG = "ModuleMiraRaExecutorImpl";

    private WebViewProvider webViewProvider;

    static public final class Companion {

        private Companion() {
        };
        
    }

}
