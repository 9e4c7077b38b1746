package com.bravotra.beauty.bean;

import android.graphics.RectF;

import com.vecore.models.VisualFilterConfig;

/**
 * One detected face: its box as fractions (0 to 1) of the photo, and the face and five-senses
 * adjustments chosen for it (null until set).
 */
public class BeautyFaceInfo {
    private final RectF rectF;
    private VisualFilterConfig.FaceAdjustment faceConfig;
    private VisualFilterConfig.FaceAdjustmentExtra fiveSensesConfig;

    public BeautyFaceInfo(RectF rectF) {
        this.rectF = rectF;
    }

    public RectF getRectF() {
        return rectF;
    }

    public VisualFilterConfig.FaceAdjustment getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(VisualFilterConfig.FaceAdjustment faceConfig) {
        this.faceConfig = faceConfig;
    }

    public VisualFilterConfig.FaceAdjustmentExtra getFiveSensesConfig() {
        return fiveSensesConfig;
    }

    public void setFiveSensesConfig(VisualFilterConfig.FaceAdjustmentExtra fiveSensesConfig) {
        this.fiveSensesConfig = fiveSensesConfig;
    }
}
