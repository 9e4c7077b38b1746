/*
 * Runs startActivityWithCamera only once the read storage, write storage and camera permissions
 * are held. When any is missing, it stores a pending request in a static field and has the
 * fragment request all three under code 6. The fragment forwards the result to
 * onRequestPermissionsResult. That method grants the pending request, or on a denial with no
 * rationale calls makeNeverAsk.
 */
package cn.solnero.idphoto.ui.main;

import cn.solnero.idphoto.model.idsize.IDSize;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MoreSizeFragmentPermissionsDispatcher {
    private static final int REQUEST_STARTACTIVITYWITHCAMERA = 6;

    private static final String[] PERMISSION_STARTACTIVITYWITHCAMERA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * One shared slot: a new check before the earlier result arrives replaces the pending request.
     * It is cleared after every result for this code.
     */
    private static GrantableRequest PENDING_STARTACTIVITYWITHCAMERA;

    private MoreSizeFragmentPermissionsDispatcher() {
    }

    static void startActivityWithCameraWithPermissionCheck(MoreSizeFragment target, IDSize idSize) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTACTIVITYWITHCAMERA)) {
            target.startActivityWithCamera(idSize);
        } else {
            PENDING_STARTACTIVITYWITHCAMERA = new MoreSizeFragmentStartActivityWithCameraPermissionRequest(target, idSize);
            target.requestPermissions(PERMISSION_STARTACTIVITYWITHCAMERA, REQUEST_STARTACTIVITYWITHCAMERA);
        }
    }

    static void onRequestPermissionsResult(MoreSizeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTACTIVITYWITHCAMERA:
                // verifyPermissions needs every entry in grantResults granted; a single denial
                // takes the else branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTACTIVITYWITHCAMERA != null) {
                        PENDING_STARTACTIVITYWITHCAMERA.grant();
                    }
                } else {
                    // A denial with no rationale to show is passed to makeNeverAsk as a "don't ask
                    // again" case.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTACTIVITYWITHCAMERA)) {
                        target.makeNeverAsk();
                    }
                }
                // Cleared on both grant and denial, so a later result cannot replay an old
                // selection.
                PENDING_STARTACTIVITYWITHCAMERA = null;
                break;
        }
    }

    private static final class MoreSizeFragmentStartActivityWithCameraPermissionRequest implements GrantableRequest {
        /**
         * A weak reference, so the static slot cannot keep a destroyed fragment alive; grant and
         * proceed return early once it is gone.
         */
        private final WeakReference<MoreSizeFragment> weakTarget;

        private final IDSize idSize;

        private MoreSizeFragmentStartActivityWithCameraPermissionRequest(MoreSizeFragment target, IDSize idSize) {
            this.weakTarget = new WeakReference<MoreSizeFragment>(target);
            this.idSize = idSize;
        }

        @Override
        public void proceed() {
            MoreSizeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_STARTACTIVITYWITHCAMERA, REQUEST_STARTACTIVITYWITHCAMERA);
        }

        @Override
        public void grant() {
            MoreSizeFragment target = weakTarget.get();
            if (target == null) return;
            target.startActivityWithCamera(idSize);
        }

        @Override
        public void cancel() {

        }
    }
}
