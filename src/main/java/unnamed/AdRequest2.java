package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * A request keyed by a position or pool id: a preload request of the ad pools, or a request waiting for
 * the user's sign-in (it then hears onLoginSuccess / onLoginFailure).
 */
public class AdRequest2 extends StringHolder {

    private final String key;

    public AdRequest2(String key) {
        super(key);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The position id the request is for. */
    public String getValue() {
        return key;
    }

    public void onLoginSuccess(UserInfo userInfo) {
    }

    public void onLoginFailure(String message) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdRequest2 && java.util.Objects.equals(key, ((AdRequest2) o).key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }
}
