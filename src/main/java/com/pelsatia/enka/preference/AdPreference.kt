/*
 * Persists app and ad configuration in Android SharedPreferences. Generic helpers read and write
 * boolean, int, long and string values given a preferences file name and key, and the named
 * accessors below route through them with the CONFIG file and one fixed key each. Most string
 * identifiers are stored exactly as written and decoded with ComEncrypt on read, so their writers
 * expect already-encoded text, while the Google aid is encoded on write and returned still
 * encoded. Writes use apply, so later reads in the same process see new values at once while the
 * disk write finishes in the background.
 */
package com.pelsatia.enka.preference

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.pelsatia.enka.common.ComEncrypt

object AdPreference {
    @JvmField
    val prefsName = "CONFIG"

    /**
     * Each writer opens the named preferences file in private mode, puts one key and commits with
     * apply, which updates the in-memory copy immediately and writes to disk asynchronously
     * without reporting failure.
     */
    fun writeBooleanValue(context: Context, strName: String, strKey: String, `val`: Boolean) {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(strKey, `val`)
        editor.apply()
    }

    /**
     * A missing key yields false whatever is passed as `val`, so readFirstExecute reports false
     * until writeFirstExecute has stored true.
     */
    fun readBooleanValue(context: Context, strName: String, strKey: String,`val`: Boolean): Boolean {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)

