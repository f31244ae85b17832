package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps the handler of a Toast's inner TN object (ToastHook): messages go to the original handler, and a
 * BadTokenException (the toast's window token already gone) is dropped instead of crashing the app.
 */
public class ToastCallbackHandler extends Handler {
    private final Handler impl;

    public ToastCallbackHandler(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
