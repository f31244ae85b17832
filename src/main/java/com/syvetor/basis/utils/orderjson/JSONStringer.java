/*
 * Builds JSON text into out using a stack of scopes, one per open array or object, whose top
 * decides what separator comes before the next key or value. beginObject and array push a scope
 * through open, key and the value methods update the top through beforeKey and beforeValue, and
 * endObject and endArray pop it through close. Calls made out of order throw JSONException. With
 * an indent, newline breaks lines and indents by the stack depth; without one no whitespace is
 * written. value(Object) hands the app's JsonObject and SafeJsonArray this stringer to write
 * themselves.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.JsonObject;
import unnamed.SafeJsonArray;

/**
 * Writes JSON text keeping the order in which keys are written (the app's ordered JSON objects
 * write themselves through it). Follows org.json.JSONStringer.
 */
public class JSONStringer {

    /** Lexical scoping elements within this stringer, necessary to insert the appropriate separator characters. */
    public enum Scope {
        /**
         * EMPTY and NONEMPTY differ in whether a comma comes before the next element and whether
         * close breaks the line before the bracket.
         */
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        /**
         * The object's key has been written and awaits its value; a second key at this point
         * throws.
         */
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        NULL
    }

    /** The output data, containing at most one top-level array or object. */
    public final StringBuilder out = new StringBuilder();

    /**
     * The top is the innermost open scope. The stack is empty before the root opens and again
     * after it closes.
     */
    private final List<Scope> stack = new ArrayList<>();
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    /**
     * A count of 0 gives an empty indent, which still breaks lines but indents nothing; a negative
     * count throws when the array is allocated.
     */
    public JSONStringer(int indentSpaces) {
        char[] indentChars = new char[indentSpaces];
        java.util.Arrays.fill(indentChars, ' ');
        indent = new String(indentChars);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer beginObject() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Enters a new scope by appending any necessary whitespace and the given bracket. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // An empty stack with output already written means the single root has closed, so a second
        // root is refused.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // This runs before the push, so the new container is counted as a value of its parent
        // scope and gets its comma or colon.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    /** Closes the current scope by appending any necessary whitespace and the given bracket. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // Closing an array inside an object, or the reverse, fails here, and so does closing an
        // object whose key still awaits a value.
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        // An empty container closes straight away as [] or {}. A non-empty one puts its bracket on
        // a new line at the parent's depth, because the scope has already been popped.
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    /** Encodes {@code value}: a JSON object or array (the app's or org.json's), string, boolean, number, null. */
    public JSONStringer value(Object value) throws JSONException {
        // Containers also need an open scope here, so a root must be started with beginObject or
        // array directly.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        if (value instanceof JsonObject) {
            ((JsonObject) value).write(this);
            return this;
        } else if (value instanceof SafeJsonArray) {
            ((SafeJsonArray) value).writeTo(this);
            return this;
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            beginObject();
            // Keys are written in the order the JSONObject's iterator returns them.
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                key(k).value(object.opt(k));
            }
            return endObject();
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            array();
            for (int i = 0; i < array.length(); i++) {
                value(array.opt(i));
            }
            return endArray();
        }
        beforeValue();
        // JSONObject.NULL is printed through its toString as null, and a Boolean as true or false.
        if (value == null || value == JSONObject.NULL || value instanceof Boolean) {
            out.append(value == null ? "null" : value);
        } else if (value instanceof Number) {
            out.append(JSONObject.numberToString((Number) value));
        } else {
            // Anything else, strings included, is written as its toString in quotes.
            string(value.toString());
        }
        return this;
    }

    public JSONStringer value(boolean value) throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        beforeValue();
        out.append(value);
        return this;
    }

    public JSONStringer value(double value) throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        beforeValue();
        out.append(JSONObject.numberToString(value));
        return this;
    }

    public JSONStringer value(long value) throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        beforeValue();
        out.append(value);
        return this;
    }

    private void string(String value) {
        out.append("\"");
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // The slash is escaped as well, so the string a/b is written as "a\/b".
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append("\"");
    }

    /**
     * With indent 2, the calls beginObject, key("a"), value(1), endObject give "{", a newline with
     * two spaces, "\"a\": 1", a newline, then "}". The last line has no indent because close pops
     * the scope before calling this.
     */
    private void newline() {
        if (indent == null) {
            return;
        }
        out.append("\n");
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    /** Encodes the key (property name) to this stringer. */
    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        beforeKey();
        string(name);
        return this;
    }

    private void beforeKey() throws JSONException {
        Scope context = peek();
        // Only object scopes take keys, so a key right after a key, or inside an array, throws.
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // Records that the next value must be preceded by a colon.
        replaceTop(Scope.DANGLING_KEY);
    }

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        // The first element of an array only changes the scope; each later element needs a comma
        // first.
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // The value completes the pair, so the object becomes non-empty and the next key gets
            // a comma.
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    /** The encoded JSON string, or null when it is not complete. */
    @Override
    public String toString() {
        return out.length() == 0 ? null : out.toString();
    }
}
