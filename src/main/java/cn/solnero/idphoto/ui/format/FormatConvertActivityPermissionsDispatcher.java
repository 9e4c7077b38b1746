/*
 * Gates album opening behind a runtime check for read and write external storage.
 * toGalleryWithPermissionCheck calls toGallery when both are held, otherwise it requests them
 * under REQUEST_TOGALLERY. onRequestPermissionsResult takes the grant results for that code and
 * calls toGallery when all are granted, or toGalleryNeverAsk when the system will no longer show a
 * rationale.
 */
package cn.solnero.idphoto.ui.format;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FormatConvertActivityPermissionsDispatcher {
  /**
   * The same code is used for the request and checked in the result switch, so any other request
   * code is ignored.
   */
  private static final int REQUEST_TOGALLERY = 3;

  private static final String[] PERMISSION_TOGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FormatConvertActivityPermissionsDispatcher() {
  }

  static void toGalleryWithPermissionCheck(FormatConvertActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOGALLERY)) {
      target.toGallery();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TOGALLERY, REQUEST_TOGALLERY);
    }
  }

  static void onRequestPermissionsResult(FormatConvertActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOGALLERY:
      // All entries in grantResults must be granted to count as success.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.toGallery();
      } else {
        // After a denial, a false rationale answer means the user chose not to be asked again.
        // Only that case reaches toGalleryNeverAsk, and a plain denial does nothing.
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
