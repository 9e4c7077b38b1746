/*
 * Holds the whole-photo beautify, whitening and ruddy levels, which all start at 0, and the faces
 * with their own adjustments.
 */
package com.bravotra.beauty.bean;

import java.util.ArrayList;

/**
 * Skin beauty levels (0 to 1) and the faces with their own adjustments.
 */
public class BeautyInfo {
    private float valueBeautify;
    private float valueWhitening;
    private float valueRuddy;
    /**
     * getFaceList returns this same list and it is never null, so callers fill and clear it in
     * place.
     */
    private final ArrayList<BeautyFaceInfo> faceList = new ArrayList<>();

    public float getValueBeautify() {
        return valueBeautify;
    }

    public void setValueBeautify(float valueBeautify) {
        this.valueBeautify = valueBeautify;
    }

    public float getValueWhitening() {
        return valueWhitening;
    }

    public void setValueWhitening(float valueWhitening) {
        this.valueWhitening = valueWhitening;
    }

    public float getValueRuddy() {
        return valueRuddy;
    }

    public void setValueRuddy(float valueRuddy) {
        this.valueRuddy = valueRuddy;
    }

    public ArrayList<BeautyFaceInfo> getFaceList() {
        return faceList;
    }
}
