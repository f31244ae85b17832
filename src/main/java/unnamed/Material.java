package unnamed;

/** One piece of content (a material) the Xiaoman entrance loads, shows and reports clicks of. */
public class Material {
}
