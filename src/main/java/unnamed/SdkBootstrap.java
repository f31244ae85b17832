/*
 * Runs one-time, process-wide startup for the SDK and afterwards hands out the shared listener.
 * initialize rejects repeat calls and non-main processes, then marks itself done, runs the
 * environment checks, starts the modules, sets logging from the options and creates the
 * AdPresenter kept in the static instance. getInstance returns that presenter, or an empty
 * listener while no successful initialize has finished.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

public final class SdkBootstrap {

    /**
     * Throws on construction, so the class is never instantiated, reflection included; all members
     * are static.
     */
    private SdkBootstrap() {
        throw new RuntimeException(SdkBootstrap.class.getSimpleName()
                + StringDecoder.decode(new byte[]{}
                                , new byte[]{}));
    }

    /**
     * Stays null until initialize gets past module setup; an exception from initModules leaves it
     * null.
     */
    private static ActivityListener instance;
    /**
     * Set before the environment checks run, so once a check throws, every later initialize call
     * returns early instead of retrying.
     */
    private static boolean initialized;

    /**
     * A repeated call, or a call from a process that is not the main one, logs an error and
     * returns without touching any state.
     */
    public static void initialize(Application app, OptionsHolder options) {
        long startTime = System.currentTimeMillis();
        if (initialized) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}
                            , new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359829L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return;
        }
        if (!AppBootstrap3.isMainProcessContext(app)) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}
                            , new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359829L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return;
        }
        initialized = true;
        // Runs while logging still has its earlier state, because logging is set from the options
        // only two steps later.
        verifyEnvironment();
        ModuleRegistry2.initModules(app, options);
        // Logging ends up on only when options is non-null and reports itself enabled; null
        // options turn it off.
        LogUtil.setLoggingEnabled(options != null && options.isEnabled());
        instance = new AdPresenter();
        ContentNetworkController.update(app);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359829L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Checks nothing unless logging is enabled. With logging on, it throws when AppBootstrap3 is
     * neither initializing nor initialized, and reports then throws when the registered AppConfig2
     * gives too low an SDK version code.
     */
    private static void verifyEnvironment() {
        long startTime = System.currentTimeMillis();
        if (!LogUtil.isLoggingEnabled()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359829L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return;
        }
        if (!AppBootstrap3.isInitializing() && !AppBootstrap3.isInitialized()) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359829L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            throw exception;
        }
        AppConfig2 appConfig = ModuleRegistry.get(AppConfig2.class);
        // For example, a config reporting 30000 fails here, while 30001 or higher passes.
        if (appConfig.getSDKVersionCode() < 30001) {
            LogUtil.reportError(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359829L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            throw exception;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359829L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    @NonNull
    public static String getLabel() {
        long startTime = System.currentTimeMillis();
        // Decodes fixed byte arrays on every call; the result is not cached.
        String label = StringDecoder.decode(new byte[]{}
                , new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359829L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return label;
    }

    public static int getVersionCode() {
        long startTime = System.currentTimeMillis();
        // Returned as a fixed constant; nothing is read or computed.
        int currentVersion = 3001;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359829L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return currentVersion;
    }

    @NonNull
    public static ActivityListener getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{} ));
            ActivityListener emptyListener = new ActivityListener.EmptyListener();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359829L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return emptyListener;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359829L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return instance;
    }
}
