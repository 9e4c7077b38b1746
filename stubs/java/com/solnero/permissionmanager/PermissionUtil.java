// Stands in for the maker's permission module (com.solnero.permissionmanager): opens the app's permission settings.
package com.solnero.permissionmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {

    // The app's details page in system settings, where its permissions are granted.
    public static void toPermissionSettingSimple(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
