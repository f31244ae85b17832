package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a banner renderer shows a video ad's media: the video itself, or its cover image.
 */
@IntDef({VideoMode.VIDEO, VideoMode.COVER})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
    int VIDEO = 0;
    int COVER = 1;
}
