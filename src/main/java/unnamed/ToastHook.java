/*
 * Replaces the Handler inside a Toast's internal object with a ToastCallbackHandler that is given
 * the original Handler. The static block finds both private fields by reflection once. hookToast
 * must then be called separately on each Toast to be wrapped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHook extends Toast {

    private static Field toastField;
    private static Field handlerField;

    static {
        try {
            // The first field is declared on Toast, and its declared type is then searched for the
            // handler field, so the second lookup depends on the first.
            toastField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastField.setAccessible(true);
            Class<?> fieldType = toastField.getType();
            handlerField = fieldType.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);

        } catch (Exception e) {
        }
    }


    public ToastHook(Context context) {
        super(context);
    }
    /**
     * If the static lookup failed, the fields stay null and the access below throws; the catch
     * logs it and leaves the toast unchanged.
     */
    public static void hookToast(Toast toast) {
        try {
            // 1. 获取 Toast 的内部对象
            Object innerObj = toastField.get(toast);

            // 2. 获取内部对象中的 Handler
            Handler handler = (Handler) handlerField.get(innerObj);

            // 3. 用包装后的 Handler 替换原来的 Handler
            handlerField.set(innerObj, new ToastCallbackHandler(handler));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
