// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, a local AAR that Maven Central does not
// serve).
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
