// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// the ad request parameters, kept but unused.
package com.bykv.vk.openvk;

public class VfSlot {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private String codeId;
    private String userID;
    private int orientation = VERTICAL;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
