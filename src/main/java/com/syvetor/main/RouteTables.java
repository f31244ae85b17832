package com.syvetor.main;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * ARouter finds its route tables by scanning the APK's dex, which a JVM host has not; its build plugin
 * registers them at the start instead, inside ARouter.init, before init looks up ARouter's own interceptor
 * service. This does that register call, before ARouter.init, for ARouter's own tables (arouter-api) and for
 * the tables that arouter-compiler generates for this module (AROUTER_MODULE_NAME=app, build/prepare.sh).
 */
public final class RouteTables {
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    private RouteTables() {
    }

    /** call before ARouter.init */
    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                Class.forName(table);
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route tables", e);
        }
    }
}
