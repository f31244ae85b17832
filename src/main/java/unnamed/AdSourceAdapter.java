/*
 * Ad controller that never loads or shows anything: doLoad does no work, and both availability
 * checks return false for every screen status. The only state it keeps is the key given at
 * construction, which getTag returns unchanged.
 */
package unnamed;

import android.content.Context;

public class AdSourceAdapter extends BaseAdController {

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private String key;

    public AdSourceAdapter(String key) {
        this.key = key;
    }

    @Override
    public void doLoad(Context context, AdConfig6 adInfo) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360051L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable(int screenStatus) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360051L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so callers never treat this controller as having an ad ready.
        return false;
    }

    @Override
    public boolean canShow(int screenStatus) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360051L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false whatever screenStatus is passed, so no show is ever allowed.
        return false;
    }

    @Override
    public String getTag() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360051L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the constructor key as given, including null if null was passed in.
        return this.key;
    }

}
