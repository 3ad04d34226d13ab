// Stand-in for the ByteDance ad SDK's TTAdManager (com.bytedance.sdk.openadsdk): hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
