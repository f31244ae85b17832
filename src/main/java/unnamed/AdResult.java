package unnamed;

/**
 * The result of a WeChat sign-in (the user's open id, tokens and profile) that the app sends to its
 * server, with the ad fields of the same request.
 */
public class AdResult {
    public String openId;
    public String unionId;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String nickName;
    public String headImgUrl;
    public String gender;
    public String city;
    public String province;
    public String country;

    public String adId;
    public String adType;
    public String adSource;
    public String adTitle;
    public String adPrice;
    public String adUrl;
    public String adExtra;
}
