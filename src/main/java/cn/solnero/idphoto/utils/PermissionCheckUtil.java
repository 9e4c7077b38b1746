/*
 * Returns true only when every listed permission is granted and stops at the first one that isn't;
 * with no arguments the loop is empty and it returns true.
 */
package cn.solnero.idphoto.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionCheckUtil {

  public static boolean checkPermission(Context context, String... manifestVales){
    for(String manifest : manifestVales){
      int permission = ActivityCompat.checkSelfPermission(context,manifest);
      if(permission != PackageManager.PERMISSION_GRANTED){
        return false;
      }
    }
    return true;
  }
}
