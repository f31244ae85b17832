// Stand-in for the GDT ad SDK's ADSize: not served; the requested express ad size in dp (-2 = wrap content).
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
