package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts tracker attributes for the games server, the mirror of how TaskJsonCodec reads its
 * answers: AES/CBC/PKCS5Padding, the key's bytes as key, the millisecond timestamp plus "000" as IV.
 */
object Preconditions5 {
    @JvmStatic
    fun encrypt(data: String, key: String?, timestamp: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.orEmpty().toByteArray(), "AES"), IvParameterSpec((timestamp + "000").toByteArray()))
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }
}
