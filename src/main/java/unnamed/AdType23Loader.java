package unnamed;

public class AdType23Loader {
}
