/*
 * Checks that HMAC.sha256 of a fixed string key and message gives the expected 64-character
 * lowercase hex digest.
 */
package kg.flashpay.msdk

import org.junit.Assert.assertEquals
import org.junit.Test

class HMACTest {
    @Test
    fun rfc4231TestCase2() {
        assertEquals(
            "5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            HMAC.sha256("Jefe", "what do ya want for nothing?")
        )
    }
}
