package unnamed;

/** An extra action a content scene page (Xiaoman) can be given by its host. */
public interface ExtraFunction {
}
