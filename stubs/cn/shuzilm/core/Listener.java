// Stand-in for the Shuzilm device-id SDK's answer callback (cn.shuzilm.core; device-id SDK, not served).
package cn.shuzilm.core;

public interface Listener {
    void handler(String value);
}
