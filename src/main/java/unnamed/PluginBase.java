package unnamed;

/**
 * The base of the host's reporters of the ad SDK's events (BaseProvider and its subclasses such as
 * EventReporter8, the default one InstanceHolder hands out): an {@link AdSplashActivityHolder}.
 */
public interface PluginBase extends AdSplashActivityHolder {
}
