/*
 * Declares the HTTP requests behind both services in RetrofitClient; Retrofit turns each annotated
 * method into a Call whose relative path resolves against the base URL of the instance that
 * created the service. Most methods post form-encoded fields to PHP scripts and one posts
 * multipart parts, while getSongInfo and getStreamingUrl are GETs with query parameters. Responses
 * go through the Gson converter, so each Call type parameter sets the JSON shape expected:
 * JsonObject for a raw object, a List for a JSON array, or a model class.
 */
package com.pelsatia.enka.retrofit

import com.google.gson.JsonObject
import com.pelsatia.enka.model.dataVo.MenuVo
import com.pelsatia.enka.model.netVo.LoginVo
import com.pelsatia.enka.model.netVo.NetResLyrics
import com.pelsatia.enka.model.netVo.QnADetailVo
import com.pelsatia.enka.model.netVo.ResCodeVo

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitService {
    /**
     * The Kotlin parameter names do not always match the keys sent: user_no goes out as phone_no
     * and language as lang, and null mac, phone_no or gaid values are left out of the body.
     */
    @FormUrlEncoded
    @POST("app_run.php")
    fun appRun(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String,
        @Field("user_id") user_id: String,
        @Field("mac") mac: String?,
        @Field("phone_no") user_no: String?,
        @Field("lang") language: String,
        @Field("country") country: String,
        @Field("os_ver") os_ver: String,
        @Field("model") model: String,
        @Field("gaid") gaid: String?
    ) : Call<LoginVo>

    /**
     * The os field carries whatever the caller passes; RetrofitClient passes os_ver here and in
     * hitClientId.
     */
    @FormUrlEncoded
    @POST("get_sc_client.php")
    fun getClientId(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("os") os: String,
        @Field("version") version: String
    ) : Call<JsonObject>

    @FormUrlEncoded
    @POST("get_list.php")
    fun getList(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String,
        @Field("update_key") update_key: String
    ) : Call<JsonObject>

    @FormUrlEncoded
    @POST("get_lynics.php")
    fun getLyrics(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String,
        @Field("ly_id") ly_id: String
    ) : Call<NetResLyrics>

    @FormUrlEncoded
    @POST("drawer_menu.php")
    fun getMenu(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String
    ) : Call<List<MenuVo>>

    @FormUrlEncoded
    @POST("get_qna_detail.php")
    fun getQnADetail(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String,
        @Field("user_id") user_id: String,
        @Field("qna_idx") qna_idx: Int
    ) : Call<QnADetailVo>

    @FormUrlEncoded
    @POST("get_qna_list.php")
    fun getQnAList(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String,
        @Field("user_id") user_id: String
    ) : Call<JsonObject>

    /**
     * Resolved against the SoundCloud base URL; url and client_id are query-encoded, so a full
     * track URL becomes one escaped query value.
     */
    @GET("resolve")
    fun getSongInfo(
        @Query("url") url: String,
        @Query("client_id") client_id: String
    ): Call<JsonObject>

    /**
     * encoded = true inserts path as given, so slashes in it stay path separators instead of
     * becoming %2F.
     */
    @GET("{resource}")
    fun getStreamingUrl(
        @Path(value = "resource", encoded = true) path: String,
        @Query("secret_token") secret_token: String,
        @Query("client_id") client_id: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("hit_sc_client.php")
    fun hitClientId(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("os") os: String,
        @Field("version") version: String,
        @Field("client_id") client_id: String
    ) : Call<JsonObject>

    /**
     * seq is an Int and is sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("drawer_hit.php")
    fun sendDrawerHit(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String,
        @Field("seq") seq: Int
    ) : Call<JsonObject>

    @FormUrlEncoded
    @POST("heartbeat.php")
    fun sendHeartBeat(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("version") version: String
    ): Call<ResCodeVo>

    @FormUrlEncoded
    @POST("app_hit.php")
    fun sendHit(
        @Field("app_key") app_key: String,
        @Field("user_key") user_key: String,
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("version") version: String
    ) : Call<JsonObject>

    /**
     * Each named Part sends its RequestBody under that name; the unnamed photo_url list adds
     * ready-made MultipartBody.Part items that carry their own headers, and is skipped when null.
     */
    @Multipart
    @POST("set_qna.php")
    fun setQnA(
        @Part("app_key") app_key: RequestBody,
        @Part("user_key") user_key: RequestBody,
        @Part("version") version: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("bd_name") bd_name: RequestBody,
        @Part("lang") lang: RequestBody,
        @Part("country") country: RequestBody,
        @Part("os_ver") os_ver: RequestBody,
        @Part("model") model: RequestBody,
        @Part("man") man: RequestBody,
        @Part("title") title: RequestBody,
        @Part("contents") contents: RequestBody,
        @Part photo_url: List<MultipartBody.Part>?
        ) : Call<ResCodeVo>
}
