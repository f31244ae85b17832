/*
 * Wraps one immutable boolean that is fixed at construction and returned unchanged by isEnabled.
 */
package unnamed;

public class FlagHolder {
    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        long f_startTime = System.currentTimeMillis();
        boolean rst = enabled;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155359857L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
