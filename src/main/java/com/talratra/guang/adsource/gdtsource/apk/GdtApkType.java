package com.talratra.guang.adsource.gdtsource.apk;

/**
 * What GDT's download-app dialog was about.
 */
public class GdtApkType {

    public enum Type {
        /** The app is to be installed. */
        INSTALL,
        /** The app is installed and is to be opened. */
        OPEN,
        /** No app is concerned. */
        NO_APP
    }
}
