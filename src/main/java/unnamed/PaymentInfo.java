package unnamed;

/** The user's payment state in the ad config: paid, until when. */
public class PaymentInfo {
    public boolean paid;
    public long expireTime;
    /** The payer's id the user service keeps (UserService.setAppId). */
    public String paymentId;
}
