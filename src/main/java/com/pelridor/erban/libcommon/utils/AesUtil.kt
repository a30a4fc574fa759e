/*
 * Encrypts text with AES/ECB/PKCS5 under the key's raw bytes, returning Base64, or the string
 * "null" on failure.
 */
package com.pelridor.erban.libcommon.utils

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesUtil {

    fun encrypt(data: String, key: String): String {
        return try {
            // A key that is not 16, 24 or 32 bytes makes init throw.
            val secretKey = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            "null"
        }
    }

}
