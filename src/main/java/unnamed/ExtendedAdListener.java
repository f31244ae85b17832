package unnamed;

/** Hears that a reward could not be granted. */
public interface ExtendedAdListener {
    void onRewardError(VersionInfo error);
}
