/*
 * Stand-in for the CSJ (Pangle) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context.getApplicationContext());
    }
}
