/*
 * Routes an ad content URL through one shared chain link and reports whether that link allows it.
 */
package com.talratra.guang.adcore.core.launch;

import android.content.Context;

import unnamed.BaseChainLink;
import unnamed.ContentRouteHandler;
import unnamed.StringDecoder;

/**
 * 执行广告内容的业务
 */
public class HandleDoLaunchContent {

    /**
     * Created once when the class loads and shared by every launch call.
     */
    private static BaseChainLink launcher = new ContentRouteHandler();

    public static boolean launch(Context context, String sourceUrl) {
        long alita_l = System.currentTimeMillis();
        // The chain's verdict is returned as is.
        boolean isAllowed = launcher.isAllowed(context, sourceUrl);
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359818L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isAllowed;
    }
}
