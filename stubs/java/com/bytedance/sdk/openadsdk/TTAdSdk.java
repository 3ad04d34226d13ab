// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), a plain ad service: no ad network is reached.
// Once started, a reward ad loads and caches at once; showing it plays through: show, video complete,
// reward arrived, close. Before start, loading fails.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static boolean started;

    private TTAdSdk() {}

    public static void init(Context context) {
        started = true;
    }


    public static TTAdManager getAdManager() {
        return context -> (slot, listener) -> {
            Handler main = new Handler(Looper.getMainLooper());
            if (!started) {
                main.post(() -> listener.onError(-1, "ad SDK not started"));
                return;
            }
            TTRewardVideoAd ad = new RewardAd(slot);
            main.post(() -> {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        };
    }

    private static final class RewardAd implements TTRewardVideoAd {

        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        RewardAd(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setAdInteractionListener(TTAdInteractionListener listener) {}

        @Override
        public void showRewardVideoAd(Activity activity) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            });
        }
    }
}
