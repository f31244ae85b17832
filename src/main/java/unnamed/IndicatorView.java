package unnamed;

/** Shows which page of a multi-image ad is showing (or a countdown). */
public interface IndicatorView {
    void setCurrentPage(int page);
}
