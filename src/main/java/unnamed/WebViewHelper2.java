/*
 * Static helpers that set up, drive and tear down Android WebViews, many of them dsbridge DWebView
 * instances. There are two setup paths. setupWebView applies settings and installs a WebViewClient
 * that forwards page-finished and URL-override events to a PageEventListener. initWebView applies
 * a similar set with file access, database and geolocation turned on, and adds the view to a
 * shared list of weak references, which setImageBlocking later walks to toggle network images on
 * every live view. The remaining methods run fixed scripts through evaluateScript, hand URLs to
 * external activities, and turn typed text into a URL or a search URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper2 {

    /**
     * Returned by toSearchUrl when URLEncoder rejects the charset name.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by the first registerWebView call and guarded by the class monitor. Weak
     * references keep registration from holding a view alive, and entries cleared by the garbage
     * collector are pruned during register and setImageBlocking passes.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * Wraps the caller's JSON under a third key next to two keys fixed at 0, then posts the UTF-8
     * text as the request body. If a put throws, the trace is printed and whatever was already
     * added is still posted.
     */
    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        byte[] encodedParams = jsonObject1.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, encodedParams);
        // Reports the same URL and body to the analytics auto-track helper after the real post.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, encodedParams);
    }

    /**
     * A null argument counts as a match; otherwise the result is true when the text starts with
     * any of four decoded prefixes.
     */
    private static boolean isSpecialScheme(String schemeUrl) {
        if (schemeUrl == null) {
            return true;
        }
        if (schemeUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (schemeUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (schemeUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return schemeUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 初始化 WebView
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(final DWebView controlledWebView, boolean isDebug, PageEventListener pageEventListener) {
        // A null view is left untouched and no client is installed.
        if (controlledWebView == null) {
            return;
        }
        controlledWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The debugging switch is static in WebView, so it affects every WebView in the process,
        // not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        controlledWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = controlledWebView.getSettings();
        // With null settings the method returns after the chrome client is set, so no
        // WebViewClient is installed and the listener never receives events.
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is off on this path, unlike initWebView, which turns setAllowFileAccess on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeLegacyJsInterfaces(controlledWebView);
        // Stores the user agent string as the settings report it; the settings changes above do
        // not alter that string.
        DeviceInfo.setUserAgent(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Each callback reaches the listener before the default handling. A true result from
        // shouldOverrideUrl stops the load; otherwise the default decision applies.
        controlledWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                if (pageEventListener != null) {
                    pageEventListener.onPageFinished2(webView, s);
                }
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (pageEventListener != null) {
                    if (pageEventListener.shouldOverrideUrl(webView, s)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }

    /**
     * The url must be non-null, because startsWith is called on it first. A true result means the
     * link was taken care of here; false leaves it to the WebView.
     */
    public static boolean handleUrl(Context context, String url) {
        boolean isHttpUrl = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isHttpUrl) {
            // Within the two matched prefixes, only URLs with the decoded suffix go to an
            // activity; all others return false and load in place.
            if (!url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // A failed launch also returns false, so the WebView falls back to loading the
                // link itself.
                return false;
            }
        }
        // Matched schemes are claimed without starting anything.
        if (isSpecialScheme(url)) {
            return true;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        // Any other scheme is claimed even when the intent fails, so the WebView never loads it.
        return true;
    }

    /**
     * Nothing runs for a null view, a null script, or a script that trims to empty, such as "  ".
     * Exceptions from the call are printed and swallowed.
     */
    public static void evaluateJs(BaseWebView webView, String js) {
        try {
            if (webView == null || js == null) {
                return;
            }
            if (TextUtils.isEmpty(js.trim())) {
                return;
            }
            webView.evaluateJavascript(js);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void removeLegacyJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // On API 17 and later nothing is removed.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void callJsPrimary(DWebView webView) {
        evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The files argument holds script text, which is appended to a decoded prefix. KitKat and
     * later evaluate it with no result callback. Earlier versions load the joined string as a URL
     * and report it to the analytics helper.
     */
    private static void evaluateScript(DWebView webView, String files) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + files, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + files;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Null gives false; otherwise true when either decoded substring appears anywhere in the url.
     */
    public static boolean containsKeyword(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Picks one of two fixed scripts by the flag and runs it through evaluateScript.
     */
    public static void setPageFlag(DWebView webView, boolean enabled) {
        String js = enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateScript(webView, js);
    }

    /**
     * The pattern is compiled on every call. The whole trimmed url must match, since matches() is
     * used rather than find(). A null url throws.
     */
    public static boolean isValidUrl(String url) {
        boolean isValid = false;
        String expression = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(url.trim());
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * True means one history step was consumed; false leaves the back action to the caller.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Runs one fixed decoded script through evaluateScript.
     */
    public static void notifyPageVisible(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateScript(webView, js);
    }

    /**
     * Runs another fixed decoded script the same way.
     */
    public static void notifyLoadStart(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateScript(webView, js);
    }

    /**
     * The view is detached from its parent, where one exists, before its children are removed and
     * it is destroyed. The view must not be used after this call.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup parent = ((ViewGroup) webView.getParent());
            if (parent != null) {
                parent.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Appends the key, URL-encoded with a decoded charset name, to a decoded prefix. A null key
     * makes URLEncoder throw, which this catch does not handle.
     */
    public static String toSearchUrl(@NonNull final String key) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * One pass both collects stale entries and looks for the view by identity. If the view is
     * already present, the method returns before pruning, so stale entries stay. Example: [A,
     * cleared, B] plus C gives [A, B, C], but registering B again leaves [A, cleared, B]
     * unchanged.
     */
    public static void registerWebView(final DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper2.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            ArrayList<WeakReference<DWebView>> removeRefs = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    removeRefs.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    removeRefs.add(ref);
                    continue;
                }
                if (ref.get() == webView) {
                    return;
                }
            }
            webViewRefs.removeAll(removeRefs);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * Text that starts with one decoded prefix gets another decoded string put in front before it
     * is validated. Anything that still fails isValidUrl becomes a search URL for the whole text.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (isValidUrl(url)) {
            return url;
        }
        return toSearchUrl(url);
    }

    /**
     * Unlike setupWebView, this path sets no overscroll mode and installs no WebViewClient. It
     * enables file access, a database stored under an app directory (getDir mode 0, private), and
     * geolocation, and it registers the view for setImageBlocking. The context must be non-null
     * for getDir.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, DWebView controlledWebView, boolean isDebug) {
        if (controlledWebView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        controlledWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = controlledWebView.getSettings();
        // Returning here also skips registration, so views without settings are never reached by
        // setImageBlocking.
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        String path = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath();
        webSettings.setDatabasePath(path);
        webSettings.setGeolocationEnabled(true);
        registerWebView(controlledWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeLegacyJsInterfaces(controlledWebView);
        AnalyticsHelper.showWebView(controlledWebView);
        DeviceInfo.setUserAgent(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Does nothing until some view has been registered. Live views with null settings are skipped
     * but kept in the list; only cleared or null references are removed.
     */
    public static void setImageBlocking(boolean block) {
        synchronized (WebViewHelper2.class) {
            if (webViewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> removeRefs = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    removeRefs.add(ref);
                    continue;
                }
                DWebView webView = ref.get();
                if (webView == null) {
                    removeRefs.add(ref);
                    continue;
                }
                WebSettings settings = webView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(block);
                }
            }
            webViewRefs.removeAll(removeRefs);
        }
    }

    /**
     * Receives events from the client that setupWebView installs. Returning true from
     * shouldOverrideUrl marks the URL as handled, and the WebView then does not load it.
     */
    public interface PageEventListener {
        void onPageFinished2(WebView webView, String s);

        boolean shouldOverrideUrl(WebView webView, String s);
    }

}
