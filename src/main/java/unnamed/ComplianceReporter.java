/*
 * Writes one degree value into the analytics user profile.
 */
package unnamed;

import org.json.JSONObject;

public class ComplianceReporter {

    private static final String DEGREE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportDegree(String degree) {
        // Any exception is swallowed.
        try {
            JSONObject object = new JSONObject();
            object.put(DEGREE_KEY, degree);
            AnalyticsHelper.setProfile(object, false);
        } catch (Exception ignored) {}
    }
}
