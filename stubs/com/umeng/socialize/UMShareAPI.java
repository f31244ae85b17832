// Stand-in for Umeng Share's UMShareAPI (com.umeng.socialize; share / sign-in SDK that goes through the WeChat
// app, refused by the registry). A plain stand-in: there is no WeChat to ask, so getPlatformInfo and deleteOauth
// report start and then completion, with no profile data (an empty map), straight away on the caller's thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, 0, new HashMap<>());
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, 0, new HashMap<>());
        }
    }
}
