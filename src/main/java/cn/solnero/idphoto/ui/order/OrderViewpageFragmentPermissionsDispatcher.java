/*
 * Gates two fragment actions behind runtime permissions: opening more sizes needs storage and
 * camera access, and the storage action needs read and write storage. Each WithPermissionCheck
 * method runs its action at once when every permission is already held, otherwise it requests them
 * under its own code. onRequestPermissionsResult matches that code. It runs the action when all
 * permissions are granted, or a never-ask callback when they are denied and no rationale would be
 * shown. The storage action's arguments wait in the static PENDING_STORAGEPERMISSION until the
 * result arrives.
 */
package cn.solnero.idphoto.ui.order;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class OrderViewpageFragmentPermissionsDispatcher {
    /**
     * Request codes 7 and 8 tell the two flows apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_GOTOMORESIZE = 7;

    private static final String[] PERMISSION_GOTOMORESIZE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private OrderViewpageFragmentPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(OrderViewpageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOMORESIZE:
                // verifyPermissions is true only when every result is granted. If permission is
                // denied but a rationale would still be shown, nothing happens.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.gotoMoreSize();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOMORESIZE)) {
                    target.gotoMoreSizeNeverAsk();
                }
                break;
            case REQUEST_STORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STORAGEPERMISSION != null) {
                        PENDING_STORAGEPERMISSION.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGEPERMISSION)) {
                    target.payWithZeroVipNeverAsk();
                }
                // Cleared after every storage result, so a stale request and its arguments cannot
                // be granted later.
                PENDING_STORAGEPERMISSION = null;
                break;
            default:
                break;
        }
    }

    static void gotoMoreSizeWithPermissionCheck(OrderViewpageFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GOTOMORESIZE)) {
            target.gotoMoreSize();
        } else {
            target.requestPermissions(PERMISSION_GOTOMORESIZE, REQUEST_GOTOMORESIZE);
        }
    }

    private static final int REQUEST_STORAGEPERMISSION = 8;

    /**
     * Holds at most one pending request; a second request before the result arrives replaces the
     * first.
     */
    private static GrantableRequest PENDING_STORAGEPERMISSION;

    private static final String[] PERMISSION_STORAGEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void storagePermissionWithPermissionCheck(OrderViewpageFragment target, String oldOrderNo, boolean isOverdue, boolean isC) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STORAGEPERMISSION)) {
            target.storagePermission(oldOrderNo, isOverdue, isC);
        } else {
            PENDING_STORAGEPERMISSION = new OrderViewpageFragmentStoragePermissionPermissionRequest(target, oldOrderNo, isOverdue, isC);
            target.requestPermissions(PERMISSION_STORAGEPERMISSION, REQUEST_STORAGEPERMISSION);
        }
    }

    /**
     * Keeps the fragment only weakly, so a pending request does not hold a destroyed fragment.
     * grant and proceed do nothing once it has been collected.
     */
    private static final class OrderViewpageFragmentStoragePermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<OrderViewpageFragment> weakTarget;

        private final String oldOrderNo;

        private final boolean isOverdue;

        private final boolean isC;

        private OrderViewpageFragmentStoragePermissionPermissionRequest(OrderViewpageFragment target, String oldOrderNo, boolean isOverdue, boolean isC) {
            this.weakTarget = new WeakReference<OrderViewpageFragment>(target);
            this.oldOrderNo = oldOrderNo;
            this.isOverdue = isOverdue;
            this.isC = isC;
        }

        @Override
        public void grant() {
            OrderViewpageFragment target = weakTarget.get();
            if (target == null) return;
            target.storagePermission(oldOrderNo, isOverdue, isC);
        }

        @Override
        public void cancel() {
        }

        /**
         * Re-issues the storage request under the same code, so its result again goes through
         * onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            OrderViewpageFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_STORAGEPERMISSION, REQUEST_STORAGEPERMISSION);
        }
    }
}
