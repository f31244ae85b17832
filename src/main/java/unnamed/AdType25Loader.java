package unnamed;

public class AdType25Loader {
}
