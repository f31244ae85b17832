package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The user's open id and tags (none are set here) that go with the device report (ReportRequest). */
public final class UserTagManager {
    private static final UserTagManager INSTANCE = new UserTagManager();

    private final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile String openId = "";

    private UserTagManager() {
    }

    public static UserTagManager getInstance() {
        return INSTANCE;
    }

    public interface TagsCallback {
        void onTags(String openId);
    }

    public String getOpenId() {
        return openId;
    }

    public Set<String> getTags() {
        return tags;
    }

    /** Loads the open id and hands it to the callback once the tags are current. */
    public void requestTags(Context context, TagsCallback callback) {
        OpenIdLoader.load(id -> {
            openId = id;
            callback.onTags(id);
        });
    }
}
