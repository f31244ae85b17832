/*
 * Mutable pair of an int code and a name, built empty or with both values.
 */
package unnamed;

public class CodeNamePair {
    private int code;
    private String name;

    public CodeNamePair() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Text is decoded prefix, code, decoded separator, name, then a quote and closing brace.
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' +
                '}';
    }

    public CodeNamePair(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
