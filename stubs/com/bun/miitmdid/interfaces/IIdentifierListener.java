// Stand-in for the MSA (miitmdid) result listener (com.bun.miitmdid; device-id SDK, not served): told whether
// the device supports OAID and handed the supplier.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
