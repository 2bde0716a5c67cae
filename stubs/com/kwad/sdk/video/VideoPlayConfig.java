/*
 * Stand-in for the KS (Kuaishou) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.kwad.sdk.video;

/**
 * Play options; the stand-in plays every ad the same way.
 */
public class VideoPlayConfig {
}
