package unnamed;

public class AdType15Loader {
}
