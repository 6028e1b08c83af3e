/*
 * Carries request fields sent alongside Retrofit calls; basicDefault(context) fills the app,
 * device and user fields from ComApp, AppPreference and AdPreference, passing the keys and device
 * id through ComEncrypt.encodeText. Call it before reading those fields, since every field is
 * lateinit.
 */
package com.pelsatia.enka.model.netVo

import android.content.Context
import com.pelsatia.enka.common.ComApp
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.preference.AdPreference
import com.pelsatia.enka.preference.AppPreference

//retrofit하고 같이 전송되는 Vo
class RetrofitVo {
    //RetrofitVo 기본모델
    lateinit var app_key: String
    lateinit var user_key: String
    lateinit var version: String
    lateinit var user_id: String
    lateinit var mac: String
    lateinit var phone_no: String
    lateinit var lang: String
    lateinit var country: String
    lateinit var os_ver: String
    lateinit var model: String
    /**
     * basicDefault never sets id, login_key, type, updateKey or either service key; reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var id: String
    lateinit var gaid: String

    //로그인
    lateinit var login_key: String

    //토큰
    lateinit var type: String

    //클라이언트 암호화키
    lateinit var updateKey: String

    //코인서비스키
    lateinit var commity_service_key: String

    //포토서비스키
    lateinit var photo_service_key: String

    fun basicDefault(context: Context) {
        // default values
        app_key = ComEncrypt.encodeText("APP_KEY_PLACEHOLDER")
        // Throws NullPointerException when no user key is stored, leaving every later field unset.
        user_key = ComEncrypt.encodeText(AppPreference.readUserKey(context)!!)
        version = ComApp.getAppVersionNo(context).toString()
        user_id = ComEncrypt.encodeText(ComApp.getDeviceId(context))
        mac = ComApp.getMacAddr(context)
        phone_no = ""
        lang = ComApp.getLanguageCode(context)
        country = ComApp.getCountryCode(context)
        os_ver = ComApp.getAndroidVersionCode().toString()
        model = ComApp.getPhoneModel()
        // A missing encoded advertising id becomes an empty string.
        gaid = AdPreference.readEncGoogleAid(context).orEmpty()
    }


}
