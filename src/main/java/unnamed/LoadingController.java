package unnamed;

/** A content page that shows its loading and error states (state codes of the content SDK). */
public interface LoadingController {
    void changeLoading(int state);

    void changeError(int state);
}
