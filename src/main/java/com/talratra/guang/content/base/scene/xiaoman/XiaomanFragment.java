/*
 * Declares a fragment host that can handle back presses, be destroyed, take an extra function and
 * expose an AndroidX Fragment, and through AdViewHost it can accept a loading controller.
 * SimpleXiaomanFragment fills these with defaults: it never consumes a back press, ignores its
 * arguments and returns a fresh empty Fragment.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.AdViewHost;
import unnamed.ExtraFunction;
import unnamed.LoadingController;
import unnamed.StringDecoder;

public interface XiaomanFragment extends AdViewHost {
    boolean backPressed();

    void destroy();

    void setExtraFunction(ExtraFunction function);

    Fragment getNativeFragment();

    /**
     * Holds no fields, so destroy and the setters leave nothing to release or to read back later.
     */
    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {
        /**
         * Always returns false, whatever has happened before.
         */
        @Override
        public boolean backPressed() {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365210L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        @Override
        public void destroy() {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365210L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void setExtraFunction(ExtraFunction function) {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365210L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Builds a new empty Fragment on every call, so two calls give two distinct instances and
         * neither shows any content.
         */
        @Override
        public Fragment getNativeFragment() {
            long gantT = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365210L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fragment;
        }

        /**
         * Drops the controller, so nothing in this object ever calls changeLoading or changeError
         * on it.
         */
        @Override
        public void setLoading(LoadingController listener) {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365210L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
