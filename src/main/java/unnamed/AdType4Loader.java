package unnamed;

public class AdType4Loader {
}
