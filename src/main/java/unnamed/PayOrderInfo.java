package unnamed;

/** A WeChat pay order as the server gives it. */
public class PayOrderInfo {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
