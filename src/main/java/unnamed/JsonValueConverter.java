/*
 * Lenient conversions of values taken from JSON into boxed Java types, plus helpers that raise
 * JSONException for type and number errors. Each to-method returns null, rather than throwing, for
 * null input, unsupported types or unparseable strings.
 */
package unnamed;

import org.json.JSONException;

public class JsonValueConverter {
    
    /**
     * Strings go through Double.parseDouble and a narrowing cast: "12.9" gives 12 and "1e3" gives
     * 1000. Out-of-range values saturate at Long.MIN_VALUE or Long.MAX_VALUE, and "NaN" becomes 0.
     */
    public static Long toLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            try {
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Numbers are not accepted. Only strings equal, ignoring case, to one of the two decoded words
     * map to true or false; any other string gives null.
     */
    public static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            String stringValue = (String) value;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stringValue)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stringValue)) {
                return false;
            }
        }
        return null;
    }

    public static String toStringValue(Object value) {
        if (value instanceof String) {
            return (String) value;
        } else if (value != null) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * The two paths overflow differently: Long 5000000000 through intValue wraps to 705032704,
     * while the string "5000000000" saturates to 2147483647.
     */
    public static Integer toInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * Double.valueOf accepts "NaN" and "Infinity", so non-finite values can come back here;
     * checkDouble is what rejects them.
     */
    public static Double toDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * It is declared to return JSONException, but both branches throw, so it never returns
     * normally. A null value gets a message without type details.
     */
    public static JSONException typeError(Object o, String t) throws JSONException {
        if (o == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + o
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + o.getClass().getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
    }

    /**
     * Returns d unchanged when it is finite; 1.0/0 or 0.0/0 throws.
     */
    public static double checkDouble (double d) throws JSONException {
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        }
        return d;
    }

    /**
     * Like typeError, it always throws; when actual is null, only indexOrName appears in the
     * message.
     */
    public static JSONException typeMismatchError (Object indexOrName, Object actual, String requiredType) throws JSONException {
        if (actual == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + indexOrName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + actual
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexOrName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + actual.getClass().getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredType);
    }
}
