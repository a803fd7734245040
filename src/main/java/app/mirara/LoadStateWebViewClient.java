/*
 * Turns WebView callbacks into three abstract events: load finished, load failed and auth
 * requested. Page finishes report finished, errors go through handleError, and HTTP auth
 * challenges pass their handler to onAuthRequest. Of the two onReceivedError overloads, the older
 * one acts only below API 23, and the newer one acts whenever it is called.
 */
package app.mirara;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.DebugKt;

abstract public class LoadStateWebViewClient extends WebViewClient {

    private final String tag;

    public LoadStateWebViewClient(String tag) {

        this.tag = tag;
    }

    /**
     * Reports the failure first and then stops the view; a null view only skips the stop.
     */
    private void handleError(WebView view) {

        this.onLoadFailed();
        if (view != null) {
            view.stopLoading();
        }
    }

    abstract public void onLoadFailed();
    abstract public void onLoadFinished() ;

    abstract public void onAuthRequest(HttpAuthHandler handler);

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DebugKt.logMessage(tag,"onPageFinished:" + url);
        // Every page finish, whatever its URL, is reported as a finished load.
        this.onLoadFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DebugKt.logMessage(tag,"onPageStarted:" + url);
    }

    // API 23 未満
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        DebugKt.logMessage(tag, "onReceivedError:" + failingUrl);
        // The SDK guard keeps newer devices from reporting the failure again here, since the newer
        // overload already handles it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.handleError(view);
        }
    }

    // API 23 以上
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        DebugKt.logMessage(tag,"onReceivedError: request:url=" + (request == null ? null : request.getUrl())
                + " error:code=" + (error == null ? null : Integer.valueOf(error.getErrorCode()))
                + " dsp=" + (error == null ? null : error.getDescription()));
        this.handleError(view);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        //認証
        DebugKt.logMessage(tag,"onReceivedHttpAuthRequest");
        // The subclass decides how to answer the challenge with the handler.
        this.onAuthRequest(handler);
    }
}
