/*
 * Stand-in for the CSJ (Pangle) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Answers from its input: an empty code id fails with onError; any other id loads on the main
 * looper an ad that renders a plain coloured view.
 */
public class TTAdNative {

    static final int ERROR_EMPTY_ID = -1;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static TextView plainView(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setMinHeight(120);
        return view;
    }

    private static boolean empty(AdSlot adSlot) {
        return adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty();
    }

    /**
     * Any non-empty code id succeeds at once on the main looper with no network request, unlike
     * the SDK, which fetches the ad and can fail for other reasons.
     */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (empty(adSlot)) {
                listener.onError(ERROR_EMPTY_ID, "empty code id");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (empty(adSlot)) {
                listener.onError(ERROR_EMPTY_ID, "empty code id");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, "插屏广告", Color.rgb(0x6A, 0x1B, 0x9A), true);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, "Banner 广告", Color.rgb(0x15, 0x65, 0xC0), false);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, "信息流广告", Color.rgb(0x2E, 0x7D, 0x32), false);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener, final String word,
                             final int color, final boolean interstitial) {
        MAIN.post(() -> {
            if (empty(adSlot)) {
                listener.onError(ERROR_EMPTY_ID, "empty code id");
                return;
            }
            List<TTNativeExpressAd> ads = Collections.singletonList(
                    new TTNativeExpressAd(plainView(context, word, color), interstitial));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * The timeout argument is ignored and onTimeout is never called, unlike the SDK, which calls
     * onTimeout when loading runs past it.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        MAIN.post(() -> {
            if (empty(adSlot)) {
                listener.onError(ERROR_EMPTY_ID, "empty code id");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(plainView(context, "开屏广告", Color.rgb(0xE6, 0x51, 0x00))));
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
