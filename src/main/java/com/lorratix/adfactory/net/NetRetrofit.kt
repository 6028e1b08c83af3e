/*
 * Sends the ad server's list, click, exposure, action and statistics requests through one Retrofit
 * client, which is built when this object is first used. Each public method gathers identifiers
 * from one of two places. The list and statistics calls read AdsMobile.adsInfo and post to a
 * caller-supplied home URL plus a script name. The other calls read
 * XwMobileAds.getXwVoAppInfo(context) and post to fixed paths under the base URL. Every request is
 * a form-encoded POST that is enqueued asynchronously. No method blocks or returns a result;
 * replies reach the caller's Callback, except statistics, whose reply is only logged.
 */
package com.lorratix.adfactory.net

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.internal.db.data.net.NetResXwAds
import com.lorratix.adfactory.internal.db.data.net.NetResponse
import com.lorratix.adfactory.internal.db.data.vo.XwVoAppInfo
import com.lorratix.adfactory.internal.lib.XwEncrypt
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.model.NetAdsData
import com.yklib.xwloglib.XwLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

@Suppress("unused")
object NetRetrofit {
    private const val TAG = "NetRetrofit"

    /**
     * Lenient parsing lets the converter accept reply bodies that are not strict JSON instead of
     * failing the call with a parse error.
     */
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    /**
     * When the system property adfactory.server is set, it replaces the built-in address. Relative
     * paths such as get_ad2.php resolve against the chosen base, and Retrofit rejects a base whose
     * path does not end in a slash.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("adfactory.server") ?: XwEncrypt.decodeText("wfWF/JRAOA/RmvX9Gj5BAXKzOUYPfwUC7oaOeRubv+E="))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Created once; every method below shares this proxy and the client behind it.
     */
    private val retrofitService: RetrofitService = retrofit.create(RetrofitService::class.java)
    /**
     * Script names are joined to the caller's homeUrl by plain concatenation, so homeUrl needs its
     * trailing slash: "base/" plus "get_adlist.php" gives "base/get_adlist.php", but "base" would
     * give "baseget_adlist.php".
     */
    private var AD_LIST_SCRIPT : String = "get_adlist.php"
    /**
     * Internal and var, so other code in the module can change the script that sendAdsStatistics
     * posts to.
     */
    internal var AD_HIT_SCRIPT : String = "ads_hit.php"
    interface RetrofitService {
        @FormUrlEncoded
        @POST
        fun getAdsData(
            @Url url: String,
            @Field("app_key") app_key: String,
            @Field("user_key") user_key: String,
            @Field("version") version: Int,
            @Field("ad_ver") ad_ver: Int
        ): Call<NetAdsData>

        @FormUrlEncoded
        @POST("get_ad2.php")
        fun getXwAdsList(
            @Field("app_key") app_key: String,
            @Field("ad_ver") ad_ver: Int,
            @Field("gaid") gaid: String,
            @Field("os_ver") os_ver: Int,
            @Field("akey") akey: String
        ): Call<NetResXwAds>

        @FormUrlEncoded
        @POST("ad_act.php")
        fun sendAct(
            @Field("app_key") app_key: String,
            @Field("ad_ver") ad_ver: Int,
            @Field("gaid") gaid: String,
            @Field("os_ver") os_ver: Int,
            @Field("akey") akey: String,
            @Field("type") type: Int,
            @Field("click_id") click_id: Int
        ): Call<JsonObject>

        @FormUrlEncoded
        @POST
        fun sendAdsStatistics (
            @Url url: String,
            @Field("app_key") app_key: String,
            @Field("user_key") user_key: String,
            @Field("version") version: Int,
            @Field("ad_seq") ad_seq: Int,
            @Field("ad_type") ad_type: String,
            @Field("ad_flag") ad_flag: Int,
            @Field("ad_position") ad_position: Int,
        ) : Call<JsonObject>

        @FormUrlEncoded
        @POST("ad_click.php")
        fun sendClick(
            @Field("app_key") app_key: String,
            @Field("ad_ver") ad_ver: Int,
            @Field("gaid") gaid: String,
            @Field("os_ver") os_ver: Int,
            @Field("akey") akey: String,
            @Field("ad_id") ad_id: Int,
            @Field("click_id") click_id: Int?
        ): Call<NetResponse>

        @FormUrlEncoded
        @POST("ad_exp.php")
        fun sendExposure(
            @Field("app_key") app_key: String,
            @Field("ad_ver") ad_ver: Int,
            @Field("gaid") gaid: String,
            @Field("os_ver") os_ver: Int,
            @Field("akey") akey: String,
            @Field("ad_id") ad_id: Int
        ): Call<JsonObject>
    }

