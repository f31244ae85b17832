package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * A modifiable set of name/value mappings. Names are unique, non-null strings
 * and values may be any mix of {@link JsonObject}s, {@link SafeJsonArray}s, Strings,
 * Booleans, Integers, Longs, Doubles or {@link #nullObject}. Values may not be
 * {@code null}, {@link Double#isNaN() NaNs}, {@link java.lang.Double#isInfinite()
 * infinities}.
 *
 * <p>This class can coerce values to another type when requested.
 */

public class JsonObject {
    /**
     * A sentinel value used to explicitly define a value as {@code null}. {@link #nullObject} is
     * equal to all {@code null}s, but not to {@code NaN}s.
     */
    public static final Object nullObject = new Object() {
        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public boolean equals(Object o) {
            return o == this || o == null;
        }
    };
    /**
     * Boxed negative zero; compared with {@code equals}, which tells it apart from {@code 0.0}.
     */
    private static final Double negativeZero = -0.0d;
    private final LinkedHashMap<String, Object> values;

    /**
     * Creates a {@code JsonObject} with no name/value mappings.
     */
    public JsonObject() {
        values = new LinkedHashMap<String, Object>();
    }

    /**
     * Creates a new {@code JsonObject} with values from the given map. The values are
     * converted to JSON representations of themselves if they are themselves
     * maps or collections. Other values are not modified.
     *
     * @param copyFrom a map whose keys are of type {@link String} and whose
     *                 values are of supported types.
     * @throws NullPointerException if any of the map's keys are null.
     */
    @RequiresApi(api = 19)
    public JsonObject(Map copyFrom) {
        this();
        Map<?, ?> contentsTyped = (Map<?, ?>) copyFrom;
        for (Map.Entry<?, ?> entry : contentsTyped.entrySet()) {
            /*
             * Keys must be non-null strings; values are only wrapped, not validated.
             */
            String key = (String) entry.getKey();
            if (key == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            values.put(key, wrap(entry.getValue()));
        }
    }

    /**
     * Creates a new {@code JsonObject} with name/value mappings from the next
     * object in the tokener.
     *
     * @param readFrom a tokener whose nextValue() method will yield a
     *                 {@code JsonObject}.
     * @throws JSONException if the parse fails or doesn't yield a
     *                       {@code JsonObject}.
     */
    public JsonObject(JSONTokenizer readFrom) throws JSONException {
        /*
         * Getting the parser to populate this could get tricky. Instead, just parse to temporary JsonObject and then steal the data from that.
         */
        Object object = readFrom.nextValue();
        if (object instanceof JsonObject) {
            this.values = ((JsonObject) object).values;
        } else {
            throw JsonValueConverter.typeError(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new {@code JsonObject} with name/value mappings from the JSON
     * string.
     *
     * @param json A JSON-encoded object contains a map from strings to values.
     * @throws JSONException if the parse fails or doesn't yield a {@code JsonObject}.
     */
    public JsonObject(String json) throws JSONException {
        this(new JSONTokenizer(json));
    }

    /**
     * Creates a new {@code JsonObject} by copying mappings for the listed names from the
     * source object. Names in the array that aren't in the source object are
     * skipped.
     *
     * @param copyFrom the source object.
     * @param names    the names of the mappings to copy.
     */
    public JsonObject(JsonObject copyFrom, String[] names) throws JSONException {
        this();
        for (String name : names) {
            Object value = copyFrom.opt(name);
            if (value != null) {
                values.put(name, value);
            }
        }
    }

    /**
     * Returns the number of name/value mappings in this object.
     */
    public int length() {
        return values.size();
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name.
     *
     * @return this object.
     */
    public JsonObject put(String name, boolean value) throws JSONException {
        values.put(checkName(name), value);
        return this;
    }

    public JsonObject put(String name, double value) throws JSONException {
        values.put(checkName(name), JsonValueConverter.checkDouble(value));
        return this;
    }

    public JsonObject put(String name, int value) throws JSONException {
        values.put(checkName(name), value);
        return this;
    }

    public JsonObject put(String name, long value) throws JSONException {
        values.put(checkName(name), value);
        return this;
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name. If the value is {@code null}, any existing
     * mapping for {@code name} is removed.
     *
     * @param value a {@link JsonObject}, {@link SafeJsonArray}, String, Boolean,
     *              Integer, Long, Double, {@link #nullObject}.
     * @return this object.
     */
    public JsonObject put(String name, Object value) throws JSONException {
        if (value == null) {
            values.remove(name);
            return this;
        }
        if (value instanceof Number) {
            // checks all Numbers, not just floats & doubles
            JsonValueConverter.checkDouble(((Number) value).doubleValue());
        }
        this.values.put(checkName(name), value);
        return this;
    }

    /**
     * Equivalent to {@code put(name, value)} when both parameters are non-null;
     * does nothing otherwise.
     */
    public JsonObject putOpt(String name, Object value) throws JSONException {
        if (name == null || value == null) {
            return this;
        }
        return put(name, value);
    }

    /**
     * Appends {@code value} to the array already mapped to {@code name}. If
     * this object has no mapping for {@code name}, this inserts a new mapping.
     * If the mapping exists but its value is not an array, the existing
     * and new values are inserted in order into a new array which is itself
     * mapped to {@code name}. In aggregate, this allows values to be added to a
     * mapping one at a time.
     *
     * <p> Note that {@code append(String, Object)} provides better semantics.
     * In particular, the mapping for {@code name} will <b>always</b> be a
     * {@link SafeJsonArray}. Using {@code accumulate} will result in either a
     * {@link SafeJsonArray} or a mapping whose type is the type of {@code value}
     * depending on the number of calls to it.
     *
     * @param value a {@link JsonObject}, {@link SafeJsonArray}, String, Boolean,
     *              Integer, Long, Double, {@link #nullObject}.
     */
    public JsonObject accumulate(String name, Object value) throws JSONException {
        Object current = values.get(checkName(name));
        if (current == null) {
            return put(name, value);
        } else if (current instanceof SafeJsonArray) {
            ((SafeJsonArray) current).addChecked(value);
        } else {
            SafeJsonArray safeJsonArray = new SafeJsonArray();
            safeJsonArray.addChecked(current);
            safeJsonArray.addChecked(value);
            values.put(name, safeJsonArray);
        }
        return this;
    }

    /**
     * Appends values to the array mapped to {@code name}. A new {@link SafeJsonArray}
     * mapping for {@code name} will be inserted if no mapping exists. If the existing
     * mapping for {@code name} is not a {@link SafeJsonArray}, a {@link JSONException}
     * will be thrown.
     *
     * @throws JSONException if {@code name} is {@code null} or if the mapping for
     *                       {@code name} is non-null and is not a {@link SafeJsonArray}.
     */
    public JsonObject append(String name, Object value) throws JSONException {
        Object current = values.get(checkName(name));
        SafeJsonArray array;
        if (current instanceof SafeJsonArray) {
            array = (SafeJsonArray) current;
        } else if (current != null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            array = new SafeJsonArray();
            values.put(name, array);
        }
        array.addChecked(value);
        return this;
    }

    public String checkName(String name) throws JSONException {
        if (name == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Removes the mapping from {@code name} to a value and returns the value.
     *
     * @param name the name of the mapping to remove.
     * @return the value of the mapping, or null if there was no mapping for
     * {@code name}.
     */
    public Object remove(String name) {
        return values.remove(name);
    }

    /**
     * Returns true if this object has no mapping for {@code name} or if it has
     * a mapping whose value is {@link #nullObject}.
     */
    public boolean isNull(String name) {
        Object value = values.get(name);
        return value == null || value == nullObject;
    }

    /**
     * Returns true if this object has a mapping for {@code name}. The mapping
     * may be null or of type {@link #nullObject}.
     */
    public boolean has(String name) {
        return values.containsKey(name);
    }

    /**
     * Returns the value mapped by {@code name}.
     *
     * @throws JSONException if no such mapping exists.
     */
    public Object get(String name) throws JSONException {
        Object result = values.get(name);
        if (result == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name}, or null if no such mapping
     * exists.
     */
    public Object opt(String name) {
        return values.get(name);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a boolean or
     * can be coerced to a boolean.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     *                       to a boolean.
     */
    public boolean getBoolean(String name) throws JSONException {
        Object object = get(name);
        Boolean result = JsonValueConverter.toBoolean(object);
        if (result == null) {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a boolean or
     * can be coerced to a boolean, or {@code fallback} otherwise.
     */
    public boolean optBoolean(String name, boolean fallback) {
        Object object = opt(name);
        Boolean result = JsonValueConverter.toBoolean(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a boolean or
     * can be coerced to a boolean, or {@code false} otherwise.
     */
    public boolean optBoolean(String name) {
        return optBoolean(name, false);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a double or
     * can be coerced to a double.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     *                       to a double.
     */
    public double getDouble(String name) throws JSONException {
        Object object = get(name);
        Double result = JsonValueConverter.toDouble(object);
        if (result == null) {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a double or
     * can be coerced to a double, or {@code fallback} otherwise.
     */
    public double optDouble(String name, double fallback) {
        Object object = opt(name);
        Double result = JsonValueConverter.toDouble(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a double or
     * can be coerced to a double, or {@code NaN} otherwise.
     */
    public double optDouble(String name) {
        return optDouble(name, Double.NaN);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is an int or
     * can be coerced to an int.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     *                       to an int.
     */
    public int getInt(String name) throws JSONException {
        Object object = get(name);
        Integer result = JsonValueConverter.toInteger(object);
        if (result == null) {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is an int or
     * can be coerced to an int, or {@code fallback} otherwise.
     */
    public int optInt(String name, int fallback) {
        Object object = opt(name);
        Integer result = JsonValueConverter.toInteger(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is an int or
     * can be coerced to an int, or 0 otherwise.
     */
    public int optInt(String name) {
        return optInt(name, 0);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a long or
     * can be coerced to a long.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     *                       to a long.
     */
    public long getLong(String name) throws JSONException {
        Object object = get(name);
        Long result = JsonValueConverter.toLong(object);
        if (result == null) {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a long or
     * can be coerced to a long, or {@code fallback} otherwise.
     */
    public long optLong(String name, long fallback) {
        Object object = opt(name);
        Long result = JsonValueConverter.toLong(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a long or
     * can be coerced to a long, or 0 otherwise.
     */
    public long optLong(String name) {
        return optLong(name, 0L);
    }

    /**
     * Returns the value mapped by {@code name} if it exists, coercing it if
     * necessary.
     *
     * @throws JSONException if no such mapping exists.
     */
    public String getString(String name) throws JSONException {
        Object object = get(name);
        String result = JsonValueConverter.toStringValue(object);
        if (result == null) {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists, coercing it if
     * necessary, or {@code fallback} if no such mapping exists.
     */
    public String optString(String name, String fallback) {
        Object object = opt(name);
        String result = JsonValueConverter.toStringValue(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value mapped by {@code name} if it exists, coercing it if
     * necessary, or the empty string if no such mapping exists.
     */
    public String optString(String name) {
        return optString(name, "");
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@link
     * SafeJsonArray}.
     *
     * @throws JSONException if the mapping doesn't exist or is not a {@code SafeJsonArray}.
     */
    public SafeJsonArray getJSONArray(String name) throws JSONException {
        Object object = get(name);
        if (object instanceof SafeJsonArray) {
            return (SafeJsonArray) object;
        } else {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@code
     * JsonObject}.
     *
     * @throws JSONException if the mapping doesn't exist or is not a {@code
     *                       JsonObject}.
     */
    public JsonObject getJSONObject(String name) throws JSONException {
        Object object = get(name);
        if (object instanceof JsonObject) {
            return (JsonObject) object;
        } else {
            throw JsonValueConverter.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@link
     * SafeJsonArray}, or null otherwise.
     */
    public SafeJsonArray optJSONArray(String name) {
        Object object = opt(name);
        return object instanceof SafeJsonArray ? (SafeJsonArray) object : null;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@code
     * JsonObject}, or null otherwise.
     */
    public JsonObject optJSONObject(String name) {
        Object object = opt(name);
        return object instanceof JsonObject ? (JsonObject) object : null;
    }

    /**
     * Returns an array with the values corresponding to {@code names}. This
     * method returns null if {@code names} is either null or empty.
     */
    public SafeJsonArray toJSONObject(SafeJsonArray names) throws JSONException {
        SafeJsonArray result = new SafeJsonArray();
        if (names == null) {
            return null;
        }
        int length = names.length();
        if (length == 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            String name = JsonValueConverter.toStringValue(names.opt(i));
            result.addValue(opt(name));
        }
        return result;
    }

    /**
     * Returns an iterator of the {@code String} names in this object. The
     * returned iterator supports {@link java.util.Iterator#remove() remove}, which
     * will remove the corresponding mapping from this object. If this object
     * is modified after the iterator is returned, the iterator's behavior is
     * undefined. The keys are returned in insertion order.
     */
    public Iterator<String> keyIterator() {
        return values.keySet().iterator();
    }

    /**
     * Returns the set of {@code String} names in this object. The returned set
     * is a view of the keys in this object. {@link java.util.Set#remove(Object)} will
     * remove the corresponding mapping from this object and set iterator
     * behaviour is undefined if this object is modified after it is returned.
     * See {@link #keyIterator()}.
     */
    public Set<String> keys() {
        return values.keySet();
    }

    /**
     * Returns an array containing the names in this object, or null if this
     * object contains no mappings.
     */
    public SafeJsonArray names() {
        return values.isEmpty() ? null : new SafeJsonArray(new ArrayList<>(values.keySet()));
    }

    /**
     * Encodes this object as a human-readable JSON string for debugging, such
     * as: <pre>    {"query": "Pizza", "locations": [94043, 90210]}</pre>
     *
     * @param indentSpaces the number of spaces to indent for each level of
     *                     nesting.
     */
    public String toString2(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        write(stringer);
        return stringer.toString();
    }

    public void write(JSONStringer stringer) throws JSONException {
        stringer.beginObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            stringer.key(entry.getKey()).value(entry.getValue());
        }
        stringer.endObject();
    }

    /**
     * Encodes this object as a compact JSON string, such as: <pre>
     * {"query":"Pizza","locations":[94043,90210]}</pre>
     */
    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            write(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes the number as a JSON string.
     *
     * @param number a finite value. May not be {@link Double#isNaN() NaNs} or
     *               {@link Double#isInfinite() infinities}.
     */
    public static String numberToString(Number number) throws JSONException {
        if (number == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        double doubleValue = number.doubleValue();
        JsonValueConverter.checkDouble(doubleValue);
        if (number.equals(negativeZero)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        /*
         * Use the representation without a trailing ".0" if this double can be represented as a long.
         */
        long longValue = number.longValue();
        if (doubleValue == longValue) {
            return Long.toString(longValue);
        }
        return number.toString();
    }

    /**
     * Encodes {@code data} as a JSON string. This applies quotes and any
     * necessary character escaping.
     *
     * @param data the string to encode.
     */
    public static String quote(String data) {
        if (data == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.open(JSONStringer.Scope.NULL, "");
            stringer.value(data);
            stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
            return stringer.toString();
        } catch (JSONException e) {
            throw new AssertionError();
        }
    }

    /**
     * Wraps the given object if necessary.
     * <p>
     * If the object is null, returns {@link #nullObject}.
     * If the object is a {@code JsonObject} or {@code SafeJsonArray}, no wrapping is necessary.
     * If the object is {@link #nullObject}, no wrapping is necessary.
     * If the object is an array or {@link Collection}, returns an equivalent
     * {@code SafeJsonArray}.
     * If the object is a {@link Map}, returns an equivalent {@code JsonObject}.
     * If the object is a primitive wrapper type or {@code String}, returns the object.
     * Otherwise if the object's package name starts with a fixed prefix, returns the result
     * of {@code toString}. If wrapping fails, returns null.
     */
    @RequiresApi(api = 19)
    public static Object wrap(Object o) {
        if (o == null) {
            return nullObject;
        }
        if (o instanceof SafeJsonArray || o instanceof JsonObject) {
            return o;
        }
        if (o.equals(nullObject)) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                return new SafeJsonArray((Collection) o);
            }
            if (o.getClass().isArray()) {
                return new SafeJsonArray(o);
            }
            if (o instanceof Map) {
                return new JsonObject((Map) o);
            }
            if (o instanceof Boolean ||
                    o instanceof Byte ||
                    o instanceof Character ||
                    o instanceof Double ||
                    o instanceof Float ||
                    o instanceof Integer ||
                    o instanceof Long ||
                    o instanceof Short ||
                    o instanceof String) {
                return o;
            }
            if (o.getClass().getPackage().getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return o.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
