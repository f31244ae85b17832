package com.talratra.guang.debugtools.model;

/**
 * What a debug menu item shows and does: every kind of item has a title.
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
