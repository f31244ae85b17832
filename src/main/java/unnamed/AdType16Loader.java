package unnamed;

public class AdType16Loader {
}
