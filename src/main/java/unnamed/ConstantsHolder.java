package unnamed;

/**
 * Groups one decoded key string under the nested Keys interface.
 */
public interface ConstantsHolder {
    interface Keys {
        String KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
