/*
 * Computes HMAC-SHA256 of message under key, both encoded as UTF-8 bytes, and returns the digest
 * as a lowercase hex string.
 */
package kg.flashpay.msdk

import org.kotlincrypto.macs.hmac.sha2.HmacSHA256

object HMAC {
    fun sha256(key: String, message: String): String {
        val mac = HmacSHA256(key.encodeToByteArray())
        val hmacBytes = mac.doFinal(message.encodeToByteArray())
        return hmacBytes.toHexString()
    }
}
