// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): filter settings of a media. The stand-in
// renderer keeps them with the media and draws the image as it is.
package com.vecore.models;

public class VisualFilterConfig {

    public static class SkinBeauty extends VisualFilterConfig {
        private final float beauty;
        private float whitening;
        private float ruddy;

        public SkinBeauty(float beauty) {
            this.beauty = beauty;
        }

        public SkinBeauty setWhitening(float whitening) {
            this.whitening = whitening;
            return this;
        }

        public SkinBeauty setRuddy(float ruddy) {
            this.ruddy = ruddy;
            return this;
        }
    }

    public static class FaceAdjustment extends VisualFilterConfig {
    }

    public static class FaceAdjustmentExtra extends VisualFilterConfig {
    }
}
