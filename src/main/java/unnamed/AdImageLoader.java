package unnamed;

/** The image loader the native ad renderer shows pictures with. */
public class AdImageLoader extends ImageLoader {

    private static final AdImageLoader INSTANCE = new AdImageLoader();

    public static AdImageLoader getInstance() {
        return INSTANCE;
    }
}
