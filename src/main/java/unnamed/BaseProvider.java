/*
 * Supplies subclasses with the shared AppConfig2 instance looked up from ModuleRegistry, timing
 * the lookup and printing elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

public abstract class BaseProvider implements PluginBase {

    public AppConfig2 getAdManager() {
        long currentTimeMillis = System.currentTimeMillis();
        AppConfig2 appConfig = ModuleRegistry.get(AppConfig2.class);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359572L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appConfig;
    }
}
