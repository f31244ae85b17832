package unnamed;

public class AdType7Loader {
}
