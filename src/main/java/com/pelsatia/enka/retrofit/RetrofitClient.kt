/*
 * Builds two Retrofit clients that share one lenient Gson instance and offers one wrapper per
 * backend call, so callers pass only a Context, call-specific values and a Callback. Each wrapper
 * for the app's own backend first runs basicDefault on the shared retrofitVo and then reads its
 * app_key, user_key, version and other fields inside the same apply block, so those values are
 * read after that call every time. SoundCloud calls skip retrofitVo and send only what the caller
 * supplies. Every wrapper enqueues its call, so the result arrives later through the listener
 * rather than as a return value.
 */
package com.pelsatia.enka.retrofit

import android.content.Context
import android.os.Build

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.global.AppConfig
import com.pelsatia.enka.model.dataVo.MenuVo
import com.pelsatia.enka.model.netVo.LoginVo
import com.pelsatia.enka.model.netVo.NetResLyrics
import com.pelsatia.enka.model.netVo.QnADetailVo
import com.pelsatia.enka.model.netVo.ResCodeVo
import com.pelsatia.enka.model.netVo.RetrofitVo

import okhttp3.MultipartBody

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Lenient parsing lets Gson accept JSON that strict mode rejects; this same instance backs
     * both converter factories below, so both services parse responses the same way.
     */
    val gson = GsonBuilder().setLenient().create()
    // service for SoundCloud requests
    val soundService: RetrofitService
    // service for the app's own backend
    val zeroService: RetrofitService

    const val clientId = "YOUR_SOUNDCLOUD_CLIENT_ID"
    val BASIC_URL = "https://api-widget.soundcloud.com/"
    val instance = this

    /**
     * One instance shared by every backend wrapper; each wrapper runs basicDefault(context) on it
     * before reading its fields, so no wrapper keeps its own copy of these values.
     */
    private val retrofitVo = RetrofitVo()


    /**
     * Both services are built from the same interface, so each one exposes every method; which
     * host a request reaches depends only on the service a wrapper calls, zeroService for the PHP
     * endpoints and soundService for resolve and streaming.
     */
    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(AppConfig.RETRO_BASIC_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        val soundClud = Retrofit.Builder()
            .baseUrl(AppConfig.SOUND_CLOUD_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        soundService = soundClud.create(RetrofitService::class.java)
        zeroService = retrofit.create(RetrofitService::class.java)
    }

    fun appRun(context: Context, listener: Callback<LoginVo>?) {
        // A null listener makes this wrapper return without sending anything; some wrappers below
        // have this guard and others pass the listener straight to enqueue.
        if (listener == null) {
            return
        }

        retrofitVo.apply {
            basicDefault(context)
            // mac, phone_no and gaid map to nullable form fields, which Retrofit leaves out of the
            // body when they are null.
            zeroService.appRun(app_key, user_key, version, user_id, mac, phone_no, lang, country, os_ver, model, gaid).enqueue(listener)
        }
    }

    fun getClientId(context: Context, listener: Callback<JsonObject>?) {
        if (listener == null) {
            return
        }

        retrofitVo.apply {
            basicDefault(context)
            zeroService.getClientId(app_key, user_key, os_ver, version).enqueue(listener)
        }
    }

    fun getLinkList(context: Context, strUpdateKey: String, listener: Callback<JsonObject>?) {
        if (listener == null) {
            return
        }

        retrofitVo.apply {
            basicDefault(context)
            zeroService.getList(app_key, user_key, version, strUpdateKey).enqueue(listener)
        }
    }

    fun getLyrics(context: Context, ly_id: String, listener: Callback<NetResLyrics>?) {
        if (listener == null) {
            return
        }

        retrofitVo.apply {
            basicDefault(context)
            zeroService.getLyrics(app_key, user_key, version, ly_id).enqueue(listener)
        }
    }

    /**
     * This wrapper has no null check and takes a non-null listener; the response is parsed as a
     * JSON array of MenuVo.
     */
    fun getMenuList(context:Context, listener: Callback<List<MenuVo>>) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.getMenu(app_key, user_key, version).enqueue(listener)
        }
    }

    fun getQnADetail(context: Context, qna_idx: Int, listener: Callback<QnADetailVo>?) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.getQnADetail(app_key, user_key, version, user_id, qna_idx).enqueue(listener)
        }
    }

    fun getQnAList(context: Context, listener: Callback<JsonObject>?) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.getQnAList(app_key, user_key, version, user_id).enqueue(listener)
        }
    }

    /**
     * No retrofitVo fields are sent here; the caller supplies the client_id, and url goes to the
     * resolve endpoint as a query value.
     */
    fun getSongInfo(url: String, client_id: String, listener: Callback<JsonObject>?) {
        if (listener == null) {
            return
        }

        soundService.getSongInfo(url, client_id).enqueue(listener)
    }

    /**
     * path is placed into the URL without escaping, so a value such as tracks/123/streams keeps
     * its slashes.
     */
    fun getStreamingUrl(path: String, secretToken: String, client_id: String, listener: Callback<JsonObject>?) {
        if (listener == null) {
            return
        }

        soundService.getStreamingUrl(path, secretToken, client_id).enqueue(listener)
    }

    fun hitClientId(context: Context, client_id: String, listener: Callback<JsonObject>?) {
        if (listener == null) {
            return
        }

        retrofitVo.apply {
            basicDefault(context)
            zeroService.hitClientId(app_key, user_key, os_ver, version, client_id).enqueue(listener)
        }
    }

    fun sendDrawerHit(context: Context, nSeq: Int, listener: Callback<JsonObject>) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.sendDrawerHit(app_key, user_key, version, nSeq).enqueue(listener)
        }
    }

    fun sendHearBeat(context: Context, listener: Callback<ResCodeVo>) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.sendHeartBeat(app_key, user_key, version).enqueue(listener)
        }
    }

    /**
     * sendHit1 and sendHit2 send the same request with the same arguments.
     */
    fun sendHit1(context: Context, strId: String, strType: String, listener: Callback<JsonObject>) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.sendHit(app_key, user_key, strId, strType, version).enqueue(listener)
        }
    }

    fun sendHit2(context: Context, strId: String, strType: String, listener: Callback<JsonObject>) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.sendHit(app_key, user_key, strId, strType, version).enqueue(listener)
        }
    }

    /**
     * Each text value is wrapped by ComEtc.getRequestParam into the RequestBody the multipart
     * endpoint takes, and Build.MANUFACTURER goes out as the man part; when photo_url is null, no
     * file parts are added.
     */
    fun sendQnA(context: Context, bd_name: String, title: String, contents: String, photo_url: List<MultipartBody.Part>?, listener: Callback<ResCodeVo>?) {
        retrofitVo.apply {
            basicDefault(context)
            zeroService.setQnA(
                ComEtc.getRequestParam(app_key),
                ComEtc.getRequestParam(user_key),
                ComEtc.getRequestParam(version),
                ComEtc.getRequestParam(user_id),
                ComEtc.getRequestParam(bd_name),
                ComEtc.getRequestParam(lang),
                ComEtc.getRequestParam(country),
                ComEtc.getRequestParam(os_ver),
                ComEtc.getRequestParam(model),
                ComEtc.getRequestParam(Build.MANUFACTURER),
                ComEtc.getRequestParam(title),
                ComEtc.getRequestParam(contents), photo_url).enqueue(listener)
        }
    }
}
