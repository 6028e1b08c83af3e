/*
 * Encrypts text with AES/CBC under a fixed IV and returns single-line Base64. Decoding takes one
 * of two keys: TEXT_KEY through decodeText, or LINK_KEY through decodeText2. Any Base64 or cipher
 * failure during decoding yields "".
 */
package com.pelsatia.enka.common

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 서버와 주고받는 값의 암호화 (AES/CBC/PKCS5Padding + Base64)
 * 서버도 같은 방식과 키를 쓴다.
 */
object ComEncrypt {
    private const val TEXT_KEY = "enka-text-key-01"
    // 곡 목록의 링크 암호화 키
    private const val LINK_KEY = "enka-link-key-02"
    private const val IV = "enka-init-vector"

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            // Kotlin's toByteArray() and String(ByteArray) both default to UTF-8, so both
            // directions use the same charset.
            init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
        }

    fun encodeText(str: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, TEXT_KEY).doFinal(str.toByteArray()), Base64.NO_WRAP)

    // 복호화 실패 시 빈 문자열
    fun decodeText(str: String): String = decode(str, TEXT_KEY)

    fun decodeText2(str: String): String = decode(str, LINK_KEY)

    private fun decode(str: String, key: String): String = try {
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(str, Base64.NO_WRAP)))
    } catch (e: Exception) {
        ""
    }
}
