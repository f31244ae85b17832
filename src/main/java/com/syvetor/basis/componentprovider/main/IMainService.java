package com.syvetor.basis.componentprovider.main;

import android.os.Handler;
import android.os.Looper;

/**
 * The main screen's service: runs work on the main thread and runs the new-user guide.
 */
public interface IMainService {

    /** Runs the task on the main thread: at once when called there, else posted to it. */
    void execute(Runnable task);

    /** Shows the new-user guide if the main business wants one, then runs {@code onDone}. */
    void showGuide(Runnable onDone);

    /** The app's main service. */
    class MainService implements IMainService {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable task) {
            if (task == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void showGuide(Runnable onDone) {
            // The app has no guide screen of its own (its main business answers needShowGuide() false):
            // the flow goes straight on.
            execute(onDone);
        }
    }
}
