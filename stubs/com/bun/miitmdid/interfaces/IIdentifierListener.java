/* Stand-in for MSA OAID's IIdentifierListener (com.bun.miitmdid): told the ids once the SDK has them. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
