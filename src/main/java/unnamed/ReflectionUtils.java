/*
 * Reads a field declared directly on the given class from obj by reflection. It returns null for a
 * null class or any failure.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long start = System.currentTimeMillis();
        try {
            if (null == clazz) {
                return null;
            }
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Throwable t) {
            return null;
        } finally {
            long time = System.currentTimeMillis() - start;
            // The elapsed time is printed only when it exceeds the constant threshold.
            if (time > 1715155359788L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
