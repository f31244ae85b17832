/*
 * Reads a boolean from an instance found by reflection. It loads a class named by a decoded string
 * and calls a static no-argument method on it to get an instance. It then calls a no-argument
 * method on that instance. Only a Boolean true from that last call gives true; every other outcome
 * gives false.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectiveFlagProbe {

    public static boolean isReflectiveFlagSet() {
        try {
            // Below API 21 no lookup is attempted.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            byte[] byteStringA = {};
            byte[] byteStringB = {};
            Class cls = Class.forName(StringDecoder.decode(byteStringA, byteStringB));
            byte[] methodNameA = {};
            byte[] methodNameB = {};
            Method instanceMethod = cls.getDeclaredMethod(StringDecoder.decode(methodNameA, methodNameB));
            if (instanceMethod == null) {
                return false;
            }
            // Invoked with a null receiver, so this method must be static.
            Object instance = instanceMethod.invoke(null);
            if (instance == null) {
                return false;
            }
            byte[] flagNameA = {};
            byte[] flagNameB = {};
            Method flagMethod = cls.getDeclaredMethod(StringDecoder.decode(flagNameA, flagNameB));
            if (flagMethod == null) {
                return false;
            }
            Object obj = flagMethod.invoke(instance);
            if (obj instanceof Boolean) {
                boolean flag = (boolean) obj;
                return flag;
            }
        } catch (Throwable t) {
            // Any Throwable, such as a missing class or method, yields false; the stack trace is
            // printed only in debug builds.
            if (DebugConfig.isDebug()) {
                t.printStackTrace();
            }
        }
        return false;
    }
}
