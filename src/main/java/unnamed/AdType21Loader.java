package unnamed;

public class AdType21Loader {
}
