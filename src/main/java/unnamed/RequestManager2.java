/*
 * Routes report, event and config requests from a single shared instance. getInstance lazily
 * builds that instance, whose ReportRequest2 sender is created once with the application context.
 * Each public method forwards its JSON to one sender method. postJson and fetchJson swap null
 * listeners for no-op ones before forwarding. sendTagged always supplies its own listeners, which
 * ignore the outcome.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 上报请求的管理类
 */
public class RequestManager2 {

    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a partly
     * constructed instance through this field.
     */
    private volatile static RequestManager2 instance;
    /**
     * Built once in the constructor and shared by every request sent through this manager.
     */
    private ReportRequest2 sender;

    /**
     * Private so getInstance is the only way to create the manager; the app context is read once,
     * on the first getInstance call.
     */
    private RequestManager2() {
        sender = new ReportRequest2(AppBootstrap3.getAppContext());
    }

    public static RequestManager2 getInstance() {
        long startTime = System.currentTimeMillis();
        {
            try {
                // The unlocked check is the fast path once the instance exists; the second check
                // inside the lock stops two threads that both saw null from each building a
                // manager.
                if (instance == null) {
                    synchronized (RequestManager2.class) {
                        if (instance == null) {
                            instance = new RequestManager2();
                        }
                    }
                }
                // The finally block runs its timing check after the return value is computed, on
                // every path.
                return instance;
            } finally {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1715155360187L) {
                    System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Posts a report through sender.postReport; either listener may be null when the caller does
     * not need the result.
     */
    public void postJson(
            JSONObject jsonObject,
            Callbacks.ResponseListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener
    ) {
        long startTime = System.currentTimeMillis();
        {
            {
                // A no-op default stands in, so the sender is never handed a null listener from
                // here.
                if (listener == null) {
                    listener = (response) -> {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360187L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    };

                }
                if (errorListener == null) {
                    errorListener = (error) -> {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360187L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    };
                }
                // The listeners passed on are the caller's own or the no-op defaults chosen above.
                sender.postReport(jsonObject, listener, errorListener);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360187L) {
            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget event post: aid and the JSON pass to sender.postEvent, and both the success
     * and the error result are discarded.
     */
    public void sendTagged(String aid, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        {
            {
                // With the raw listener type, the interface method takes Object, so the Object
                // overload below is the real override.
                sender.postEvent(aid, jsonObject, new Callbacks.ResponseListener() {
                    public void onResponse(JSONObject jSONObject) {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360186L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object obj) {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                            // Casts and forwards to the typed overload; a response that is not a
                            // JSONObject throws ClassCastException here.
                            onResponse((JSONObject) obj);
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360186L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, new Callbacks.ErrorListener() {
                    // Errors are ignored, so a failed event post leaves no trace with the caller.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360187L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360187L) {
            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests config through sender.postConfig, with the same null-listener defaults as postJson.
     */
    public void fetchJson(
            JSONObject params,
            Callbacks.ResponseListener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener
    )
    {
        long startTime = System.currentTimeMillis();
        {
            {
                if (successListener == null) {
                    successListener = (response) -> {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360187L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    };
                }
                if (errorListener == null) {
                    errorListener = (error) -> {
                        long startTimeInner1 = System.currentTimeMillis();
                        {
                        }
                        long duration = System.currentTimeMillis() - startTimeInner1;
                        if (duration > 1715155360187L) {
                            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
                        }
                    };
                }
                // The listeners passed on are the caller's own or the no-op defaults chosen above.
                sender.postConfig(params, successListener, errorListener);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360187L) {
            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
        }
    }

}
