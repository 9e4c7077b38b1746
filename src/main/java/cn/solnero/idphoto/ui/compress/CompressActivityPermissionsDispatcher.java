/*
 * Gates CompressActivity's gallery action behind read and write external storage permissions.
 * toGalleryWithPermissionCheck opens the gallery at once when both are held, and otherwise
 * requests them with code 1. onRequestPermissionsResult later opens the gallery when they are
 * granted.
 */
package cn.solnero.idphoto.ui.compress;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CompressActivityPermissionsDispatcher {
    private static final int REQUEST_TOGALLERY = 1;

    private static final String[] PERMISSION_TOGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private CompressActivityPermissionsDispatcher() {
    }

    static void toGalleryWithPermissionCheck(@NonNull CompressActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOGALLERY)) {
            target.toGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TOGALLERY, REQUEST_TOGALLERY);
        }
    }

    static void onRequestPermissionsResult(@NonNull CompressActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TOGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toGallery();
                } else {
                    // On denial, toGalleryNeverAsk runs only when no rationale should be shown;
                    // otherwise the denial is dropped without feedback.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOGALLERY)) {
                        target.toGalleryNeverAsk();
                    }
                }
                break;
            default:
                break;
        }
    }

}
