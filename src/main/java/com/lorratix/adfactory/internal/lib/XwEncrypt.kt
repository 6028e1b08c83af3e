/*
 * Turns strings into AES/CBC ciphertext carried as single-line Base64, and back again, using one
 * fixed key and IV built once when the object loads. The other side must use the same key, IV and
 * padding to read or produce these values.
 */
package com.lorratix.adfactory.internal.lib

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 *  광고 서버와 주고받는 값의 암호화 : AES/CBC/PKCS5Padding, Base64(NO_WRAP)
 */
object XwEncrypt {
    private val KEY = SecretKeySpec("XwAdsLib#Key2024".toByteArray(Charsets.UTF_8), "AES")
    private val IV = IvParameterSpec("XwAdsLib#Iv#2024".toByteArray(Charsets.UTF_8))

    /**
     * A new Cipher is made on each call, so encode and decode never share cipher state.
     */
    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, KEY, IV) }

    fun encodeText(strText: String): String {
        if (strText.isEmpty()) return ""
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(strText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    //  풀 수 없는 값은 "" 로 돌려준다
    fun decodeText(strText: String): String {
        return try {
            String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(strText, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}
