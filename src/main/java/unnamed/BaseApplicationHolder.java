/*
 * Holds one Application reference for an AppContextProvider. setApplication stores it in a public
 * field, and both getters read that same field back, so getApplicationContext returns the
 * Application object itself rather than calling its getApplicationContext. Each method also times
 * its own body and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements AppContextProvider {
    /**
     * Public and unsynchronized, so a direct write bypasses setApplication and any subclass
     * override of it. Both getters return null until it is assigned.
     */
    public Application application;

    @Override
    public final Application getApplication() {
        long startNano = java.lang.System.currentTimeMillis();
        Application application = this.application;

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360309L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long startNano = java.lang.System.currentTimeMillis();
        Application application = this.application;

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360309L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    @CallSuper
    public void setApplication(Application application) {
        // Marked CallSuper: an override that skips super leaves this field unchanged, so both
        // getters keep returning the old value.
        long startNano = java.lang.System.currentTimeMillis();
        this.application = application;

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360309L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
