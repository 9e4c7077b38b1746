/*
 * Reports app launch, device id, login, click, view, cashier, order and payment events to an
 * analytics tracker obtained from SensorsTrackerFactory. An initSensors overload must run first:
 * it creates the tracker instance, tracks launch, enables ad analysis mode, and hands an
 * AppIdsUpdater to MiitHelper, whose OnIdsAvalid callback forwards the oaid and tracks channel
 * activity. Each tracking method returns without doing anything until isInit is true, then fills
 * one event bean and passes it to the tracker. Cashier, order and payment events also carry an AB
 * property from getHdContextProperties, and login events use the shared hdLoginType that callers
 * set beforehand.
 */
package com.bravotra.loginandpay.util

import android.app.Application
import android.util.Log

import com.bravotra.loginandpay.core.LoginEntry
import com.bravotra.loginandpay.model.entity.UserLiveData
import com.solnero.sensors.SensorsTrackerFactory
import com.solnero.sensors.bean.ContextProperty
import com.solnero.sensors.bean.HdCashier
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType
import com.solnero.sensors.bean.HdContextProperties
import com.solnero.sensors.bean.HdCurrency
import com.solnero.sensors.bean.HdEvent
import com.solnero.sensors.bean.HdLoginResult
import com.solnero.sensors.bean.HdLoginType
import com.solnero.sensors.bean.HdOrder
import com.solnero.sensors.bean.HdPaidPlatform
import com.solnero.sensors.bean.HdPayment
import com.solnero.sensors.bean.HdPaymentResult
import com.solnero.sensors.bean.HdView
import com.solnero.sensors.inter.OCPCCallBack

import java.util.Vector

object SensorsUtil {
    private var TAG: String = SensorsUtil::class.java.simpleName
    /**
     * Kept only by the second initSensors overload and read when the oaid callback fires, so a
     * later call replaces the callback used.
     */
    private var mOcpcCallBack: OCPCCallBack? = null

    @JvmField
    var appIdsUpdater: MiitHelper.AppIdsUpdater? = null

    @JvmField
    var isInit: Boolean = false

    @JvmField
    var hdLoginType: HdLoginType=HdLoginType.Others

    @JvmStatic
    fun initSensors(application: Application) {
        appIdsUpdater = object : MiitHelper.AppIdsUpdater {
            // Exceptions from the tracker are caught here so a callback failure does not propagate
            // into MiitHelper.
            override fun OnIdsAvalid(oaid: String) {
                Log.e(TAG, "ids:" + oaid)
                try {
                    SensorsTrackerFactory.getSensorsTracker().trackOAID(oaid)
                    SensorsTrackerFactory.getSensorsTracker()
                        .trackActivity("SENSORS_CHANNEL", HdContextProperties())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "SensorsUtil 神策更新失败 init error: $e")
                }
            }
        }
        try {
            // Debug builds create the tracker in debug mode with an empty server URL; other builds
            // use the fixed reporting endpoint.
            if (LoginEntry.getInstance().property.params.isDebug) {
                SensorsTrackerFactory.createInstance(application, true, "")
            } else {
                SensorsTrackerFactory.createInstance(
                    application,
                    false,
                    "https://tj.analytics.example/sa?project=app_project"
                )
            }

            SensorsTrackerFactory.getSensorsTracker().trackLaunch(application, HdContextProperties())
            SensorsTrackerFactory.getSensorsTracker().isOpenAdsAnalysMode(true)
            // Device id retrieval comes last so that the tracker exists by the time the oaid
            // callback uses it.
            MiitHelper(appIdsUpdater).getDeviceIds(application)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("initSDK", "SensorsUtil 神策获取OAID失败: $e")
        }

