package unnamed;

public class AdType27Loader {
}
