/*
 * Supplies fixed identity values for a content module. getCode returns 3001 on every call, and
 * codeName returns a string decoded by StringDecoder. Both methods carry the same elapsed-time
 * check used elsewhere, which prints only above a fixed threshold.
 */
package com.talratra.guang.content.base;

import unnamed.AppContext;
import unnamed.BaseContentModule;
import unnamed.StringDecoder;

public final class ContentBaseModule extends BaseContentModule implements AppContext {
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155365190L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 3001;
    }

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        // The string is decoded again on each call; nothing is cached.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155365190L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
