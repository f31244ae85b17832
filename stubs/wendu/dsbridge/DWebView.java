// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a small working JS bridge over
// android.webkit.WebView, speaking the bridge protocol of the dsbridge.js the app's H5 pages load.
// - Page -> app: the page calls _dsbridge.call("namespace.method", "{data: ..., _dscbstub: cb}"). The method is a
//   public @JavascriptInterface method of the object added with addJavascriptObject(obj, namespace), taking
//   (arg) for a plain answer, or (arg, CompletionHandler) to answer later: complete(value) then runs the page's
//   callback cb with the value. The answer to call() is {"code":0,"data":...}, or code -1 if there is no method.
// - App -> page: callHandler(name, args[, OnReturnValue]) runs window._handleMessageFromNative; the page's
//   answer comes back through _dsb.returnValue. Calls made before the page said _dsb.dsinit wait until it does.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns page calls into reflective calls on the objects in namespaces, and holds app-to-page
 * scripts in waitingCalls until _dsb.dsinit sets pageReady.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String INNER_NAMESPACE = "_dsb";

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> pendingReturns = new HashMap<>();
    private final List<String> waitingCalls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady;
    private int nextCallId;

    public DWebView(Context context) {
        super(context);
        setUp();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        namespaces.put(INNER_NAMESPACE, new InnerApi());
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        synchronized (namespaces) {
            namespaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        synchronized (namespaces) {
            namespaces.remove(namespace == null ? "" : namespace);
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject message = new JSONObject();
        try {
            int id;
            synchronized (pendingReturns) {
                id = nextCallId++;
                if (handler != null) {
                    pendingReturns.put(id, handler);
                }
            }
            JSONArray data = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    data.put(JSONObject.wrap(arg));
                }
            }
            message.put("method", method);
            message.put("callbackId", id);
            message.put("data", data.toString());
        } catch (JSONException e) {
            return;
        }
        String script = "window._handleMessageFromNative(" + message + ")";
        synchronized (waitingCalls) {
            if (!pageReady) {
                waitingCalls.add(script);
                return;
            }
        }
        evaluateJavascript(script);
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            synchronized (waitingCalls) {
                pageReady = false;
            }
        }
        super.loadUrl(url);
    }

    /** Runs a script in the page, on the main thread, without waiting for its value. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    /** Handles one call from the page; returns the JSON text the page's call() gets back. */
    String dispatch(String fullName, String argsJson) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            String namespace = "";
            String name = fullName == null ? "" : fullName;
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target;
            synchronized (namespaces) {
                target = namespaces.get(namespace);
            }
            if (target == null) {
                return answer.toString();
            }
            JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);

            Method method = findMethod(target, name, data, callback != null);
            if (method == null) {
                return answer.toString();
            }
            method.setAccessible(true);
            Class<?>[] types = method.getParameterTypes();
            Object arg = types.length == 0 ? null : adapt(data, types[0]);
            Object result;
            if (types.length == 2) {
                CompletionHandler<Object> handler = value -> sendToCallback(callback, value);
                result = method.invoke(target, arg, handler);
            } else if (types.length == 1) {
                result = method.invoke(target, arg);
            } else {
                result = method.invoke(target);
            }
            answer.put("code", 0);
            if (result != null) {
                answer.put("data", JSONObject.wrap(result));
            }
        } catch (Exception e) {
            // the page gets code -1: no such method, or it failed
        }
        return answer.toString();
    }

    /**
     * DSBridge's DWebView looks up only name(Object, CompletionHandler) and name(Object). This
     * stub also takes methods with no parameter or a typed first one. It prefers the method whose
     * handler slot matches whether the page sent _dscbstub, and otherwise takes the first other
     * fit.
     */
    private static Method findMethod(Object target, String name, Object data, boolean async) {
        Method fallback = null;
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            boolean takesHandler = types.length == 2 && types[1] == CompletionHandler.class;
            if (types.length > 2 || (types.length == 2 && !takesHandler)) {
                continue;
            }
            if (types.length > 0 && data != null && adapt(data, types[0]) == null) {
                continue;
            }
            if (takesHandler == async) {
                return m;
            }
            if (fallback == null) {
                fallback = m;
            }
        }
        return fallback;
    }

    /** The page's argument as the Java method's parameter type, or null if it does not fit. */
    private static Object adapt(Object data, Class<?> type) {
        // DSBridge hands the page's data to the method as a plain Object, but this stub converts
        // it. For example, a JSON 2.7 reaching an int parameter becomes 2, and a value that fits
        // no type makes findMethod skip that method.
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type.isInstance(data)) {
            return data;
        }
        if (type == String.class) {
            return data.toString();
        }
        if (data instanceof Number) {
            Number n = (Number) data;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (data instanceof Boolean && type == boolean.class) {
            return data;
        }
        return null;
    }

    private void sendToCallback(String callback, Object value) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("code", 0);
            if (value != null) {
                payload.put("data", JSONObject.wrap(value));
            }
            String encoded = URLEncoder.encode(payload.toString(), "UTF-8").replace("+", "%20");
            evaluateJavascript("try{" + callback + "(JSON.parse(decodeURIComponent(\"" + encoded + "\")).data);"
                    + "delete window." + callback + ";}catch(e){}");
        } catch (JSONException | UnsupportedEncodingException e) {
            // nothing to send
        }
    }

    private void onPageReady() {
        List<String> calls;
        synchronized (waitingCalls) {
            pageReady = true;
            calls = new ArrayList<>(waitingCalls);
            waitingCalls.clear();
        }
        for (String script : calls) {
            evaluateJavascript(script);
        }
    }

    /** The one object the page sees: window._dsbridge.call(method, args). */
    private final class Bridge {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            return dispatch(method, argsJson);
        }
    }

    /** The bridge's own calls from dsbridge.js. */
    private final class InnerApi {
        /**
         * DSBridge's inner namespace also answers closePage and disableJavascriptDialogBlock. This
         * stub has neither, so page calls to them get code -1.
         */
        @JavascriptInterface
        public void dsinit(Object ignored) {
            onPageReady();
        }

        @JavascriptInterface
        public boolean hasNativeMethod(Object args) {
            if (!(args instanceof JSONObject)) {
                return false;
            }
            // This stub ignores the type field that DSBridge's hasNativeMethod reads to ask for
            // only sync or only async methods, so any annotated method with the name counts.
            String full = ((JSONObject) args).optString("name");
            String namespace = "";
            String name = full;
            int dot = full.lastIndexOf('.');
            if (dot >= 0) {
                namespace = full.substring(0, dot);
                name = full.substring(dot + 1);
            }
            Object target;
            synchronized (namespaces) {
                target = namespaces.get(namespace);
            }
            if (target == null) {
                return false;
            }
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object args) {
            if (!(args instanceof JSONObject)) {
                return;
            }
            JSONObject ret = (JSONObject) args;
            int id = ret.optInt("id", -1);
            OnReturnValue handler;
            synchronized (pendingReturns) {
                handler = ret.optBoolean("complete", true) ? pendingReturns.remove(id) : pendingReturns.get(id);
            }
            if (handler != null) {
                Object value = ret.opt("data");
                mainHandler.post(() -> handler.onValue(value == JSONObject.NULL ? null : value));
            }
        }
    }
}
