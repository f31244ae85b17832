// Stand-in for the MSA (miitmdid) OAID supplier (com.bun.miitmdid; device-id SDK with native code, not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
