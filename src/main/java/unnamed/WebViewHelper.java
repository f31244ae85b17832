/*
 * Static helpers that configure, drive and tear down Android WebViews. initWebView applies a
 * shared set of WebSettings and registers the view in a class-wide list of weak references.
 * setAllBlockNetworkImage later walks that list to toggle network image loading on every live
 * view. Both paths prune cleared references while holding the class lock. Other methods post JSON
 * bodies, run or probe JavaScript, open links through an Intent, splice values into a template at
 * a marker and post events to the default EventBus. Every method measures its elapsed milliseconds
 * from entry and prints them with a decoded suffix when they pass a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * webView 帮助类
 */
public class WebViewHelper {

    /**
     * Weak references to each WebView registered through addWebViewReference, so tracking never
     * keeps a view alive. The field is null until the first registration and is read and changed
     * only while holding the WebViewHelper class lock. Cleared entries stay in the list until the
     * next pass of setAllBlockNetworkImage or addWebViewReference prunes them.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * set whether block image request
     *
     * @param isBlock is block network image
     */
    @SuppressWarnings("deprecation")
    public static void setAllBlockNetworkImage(boolean isBlock) {
        // Applies isBlock to every tracked view that is still reachable. If no view has ever been
        // registered, the list is null and nothing happens.
        long startTime = System.currentTimeMillis();
        try {
            synchronized (WebViewHelper.class) {
                if (webViewRefs != null) {
                    // Dead entries are gathered here and removed after the loop, because removing
                    // them from webViewRefs during the for-each would throw
                    // ConcurrentModificationException.
                    ArrayList<WeakReference<WebView>> usedRefs = new ArrayList<>();
                    for (WeakReference<WebView> wrf : webViewRefs) {
                        if (wrf == null) {
                            usedRefs.add(wrf);
                            continue;
                        }

                        WebView wv = wrf.get();
                        if (wv == null) {
                            usedRefs.add(wrf);
                            continue;
                        }

                        // A live view whose getSettings returns null stays in the list but is left
                        // unchanged.
                        WebSettings webSettings = wv.getSettings();
                        if (webSettings != null) {
                            webSettings.setBlockNetworkImage(isBlock);
                        }
                    }
                    webViewRefs.removeAll(usedRefs);
                }
            }
        } catch (Throwable e) {
            // On any Throwable the elapsed time is still checked, then the same Throwable is
            // rethrown to the caller.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * post a JSON request body wrapping the given object to the url
     *
     * @param webView    target webView
     * @param url        url to post to
     * @param jsonObject payload object
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The payload is wrapped in a new object: two decoded keys get 0 and a third holds
        // jsonObject. If put throws, the stack trace is printed and the request is still sent with
        // whatever keys were already added.
        JSONObject req = new JSONObject();
        try {
            req.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            req.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            req.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.getBytes() uses the platform default charset, which on Android is UTF-8.
        byte[] params = req.toString().getBytes();
        // webView must be non-null. The same url and byte array go to the WebView first and then
        // to SensorsDataAutoTrackHelper.postUrl2.
        webView.postUrl(url, params);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes three named JavaScript interfaces, but only on API levels below 17. On 17 and up, or
     * for a null view, it returns without touching the view. initWebView calls this as its last
     * setup step.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long startTime = System.currentTimeMillis();
        if (webView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tears a view down in a fixed order: detach it from its parent (on API 15 and up), drop its
     * child views, then call destroy. A null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if (webView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 15) {
            // detach from the parent before destroying
            ViewGroup parent = (ViewGroup) webView.getParent();
            // The parent is cast to ViewGroup, so it must be one when present. removeView runs
            // before destroy, so the view is destroyed only after it is detached.
            if (parent != null) {
                parent.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * format message template
     *
     * @param template is template
     * @param params   is parameter
     * @return the formatted message
     */
    public static String formatTemplate(String template, Object... params) {
        // Returns template unchanged when it is null or blank, when params is null, or when the
        // decoded marker does not occur in it. Otherwise the non-null params, joined by a decoded
        // separator, are spliced in right after the first character of the first marker match.
        long startTime = System.currentTimeMillis();
        String message = template;
        if (template == null
                || TextUtils.isEmpty(template.trim())
                || params == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        int index = template.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (index == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        StringBuffer sb = new StringBuffer();
        // substring(0, index + 1) keeps the match's first character. With the marker found at
        // index 5, characters 0 to 5 are copied, then the params, then the tail from index 6.
        sb.append(template.substring(0, index + 1));
        int paramIndex = 0;
        for (Object param : params) {
            // Null params are skipped without a separator, because paramIndex counts only appended
            // values. For (null, 1, 2) the output gets 1, then the separator and 2.
            if (param == null) {
                continue;
            }

            if (param instanceof String) {
                // Only String params are wrapped in a decoded prefix and suffix. Numbers and other
                // objects are appended through their toString.
                param = StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (paramIndex == 0) {
                sb.append(param);
            } else {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(param);
            }
            paramIndex++;
        }

        sb.append(template.substring(index + 1, template.length()));
        message = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    /**
     * 执行js
     *
     * @param webView webView
     * @param script  执行脚本
     */
    public static void evaluateScript(DWebView webView, String script) {
        // Does nothing for a null view or a null script, and skips a script that is empty after
        // trim. Any exception thrown while handing the script to DWebView is printed and
        // swallowed, so the caller gets no failure signal.
        long startTime = System.currentTimeMillis();
        if (webView == null || script == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            if (!TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * init web view,add all shared settings
     *
     * @param context context used to resolve the database directory
     * @param webView webView to configure
     * @param isDebug whether web contents debugging is enabled
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean isDebug) {
        long startTime = System.currentTimeMillis();
        // If either argument is null, the view is left untouched.
        if (webView == null || context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only the application context is used from here on, for the getDir call.
        context = context.getApplicationContext();

        // debug webview contents(use chrome dev tool)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This setting is static and applies to all WebViews in the process, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        // This is installed before the settings null check. A view whose getSettings returns null
        // still gets the chrome client and the debugging flag, but none of the settings or the
        // registration below.
        webView.setWebChromeClient(new WebChromeClient());

        // WebSettings
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // User settings, enable javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // enable app caching
        webSettings.setAppCacheEnabled(true);

        // enable dom storage, support html5 sessionStorage and localStorage api
        webSettings.setDomStorageEnabled(true);

        // Zoom
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false);

        // allow file access
        webSettings.setAllowFileAccess(true);

        // set webView load image automatically
        webSettings.setLoadsImagesAutomatically(true);

        // set cache mode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // disable multiple windows
        webSettings.setSupportMultipleWindows(false);

        webSettings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory if it is missing, and its
        // path becomes the WebView database path.
        String databasePath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);

        // 100 keeps text at 100 percent scale.
        webSettings.setTextZoom(100);

        // keep file urls restricted to their own origin
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // save reference
        addWebViewReference(webView);

        // keep http content out of https pages
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_NEVER_ALLOW exists only from Lollipop on, which is why this call sits
            // behind the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // remove js interfaces
        removeJavascriptInterfaces(webView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查js是否存在，如果不存在，认为条件满足
     *
     * @param webView  webView实例化对象
     * @param method   检查的js方法
     * @param callback 执行返回结果
     */
    public static void checkJavascriptCondition(WebView webView, String method, ValueCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // The result goes to callback, which may be null. An empty method reports false at once.
        // Below KitKat the result is true at once, because WebView.evaluateJavascript with a
        // result callback needs API 19.
        if (TextUtils.isEmpty(method)) {
            if (callback != null) {
                callback.onReceiveValue(false);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            // Both patterns go to replaceAll, so they are regular expressions. Every match is
            // removed from method before it is inserted twice into the formatted script.
            method = method.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The result arrives later on this callback, after the method has returned. callback
            // receives true only when the script's result text equals the decoded string.
            webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), method, method), value -> {
                long callbackStart = System.currentTimeMillis();
                if (callback != null) {
                    callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715155360106L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } catch (Exception ex) {
            // If building or evaluating the script throws, including for a null webView, the check
            // is reported as true instead of failing.
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postEvent(int what, String msg) {
        long startTime = System.currentTimeMillis();
        // A null msg is dropped. Otherwise what and msg are wrapped in an EventMessage and posted
        // to the default EventBus for its registered subscribers.
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        EventMessage messageEvent = new EventMessage(what, msg);
        EventBus.getDefault().post(messageEvent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * save webView reference, used to set all webView settings, such as image load
     *
     * @param webView webView to remember
     */
    public static void addWebViewReference(WebView webView) {
        long startTime = System.currentTimeMillis();
        // Registers a view for setAllBlockNetworkImage. Duplicates are detected by reference
        // identity and are never added twice.
        if (webView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            synchronized (WebViewHelper.class) {
                if (webViewRefs == null) {
                    // The list is created lazily under the lock, so concurrent first calls create
                    // only one list.
                    webViewRefs = new ArrayList<>();
                }
                ArrayList<WeakReference<WebView>> usedRefs = new ArrayList<>();
                for (WeakReference<WebView> wrf : webViewRefs) {
                    if (wrf == null) {
                        usedRefs.add(wrf);
                        continue;
                    }

                    if (wrf.get() == null) {
                        usedRefs.add(wrf);
                        continue;
                    }

                    // If the view is already tracked, the method returns here, before removeAll.
                    // Dead entries found earlier in this pass then stay in the list until a later
                    // pass.
                    if (wrf.get() == webView) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155360106L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                webViewRefs.removeAll(usedRefs);
                // A new WeakReference is appended only after the full scan found no existing entry
                // for this view.
                webViewRefs.add(new WeakReference<>(webView));
            }
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean openUrl(Context context, String link) {
        long startTime = System.currentTimeMillis();
        // link must be non-null, since startsWith is called on it first. The method returns false
        // only for links with either of these two decoded prefixes. Links that isSkippedScheme
        // accepts return true without starting anything.
        if (link.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || link.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (isSkippedScheme(link)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        try {
            // Every other link becomes an Intent with the decoded action and the parsed Uri. If
            // startActivity throws, for example ActivityNotFoundException, the error is dropped
            // and true is still returned.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(link));
            context.startActivity(intent);
        } catch (Exception e) {
            // ignored
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    public static String formatTemplateSingle(String template, Object param) {
        long startTime = System.currentTimeMillis();
        String message = template;
        // Performs the same splice as formatTemplate for one value. A null or blank template, a
        // null param or a missing marker returns template unchanged.
        if (template == null
                || TextUtils.isEmpty(template.trim())
                || param == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        int index = template.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (index == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        if (param instanceof String) {
            param = StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // With the marker at index 3, the result is characters 0 to 3, then param, then the rest
        // of template from index 4.
        message = template.substring(0, index + 1) + param
                + template.substring(index + 1, template.length());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    private static boolean isSkippedScheme(String url) {
        long startTime = System.currentTimeMillis();
        // A null url counts as skipped and returns true.
        if (url == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // The first three prefixes return true early, and this fourth check's result is returned
        // directly. So the method returns false only when none of the four decoded prefixes
        // matches.
        boolean inblack = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inblack;
    }

}
