package unnamed;

/** The launcher module (registered as SdkLauncher). */
public interface LauncherApi extends AppModule {
}
