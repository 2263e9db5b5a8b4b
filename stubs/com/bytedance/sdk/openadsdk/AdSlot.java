/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an ad request (slot) built
 * with AdSlot.Builder.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final boolean supportDeepLink;
    final int imageWidth;
    final int imageHeight;
    final float expressWidth;
    final float expressHeight;
    final int adCount;
    final int orientation;
    final String userId;
    final String mediaExtra;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        adCount = b.adCount;
        orientation = b.orientation;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
    }

    @Override
    public String toString() {
        return "codeId=" + codeId + ", image=" + imageWidth + "x" + imageHeight + ", express=" + expressWidth + "x" + expressHeight
                + ", adCount=" + adCount + ", orientation=" + orientation + ", userId=" + userId + ", mediaExtra=" + mediaExtra;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private int adCount = 1;
        private int orientation;
        private String userId;
        private String mediaExtra;

        /** The slot (code) id; an empty or null id makes the load fail. */
        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        /** Image size in px. */
        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        /** Express view size in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        /** Number of ads wanted (1 when not set). */
        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        /** 1 portrait, 2 landscape. */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
