package unnamed;

public class AdType2Loader {
}
