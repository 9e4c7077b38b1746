/*
 * Holds one user's account data as mutable fields with empty or zero defaults, and is Serializable
 * so it can be stored or passed whole. isUserVip looks only at the first vip entry and gates
 * getVipTime, getVipTimeLong and isLifeMember, and vipType combines these. isVipValid reads
 * vip_valid and vip_deadline instead. isBind and getShowName also depend on the login type read
 * from LoginLibSP.
 */
package com.bravotra.loginandpay.model.entity

import com.bravotra.loginandpay.constants.LoginType
import com.bravotra.loginandpay.constants.VipType
import com.bravotra.loginandpay.util.LoginLibSP
import com.bravotra.loginandpay.util.TimeStampUtil

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class UserInfo : Serializable {
    var usertoken: String = ""
    var nickname: String = ""
    var head_portrait: String = ""
    var username: String = ""
    var nowtime: Long = 0L
    var lastloginip: String = ""
    var lastlogintime: Long = 0L
    var createtime: Long = 0
    var bindmobile: String = ""
    var bindemail: String = ""
    var ispwd: Int = 0
    var uid: Long = 0
    var accounttype: Int = 0
    var vip: List<Vip> = arrayListOf()
    var vip_valid: Int = 0
    var vip_deadline: Long = 0

    companion object {
        private const val serialVersionUID = 1661762298444L
    }

    inner class Vip : Serializable {
        var id: Long = 0
        var auth_type: Int = 0
        var auth_value: Long = 0
    }

    /**
     * Needs the flag to equal 1 and a deadline strictly after the server time; the vip list is not
     * consulted.
     */
    fun isVipValid(): Boolean {
        val serviceTime = TimeStampUtil.getServiceTime()
        return 1 == this.vip_valid && serviceTime < vip_deadline
    }

    fun isLogin(): Boolean {
        return this.username.length > 0 && this.usertoken.length > 0
    }

    /**
     * Any account, visitor included. Same test as isLogin.
     */
    fun haveUserData(): Boolean {
        return isLogin()
    }

    val vipType: VipType
        get() = when {
            isLifeMember() -> VipType.FOREVER
            isUserVip() -> VipType.TERM
            else -> VipType.NONE
        }

    val showVipTime: String
        get() = getVipTime()

    /**
     * 获取会员时间
     */
    fun getVipTime(): String {
        if (!isUserVip()) {
            return ""
        }
        val vipBean = vip[0]
        // auth_value is in seconds, and appending "000" turns it into milliseconds for Date, e.g.
        // 1700000000 becomes 1700000000000, which is then formatted in the default time zone.
        return SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date("${vipBean.auth_value}000".toLong()))
    }

    /**
     * 获取会员时间
     */
    fun getVipTimeLong(): Long {
        if (!isUserVip()) {
            return 0L
        }
        val vipBean = vip[0]
        return vipBean.auth_value
    }

    /**
     * 是否是VIP用户
     */
    fun isUserVip(): Boolean {
        // An empty list short-circuits to false before vip[0] is read; later entries are ignored.
        return vip.isNotEmpty()
                && vip[0].auth_value > TimeStampUtil.getServiceTime()
    }

    fun isLifeMember(): Boolean {
        if (!isUserVip()) {
            return false
        }
        //10年以上的会员是终身会员
        val endTime = vip[0].auth_value
        // 315360000 is 3650 days × 86400 seconds, compared against the device clock in seconds
        // rather than TimeStampUtil.getServiceTime.
        return endTime > System.currentTimeMillis() / 1000 + 315360000
    }

    /**
     * 是否已经绑定
     */
    fun isBind(): Boolean {
        // && binds tighter than ||, so any non-VIRTUAL login counts as bound, and a VIRTUAL login
        // counts only with a bound mobile or an accounttype other than 5.
        return (LoginLibSP.getLoginType() != LoginType.VIRTUAL
                || (LoginLibSP.getLoginType() == LoginType.VIRTUAL)
                && (bindmobile.length > 0 || accounttype != 5))

    }

    /**
     * 获取用户显示名称，优先显示昵称
     * 未登录或者虚拟帐户：昵称肯定是空，username肯定也是空，所以返回""
     * 没有昵称的手机号账户，显示手机号码脱敏
     * 其他：返回""
     */
    fun getShowName(): String {
        if (nickname != "") {
            return nickname
        } else if (LoginLibSP.getLoginType() != LoginType.VIRTUAL) {
            if (accounttype == 1) {
                // Expects username to have at least 7 characters or substring throws; e.g.
                // "12345678901" shows as "123****8901".
                val showPhone = username.substring(0, 3)
                val end = username.substring(7)
                return "$showPhone****$end"
            }
        }
        return ""
    }

    override fun toString(): String {
        return "UserInfo(usertoken='$usertoken', nickname='$nickname', " +
                "head_portrait='$head_portrait', username='$username', " +
                "nowtime=$nowtime, lastloginip='$lastloginip', " +
                "lastlogintime=$lastlogintime, createtime=$createtime, " +
                "bindmobile='$bindmobile', bindemail='$bindemail', " +
                "ispwd=$ispwd, uid=$uid, accounttype=$accounttype, " +
                "vip=$vip, vip_valid=$vip_valid, vip_deadline=$vip_deadline)"
    }
}