        return pref.getBoolean(strKey, false)
    }


    fun writeIntValue(context: Context, strName: String, strKey: String, nValue: Int) {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(strKey, nValue)
        editor.apply()
    }

    /**
     * nDefValue is returned only when the key is absent; a key stored under another type makes
     * getInt throw ClassCastException.
     */
    fun readIntValue(context: Context, strName: String, strKey: String, nDefValue: Int): Int {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)

        return pref.getInt(strKey, nDefValue)
    }

    /**
     * The passed default is returned for a missing key.
     */
    fun readLongValue(context: Context, strName: String, strKey: String, `val`: Long): Long {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)

        return pref.getLong(strKey, `val`)
    }

    fun writeStringValue(context: Context, strName: String, strKey: String, strValue: String) {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)

        val editor = pref.edit()
        editor.putString(strKey, strValue)
        editor.apply()
    }


    /**
     * Declared nullable to match getString, but with a non-null default an absent key yields
     * strDefValue, so callers below that pass an empty default get an empty string back before
     * their !!.
     */
    fun readStringValue(context: Context, strName: String, strKey: String, strDefValue: String): String? {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)

        return pref.getString(strKey, strDefValue)
    }


    fun writeLongValue(context: Context, strName: String, strKey: String, `val`: Long) {
        val pref = context.getSharedPreferences(strName, MODE_PRIVATE)

        val editor = pref.edit()
        editor.putLong(strKey, `val`)
        editor.apply()
    }


    /**
     * Reads key FirstLogin in CONFIG, paired with writeFirstExecute.
     */
    fun readFirstExecute(context: Context): Boolean {
        return readBooleanValue(context, prefsName, "FirstLogin", false)
    }

    fun writeFirstExecute(context: Context, `val`: Boolean) {
        writeBooleanValue(context, prefsName, "FirstLogin", `val`)
    }

    /**
     * Returns the text exactly as stored, still in the form produced by ComEncrypt.encodeText in
     * writeEncGoogleAid, or an empty string when nothing was saved; decoding is left to the
     * caller.
     */
    fun readEncGoogleAid(context: Context): String? {
        return readStringValue(context, prefsName, "GoogleAid", "")
    }

    /**
     * Unlike the other string writers here, this one encodes before storing, so callers pass plain
     * text.
     */
    fun writeEncGoogleAid(context: Context, `val`: String) {
        val encStr = ComEncrypt.encodeText(`val`)
        writeStringValue(context, prefsName, "GoogleAid", encStr)
    }

    fun writeRunMode(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "RMode", `val`)
    }

    /**
     * Run mode defaults to 1 when never written; the ad type, ad sp type, last, start and exit
     * popup type readers share that default.
     */
    fun readRunMode(context: Context): Int {
        return readIntValue(context, prefsName, "RMode", 1)
    }

    fun writeAdType(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "AdType", `val`)
    }

    fun readAdType(context: Context): Int {
        return readIntValue(context, prefsName, "AdType", 1)
    }

    fun writeAdSpType(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "AdSpType", `val`)
    }

    fun readAdSpType(context: Context): Int {
        return readIntValue(context, prefsName, "AdSpType", 1)
    }


    /**
     * Returns 0 until writeAdRunTime has stored a value.
     */
    fun readAdRunTime(context: Context): Int {
        return readIntValue(context, prefsName, "AdRunTime", 0)
    }


    fun writeAdRunTime(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "AdRunTime", `val`)
    }


    /**
     * Stores `val` unchanged while readStartAppId decodes it, so callers must pass text already
     * encoded with ComEncrypt; the same pairing holds for every Admob, Unity, Appnext, Inmobi and
     * group key writer below.
     */
    fun writeStartAppId(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefStId", `val`);
    }

    /**
     * An empty stored value, including a missing key, is returned as is without calling
     * decodeText; any other value goes through ComEncrypt.decodeText.
     */
    fun readStartAppId(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefStId", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobNative1(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmPlayNat1", `val`);
    }

    /**
     * Same empty check and decode as readStartAppId, under key PrefAmPlayNat1; the second and
     * third native readers differ only in key.
     */
    fun readAdmobNative1(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmPlayNat1", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobNative2(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmPlayNat2", `val`);
    }

    fun readAdmobNative2(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmPlayNat2", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobNative3(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmPlayNat3", `val`);
    }

    fun readAdmobNative3(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmPlayNat3", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobPopup1(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmPop1", `val`);
    }

    /**
     * Popup readers use keys PrefAmPop1 to PrefAmPop3 with the same empty check and decode.
     */
    fun readAdmobPopup1(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmPop1", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobPopup2(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmPop2", `val`);
    }

    fun readAdmobPopup2(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmPop2", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobPopup3(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmPop3", `val`);
    }

    fun readAdmobPopup3(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmPop3", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobAppId(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefSpId", `val`);
    }

    /**
     * The Admob app id lives under PrefSpId, a separate key from PrefStId read by readStartAppId.
     */
    fun readAdmobAppId(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefSpId", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobBanner1(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmBan1", `val`);
    }

    /**
     * Banner readers use keys PrefAmBan1 and PrefAmBan2 with the same empty check and decode.
     */
    fun readAdmobBanner1(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmBan1", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeAdmobBanner2(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefAmBan2", `val`);
    }

    fun readAdmobBanner2(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefAmBan2", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }


    fun writeUnityAdId(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefInUtId", `val`);
    }

    /**
     * Returns a literal empty string when nothing is stored, which gives the same result as the
     * readers that return encStr in that case.
     */
    fun readUnityAdId(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefInUtId", "");
        return if (encStr!!.isEmpty()) "" else ComEncrypt.decodeText(encStr)
    }


    fun writeAppnextPopup1(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefInAnPop1", `val`);
    }

    /**
     * Appnext popup ids follow the same empty-or-decode rule under PrefInAnPop1 and PrefInAnPop2.
     */
    fun readAppnextPopup1(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefInAnPop1", "");
        return if (encStr!!.isEmpty()) "" else ComEncrypt.decodeText(encStr)
    }

    fun writeAppnextPopup2(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefInAnPop2", `val`);
    }

    fun readAppnextPopup2(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefInAnPop2", "");
        return if (encStr!!.isEmpty()) "" else ComEncrypt.decodeText(encStr)
    }

    fun writeInmobiId(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefInId", `val`);
    }

    fun readInmobiId(context: Context): String {
        val encStr = readStringValue(context, prefsName, "PrefInId", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeInmobiBannerId(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefInBanId", `val`);
    }

    /**
     * An unset key yields 0; otherwise the decoded text is parsed with toLong, so it must be a
     * base-10 integer in Long range or NumberFormatException propagates to the caller.
     */
    fun readInmobiBannerId(context: Context): Long {
        val encStr = readStringValue(context, prefsName, "PrefInBanId", "");
        return if (encStr!!.isEmpty()) 0 else ComEncrypt.decodeText(encStr).toLong()
    }

    fun writeInmobiPopupId(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "PrefInPopId", `val`);
    }

    /**
     * Same parsing as readInmobiBannerId: unset gives 0 and non-numeric decoded text throws
     * NumberFormatException.
     */
    fun readInmobiPopupId(context: Context): Long {
        val encStr = readStringValue(context, prefsName, "PrefInPopId", "");
        return if (encStr!!.isEmpty()) 0 else ComEncrypt.decodeText(encStr).toLong()
    }

    fun writePopupGroupKey1(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "Prefpogkey1", `val`);
    }

    /**
     * Group keys keep the convention of caller-encoded writes and decoded reads, with an empty
     * result when unset.
     */
    fun readPopupGroupKey1(context: Context): String {
        val encStr = readStringValue(context, prefsName, "Prefpogkey1", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }

    fun writeBannerGroupKey1(context: Context, `val`: String) {
        writeStringValue(context, prefsName, "Prefbagkey1", `val`);
    }

    fun readBannerGroupKey1(context: Context): String {
        val encStr = readStringValue(context, prefsName, "Prefbagkey1", "");
        return if (encStr!!.isEmpty()) encStr else ComEncrypt.decodeText(encStr)
    }


    /**
     * Stored as Int; readPopupAdInterval falls back to 600000 when nothing has been written.
     */
    fun writePopupAdInterval(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "PAdInterval", `val`)
    }

    fun readPopupAdInterval(context: Context): Int {
        return readIntValue(context, prefsName, "PAdInterval", 600000)
    }

    /**
     * Stored as Long; readLastPopupTime returns 0 until a value is written.
     */
    fun writeLastPopupTime(context: Context, `val`: Long) {
        writeLongValue(context, prefsName, "LastPopupTime", `val`)
    }

    fun readLastPopupTime(context: Context): Long {
        return readLongValue(context, prefsName, "LastPopupTime", 0)
    }

    /**
     * Kept under its own key LastPlayPopupTime, so writing it leaves LastPopupTime unchanged and
     * vice versa.
     */
    fun writeLastPlayPopupTime(context: Context, `val`: Long) {
        writeLongValue(context, prefsName, "LastPlayPopupTime", `val`)
    }

    fun readLastPlayPopupTime(context: Context): Long {
        return readLongValue(context, prefsName, "LastPlayPopupTime", 0)
    }

    fun readLastPopupAdType(context: Context): Int {
        return readIntValue(context, prefsName, "LastPopupAdType", 1)
    }

    fun writeLastPopupAdType(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "LastPopupAdType", `val`)
    }

    /**
     * Start popup type uses key StPopAdType and defaults to 1.
     */
    fun readStartPopupAdType(context: Context): Int {
        return readIntValue(context, prefsName, "StPopAdType", 1)
    }

    fun writeStartPopupAdType(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "StPopAdType", `val`)
    }

    /**
     * Exit ad type uses key ExAdType; readExitAdType defaults to 1.
     */
    fun writeExitAdType(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "ExAdType", `val`)
    }

    fun readExitAdType(context: Context): Int {
        return readIntValue(context, prefsName, "ExAdType", 1)
    }

    /**
     * Stored under key DenyUnitPermissionCount; readDenyUnityPermissionCount returns 0 until a
     * count is written, and callers must read then write to change it since no increment helper
     * exists.
     */
    fun writeDenyUnityPermissionCount(context: Context, `val`: Int) {
        writeIntValue(context, prefsName, "DenyUnitPermissionCount", `val`)
    }

    fun readDenyUnityPermissionCount(context: Context): Int {
        return readIntValue(context, prefsName, "DenyUnitPermissionCount", 0)
    }
}
