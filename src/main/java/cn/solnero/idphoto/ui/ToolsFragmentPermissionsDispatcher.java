/*
 * Gates the two tool actions behind runtime permissions: each entry point calls the fragment
 * method directly when all its permissions are held, and otherwise calls requestPermissions with
 * code 11 for the gallery or 12 for the camera. The fragment forwards results to
 * onRequestPermissionsResult, which continues on a full grant or routes a denial with no rationale
 * to the matching NeverAsk method. The camera path needs idSize after that round trip, so it parks
 * a request object in a static field holding the size and a weak reference to the fragment.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.model.idsize.IDSize;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ToolsFragmentPermissionsDispatcher {
    private static final int REQUEST_TOGALLERY = 11;
    private static final int REQUEST_TOMAKEPHOTOS = 12;
    private static final String[] PERMISSION_TOGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * One static slot: a second camera request before the first result replaces the first, and
     * every code-12 result clears it.
     */
    private static GrantableRequest PENDING_TOMAKEPHOTOS;
    private static final String[] PERMISSION_TOMAKEPHOTOS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private ToolsFragmentPermissionsDispatcher() {
    }

    static void toGalleryWithPermissionCheck(ToolsFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOGALLERY)) {
            target.toGallery();
        } else {
            target.requestPermissions(PERMISSION_TOGALLERY, 11);
        }

    }

    static void toMakePhotosWithPermissionCheck(ToolsFragment target, IDSize idSize) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOMAKEPHOTOS)) {
            target.toMakePhotos(idSize);
        } else {
            // Stored before requesting so the result handler can resume with this idSize.
            PENDING_TOMAKEPHOTOS = new ToolsFragmentPermissionsDispatcher.ToolsFragmentToMakePhotosPermissionRequest(target, idSize);
            target.requestPermissions(PERMISSION_TOMAKEPHOTOS, 12);
        }

    }

    static void onRequestPermissionsResult(ToolsFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // Continues only when every requested permission was granted; a partial grant is
                // handled like a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOGALLERY)) {
                    target.toGalleryNeverAsk();
                }
                break;
            case 12:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_TOMAKEPHOTOS != null) {
                        PENDING_TOMAKEPHOTOS.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOMAKEPHOTOS)) {
                    target.makePhotosNeverAsk();
                }

                // Cleared on grant and denial alike so a later result cannot replay an old size.
                PENDING_TOMAKEPHOTOS = null;
        }

    }

    private static final class ToolsFragmentToMakePhotosPermissionRequest implements GrantableRequest {
        /**
         * Weak so a pending request does not keep a destroyed fragment alive; grant does nothing
         * once the fragment is collected.
         */
        private final WeakReference<ToolsFragment> weakTarget;
        private final IDSize idSize;

        private ToolsFragmentToMakePhotosPermissionRequest(ToolsFragment target, IDSize idSize) {
            this.weakTarget = new WeakReference(target);
            this.idSize = idSize;
        }

        public void proceed() {
            ToolsFragment target = (ToolsFragment) this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(ToolsFragmentPermissionsDispatcher.PERMISSION_TOMAKEPHOTOS, 12);
            }

        }

        public void cancel() {
        }

        public void grant() {
            ToolsFragment target = (ToolsFragment) this.weakTarget.get();
            if (target != null) {
                target.toMakePhotos(this.idSize);
            }

        }
    }
}
