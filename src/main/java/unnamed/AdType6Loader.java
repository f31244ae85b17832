package unnamed;

public class AdType6Loader {
}
