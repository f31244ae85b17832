// Stand-in for the GDT ad SDK's AdData: not served; the price of a loaded express ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
