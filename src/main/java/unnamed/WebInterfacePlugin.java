package unnamed;

import wendu.dsbridge.DWebView;

/**
 * An object the app adds to a bridged web view as its JS interface: told the web view and the
 * page hosting it when it is added, and when the web view goes away.
 */
public interface WebInterfacePlugin {

    void onCreate(DWebView webView, InjectJsContainer container);

    void onDestroy(DWebView webView);
}
