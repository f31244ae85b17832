package unnamed;

/** A content fragment that hands its loading / error state to the page hosting it. */
public interface AdViewHost {
    void setLoading(LoadingController loading);
}
