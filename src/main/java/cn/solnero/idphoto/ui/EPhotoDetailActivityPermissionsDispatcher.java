/*
 * Gates saving a photo to the album behind storage read and write permissions.
 * savePhotoToAlbumWithPermissionCheck saves at once if both are granted, otherwise it requests
 * them under code 2. The activity must forward its permission result to
 * onRequestPermissionsResult, which saves on grant and calls payWithNeverAsk when denial is
 * permanent.
 */
package cn.solnero.idphoto.ui;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EPhotoDetailActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SAVEPHOTOTOALBUM = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Must match between the request and the result switch. Any other code is ignored.
     */
    private static final int REQUEST_SAVEPHOTOTOALBUM = 2;
    private EPhotoDetailActivityPermissionsDispatcher() {
    }

    static void savePhotoToAlbumWithPermissionCheck(EPhotoDetailActivity target
     ) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEPHOTOTOALBUM)) {
            target.savePhotoToAlbum();
        } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SAVEPHOTOTOALBUM, REQUEST_SAVEPHOTOTOALBUM);

        }
    }

    static void onRequestPermissionsResult(EPhotoDetailActivity target, int requestCode
            , int[] grantResults
    ) {
        switch (requestCode) {
            case REQUEST_SAVEPHOTOTOALBUM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.savePhotoToAlbum();
                } else {
                        // No rationale after a denial means further prompts won't appear. A plain
                        // denial that can still be explained does nothing.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEPHOTOTOALBUM)) {
                            target.payWithNeverAsk();
                        }

                }
                break;
            default:
                break;
        }
    }
}
