/*
 * Registers four fixed class pairs with ModuleRegistry, each stored under the key class's
 * canonical name. registerAllMappings is the entry point and calls registerClassMapping once per
 * pair, in a fixed order.
 */
package unnamed;

public class ClassMappingRegistrar {

    private static void registerClassMapping(Class<?> key, Class<?> value) {
        long __s = System.currentTimeMillis();
        // getCanonicalName returns null for anonymous and local classes, so only named classes
        // should be passed as keys.
        String keyName = key.getCanonicalName();
        value.getCanonicalName();
        ModuleRegistry.register(keyName, value);
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360151L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void registerAllMappings() {
        long __s = System.currentTimeMillis();
        registerClassMapping(AppConfig2.class, SdkAdapter.class);
        registerClassMapping(AdSdkCallbacks.class, SdkInitializer2.class);
        registerClassMapping(AdLoader2.class, AdLoaderImpl.class);
        registerClassMapping(UserService.class, AdManagerProxy.class);
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360151L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
