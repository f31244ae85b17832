package unnamed;

import android.util.Pair;

/** Hears the result of a WeChat payment started by WxPayHelper: the result code and its message. */
public interface PayCallback {
    void onPayResult(Pair<Integer, String> result);
}
