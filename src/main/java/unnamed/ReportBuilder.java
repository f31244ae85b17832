/*
 * A process-wide singleton that installs a default uncaught-exception handler. start() saves the
 * current default handler and wraps it: each crash is logged with the thread name, report uri,
 * interaction mode and extras, then passed to the saved handler. stop() puts the saved handler
 * back.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

/**
 * The crash reporter: once started it catches uncaught exceptions, logs them with the report uri, mode
 * and extras it was given, then hands them on to the previous handler. stop() puts that handler back.
 */
public final class ReportBuilder {

    private static final ReportBuilder INSTANCE = new ReportBuilder();

    private Context context;
    private Uri uri;
    private ReportingInteractionMode interactionMode;
    private Bundle extras;
    private Thread.UncaughtExceptionHandler previous;
    private boolean started;

    public static ReportBuilder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setInteractionMode(ReportingInteractionMode mode) {
        this.interactionMode = mode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public synchronized void start() {
        // Repeated start() calls return early, so the saved handler is never replaced by this
        // class's own wrapper.
        if (started) {
            return;
        }
        started = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // The uri, mode and extras are read at crash time, so setter calls made after start()
            // still apply.
            AppLog.logError("CrashReport", "crash in " + thread.getName() + " (" + uri + ", " + interactionMode
                    + ", " + extras + "): " + android.util.Log.getStackTraceString(error));
            // With no earlier handler, the crash is only logged here.
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        Thread.setDefaultUncaughtExceptionHandler(previous);
        previous = null;
    }
}
