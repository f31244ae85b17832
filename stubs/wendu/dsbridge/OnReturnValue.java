// Stand-in for DSBridge's OnReturnValue (wendu.dsbridge, not served): gets what a page's JS handler returned
// for DWebView.callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
