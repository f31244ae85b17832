package unnamed;

/** Marks a bean whose declared fields a {@link JsonPropertyFilter} reads. */
public interface BeanData {
}
