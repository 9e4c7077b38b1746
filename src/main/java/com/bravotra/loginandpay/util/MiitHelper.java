/*
 * Asks the MdidSdkHelper library for device identifiers and forwards the OAID to a caller-supplied
 * AppIdsUpdater. getDeviceIds starts the SDK with this object as its listener, and the SDK later
 * calls OnSupport, which reads the OAID and passes it on. The code returned when starting the SDK
 * is only turned into a log message.
 */
package com.bravotra.loginandpay.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        System.currentTimeMillis();
        int errCode = CallFromReflect(cxt);
        System.currentTimeMillis();
        String msg;
        // Known SDK codes map to fixed descriptive messages. Any other code, including the -1
        // produced by a thrown exception, logs an empty message.
        if (errCode == 1008612) {
            msg = "不支持的设备";
        } else if (errCode == 1008613) {
            msg = "加载配置文件出错";
        } else if (errCode == 1008611) {
            msg = "不支持的设备厂商";
        } else  if (errCode == 1008614) {
            msg = "回调执行的回调可能在工作线程";
        } else if (errCode == 1008615) {
            msg = "反射调用出错";
        } else
            msg = "";

        Log.e(getClass().getSimpleName(), "UtmUtil return value: " + msg);
    }


    /**
     * Any exception from starting the SDK is printed and reported as -1 instead of propagating to
     * the caller.
     */
    private int CallFromReflect(Context cxt) {
        try {
            int errCode = MdidSdkHelper.InitSdk(cxt, true, this);
            return errCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Exceptions while reading the OAID, including one from a null supplier, are caught and
        // printed, and the listener is then not called.
        try {
            String oaid = _supplier.getOAID();
            // A null callback is allowed, and the OAID is then simply dropped.
            if (_listener != null) {
                _listener.OnIdsAvalid(oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
