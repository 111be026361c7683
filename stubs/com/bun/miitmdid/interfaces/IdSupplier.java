/* Stand-in for MSA OAID's IdSupplier (com.bun.miitmdid, 移动安全联盟 device-id SDK): the ids a device reports. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
