// Stand-in for the Tongdun risk SDK's black-box callback (cn.tongdun.mobrisk; risk SDK, not served).
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
