/*
 * Starts analytics tracking and device-ID collection. The three-argument initSensors downloads a
 * certificate with getCert on a background thread, then posts to the main thread to run the
 * four-argument overload. That overload stores the certificate in OAID_CERT, loads the native
 * library, sets up the tracker and asks IDemoHelper for device IDs. The IDs reach an updater that
 * notifies the optional OnGetOaidListener and passes them to the tracker. getChannelName
 * separately resolves a channel name from ChannelUtil or from the app's manifest meta-data.
 */
package cn.solnero.idphoto.newsensor;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravotra.loginandpay.util.DemoHelper;
import com.solnero.sensors.SensorsTrackerFactory;
import com.solnero.sensors.UrlManager;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.inter.OCPCCallBack;
import com.solnero.sensors.utils.ChannelUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class ISensorsUtil {

    private static final String TAG = "SensorsUtil";

    /**
     * Mutable: starts as the text oaid and is replaced by the downloaded certificate in
     * initSensors; IDemoHelper reads it when initialising the certificate, so it has to be set
     * before device IDs are requested.
     */
    public static String OAID_CERT = "oaid";

    public interface OnGetOaidListener{
        public void success(String oaid);
    }

    /**
     * A single static slot: setting a new listener replaces the old one, and setting null turns
     * notification off.
     */
    private static OnGetOaidListener oaidListener;

    public static void setGetOaidListener(OnGetOaidListener listener){
        oaidListener = listener;
    }

    public static HdLoginType hdLoginType = HdLoginType.Others;

    /**
     * Bound to the main looper so the download thread can hand the certificate back to the main
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取OAID证书
     * @param url 网络地址
     * @return 返回实际内容
     */
    public static String getCert(String url) {
        // Returned as is if opening or reading fails, so callers get an empty string instead of an
        // exception.
        String result = "";
        URL oracle = null;
        try {
            oracle = new URL(url);
            URLConnection yc = oracle.openConnection();
            InputStream in = yc.getInputStream();
            // Try-with-resources closes the reader, which also closes the underlying input stream.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in))) {
                StringBuilder stringBuilder = new StringBuilder();
                String inputLine = "";
                while((inputLine = bufferedReader.readLine())!=null){
                    // Each line gets a trailing newline, so a body with lines a and b returns a,
                    // newline, b, newline, even when the body had no final newline.
                    stringBuilder.append(inputLine).append("\n");
                }
                result = stringBuilder.toString();
            }
        } catch (IOException e) {
            return result;
        }
        return result;
    }

    /**
     * 初始化神策
     * @param application application
     * @param sUrl 获取证书的路径地址
     */
    public static void initSensors(Application application,String sUrl,UrlManager urlManager){
        // getCert does blocking network I/O, which Android does not allow on the main thread, so
        // it runs on a new thread.
        new Thread(()->{
            String cert = getCert(sUrl);
            handler.post(()->{
                // This path always passes a null callback, so the updater uses the trackActivity
                // form without OCPCCallBack.
                initSensors(application,cert,urlManager,null);
            });
        }).start();
    }

    public static void initSensors(Application mApp,String cert,UrlManager urlManager,OCPCCallBack back){
        // An empty certificate, which getCert returns on failure, stops here: OAID_CERT keeps its
        // old value and no tracker is created.
        if(cert.isEmpty()){
            Log.w("qzh","initSensors fail OAID_CERT is empty");
            return;
        }
        OAID_CERT = cert;

        // Loaded before IDemoHelper is built, since that helper names the same library.
        System.loadLibrary("msaoaidsec");

        DemoHelper.AppIdsUpdater updater = _ids -> {
            Log.e(TAG, "ids:" + _ids);
            // The listener is notified before any tracking call, so it still receives the IDs if
            // the tracker throws afterwards.
            if(oaidListener!=null){
                oaidListener.success(_ids);
            }
            /* 设置神策uniqueOaid*/
            try{
                SensorsTrackerFactory.getSensorsTracker().trackOAID(_ids);
                if(back == null){
                    SensorsTrackerFactory.getSensorsTracker().trackActivity("SENSORS_CHANNEL",new HdContextProperties());
                }else{
                    SensorsTrackerFactory.getSensorsTracker().trackActivity("SENSORS_CHANNEL",back,new HdContextProperties());
                }
            }catch (Exception e){
                // Tracking failures are logged and swallowed so they don't escape the updater.
                e.printStackTrace();
                Log.e(TAG,TAG+" 神策更新失败 init error: "+e);
            }
        };

        // The tracker instance is created before getDeviceIds because the updater reaches it
        // through getSensorsTracker; an exception at any step skips the remaining steps.
        try{
            /* 初始化神策 */
            SensorsTrackerFactory.createInstance(mApp,false,urlManager);
            SensorsTrackerFactory.getSensorsTracker().trackLaunch(mApp,new HdContextProperties());
            SensorsTrackerFactory.getSensorsTracker().isOpenAdsAnalysMode(true);
            new IDemoHelper(updater).getDeviceIds(mApp);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("initSDK",TAG + " 神策获取OAID失败: "+e);
        }
    }

    public static String getChannelName(Context context) {
        String localChannelName = ChannelUtil.getChannel(context, "");
        // A non-empty value from ChannelUtil wins; otherwise the SENSORS_CHANNEL meta-data entry
        // is used.
        if(!localChannelName.isEmpty()){
            return localChannelName;
        }else
            Log.w("qzh","localChannelName is null get from meta-data");

        ApplicationInfo appInfo = null;
        String channel = "";
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null){
                // If metaData lacks the key, get returns null and String.valueOf turns it into the
                // text null; with no metaData, or if the lookup throws, the result stays empty.
                channel = String.valueOf(appInfo.metaData.get("SENSORS_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("qzh","get channel name fail");
        }
        return channel;
    }

}
