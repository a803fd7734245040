/*
 * Supplies the WebView that loadWebView configures and loads into on the main thread.
 */
package app.mirara;

import android.webkit.WebView;

public interface WebViewProvider {

    WebView getWebView();
}
