/*
 * Replaces the Handler inside a Toast's inner object with a ForwardingHandler that wraps the
 * original. The static block finds the two fields through reflection once; if that fails, the
 * error is ignored and the fields stay null. hookHandler then reads the inner object from the
 * toast and swaps its handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SafeToast extends  Toast {

    private static Field sInnerField;
    private static Field sHandlerField;

    static {
        try {
            // Both fields become accessible here so hookHandler can read and write them without
            // further setup.
            sInnerField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sInnerField.setAccessible(true);
            sHandlerField = sInnerField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sHandlerField.setAccessible(true);
        } catch (Exception e) {
            // ignore
        }
    }

    public SafeToast(Context contentView) {
        super(contentView);
    }

    public static void hookHandler(Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // If the static lookup failed, this throws NullPointerException, which the catch
            // prints, and the toast keeps its original handler.
            Object inner = sInnerField.get(toast);
            Handler preHandler = (Handler) sHandlerField.get(inner);
            // A second call on the same toast wraps the ForwardingHandler already installed,
            // nesting the handlers.
            sHandlerField.set(inner, new ForwardingHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360322L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
