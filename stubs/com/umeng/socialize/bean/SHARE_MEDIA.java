// Stand-in for Umeng Share's platform names (com.umeng.socialize; share / sign-in SDK, refused by the registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
