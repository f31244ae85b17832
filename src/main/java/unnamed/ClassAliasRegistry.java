/*
 * Registers five implementation classes in ModuleRegistry, each keyed by the canonical name of its
 * service class; for example, PurchaseManager is stored under InnerBuyApi's name.
 */
package unnamed;

public class ClassAliasRegistry {

    public static void registerAll() {
        registerAlias(AuthApi.class, PayApi.class);
        registerAlias(InnerBuyApi.class, PurchaseManager.class);
        registerAlias(WebBridge.class, SdkInitializer.class);
        registerAlias(LauncherApi.class, SdkLauncher.class);
        registerAlias(WxAuthService.class, WxLoginPayHandler.class);
    }

    private static void registerAlias(Class<?> service, Class<?> impl) {
        ModuleRegistry.register(service.getCanonicalName(), impl);
    }
}
