package unnamed;

/** Posted (on the main screen) shortly after a red pocket dialog was shown. */
public class RedPocketDialogShownEvent {
}
