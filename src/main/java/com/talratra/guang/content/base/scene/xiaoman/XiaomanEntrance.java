/*
 * Declares a content entrance that loads one material or a list of materials asynchronously and
 * reports show and click events, with or without a specific material. Load results go to a
 * listener's onSuccess or onError, never to a return value. FunctionXiaomanEntrance implements
 * every method as a no-op, so its load calls never reach either listener callback.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Material;
import unnamed.StringDecoder;

/**
 * Keep stops code shrinking from removing or renaming this type and the nested types that also
 * carry the annotation.
 */
@Keep
public interface XiaomanEntrance {
    /**
     * The result arrives only through the listener; onSuccess promises a non-null material.
     */
    void loadMaterial(MaterialListener listener);
    @Keep
    interface MaterialListener {
        void onSuccess(@NonNull Material material);
        /**
         * Failure carries a tip and a status string, neither of which is marked non-null.
         */
        void onError(String tip, String status);
    }
    /**
     * List counterpart of loadMaterial, with its own listener type; onSuccess promises a non-null
     * list.
     */
    void loadMaterials(MaterialsListener listener);
    @Keep
    interface MaterialsListener {
        void onSuccess(@NonNull List<Material> materials);
        void onError(String tip, String status);
    }

    void statShow();
    void statClick();
    /**
     * These overloads of statShow and statClick name the material that the event refers to.
     */
    void statShow(Material material);
    void statClick(Material material);

    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {
        @Override
        public void loadMaterial(MaterialListener listener) {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365209L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365209L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void statShow() {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365209L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void statClick() {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365209L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void statShow(Material material) {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365209L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void statClick(Material material) {
            long gantT = System.currentTimeMillis();
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155365209L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
