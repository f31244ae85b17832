/*
 * Holds eight String constants, each computed once by StringDecoder.decode from two byte arrays
 * when the interface is initialized; interface fields are implicitly public static final, so they
 * never change afterwards.
 */
package unnamed;

public interface AdBaseKeys {
    String key01=StringDecoder.decode(new byte[]{},new byte[]{});
    String key02=StringDecoder.decode(new byte[]{},new byte[]{});
    String key03=StringDecoder.decode(new byte[]{},new byte[]{});
    String key04=StringDecoder.decode(new byte[]{},new byte[]{});
    String key05=StringDecoder.decode(new byte[]{},new byte[]{});
    String key06=StringDecoder.decode(new byte[]{},new byte[]{});
    String key07=StringDecoder.decode(new byte[]{},new byte[]{});
    String key08=StringDecoder.decode(new byte[]{},new byte[]{});
}
