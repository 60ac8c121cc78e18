// Stand-in for org.kotlincrypto.macs:hmac-sha2, which no registry here serves: only the members
// that HMAC.kt calls, handing the work on to the JDK's javax.crypto.Mac.
package org.kotlincrypto.macs.hmac.sha2

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacSHA256(key: ByteArray) {
    private val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }

    fun doFinal(input: ByteArray): ByteArray = mac.doFinal(input)
}
