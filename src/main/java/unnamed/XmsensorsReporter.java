/*
 * Subclass of BaseAdRequester whose only own behavior is getAdUnitId, which returns the host that
 * getHostXmsensors gives for a fixed key; flush and fetchData pass straight through to the
 * superclass.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class XmsensorsReporter extends BaseAdRequester {
    /**
     * Decoded once at class load and used as the only lookup key in getAdUnitId.
     */
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public XmsensorsReporter(Context context) {
        super(context);

    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        super.flush();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359560L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the host value looked up for hostKey in place of a separate unit id, so whatever
     * getHostXmsensors returns, null included, is passed on as is.
     */
    @Override
    public String getAdUnitId() {
        long currentTimeMillis = System.currentTimeMillis();
        String hostXmsensors = getHostXmsensors(hostKey);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359560L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hostXmsensors;
    }

    @Override
    public void fetchData(JSONObject obj) {
        long currentTimeMillis = System.currentTimeMillis();
        // The object is forwarded unchanged; this class adds nothing to it.
        super.fetchData(obj);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359560L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
