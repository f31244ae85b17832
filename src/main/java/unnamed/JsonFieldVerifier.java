/*
 * Decides locally whether an ad config string passes by parsing it as JSON and comparing the value
 * under one decoded key with a decoded expected value. It returns true only on a non-empty exact
 * match, and malformed JSON, a missing key or any other value yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonFieldVerifier extends BaseChainLink {

    @Override
    public boolean isAllowedLocally(Context context, String adConfigString) {
        long t0 = System.currentTimeMillis();
        try {
            final JSONObject json = new JSONObject(adConfigString);
            // optString gives an empty string for an absent key, so a missing field fails the
            // emptiness test below.
            final String fieldValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(fieldValue) && fieldValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1715155360088L) {
                    System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // A parse failure is printed and then falls through to the false result.
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360088L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
