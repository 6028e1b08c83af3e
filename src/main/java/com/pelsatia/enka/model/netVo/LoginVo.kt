/*
 * Holds a server response that Gson fills from JSON, with each property bound to the key named in
 * its @SerializedName. All properties are plain mutable vars, so callers read them after parsing
 * and may also overwrite them. The class has a no-argument constructor with initializers, so a key
 * missing from the response leaves the default of 0 or "" instead of failing.
 */
package com.pelsatia.enka.model.netVo

import com.google.gson.annotations.SerializedName

class LoginVo {
    /**
     * Every annotation repeats its property name. Renaming the Kotlin property therefore keeps the
     * JSON key unchanged, while editing the annotation string changes which key fills the field.
     */
    @SerializedName("allup")
    var allup: Int = 0

    @SerializedName("first_login")
    var first_login: Int = 0

    @SerializedName("group")
    var group: Int = 0

    @SerializedName("review")
    var review: Int = 0

    @SerializedName("utype")
    var utype: Int = 0

    @SerializedName("update_type")
    var update_type: Int = 0

    @SerializedName("dpmode")
    var dpmode: Int = 0

    @SerializedName("doz_mode")
    var doz_mode: Int = 0

    @SerializedName("search")
    var search: Int = 0

    @SerializedName("rmode")
    var rmode: Int = 0

    @SerializedName("hit_send")
    var hit_send: Int = 0

    @SerializedName("ad_runtime")
    var ad_runtime: Int = 0

    @SerializedName("sp_pitv")
    var sp_pitv: Int = 0

    @SerializedName("sp_sptype")
    var sp_sptype: Int = 0

    @SerializedName("login_type")
    var login_type: Int = 0

    /**
     * The res_code and res_msg pair recurs with the same keys and types in NetResLyrics and
     * QnADetailVo.
     */
    @SerializedName("res_code")
    var res_code: Int = 0

    /**
     * If a JSON value that is not a number reaches one of these Int properties, Gson throws while
     * parsing rather than falling back to 0.
     */
    @SerializedName("app_ver_code")
    var app_ver_code: Int = 0

    @SerializedName("min_ver_code")
    var min_ver_code: Int = 0

    @SerializedName("pop_ver_code")
    var pop_ver_code: Int = 0

    /**
     * String properties start as "" rather than null, so reading one whose key was absent needs no
     * null check.
     */
    @SerializedName("res_msg")
    var res_msg: String = ""

    @SerializedName("user_key")
    var user_key: String = ""

    @SerializedName("app_ver_name")
    var app_ver_name: String = ""

    @SerializedName("market_url")
    var market_url: String = ""

    @SerializedName("sp_type")
    var sp_type: String = ""

    @SerializedName("sp_ext")
    var sp_ext: String = ""

    @SerializedName("sp_am_id")
    var sp_am_id: String = ""

    @SerializedName("sp_am_ban1")
    var sp_am_ban1: String = ""

    @SerializedName("sp_am_ban2")
    var sp_am_ban2: String = ""

    @SerializedName("sp_am_pop1")
    var sp_am_pop1: String = ""

    @SerializedName("sp_am_pop2")
    var sp_am_pop2: String = ""

    @SerializedName("sp_am_pop3")
    var sp_am_pop3: String = ""

    @SerializedName("sp_am_nat1")
    var sp_am_nat1: String = ""

    @SerializedName("sp_am_nat2")
    var sp_am_nat2: String = ""

    @SerializedName("sp_am_nat3")
    var sp_am_nat3: String = ""

    @SerializedName("sp_ba_gkey1")
    var sp_ba_gkey1: String = ""

    @SerializedName("sp_bpo_gkey1")
    var sp_bpo_gkey1: String = ""

    @SerializedName("sp_an_pop1")
    var sp_an_pop1: String = ""

    @SerializedName("sp_an_pop2")
    var sp_an_pop2: String = ""

    @SerializedName("val1")
    var val1: String = ""

    @SerializedName("doz")
    var doz: String = ""

    @SerializedName("login_key")
    var login_key: String = ""

    @SerializedName("ph_service_key")
    var ph_service_key: String = ""

    @SerializedName("cm_service_key")
    var cm_service_key: String = ""

    @SerializedName("ad_key")
    var ad_key: String = ""
}
