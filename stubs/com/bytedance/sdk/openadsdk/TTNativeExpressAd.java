/*
 * Stand-in for the CSJ (Pangle) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/**
 * render() hands the plain view to onRenderSuccess; a banner or feed ad then shows, an
 * interstitial shows and closes when showInteractionExpressAd is called. A tap on the view clicks.
 */
public class TTNativeExpressAd {

    private final View view;
    private final boolean interstitial;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalTime;

    TTNativeExpressAd(View view, boolean interstitial) {
        this.view = view;
        this.interstitial = interstitial;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
        view.setOnClickListener(v -> this.listener.onAdClicked(v, getInteractionType()));
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setSlideIntervalTime(int time) {
        this.slideIntervalTime = time;
    }

    /**
     * Always 2 here; the real ad reports its own interaction type.
     */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            // Sizes are 0 here, as the view is not laid out yet.
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            if (!interstitial) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.MAIN.post(() -> {
            listener.onAdShow(view, getInteractionType());
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
