package unnamed;

/** Sends an answer back to the web page that asked (the JS bridge hands one in with each call). */
public interface JsCallback {
    void call(String result);
}