        isInit = true
    }


    @JvmStatic
    fun initSensors(application: Application, ocpcCallBack: OCPCCallBack) {
        mOcpcCallBack = ocpcCallBack
        appIdsUpdater = object : MiitHelper.AppIdsUpdater {
            override fun OnIdsAvalid(oaid: String) {
                Log.e(TAG, "ids:" + oaid)
                try {
                    SensorsTrackerFactory.getSensorsTracker().trackOAID(oaid)
                    SensorsTrackerFactory.getSensorsTracker()
                        .trackActivity("SENSORS_CHANNEL", mOcpcCallBack, HdContextProperties())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "SensorsUtil 神策更新失败 init error: $e")
                }
            }
        }

        try {
            if (LoginEntry.getInstance().property.params.isDebug) {
                SensorsTrackerFactory.createInstance(application, true, "")
            } else {
                SensorsTrackerFactory.createInstance(
                    application,
                    false,
                    "https://tj.analytics.example/sa?project=app_project"
                )
            }

            SensorsTrackerFactory.getSensorsTracker().trackLaunch(application, HdContextProperties())
            SensorsTrackerFactory.getSensorsTracker().isOpenAdsAnalysMode(true)
            MiitHelper(appIdsUpdater).getDeviceIds(application)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("initSDK", "SensorsUtil 神策获取OAID失败: $e")
        }

        isInit = true
    }

    /**
     *神策登录
     */
    @JvmStatic
    @Throws(Exception::class)
    fun sensorsLogin(loginState: Boolean) {
        if (!isInit) return

        var result = HdLoginResult.Fail
        if (loginState) {
            result = HdLoginResult.Success
        }
        // The login id comes from LoginLibSP and defaults to an empty string when none is stored.
        SensorsTrackerFactory.getSensorsTracker()!!.trackLogin(
            UserLiveData.getInstance().sensorsUserProfile,
            hdLoginType,
            LoginLibSP.getString(LoginLibSP.loginID_key, ""),
            "",
            result,
            HdContextProperties()
        )
    }

    @JvmStatic
    @Throws(Exception::class)
    fun sensorsLogin(loginState: Boolean, hd_login_id: String) {
        if (!isInit) return

        var result = HdLoginResult.Fail
        if (loginState) {
            result = HdLoginResult.Success
        }
        SensorsTrackerFactory.getSensorsTracker()!!.trackLogin(
            UserLiveData.getInstance().sensorsUserProfile,
            hdLoginType,
            hd_login_id,
            "",
            result,
            HdContextProperties()
        )
    }

    /**
     * Builds context properties that tag cashier, order and payment events with the AB group name,
     * falling back to "A" when LoginLibSP has no AB bean.
     */
    private fun getHdContextProperties(): HdContextProperties {
        val properties = HdContextProperties()
        val objects = Vector<HdEvent>()
        objects.add(HdEvent.HdEventCashier)
        objects.add(HdEvent.Order)
        objects.add(HdEvent.Payment)
        var AB = "A"
        if (LoginLibSP.getABBean() != null) {
            // getABBean is called a second time here, so the null check above assumes both calls
            // return the same value.
            AB = LoginLibSP.getABBean().abname
        }
        properties.setProperty(ContextProperty.AB, objects, AB)
        return properties
    }



    @JvmStatic
    @Throws(Exception::class)
    fun hdEventClick(
        hd_aname: String,
        hd_title: String,
        hd_tab_name: String,
        hd_module: String,
        hd_name: String,
    ) {
        if (!isInit) return

        val hdClick = HdClick()
        hdClick.setHd_aname(hd_aname)
        hdClick.setHd_title(hd_title)
        // Every click sent through this method is recorded as a Button click, whatever the
        // caller's element is.
        hdClick.setHd_click_type(HdClickType.Button)
        hdClick.setHd_module(hd_module)
        hdClick.setHd_name(hd_name)
        hdClick.setHd_tab_name(hd_tab_name)
        SensorsTrackerFactory.getSensorsTracker()!!.trackHdEventClick(hdClick, HdContextProperties())
    }

    @JvmStatic
    @Throws(Exception::class)
    fun hdEventView(hd_aname: String, hd_title: String, hd_name: String, hd_position: String) {
        if (!isInit) return
        val hdView = HdView()
        hdView.setHd_aname(hd_aname)
        hdView.setHd_title(hd_title)
        hdView.setHd_name(hd_name)
        hdView.setHd_position(hd_position)
        // Unlike cashier, order and payment events, views and clicks are sent with empty context
        // properties and no AB tag.
        SensorsTrackerFactory.getSensorsTracker()!!.trackHdEventView(hdView, HdContextProperties())
    }

    @JvmStatic
    @Throws(Exception::class)
    fun trackHdEventCashier(
        hd_cashier_name: String, hd_cashier_title: String, hd_subitem: String,
    ) {
        if (!isInit) return
        val hdCashier = HdCashier()
        hdCashier.setHd_name(hd_cashier_name)
        hdCashier.setHd_title(hd_cashier_title)
        hdCashier.setHd_subitem(hd_subitem)
        SensorsTrackerFactory.getSensorsTracker()!!.trackHdEventCashier(
            hdCashier,
            getHdContextProperties()
        )
    }

    @JvmStatic
    @Throws(Exception::class)
    fun sensorsTrackOrder(
        orderId: String,
        suit_id: String,
        original_amount: Float,
        paid_amount: Float,
        hd_cashier_name: String,
        hd_cashier_title: String,
        hd_sku: String,
        hd_subitem: String,
    ) {
        if (!isInit) return
        val order = HdOrder()
        order.setHd_order_id(orderId)
        order.setHd_suit_id(suit_id)
        // Currency is always CNY; both amounts are passed through as given, with no rounding or
        // range check.
        order.setHd_currency(HdCurrency.CNY)
        order.setHd_original_amount(original_amount)
        order.setHd_paid_amount(paid_amount)
        order.setHd_cashier_name(hd_cashier_name)
        order.setHd_cashier_title(hd_cashier_title)
        order.setHd_sku(hd_sku)
        order.setHd_subitem(hd_subitem)
        SensorsTrackerFactory.getSensorsTracker()!!.trackOrder(order, getHdContextProperties())
    }

    @JvmStatic
    @Throws(Exception::class)
    fun sensorsTrackPayment(
        orderId: String, paid_amount: Float, platform: HdPaidPlatform,
        hdPaymentResult: HdPaymentResult,
        hd_cashier_name: String, hd_cashier_title: String, hd_sku: String, hd_subitem: String,
    ) {
        if (!isInit) return
        val payment = HdPayment()
        payment.setHd_order_id(orderId)
        payment.setHd_currency(HdCurrency.CNY)
        payment.setHd_paid_amount(paid_amount)
        payment.setHd_paid_platform(platform)
        // The result is recorded as passed in, so one order can produce both failed and successful
        // payment events under the same orderId.
        payment.setHd_result(hdPaymentResult)
        payment.setHd_cashier_name(hd_cashier_name)
        payment.setHd_cashier_title(hd_cashier_title)
        payment.setHd_sku(hd_sku)
        payment.setHd_subitem(hd_subitem)

        SensorsTrackerFactory.getSensorsTracker()!!.trackPayment(payment, getHdContextProperties())
    }


}
