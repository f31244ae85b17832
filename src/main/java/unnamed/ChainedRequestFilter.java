/*
 * Decides whether the response to a request type should be filtered, and passes the decision on to
 * a following Config when it does not decide itself. Request types registered on AppConfig2
 * through ModuleRegistry form the list of types it handles. Three specific types are filtered only
 * when their own condition on the response holds. Any other listed type is always filtered.
 * Everything else, including a special type whose condition fails, is decided by the next filter.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ChainedRequestFilter implements Config {

    /**
     * May be null, in which case any request this filter does not decide is not filtered.
     */
    private final Config next;

    public ChainedRequestFilter(Config next) {
        this.next = next;
    }

    @Override
    public boolean shouldFilter(String requestType, JSONObject response) {

        long bgmReport = System.currentTimeMillis();
        boolean filtered = false;
        // A null or empty list makes isInList false, so only the second special type can still be
        // filtered here.
        List<String> list = ModuleRegistry.get(AppConfig2.class).getRequestTypes();

        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt gives 0 for a missing field, so a response that lacks both fields counts as an
        // error.
        boolean isError = code == 0 && !response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean isInList = list != null && list.size() > 0 && list.contains(requestType);
        // A missing field reads as 0, which is not 200, so a listed type whose response lacks the
        // field is treated as matching.
        boolean isNameRequest = isInList && response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;

        boolean isSpecific1 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(requestType);
        boolean isSpecific2 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(requestType);
        boolean isSpecific3 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(requestType);

        // The three special request types each have their own condition; any other listed type is filtered directly.
        if (isSpecific1 || isSpecific2 || isSpecific3) {
            if (isSpecific2 && isError) filtered = true;
            else if (isSpecific3 && isNameRequest) filtered = true;
            else if (isSpecific1 && isInList) filtered = true;
            // A special type whose condition does not hold skips the return and falls through to
            // the next filter, instead of returning false here.
            if (filtered) {
                bgmReport = System.currentTimeMillis() - bgmReport;
                if (bgmReport > 1715155359567L) System.out.println(bgmReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return filtered;
            }
        } else if (isInList) {
            bgmReport = System.currentTimeMillis() - bgmReport;
            if (bgmReport > 1715155359567L) System.out.println(bgmReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (next != null) {
            filtered = next.shouldFilter(requestType, response);
        }

        bgmReport = System.currentTimeMillis() - bgmReport;
        if (bgmReport > 1715155359567L) System.out.println(bgmReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return filtered;
    }
}
