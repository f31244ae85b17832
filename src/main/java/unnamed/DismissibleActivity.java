package unnamed;

/** Marks an activity the close-dialog may finish when it closes the page on top. */
public interface DismissibleActivity {
}
