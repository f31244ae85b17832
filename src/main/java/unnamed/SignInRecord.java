package unnamed;

/** A sign-in rule: device ids ending in suffix get this type and number of times. */
public class SignInRecord {
    public String suffix;
    public Integer type;
    public Integer times;
}
