/*
 * Declares the Xiaoman scene module, which builds an entrance object and a fragment for a scene
 * id. The nested DefaultModule is a fallback: each method reports one shared decoded error through
 * LogUtil and then still returns a freshly created placeholder, FunctionXiaomanEntrance or
 * SimpleXiaomanFragment. Callers therefore receive a non-null object even when no real module is
 * present.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppBootstrap2;
import unnamed.StringDecoder;
import unnamed.LogUtil;

/**
 * Xiaoman 场景 Module
 */
@Keep
public interface IXiaomanSceneModule extends AppBootstrap2 {

    XiaomanEntrance loadEntrance(String sceneId);

    /**
     * Builds the fragment for sceneId inside activity; keyImg and keyTxt are handed to the
     * implementation as they are.
     */
    XiaomanFragment loadFragment(Activity activity, String sceneId, String keyImg, String keyTxt);

    /**
     * 默认实现：上报错误信息并返回空实现。
     */
    @Keep
    final class DefaultModule extends DefaultAppBootstrap implements IXiaomanSceneModule {

        private static final String ERROR_MSG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String sceneId) {
        long startTime = System.currentTimeMillis();
        {
            LogUtil.reportError(ERROR_MSG);
        }
        // A new placeholder is created on every call rather than cached, and sceneId is not read.
        XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365200L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return entrance;
    }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String sceneId, String keyImg, String keyTxt) {
        long startTime = System.currentTimeMillis();
        {
            LogUtil.reportError(ERROR_MSG);
        }
        // None of the four arguments is read; a new placeholder fragment is returned each time.
        XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365200L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return fragment;
    }
    }
}
