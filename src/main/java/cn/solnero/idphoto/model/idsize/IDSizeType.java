/*
 * Maps between category labels and integer type codes, and between IDSizeBg color display names
 * and lowercase parameter strings.
 */
package cn.solnero.idphoto.model.idsize;

import android.text.TextUtils;

public class IDSizeType {
    public static final int HOT = 1;
    public static final int NORMAL = 2;
    public static final int PASSPORT = 3;
    public static final int TEST = 4;
    public static final int OTHER = 5;

     public static final String HOT_STR = "热门";
    public static final String NORMAL_STR = "常规";
    public static final String PASSPORT_STR = "护照";
    public static final String TEST_STR = "考试";
    public static final String OTHER_STR = "其他";

    /**
     * The name is trimmed first, so PASSPORT_STR with surrounding spaces still gives 3. Any
     * unknown label falls back to HOT, and a null name throws on trim.
     */
    public static int getTypeFromName(String name){
        name = name.trim();
        if (TextUtils.equals(name,HOT_STR )){
            return HOT;
        }else if (TextUtils.equals(name,NORMAL_STR )){
            return NORMAL;
        }else if (TextUtils.equals(name,PASSPORT_STR )){
            return PASSPORT;
        }else if (TextUtils.equals(name,TEST_STR )){
            return TEST;
        }else if (TextUtils.equals(name,OTHER_STR )){
            return OTHER;
        }else{
            return HOT;
        }
    }

    /**
     * Both blue-gradient spellings yield "blue_gradual", and unknown names default to "white". A
     * null name throws NullPointerException from the string switch.
     */
    public static String getColorParam(String colorName){
        switch (colorName){
            case IDSizeBg.BLUE:  return "blue";
            case IDSizeBg.RED:   return "red";
            case IDSizeBg.WHITE: return "white";
            case IDSizeBg.RED_GRADUAL: return "red_gradual";
            case IDSizeBg.BLUE_GARDUAL: return "blue_gradual";
            case IDSizeBg.GRAY_GRADUAL: return "gray_gradual";
            case IDSizeBg.GRADUAL_BLUE: return "blue_gradual";
            default:
                return "white";
        }
    }

}
