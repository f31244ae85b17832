/*
 * Declares the JuXiangWan scene module on top of AppBootstrap2: a caller registers a
 * SceneListener, hands over a JuXiangWanLabel to display, then starts the SDK from an Activity
 * with a SceneConfig. The nested DefaultModule is a fallback in which each of the three methods
 * only reports one shared decoded error message through LogUtil. With it in place, no listener is
 * kept, nothing is shown and no SDK is started.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.AppBootstrap2;
import unnamed.SceneListener;
import unnamed.StringDecoder;
import unnamed.LogUtil;

/**
 * JuXiangWan 场景 Module
 */
@Keep
public interface IJuXiangWanSceneModule extends AppBootstrap2 {

    /**
     * Registers the receiver of scene events; DefaultModule does not store it.
     */
    void setListener(SceneListener sceneListener);

    /**
     * 设置展示对象。
     */
    void setShowModule(JuXiangWanLabel showModule);

    /**
     * 使用场景配置启动 SDK。
     *
     * @param activity    activity
     * @param sceneConfig 场景配置
     */
    void startSdk(Activity activity, SceneConfig sceneConfig);

    /**
     * 默认实现：只上报错误信息。
     */
    @Keep
    final class DefaultModule extends DefaultAppBootstrap implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class loads and reused as the reported text by all three methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        @Override
        public void setListener(SceneListener sceneListener) {
        long startTime = System.currentTimeMillis();
        {
            LogUtil.reportError(ERROR_MSG);
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365199L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        }

        @Override
        public void setShowModule(JuXiangWanLabel showModule) {
        long startTime = System.currentTimeMillis();
        {
            LogUtil.reportError(ERROR_MSG);
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365199L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        }

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
        long startTime = System.currentTimeMillis();
        {
            LogUtil.reportError(ERROR_MSG);
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365199L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        }
    }
}
