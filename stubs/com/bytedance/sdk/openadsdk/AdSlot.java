// Stands in for the TT ad SDK (an ad network this machine cannot reach): the request for ads of one
// slot. The stand-in makes its ads from the code id, count, sizes and reward kept here.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  String codeId;
  int imageWidth;
  int imageHeight;
  float expressWidth;
  float expressHeight;
  int adCount = 1;
  int rewardAmount;
  String rewardName;

  public static class Builder {
    private final AdSlot slot = new AdSlot();

    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      slot.imageWidth = width;
      slot.imageHeight = height;
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      slot.expressWidth = width;
      slot.expressHeight = height;
      return this;
    }

    public Builder setAdCount(int count) {
      slot.adCount = count;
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

    // What the network would use to pick and track its ads; the stand-in's ads do not depend on it.
    public Builder setSupportDeepLink(boolean support) {
      return this;
    }

    public Builder setUserID(String userId) {
      return this;
    }

    public Builder setMediaExtra(String extra) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      return this;
    }

    public Builder setNativeAdType(int type) {
      return this;
    }

    public AdSlot build() {
      return slot;
    }
  }
}
