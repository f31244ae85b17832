package unnamed;

/** The user's profile: id and the phone bound to the account. */
public class UserInfo4 {
    public String userId;
    public String bindPhone;
    public String bindPhoneMasked;
    public String bindHint;
}
