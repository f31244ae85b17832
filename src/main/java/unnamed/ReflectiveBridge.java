/*
 * Calls into classes and methods found only by decoded name at runtime through reflection, so the
 * rest of the program has no compile-time link to them. invokeReflective gets an object from a
 * no-argument static method and calls a two-String method on it, and getVersion and fetchConfig
 * both go through it. initActivity, getLogConfigs and initApplication do their own lookups
 * instead. Every method catches any Exception, prints the stack trace and falls back to null, -1
 * or doing nothing, so a missing class or method never reaches the caller. Each method also prints
 * its elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Method;

public class ReflectiveBridge {
    /**
     * Returns the String the target method produces, or null if any step throws, including the
     * cast of a non-String result.
     */
    private static String invokeReflective(String methodName, String arg) {
        long start = System.currentTimeMillis();
        String result = null;
        try {
            Class<?> clss = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // invoke(null) works only for a static method. The object it returns, not a Method, is
            // the receiver of the next call.
            Object declaredMethod = clss.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(null);
            Method methodInstance = clss.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // setAccessible allows a non-public method to be called. If access is still refused,
            // the exception lands in the catch and result stays null.
            methodInstance.setAccessible(true);
            result = ((String) methodInstance.invoke(declaredMethod, methodName, arg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360109L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    public static int getVersion() {
        long start = System.currentTimeMillis();
        try {
            // Example: a result of "12" returns 12. A null result, or a string Integer.parseInt
            // rejects, falls through to return -1.
            String result = invokeReflective(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != result) {
                int version = Integer.parseInt(result);
                {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1715155360109L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360109L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return -1;
    }

    public static void initActivity(Activity activityContext) {
        long start = System.currentTimeMillis();
        try {
            Class<?> clss = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Builds a new instance from the Activity constructor on every call and then invokes a
            // no-argument method on it. The instance is not kept after the call.
            Object unknownObject = clss.getDeclaredConstructor(Activity.class).newInstance(activityContext);
            Method fetchRemoteMethod = clss.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fetchRemoteMethod.setAccessible(true);
            fetchRemoteMethod.invoke(unknownObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360109L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String fetchConfig() {
        long start = System.currentTimeMillis();
        // Passes null as the second String argument. A null result means either the call failed or
        // the target itself returned null.
        String result = invokeReflective(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360109L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    public static LogConfigE[] getLogConfigs() {
        long start = System.currentTimeMillis();
        LogConfigE[] result = null;
        try {
            Class<?> clss = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method fetchRemoteMethod = clss.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fetchRemoteMethod.setAccessible(true);
            // Returns null on any failure, so callers must handle a null array as well as an empty
            // one.
            result = ((LogConfigE[]) fetchRemoteMethod.invoke(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360109L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    public static void initApplication(Application application) {
        long start = System.currentTimeMillis();
        try {
            Class<?> clss = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method methodInstance = clss.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            methodInstance.setAccessible(true);
            // A static no-argument method supplies the receiver. If it returns null, the next
            // invoke on an instance method throws and is swallowed by the catch below.
            Object unknownObject = methodInstance.invoke(null);
            Method m = clss.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            m.setAccessible(true);
            m.invoke(unknownObject, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360109L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
