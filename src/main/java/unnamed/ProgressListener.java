package unnamed;

/** Hears the progress of a long task: warnings, the percentage done, messages and the end. */
public interface ProgressListener {
    void onWarning(String warningMessage);

    void onProgress(int percentage);

    void onMessage(String progressMessage);

    void onComplete();
}
