package cn.solnero.idphoto.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.ui.utils.VersionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Click throttling, time formatting, clipboard and the update-state check.
 */
public class SystemUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int MIN_CLICK_DELAY_TIME_QUICK = 300;
    private static long lastClickTime;
    private static long lastClickTimeQuick;

    /**
     * Returns true when the click may go on, false within 1 s of the last allowed click.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * Same as isFastClick with a 300 ms window, for list items.
     */
    public static boolean isFastClickQuick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTimeQuick >= MIN_CLICK_DELAY_TIME_QUICK) {
            lastClickTimeQuick = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * seconds is a Unix time in seconds; an empty format gives "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds) || "null".equals(seconds)) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show("已复制");
    }

    /**
     * No update source is configured, so nothing is downloaded here. A stored installer stays
     * offered only while its file exists and its version is newer than this build; otherwise
     * installURL, UpdateContent and AppVersion are cleared.
     */
    public static void startUpdateService(Context context) {
        String path = Sp.getString(Constants.installURL);
        String version = Sp.getString(Constants.AppVersion);
        if (TextUtils.isEmpty(path) || !new File(path).exists() || TextUtils.isEmpty(version)
                || compareVersion(version.trim(), VersionUtils.getAppVersionName(context)) <= 0) {
            Sp.putString(Constants.installURL, "");
            Sp.putString(Constants.UpdateContent, "");
            Sp.putString(Constants.AppVersion, "");
        }
    }

    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
