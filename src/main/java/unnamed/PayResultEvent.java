package unnamed;

/** Posted with the result of a WeChat payment. */
public class PayResultEvent {
    public int resultCode;
    public String message;
}
