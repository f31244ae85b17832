/*
 * Reports the current process's memory use as text, and offers a static helper that works on an
 * activity's input method manager. The constructor caches the ActivityManager, a one-element array
 * with this process's id, and a method found by reflection that takes an int array. describeMemory
 * calls fetchMemoryInfo, which invokes that method and keeps its first result, then appends Java
 * heap and native heap figures. If setup throws, the fields after the failing step stay null, and
 * describeMemory then returns null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryInfoReader {

    /**
     * Stays null when the reflective lookup fails, which makes fetchMemoryInfo return null.
     */
    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * Holds only this process's id, so the reflective call returns one entry, read at index 0.
     */
    private int[] processIds = null;

    public MemoryInfoReader(Context context){
        try {
            activityManager = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            processIds = new int[]{android.os.Process.myPid()};
            // Looks the method up by name with a single int[] parameter; any exception here is
            // swallowed.
            memoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{int[].class});
        } catch (Exception e) {
        }
    }

    public static void closeInputMethod(Activity ac) {
        if (ac == null) return;
        // The loop exits early only after the field is cleared; an exception restarts the whole
        // sequence on the next pass.
        int flag = 1;
        // up to four attempts
        while(flag++ != 5) {
            try {
                InputMethodManager imm = (InputMethodManager) ac.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    Method m = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (m != null) {
                        m.invoke(imm, ac.getWindow().getDecorView().getWindowToken());
                    }
                    // getDeclaredField throws rather than returning null when the field is absent,
                    // so that case goes to the catch and the loop tries again.
                    Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (field != null) {
                        // setAccessible allows writing a declared field that may not be public;
                        // the value is cleared on this manager instance.
                        field.setAccessible(true);
                        field.set(imm, null);
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private Debug.MemoryInfo fetchMemoryInfo() {
        if (memoryInfoMethod != null){
            try {
                // Casting int[][] to Object[] makes invoke receive one argument, the pid array
                // itself, rather than its elements spread out.
                Object[] infoArray = (Object[])memoryInfoMethod.invoke(activityManager, (Object[])new int[][]{processIds});
                return (Debug.MemoryInfo)infoArray[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    public String describeMemory() {
        String ret = null;

        Debug.MemoryInfo memoryInfo = fetchMemoryInfo();

        if (memoryInfo != null) {
            // Debug.MemoryInfo reports these PSS and dirty values in kilobytes; they are joined
            // with decoded separators.
            ret = StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty  + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Total and used Java heap go from bytes to megabytes by dividing twice by 1024f, e.g.
            // 8388608 becomes 8.0; free heap is divided once, giving kilobytes.
            long totalHeapMem = Runtime.getRuntime().totalMemory();
            long freeHeapMem = Runtime.getRuntime().freeMemory();
            ret += StringDecoder.decode(new byte[]{}, new byte[]{}) + totalHeapMem/1024f/1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            ret += StringDecoder.decode(new byte[]{}, new byte[]{}) + (totalHeapMem - freeHeapMem)/1024f/1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            ret += StringDecoder.decode(new byte[]{}, new byte[]{}) + (freeHeapMem)/1024f + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 turns bytes into kilobytes, e.g. 2097152 becomes 2048.
            long ns = android.os.Debug.getNativeHeapSize()>>10;
            long na = android.os.Debug.getNativeHeapAllocatedSize()>>10;
            long nf = android.os.Debug.getNativeHeapFreeSize()>>10;
            ret += StringDecoder.decode(new byte[]{}, new byte[]{}) + ns + StringDecoder.decode(new byte[]{}, new byte[]{}) + na + StringDecoder.decode(new byte[]{}, new byte[]{}) + nf + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Null when the memory info could not be fetched.
        return ret;
    }
}
