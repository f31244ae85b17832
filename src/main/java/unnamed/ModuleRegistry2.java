package unnamed;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of the content feature modules (news feeds: ContentLoaderFactory, ContentFeature,
 * ContentLauncher, ContentLoader, ContentProvider2). A module registered for a type is handed out;
 * a type without one gets its default implementation (the nested class of the interface), made once.
 * initModules registers the content modules that are present (the Baidu feed module) and inits them.
 */
public final class ModuleRegistry2 {

    private static final String[] KNOWN_MODULES = {
            "com.talratra.guang.content.baidu.BaiduModule",
    };

    private static final Map<Class<?>, Object> modules = new ConcurrentHashMap<>();
    private static volatile Application application;
    private static volatile OptionsHolder options;

    private ModuleRegistry2() {
    }

    /** Registers the present content modules under each module interface they implement, and inits them. */
    public static synchronized void initModules(Application app, OptionsHolder holder) {
        application = app;
        options = holder;
        for (String name : KNOWN_MODULES) {
            try {
                Class<?> cls = Class.forName(name);
                AppBootstrap2 module = (AppBootstrap2) cls.getDeclaredConstructor().newInstance();
                module.init(app, holder);
                for (Class<?> type : cls.getInterfaces()) {
                    if (type != AppBootstrap2.class) {
                        modules.put(type, module);
                    }
                }
            } catch (Throwable t) {
                AppLog.logWarn("ModuleRegistry2", name + " not available: " + t);
            }
        }
    }

    public static <T> void register(Class<T> type, T module) {
        modules.put(type, module);
    }

    /** The module of the type: the registered one, else the type's default implementation. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getModule(Class<T> type) {
        Object module = modules.get(type);
        if (module == null) {
            module = createDefault(type);
            if (module != null) {
                modules.put(type, module);
            }
        }
        return (T) module;
    }

    private static Object createDefault(Class<?> type) {
        for (Class<?> nested : type.getDeclaredClasses()) {
            if (type.isAssignableFrom(nested) && !Modifier.isAbstract(nested.getModifiers())) {
                try {
                    Constructor<?> constructor = nested.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    Object module = constructor.newInstance();
                    if (application != null && module instanceof AppBootstrap2) {
                        ((AppBootstrap2) module).init(application, options);
                    }
                    return module;
                } catch (Throwable t) {
                    AppLog.logWarn("ModuleRegistry2", type.getSimpleName() + " default failed: " + t);
                }
            }
        }
        return null;
    }
}
