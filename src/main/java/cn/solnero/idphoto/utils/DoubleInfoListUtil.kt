/*
 * Opens web pages for the personal-information list, the privacy policy summary and the
 * third-party sharing list, built from device details and, when logged in, fetched user details.
 * For a logged-in user, initPersonalConfig must run first: it configures the library and creates
 * the repository whose callbacks fill the cached user bean. Opening the personal or policy page
 * before any fetch stores the wanted page in requestType and starts a fetch. The callback then
 * sets request and calls startDoubleInfoPage again, which now builds the URL. resetUserBean clears
 * the shared state, so the next logged-in open fetches again.
 */
package cn.solnero.idphoto.utils

import android.app.Activity
import android.os.Build
import android.util.Log

import cn.solnero.idphoto.app.H_App
import cn.solnero.idphoto.domain.DomainConfig
import cn.solnero.idphoto.model.http.InfoRepository
import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil

import com.bravotra.compliance.DoubleListConfig
import com.bravotra.compliance.DoubleListUtil
import com.bravotra.compliance.InfosBean
import com.bravotra.compliance.PersonalInformationBean
import com.bravotra.compliance.UserBean
import com.bravotra.loginandpay.core.WebActivity
import com.hd.rectificationlib.config.RectificationConfig
import com.hd.rectificationlib.model.PersonalInfo
import com.nirvana.tools.core.AppUtils

object DoubleInfoListUtil {

    /**
     * Page keys for startDoubleInfoPage; any other value opens the third-party list.
     */
    const val PERSONAL = "personal"
    const val POLICY = "policy"
    const val THIRD = "third"


    /**
     * Remembers which page was asked for while the fetch runs, so the repository callback can
     * reopen that page.
     */
    var requestType = ""

    private fun userAvailable(): Boolean {
        return UserManager.isLogin()
    }

    /**
     * Filled only by a successful fetch; while null, the pages show placeholder user fields.
     */
    private var mUserBean: UserBean? = null

    /**
     * True once a fetch has finished, whether it succeeded or failed, so later opens skip
     * fetching.
     */
    var request = false

    private var mInfoRepository: InfoRepository? = null


    fun resetUserBean() {
        request = false
        mUserBean = null
    }

    /**
     * Defaults give an empty avatar and "/" for every other field, which is the placeholder user.
     */
    private fun initUserBean(
        mAvatar: String = "",
        mBirthday: String = "/",
        mNickname: String = "/",
        mSex: String = "/"
    ): UserBean {
        val userBean = UserBean()
        userBean.avatar = mAvatar
        userBean.birthday = mBirthday
        userBean.nickname = mNickname
        userBean.sex = mSex
        return userBean
    }


    fun initPersonalConfig(activity: Activity) {
        Log.d("qzh", "initPersonalConfig isLogin = ${UserManager.isLogin()}")
        // Set before the login check, so the base URL is in place even when logged out.
        DoubleListConfig.BASE_URL = DomainConfig.DOUBLE_LIST_URL

        if (!userAvailable()) {
            // A logged-out user gets placeholder data and no repository is created.
            resetUserBean()
            return
        }

        RectificationConfig
            .from(activity)
            .setUrlHttpBase(DomainConfig.APP_HTTP)
            .setParam(
                DeviceIdUtil.getInstance().androidId,
                "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301",
                UserManager.mUser().usertoken,
                UserManager.mUser().username
            )
        // Both callbacks set request before calling startDoubleInfoPage, so the re-entry builds
        // the URL instead of fetching again.
        mInfoRepository = InfoRepository(object : InfoRepository.OnInfoListener {
            override fun onInfoSuccess(basicInfo: PersonalInfo.BasicInfo) {

                request = true

                // Avatar comes from the logged-in user, birthday from the fetched info, and gender
                // is mapped by getSex.
                mUserBean = initUserBean(
                    UserManager.mUser().head_portrait,
                    basicInfo.birthday,
                    getUserNickName(),
                    getSex(basicInfo.gender)
                )
                Log.v("qzh", "requestType=$requestType ${mUserBean.toString()}")
                startDoubleInfoPage(activity, requestType)
            }

            // On error mUserBean is left as it was, so the page opens with whatever user data is
            // cached, or the placeholders.
            override fun onInfoError(e: String) {
                Log.e("qzh", "onInfoError msg=${e}")
                request = true
                startDoubleInfoPage(activity, requestType)
            }

        })

    }

