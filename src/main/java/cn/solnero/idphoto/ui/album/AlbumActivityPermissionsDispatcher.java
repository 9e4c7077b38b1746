/*
 * Gates AlbumActivity.gotoMoreSize behind the storage read, storage write and camera permissions.
 * The check method runs it at once when all three are held and otherwise asks the system for them.
 * The activity must forward its permission result here so that a grant or denial is routed back to
 * it.
 */
package cn.solnero.idphoto.ui.album;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Dispatches the permission checks of {@link AlbumActivity}.
 */
final class AlbumActivityPermissionsDispatcher {
  private static final int REQUEST_GOTOMORESIZE = 0;

  private static final String[] PERMISSION_GOTOMORESIZE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AlbumActivityPermissionsDispatcher() {
  }

  static void gotoMoreSizeWithPermissionCheck(AlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target,PERMISSION_GOTOMORESIZE)) {
      target.gotoMoreSize();
    } else {
      // The request code is what onRequestPermissionsResult matches on, so both methods must use
      // the same constant.
      ActivityCompat.requestPermissions(target, PERMISSION_GOTOMORESIZE, REQUEST_GOTOMORESIZE);
    }
  }

  static void onRequestPermissionsResult(AlbumActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOTOMORESIZE:
      // verifyPermissions is applied to the whole grant array, so one denied permission blocks
      // gotoMoreSize.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.gotoMoreSize();
      }  else {
          // After a denial with no rationale to show, the user has chosen not to be asked again,
          // so the activity is sent to its never-ask path; otherwise nothing happens.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_GOTOMORESIZE)) {
              target.gotoMoreNeverAsk();
          }
      }
      break;
      default:
      break;
    }
  }
}
