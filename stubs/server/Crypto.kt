// Part of the stand-in servers: the app's ComEncrypt scheme, which the backend stand-ins answer in.
package standin

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The app's ComEncrypt scheme on the server side (AES/CBC/PKCS5Padding + Base64, the same keys). */
object Crypto {
    const val TEXT_KEY = "enka-text-key-01"
    const val LINK_KEY = "enka-link-key-02"
    private const val IV = "enka-init-vector"

    private fun cipher(mode: Int, key: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
    }

    fun encode(text: String, key: String = TEXT_KEY): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray()))

    fun decode(text: String, key: String = TEXT_KEY): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)))
}
