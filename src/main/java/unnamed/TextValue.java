/*
 * A ContentItem that holds one string set at construction and returns it unchanged.
 */
package unnamed;

public class TextValue implements ContentItem {

    private final String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
