package unnamed;

/** A name / type / value parameter of a reported event. */
public class EventParams {
    public String type;
    public String name;
    public String value;
}
