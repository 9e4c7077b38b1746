/*
 * Thin static layer over the tracker returned by SensorsTrackerFactory. Each method fills one
 * event bean from its arguments and sends it with a new HdContextProperties unless the caller
 * passes one. Any exception is caught and printed, so analytics failures never reach the caller.
 * Cashier title and name live in static fields between calls, so trackHdEventCashier (or
 * trackPaymentName for the name) must run before trackPayment for the payment to carry them; until
 * then both are null.
 */
package cn.solnero.idphoto.utils;

import com.solnero.sensors.SensorsTrackerFactory;
import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdPaymentResult;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.bean.SensorsUserProfile;

public class SensorsTrackerWrapper {

    public static void trackHdEventView(String hdTitle,String hdName){

        try {
            HdView hdView = new HdView();
            hdView.setHd_title(hdTitle);
            hdView.setHd_name(hdName);
            SensorsTrackerFactory.getSensorsTracker().trackHdEventView(hdView,new HdContextProperties());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //用于记录收银台title与name
    private static String mHd_cashier_name;
    /**
     * Overwritten on every cashier call, so a payment reports whichever cashier was tracked last.
     */
    private static String mHd_cashier_title;
    public static void trackHdEventCashier(String hd_cashier_title, String hd_cashier_name){
        try {
            mHd_cashier_title = hd_cashier_title;
            mHd_cashier_name = hd_cashier_name;
            HdCashier hdCashier = new HdCashier();
            hdCashier.setHd_title(mHd_cashier_title);
            hdCashier.setHd_name(mHd_cashier_name);
            HdContextProperties hdContextProperties = new HdContextProperties();
            SensorsTrackerFactory.getSensorsTracker().trackHdEventCashier(hdCashier,hdContextProperties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The argument order differs from the bean fields: stringName becomes the tab name and search
     * becomes hd_name, and the click type is always Button.
     */
    public static void trackHdEventClick(String hdAname, String title, String stringName,String hdModule, String search) {

        try {
            HdClick hdClick = new HdClick();
            hdClick.setHd_aname(hdAname);
            hdClick.setHd_title(title);
            hdClick.setHd_tab_name(stringName);
            hdClick.setHd_module(hdModule);
            hdClick.setHd_click_type(HdClickType.Button);
            hdClick.setHd_name(search);
            HdContextProperties hdContextProperties = new HdContextProperties();
            SensorsTrackerFactory.getSensorsTracker().trackHdEventClick(hdClick,hdContextProperties);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Replaces only the stored name; the title from the last trackHdEventCashier call stays, and
     * both go into the next trackPayment.
     */
    public static void trackPaymentName(String hdName) {
        mHd_cashier_name = hdName;
    }


    /**
     * Convenience overload that fills the SKU with a fixed label and delegates to the full
     * version.
     */
    public static void trackPayment(String hdOrderId, HdPaidPlatform hdPaidPlatform, HdCurrency hdCurrency, float hdPaidAmount, String hdPageAname, boolean isSuccess,HdContextProperties hdContextProperties ) {
        trackPayment(hdOrderId,hdPaidPlatform,hdCurrency,"单次",hdPaidAmount,hdPageAname,isSuccess,hdContextProperties);
    }


    /**
     * hdPageAname is stored as the suit id, isSuccess maps to HdPaymentResult.Success or Fail, and
     * the caller's context properties pass through as given.
     */
    public static void trackPayment( String hdOrderId, HdPaidPlatform hdPaidPlatform, HdCurrency hdCurrency, String mSku,float hdPaidAmount, String hdPageAname, boolean isSuccess,HdContextProperties hdContextProperties) {
        try {
            HdPayment hdPayment = new HdPayment();
            hdPayment.setHd_cashier_title(mHd_cashier_title);
            hdPayment.setHd_cashier_name(mHd_cashier_name);
            hdPayment.setHd_order_id(hdOrderId);
            hdPayment.setHd_suit_id(hdPageAname);
            hdPayment.setHd_currency(hdCurrency);
            hdPayment.setHd_paid_platform(hdPaidPlatform);
            hdPayment.setHd_paid_amount(hdPaidAmount);
            hdPayment.setHd_result(isSuccess?HdPaymentResult.Success:HdPaymentResult.Fail);
            hdPayment.setHd_sku(mSku);
            SensorsTrackerFactory.getSensorsTracker().trackPayment(hdPayment,hdContextProperties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike payments, the cashier name here comes from the argument rather than the stored field,
     * and the suit id and currency are fixed.
     */
    public static void trackHdEventOrder(String skuName,String cashierName){
        try {
            HdOrder hdOrder = new HdOrder();
            hdOrder.setHd_sku(skuName);
            hdOrder.setHd_cashier_name(cashierName);
            hdOrder.setHd_suit_id("9999");
            hdOrder.setHd_currency(HdCurrency.CNY);
            HdContextProperties hdContextProperties = new HdContextProperties();
            SensorsTrackerFactory.getSensorsTracker().trackOrder(hdOrder,hdContextProperties);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The user id sent with the login comes from the profile, so a null profile throws inside the
     * try and the event is dropped after the stack trace prints.
     */
    public static void trackHdEventLogin(SensorsUserProfile hdUserProfile, HdLoginType hdloginType, HdLoginResult hdLoginResult) {
        try {
            SensorsTrackerFactory.getSensorsTracker().trackLogin(hdUserProfile,hdloginType,hdUserProfile.getUid(),"",hdLoginResult,new HdContextProperties());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
