package unnamed;

/** Times how long the app is in use (UsageTimer): started, stopped and resumed with the app's pages. */
public interface UsageTimerControl {
    void start();

    void onStop();

    void stop();

    void resume();
}
