package unnamed;

public class AdType1Loader {
}
