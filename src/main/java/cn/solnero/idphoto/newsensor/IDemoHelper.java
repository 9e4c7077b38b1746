/*
 * Requests device identifiers through MdidSdkHelper on top of DemoHelper. It first initialises a
 * certificate from ISensorsUtil.OAID_CERT, then starts the SDK with this object passed as an
 * argument. A certificate that fails to initialise is retried on the next call, because the flag
 * only turns true on success. When the SDK returns one of the codes logged as failures, onSupport
 * is called at once with an empty IdSupplierImpl so the result path still runs.
 */
package cn.solnero.idphoto.newsensor;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.bravotra.loginandpay.util.DemoHelper;

public class IDemoHelper extends DemoHelper {

    /**
     * Kept per instance, and ISensorsUtil builds a new IDemoHelper on each initSensors run, so
     * each run starts with the certificate not yet initialised.
     */
    private boolean isCertInit = false;

    private final static String TAG = "DemoHelper";

    public IDemoHelper(AppIdsUpdater appIdsUpdater) {
        // The second argument matches the native library name that ISensorsUtil loads before
        // creating this helper.
        super(appIdsUpdater,"msaoaidsec");
    }

    /**
     * 调用不同的接口获取不同安全环境下的设备标识符，根据情况传参
     * @param cxt
     * @param OAID
     * @param AAID
     * @param VAID
     */
    @Override
    public void getDeviceIds(Context cxt,
                             boolean OAID, boolean AAID, boolean VAID) {

        if (!isCertInit) {
            // Catching Error rather than Exception keeps linkage errors thrown from the SDK from
            // crashing the app; the flag then stays false.
            try {
                isCertInit = MdidSdkHelper.InitCert(cxt, ISensorsUtil.OAID_CERT);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                // 证书初始化失败的日志
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // 设置请求超时时间，单位为ms
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws; 0 matches none of the listed codes, so that case ends in the
        // unknown-code warning with no onSupport call.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, OAID, AAID, VAID, this);
        } catch (Error e) {
            e.printStackTrace();
        }
        IdSupplierImpl _supplier = new IdSupplierImpl();
        // 初始化失败时以空的结果回调
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_supplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(_supplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(_supplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_supplier);
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(_supplier);
        } else if (errCode == 1008614) {
            // For this code and the next one, no onSupport call is made here.
            Log.i(TAG, "result delay (async)");
        }
        else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG,
                    "getDeviceIds: unknown code: " + errCode);
        }
    }
}
