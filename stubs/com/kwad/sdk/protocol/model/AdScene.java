/*
 * Stand-in for the KS (Kuaishou) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.kwad.sdk.protocol.model;

public class AdScene {

    public final long posId;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
