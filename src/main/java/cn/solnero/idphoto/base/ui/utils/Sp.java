/*
 * Static front for one SharedPreferencesUtil store. Each getter and setter goes through sp(),
 * which creates the store for the current Application when first needed and creates it again
 * whenever the Application instance differs from the one it was built with. sp() is synchronized,
 * so concurrent first calls share one instance.
 */
package cn.solnero.idphoto.base.ui.utils;

import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.utils.SharedPreferencesUtil;

/**
 * The app's settings store, reached statically through the Application.
 */
public class Sp {

    /**
     * Store name passed to every SharedPreferencesUtil this class creates.
     */
    private static final String NAME = "idphoto";
    private static SharedPreferencesUtil sp;
    private static H_App owner;

    /**
     * Reopened when the Application changes, as it does between test runs in one process.
     */
    private static synchronized SharedPreferencesUtil sp() {
        H_App app = H_App.getApplication();
        // The Application is compared by identity, not by equals.
        if (sp == null || owner != app) {
            sp = new SharedPreferencesUtil(app, NAME);
            owner = app;
        }
        return sp;
    }

    public static String getString(String key) {
        return sp().getString(key);
    }

    public static void putString(String key, String value) {
        sp().putString(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().putBoolean(key, value);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().putInt(key, value);
    }

    public static <T> T getObject(String key, Class<T> clz) {
        return sp().getObject(key, clz);
    }

    public static <T> void putObject(String key, T object) {
        sp().putObject(key, object);
    }
}
