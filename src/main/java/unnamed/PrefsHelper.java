/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed get and
 * put helpers. Each put opens its own editor, writes one key and commits synchronously, so every
 * call is a separate blocking write and two puts are never applied as one update. Reads return
 * fixed defaults for missing keys: 0 for numbers, false for booleans and an empty string for text.
 * Only contains can tell a stored default from an absent key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * Assigned once in the constructor and shared by every method.
     */
    private SharedPreferences prefs;

    public PrefsHelper(Context c, String prefsName) {
        // MODE_PRIVATE restricts the file to this app; passing the same prefsName again reaches
        // the same stored values.
        prefs = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // Every method times its body and prints the elapsed milliseconds only past the fixed
        // threshold.
        final long start_pcz = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        // commit blocks until the write finishes; its boolean result is dropped here, unlike in
        // remove.
        prefsEditor.commit();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void putLong(String key, long value) {
        final long start_pcz = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public int getInt(String key) {
        final long start_pcz = System.currentTimeMillis();
        // A missing key gives 0, the same as a stored 0; a key stored as another type makes getInt
        // throw ClassCastException.
        int r = prefs.getInt(key, 0);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }

    public boolean getBoolean(String key) {
        final long start_pcz = System.currentTimeMillis();
        // A missing key gives false; use getBooleanWithDefault when absence should read as true.
        boolean r = prefs.getBoolean(key, false);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }

    public long getLong(String key) {
        final long start_pcz = System.currentTimeMillis();
        // A missing key gives 0L; a key stored as an int rather than a long throws
        // ClassCastException.
        long r = prefs.getLong(key, 0);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }

    public boolean remove(String key) {
        final long start_pcz = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.remove(key);
        // The commit result is returned, true once the removal is written; removing a key that was
        // never set still commits.
        boolean r = prefsEditor.commit();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }
    
    public float getFloat(String key) {

        final long start_pcz = System.currentTimeMillis();
        // A missing key gives 0f.
        float r = prefs.getFloat(key, 0);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }

    public void putString(String key, String value) {

        final long start_pcz = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Per SharedPreferences.Editor, a null value here removes the key rather than storing
        // null.
        prefsEditor.putString(key,value);
        prefsEditor.commit();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void putFloat(String key, float value) {

        final long start_pcz = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat(key,value);
        prefsEditor.commit();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {

        final long start_pcz = System.currentTimeMillis();
        // The caller picks the fallback; for example, passing true makes an unset flag read as on.
        boolean r = prefs.getBoolean(key, defaultValue);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }

    public void putBoolean(String key, boolean value) {

        final long start_pcz = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key,value);
        prefsEditor.commit();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public boolean contains(String key) {

        final long start_pcz = System.currentTimeMillis();
        // This is the only check that separates an absent key from one holding a default such as
        // 0, false or "".
        boolean r = prefs.contains(key);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
        return r;
    }

    public String getString(String key) {

        final long start_pcz = System.currentTimeMillis();
        // A missing key gives an empty string rather than null, so callers never get null for an
        // unset key.
        String r = prefs.getString(key, "");
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360320L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;
    }
}
