package cn.solnero.idphoto.app;

import android.text.TextUtils;

import cn.solnero.idphoto.BuildConfig;
import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.domain.AppDomains;
import cn.solnero.idphoto.domain.DomainConfig;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.idphoto.utils.UserManager;
import cn.solnero.repository.database.DB;

import com.bravotra.beauty.VECoreEntry;
import com.bravotra.loginandpay.core.LoginLibProperty;
import com.bravotra.loginandpay.util.SensorsUtil;
import com.solnero.common.network.RetrofitManager;

import java.io.File;

/**
 * The app's Application. onCreate sets up what every screen needs; initSDK starts the SDKs that
 * may only run after the user has accepted the privacy policy (SplashActivity calls it).
 */
public class H_App extends BaseApplication {

    /**
     * Product code the account and pay server knows this app by.
     */
    private static final String PRODUCT_INFO = "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301";

    private static H_App application;

    /**
     * Device OAID, shown in the collected-information list.
     */
    public static String oaid = "";

    /**
     * Which screen started the current WeChat payment, one of Constants.wechatpay_*; -1 for none.
     */
    public int wechatPayisInwhere = -1;

    /**
     * True while the user is ordering prints, false while saving an e-photo.
     */
    private boolean nowIsInPrintWorkFlow;

    public static H_App getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppDomains.INSTANCE.setChannelName(BuildConfig.FLAVOR_channel);
        // The server setting, when given, replaces every domain the app and the login library use
        String server = RetrofitManager.getServerUrl();
        if (server != null) {
            AppDomains.INSTANCE.setCERTIFICATE_YIYONGCAD_COM(server);
            AppDomains.INSTANCE.setH5_DAOTUDASHI_COM(server);
            AppDomains.INSTANCE.setVIDEOEDITOR_YIYONGCAD_COM(server);
        }
        // The shared client of the ID-photo API
        RetrofitManager.instance().setBaseUrl(DomainConfig.INSTANCE.getAPP_HTTP()).build();
        ToastUtil.init(this);
        DB.getInstance().init(this);
        Paths.getInstance().init(this);

        LoginLibProperty property = new LoginLibProperty.LoginLibPropertyBuilder(
                DomainConfig.INSTANCE.getLoginUrl(false), PRODUCT_INFO,
                DomainConfig.INSTANCE.getAGREEMENT_URL(), DomainConfig.INSTANCE.getPRIVACY_URL(), "")
                .setAppName(getString(R.string.app_name))
                .setIsDebug(BuildConfig.DEBUG)
                .enablePhoneLogin()
                // No one-key, WeChat or QQ key ships with this source; the SDKs run without one.
                .enableOneKeyLogin("")
                .enableWechatLogin("")
                .enableQQLogin("")
                .build();
        UserManager.INSTANCE.init(this, property);
        // The pay server hands out the WeChat app id; the last one stored is used until then.
        String weChatAppId = Sp.getString("weChatAppId");
        if (!TextUtils.isEmpty(weChatAppId)) {
            UserManager.INSTANCE.setWechatAppId(weChatAppId);
        }
    }

    /**
     * Analytics (which reads the OAID) and the face SDK.
     */
    public void initSDK() {
        SensorsUtil.initSensors(this);
        // No face SDK key ships with this source; the SDK stand-in runs without one.
        VECoreEntry.initialize(this, new File(getCacheDir(), "vecore").getAbsolutePath(), "", "", "", BuildConfig.DEBUG);
    }

    public boolean isNowIsInPrintWorkFlow() {
        return nowIsInPrintWorkFlow;
    }

    public void setNowIsInPrintWorkFlow(boolean nowIsInPrintWorkFlow) {
        this.nowIsInPrintWorkFlow = nowIsInPrintWorkFlow;
    }
}
