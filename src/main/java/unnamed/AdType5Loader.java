package unnamed;

public class AdType5Loader {
}
