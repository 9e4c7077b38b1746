/*
 * Holds shared constants for the app: string keys, labels, enums for navigation targets and image
 * sources, and integer codes. It only stores values and has no behaviour beyond the enum getters.
 */
package cn.solnero.idphoto.utils;

public class Constants {
   
    //助手appid和app key
    public static final String xCredits = "YOUR_X_CREDITS";

    public static final String SHE_BAO_DPI = "社保卡";

    public enum WhichToGo {
        CameraActivity,
        MoreSizeActivity,
        AlbumActivity
    }

    /**
     * getType is abstract, so each constant must override it; each returns its own lowercase
     * string, such as "environment" for BackCamera.
     */
    public enum FileFromWhere {
        File {
            @Override
            public String getType() {
                return "file";
            }
        }, BackCamera {
            @Override
            public String getType() {
                return "environment";
            }
        }, FontCamera {
            @Override
            public String getType() {
                return "user";
            }
        }, Free {
            @Override
            public String getType() {
                return "free";
            }
        };

        public abstract String getType();

    }


    /**
     * These six codes run consecutively from 10066048 to 10066053 and are all distinct. They are
     * not final, so any code can reassign them at runtime.
     */
    public static int wechatpay_e_photo_pay = 10066048;
    public static int wechatpay_cart_pay = 10066049;
    public static int wechatpay_orderviewpagefragmentpay = 10066050;
    public static int wechatpay_order_e_photo_detail_activity = 10066051;
    public static int wechatpay_order_print_photo_detail_activity = 10066052;
    public static int wechatpay_order_vip_payment_activity = 10066053;

    //智能填充的数据
    public static final String[] zntjTitle = {"一寸", "二寸", "小二寸", "大一寸", "教师资格证"};



    /** 第一次不允许,保存起来不能勾选*/
    public static final String FIRST_NEVER_ASK = "never_ask_permission";
    //检查更新 更新内容
    public static final String UpdateContent = "UpdateContent";

    //检查更新 下次更新版本号
    public static final String UpdataNextAgainVersion = "UpdataNextAgainVersion";
    //检查更新 installURL
    public static final String installURL = "installURL";

    //在别处登录
    public static final String OrtherLoginIn = "orther_login_in";

    /**
     * Oaid, AppVersion and searchHistory are plain key strings whose values match their names,
     * apart from letter case in searchHistory.
     */
    public static final String Oaid = "Oaid";
    //设备 ANDROID_ID，启动页写入
    public static String ANDROID_ID;
    public static final String AppVersion = "AppVersion";
    //首页搜索记录
    public static final String searchHistory = "searchHistory";
}
