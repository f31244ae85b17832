package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a banner renderer fits the ad's image: fill the width (height follows), fit inside, or crop to fill.
 */
@IntDef({ImageStyle.FIT_WIDTH, ImageStyle.FIT_CENTER, ImageStyle.CENTER_CROP})
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
    int FIT_WIDTH = 0;
    int FIT_CENTER = 1;
    int CENTER_CROP = 2;
}
