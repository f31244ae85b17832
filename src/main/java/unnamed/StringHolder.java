/*
 * Wraps one string that is fixed at construction. Two getters return that same stored value.
 * toString joins the text with pieces from StringDecoder and the default Object form, which is the
 * class name plus hash code.
 */
package unnamed;

import androidx.annotation.NonNull;

public class StringHolder {

    /**
     * Final and set only by the constructor, so every getter returns the same reference for the
     * object's lifetime; null is stored as given.
     */
    private final String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getValue() {
        long st = System.currentTimeMillis();
        String result = text;
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360290L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same result as getValue; both read the same field.
     */
    public String getText() {
        long st = System.currentTimeMillis();
        String result = text;
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360290L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        long st = System.currentTimeMillis();
        // The default Object form adds the class name and identity-based hash, so two holders with
        // equal text still print differently.
        String superText = super.toString();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + superText;
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360290L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
