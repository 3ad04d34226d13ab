// Stand-in for the ByteDance ad SDK's AdSlot (com.bytedance.sdk.openadsdk): which ad to load and its reward.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private String codeId;
    private TTAdLoadType adLoadType;
    private int rewardAmount;
    private String rewardName;

    public String getCodeId() {
        return codeId;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public static final class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            slot.adLoadType = type;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
