// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): an asynchronous JS-bridge method gets
// one and calls complete(value) once it has its answer; DWebView then hands the value to the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
