package cn.solnero.idphoto.model.http.lp.utils;

/**
 * Server time, kept as an offset from the local clock once the server has told it.
 */
public class TimeStampUtil {
    /**
     * Server minus local time, in seconds.
     */
    private static long mDeviationTime = 0L;
    private static boolean saved = false;

    /**
     * True once the server time is known, so it need not be fetched again.
     */
    public static boolean invalid() {
        return saved;
    }

    public static void save(long serviceTime) {
        mDeviationTime = serviceTime - System.currentTimeMillis() / 1000;
        saved = true;
    }

    public static long getDeviationTime() {
        return mDeviationTime;
    }

    /**
     * Server time in seconds; local time until the server time is known.
     */
    public static long getServiceTime() {
        return System.currentTimeMillis() / 1000 + mDeviationTime;
    }
}
