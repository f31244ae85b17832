package unnamed;

public class AdType12Loader {
}
