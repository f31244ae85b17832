/*
 * One constant key, resolved through StringDecoder at interface initialization.
 */
package unnamed;

public interface ExtraKeys {

    String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
}
