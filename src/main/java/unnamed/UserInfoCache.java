package unnamed;

/** Keeps the latest user record the ad core received (UserSessionManager2 updates it on each sign-in answer). */
public final class UserInfoCache {
    private static final UserInfoCache INSTANCE = new UserInfoCache();

    private volatile AdEventInfo userInfo;

    private UserInfoCache() {
    }

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    public void update(AdEventInfo info) {
        this.userInfo = info;
    }
}
