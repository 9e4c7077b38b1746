/*
 * Supplies the server, web page and agreement addresses the app uses. Test, backup and certificate
 * addresses are fixed values. The rest are getters over AppDomains, so they are rebuilt on every
 * read and follow any reassignment made there. Agreement, privacy, feedback and customer-service
 * pages take app details from AppUtils for the application returned by H_App. getAvailableUrl
 * switches between the remote pages and bundled copies depending on connectivity.
 */
package cn.solnero.idphoto.domain

import android.content.Context
import cn.solnero.idphoto.app.H_App
import com.solnero.common.network.NetWorkUtil
import com.nirvana.tools.core.AppUtils

object DomainConfig {
     val TEST_URL = "http://certificate.alitest.photo-vendor.example/"
     val ABTEST_URL = "http://abtest.alitest.photo-vendor.example/"
     val BACKUP_URL = "https://beian.miit.gov.cn/"
     //服务器oaid证书
     val SERVER_OAID_CERTIFICATE = "https://oss.maker-cdn.example/android_cloud_json/certs/oaid/cn.solnero.idphoto.cert.pem"

     /**
      * Built from the current base on each read rather than stored once.
      */
     val LOGOUT_URL: String
         get() = "${AppDomains.H5_DAOTUDASHI_COM}/user/account_login_out.html"

 //    安全正式地址
     val SERVER_URL: String
         get() = AppDomains.CERTIFICATE_YIYONGCAD_COM

 //    h5地址
     val AB_SERVER_URL: String
         get() = AppDomains.H5_DAOTUDASHI_COM

     val DOUBLE_LIST_URL: String
         get() = AppDomains.H5_DAOTUDASHI_COM

 //    http服务器地址
     val APP_HTTP: String
         get() = AppDomains.VIDEOEDITOR_YIYONGCAD_COM

     /**
      * 获取用户协议地址
      * @return
      */
     val AGREEMENT_URL: String
         get() {
             // Example: with app name N, package p and version 1.0, the query becomes
             // soft_name=N&packageId=p&platform=android&version=1.0.
             return "$AB_SERVER_URL/wap_pay/privacy/weidu/zh/user-agreement.html?soft_name=" + AppUtils.getAppName(
                 H_App.getApplication()
             ) + "&packageId=" + AppUtils.getPackageName(
                 H_App.getApplication()
             ) + "&platform=android&version=" + AppUtils.getVersionName(
                 H_App.getApplication()
             )
         }

     /**
      * 获取隐私政策地址
      * @return
      */
     val PRIVACY_URL: String
         get() {
             return "$AB_SERVER_URL/wap_pay/privacy/weidu/zh/privacy.html?soft_name=" + AppUtils.getAppName(
                 H_App.getApplication()
             ) + "&packageId=" + AppUtils.getPackageName(
                 H_App.getApplication()
             ) + "&platform=android&version=" + AppUtils.getVersionName(
                 H_App.getApplication()
             )
         }

     val FEEDBACK_URL: String
         get() = AB_SERVER_URL + "/feedback?softname=" + AppUtils.getAppName(
             H_App.getApplication()
         )

     val CUSTOMER_SERVICE_URL: String
         get() = "$AB_SERVER_URL/tools/qiyukf/?package_id=${AppUtils.getPackageName(
             H_App.getApplication()
         )}"

     /**
      * When a network is available, returns PRIVACY_URL or AGREEMENT_URL. Otherwise returns a
      * bundled asset page: from a dedicated folder when the app name equals one fixed name, and
      * from "normal" otherwise. For example, isPolicy true offline gives
      * localUrl/normal/privacy.html.
      */
     fun getAvailableUrl(context: Context, isPolicy: Boolean) =
         if (NetWorkUtil.isNetworkAvailable(context))
             if (isPolicy) PRIVACY_URL
             else AGREEMENT_URL
         else
             "file:///android_asset/localUrl/${if(AppUtils.getAppName(context)=="砾捷智能证件照相机") "vivo" else "normal"}/${
                 if(isPolicy) "privacy.html" else "user-agreement.html"
             }"

     fun getLoginUrl(onlyDomain: Boolean = false):String =
         if(onlyDomain) SERVER_URL.replace("https://","").replace("http://","").replace("/","")
         else SERVER_URL
}
