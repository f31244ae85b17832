package unnamed;

/** An error report sent to the statistics server. */
public class ErrorReport {
    public String key;
    public String source;
    public String message;
    public String data;
}
