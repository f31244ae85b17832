package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import unnamed.AdRequest3;
import unnamed.AppBootstrap;
import unnamed.AppContextHolder;
import unnamed.ClassAliasRegistry;
import unnamed.ClassMappingRegistrar;
import unnamed.ModuleRegistry;

/**
 * The app's Application: keeps the app context that the code reads, registers and creates the app's modules
 * (ModuleRegistry), opens the router with its route tables, runs the bootstrap and sets up the main business (its SDKs and the player); AppBootstrap.start runs when
 * MainActivity is created (ActivityLifecycleTracker).
 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        registerModules(this);
        RouteTables.register();
        ARouter.init(this);

        AppBootstrap bootstrap = AppBootstrap.getInstance();
        bootstrap.preInit();
        AdRequest3 launchConfig = new AdRequest3();
        launchConfig.application = this;
        bootstrap.onMainCreate(launchConfig);

        IMainBusinessService mainBusiness = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (mainBusiness.isMainBusinessEnabled()) {
            mainBusiness.init(this);
            mainBusiness.initSdk();
            mainBusiness.initPlayer();
        }
    }

    /** Registers the class mappings and aliases, then creates the app's modules (the tests do this as the start does). */
    public static void registerModules(Application app) {
        ClassMappingRegistrar.registerAllMappings();
        ClassAliasRegistry.registerAll();
        ModuleRegistry.initAll(app);
    }
}
