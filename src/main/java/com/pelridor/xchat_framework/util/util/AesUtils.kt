/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, carries ciphertext as unwrapped Base64,
 * and derives a 16-character key string from a passphrase through MD5. Both cipher methods use the
 * key's bytes as both key and IV, so the key must encode to 16 bytes, and generateAesKey produces
 * such a key. Any failure is printed and returned as an empty string.
 */
package com.pelridor.xchat_framework.util.util

import android.util.Base64
import com.qualerix.library_utils.log.LogUtil
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesUtils {

    companion object {

        /**
         * AES解密
         * @param encryptedText 要解密的字符串（Base64编码）
         * @param encryptionKey 加密密钥
         * @return 解密后的字符串
         */
        fun decrypt(encryptedText: String, encryptionKey: String): String {
            return try {
                val skeySpec = SecretKeySpec(encryptionKey.toByteArray(), "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(encryptionKey.toByteArray()))
                val decodedBytes = Base64.decode(encryptedText, Base64.NO_WRAP)
                String(cipher.doFinal(decodedBytes), Charset.forName(Charsets.UTF_8.name()))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * AES加密
         * @param textToEncrypt 要加密的字符串
         * @param encryptionKey 加密密钥
         * @return 加密后的字符串（Base64编码）
         */
        fun encrypt(textToEncrypt: String, encryptionKey: String): String {
            return try {
                // 1. 密钥处理
                val skeySpec = SecretKeySpec(encryptionKey.toByteArray(Charsets.UTF_8), "AES")

                // 2. 创建加密器
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(encryptionKey.toByteArray()))
                }
                // 3. 执行加密
                val encrypted = cipher.doFinal(textToEncrypt.toByteArray(Charset.forName("utf-8")))
                // 4. Base64编码
                Base64.encodeToString(encrypted, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e("AesUtils", "encrypt error: ${e.message}")
                ""
            }
        }

        /**
         * 生成AES密钥
         * @param encryptionKey 原始密钥
         * @return 生成的密钥
         */
        @Throws(NoSuchAlgorithmException::class)
        fun generateAesKey(encryptionKey: String): String {
            val MD5 = MessageDigest.getInstance("MD5")
            // The 16 MD5 bytes encode to 24 characters ending in two padding characters, and
            // DEFAULT adds a newline. Keeping the first 16 characters drops both and leaves 16
            // ASCII bytes, the AES-128 key and IV size.
            return Base64.encodeToString(MD5.digest(encryptionKey.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
                .substring(0, 16) // 直接截取前16个字符
        }
    }

}
