/*
 * One shared holder of five face-beauty levels, which the editor reads and writes through plain
 * getters and setters. The defaults are blur 0.5, colour 0.3, red 0.3, and eye and cheek thinning
 * 0.
 */
package cn.solnero.idphoto.model.facebeauty;

/**
 * Face beauty levels shared by the editor, each in the range 0 to 1.
 */
public class BeautyParams {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final BeautyParams instance = new BeautyParams();

    private float blurLevel = 0.5f;
    private float colorLevel = 0.3f;
    private float beautyRed = 0.3f;
    private float beautyEye = 0f;
    private float cheekThinning = 0f;

    public static BeautyParams getInstance() {
        return instance;
    }

    public float getBlurLevel() {
        return blurLevel;
    }

    /**
     * Stores the value as given; keeping it between 0 and 1 is up to the caller, and the other
     * setters behave the same way.
     */
    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
    }

    public float getColorLevel() {
        return colorLevel;
    }

    public void setColorLevel(float colorLevel) {
        this.colorLevel = colorLevel;
    }

    public float getBeautyRed() {
        return beautyRed;
    }

    public void setBeautyRed(float beautyRed) {
        this.beautyRed = beautyRed;
    }

    public float getBeautyEye() {
        return beautyEye;
    }

    public void setBeautyEye(float beautyEye) {
        this.beautyEye = beautyEye;
    }

    public float getCheekThinning() {
        return cheekThinning;
    }

    public void setCheekThinning(float cheekThinning) {
        this.cheekThinning = cheekThinning;
    }
}
