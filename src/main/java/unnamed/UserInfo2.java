package unnamed;

/** The signed-in account as the login answer gives it (kept by AccountManager). */
public class UserInfo2 {
    public String userId;
    /** key that signs the app's requests (RequestSigner) */
    public String signKey;
    public long lastActiveTime;
    public long createTime;
}
