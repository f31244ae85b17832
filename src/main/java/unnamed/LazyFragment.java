/*
 * Tracks a Fragment's preparation and visible hint to run onLazyLoad once, the first time the
 * fragment is both prepared and visible. The host calls markPrepared when ready and
 * onVisibilityChanged when the hint changes; markPrepared alone never triggers the load, so a
 * visibility change must follow it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment {
    private Boolean isVisible = false;
    /**
     * Public, so outside code can reset isPrepared or set isFirstLoad back to true to allow
     * another load.
     */
    public Boolean isPrepared= false;
    public Boolean isFirstLoad = true;
    private Fragment fragment;

    public LazyFragment(Fragment fragment){
        this.fragment=fragment;
    }

    public abstract void onLazyLoad();

    public abstract void onVisible();

    public abstract void onInvisible();

    public void markPrepared() {
        long t = System.currentTimeMillis();
        isPrepared = true;
        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155365193L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void dispatchLazyLoad() {
        long t = System.currentTimeMillis();

        // isFirstLoad turns false only after onLazyLoad returns; if it throws, the flag stays true
        // and a later visible event tries again.
        if (isPrepared && isVisible && isFirstLoad) {
            onLazyLoad();
            isFirstLoad = false;
            long t_end = System.currentTimeMillis() - t;
            if (t_end > 1715155365193L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            long t_end = System.currentTimeMillis() - t;
            if (t_end > 1715155365193L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls setUserVisibleHint(true) only when the hint is already true, leaving a false hint
     * untouched.
     */
    public void keepVisibleHint() {
        long t = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155365193L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onVisibilityChanged() {
        long t = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            isVisible = true;
            if (isPrepared) {
                onVisible();
            }
            dispatchLazyLoad();
        } else {
            isVisible = false;
            // onInvisible fires on every hidden update, even before markPrepared and without an
            // earlier onVisible.
            onInvisible();
        }
        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155365193L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
