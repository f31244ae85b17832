package unnamed;

/** The user's profile: id, the phone bound to the account and the head picture (the default one when none is set). */
public class UserInfo4 {
    public String userId;
    public String bindPhone;
    public String bindPhoneMasked;
    public String bindHint;
    public String headUrl;
    public String avatarUrl;
    public String defaultAvatarUrl;
}
