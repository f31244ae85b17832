package unnamed;

import java.util.List;

/**
 * The ad core's user and event record: the signed-in user's state (token, account, session, payment,
 * VIP / logout flags) and the detail of an ad event the server returned. Parsed by fastjson and
 * {@link ConfigParser}; kept as the current user by {@link UserSessionManager2}. The request result's status
 * and the user's token, account and session flags are the ones of {@link RequestSettings} it extends.
 */
public class AdEventInfo extends RequestSettings {
    // the request result
    public int code;
    public boolean success;
    public String errorMessage;
    public String requestId;

    // the user
    public boolean accountBound;
    public String accountId;
    public String accountToken;
    public PaymentInfo payment;
    public boolean logoutEnabled;
    public boolean cacheEnabled;
    public boolean unusable;
    public Long expireTime;
    public List<String> eventTypes;

    // the ad event
    public String id;
    public String type;
    public String extra;
    public String adId;
    public String adType;
    public String adSource;
    public String adPosition;
    public boolean clickable;
    public boolean closable;
    public long timestamp;
    public boolean reward;
    public List<String> labels;
    public String sessionId;
}
