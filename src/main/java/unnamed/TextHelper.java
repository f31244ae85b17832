package unnamed;

/** Small text checks. */
public final class TextHelper {

    private TextHelper() {
    }

    /** True when the text holds something besides white space. */
    public static boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }
}
