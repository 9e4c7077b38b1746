/*
 * One static timestamp is shared by every caller. A tap is accepted, and restarts the 500 ms
 * window, only once that window has passed.
 */
package cn.solnero.idphoto.utils;

/**
 * Rejects repeated taps within 500 ms.
 */
public class OnClickUtil {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
