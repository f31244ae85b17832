/*
 * Holds the Application and options handed to init and gates one-time initialisation through
 * checkInit, which calls nativeInit until it reports success and then answers true from the cached
 * mInit flag. Callers need to call init first, since checkInit passes the stored fields to
 * nativeInit and would pass nulls before that. The base nativeInit does no work and returns false,
 * so a subclass supplies the real initialisation by overriding it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import java.io.PrintStream;

public abstract class BaseContentModule implements AppBootstrap2 {
    public Application mApplication;
    public OptionsHolder mContentParams;
    /**
     * Becomes true only when nativeInit returns true; a false result leaves it false, so the next
     * checkInit call tries again.
     */
    public boolean mInit;

    public boolean checkInit() {
        long start  = System.currentTimeMillis();
        if (this.mInit) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365197L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return true;
        }
        // Assigns and returns the same value, so a failed attempt is not cached and is retried on
        // the next call.
        boolean result = this.mInit = nativeInit(this.mApplication, this.mContentParams);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365197L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
        return result;
    }

    @Override
    public Context getApplicationContent() {
        long start = System.currentTimeMillis();
        Application application = this.mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365197L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return application;
    }

    @Override
    @CallSuper
    public void init(Application application, OptionsHolder contentParams) {
        long start = System.currentTimeMillis();
        this.mApplication = application;
        this.mContentParams = contentParams;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365197L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }

    /**
     * Base behaviour ignores both arguments and reports failure, so checkInit returns false on
     * every call unless a subclass overrides this method.
     */
    public boolean nativeInit(Application application, OptionsHolder contentParams) {
    	long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365197L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return false;
    }
}