    /**
     * 获取用户昵称
     */
    private fun getUserNickName(): String {
        // Preference order: nickname, then username, then bound mobile. With nickname "" and
        // username "abc" the result is "abc"; if all are null or empty it is "/".
        val list = arrayListOf(
            UserManager.mUser().nickname,
            UserManager.mUser().username,
            UserManager.mUser().bindmobile
        )
        for (item in list) {
            if (!item.isNullOrEmpty()) {
                Log.w("qzh","getUserNickName=$item ")
                return item
            }
        }
        return "/"
    }

    /**
     * Only codes 1 and 2 map to a label; any other value, for example 0, gives "/".
     */
    private fun getSex(gender: Int): String {
        return when (gender) {
            1 -> "男"
            2 -> "女"
            else -> "/"
        }
    }

    /**
     * 跳转双列表
     */
    fun startDoubleInfoPage(activity: Activity, where: String) {

        var url: String
        var title: String

        // The personal and policy pages embed user data, so they may wait for a fetch; the
        // third-party page never does.
        if (where == PERSONAL) {
            if (userAvailable() && !request) {
                requestType = PERSONAL
                // If initPersonalConfig has not created the repository, no fetch starts and no
                // page opens.
                mInfoRepository?.getPersonalInfo()
                return
            }
            url = DoubleListUtil.personalInfoToHttpUrl(
                "cn.solnero.idphoto",
                0,
                initPersonalBean(),
                ""
            )
            title = "个人信息收集清单"
        } else if (where == POLICY) {
            if (userAvailable() && !request) {
                requestType = POLICY
                mInfoRepository?.getPersonalInfo()
                return
            }
            val appName = AppUtils.getAppName(H_App.getApplication())
            // The app name goes in as the n parameter, with a trailing "&" so infoToHttpUrl's
            // output follows it.
            val urlPolicy =
                "${DoubleListConfig.PRIVACY_POLICY_ABSTRACT_URL}n=${appName}&"
            url = DoubleListUtil.infoToHttpUrl(
                urlPolicy,
                "cn.solnero.idphoto",
                0,
                initPersonalBean(),
                ""
            )
            title = "隐私政策摘要"

        } else {
            url = DoubleListUtil.thirdPartyInfoToHttpUrl("cn.solnero.idphoto", "")
            title = "第三方信息共享清单"
        }
        // Each branch that does not return early arrives here with a URL and a title.
        WebActivity.start(activity, url, title)

    }

    /**
     * Builds a fresh bean on each call from current device values; the user part is the cached
     * bean or the placeholder.
     */
    private fun initPersonalBean(): PersonalInformationBean {
        val metric = H_App.getApplication().resources.displayMetrics
        // 设备信息个人信息
        val personalInformationBean = PersonalInformationBean()
        personalInformationBean.user = mUserBean ?: initUserBean()
        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "手机品牌：", Build.BRAND,
                "适配你当前设备",
                "使用APP过程中"
            )
        )
        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "机型代码：", Build.MODEL,
                "适配你当前设备",
                "使用APP过程中"
            )
        )

        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "操作系统版本：",
                DoubleListUtil.sdkIntToText(Build.VERSION.SDK_INT), "适配你当前设备", "使用APP过程中"
            )
        )
        // Width and height in pixels, for example "1080*2340".
        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "屏幕分辨率：",
                "${metric.widthPixels}*${metric.heightPixels}", "适配你当前设备", "使用APP过程中"
            )
        )

        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "运营商：",
                DoubleListUtil.getSimOperatorName(H_App.getApplication()),
                "帮助实现手机运营商提供的一键登录功能", "使用APP过程中"
            )
        )
        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "网络类型：",
                DoubleListUtil.getNetworkType(H_App.getApplication()), "帮助识别网络状态和排查故障", "使用APP过程中"
            )
        )
        personalInformationBean.infos.add(
            InfosBean.getInstance(
                "OAID：",
                H_App.oaid, "用于识别设备和安全保障等功能", "使用APP过程中"
            )
        )
        return personalInformationBean
    }


}
