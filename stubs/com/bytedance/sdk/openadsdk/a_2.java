/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an ad request (slot) built
 * with a_2.a.
 */
package com.bytedance.sdk.openadsdk;

public class a_2 {
    final String codeId;
    final boolean flag;
    final int imageWidth;
    final int imageHeight;
    final float expressWidth;
    final float expressHeight;
    final int adCount;
    final int orientation;
    final String userId;
    final String mediaExtra;

    private a_2(a b) {
        codeId = b.codeId;
        flag = b.flag;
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

    public static class a {
        private String codeId;
        private boolean flag;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private int adCount = 1;
        private int orientation;
        private String userId;
        private String mediaExtra;

        /** The slot (code) id; an empty or null id makes the load fail. */
        public a a(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public a b(boolean flag) {
            this.flag = flag;
            return this;
        }

        /** Image size in px. */
        public a a(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        /** Express view size in dp. */
        public a a(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        /** Number of ads wanted (1 when not set). */
        public a a(int count) {
            adCount = count;
            return this;
        }

        public a c(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public a d(String userId) {
            this.userId = userId;
            return this;
        }

        public a c(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
