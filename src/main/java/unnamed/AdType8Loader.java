package unnamed;

public class AdType8Loader {
}
