/*
 * Registers the Baidu content source with the base module system. It identifies itself by a
 * decoded name and the fixed code 3001, and builds a BaiduInfoContentProvider for callers.
 * loadInfo hands a provider and a list of channel ids to the source's layout, falling back to a
 * one-entry list. nativeInit registers an activity lifecycle tracker the first time it runs, then
 * loads a plugin and reports whether loading succeeded.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLifecycleTracker;
import unnamed.BaiduInfoContentProvider;
import unnamed.BaseContentModule;
import unnamed.ContentLoaderFactory;
import unnamed.ContentProvider;
import unnamed.OptionsHolder;
import unnamed.PluginLoader;
import unnamed.StringDecoder;
import unnamed.TextInfo;
import unnamed.TextLayout;

/**
 * 百度内容模块
 */
public final class BaiduModule extends BaseContentModule implements ContentLoaderFactory {

    /**
     * Decoded once, when the class is initialised.
     */
    public static final String MODULE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Cleared by the first nativeInit, so one module instance registers the lifecycle tracker at
     * most once, however many times init is repeated.
     */
    private boolean lifecycleCallbacksPending = true;

    /**
     * @return 模块名称
     */
    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Builds a new provider on each call and, unlike loadInfo, does not check initialisation.
     */
    @Override
    public ContentProvider createLoader(Context context, TextInfo sourcePlace, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        BaiduInfoContentProvider baiduInfoContentProvider = new BaiduInfoContentProvider(context, sourcePlace, config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduInfoContentProvider;
    }

    /**
     * Fixed numeric code for this module.
     */
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        int i = 3001;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns silently if checkInit fails or the source has no layout. config must be non-null,
     * because its channelIds field is read directly.
     */
    @Override
    public void loadInfo(Context context, TextInfo sourcePlace, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        if (!checkInit()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextLayout listener = sourcePlace.getLayout();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: when config.channelIds is null, the listener receives a new list ["1090"]; the
        // config itself is left unchanged.
        List<String> ids = config.channelIds;
        if (ids == null) {
            ids = new ArrayList<>();
            ids.add(String.valueOf(1090));
        }
        // A fresh provider is built for every call, and the listener receives it together with the
        // ids.
        listener.onLoaded(new BaiduInfoContentProvider(context, sourcePlace, config), ids);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lifecycle tracker is registered before the plugin load is tried, so it stays registered
     * even when the plugin fails to load and this returns false.
     */
    @Override
    public boolean nativeInit(Application app, OptionsHolder option) {
        long startTime = System.currentTimeMillis();
        // 只注册一次 Activity 生命周期回调
        if (lifecycleCallbacksPending) {
            lifecycleCallbacksPending = false;
            app.registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        }

        // 加载百度广告插件
        PluginLoader loader = new PluginLoader(StringDecoder.decode(new byte[]{}, new byte[]{})).setMinVersion(30000).setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.load(app);
        // The result reflects the loader's state after load, so a failed load returns false rather
        // than throwing here.
        boolean ret = loader.isLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