    private var m_appInfo: XwVoAppInfo? = null

    internal fun getService(): RetrofitService  = retrofitService


    /**
     * Reads AdsMobile.adsInfo at call time, so changes to it apply from the next request on; the
     * listener then receives the parsed NetAdsData or the failure.
     */
    fun getAdsData(homeUrl : String, listener: Callback<NetAdsData>) {
        val adsInfo = AdsMobile.adsInfo
        val service = getService()
        val call = service.getAdsData(
            homeUrl + AD_LIST_SCRIPT,
            adsInfo.app_key,
            adsInfo.user_key,
            adsInfo.version,
            adsInfo.ad_ver
        )
        call.enqueue(listener)
    }

    /**
     * app_key goes through XwEncrypt.decodeText before it is sent, gaid is sent as stored, and
     * akey comes from the caller.
     */
    fun getXwAdsList(context: Context, akey:String, listener: Callback<NetResXwAds>){
        XwMobileAds.getXwVoAppInfo(context)
        val appInfo = XwMobileAds.getXwVoAppInfo(context)
        val service = getService()
        val call = service.getXwAdsList(
            XwEncrypt.decodeText(appInfo.app_key),
            appInfo.ad_ver,
            appInfo.gaid,
            appInfo.os_ver,
            akey
        )
        call.enqueue(listener)
    }

    /**
     * type and click_id pass through unchanged, app_key and gaid both go through
     * XwEncrypt.decodeText, and the reply reaches the listener as a generic JsonObject.
     */
    fun sendAct(context: Context, akey: String, type: Int, click_id: Int, listener: Callback<JsonObject>) {
        val appInfo = XwMobileAds.getXwVoAppInfo(context)
        val service = getService()
        val call = service.sendAct(XwEncrypt.decodeText(appInfo.app_key),
                                        appInfo.ad_ver,
                                        XwEncrypt.decodeText(appInfo.gaid),
                                        appInfo.os_ver,
                                        akey,
                                        type,
                                        click_id)
        call.enqueue(listener)
    }

    /**
     * Does nothing unless AdsMobile.statisticsEnable is true; the caller gets no callback because
     * the outcome is only logged.
     */
    fun sendAdsStatistics(homeUrl : String, ad_seq:Int,ad_type:String,ad_flag:Int, ad_position: Int){
        if (AdsMobile.statisticsEnable) {
            try {
                // The request is built inside a GlobalScope coroutine, so adsInfo is read when the
                // coroutine runs rather than when this method is called.
                GlobalScope.launch {
                    val adsInfo = AdsMobile.adsInfo
                    val service = getService()
                    val call = service.sendAdsStatistics(homeUrl + AD_HIT_SCRIPT,
                        adsInfo.app_key,
                        adsInfo.user_key,
                        adsInfo.version,
                        ad_seq,ad_type, ad_flag, ad_position)
                    call.enqueue(object: Callback<JsonObject>{
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            XwLog.v("XwAds : sendAdsStatistics", "onFailure")
                        }
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            // On a non-2xx reply body() is null, so this logs the text null.
                            XwLog.v("XwAds : sendAdsStatistics", response.body().toString())
                        }

                    })
                }
            }catch (t:Exception){
            }
        }
    }
    /**
     * Uses the same identifier handling as sendAct, but the listener gets the reply parsed as
     * NetResponse.
     */
    fun sendClick(context: Context, akey: String, ad_id: Int, click_id: Int?, listener: Callback<NetResponse>){
        val appInfo = XwMobileAds.getXwVoAppInfo(context)
        val service = getService()

        val call = service.sendClick(
            XwEncrypt.decodeText(appInfo.app_key),
            appInfo.ad_ver,
            XwEncrypt.decodeText(appInfo.gaid),
            appInfo.os_ver,
            akey,
            ad_id,
            click_id
        )

        call.enqueue(listener)
    }

    /**
     * Reports one ad's exposure by ad_id, sending the same decoded app_key and gaid as sendClick.
     */
    fun sendExposure(context: Context, akey: String, ad_id: Int, listener: Callback<JsonObject>){
        val appInfo = XwMobileAds.getXwVoAppInfo(context)
        val service = getService()
        val call = service.sendExposure(XwEncrypt.decodeText(appInfo.app_key),
                                        appInfo.ad_ver,
                                        XwEncrypt.decodeText(appInfo.gaid),
                                        appInfo.os_ver,
                                        akey,
                                        ad_id)

        call.enqueue(listener)
    }

}
