package com.bravotra.loginandpay.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the OAID through the MSA SDK (the newer listener API) and hands it to an AppIdsUpdater.
 * Subclasses may override getDeviceIds to add certificate set-up.
 */
public class DemoHelper implements IIdentifierListener {

    private static final String TAG = "DemoHelper";

    private final AppIdsUpdater appIdsUpdater;
    /**
     * Native library of the MSA SDK; the caller loads it before asking for ids.
     */
    protected final String libName;
    protected boolean isSDKLogOn = false;

    public DemoHelper(AppIdsUpdater appIdsUpdater, String libName) {
        this.appIdsUpdater = appIdsUpdater;
        this.libName = libName;
    }

    public void getDeviceIds(Context cxt) {
        getDeviceIds(cxt, true, false, false);
    }

    public void getDeviceIds(Context cxt, boolean OAID, boolean AAID, boolean VAID) {
        int code = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, OAID, AAID, VAID, this);
        Log.d(TAG, "InitSdk code: " + code);
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (supplier == null || appIdsUpdater == null) {
            return;
        }
        appIdsUpdater.onIdsValid(supplier.getOAID());
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
