package unnamed;

public class AdType26Loader {
}
