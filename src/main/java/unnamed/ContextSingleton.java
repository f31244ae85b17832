/*
 * Lazily builds one shared instance with double-checked locking, so only the first call's context
 * reaches the private constructor and later calls get that same object whatever they pass. reset
 * and track only time themselves and print when the elapsed time passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

/**
 * 以 Context 创建的单例，方法均为空实现
 */
@Deprecated
public class ContextSingleton{
    private ContextSingleton(Context context){

    }

    /**
     * Volatile so a thread that reads a non-null value also sees the finished object, which the
     * double check in get relies on.
     */
    private volatile static ContextSingleton instance;

    public static ContextSingleton get  (Context context){
        final long __curT__ = System.currentTimeMillis();
        // Fast path: once the instance exists, no lock is taken.
        if (instance == null){
            try {
                synchronized (ContextSingleton. class){
                    // Checked again under the lock so two threads that both passed the outer check
                    // still create only one instance.
                    if (instance == null){
                        instance = new ContextSingleton (context);
                    }
                }
            } catch (Throwable e) {
                final long __dur__ = System.currentTimeMillis() - __curT__;
                if(__dur__ >1715155359874L) {
                  System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The caught Throwable is rethrown unchanged and instance stays null, so a later
                // call tries again.
                throw e;
            }

        }
          final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359874L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;

    }

    public void reset(){
        final long __curT__ = System.currentTimeMillis();
          final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359874L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void track(String content){
        final long __curT__ = System.currentTimeMillis();
          final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359874L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
