// Stand-in for the ByteDance ad SDK's TTAdLoadType (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
