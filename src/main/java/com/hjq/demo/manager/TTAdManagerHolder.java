/*
 * Wraps the ad SDK: init starts it with the application context so that no activity is held, and
 * get returns the SDK's ad manager.
 */
package com.hjq.demo.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 *    desc   : 广告 SDK 持有者
 */
public final class TTAdManagerHolder {

    private TTAdManagerHolder() {}

    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
