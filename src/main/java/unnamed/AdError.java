package unnamed;

/** An ad error (code and message), as the app's ad event listeners receive it. */
public class AdError extends AdError2 {
}
