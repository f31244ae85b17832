package unnamed;

public class AdType22Loader {
}
