package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

/**
 * <pre>
 *数组工具类
 *</pre>
 */
public class SafeJsonArray {
    private final List<Object> values;

    /**
     * Creates a {@code JsonArray} with no values.
     */
    public SafeJsonArray() {
        values = new ArrayList<Object>();
    }

    /**
     * Creates a new {@code JsonArray} with values from the specified collection.
     * Each value is wrapped with {@link JsonObject#wrap(Object)} before it is added.
     * A {@code null} collection gives an empty array.
     *
     * @param values the values for this array.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public SafeJsonArray(Collection<?> values) {
        this();
        if (values == null) {
            return;
        }
        for (Object value : values) {
            addValue(JsonObject.wrap(value));
        }
    }

    /**
     * Creates a new {@code JsonArray} with values from the specified array.
     * Each value is wrapped with {@link JsonObject#wrap(Object)} before it is added.
     *
     * @param values the values for this array.
     * @throws JSONException if the given object is not an array.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public SafeJsonArray(Object array) throws JSONException {
        if (!array.getClass().isArray()) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
        }
        final int length = Array.getLength(array);
        values = new ArrayList<Object>(length);
        for (int i = 0; i < length; ++i) {
            addValue(JsonObject.wrap(Array.get(array, i)));
        }
    }

    /**
     * Creates a new {@code JsonArray} with values from the JSON tokener.
     *
     * @param readFrom the source of the array's values.
     * @throws JSONException if the tokener's next value is not a {@code SafeJsonArray}.
     */
    public SafeJsonArray(JSONTokenizer readFrom) throws JSONException {
        Object object = readFrom.nextValue();
        if (object instanceof SafeJsonArray) {
            values = ((SafeJsonArray) object).values;
        } else {
            throw JsonValueConverter.typeError(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new {@code JsonArray} with values from the JSON string.
     *
     * @param json a JSON string as source of the array's values.
     * @throws JSONException if the contents of the string is not a valid JSON array.
     */
    public SafeJsonArray(String json) throws JSONException {
        this(new JSONTokenizer(json));
    }

    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public SafeJsonArray addValue(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array, validating numbers first.
     */
    public void addChecked(Object value) throws JSONException {
        if (value instanceof Number) {
            JsonValueConverter.checkDouble(((Number) value).doubleValue());
        }
        addValue(value);
    }

    /**
     * Adds a {@code boolean} to the end of this array.
     */
    public SafeJsonArray addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * Adds a validated {@code double} to the end of this array.
     */
    public SafeJsonArray addDouble(double value)  throws JSONException {
        values.add(JsonValueConverter.checkDouble(value));
        return this;
    }

    /**
     * Adds an {@code int} to the end of this array.
     */
    public SafeJsonArray addInt(int value) {
        values.add(value);
        return this;
    }

    /**
     * Adds a {@code long} to the end of this array.
     */
    public SafeJsonArray addLong(long value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary. If a value already exists at {@code
     * index}, it will be replaced.
     *
     * @return this array.
     */
    public SafeJsonArray set(int index,Object value) throws JSONException {
        if (value instanceof Number) {
            JsonValueConverter.checkDouble(((Number) value).doubleValue());
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary.
     *
     * @return this array.
     */
    public SafeJsonArray setBoolean(int index, boolean value)  throws JSONException {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary.
     */
    public SafeJsonArray putDouble(int index, double value)  throws JSONException  {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary.
     *
     * @return this array.
     */
    public SafeJsonArray setInt(int index, int value)  throws JSONException  {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary.
     *
     * @return this array.
     */
    public SafeJsonArray setLong(int index, long value) throws JSONException  {
        return set(index, value);
    }

    /**
     * Returns the {@code object} at {@code index}.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value is the {@code null} reference.
     */
    public Object get(int index) throws JSONException {
        try {
            Object value = values.get(index);
            if (value == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public SafeJsonArray getJsonArray(int index) throws JSONException {
        Object value = get(index);
        if(value instanceof SafeJsonArray){
            return (SafeJsonArray)value;
        }else{
            throw JsonValueConverter.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true if this array has no value at {@code index}, or if its value
     * is the {@code null} reference or {@code JsonObject.nullObject}.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == JsonObject.nullObject;
    }

    /**
     * Returns the value at {@code index} if it exists, coercing it if
     * necessary.
     *
     * @throws JSONException if no such mapping exists.
     */
    public String getString(int index) throws JSONException {
        Object object = get(index);
        String result = JsonValueConverter.toStringValue(object);
        if (result != null) {
            return result;
        } else {
            throw JsonValueConverter.typeMismatchError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} if it exists, coercing it if
     * necessary.
     *
     * @throws JSONException if no such mapping exists.
     */
    public boolean getBoolean(int index) throws JSONException {
        Object object = get(index);
        Boolean result = JsonValueConverter.toBoolean(object);
        if (result != null) {
            return result;
        } else {
            throw JsonValueConverter.typeMismatchError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getBooleanOrFalse(int index) {
        return optBooleanOrDefault(index, false);
    }
    /**
     * Returns the value at {@code index} if it exists and is a double or can be
     * coerced to a double.
     *
     * @throws JSONException if no such mapping exists and this array does not contain a double
     *                       at {@code index}.
     */
    public double getDouble(int index) throws JSONException {
        Object object = get(index);
        Double result = JsonValueConverter.toDouble(object);
        if (result != null) {
            return result;
        } else {
            throw JsonValueConverter.typeMismatchError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} if it exists and is an int or
     * can be coerced to an int.
     *
     * @throws JSONException if no such mapping exists and this array does not contain an int at
     *                       {@code index}.
     */
    public int getInt(int index) throws JSONException {
        Object object = get(index);
        Integer result = JsonValueConverter.toInteger(object);
        if (result != null) {
            return result;
        } else {
            throw JsonValueConverter.typeMismatchError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} if it exists and is a long or can be
     * coerced to a long.
     *
     * @throws JSONException if no such mapping exists and this array does not contain a long at
     *                       {@code index}.
     */
    public long getLong(int index) throws JSONException {
        Object object = get(index);
        Long result = JsonValueConverter.toLong(object);
        if (result != null) {
            return result;
        } else {
            throw JsonValueConverter.typeMismatchError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index} as a {@code JsonObject} if it is one.
     *
     * @throws JSONException if no such mapping exists and this array does not contain a
     *                           {@code JsonObject} at {@code index}.
     */
    public JsonObject getJsonObject(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonObject) {
            return (JsonObject)object;
        } else {
            throw JsonValueConverter.typeMismatchError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index}, or null if {@code index} is out of range.
     */
    public Object opt(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }



    /**
     * Returns the value at {@code index} if it exists and is a {@code
     * SafeJsonArray}.
     */
    public SafeJsonArray optJsonArray(int index) {
        Object object = opt(index);
        return object instanceof SafeJsonArray ? (SafeJsonArray) object : null;
    }

    /**
     * Returns the value at {@code index} if it exists and is a {@code
     * JsonObject}.
     */
    public JsonObject optObject(int index) {
        Object object = opt(index);
        return object instanceof JsonObject ? (JsonObject) object : null;
    }

    public double optDoubleOrNaN(int index)  {
        return optDouble(index, Double.NaN);
    }

    /**
     * Returns the value at {@code index} if it exists and is a double or can be
     * coerced to a double. Returns {@code fallback} otherwise.
     */
    public double optDouble(int index, double fallback) {
        Double result = JsonValueConverter.toDouble(opt(index));
        return result != null ? result : fallback;
    }

    public int optInt(int index) {
        return optIntOrDefault(index, 0);
    }
    /**
     * Returns the value at {@code index} if it exists and is an int or can be
     * coerced to an int. Returns {@code fallback} otherwise.
     */
    public int optIntOrDefault(int index, int fallback) {
        Integer result = JsonValueConverter.toInteger(opt(index));
        return result != null ? result : fallback;
    }

    public long optLongOrZero(int index){
        return optLong(index, 0);
    }

    /**
     * Returns the value at {@code index} if it exists and is a long or can be
     * coerced to a long. Returns {@code fallback} otherwise.
     */
    public long optLong(int index, long fallback) {
        Long result = JsonValueConverter.toLong(opt(index));
        return result != null ? result : fallback;
    }

    public String optStringOrEmpty(int index){
        return optString(index, "");
    }
    /**
     * Returns the value at {@code index} if it exists, coercing it if
     * necessary. Returns {@code fallback} if no such mapping exists.
     */
    public String optString(int index, String fallback) {
        String result = JsonValueConverter.toStringValue(opt(index));
        return result != null ? result : fallback;
    }

    public boolean optBooleanOrDefault(int index, boolean fallback){
        Boolean result = JsonValueConverter.toBoolean(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Removes and returns the value at {@code index} if it exists. Returns null if no value
     * exists at {@code index}.
     * This will shift any subsequent values down one position.
     *
     * @return the previous value at {@code index}.
     */
    public Object remove(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.remove(index);
    }

    /**
     * Returns a string containing all values in this array, separated by {@code separator}.
     */
    public String join(String separator)  throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.open(JSONStringer.Scope.NULL, "");
        for (int i = 0, size = values.size(); i < size; i++) {
            if (i > 0) {
                stringer.out.append(separator);
            }
            stringer.value(values.get(i));
        }
        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
        return stringer.out.toString();
    }

    /**
     * Encodes this array as a compact JSON string, such as: <pre>
     * [94043,90210]</pre>
     */
    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes this array as an indented JSON string.
     *
     * @param indentSpaces the number of spaces to indent for each level of
     *                     nesting.
     */
    public String toStringIndented(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    /**
     * Writes all values of this array into {@code stringer} as one array.
     */
    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SafeJsonArray && ((SafeJsonArray) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * 以b中的值为键、本数组中同位置的值为值，组成一个JsonObject；没有可配对的元素时返回null
     * @param b
     * @return
     */
    public JsonObject diff(SafeJsonArray b) throws JSONException {
        JsonObject result = new JsonObject();
        int length = Math.min(b.length(), values.size());
        if(length == 0){
            return null;
        }
        for(int i = 0;i < length;i++){
            result.put(JsonValueConverter.toStringValue(b.opt(i)), opt(i));
        }
        return result;
    }
}
