/*
 * Gates two SearchActivity actions behind the storage and camera permissions. Each
 * WithPermissionCheck method runs its action at once when all the permissions are held, and
 * otherwise asks the system for them under its own request code. The activity must forward the
 * permission result to onRequestPermissionsResult. That method matches the code, runs the action
 * when every permission is granted, or calls makeNeverAsk when no rationale is due. The photo
 * action's IDSize argument waits in a static pending request until that result arrives.
 */
package cn.solnero.idphoto.ui.search;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.solnero.idphoto.model.idsize.IDSize;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchActivityPermissionsDispatcher {

    /**
     * The two request codes are what onRequestPermissionsResult switches on to tell which action a
     * result belongs to, so they must stay distinct.
     */
    private static final int REQUEST_CUSTOMSIZEPERMISSION = 9;

    private static final String[] PERMISSION_CUSTOMSIZEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final int REQUEST_TOMAKEPHOTOS = 10;

    private static final String[] PERMISSION_TOMAKEPHOTOS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Holds the photo call's argument between the request and its result. Because it is static,
     * only one photo request can be pending at a time, and it is cleared after every photo result,
     * granted or not.
     */
    private static GrantableRequest PENDING_TOMAKEPHOTOS;

    private SearchActivityPermissionsDispatcher() {
    }

    static void toMakePhotosWithPermissionCheck(@NonNull SearchActivity target, IDSize idSize) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOMAKEPHOTOS)) {
            target.toMakePhotos(idSize);
        } else {
            PENDING_TOMAKEPHOTOS = new SearchActivityToMakePhotosPermissionRequest(target, idSize);
            ActivityCompat.requestPermissions(target, PERMISSION_TOMAKEPHOTOS, REQUEST_TOMAKEPHOTOS);
        }
    }

    static void customSizePermissionWithPermissionCheck(@NonNull SearchActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMSIZEPERMISSION)) {
            target.customSizePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMSIZEPERMISSION, REQUEST_CUSTOMSIZEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull SearchActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CUSTOMSIZEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.customSizePermission();
                } else {
                    // On denial, makeNeverAsk is called only when the system reports that no
                    // rationale should be shown; otherwise nothing happens.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CUSTOMSIZEPERMISSION)) {
                        target.makeNeverAsk();
                    }
                }
                break;
            case REQUEST_TOMAKEPHOTOS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_TOMAKEPHOTOS != null) {
                        PENDING_TOMAKEPHOTOS.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOMAKEPHOTOS)) {
                        target.makeNeverAsk();
                    }
                }
                PENDING_TOMAKEPHOTOS = null;
                break;
            default:
                break;
        }
    }

    private static final class SearchActivityToMakePhotosPermissionRequest implements GrantableRequest {

        /**
         * A weak reference keeps the static pending request from holding the activity alive; grant
         * and proceed return without acting once the activity has been collected.
         */
        private final WeakReference<SearchActivity> weakTarget;

        private final IDSize idSize;

        private SearchActivityToMakePhotosPermissionRequest(@NonNull SearchActivity target, IDSize idSize) {
            this.weakTarget = new WeakReference<>(target);
            this.idSize = idSize;
        }

        @Override
        public void proceed() {
            SearchActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TOMAKEPHOTOS, REQUEST_TOMAKEPHOTOS);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SearchActivity target = weakTarget.get();
            if (target == null) return;
            target.toMakePhotos(idSize);
        }
    }
}
