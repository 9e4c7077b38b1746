package cn.solnero.idphoto.new_z;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.solnero.idphoto.base.utils.ToastUtil;

/**
 * Opens the user group in the QQ app.
 */
public class QQUtil {
    /**
     * The group's key from QQ's "share group" page; the source gives none, so the QQ app is told
     * of no group until one is set here.
     */
    private static final String GROUP_KEY = "";

    public static void joinQQGroup(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + GROUP_KEY));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show("未安装手机QQ或安装的版本不支持");
            return;
        }
        context.startActivity(intent);
    }
}
