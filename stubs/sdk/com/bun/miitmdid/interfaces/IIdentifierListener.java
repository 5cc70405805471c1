// Stand-in for the MSA device identifier SDK (com.bun.miitmdid), not served by any registry: the
// identifier result callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
