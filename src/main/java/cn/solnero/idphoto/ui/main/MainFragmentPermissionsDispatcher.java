/*
 * Runtime permission gate for the two routes of MainFragment: each WithPermissionCheck method runs
 * the fragment's action at once when every permission is held, otherwise calls requestPermissions
 * with its own code, and onRequestPermissionsResult later resumes or gives up. The camera route
 * keeps a pending request in a static field to carry its IDSize across the prompt; the gallery
 * route takes no argument, so its result calls toGallery directly. A denial with no rationale to
 * show goes to the fragment's never-ask handler.
 */
package cn.solnero.idphoto.ui.main;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.model.idsize.IDSize;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_TOMAKEPHOTOS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final int REQUEST_TOMAKEPHOTOS = 5;

    /**
     * Holds at most one pending camera request; each new check replaces it and every camera result
     * clears it, granted or not.
     */
    private static GrantableRequest PENDING_TOMAKEPHOTOS;

    private static final String[] PERMISSION_TOGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TOGALLERY = 4;

    private MainFragmentPermissionsDispatcher() {
    }

    static void toMakePhotosWithPermissionCheck(@NonNull MainFragment target, IDSize idSize) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOMAKEPHOTOS)) {
            target.toMakePhotos(idSize);
        } else {
            PENDING_TOMAKEPHOTOS = new MainFragmentToMakePhotosPermissionRequest(target, idSize);
            target.requestPermissions(PERMISSION_TOMAKEPHOTOS, REQUEST_TOMAKEPHOTOS);
        }
    }

    static void toGalleryWithPermissionCheck(@NonNull MainFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOGALLERY)) {
            target.toGallery();
        } else {
            target.requestPermissions(PERMISSION_TOGALLERY, REQUEST_TOGALLERY);
        }
    }

    static void onRequestPermissionsResult(@NonNull MainFragment target, int requestCode,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TOMAKEPHOTOS:
                // verifyPermissions is true only when every result is granted; grant then replays
                // toMakePhotos with the IDSize captured at request time.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_TOMAKEPHOTOS != null) {
                        PENDING_TOMAKEPHOTOS.grant();
                    }
                } else {
                    // No rationale after a denial is treated as the never-ask case.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOMAKEPHOTOS)) {
                        target.makePhotosNeverAsk();
                    }
                }
                PENDING_TOMAKEPHOTOS = null;
                break;
            case REQUEST_TOGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toGallery();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOGALLERY)) {
                        target.toGalleryNeverAsk();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class MainFragmentToMakePhotosPermissionRequest implements GrantableRequest {
        /**
         * Weak so the static pending field does not keep a destroyed fragment reachable; proceed
         * and grant do nothing once it is gone.
         */
        private final WeakReference<MainFragment> weakTarget;

        private final IDSize idSize;

        private MainFragmentToMakePhotosPermissionRequest(@NonNull MainFragment target, IDSize idSize) {
            this.weakTarget = new WeakReference<>(target);
            this.idSize = idSize;
        }

        @Override
        public void proceed() {
            MainFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_TOMAKEPHOTOS, REQUEST_TOMAKEPHOTOS);
        }

        @Override
        public void grant() {
            MainFragment target = weakTarget.get();
            if (target == null) return;
            target.toMakePhotos(idSize);
        }

        @Override
        public void cancel() {
        }
    }
}
