/*
 * Stand-in for the KS (Kuaishou) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.kwad.sdk.export.i;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.Collections;
import java.util.List;

/**
 * A position id that is not positive fails with onError; any other loads one ad on the main looper.
 */
public class IAdRequestManager {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(final AdScene scene, final RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(-1, "invalid position id");
            } else {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
}
