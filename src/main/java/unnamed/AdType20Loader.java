package unnamed;

public class AdType20Loader {
}
