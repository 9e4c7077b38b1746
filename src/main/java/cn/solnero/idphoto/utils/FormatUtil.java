package cn.solnero.idphoto.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting: two decimals, rounded half up.
 */
public class FormatUtil {

    public static float _2floatDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * For example 9.9f gives "9.90".
     */
    public static String _2decimal(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
