package unnamed;

public class AdType17Loader {
}
