/*
 * Base for ad requesters. Subclasses supply an ad unit id, and fetchData sends a JSON body as an
 * encrypted request tagged with that id. Requests started from newRequestBuilder hand JSON
 * responses from the listener it registers to a BatchingEventReporter owned by this instance.
 * reportEvent and flush route named events and flushing to the same reporter. The reporter is
 * created in the constructor with this requester as its EventSink, so each requester has exactly
 * one for its whole life.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseAdRequester extends AdRequestBase implements AdDataSource, EventSink {
    /**
     * Final and set once in the constructor. Builder responses, reportEvent and flush all reach
     * the same reporter.
     */
    private final BatchingEventReporter eventHelper;

    public abstract String getAdUnitId();

    public BaseAdRequester(Context context) {
        super(context);
        // Passing this gives the reporter this requester as its EventSink.
        this.eventHelper = new BatchingEventReporter(this);
    }

    /**
     * Static accessor that takes the requester explicitly. The anonymous listener in
     * newRequestBuilder reaches the reporter through it with BaseAdRequester.this.
     */
    public static BatchingEventReporter getEventHelper(BaseAdRequester baseAdRequester) {
        long starttime = System.currentTimeMillis();
        BatchingEventReporter batchingEventReporter = baseAdRequester.eventHelper;
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155359560L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return batchingEventReporter;
    }

    @Override
    public void flush() {
        long starttime = System.currentTimeMillis();
        this.eventHelper.flush();
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155359560L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public final String getFunName() {
        long starttime = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{},new byte[]{});
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155359560L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public void fetchData(JSONObject jSONObject) {
        long starttime = System.currentTimeMillis();

        // Starts from newRequestBuilder, so the builder already carries the listener that feeds
        // responses to the event reporter. The chain then adds the ad unit id as tag, the JSON
        // body, a timeout value of 1, and a success listener that writes a debug log. It passes
        // setHeaders a ResponseErrorListener that logs the VolleyError message, then builds the
        // request and sends it with sendEncrypted.
        this.newRequestBuilder().setTag(this.getAdUnitId()).setBody(jSONObject).setTimeout(1).setResponseListener(new Callbacks.ResponseSuccessListener() {
            public void logResponse(JSONObject jSONObject) {
                long starttime = System.currentTimeMillis();
                AppLog.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}));
                long endtTime = System.currentTimeMillis()-starttime;
                if (endtTime>1715155359559L){
                    System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long starttime = System.currentTimeMillis();
                // The cast throws ClassCastException if the response object is not a JSONObject,
                // before anything is logged.
                logResponse((JSONObject)obj);
                long endtTime = System.currentTimeMillis()-starttime;
                if (endtTime>1715155359559L){
                    System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }).setHeaders(new Callbacks.ResponseErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long starttime = System.currentTimeMillis();
                AppLog.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{})+volleyError.getMessage()
                );
                long endtTime = System.currentTimeMillis()-starttime;
                if (endtTime>1715155359559L){
                    System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }).build().sendEncrypted();
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155359560L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public final VolleyJsonRequest.Builder newRequestBuilder() {
        long starttime = System.currentTimeMillis();
        // Built with the requester's mContext. The listener passed to setErrorListener is a
        // ResponseSuccessListener whose onResponse adds the JSON to the event reporter, so
        // requests from this builder feed that same batch.
        VolleyJsonRequest.Builder builder = new VolleyJsonRequest.Builder(mContext).setErrorListener(new Callbacks.ResponseSuccessListener() {
            public void recordResponse(JSONObject jSONObject) {
                long starttime = System.currentTimeMillis();
                BaseAdRequester.getEventHelper(BaseAdRequester.this).addEvent(jSONObject);
                long endtTime = System.currentTimeMillis()-starttime;
                if (endtTime>1715155359560L){
                    System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long starttime2 = System.currentTimeMillis();
                // Throws ClassCastException if obj is not a JSONObject, and then nothing is added
                // to the reporter.
                recordResponse((JSONObject)obj);
                long endtTime2 = System.currentTimeMillis()-starttime2;
                if (endtTime2>1715155359560L){
                    System.out.println(endtTime2+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155359560L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return builder;
    }

    @Override
    public final void reportEvent(String str, JSONObject jSONObject) {
        long starttime = System.currentTimeMillis();
        // Records the named event with its JSON payload in the shared reporter. When it leaves
        // depends on that reporter and on calls to flush.
        this.eventHelper.recordEvent(str, jSONObject);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155359560L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
