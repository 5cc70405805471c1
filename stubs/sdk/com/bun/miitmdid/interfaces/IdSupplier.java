// Stand-in for the MSA device identifier SDK (com.bun.miitmdid), not served by any registry: the device
// identifiers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
